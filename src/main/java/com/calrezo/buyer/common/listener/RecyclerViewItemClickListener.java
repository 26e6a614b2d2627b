/*
 * Item-click callback giving the clicked view, its position and an int type.
 */
package com.calrezo.buyer.common.listener;

import android.view.View;

public interface RecyclerViewItemClickListener {
    void onItemClick(View view,int position,int type);
}
