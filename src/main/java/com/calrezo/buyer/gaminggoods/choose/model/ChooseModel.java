/*
 * Holds one page of featured items, made up of a last-page flag, a participant count, the item
 * list and share info, and makes it Parcelable. Fields are written and read in the same order.
 * Items pass through ChooseGoodsModel.CREATOR, so the two classes' parcel formats must stay in
 * step.
 */
package com.calrezo.buyer.gaminggoods.choose.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrezo.buyer.onekeyshare.ShareInfo;

import java.util.List;

/**
 * 选货页面子模块-精选商品公共实体类
 */
public class ChooseModel implements Parcelable {
    //isLast：是否为最后一页
    private int isLast;
    //playerNum：参与人数
    private int playerNum;
    //goodsList：精选商品列表
    private List<ChooseGoodsModel> goodsList;
    //shareInfo：分享信息
    private ShareInfo shareInfo;

    protected ChooseModel(Parcel in) {
        isLast = in.readInt();
        playerNum = in.readInt();
        // Rebuilds each item with ChooseGoodsModel.CREATOR; a list written as null by
        // writeTypedList comes back as null.
        goodsList = in.createTypedArrayList(ChooseGoodsModel.CREATOR);
        shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    public static final Creator<ChooseModel> CREATOR = new Creator<ChooseModel>() {
        @Override
        public ChooseModel createFromParcel(Parcel in) {
            return new ChooseModel(in);
        }

        @Override
        public ChooseModel[] newArray(int size) {
            return new ChooseModel[size];
        }
    };

    public int getIsLast() {
        return isLast;
    }

    public int getPlayerNum() {
        return playerNum;
    }

    public List<ChooseGoodsModel> getGoodsList() {
        return goodsList;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isLast);
        dest.writeInt(playerNum);
        // Writes each element through its own writeToParcel without storing class names, so the
        // reader must know the element type.
        dest.writeTypedList(goodsList);
        dest.writeParcelable(shareInfo, flags);
    }
}
