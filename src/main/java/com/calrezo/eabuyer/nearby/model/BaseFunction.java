/*
 * RxJava mapping step that picks a converter by the runtime type of its input. A
 * NearbyShopHeaderBean goes through a new NearbyShopHeaderFunction with a fresh
 * NearbyShopHeaderObject, and a NearbyShopResult through a new ShopListFunction with a fresh
 * ShopListViewObject. Each call builds its own view object, so results of separate calls share no
 * state.
 */
package com.calrezo.eabuyer.nearby.model;

import android.content.Context;

import com.calrezo.eabuyer.nearby.model.viewobject.ShopListViewObject;
import com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderBean;
import com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class BaseFunction implements Function<Object, Object> {
    private Context                 mContext;
    private Object           mViewObject;

    public BaseFunction(Context context) {
        mContext = context;
        // Placeholder returned for unrecognised input; it is created once, so every such call
        // returns this same object.
        mViewObject = new Object();
    }

    @Override
    public Object apply(@NonNull Object baseBean) throws Exception {
        if (baseBean instanceof NearbyShopHeaderBean) {
            NearbyShopHeaderBean instanceBean = (NearbyShopHeaderBean) baseBean;
            return new NearbyShopHeaderFunction(mContext, new NearbyShopHeaderObject()).apply(instanceBean);
        }

        if (baseBean instanceof NearbyShopResult) {
            NearbyShopResult nearbyShopResult = (NearbyShopResult) baseBean;
            return new ShopListFunction(mContext, new ShopListViewObject()).apply(nearbyShopResult);
        }

        // Reached for any other type, including null, since instanceof is false for null.
        return mViewObject;
    }
}
