/*
 * Shows the picture at the static imgPath in a plain ImageView built in code; callers set the path
 * before starting it, and it is read only when the activity is created.
 */
package flc.ast.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;

public class LookWorkActivity extends Activity {

    public static String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView ivLookWork = new ImageView(this);
        ivLookWork.setImageBitmap(ImageUtils.getBitmap(imgPath));
        setContentView(ivLookWork);
    }
}
