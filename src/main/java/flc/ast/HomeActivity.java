package flc.ast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import flc.ast.fragment.MosaicFragment;
import flc.ast.fragment.WorkFragment;
import sff.pro.sfgh.R;

/** The app's start: the Mosaic and Works pages with a bar to switch between them. */
public class HomeActivity extends FragmentActivity {

    private final Fragment mosaicFragment = new MosaicFragment();
    private final Fragment workFragment = new WorkFragment();
    private TextView tvHomeMosaic;
    private TextView tvHomeWork;

    private final BroadcastReceiver jumpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showPage(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are made anew each time, so none is restored from a saved state.
        super.onCreate(null);
        setContentView(R.layout.activity_home);
        tvHomeMosaic = findViewById(R.id.tvHomeMosaic);
        tvHomeWork = findViewById(R.id.tvHomeWork);
        tvHomeMosaic.setOnClickListener(v -> showPage(true));
        tvHomeWork.setOnClickListener(v -> showPage(false));
        getSupportFragmentManager().beginTransaction().add(R.id.flHome, mosaicFragment)
                .add(R.id.flHome, workFragment).commitNow();
        showPage(true);
        registerReceiver(jumpReceiver, new IntentFilter("ACTION_JUMP"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(jumpReceiver);
        super.onDestroy();
    }

    private void showPage(boolean mosaic) {
        getSupportFragmentManager().beginTransaction().show(mosaic ? mosaicFragment : workFragment)
                .hide(mosaic ? workFragment : mosaicFragment).commit();
        tvHomeMosaic.setTextColor(mosaic ? Color.BLUE : Color.GRAY);
        tvHomeWork.setTextColor(mosaic ? Color.GRAY : Color.BLUE);
        if (!mosaic) {
            // Reloads the works list, so that a work saved on the Mosaic page shows.
            sendBroadcast(new Intent("ACTION_MODE"));
        }
    }
}
