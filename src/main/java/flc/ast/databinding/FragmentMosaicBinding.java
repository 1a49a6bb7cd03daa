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

    public final FrameLayout a;
    public final ColorView b;
    public final ImageView c, d, e, f, g, h, i, j;
    public final PixelDrawView k;
    public final RelativeLayout l;
    public final TextView m;

    public FragmentMosaicBinding(View root) {
        a = root.findViewById(R.id.adContainer);
        b = root.findViewById(R.id.colorView);
        c = root.findViewById(R.id.ivMosaicAddImg);
        d = root.findViewById(R.id.ivMosaicBrush);
        e = root.findViewById(R.id.ivMosaicClear);
        f = root.findViewById(R.id.ivMosaicEraser);
        g = root.findViewById(R.id.ivMosaicLast);
        h = root.findViewById(R.id.ivMosaicNext);
        i = root.findViewById(R.id.ivMosaicPreview);
        j = root.findViewById(R.id.ivMosaicSave);
        k = root.findViewById(R.id.pixelView);
        l = root.findViewById(R.id.rlMosaicColor);
        m = root.findViewById(R.id.tvMosaicSpec);
    }
}
