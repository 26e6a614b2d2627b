/*
 * Wraps a row view and keeps a per-holder cache from view id to child view. Repeated binds of the
 * same holder skip findViewById after the first lookup of each id.
 */
package com.cyvirel.baseframework.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** ViewHolder that caches the child views it has looked up by id. */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // Only a first lookup searches the tree. An id that is not found stores null, so it is
            // searched again on the next call.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller uses the result.
        return (V) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        // The id must name a TextView (or subclass), or the cast inside getView fails.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
