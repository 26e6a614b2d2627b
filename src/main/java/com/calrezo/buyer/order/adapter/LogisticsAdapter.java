/*
 * Renders delivery tracking steps as a vertical timeline over a list of steps supplied by the
 * caller. getView takes each row's marker icon and connector pieces from whether the row is first,
 * middle or last, applying them through show, and then fills in the step's content and time. The
 * list is held by reference and not copied, and getCount calls size on it without a check. The
 * caller must therefore pass a non-null list and refresh the adapter after changing that list.
 */
package com.calrezo.buyer.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.order.model.DeliveryFlowStepSchema;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

    private List<DeliveryFlowStepSchema> data;
    private Context context;

    public LogisticsAdapter(Context context, List<DeliveryFlowStepSchema> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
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
        DeliveryFlowStepSchema model = data.get(position);
        // Only the first row hides line_view, and every later row shows it again, so a recycled
        // row is always reset.
        if (position == 0) {
            holder.line_view.setVisibility(View.INVISIBLE);
        } else {
            holder.line_view.setVisibility(View.VISIBLE);
        }
        // Example with three steps: row 0 calls show(0,1,0), giving the selected icon with the top
        // hidden and the bottom shown. Row 1 is a middle row, since 1 < 2, and shows both pieces
        // with the other icon. Row 2 falls to the last branch, with the top shown and the bottom
        // hidden. A single step is both first and last, so both of its ends are hidden.
        if (position == 0) {
            if (data.size() == 1) {
                show(holder, 0, 1,1);
            } else {
                show(holder, 0, 1,0);
            }

        } else if(position > 0 && position <getCount()-1) {
            show(holder, 1, 0,0);
        } else {
            show(holder, 1, 0,1);
        }
        holder.log_tv.setText(model.getContent());
        holder.date_tv.setText(model.getOccurTime());
        return convertView;
    }

    /**
     * A which of 0 picks the selected-order icon, and any other value picks the other icon. For
     * visibleTop and visibleBottom, 0 makes the view VISIBLE and any other value makes it
     * INVISIBLE, which keeps its space.
     */
    private void show(ViewHolder holder, int which, int visibleTop, int visibleBottom) {
        if (which == 0) {
            holder.image_round.setImageResource(R.drawable.ic_order_selected);
        } else {
            holder.image_round.setImageResource(R.drawable.ic_order_rest_blue);
        }
        if (visibleTop == 0) {
            holder.top_view.setVisibility(View.VISIBLE);
        } else {
            holder.top_view.setVisibility(View.INVISIBLE);
        }

        if (visibleBottom == 0) {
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
