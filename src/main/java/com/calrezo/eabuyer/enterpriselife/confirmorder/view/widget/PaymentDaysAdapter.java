/*
 * List adapter that shows each string as a row with a choice icon, drawing the selected icon only
 * on the row whose position equals selected. selected starts at -1, so no row is marked at first.
 * setSelected only stores the index, so rows redraw only when the list is refreshed.
 */
package com.calrezo.eabuyer.enterpriselife.confirmorder.view.widget;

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

public class PaymentDaysAdapter extends BuyerBaseAdapter<String> {

	private Context context;

	private int selected = -1;

	public PaymentDaysAdapter(Context context, List<String> data) {
		super(data);
		this.context = context;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are reused through convertView, so both the text and the icon are reset for
			// every position.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_payment_days, null);
		}

		TextView content = ViewHolder.getView(convertView, R.id.tv_item_select_title);
		ImageView select = ViewHolder.getView(convertView, R.id.iv_item_select_icon);

		content.setText(getItem(position));
		select.setImageResource(selected == position ? R.drawable.common_btn_choice_s : R.drawable.common_btn_choice_n);
		return convertView;
	}
}
