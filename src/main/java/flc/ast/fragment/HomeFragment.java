/*
 * An empty fragment; its listener interface declares no methods and the setter stores nothing.
 */
package flc.ast.fragment;

import androidx.fragment.app.Fragment;

public class HomeFragment extends Fragment {

    public interface OnDataPassListener {
    }

    public void setOnDataPassListener(OnDataPassListener listener) {
    }
}
