/*
 * Binds each saved work File to an item_work row, showing its picture scaled down to fit 300 by
 * 300; the delete icon keeps the visibility the layout gives it.
 */
package flc.ast.adapter;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;

import sff.pro.sfgh.R;

public class WorkAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    public WorkAdapter() {
        super(R.layout.item_work);
    }

    @Override
    protected void convert(BaseViewHolder holder, File item) {
        holder.setImageBitmap(R.id.ivWorkItemImg, ImageUtils.getBitmap(item, 300, 300));
    }
}
