/*
 * Lists the file path of every image the media store returns in a three-column grid of thumbnails,
 * and a tap hands the chosen path back under PICTURE_PATH with RESULT_OK before finishing. It
 * reuses the work item layout with its delete icon hidden.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import sff.pro.sfgh.R;

public class SelPictureActivity extends Activity {

    private final BaseQuickAdapter<String, BaseViewHolder> pictureAdapter =
            new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_work) {
                @Override
                protected void convert(BaseViewHolder holder, String path) {
                    // Thumbnails are decoded scaled down to fit 300 by 300 rather than at full
                    // size.
                    holder.setImageBitmap(R.id.ivWorkItemImg, ImageUtils.getBitmap(path, 300, 300))
                            .setGone(R.id.ivWorkItemDelete, true);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView rvSelPicture = new RecyclerView(this);
        setContentView(rvSelPicture);
        rvSelPicture.setLayoutManager(new GridLayoutManager(this, 3));
        rvSelPicture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            setResult(RESULT_OK, new Intent().putExtra("PICTURE_PATH", pictureAdapter.getItem(position)));
            finish();
        });
        // The query runs on the main thread during onCreate; a null cursor leaves the grid empty,
        // and try-with-resources closes any cursor returned.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                pictureAdapter.addData(cursor.getString(0));
            }
        }
    }
}
