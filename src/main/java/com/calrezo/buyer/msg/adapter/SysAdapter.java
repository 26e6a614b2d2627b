/*
 * Binds each system message to a sysmsg_item row for the base DataAdapter. renderData fills the
 * row at a position from getItemT, getFindViewByIDs lists the view ids the holder is asked for,
 * and getLayout inflates the row layout. Each row shows the message text and the send time cut
 * down to a yyyy-MM-dd date.
 */
package com.calrezo.buyer.msg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.adapter.DataViewHolder;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.msg.model.SysMsgModel;

public class SysAdapter extends DataAdapter<SysMsgModel> {

	public SysAdapter(Context mContext, BaseFragment mBaseFragment) {
		super(mContext, mBaseFragment);
	}

	@Override
	public void renderData(int position, DataViewHolder vh) {
		SysMsgModel sys = getItemT(position);
		TextView content = vh.getView(TextView.class, R.id.content);
		TextView time = vh.getView(TextView.class, R.id.time);
		ImageView view = vh.getView(ImageView.class, R.id.iv_redDot);
		View view1 = vh.getView(View.class, R.id.view_line);
		// The first row hides its divider with INVISIBLE rather than removing it, so it keeps the
		// same height as the others. Every later row shows the divider.
		if (position == 0) {
			view1.setVisibility(View.INVISIBLE);
		} else {
			view1.setVisibility(View.VISIBLE);
		}
		content.setText(sys.getMsgContent());
		String t = sys.getSendTime();
		String timee = StringUtils.getFormatDate(t, "yyyy-MM-dd");
		Logger.e("~~~~TAG~~msg~~", t.toString());
		time.setText(timee);
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[] { R.id.content, R.id.time, R.id.iv_image,
				R.id.iv_redDot, R.id.view_line };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
		return getResourceView(R.layout.sysmsg_item);
	}

}
