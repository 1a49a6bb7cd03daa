package flc.ast.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;

import sff.pro.sfgh.R;

/** Shows the work at imgPath. */
public class LookWorkActivity extends Activity {

    public static String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_work);
        ((ImageView) findViewById(R.id.ivLookWork)).setImageBitmap(ImageUtils.getBitmap(imgPath));
    }
}
