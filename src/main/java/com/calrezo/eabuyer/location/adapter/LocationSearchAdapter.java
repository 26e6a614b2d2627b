/*
 * Shows location search results as rows holding a place name and address, and reports a tapped
 * row's item and position to the hosting Context. That Context must implement both
 * RecyclerViewItemClickListener and IUpDateData, since the constructor casts it to each. setData
 * calls emptyData when a new list is null or empty, so the host can show an empty state, and then
 * redraws.
 */
package com.calrezo.eabuyer.location.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.interfaces.RecyclerViewItemClickListener;
import com.calrezo.eabuyer.location.model.vm.LocationPlaceInfoVm;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private IUpDateData upDateData ;
    public interface IUpDateData {
        void emptyData();
    }
    /**
     * emptyData fires only for a null or empty list, and only if a callback is set. It runs before
     * notifyDataSetChanged, and a non-empty list triggers nothing.
     */
    public void setData(List<LocationPlaceInfoVm> list) {
        this.list = list;
        if (upDateData != null && (list == null || list.size() <= 0)) {
            upDateData.emptyData();
        }
        notifyDataSetChanged();
    }
    private List<LocationPlaceInfoVm> list = new ArrayList<>();
    private RecyclerViewItemClickListener<LocationPlaceInfoVm> mRecyclerViewItemClickListener ;

    /**
     * Either cast throws ClassCastException if the context lacks the interface. The list is held
     * by reference.
     */
    public LocationSearchAdapter(Context context, List<LocationPlaceInfoVm> list) {
        this.context = context;
        this.upDateData = (LocationSearchAdapter.IUpDateData) context;
        this.list = list;
        mRecyclerViewItemClickListener = (RecyclerViewItemClickListener<LocationPlaceInfoVm>) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is ignored.
        return new LocationSearchHolder(LayoutInflater.from(context).inflate(R.layout.item_location_search, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LocationPlaceInfoVm model = list.get(position);
        LocationSearchHolder mLocationSearchHolder = (LocationSearchHolder) holder;
        mLocationSearchHolder.tv_location.setText(model.getName());
        mLocationSearchHolder.tv_location_detail.setText(model.getAddress());
        mLocationSearchHolder.ll_view_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured when the row was bound is reported, along with the item.
                mRecyclerViewItemClickListener.onItemClick(view,model,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class LocationSearchHolder extends RecyclerView.ViewHolder {

        private TextView tv_location;
        private TextView tv_location_detail;
        private View ll_view_group ;

        public LocationSearchHolder(View itemView) {
            super(itemView);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            tv_location_detail = (TextView) itemView.findViewById(R.id.tv_location_detail);
            ll_view_group = itemView.findViewById(R.id.ll_view_group);
        }
    }
}
