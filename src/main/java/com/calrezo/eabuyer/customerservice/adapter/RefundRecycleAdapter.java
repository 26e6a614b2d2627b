/*
 * Shows refund reason view models as rows, each row a single TextView holding that item's reason
 * text. The adapter keeps the list reference it is given, so getItemCount and onBindViewHolder
 * read whatever that list holds at the time they run.
 */
package com.calrezo.eabuyer.customerservice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.customerservice.viewmodel.ReFundVM;

import java.util.List;

public class RefundRecycleAdapter extends RecyclerView.Adapter<RefundRecycleAdapter.RefundViewHolder> {

    private Context context;
    private List<ReFundVM> list;

    public RefundRecycleAdapter(Context context, List<ReFundVM> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RefundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to the RecyclerView.
        return new RefundViewHolder(LayoutInflater.from(context).inflate(R.layout.listpopupwindow_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RefundViewHolder holder, int position) {
        ReFundVM reFundVM = list.get(position);
        holder.text.setText(reFundVM.getReasonText());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class RefundViewHolder extends RecyclerView.ViewHolder{

        TextView text;

        public RefundViewHolder(View itemView) {
            super(itemView);
            // The TextView is looked up once per holder, so binding a position only has to set its
            // text.
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
