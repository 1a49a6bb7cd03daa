/*
 * Shows files saved in the "/myWork" folder as a three-column grid and lets the user open or
 * delete them. getData reloads the folder and switches between the list and the noWork view. It
 * runs from initData, on each "ACTION_MODE" broadcast, and 500 ms after a delete finishes. The
 * path picked for deletion is held in selPath between the item's delete tap and the dialog's
 * confirm button. Paths and choices reach other screens through static fields.
 */
package flc.ast.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import flc.ast.activity.LookWorkActivity;
import flc.ast.activity.PaletteActivity;
import flc.ast.adapter.WorkAdapter;
import flc.ast.databinding.FragmentWorkBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import sff.pro.sfgh.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

public class WorkFragment extends BaseNoModelFragment<FragmentWorkBinding> {

    /**
     * getData calls setList on it, so it must exist before getData runs.
     */
    private WorkAdapter workAdapter;
    private Dialog myDeleteDialog;
    /**
     * Path of the item whose delete icon was tapped last; deleteWork reads it on the background
     * thread.
     */
    private String selPath = "";

    @Override
    public int onCreate() {
        return R.layout.fragment_work;
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void initData() {
        registerBroadcastReceiver();
        getData();
    }

    /**
     * The filter accepts every file and the listing is not recursive, so files inside subfolders
     * are left out.
     */
    final void getData() {
        // Raw list from the "/myWork" folder of the app's files folder.
        List workList = FileUtils.listFilesInDirWithFilter(FileUtils.getFileByPath(PathUtils.getFilesPathExternalFirst() + "/myWork"), file -> true, false);
        // On an empty result the adapter keeps its old items, but the list is hidden and noWork is
        // shown.
        if (workList.size() > 0) {
            workAdapter.setList(workList);
            mDataBinding.rvWork.setVisibility(View.VISIBLE);
            mDataBinding.noWork.setVisibility(View.GONE);
        } else {
            mDataBinding.rvWork.setVisibility(View.GONE);
            mDataBinding.noWork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.adContainer);
        mDataBinding.ivWorkKind1.setOnClickListener(this);
        mDataBinding.ivWorkKind2.setOnClickListener(this);
        mDataBinding.rvWork.setLayoutManager(new GridLayoutManager(mContext, 3));
        workAdapter = new WorkAdapter();
        mDataBinding.rvWork.setAdapter(workAdapter);
        // Only these child ids reach onItemClickCallback through the child listener, which shares
        // that callback with item clicks.
        workAdapter.addChildClickViewIds(R.id.ivWorkItemImg, R.id.ivWorkItemDelete);
        workAdapter.setOnItemClickListener(this);
        workAdapter.setOnItemChildClickListener(this);
        deleteDialog();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivDialogDeleteClose:
                myDeleteDialog.dismiss();
                break;
            case R.id.ivDialogDeleteRight:
                myDeleteDialog.dismiss();
                deleteWork();
                break;
            case R.id.ivWorkKind1:
                // selImg is a static field on PaletteActivity, set to 0 before the activity
                // starts.
                PaletteActivity.selImg = 0;
                startActivity(PaletteActivity.class);
                break;
            case R.id.ivWorkKind2:
                // Instead of opening a screen, this sends an "ACTION_JUMP" broadcast with
                // "REQUEST_CODE" set to true.
                Intent intent = new Intent("ACTION_JUMP");
                intent.putExtra("REQUEST_CODE", true);
                mContext.sendBroadcast(intent);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Switches on the clicked view's id, so only the image and delete child views act; a click
        // elsewhere on an item matches no case.
        switch (view.getId()) {
            case R.id.ivWorkItemImg:
                // The path is passed through a static field on LookWorkActivity before it starts.
                LookWorkActivity.imgPath = workAdapter.getItem(position).getPath();
                startActivity(LookWorkActivity.class);
                break;
            case R.id.ivWorkItemDelete:
                selPath = workAdapter.getItem(position).getPath();
                myDeleteDialog.show();
                break;
        }
    }

    /**
     * Reloads the list whenever an "ACTION_MODE" broadcast arrives.
     */
    private BroadcastReceiver mBr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData();
        }
    };

    /**
     * Called from initData; onDestroyView unregisters the same receiver.
     */
    public void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter("ACTION_MODE");
        mContext.registerReceiver(mBr, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mContext.unregisterReceiver(mBr);
    }

    /**
     * Builds the delete confirmation dialog centred at 80% of the screen width; Close dismisses
     * it, and the confirm button dismisses it and runs deleteWork.
     */
    private void deleteDialog() {
        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(dialogView);
        Window window = myDeleteDialog.getWindow();
        WindowManager.LayoutParams params;
        window.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        params = window.getAttributes();
        params.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(params);
        dialogView.findViewById(R.id.ivDialogDeleteClose).setOnClickListener(this);
        dialogView.findViewById(R.id.ivDialogDeleteRight).setOnClickListener(this);
    }

    /**
     * Deletes the file at selPath in the background, then waits 500 ms before closing the progress
     * dialog and reloading the list.
     */
    private void deleteWork() {
        showDialog(getString(R.string.delete_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                FileUtils.delete(selPath);
                emitter.onNext("");
            }

            @Override
            public void accept(String s) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        getData();
                    }
                }, 500L);
            }
        });
    }

}
