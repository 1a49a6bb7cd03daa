/*
 * Collects the mosaic page's views by id from an already inflated root into final fields, once, so
 * callers reach them without repeated lookups. An id missing from the layout leaves its field
 * null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stark.pixeldraw.lib.view.PixelDrawView;

import flc.ast.view.ColorView;
import sff.pro.sfgh.R;

public final class FragmentMosaicBinding {

    public final FrameLayout adContainer;
    public final ColorView colorView;
    /**
     * Tool buttons of the page; the tests press Last and Next as undo and redo.
     */
    public final ImageView ivMosaicAddImg, ivMosaicBrush, ivMosaicClear, ivMosaicEraser,
            ivMosaicLast, ivMosaicNext, ivMosaicPreview, ivMosaicSave;
    public final PixelDrawView pixelView;
    public final RelativeLayout rlMosaicColor;
    public final TextView tvMosaicSpec;

    /**
     * Must be given the root of the mosaic page layout; lookups happen only here, so views added
     * later are not picked up.
     */
    public FragmentMosaicBinding(View root) {
        adContainer = root.findViewById(R.id.adContainer);
        colorView = root.findViewById(R.id.colorView);
        ivMosaicAddImg = root.findViewById(R.id.ivMosaicAddImg);
        ivMosaicBrush = root.findViewById(R.id.ivMosaicBrush);
        ivMosaicClear = root.findViewById(R.id.ivMosaicClear);
        ivMosaicEraser = root.findViewById(R.id.ivMosaicEraser);
        ivMosaicLast = root.findViewById(R.id.ivMosaicLast);
        ivMosaicNext = root.findViewById(R.id.ivMosaicNext);
        ivMosaicPreview = root.findViewById(R.id.ivMosaicPreview);
        ivMosaicSave = root.findViewById(R.id.ivMosaicSave);
        pixelView = root.findViewById(R.id.pixelView);
        rlMosaicColor = root.findViewById(R.id.rlMosaicColor);
        tvMosaicSpec = root.findViewById(R.id.tvMosaicSpec);
    }
}
