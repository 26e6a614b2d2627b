/*
 * Shows the console's stored log lines, one row per point, with a title of time and tag and a
 * message body. A single adapter-wide flag decides whether message bodies are shown on each bind.
 * Row taps are only reported to the IItemClickVisibility callback with the flag and the row's
 * message view, so the callback decides what to change.
 */
package com.cyvirel.baseframework.common.console.xuanfulog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvirel.baseframework.R;
import com.cyvirel.baseframework.common.console.db.LogToDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the console's log lines (time and tag); tapping a line shows or hides the messages.
 */
public class XuanFuDBAdapter extends RecyclerView.Adapter<XuanFuDBAdapter.Holder> {

    /**
     * Gets the row's current position, the adapter-wide flag as it is at tap time, and the row's
     * message TextView.
     */
    public interface IItemClickVisibility {
        void itemClick(int position, boolean isVisibility, TextView textView);
    }

    private final Context context;
    private List<LogToDB.LogPoint> data;
    /**
     * One flag for all rows. Each bind applies it.
     */
    private boolean visibility;
    private IItemClickVisibility iItemClickVisibility;

    public XuanFuDBAdapter(Context context, List<LogToDB.LogPoint> data) {
        this.context = context;
        // A null list counts as empty, so getItemCount never sees null.
        this.data = data != null ? data : new ArrayList<LogToDB.LogPoint>();
    }

    public void setData(List<LogToDB.LogPoint> data) {
        this.data = data != null ? data : new ArrayList<LogToDB.LogPoint>();
        // Unlike the binding adapters, this one notifies by itself.
        notifyDataSetChanged();
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        // Does not notify. Visible rows change only when next bound.
        this.visibility = visibility;
    }

    public void setiItemClickVisibility(IItemClickVisibility iItemClickVisibility) {
        this.iItemClickVisibility = iItemClickVisibility;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_xuanfu_log, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        LogToDB.LogPoint point = data.get(position);
        // Formats the stored millisecond time as month-day and 24-hour time. Two spaces and the
        // tag follow.
        holder.title.setText(DateFormat.format("MM-dd HH:mm:ss", point.time) + "  " + point.tag);
        holder.content.setText(point.msg);
        holder.content.setVisibility(visibility ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind. It reads the position when tapped, because rows can
        // move after binding. The position can be NO_POSITION (-1) if the row was removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iItemClickVisibility != null) {
                    iItemClickVisibility.itemClick(holder.getAdapterPosition(), visibility, holder.content);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        Holder(View itemView) {
            super(itemView);
            // The item_xuanfu_log layout must contain these two ids.
            title = (TextView) itemView.findViewById(R.id.tv_log_title);
            content = (TextView) itemView.findViewById(R.id.tv_log_content);
        }
    }
}
