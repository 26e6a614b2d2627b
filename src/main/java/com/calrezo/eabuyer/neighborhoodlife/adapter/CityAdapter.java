/*
 * Renders address models as rows of the address_item layout, showing each name and hiding the
 * arrow icon. Any exception thrown while rendering a row is caught and ignored, leaving that row
 * as it was.
 */
package com.calrezo.eabuyer.neighborhoodlife.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.baseframework.address.AddressModel;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;

public class CityAdapter extends DataAdapter<AddressModel> {
    public CityAdapter(Context csonextContext, Activity activity) {
        super(csonextContext, activity);
    }

    @Override
    public int[] getFindViewByIDs() {
        // Lists the two view ids that renderData later reads from the holder.
        return new int[]{R.id.tv_address, R.id.iv_address_arrow};
    }

    @Override
    public View getLayout(int i, DataViewHolder dataViewHolder, ViewGroup viewGroup) {
        return getResourceView(R.layout.address_item);
    }

    @Override
    public void renderData(int i, DataViewHolder dataViewHolder) {
        try {
            AddressModel addressModel=getItemT(i);
            TextView addresstv=dataViewHolder.getView(TextView.class, R.id.tv_address);
            ImageView imageView=dataViewHolder.getView(ImageView.class,R.id.iv_address_arrow);
        // A null item leaves the row's text and arrow as they were.
        if(addressModel!=null){
            addresstv.setText(addressModel.getName());
            imageView.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }
    }
}
