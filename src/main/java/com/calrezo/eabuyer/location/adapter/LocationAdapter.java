/*
 * Feeds a RecyclerView with three kinds of location rows, chosen by each item's type string: a top
 * row showing the current location, plain place rows that report taps, and title rows with text
 * and an image. The hosting Context must implement RecyclerViewItemClickListener, because the
 * constructor casts it and place-row taps go to it. Location progress arrives through the
 * LocationAdapterViewCb callbacks, which write straight into the top row's TextView that
 * TopLocationHolder hands to the adapter. updateGetCurrentLocationAddress also caches the
 * LocationSearch, so a later rebind of the top row shows that address again and stores it as the
 * view's tag.
 */
package com.calrezo.eabuyer.location.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.interfaces.RecyclerViewItemClickListener;
import com.calrezo.eabuyer.location.model.LocationSearch;
import com.calrezo.eabuyer.location.model.vm.LocationPlaceInfoVm;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;
import com.calrezo.eabuyer.nearby.interfaces.LocationAdapterViewCb;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
                             implements LocationAdapterViewCb {
    /**
     * View-type codes returned by getItemViewType, mapped from the item type strings "0" to
     * NORMAL, "1" to TOP and "2" to TITLE.
     */
    private static final int NORMAL = 0;
    private static final int TOP = 1;
    private static final int TITLE = 2;
    private List<LocationPlaceInfoVm> list = new ArrayList<>();
    private Context context;
    private RecyclerViewItemClickListener<LocationPlaceInfoVm> mRecyclerViewItemClickListener ;
    /**
     * The list is kept by reference, not copied, and the cast throws ClassCastException if the
     * context does not implement the click listener.
     */
    public LocationAdapter(List<LocationPlaceInfoVm> list, Context context) {
        this.list = list;
        this.context = context;
        mRecyclerViewItemClickListener = (RecyclerViewItemClickListener<LocationPlaceInfoVm>) context;
    }
    /**
     * Swaps the list reference and redraws every row, with no per-item change notifications.
     */
    public void setData(List<LocationPlaceInfoVm> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TITLE or TOP, including NORMAL, gets the plain place layout.
        return viewType == TITLE ? new TitleLocationHolder(LayoutInflater.from(context).inflate(R.layout.item_location_title, null)) :
               viewType == TOP ? new TopLocationHolder(LayoutInflater.from(context).inflate(R.layout.item_location_top, null)) :
               new LocationHolder(LayoutInflater.from(context).inflate(R.layout.item_location, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast in each branch depends on getItemViewType having mapped the same type string to
        // the matching holder. An item whose type is not "0", "1" or "2" gets a LocationHolder but
        // is left unbound here.
        final LocationPlaceInfoVm vm = list.get(position);
        if(TextUtils.equals(vm.getType(), "1")) {
            TopLocationHolder mHolder = (TopLocationHolder)holder;
            // currentLocationSearch stays null until updateGetCurrentLocationAddress runs, so
            // until then the top row shows the failure text.
            if(currentLocationSearch != null) {
                mHolder.tv_top_location_info_holder.setTag(currentLocationSearch);
                mHolder.tv_top_location_info_holder.setText(currentLocationSearch.getAddContent());
            } else {
                mHolder.tv_top_location_info_holder.setText(R.string.location_fail);
            }
        }else if(TextUtils.equals(vm.getType(), "0")){
            LocationHolder mHolder = (LocationHolder)holder;
            mHolder.tv_location.setText(vm.getName());
            mHolder.ll_view_group.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time is passed on, along with the item.
                    mRecyclerViewItemClickListener.onItemClick(view,vm,position);
                }
            });
        } else if(TextUtils.equals(vm.getType(), "2")) {
            TitleLocationHolder mHolder = (TitleLocationHolder)holder;
            mHolder.tv_title.setText(vm.getTitle());
            mHolder.iv_title.setImageResource(vm.getResBg());
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public int getItemViewType(int position) {
        // TextUtils.equals is null-safe, so a null or unknown type falls through to NORMAL.
        int viewType = NORMAL;
        LocationPlaceInfoVm vm = list.get(position);
        if (TextUtils.equals(vm.getType(), "0")) {
            viewType = NORMAL;
        } else if (TextUtils.equals(vm.getType(), "1")) {
            viewType = TOP;
        } else if (TextUtils.equals(vm.getType(), "2")) {
            viewType = TITLE;
        }
        return viewType;
    }
    /**
     * Points at the TextView of the most recently created top row. It stays null until a
     * TopLocationHolder exists, so callbacks that arrive earlier change nothing on screen.
     */
    public TextView tv_top_location_info ;

    @Override
    public void updateGetCurrentLocation(boolean isClick) {
        if(tv_top_location_info != null) {
            tv_top_location_info.setText(isClick ? R.string.location_searching : R.string.getting_location);
            tv_top_location_info.setClickable(isClick);
        }
    }

    @Override
    public void updateGetCurrentLocationAddress(String contentMsg) {
        // The result is cached before the view check, so the address survives even when no top row
        // exists yet and is used at the next bind.
        currentLocationSearch = LocationBuyerUtils.INSTANCES.getLocationSearch();
        if(tv_top_location_info != null) {
            tv_top_location_info.setTag(LocationBuyerUtils.INSTANCES.getLocationSearch());
            tv_top_location_info.setText(contentMsg);
        }
    }

    @Override
    public void updateGetCurrentLocationAddressFail(String msg) {
        if(tv_top_location_info != null) {
            tv_top_location_info.setText(R.string.location_fail);
        }
    }

    /**
     * The last address result, read by onBindViewHolder for the top row.
     */
    private LocationSearch currentLocationSearch;
    public class TopLocationHolder extends RecyclerView.ViewHolder {

        private TextView tv_top_location_info_holder;
        public TopLocationHolder(View itemView) {
            super(itemView);
            // The adapter keeps the top item's view so location callbacks can update it directly
            tv_top_location_info = (TextView) itemView.findViewById(R.id.tv_location_info);
            tv_top_location_info_holder = tv_top_location_info;
        }
    }
    public class LocationHolder extends RecyclerView.ViewHolder {

        private TextView tv_location;
        private View ll_view_group;
        public LocationHolder(View itemView) {
            super(itemView);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            ll_view_group = itemView.findViewById(R.id.ll_view_group);
        }
    }
    public class TitleLocationHolder extends RecyclerView.ViewHolder {

        private   TextView tv_title;
        private   ImageView iv_title;

        public TitleLocationHolder(View itemView) {
            super(itemView);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            iv_title = (ImageView)itemView.findViewById(R.id.iv_title);
        }
    }
}
