package flc.ast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A swatch that shows the pen colour. */
public class ColorView extends View {

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColor(0xFF000000);
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }
}
