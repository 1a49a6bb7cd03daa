package flc.ast.fragment;

import androidx.fragment.app.Fragment;

/** The home page: here only the data-pass listener that MosaicFragment registers. */
public class HomeFragment extends Fragment {

    private a_2 onDataPassListener;

    public interface a_2 {
    }

    public void setOnDataPassListener(a_2 listener) {
        onDataPassListener = listener;
    }
}
