/*
 * Keeps the buyer's shopping-cart contents in memory in one shared instance, with a separate list
 * of shops for each ShopType and one edit-mode flag. setShops installs a freshly loaded list, but
 * first copies each goods item's checked flag from the list it replaces, then derives every shop's
 * flag from its goods. Most other methods address a shop by its index in the list and a goods item
 * by its index inside that shop, and read or set flags and quantities there. The remaining methods
 * walk the same lists to build comma-separated ids of checked goods, sum quantities, report
 * select-all state, or re-derive shop flags after goods flags change.
 */
package com.calrezo.buyer.shoppingcart.cache;

import android.text.TextUtils;

import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.shoppingcart.model.Goods;
import com.calrezo.buyer.shoppingcart.model.Shop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShopCache {
    /**
     * Created lazily in getInstance; the synchronized accessor keeps concurrent first calls from
     * building two caches.
     */
    private static ShopCache myInstance=null;
    private static final String TAG="shopcache";

    /**
     * WEBSHOPTYPE selects webShops; getListByType sends every other value, null included, to
     * homeShops.
     */
    public static enum ShopType{
        WEBSHOPTYPE,HOMESHOPTYPE
    }
    ;
    /**
     * Edit-mode flag shared by every user of the singleton and not split by ShopType, so both cart
     * pages see the same value.
     */
    private boolean editable;
    public static synchronized ShopCache getInstance() {
        myInstance = myInstance == null ? new ShopCache() : myInstance;
        return myInstance;
    }
    /**
     * Replaced wholesale by setShops, so it becomes null if a null list is passed there; clear and
     * clearAll only empty it in place.
     */
    private List<Shop> webShops;
    private List<Shop> homeShops;

    //获取所有的店铺信息及商品信息
    public List<Shop> getShops(ShopType shopType) {
        return getListByType(shopType);
    }
    /**
     * 设置店铺列表
     * shops -店铺信息
     * shopType 购物车类型
     */
    public void setShops(List<Shop> shops,ShopType shopType) {
        Logger.i("shopcache","setshops~~~~~~~~~~~~~~");
        // Flags must be copied before the assignment below, because getGoodsCheckedForIds searches
        // the list still held for this type; a goods id not found there starts unchecked.
        if(shops!=null&&shops.size()>0){
            for(Shop shop:shops){
                if(shop!=null){
                    List<Goods> gList=shop.getGoodsList();
                    if(gList!=null&&gList.size()>0){
                        for(Goods goods:gList){
                            if(goods!=null){
                               boolean selected= getGoodsCheckedForIds(goods.getGoodsId(),shopType);
                               goods.setChecked(selected);
                            }
                        }
                    }
                    // Re-derives the shop flag from the goods just updated, so it is true only
                    // when no non-null goods item is unchecked.
                    refreshSingleShopChecked(shop);
                }
            }
        }
        // A null or empty list is stored as well; after a null, getShops returns null and
        // appendShop does nothing for that type.
        if(shopType==ShopType.WEBSHOPTYPE){
            webShops=shops;
        }else if(shopType==ShopType.HOMESHOPTYPE){
            homeShops=shops;
        }
    }

    //根据ID获取单个店铺的选中状态
    private boolean getShopCheckedForIds(String storeId,ShopType shopType){
        boolean flag=false;
        if(!TextUtils.isEmpty(storeId)){
            List<Shop> curShops=null;
            if(shopType==ShopType.HOMESHOPTYPE){
                curShops=homeShops;
            }else{
                curShops=webShops;
            }
            if(curShops!=null&&curShops.size()>0){
                for(Shop shop:curShops){
                    if(shop!=null&&storeId.equals(shop.getStoreId())){
                        flag=shop.isChecked();
                        break;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 根据id获取商品的选中状态
     * @param goodsId
     * @param shopType
     * @return
     */
    private boolean getGoodsCheckedForIds(String goodsId,ShopType shopType){
        boolean flag=false;
        if(!TextUtils.isEmpty(goodsId)){
            List<Shop> curShops=null;
            if(shopType==ShopType.HOMESHOPTYPE){
                curShops=homeShops;
            }else{
                curShops=webShops;
            }
            if(curShops!=null&&curShops.size()>0){
                for(Shop shop:curShops){
                    if(shop!=null){
                        List<Goods> goodses=shop.getGoodsList();
                        if(goodses!=null&&goodses.size()>0){
                            for(Goods goods:goodses){
                                if(goods!=null&&goodsId.equals(goods.getGoodsId())){
                                    flag=goods.isChecked();
                                    return flag;
                                }
                            }
                        }
                    }
                }
            }
        }
        return flag;
    }

    //获取单个店铺的信息
    public Shop getShop(int groupId, ShopType shopType) {
        Shop shop = null;
        List<Shop> curShops = getListByType(shopType);
        if (curShops != null && groupId < curShops.size()) {
            shop = curShops.get(groupId);
        }
        return shop;
    }
    //获取店铺下的单个商品的信息
    public Goods getGoods(int groupId, int childId, ShopType shopType) {
        Goods goods = null;
        List<Goods> gList = getGoodses(groupId, shopType);
        if (gList != null && childId < gList.size()) {
            goods = gList.get(childId);
        }
        return goods;
    }
    //获取单个店铺下的多个商品
    public List<Goods> getGoodses(int groupId, ShopType shopType) {
        List<Goods> gList = null;
        Shop shop = getShop(groupId, shopType);
        if (shop != null) {
            gList = shop.getGoodsList();
        }
        return gList;
    }
    /**
     * 更新第groupId个店铺的checked状态
     *
     * @param groupId   第groupId个店铺
     * @param isChecked -是否选中
     */
    public void updateShopChecked(int groupId, boolean isChecked,ShopType shopType) {
        Shop shop = getShop(groupId,shopType);
        if (shop != null) {
            shop.setChecked(isChecked);
        }
    }
    /**
     * 更新单个店铺下第childId个商品的checked状态
     *
     * @param groupId   第groupId个店铺
     * @param childId   第childId个商品
     * @param isChecked -是否选中
     */
    public void updateGoodsChecked(int groupId, int childId, boolean isChecked,ShopType shopType) {
        List<Goods> curGoodses=getGoodses(groupId,shopType);
        if(curGoodses!=null&&curGoodses.size()>0&&childId<curGoodses.size()){
            Goods goods=curGoodses.get(childId);
            if(goods!=null){
                goods.setChecked(isChecked);
            }
        }
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Empties the lists in place, so a list already returned by getShops also becomes empty; clear
     * does the same.
     */
    public void clearAll(){
        if(webShops!=null){
            webShops.clear();
        }
        if(homeShops!=null){
            homeShops.clear();
        }
    }
    /**
     * Both lists start empty, so getShops returns a non-null list until setShops stores null.
     */
    private ShopCache() {
        webShops = new ArrayList<Shop>();
        homeShops=new ArrayList<Shop>();
    }

    /**
     * Adds to the live list directly; unlike setShops, the new shop gets no flag copying and no
     * shop-flag derivation.
     */
    public void appendShop(Shop s,ShopType shopType){
        List<Shop> curShops=getShops(shopType);
        if(curShops!=null&&s!=null){
            curShops.add(s);
        }
    }

    /***
     * 获取选中的商品的id
     * @param group
     * @param shopType
     * @return
     */
    public String getCheckedIds(int group,ShopType shopType){
        /*获取选中的商品id*/
        Logger.i(TAG,"getCheckedIds~~~~~~~group:"+group+"shopType:"+shopType);
        // Only the shop at index group is read; an out-of-range group leaves the builder empty and
        // the method returns null.
        List<Goods> curGoodses=getGoodses(group,shopType);
        StringBuilder sb=new StringBuilder();
        if(curGoodses!=null&&!curGoodses.isEmpty()){
            for(Goods goods:curGoodses){
                if(goods!=null){
                    if(goods.isChecked()){
                        sb.append(goods.getGoodsId()+",");
                    }
                }
            }
        }
        String curIds=sb.toString();
        // Drops the trailing comma: checked ids "a" and "c" build "a,c," and return "a,c". With
        // nothing checked the result is null, not an empty string.
        if(curIds!=null&&!curIds.isEmpty()&&curIds.length()>0){
            curIds=curIds.substring(0,curIds.length()-1);
        }else{
            curIds=null;
        }
        return curIds;
    }
     /***
     * 获取选中的商品的id
     * @return
     */
     public String getCheckedIds(ShopType shopType){
         StringBuilder sb=new StringBuilder();
        List<Shop> shops=getShops(shopType);
         if(shops!=null&&shops.size()>0){
            for(Shop shop:shops){
                if(shop!=null){
                    List<Goods> gList=shop.getGoodsList();
                    if(gList!=null&&gList.size()>0){
                        for(Goods goods:gList){
                            if(goods!=null&&goods.isChecked()){
                                sb.append(goods.getGoodsId()+",");
                            }
                        }
                    }
                }
            }
         }
         String ids=sb.toString();
         String result=null;
         if(ids!=null&&ids.length()>0){
             result=ids.substring(0,ids.length()-1);
             Logger.i(TAG,"getSelectedIds~~~~~~~ids:"+result);
         }
         return result;
    }
    /**
     * 更新选中商品的数量
     * @param groupPosition
     * @param childPosition
     * @param shopType
     * @param count
     */
    public void updateGoodsQuantity(int groupPosition,int childPosition,ShopType shopType,int count){
        Goods goods=getGoods(groupPosition,childPosition,shopType);
        if(goods!=null){
            if(count>=0){
                goods.setNumInCart(count+"");
            }
        }
    }
    /***
     * 是否是全选状态
     * @return
     */
    public boolean getAllState(ShopType shopType){
        List<Shop> shops=getListByType(shopType);
        boolean flag=true;
        if(shops!=null&&!shops.isEmpty()){
            for(Shop shop:shops){
                if(!shop.isChecked()){
                    flag=false;
                    break;
                }
            }
        }else{
            flag=false;
        }
        return flag;
    }

    private List<Shop> getListByType(ShopType shopType){
        return shopType==ShopType.WEBSHOPTYPE?webShops:homeShops;
    }

    /***
     * 判断是否有此类购物车里是否有商品
     * @param shopType
     * @return
     */
    public boolean hasGoods(ShopType shopType){
        boolean b=false;
        List<Shop> curShops=getShops(shopType);
        if(curShops!=null&&!curShops.isEmpty()){
            b=true;
        }
        return b;
    }

    /**
     * 获取某个类型购物车的的商品数量
     * @param shopType
     * @return
     */
    public int getGoodsNum(ShopType shopType){
        Logger.i("onEvent","getGoodsNum type~~~~~~");
        int count=0;
        List<Shop> curShops=getShops(shopType);
        if(curShops!=null&&!curShops.isEmpty()){
            for(Shop shop:curShops){
                if(shop!=null){
                    List<Goods> goodses=shop.getGoodsList();
                    if(goodses!=null&&!goodses.isEmpty()){
                        for(Goods goods:goodses){
                            if(goods!=null){
                                int goodsCount=StringUtils.string2Int(goods.getNumInCart());
                                count+=goodsCount;
                            }
                        }
                    }
                }
            }
        }
        Logger.i("onEvent","count:"+count);
        return count;
    }
    public void clear(){
        if(webShops!=null){
            webShops.clear();
        }
        if(homeShops!=null){
            homeShops.clear();
        }
    }

    /***
     * 更新全部店铺的选择状态
     * @param shopType
     */
    public void refreshAllShopChecked(ShopType shopType){
         List<Shop> shops=getShops(shopType);
        if(shops!=null&&shops.size()>0){
            for(Shop shop:shops){
                if(shop!=null){
                    List<Goods> goodses=shop.getGoodsList();
                    if(goodses!=null&&goodses.size()>0){
                        boolean singleFlag=true;
                        for(Goods goods:goodses){
                            if(goods!=null&&!goods.isChecked()){
                                singleFlag=false;
                                break;
                            }
                        }
                        shop.setChecked(singleFlag);
                    }
                }
            }
        }
    }
    /***
     * 刷新单个店铺的选择状态
     * groupId-店铺
     * shopType 购物车类型
     */
    public void refreshSingleShopChecked(int groupId, ShopType shopType){
        Shop shop=getShop(groupId,shopType);
        refreshSingleShopChecked(shop);
    }

    /**
     * Same rule as refreshAllShopChecked for one shop: checked only if no non-null goods item is
     * unchecked, and unchanged when the goods list is null or empty; setShops calls it for each
     * incoming shop.
     */
    private void refreshSingleShopChecked(Shop shop){
        if(shop!=null){
            List<Goods> goodses=shop.getGoodsList();
            if(goodses!=null&&goodses.size()>0){
                boolean flag=true;
                    for(Goods goods:goodses){
                        if(goods!=null)
                        if(!goods.isChecked()){
                            flag=false;
                            break;
                        }
                    }
                shop.setChecked(flag);
            }
        }
    }
}
