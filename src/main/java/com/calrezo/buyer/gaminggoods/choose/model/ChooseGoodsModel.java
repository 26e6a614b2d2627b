/*
 * Carries one featured item's display data and lets it cross Android component boundaries as a
 * Parcelable. That data is the id, name, three image sizes, price and minimum bet as text,
 * participant count, summary, detail link, item type, detail image list and share info. A Parcel
 * stores no field names, so the Parcel constructor and writeToParcel must walk the fields in
 * exactly the same order. CREATOR is what the platform and ChooseModel use to rebuild instances.
 * No setters are declared, so once built the fields are only read through getters.
 */
package com.calrezo.buyer.gaminggoods.choose.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrezo.buyer.onekeyshare.ShareInfo;

import java.util.List;

/**
 * 欢乐购首页-精选商品公共实体类
 */
public class ChooseGoodsModel implements Parcelable {
    //productId：商品id
    private String productId;
    //name：商品名
    private String name;
    //smallLogoUrl：商品略缩图
    private String smallLogoUrl;
    //medLogoPicUrl：商品中等图片
    private String medLogoPicUrl;
    //largeLogoPicUrl：商品大图
    private String largeLogoPicUrl;
    //price：价钱
    private String price;
    //minBetPrice：最底投注
    private String minBetPrice;
    //playUserNum：参与人数
    private String betUserNum;
    //brief：商品简要介绍
    private String brief;
    //webUrl：商品详情地址
    private String webUrl;
    //shareInfo：分享信息
    private ShareInfo shareInfo;
    //prizeGoodsType：商品类型
    private String prizeGoodsType;
    //viewPicUrl：商品详情的图片列表
    private List<String> viewPicUrl;

    /**
     * Reads the fields in the order writeToParcel writes them; adding, removing or reordering a
     * field on one side only would shift every later read onto the wrong data.
     */
    protected ChooseGoodsModel(Parcel in) {
        productId = in.readString();
        name = in.readString();
        smallLogoUrl = in.readString();
        medLogoPicUrl = in.readString();
        largeLogoPicUrl = in.readString();
        price = in.readString();
        minBetPrice = in.readString();
        betUserNum = in.readString();
        brief = in.readString();
        webUrl = in.readString();
        // Uses ShareInfo's class loader so the nested Parcelable's class can be resolved; a null
        // written by writeParcelable comes back as null.
        shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        prizeGoodsType = in.readString();
        // A list written as null by writeStringList comes back null here rather than empty.
        viewPicUrl = in.createStringArrayList();
    }

    /**
     * The platform looks up this static field by name to rebuild instances, and ChooseModel passes
     * it to createTypedArrayList for its item list.
     */
    public static final Creator<ChooseGoodsModel> CREATOR = new Creator<ChooseGoodsModel>() {
        @Override
        public ChooseGoodsModel createFromParcel(Parcel in) {
            return new ChooseGoodsModel(in);
        }

        @Override
        public ChooseGoodsModel[] newArray(int size) {
            return new ChooseGoodsModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(name);
        dest.writeString(smallLogoUrl);
        dest.writeString(medLogoPicUrl);
        dest.writeString(largeLogoPicUrl);
        dest.writeString(price);
        dest.writeString(minBetPrice);
        dest.writeString(betUserNum);
        dest.writeString(brief);
        dest.writeString(webUrl);
        // Writes the concrete class name before the contents, which is why the reader needs a
        // class loader.
        dest.writeParcelable(shareInfo, flags);
        dest.writeString(prizeGoodsType);
        dest.writeStringList(viewPicUrl);
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getSmallLogoUrl() {
        return smallLogoUrl;
    }

    public String getMedLogoPicUrl() {
        return medLogoPicUrl;
    }

    public String getLargeLogoPicUrl() {
        return largeLogoPicUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getMinBetPrice() {
        return minBetPrice;
    }

    /**
     * The value comes from the betUserNum field, and toString labels it playUserNum as well.
     */
    public String getPlayUserNum() {
        return betUserNum;
    }

    public String getBrief() {
        return brief;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getPrizeGoodsType() {
        return prizeGoodsType;
    }

    /**
     * Returns the stored list itself, so changes the caller makes are seen by this model.
     */
    public List<String> getViewPicUrl() {
        return viewPicUrl;
    }

    @Override
    public String toString() {
        // Includes every field, with shareInfo and viewPicUrl shown through their own toString.
        return "ChooseGoodsModel{" +
                "productId='" + productId + '\'' +
                ", name='" + name + '\'' +
                ", smallLogoUrl='" + smallLogoUrl + '\'' +
                ", medLogoPicUrl='" + medLogoPicUrl + '\'' +
                ", largeLogoPicUrl='" + largeLogoPicUrl + '\'' +
                ", price='" + price + '\'' +
                ", minBetPrice='" + minBetPrice + '\'' +
                ", playUserNum='" + betUserNum + '\'' +
                ", brief='" + brief + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", shareInfo=" + shareInfo +
                ", prizeGoodsType='" + prizeGoodsType + '\'' +
                ", viewPicUrl=" + viewPicUrl +
                '}';
    }
}
