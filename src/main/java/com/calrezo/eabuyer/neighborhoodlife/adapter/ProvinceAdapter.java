/*
 * Renders address models as rows of the address_item layout, showing each name. Unlike CityAdapter
 * it does not change the arrow icon's visibility. Any exception thrown while rendering a row is
 * caught and ignored.
 */
package com.calrezo.eabuyer.neighborhoodlife.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvirel.baseframework.address.AddressModel;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;

public class ProvinceAdapter extends DataAdapter<AddressModel> {
    public ProvinceAdapter(Context csonextContext, Activity activity) {
        super(csonextContext, activity);
    }

    @Override
    public int[] getFindViewByIDs() {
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
        // A null item leaves the row's text as it was.
        if(addressModel!=null){
            addresstv.setText(addressModel.getName());
            }
        }catch (Exception e){
        }
    }
}
