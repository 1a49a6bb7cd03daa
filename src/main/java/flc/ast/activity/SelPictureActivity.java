package flc.ast.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import sff.pro.sfgh.R;

/** Lists the device's pictures; a tap returns the picture's path in "PICTURE_PATH". */
public class SelPictureActivity extends Activity {

    private final BaseQuickAdapter<String, BaseViewHolder> pictureAdapter =
            new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_work) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, String path) {
                    holder.setImageBitmap(R.id.ivWorkItemImg, ImageUtils.getBitmap(path, 300, 300))
                            .setGone(R.id.ivWorkItemDelete, true);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_picture);
        RecyclerView rvSelPicture = findViewById(R.id.rvSelPicture);
        rvSelPicture.setLayoutManager(new GridLayoutManager(this, 3));
        rvSelPicture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            setResult(RESULT_OK, new Intent().putExtra("PICTURE_PATH", pictureAdapter.getItem(position)));
            finish();
        });
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES}, 1);
        loadPictures();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        loadPictures();
    }

    private void loadPictures() {
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        pictureAdapter.setList(paths);
    }
}
