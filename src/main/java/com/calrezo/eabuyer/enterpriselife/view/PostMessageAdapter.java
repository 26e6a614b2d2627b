/*
 * Grid adapter that shows a list of local image paths, followed by one add-photo cell while fewer
 * than num images are present. Each cell is made square from the screen width. Photo cells load
 * through LocalImageLoader and show a delete badge, and the add cell shows a placeholder with the
 * badge hidden. Deleting removes the entry from the list passed to the constructor and redraws the
 * grid.
 */
package com.calrezo.eabuyer.enterpriselife.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.calrezo.eabuyer.R;
import com.calrezo.eacommonframework.common.photobase.BuyerBaseAdapter;
import com.calrezo.eacommonframework.common.photobase.ViewHolder;
import com.calrezo.eacommonframework.photo.view.image.LocalImageLoader;

import java.util.List;

public class PostMessageAdapter extends BuyerBaseAdapter<String> {
    private Context context;
    private List<String> data;
    /**
     * Maximum number of images; once the list reaches it, the add cell is dropped.
     */
    private int num;

    public PostMessageAdapter(Context context, final List<String> data, int num) {
        super(data);
        this.context = context;
        this.data = data;
        this.num = num;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // With num 9 and 3 paths the grid shows 4 cells; with 9 paths it shows exactly 9 and no
        // add cell.
        if (count < num) {
            count += 1;
        }
        return count;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_post_message_img, null);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int minPadding = Math.round(4 * dm.density);//两点之间的距离
            int maxPadding = Math.round(17 * dm.density);//左或有距离
            // Fits four square cells across between two outer margins and three inner gaps: on a
            // 1080-pixel-wide screen with density 3, the margins are 51 and the gaps 12, so (1080
            // - 102 - 36) / 4 = 235 pixels.
            int height = ((dm.widthPixels - (2 * maxPadding) - (3 * minPadding)) / 4);//动态计算高度
            convertView.setLayoutParams(new AbsListView.LayoutParams(height, height));
        }
        ImageView photo = ViewHolder.getView(convertView, R.id.iv_post_img);

        ImageView delete = ViewHolder.getView(convertView, R.id.iv_post_img_delete);
        // Clears the old bitmap because a recycled view may still show another cell's image.
        photo.setImageBitmap(null);

        // Any position past the last path is the add cell; with an empty list, size - 1 is -1, so
        // position 0 is the add cell.
        if (position > data.size() - 1) {
            photo.setImageResource(R.drawable.common_eidt_photoframe_add);
            delete.setVisibility(View.GONE);

        } else {
            LocalImageLoader.getInstance().display(getItem(position), photo);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }
}
