/*
 * Lets the user draw freehand on an 800 by 800 white bitmap, optionally starting from the drawable
 * in selImg. Each touch after the first joins the previous point to the current one with the
 * shared paint, whose colour a ColorDialog swatch sets. Saving writes the bitmap as a PNG,
 * broadcasts ACTION_MODE and closes the screen.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;

import flc.ast.utils.ColorDialog;
import sff.pro.sfgh.R;
import stark.common.basic.utils.FileUtil;

public class PaletteActivity extends Activity {

    /**
     * Drawable resource id drawn unscaled at the board's top left; 0 means start blank, and it is
     * read only in onCreate.
     */
    public static int selImg;
    private Bitmap board;
    private final Paint paint = new Paint();
    private float[] last;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_palette);
        board = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        board.eraseColor(Color.WHITE);
        if (selImg != 0) {
            new Canvas(board).drawBitmap(ImageUtils.getBitmap(selImg), 0, 0, null);
        }
        paint.setStrokeWidth(12);
        ImageView ivPalette = findViewById(R.id.ivPalette);
        ivPalette.setImageBitmap(board);
        ivPalette.setOnTouchListener((v, event) -> {
            // The board is shown unscaled from the top left.
            float[] point = {event.getX(), event.getY()};
            // A down event only records its point; any later event, such as a move from (50,60) to
            // (90,60), draws a segment from the stored point.
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                new Canvas(board).drawLine(last[0], last[1], point[0], point[1], paint);
                ivPalette.invalidate();
            }
            last = point;
            return true;
        });
        ColorDialog colorDialog = new ColorDialog(this);
        colorDialog.setListener(colorStr -> paint.setColor(Color.parseColor(colorStr)));
        findViewById(R.id.tvPaletteColor).setOnClickListener(v -> colorDialog.show());
        findViewById(R.id.tvPaletteSave).setOnClickListener(v -> {
            ImageUtils.save(board, FileUtil.generateFilePath("/myWork", ".png"), Bitmap.CompressFormat.PNG);
            sendBroadcast(new Intent("ACTION_MODE"));
            finish();
        });
    }
}
