/*
 * Looks up the works page's views once from its inflated root into final fields: the list, its
 * empty-state text, two kind buttons and the ad container; an id absent from the layout leaves
 * that field null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sff.pro.sfgh.R;

public final class FragmentWorkBinding {

    public final FrameLayout adContainer;
    public final ImageView ivWorkKind1, ivWorkKind2;
    public final TextView noWork;
    public final RecyclerView rvWork;

    public FragmentWorkBinding(View root) {
        adContainer = root.findViewById(R.id.adContainer);
        ivWorkKind1 = root.findViewById(R.id.ivWorkKind1);
        ivWorkKind2 = root.findViewById(R.id.ivWorkKind2);
        noWork = root.findViewById(R.id.noWork);
        rvWork = root.findViewById(R.id.rvWork);
    }
}
