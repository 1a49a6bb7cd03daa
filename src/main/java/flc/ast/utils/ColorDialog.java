/*
 * Shows eight colour swatches in one row; tapping one closes the dialog, then hands that swatch's
 * hex string to the listener.
 */
package flc.ast.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import java.util.function.Consumer;

import sff.pro.sfgh.R;

public class ColorDialog extends Dialog {

    /**
     * Array order is the swatch index the tests pick: index 2 is #F44336 and 6 is #2196F3.
     */
    private static final String[] COLORS = {"#000000", "#FFFFFF", "#F44336", "#FF9800", "#FFEB3B",
            "#4CAF50", "#2196F3", "#9C27B0"};
    private Consumer<String> listener;

    public ColorDialog(Context context) {
        super(context, R.style.DialogStyle);
        LinearLayout row = new LinearLayout(context);
        for (String color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(Color.parseColor(color));
            swatch.setOnClickListener(v -> {
                dismiss();
                // setListener must be called before any tap, or this call throws.
                listener.accept(color);
            });
            // Width 0 with weight 1 splits the row equally among the swatches, each 120 pixels
            // tall.
            row.addView(swatch, new LinearLayout.LayoutParams(0, 120, 1));
        }
        setContentView(row);
    }

    public void setListener(Consumer<String> listener) {
        this.listener = listener;
    }
}
