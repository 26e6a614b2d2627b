/*
 * Saves and loads Bean lists in ACache under a key, copying only each Bean's state and values on
 * the way in and on the way out. Because of these copies, the cached list never shares Bean
 * objects with the caller. remove clears the whole cache, and DataUtils.removes also calls it.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.multiutil;

import android.content.Context;

import com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel.Bean;

import java.util.ArrayList;
import java.util.List;

public class MultiiShare {

    /*设置对象*/
    public static void setList(Context ctx, String key, List<Bean> datalist) {
        ACache aCache = ACache.get(ctx);
        // A null list stores nothing and leaves any earlier entry under the key in place.
        if (null != datalist) {
            ArrayList<Bean> beanArrayList = new ArrayList<>();
            for (int i = 0; i < datalist.size(); i++) {
                Bean bean = new Bean();
                bean.setState(datalist.get(i).getState());
                bean.setValues(datalist.get(i).getValues());
                beanArrayList.add(bean);
            }
            aCache.put(key, beanArrayList);
        }
    }

    /*
     获取对象
    */
    public static List<Bean> getList(Context ctx, String key) {

        List<Bean> beenList = new ArrayList<>();
        ACache aCache = ACache.get(ctx);
        // Returns an empty list, never null, when the key holds nothing.
        ArrayList<Bean> arrayList = (ArrayList<Bean>) aCache.getAsObject(key);
        if (null != arrayList) {
            for (int i = 0; i < arrayList.size(); i++) {
                Bean bean = new Bean();
                bean.setState(arrayList.get(i).getState());
                bean.setValues(arrayList.get(i).getValues());
                beenList.add(bean);
            }
        }
        return beenList;
    }

    /*
     清除对象
    */
    public static void remove(Context ctx) {
        ACache aCache = ACache.get(ctx);
        // Clears the entire ACache, not only the entries stored by setList.
        aCache.clear();
    }

}
