/*
 * Caches a parent view's children in a SparseArray stored as that view's tag, so repeated lookups
 * by id skip findViewById after the first hit.
 */
package com.calrezo.eacommonframework.common.photobase;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;

/**
 * 通过 View 的 tag 缓存子 View
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <V extends View> V getView(View view, @IdRes int viewId) {
        // The parent's tag is taken over for the cache. If the tag already holds a different
        // object, this cast throws ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }

        View childView = viewHolder.get(viewId);
        if (childView == null) {
            childView = view.findViewById(viewId);
            // A missing id stores null, so later calls search again.
            viewHolder.put(viewId, childView);
        }

        return (V) childView;
    }

}
