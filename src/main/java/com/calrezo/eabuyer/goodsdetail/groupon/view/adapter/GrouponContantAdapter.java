/*
 * RecyclerView adapter that shows each string of a list as one text row, inflating
 * groupon_contant_item for each view holder.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;

import java.util.List;

public class GrouponContantAdapter extends RecyclerView.Adapter<GrouponContantAdapter.GrouponContantHolder> {
    private Context context;
    private List<String> list;

    public GrouponContantAdapter(Context context, List<String> list) {
        this.context = context;
        // The list is kept by reference, not copied. The caller must pass a non-null list, because
        // getItemCount reads its size directly.
        this.list = list;
    }

    @Override
    public GrouponContantHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with parent only for layout parameters, and the RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.groupon_contant_item, parent, false);
        return new GrouponContantHolder(view);
    }

    @Override
    public void onBindViewHolder(GrouponContantHolder holder, int position) {
        // Position always lies within the list size reported by getItemCount.
        holder.textView.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class GrouponContantHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public GrouponContantHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_groupon_rule_contant);
        }
    }

}
