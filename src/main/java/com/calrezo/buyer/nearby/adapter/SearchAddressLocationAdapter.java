/*
 * Lists address search results in a RecyclerView and hands the tapped one back to the calling
 * Activity. Each row shows the model's name and address. The adapter itself is the click listener
 * for every row, so onItemClick gets the tapped position, converts and stores its coordinates in
 * shared preferences, and finishes the Activity with the model as its result.
 */
package com.calrezo.buyer.nearby.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.listener.RecyclerViewItemClickListener;
import com.calrezo.buyer.common.utils.JZLocationConverter;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.nearby.model.HistoryLocationModel;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewItemClickListener {

    private List<HistoryLocationModel> list = new ArrayList<>();
    private Context context;

    /**
     * Keeps the caller's list by reference; setList later clears and refills that same list
     * object.
     */
    public SearchAddressLocationAdapter(List<HistoryLocationModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_location_model, viewGroup, false), this);
    }

    public void setList(List<HistoryLocationModel> list) {
        // Copies the incoming list before clearing, so passing this adapter's own list back in
        // does not leave it empty.
        List<HistoryLocationModel> items = new ArrayList<>(list);
        this.list.clear();
        this.list.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HistoryLocationModel model = list.get(i);
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder mHolder = (ItemViewHolder) viewHolder;
            mHolder.tvTitle.setText(model.getName());
            mHolder.tvContent.setText(model.getAddress());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView tvTitle;
        public final TextView tvContent;
        public RecyclerViewItemClickListener clickListener;

        public ItemViewHolder(View view, RecyclerViewItemClickListener clickListener) {
            super(view);
            this.clickListener = clickListener;
            view.setOnClickListener(this);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(v, getItemViewType(), getPosition());
            }
        }
    }


    /**
     * Runs for every row tap, since each holder is built with this adapter as its listener.
     * context must be an Activity, because the tap ends by setting result code 2 with the model
     * under the "model" extra and then finishing it.
     */
    @Override
    public void onItemClick(View v, int itemType, int position) {

        Intent intent = new Intent();
        HistoryLocationModel model = list.get(position);
        intent.putExtra("model", model);
        // Coordinates are converted and saved only when both strings are non-empty; otherwise the
        // model is still returned and the stored location is left as it was.
        if (!TextUtils.isEmpty(model.getLatitude()) && !TextUtils.isEmpty(model.getLongitude())) {
            try {

                double lat = Double.parseDouble(model.getLatitude()), lng = Double.parseDouble(model.getLongitude());
                JZLocationConverter.LatLng latLngs = new JZLocationConverter.LatLng(lat, lng);
                JZLocationConverter.LatLng latlng = JZLocationConverter.bd09ToWgs84(latLngs);
                // Each coordinate is stored on its own and only when it is greater than zero, so a
                // zero result keeps the previously stored value.
                if (latlng.getLatitude() > 0) {
                    SharePreferenceUtils.setValue(context, "Latitude_Location_key", "" + latlng.getLatitude());
                }
                if (latlng.getLongitude() > 0) {
                    SharePreferenceUtils.setValue(context, "Longitude_Location_key", "" + latlng.getLongitude());
                }
            }catch (Exception e){
                // A coordinate that fails to parse shows an error toast and returns early, so the
                // Activity stays open with no result set.
                Toast.makeText(context, "该地址有误", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                return;
            }
        }
        ((Activity) context).setResult(2, intent);
        ((Activity) context).finish();
    }
}
