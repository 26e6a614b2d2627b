/*
 * List adapter for participant avatars, showing at most 18 slots. Slots with a matching URL load
 * that URL through Glide. The other slots show a drawable, and the last slot switches to a "more"
 * image when the list overflows.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.adapter.XlAdapter;
import com.calrezo.eabuyer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupJoinAdapter extends XlAdapter<String> {
    private int max;

    public GroupJoinAdapter(List<String> data, int max) {
        // A null list is replaced with an empty one, so data.size() below is always safe.
        super(data == null ? new ArrayList<String>() : data);
        this.max = max;
    }

    @Override
    public int getCount() {
        // The slot count comes from max clamped to the range 0–18, not from the data size. For
        // example, max 25 gives 18 slots, max -3 gives 0, and max 5 with 10 URLs gives 5.
        int temp = max > 18 ? 18 : max;
        return temp < 0 ? 0 : temp;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        VH vh = null;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_groupon_join, viewGroup, false);
            vh = new VH(view);
            view.setTag(vh);
        }
        // A recycled view reuses the holder stored in its tag.
        if (vh == null)
            vh = (VH) view.getTag();

        // Only the first slot shows the tag label.
        vh.tag.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // Slots beyond the end of the avatar list, and the last slot when there are more
        // participants than slots, get an image resource instead of a URL.
        if (position > data.size() - 1 || (position == 17 && data.size() > 18)) {
            // For example, with max 5 and 3 URLs, slots 3 and 4 show the empty-seat image. With 20
            // URLs, slots 0–16 load URLs and slot 17 shows the more image.
            int id = R.drawable.groupon_no_people;
            if (position == 17 && data.size() > 18)
                id = R.drawable.groupon_more;
            Glide.with(viewGroup.getContext()).load(id).into(vh.image);

        } else {
            Glide.with(viewGroup.getContext()).load(getItem(position)).into(vh.image);
        }
        return view;
    }

    private static class VH {
        View root;
        CircleImageView image;
        TextView tag;

        public VH(View view) {
            this.root = view;
            image = (CircleImageView) view.findViewById(R.id.civ_group_people);
            tag = (TextView) view.findViewById(R.id.tv_group_tag);
        }
    }
}
