/*
 * List adapter that shows one title per string and gives the chosen icon only to the row whose
 * index equals selected; every other row gets the unchosen icon. setSelected only stores the
 * index, so the owner must call notifyDataSetChanged for visible rows to redraw, as SelectDialog
 * does.
 */
package com.calrezo.eabuyer.order.confirmorder.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eacommonframework.common.photobase.BuyerBaseAdapter;
import com.calrezo.eacommonframework.common.photobase.ViewHolder;

import java.util.List;

public class SelectAdapter extends BuyerBaseAdapter<String> {

    private Context context;
    /**
     * -1 matches no row index, so no row is marked until an owner sets a position.
     */
    private int selected = -1;

    public SelectAdapter(Context context, List<String> data) {
        super(data);
        this.context = context;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given; text and icon are then both
            // set for every row, so a recycled row keeps no old mark.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_select, null);
        }
        TextView content = ViewHolder.getView(convertView, R.id.tv_item_select_title);
        ImageView select = ViewHolder.getView(convertView, R.id.iv_item_select_icon);
        content.setText(getItem(position));
        select.setImageResource(selected == position ? R.drawable.common_btn_choice_s : R.drawable.common_btn_choice_n);
        return convertView;
    }
}
