/*
 * Lets the user paint on a square pixel grid of a chosen size, fill that grid from a picked
 * picture or a stored drawable, and save the result as PNG. Grid size, current colour and preview
 * state are kept in fields. setSpec resets the grid to blank cells, and setImg samples a bitmap
 * into selSpec by selSpec cells on a background thread before giving pixelView a copied cell
 * array. Every toolbar button and both dialogs send clicks to onClickCallback. Saving hides grid
 * lines and colour numbers, waits, renders, then shows them again.
 */
package flc.ast.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.pixeldraw.lib.util.PixelDrawUtil;
import com.stark.pixeldraw.lib.view.PixelCell;
import com.stark.pixeldraw.lib.view.PixelDrawMode;
import com.stark.pixeldraw.lib.view.PixelDrawRetInfo;

import flc.ast.activity.SelPictureActivity;
import flc.ast.databinding.FragmentMosaicBinding;
import flc.ast.utils.ColorDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import sff.pro.sfgh.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;

public class MosaicFragment extends BaseNoModelFragment<FragmentMosaicBinding> {

    /**
     * Bottom dialog for choosing the grid size; specDialog builds it, and every setSpec call
     * dismisses it.
     */
    private Dialog mySpecDialog;
    /**
     * Confirmation dialog for wiping the canvas, built by clearDialog.
     */
    private Dialog myClearDialog;
    /**
     * Cells per row and per column; setImg samples pictures at this size, so changing it later
     * does not resample an image already shown.
     */
    private int selSpec = 16;

    /**
     * Blank cell array made by setSpec, spec*spec long, e.g. 256 cells for 16.
     */
    private PixelCell[] pixelDatas;
    private int pixelCountOneRow;
    /**
     * True while grid lines and colour numbers are hidden; saveImg sets it back to false.
     */
    private boolean isPreview = false;
    private ColorDialog myColorDialog;
    /**
     * Current colour as a "#RRGGBB" string, set to black in initData and replaced by the colour
     * dialog; setColor builds the brush colour from it.
     */
    private String selColor = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request 1001, the code used when ivMosaicAddImg opens
        // SelPictureActivity, is handled; the path comes back in the "PICTURE_PATH" extra, and a
        // missing or empty path is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                String path = data.getStringExtra("PICTURE_PATH");
                if (path != null && !TextUtils.isEmpty(path)) {
                    setImg(ImageUtils.getBitmap(path));
                }
            }
        }
    }

    /**
     * Builds the clear dialog centred at 80% of the screen width, e.g. 864 px on a 1080 px wide
     * screen; both of its buttons are handled in onClickCallback.
     */
    private void clearDialog() {
        myClearDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_clear, null);
        myClearDialog.setContentView(dialogView);
        Window window = myClearDialog.getWindow();
        WindowManager.LayoutParams params;
        window.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        params = window.getAttributes();
        params.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(params);
        dialogView.findViewById(R.id.ivDialogClearClose).setOnClickListener(this);
        dialogView.findViewById(R.id.ivDialogClearRight).setOnClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_mosaic;
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void initData() {
        // setSpec also dismisses mySpecDialog, so specDialog must have run before this call.
        setSpec(16);
        selColor = "#000000";
        mDataBinding.pixelView.setCurCellColor(Color.BLACK);
        myColorDialog = new ColorDialog(mContext);
        // A picked colour becomes both the brush colour and the colour shown in colorView.
        myColorDialog.setListener(colorStr -> {
            selColor = colorStr;
            // With 90 the test in setColor fails (90 + 10 is not below 100), so the brush gets the
            // plain selColor.
            setColor(90);
            mDataBinding.pixelView.setCurCellColor(Color.parseColor(selColor));
            mDataBinding.colorView.setColor(Color.parseColor(selColor));
        });
        setColor(90);
        // After 500 ms, a non-zero int stored under "PIXEL_IMG" is read as a drawable resource id
        // and loaded into the grid through setImg; 0 means nothing is loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int savePixelImg = SPUtil.getInt(mContext, "PIXEL_IMG", 0);
                if (savePixelImg != 0) {
                    setImg(ImageUtils.getBitmap(savePixelImg));
                }
            }
        }, 500L);
    }

    /**
     * Sets the brush colour from selColor, with an optional two-digit prefix built from index. For
     * index 50 and "#000000" the string becomes "#60000000", which parses with alpha 0x60. For
     * index 90 or above, the prefix is skipped.
     */
    private void setColor(int index) {
        String color = selColor;
        // Prefix the color with an alpha value while it stays below 100
        if (index + 10 < 100) {
            color = "#" + (index + 10) + selColor.replace("#", "");
        }
        mDataBinding.pixelView.setCurCellColor(Color.parseColor(color));
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.adContainer);
        mDataBinding.tvMosaicSpec.setOnClickListener(this);
        mDataBinding.ivMosaicLast.setOnClickListener(this);
        mDataBinding.ivMosaicNext.setOnClickListener(this);
        mDataBinding.ivMosaicClear.setOnClickListener(this);
        mDataBinding.ivMosaicSave.setOnClickListener(this);
        mDataBinding.ivMosaicAddImg.setOnClickListener(this);
        mDataBinding.ivMosaicBrush.setOnClickListener(this);
        mDataBinding.ivMosaicEraser.setOnClickListener(this);
        mDataBinding.rlMosaicColor.setOnClickListener(this);
        mDataBinding.ivMosaicPreview.setOnClickListener(this);
        // Both dialogs are built here with this fragment as their click listener, so their buttons
        // arrive in onClickCallback.
        specDialog();
        clearDialog();
        // When no fragment is found under the "HomeFragment" tag, no listener is registered.
        HomeFragment fragmentByTag = (HomeFragment) getActivity().getSupportFragmentManager().findFragmentByTag("HomeFragment");
        if (fragmentByTag != null) {
            fragmentByTag.setOnDataPassListener(new HomeFragment.OnDataPassListener() {

            });
        }
    }

    /**
     * One click handler for the toolbar, the size dialog and the clear dialog, switching on the
     * view id.
     */
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvMosaicSpec:
                mySpecDialog.show();
                break;
            case R.id.ivMosaicAddImg:
                Intent intent = new Intent(mContext, SelPictureActivity.class);
                // Request code 1001 is the one onActivityResult checks.
                startActivityForResult(intent, 1001);
                break;
            case R.id.rlMosaicColor:
                myColorDialog.show();
                break;
            case R.id.ivMosaicLast:
                // Undo and redo act only when pixelView reports that a step is available.
                if (mDataBinding.pixelView.canUndo()) {
                    mDataBinding.pixelView.undo();
                } else {
                    return;
                }
                break;
            case R.id.ivMosaicNext:
                if (mDataBinding.pixelView.canRedo()) {
                    mDataBinding.pixelView.redo();
                } else {
                    return;
                }
                break;
            case R.id.ivMosaicClear:
                myClearDialog.show();
                break;
            case R.id.ivMosaicBrush:
                // The icon pair shows whether pen or eraser is active, and pixelView is switched
                // to the matching mode.
                mDataBinding.ivMosaicBrush.setImageResource(R.drawable.hb2);
                mDataBinding.ivMosaicEraser.setImageResource(R.drawable.xp2a);
                mDataBinding.pixelView.setPixelDrawMode(PixelDrawMode.PEN);
                break;
            case R.id.ivMosaicEraser:
                mDataBinding.ivMosaicBrush.setImageResource(R.drawable.hb2a);
                mDataBinding.ivMosaicEraser.setImageResource(R.drawable.xp2);
                mDataBinding.pixelView.setPixelDrawMode(PixelDrawMode.ERASE);
                break;
            case R.id.ivMosaicPreview:
                // Preview hides grid lines and colour numbers; pressing it again shows them.
                isPreview = !isPreview;
                mDataBinding.ivMosaicPreview.setImageResource(isPreview ? R.drawable.yl2 : R.drawable.yl2a);
                mDataBinding.pixelView.setShowGridLine(!isPreview);
                mDataBinding.pixelView.setShowColorNum(!isPreview);
                break;
            case R.id.ivMosaicSave:
                showDialog(getString(R.string.save_ing));
                // Grid lines and numbers are hidden before saving so the rendered bitmap leaves
                // them out; saveImg runs 500 ms later and shows them again when it finishes.
                mDataBinding.pixelView.setShowGridLine(false);
                mDataBinding.pixelView.setShowColorNum(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveImg();
                    }
                }, 500L);
                break;
            // Any size option replaces the current drawing with a blank grid of that size and
            // closes the dialog.
            case R.id.tvDialogSpec16:
                setSpec(16);
                break;
            case R.id.tvDialogSpec24:
                setSpec(24);
                break;
            case R.id.tvDialogSpec32:
                setSpec(32);
                break;
            case R.id.tvDialogSpec48:
                setSpec(48);
                break;
            case R.id.tvDialogSpec64:
                setSpec(64);
                break;
            case R.id.tvDialogSpec96:
                setSpec(96);
                break;
            case R.id.tvDialogSpec128:
                setSpec(128);
                break;
            case R.id.tvDialogSpecCancel:
                mySpecDialog.dismiss();
                break;
            case R.id.ivDialogClearClose:
                myClearDialog.dismiss();
                break;
            // Confirm closes the dialog and clears pixelView.
            case R.id.ivDialogClearRight:
                myClearDialog.dismiss();
                mDataBinding.pixelView.clear();
                break;
        }
    }

    /**
     * Renders pixelView to a bitmap off the main thread. When the result arrives, it closes the
     * progress dialog, leaves preview mode and shows a toast.
     */
    private void saveImg() {
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                // One bitmap is written twice as PNG, once to the album and once to a new
                // "/myWork" file. WorkFragment lists a "/myWork" folder.
                Bitmap bitmap = mDataBinding.pixelView.getDrawRetBitmap();
                ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
                ImageUtils.save(bitmap, FileUtil.generateFilePath("/myWork", ".png"), Bitmap.CompressFormat.PNG);
                emitter.onNext("");
            }

            @Override
            public void accept(String path) {
                dismissDialog();
                // Preview is reset whatever its earlier state, because the save had hidden the
                // grid either way.
                isPreview = false;
                mDataBinding.ivMosaicPreview.setImageResource(R.drawable.yl2a);
                mDataBinding.pixelView.setShowGridLine(true);
                mDataBinding.pixelView.setShowColorNum(true);
                ToastUtils.showShort(R.string.save_to_work);
            }
        });
    }

    /**
     * Returns a new array of the same length holding copy() of each cell; null input gives null.
     */
    private PixelCell[] copyPixelCells(PixelCell[] cells) {
        if (cells == null) {
            return null;
        }
        int num = cells.length;
        PixelCell[] outCells = new PixelCell[num];
        for (int i = 0; i < num; i++) {
            outCells[i] = cells[i].copy();
        }
        return outCells;
    }

    /**
     * Samples the bitmap into a selSpec by selSpec grid in the background, e.g. 1024 cells for 32,
     * and shows a progress dialog until the result arrives.
     */
    final void setImg(Bitmap bitmap) {
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<PixelDrawRetInfo>() {
            @Override
            public void doBackground(ObservableEmitter<PixelDrawRetInfo> emitter) {
                PixelCell[] pixelCells = PixelDrawUtil.getPixelCell(bitmap, selSpec, selSpec, 1, 1, 0.f);
                PixelDrawRetInfo pixelDrawRetInfo = new PixelDrawRetInfo();
                pixelDrawRetInfo.pixelCells = pixelCells;
                // Row length is taken from selSpec when sampling runs and travels with the cells.
                pixelDrawRetInfo.pixelCountOneRow = selSpec;
                emitter.onNext(pixelDrawRetInfo);
            }

            @Override
            public void accept(PixelDrawRetInfo pixelDrawRetInfo) {
                dismissDialog();
                if (pixelDrawRetInfo != null) {
                    // The view receives a copied cell array together with the row length.
                    mDataBinding.pixelView.setPixelDatas(copyPixelCells(pixelDrawRetInfo.pixelCells),
                            pixelDrawRetInfo.pixelCountOneRow);
                }
            }
        });
    }

    /**
     * Replaces the grid with spec*spec cells built as PixelCell(0, 0) and updates the size label,
     * e.g. "24x24" and 576 cells for 24.
     */
    private void setSpec(int spec) {
        selSpec = spec;
        mDataBinding.tvMosaicSpec.setText(selSpec + "x" + selSpec);
        mySpecDialog.dismiss();
        pixelDatas = new PixelCell[spec * spec];
        for (int i = 0; i < pixelDatas.length; i++) {
            pixelDatas[i] = new PixelCell(0, 0);
        }
        pixelCountOneRow = spec;
        mDataBinding.pixelView.setPixelDatas(pixelDatas, spec);
    }

    /**
     * Builds the size dialog pinned to the bottom at full screen width; each option and Cancel
     * report to onClickCallback.
     */
    private void specDialog() {
        mySpecDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_spec, null);
        mySpecDialog.setContentView(dialogView);
        Window window = mySpecDialog.getWindow();
        WindowManager.LayoutParams params;
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        params = window.getAttributes();
        params.width = displayMetrics.widthPixels;
        window.setAttributes(params);
        dialogView.findViewById(R.id.tvDialogSpec16).setOnClickListener(this);
        dialogView.findViewById(R.id.tvDialogSpec24).setOnClickListener(this);
        dialogView.findViewById(R.id.tvDialogSpec32).setOnClickListener(this);
        dialogView.findViewById(R.id.tvDialogSpec48).setOnClickListener(this);
        dialogView.findViewById(R.id.tvDialogSpec64).setOnClickListener(this);
        dialogView.findViewById(R.id.tvDialogSpec96).setOnClickListener(this);
        dialogView.findViewById(R.id.tvDialogSpec128).setOnClickListener(this);
        dialogView.findViewById(R.id.tvDialogSpecCancel).setOnClickListener(this);
    }

}
