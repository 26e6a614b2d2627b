/*
 * Binds a list of ServiceLogModel entries to rows of a vertical after-sales progress timeline, one
 * row per log entry. getView reuses each inflated row through a ViewHolder stored in its tag, and
 * then picks the icon and connector visibility from the row's position. The decoration itself is
 * done by show().
 */
package com.calrezo.buyer.customerservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.customerservice.model.ServiceLogModel;

import java.util.List;

/**
 * 售后详情的适配器
 */
public class AfterDetailAdapter extends BaseAdapter {

	private List<ServiceLogModel>data;
	private  Context context;
	
	public AfterDetailAdapter(Context context, List<ServiceLogModel> data) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The layout is inflated with a null parent, so it is not attached here and the
			// ListView adds it itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.cs_detail_item, null);
			holder.log_tv = (TextView) convertView.findViewById(R.id.log_tv);
			holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
			holder.image_round = (ImageView) convertView.findViewById(R.id.selected_iv);
			holder.top_view = convertView.findViewById(R.id.top_view);
			holder.bottom_view = convertView.findViewById(R.id.bottom_view);
			holder.line_view = convertView.findViewById(R.id.line_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ServiceLogModel model = data.get(position);
		//对详情列表的进行简单的UI适配
		if (position == 0) {
			holder.line_view.setVisibility(View.INVISIBLE);
		} else {
			holder.line_view.setVisibility(View.VISIBLE);
		}
		// Chooses icon and connectors by row position. For a 3-item list, row 0 gets (0,1,0), row
		// 1 gets (1,0,0) and row 2 gets (1,0,1). A single-item list gets (0,1,1), which hides both
		// connectors.
		if(position == 0){
			if(data.size() == 1) {
				show(holder,0,1,1);
			} else {
				show(holder,0,1,0);
			}
		}else if(position >0 && position < getCount()-1){
			show(holder,1,0,0);
		} else {
			show(holder,1,0,1);
		}
		holder.log_tv.setText(model.getLog());
		holder.date_tv.setText(StringUtils.getFormatDate(model.getDate(),"yyyy-MM-dd  HH:mm:ss"));
		return convertView;
	}

	/**
	 * 对当前UI传入对应的参数
	 * @param holder
	 * @param first 图片
	 * @param top  上线条
	 * @param bottom 下线条
	 */
	private void show(ViewHolder holder, int first, int top, int bottom){
		// The flags are inverted: 0 means selected icon or visible line, and any other value means
		// the other icon or an invisible line. The first row therefore shows the selected icon
		// with no line above it, and the last row has no line below it.
		if (first == 0) {
			holder.image_round.setImageResource(R.drawable.ic_order_selected);
		} else {
			holder.image_round.setImageResource(R.drawable.ic_order_rest_blue);
		}
		if (top == 0) {
			holder.top_view.setVisibility(View.VISIBLE);
		} else {
			holder.top_view.setVisibility(View.INVISIBLE);
		}
		if (bottom == 0) {
			holder.bottom_view.setVisibility(View.VISIBLE);
		} else {
			holder.bottom_view.setVisibility(View.INVISIBLE);
		}
	}
	
	class ViewHolder {
		TextView log_tv;
		TextView date_tv;
		ImageView image_round;
		View top_view;
		View bottom_view;
		View line_view;
	}
}
