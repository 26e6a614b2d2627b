/*
 * Supplies share-target rows to a list view: each row inflates share_item and shows one
 * ShareEntry's logo resource and title, and a null list counts as empty.
 */
package com.calrezo.buyer.onekeyshare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;

import java.util.List;

public class ShareAdapter extends BaseAdapter {
    private List<ShareEntry> shareEntries;

    public ShareAdapter(List<ShareEntry> shares) {
        shareEntries = shares;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a position.
        return shareEntries == null ? 0 : shareEntries.size();
    }

    @Override
    public ShareEntry getItem(int position) {
        // Throws if the list is null or the position is out of range.
        return shareEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //通过LayoutInflater映射一个了View的实例
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item, parent, false);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.logo = (ImageView) convertView.findViewById(R.id.logo_iv);
        viewHolder.title = (TextView) convertView.findViewById(R.id.title_tv);

        ShareEntry shareEntry = shareEntries.get(position);
        viewHolder.logo.setImageResource(shareEntry.getLogo());
        viewHolder.title.setText(shareEntry.getTitle());

        return convertView;
    }

    static class ViewHolder {
        public ImageView logo;
        public TextView title;

    }

}
