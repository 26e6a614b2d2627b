/*
 * Renders a list of photo albums, one row per AtlasViewObj, using the item_atlas layout. Each row
 * shows the album name, its first photo as a cover loaded through the shared LocalImageLoader, and
 * the photo count. The row at selectedPos gets a highlight background and every other row is
 * white. setSelectedPos only stores the index, so the new highlight appears only when getView runs
 * again, for example after the caller refreshes the list.
 */
package com.calrezo.eacommonframework.photo.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.photobase.BuyerBaseAdapter;
import com.calrezo.eacommonframework.photo.view.image.LocalImageLoader;
import com.calrezo.eacommonframework.photo.view.viewobject.AtlasViewObj;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;

import java.util.List;

public class AtlasAdapter extends BuyerBaseAdapter<AtlasViewObj> {

    /**
     * Index of the highlighted row; it starts at 0, so the first album is highlighted until told
     * otherwise.
     */
    private int selectedPos = 0;

    private Context context;

    public AtlasAdapter(Context context, List<AtlasViewObj> data) {
        super(data);
        this.context = context;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view is reused as is, so for a non-null item every widget below is rewritten
        // to avoid showing a previous album's data.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_atlas, null);
        }

        View root = convertView.findViewById(R.id.ll_atlas_root);
        ImageView ivAtlasLogo = (ImageView) convertView.findViewById(R.id.iv_atlas_logo);
        TextView tvAtlasName = (TextView) convertView.findViewById(R.id.tv_atlas_name);
        TextView tvAtlasCount = (TextView) convertView.findViewById(R.id.tv_atlas_count);

        AtlasViewObj atlasViewObj = getItem(position);
        if (atlasViewObj != null) {

            // Set in both cases so a recycled row that was once selected loses its highlight.
            root.setBackgroundColor(position == selectedPos ? 0xFFF2F2F2 : Color.WHITE);

            List<PhotoViewObj> pathList = atlasViewObj.getData();
            // The first photo is used as the cover and the count shows as "(n)". An empty album
            // clears both.
            if (pathList != null && pathList.size() > 0) {
                LocalImageLoader.getInstance().display(pathList.get(0).getPath(), ivAtlasLogo);
                tvAtlasCount.setText("(" + pathList.size() + ")");
            } else {
                ivAtlasLogo.setImageDrawable(null);
                tvAtlasCount.setText("");
            }

            tvAtlasName.setText(atlasViewObj.getName());
        }

        return convertView;
    }

}
