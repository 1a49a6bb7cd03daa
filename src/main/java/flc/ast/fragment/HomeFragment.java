package flc.ast.fragment;

import androidx.fragment.app.Fragment;

public class HomeFragment extends Fragment {

    public interface a_2 {
    }

    public void setOnDataPassListener(a_2 listener) {
    }
}
