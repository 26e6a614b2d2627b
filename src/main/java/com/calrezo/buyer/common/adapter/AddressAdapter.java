/*
 * Fills each row of the region pickers with one model's name, with a single text view per row.
 */
package com.calrezo.buyer.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.AddressModel;

/** The rows of the province / city / district pickers: one name each. */
public class AddressAdapter extends DataAdapter<AddressModel> {

    public AddressAdapter(Context context, BaseFragment fragment) {
        super(context, fragment);
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.address_item);
    }

    @Override
    public int[] getFindViewByIDs() {
        // DataAdapter looks this id up once when it builds a row, so renderData reads the cached
        // view.
        return new int[]{R.id.address_name_tv};
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        AddressModel model = getItemT(position);
        // A position with no model (past the end) shows empty text instead of throwing.
        vh.getView(TextView.class, R.id.address_name_tv).setText(model == null ? "" : model.getName());
    }
}
