/*
 * Turns spec-property JSON and FlowListEntity data into per-value Bean lists and flat SkuItem
 * rows, then recomputes the Bean state strings ("0", "1", "2") and builds ShowBean summaries from
 * color and size lookups. Data moves from getspecPropNameEntityList (JSON to entities) to beanList
 * (each value starts at "1") and skuItemList (each SKU flattened into color and size by property
 * name). The lookup methods filter those SkuItems, and the set and update methods change the
 * caller's Bean objects in place, so every list holding those objects sees the new states. It also
 * stores one Serializable as Base64 in the "multiShare" preferences file, and removes clears that
 * file together with MultiiShare's cache.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.multiutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.calrezo.eabuyer.goodsdetail.multispecification.model.entity.FlowListEntity;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.entity.PropValuesEntity;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.entity.SKUEntity;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.entity.SpecPropNameEntity;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.entity.ValuesEntity;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel.AllBean;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel.Bean;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel.ShowBean;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel.SkuItem;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DataUtils {

    /**
     * specPropNameList
     * @param array
     * @return
     */
    public static List<SpecPropNameEntity> getspecPropNameEntityList(JSONArray array) {
        // Builds one entity per array element. If a JSONException occurs, the loop stops and the
        // entities parsed so far are returned. For example,
        // [{"name":"Color","values":["Red","Blue"]}] gives one entity named Color with two values.
        List<SpecPropNameEntity> specPropNameEntityList = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                SpecPropNameEntity nameEntity = new SpecPropNameEntity();

                String name = array.getJSONObject(i).optString("name");
                nameEntity.setName(name);
                // optString turns the nested "values" array into its JSON text, which is then
                // parsed again. If the key is missing, the result is "", which throws and ends
                // parsing at this element.
                JSONArray arrayValues = new JSONArray(array.getJSONObject(i).optString("values"));
                String[] arr = new String[arrayValues.length()];

                List<String> valString =new ArrayList<>();
                for (int j = 0; j < arrayValues.length(); j++) {
                    arr[j] = arrayValues.getString(j);
                    valString.add(arr[j]);
                }
                List<ValuesEntity> valuesEntityList = new ArrayList<>();
                for(String str : valString){
                    ValuesEntity valuesEntity = new ValuesEntity();
                    valuesEntity.setValue(str);
                    valuesEntityList.add(valuesEntity);
                }
                nameEntity.setValuesList(valuesEntityList);
                specPropNameEntityList.add(nameEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return specPropNameEntityList;
    }

    public static List<AllBean> beanList(FlowListEntity entity){
        // Makes one AllBean per spec property, titled with the property name, plus one Bean per
        // value with state "1". setList is only reached inside the values loop, so a property with
        // no values never gets a list set.
        List<AllBean> allBeen = new ArrayList<>();
        List<SpecPropNameEntity> sList = entity.getSpecPropNameList();
        for (int i = 0; i < sList.size(); i++) {
            AllBean bean = new AllBean();
            bean.setTitle(sList.get(i).getName());

            List<ValuesEntity> valuesEntityList = sList.get(i).getValuesList();
            List<Bean> beanList = new ArrayList<>();
            for(ValuesEntity valuesEntity : valuesEntityList){
                Bean b = new Bean();
                b.setValues(valuesEntity.getValue());
                b.setState("1");
                beanList.add(b);
                bean.setList(beanList);
            }
            allBeen.add(bean);
        }
        return allBeen;
    }

    /**
     * color and size here are property names matched against each PropValuesEntity name, not
     * values. Each SKU gives one SkuItem in the same order. The color check comes first, so if
     * both names are equal only the color is set, and a later entry with the same name overwrites
     * an earlier one.
     */
    public static List<SkuItem> skuItemList(FlowListEntity entity,String color,String size){
        List<SkuItem> skuItemList = new ArrayList<>();
        List<SKUEntity> skuEntities = entity.getSkuList();

        for (int i = 0; i < skuEntities.size(); i++) {
            SKUEntity skuEntity = skuEntities.get(i);

            SkuItem skuItem = new SkuItem();
            skuItem.setSpecId(skuEntity.getSpecId());
            skuItem.setGoodsName(skuEntity.getGoodsName());
            skuItem.setInventory(skuEntity.getInventory());
            skuItem.setLogo(skuEntity.getGoodsLogo());
            skuItem.setPrice(skuEntity.getPrice());

            List<PropValuesEntity> propValuesEntityList = skuEntity.getPropValues();
            for (PropValuesEntity propValuesEntity : propValuesEntityList){

                if (TextUtils.equals(propValuesEntity.getName(),color)){
                    skuItem.setColor(propValuesEntity.getVal());
                }else if (TextUtils.equals(propValuesEntity.getName(),size)){
                    skuItem.setSize(propValuesEntity.getVal());
                }
            }
            skuItemList.add(skuItem);

        }
        return skuItemList;
    }

    /**
     *清空适配器中的选中状态
     * @param mList
     * @return
     */
    public static List<Bean> clearAdapterStates(List<Bean> mList){
        // Resets every Bean to "1" in place and returns the same list instance.
        for (int i = 0,size = mList.size(); i <size; i++) {
            Bean bean = mList.get(i);
            bean.setState("1");
            mList.set(i,bean);
        }
        return mList;
    }


    /**
     *清空适配器中的选中状态
     * @param mList
     * @return
     */
    public static List<Bean> clearTagAdapterStates(List<Bean> mList){
        // Resets every Bean to "1" except those already at "2", which keep their state.
        for (int i = 0,size = mList.size(); i <size; i++) {
            Bean bean = mList.get(i);
            if (TextUtils.equals(bean.getState(),"2")){
                continue;
            }
            bean.setState("1");
            mList.set(i,bean);
        }
        return mList;
    }


    /**
     * 根据选中的适配器状态,确定选中的库存
     * @param mList
     * @return
     */
    public static ShowBean getSelectedBean(List<SkuItem> mList,String selectedSku){

        // The first loop fills showBean from items whose specId equals selectedSku. Its fields are
        // then used only as the color and size keys for getStockMatckBean, whose result replaces
        // it. If nothing matches, the name is null and the returned bean is empty.
        ShowBean showBean = new ShowBean();
        int stock = 0;
        for(SkuItem item : mList){


            if (TextUtils.equals(selectedSku,item.getSpecId())){
                showBean.setName(item.getColor());
                showBean.setValue(item.getSize());
                showBean.setSpaceId(item.getSpecId());
                // Integer.valueOf throws NumberFormatException when the inventory string is not
                // numeric. The same holds for every inventory parse in this class.
                stock = stock + Integer.valueOf(item.getInventory());
                showBean.setStock(stock);
                showBean.setLogo(item.getLogo());
                showBean.setGoodsName(item.getGoodsName());
                showBean.setPrice(item.getPrice());

            }
        }
        showBean = getStockMatckBean(mList,showBean.getName(),showBean.getValue());
        return showBean;

    }




    /**
     * 颜色中,是否有选中的颜色
     * @param mList
     * @return
     */
    public static List<Bean> getNoSeleckSkuColor(List<SkuItem> mList,
                                                      List<Bean> beanList) {

        // Collects the color of every SkuItem, duplicates included, and lets setOneListStates mark
        // each Bean "1" if its value appears and "2" if it does not. The returned list is new, but
        // it holds the same mutated Bean objects.
        List<Bean> list = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        for(int j = 0,size = mList.size(); j < size; j++){
            stringList.add(mList.get(j).getColor());
        }
        list.addAll(setOneListStates(beanList,stringList));
        return list;
    }


    /**
     * 尺码中,是否有选中的尺码
     * @param mList
     * @return
     */
    public static List<Bean> getNoSeleckSkuSize(List<SkuItem> mList,
                                                      List<Bean> beanList) {

        // Same as the color version, but matches Bean values against each SkuItem's size.
        List<Bean> list = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        for(int j = 0,size = mList.size(); j < size; j++){
            stringList.add(mList.get(j).getSize());
        }
        list.addAll(setOneListStates(beanList,stringList));
        return list;
    }


    /**
     * 只有一个框框,是否有选中的颜色
     * @param mList
     * @return
     */
    public static List<Bean> getNoSeleckSkuOne(List<SkuItem> mList,
                                                List<Bean> beanList) {

        // Identical to getNoSeleckSkuColor: it matches against colors.
        List<Bean> list = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        for(int j = 0,size = mList.size(); j < size; j++){
            stringList.add(mList.get(j).getColor());
        }
        list.addAll(setOneListStates(beanList,stringList));
        return list;
    }




    /**
     * 获取颜色,未确定的
     *
     * @param mList
     * @param str
     * @return
     */
    public static ShowBean getColorBean(List<SkuItem> mList, String str) {
        // Every item whose color equals str overwrites the bean fields, while the stock
        // accumulates. For example, two "Red" items with inventory "3" and "5" give stock 8, with
        // the specId, logo and price taken from the second item. Each item's color must be
        // non-null.
        ShowBean colorBean = new ShowBean();
        int stock = 0;
        for (SkuItem itme : mList) {
            String color = itme.getColor();

            if (color.equals(str)) {
                colorBean.setName(itme.getColor());
                colorBean.setSpaceId(itme.getSpecId());
                stock = stock + Integer.valueOf(itme.getInventory());
                colorBean.setStock(stock);
                colorBean.setLogo(itme.getLogo());
                colorBean.setGoodsName(itme.getGoodsName());
                colorBean.setPrice(itme.getPrice());
            }
        }
        return colorBean;
    }

    /**
     * 获取尺码,未确定的
     *
     * @param mList
     * @param sizeStr
     * @return
     */
    public static ShowBean getSizeBean(List<SkuItem> mList, String sizeStr) {
        // Like getColorBean, but keyed on size, and it sets only value, specId and the summed
        // stock.
        ShowBean sizeBean = new ShowBean();
        int stock = 0;

        for (SkuItem itme : mList) {

            String size = itme.getSize();

            if (size.equals(sizeStr)) {
                sizeBean.setValue(itme.getSize());
                sizeBean.setSpaceId(itme.getSpecId());
                stock = stock + Integer.valueOf(itme.getInventory());
                sizeBean.setStock(stock);
            }

        }
        return sizeBean;
    }

    /**
     * 获取都确定下来的颜色尺码库存
     *
     * @param mList
     * @param colorStr
     * @param sizeStr
     * @return
     */
    public static ShowBean getStockMatckBean(List<SkuItem> mList, String colorStr, String sizeStr) {
        // With an empty sizeStr, the last item with a matching color wins, and its stock is that
        // item's own inventory, not a sum. For example, Red/M "4" then Red/L "2" gives Red/L with
        // stock 2. With a sizeStr, the first exact color and size match wins and the loop stops.
        // No match returns an empty bean.
        ShowBean matchBean = new ShowBean();

        for (SkuItem itme : mList) {
            final String color = itme.getColor();
            String size = itme.getSize();

            if (TextUtils.isEmpty(sizeStr)){
                if (color.equals(colorStr)) {
                    matchBean.setName(itme.getColor());
                    matchBean.setValue(itme.getSize());
                    matchBean.setSpaceId(itme.getSpecId());
                    int stock = Integer.valueOf(itme.getInventory());
                    matchBean.setStock(stock);
                    matchBean.setLogo(itme.getLogo());
                    matchBean.setGoodsName(itme.getGoodsName());
                    matchBean.setPrice(itme.getPrice());
                }
            }else {
                if (color.equals(colorStr) && size.equals(sizeStr)) {
                    matchBean.setName(itme.getColor());
                    matchBean.setValue(itme.getSize());
                    matchBean.setSpaceId(itme.getSpecId());
                    int stock = Integer.valueOf(itme.getInventory());
                    matchBean.setStock(stock);
                    matchBean.setLogo(itme.getLogo());
                    matchBean.setGoodsName(itme.getGoodsName());
                    matchBean.setPrice(itme.getPrice());
                    break;
                }
            }
        }
        return matchBean;
    }

    /**
     * 根据颜色获取对应的尺码
     *
     * @param mList
     * @param colorStr
     * @return
     */
    public static List<String> getSizeListByColor(List<SkuItem> mList, String colorStr) {

        // Returns null, not an empty list, when colorStr is empty. Otherwise it returns one entry
        // per matching item, duplicates kept, with colorStr standing in for any item whose size is
        // empty.
        List<String> list = null;

        if (!TextUtils.isEmpty(colorStr)) {

            list = new ArrayList<String>();

            for (SkuItem itme : mList) {
                final String color = itme.getColor();
                final String size = itme.getSize();
                if (color.equals(colorStr)) {
                    if (!TextUtils.isEmpty(size)) {
                        list.add(size);
                        continue;
                    }
                    list.add(colorStr);
                }
            }
        }

        return list;
    }

    /**
     * 根据尺码获取对应的颜色
     *
     * @param mList
     * @param sizeStr
     * @return
     */
    public static List<String> getColorListBySize(List<SkuItem> mList, String sizeStr) {
        // Collects the color of each item whose size equals sizeStr, in list order and with
        // duplicates. Each item's size must be non-null.
        List<String> list = new ArrayList<>();
        for (SkuItem itme : mList) {
            final String color = itme.getColor();
            final String size = itme.getSize();
            if (size.equals(sizeStr)) {
                list.add(color);
            }
        }
        return list;
    }

    /**
     * 根据某个键获取对应的子列表集
     *
     * @return
     */
    public static List<String> getOneList(List<SkuItem> mList, List<Bean> beanList) {
        // Adds a Bean's value once for every SkuItem with that color. For example, "Red" shared by
        // three SKUs appears three times. The output follows beanList order, and empty values are
        // skipped.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            final String colorStr = beanList.get(i).getValues();
            if (!TextUtils.isEmpty(colorStr)){
                for (SkuItem itme : mList) {
                    final String color = itme.getColor();
                    if (color.equals(colorStr)) {
                        list.add(colorStr);
                    }
                }
            }
        }
        return list;
    }


    /**
     *根据集合,匹配选中或者不可选择,同样的商品
     *
     * @param mList
     * @param list
     * @return
     */
    public static List<Bean> setOneListStates(List<Bean> mList, List<String> list) {

        // A Bean at "0" keeps that state. For any other Bean, each non-matching string sets "2"
        // until a match sets "1" and breaks, so the final state is "1" if the value is anywhere in
        // list and "2" if it is not. For example, value "Red" with list ["Blue","Red"] passes
        // through "2" and ends at "1". An empty list leaves the state unchanged.
        int size = mList.size();
        List<Bean> list2 = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            Bean bean = mList.get(i);
            String name = bean.getValues();
            String state = bean.getState();
            for (String str : list) {

                if (state.equals("0")){
                    continue;
                }

                if (name.equals(str)) {
                    bean.setState("1");
                    break;
                }
                bean.setState("2");
            }
            list2.add(bean);
        }
        return list2;
    }


    /**
     * 更新相应的尺码或者颜色是否可操作
     *
     * @param mList
     * @param list
     * @param key   相同的只需要重置
     * @return
     */
    public static List<Bean> setSizeOrColorListStates(List<Bean> mList, List<String> list, String key) {

        // Same scan as setOneListStates, but with no "0" exemption: a match becomes "1", or "0"
        // when it also equals key, and no match becomes "2". key must be non-null whenever a value
        // matches, and an empty list leaves each state unchanged.
        int size = mList.size();
        List<Bean> list2 = new ArrayList<>();


        for (int i = 0; i < size; i++) {
            Bean bean = mList.get(i);
            String name = bean.getValues();

            for (String str : list) {
                if (!name.equals(str)) {
                    bean.setState("2");
                } else {
                    bean.setState("1");
                    if (key.equals(str)) {
                        bean.setState("0");
                    }
                    break;
                }
            }
            list2.add(bean);
        }
        return list2;
    }

    /**
     * 更新适配器中的选中状态
     *
     * @param mList
     * @return
     */
    public static List<Bean> updateAdapterStates(List<Bean> mList, String states, int postion) {
        // The Bean at postion gets states. Every other Bean not at "2" returns to "1". A postion
        // outside the list changes only those resets.
        for (int i = 0,size = mList.size(); i <size; i++) {

            Bean bean = mList.get(i);
            if (i == postion) {
                bean.setState(states);
            } else {
                if (!bean.getState().equals("2")){
                    bean.setState("1");
                }
            }
            mList.set(i,bean);
        }
        return mList;
    }


    public static List<Bean> setAdapterStates(List<Bean> mList,String key) {
        // A Bean whose value equals key becomes "0". All others, including those at "2", become
        // "1". Each value must be non-null.
        for (int i = 0,size = mList.size(); i < size; i++) {

            Bean bean = mList.get(i);

            String str = bean.getValues();

            if (str.equals(key)) {
                bean.setState("0");
            } else {
                bean.setState("1");
            }
            mList.set(i,bean);
        }
        return mList;
    }

    public static ShowBean cleanColorAndSizeBean(List<SkuItem> mList, String colorStr, String sizeStr) {
        // If colorStr is set and sizeStr is empty, every item overwrites the fields, so the last
        // item wins, and the name comes from that item rather than colorStr. If both are set, the
        // bean stays empty. If colorStr is empty, the first item's size, specId, stock and other
        // fields are taken and the loop stops. An empty list returns an empty bean.
        ShowBean colorBean = new ShowBean();

        for (SkuItem itme : mList) {

            if (!TextUtils.isEmpty(colorStr)) {

                if (TextUtils.isEmpty(sizeStr)){
                    colorBean.setName(itme.getColor());
                    colorBean.setSpaceId(itme.getSpecId());
                    int stock = Integer.valueOf(itme.getInventory());
                    colorBean.setStock(stock);
                    colorBean.setLogo(itme.getLogo());
                    colorBean.setGoodsName(itme.getGoodsName());
                    colorBean.setPrice(itme.getPrice());
                }
            } else {
                colorBean.setValue(itme.getSize());
                colorBean.setSpaceId(itme.getSpecId());
                int stock = Integer.valueOf(itme.getInventory());
                colorBean.setStock(stock);
                colorBean.setLogo(itme.getLogo());
                colorBean.setGoodsName(itme.getGoodsName());
                colorBean.setPrice(itme.getPrice());
                break;

            }
        }
        return colorBean;
    }

    public static ShowBean cleanBean(List<SkuItem> mList) {
        // Each item overwrites the fields, so the last item's specId, stock, logo, name and price
        // are returned. An empty list returns an empty bean.
        ShowBean colorBean = new ShowBean();
        for (SkuItem itme : mList) {

            colorBean.setSpaceId(itme.getSpecId());
            int stock = Integer.valueOf(itme.getInventory());
            colorBean.setStock(stock);
            colorBean.setLogo(itme.getLogo());
            colorBean.setGoodsName(itme.getGoodsName());
            colorBean.setPrice(itme.getPrice());

        }
        return colorBean;
    }

    /**
     * Preferences file name shared by putBean, getBean and removes.
     */
    private static final String NAME = "multiShare";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }


    /**
     * 保存object
     * @param obj  必须实现数据序列化
     */
    public static void putBean(Context context, String key, Object obj) {
        // Objects that are not Serializable are only logged, and nothing is stored.
        if (obj instanceof Serializable) {
            try {
                // 创建字节输出流
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // 创建对象输出流，并封装字节流
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                // 将对象写入字节流
                oos.writeObject(obj);
                // 将字节流编码成base64的字符窜
                String string64 = new String(Base64.encode(baos.toByteArray(),Base64.DEFAULT));

                SharedPreferences.Editor editor = getSharedPreferences(context).edit();
                // clear() runs before putString, so each call erases every other key in the file
                // and leaves only this one.
                editor.clear();
                editor.putString(key, string64);
                // commit writes synchronously, so the value can be read as soon as this returns.
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            Logger.e("the obj must implement Serializble~~~~DataUtils,547~");
        }
    }

    /**
     * 获取Bean
     * @param key
     * @return
     */
    public static Object getBean(Context context, String key) {
        Object obj = null;
        try {
            // Returns null when the key is absent or stored as "". The result must be cast by the
            // caller.
            String base64 = getSharedPreferences(context).getString(key, "");
            if (base64.equals("")) {
                return null;
            }
            //读取字节
            byte[] base64Bytes = Base64.decode(base64.getBytes(), Base64.NO_PADDING);

            //封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);

            //再次封装
            ObjectInputStream ois = new ObjectInputStream(bais);

            //读取对象
            obj = ois.readObject();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    public static void removes(Context context){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Empties the whole preferences file and then clears the ACache used by MultiiShare, so
        // both stores are reset together.
        editor.clear().commit();

        MultiiShare.remove(context);
    }

}
