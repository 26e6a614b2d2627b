/*
 * Binds a list of CategoryModel items to rows that show only each category's name in the
 * shop_category_item layout, using item lookup, view holding and view creation inherited from
 * DataAdapter.
 */
package com.calrezo.buyer.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.adapter.DataViewHolder;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.sort.model.CategoryModel;

public class ShopCategoryAdapter extends DataAdapter<CategoryModel> {

    public ShopCategoryAdapter(Context context, BaseFragment fragment) {
        super(context, fragment);
    }

    public ShopCategoryAdapter(Context context, BaseFragment fragment, boolean isAddCircle) {
        super(context, fragment, isAddCircle);
    }

    /**
     * Reads the item at the given position through getItemT and writes its name into the holder's
     * category_name view.
     */
    public void renderData(final int positin, DataViewHolder viewHolder) {
        final CategoryModel cm = getItemT(positin);
        TextView category_name = viewHolder.getView(TextView.class,R.id.category_name);
        // With an empty name, the text is cleared so the view does not keep the text it already had.
        if (!TextUtils.isEmpty(cm.getCateName())) {
            category_name.setText(cm.getCateName());
        } else {
            category_name.setText("");
        }
    }

    @Override
    public int[] getFindViewByIDs() {
        // Holds the one id that renderData passes to viewHolder.getView.
        return new int[]{
                R.id.category_name
        };
    }

    @Override
    public View getLayout(int positin, DataViewHolder viewHolder, ViewGroup parent) {
        // The same layout is returned for every position.
        return getResourceView(R.layout.shop_category_item);
    }
}
