/*
 * Callback for a tapped list item, giving the view, the item of type K and its position.
 */
package com.calrezo.eabuyer.common.interfaces;

import android.view.View;

public interface RecyclerViewItemClickListener<K> {
    void onItemClick(View view, K hotSearchGoods, int position);
}
