/*
 * Hosts two pages in one container and switches between them by showing one and hiding the other,
 * so both keep their views and state. The two tab views pick a page, and a broadcast with action
 * ACTION_JUMP forces the mosaic page. Every switch to the work page also broadcasts ACTION_MODE.
 */
package flc.ast;

import android.content.*;
import android.os.Bundle;

import androidx.fragment.app.*;

import flc.ast.fragment.MosaicFragment;
import flc.ast.fragment.WorkFragment;
import sff.pro.sfgh.R;

public class HomeActivity extends FragmentActivity {

    private final Fragment mosaicFragment = new MosaicFragment();
    private final Fragment workFragment = new WorkFragment();
    private final BroadcastReceiver jump = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showPage(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // none restored: the pages are added below
        setContentView(R.layout.activity_home);
        findViewById(R.id.tvHomeMosaic).setOnClickListener(v -> showPage(true));
        findViewById(R.id.tvHomeWork).setOnClickListener(v -> showPage(false));
        // Both pages are added once and only toggled afterwards; commitNow attaches them before
        // showPage hides one.
        getSupportFragmentManager().beginTransaction().add(R.id.flHome, mosaicFragment)
                .add(R.id.flHome, workFragment).commitNow();
        showPage(true);
        // Registered here and released in onDestroy, so each instance holds one registration at a
        // time.
        registerReceiver(jump, new IntentFilter("ACTION_JUMP"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(jump);
    }

    private void showPage(boolean mosaic) {
        getSupportFragmentManager().beginTransaction().show(mosaic ? mosaicFragment : workFragment)
                .hide(mosaic ? workFragment : mosaicFragment).commit();
        if (!mosaic) {
            sendBroadcast(new Intent("ACTION_MODE"));
        }
    }
}
