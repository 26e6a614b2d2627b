/*
 * Binds each BetPlayerSchema row of a DataAdapter list to the betting_item layout, showing the
 * player's avatar, nickname and how many shares they joined.
 */
package com.calrezo.buyer.gaminggoods.betting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.adapter.DataViewHolder;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.gaminggoods.betting.model.BetPlayerSchema;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class PartedInPeopleAdapter extends DataAdapter<BetPlayerSchema> {
	public PartedInPeopleAdapter(Context context, BaseFragment fragment) {
		
		super(context, fragment);
	}

	/**
	 * Each view lookup is null-checked, and the text fields are written only when the model value
	 * is non-empty, so a betNum of "3" shows as 已参与3份. The avatar is loaded by the shared
	 * ImageLoader with the application's display options.
	 */
	@Override
	public void renderData(int position, DataViewHolder vh) {
		BetPlayerSchema model = getItemT(position);

		CircleImageView civ = vh.getView(CircleImageView.class, R.id.civ_user_head);
		TextView name = vh.getView(TextView.class, R.id.tv_user_name);
		TextView num = vh.getView(TextView.class, R.id.tv_parted_num);

		if (civ != null) {
			ImageLoader.getInstance().displayImage(model.getLogoUrl(), civ, BuyerApplication.getDisplayImageOptions());
		}
		if (name != null && !TextUtils.isEmpty(model.getNickName())) {
			name.setText(model.getNickName());
		}		
		if (num != null && !TextUtils.isEmpty(model.getBetNum())) {
			num.setText("已参与" + model.getBetNum() + "份");
		}

	}

	/**
	 * Lists the same three view ids that renderData reads through the view holder.
	 */
	@Override
	public int[] getFindViewByIDs() {

		return new int[] { R.id.civ_user_head, R.id.tv_user_name, R.id.tv_parted_num };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {

		return this.getResourceView(R.layout.betting_item);
	}

}
