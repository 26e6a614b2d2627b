/*
 * Binds each SysMsgModel of the caller's list, held without a copy, to a sysmsg_item row: the
 * message text and the send time formatted as yyyy-MM-dd.
 */
package com.calrezo.buyer.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.msg.model.SysMsgModel;

import java.util.List;

/** The rows of the system message list: text and send date (the list is the fragment's own). */
public class SysMsyAdapter extends BaseAdapter {

    private final Context mContext;

    private final List<SysMsgModel> mList;

    public SysMsyAdapter(Context context, List<SysMsgModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView, which index it, are never asked for
        // a row.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused, and a new one is inflated only when none is given.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sysmsg_item, parent, false);
        }
        SysMsgModel model = mList.get(position);
        ((TextView) convertView.findViewById(R.id.content)).setText(model.getMsgContent());
        ((TextView) convertView.findViewById(R.id.time)).setText(StringUtils.getFormatDate(model.getSendTime(), "yyyy-MM-dd"));
        // INVISIBLE hides the divider above the first message but keeps its space, so every row
        // has the same height.
        convertView.findViewById(R.id.view_line).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
