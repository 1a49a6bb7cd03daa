package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sff.pro.sfgh.R;

public final class FragmentWorkBinding {

    public final FrameLayout a;
    public final ImageView b, c;
    public final TextView d;
    public final RecyclerView e;

    public FragmentWorkBinding(View root) {
        a = root.findViewById(R.id.adContainer);
        b = root.findViewById(R.id.ivWorkKind1);
        c = root.findViewById(R.id.ivWorkKind2);
        d = root.findViewById(R.id.noWork);
        e = root.findViewById(R.id.rvWork);
    }
}
