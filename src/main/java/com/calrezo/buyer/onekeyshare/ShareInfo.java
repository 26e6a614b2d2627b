/*
 * Carries the six strings of a share. It can travel as Serializable or as Parcelable: the parcel
 * constructor and writeToParcel move the same fields in the same order.
 */
package com.calrezo.buyer.onekeyshare;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** What a share carries: title, link, text, picture and the sharing site (server data read by Gson, or set by the caller). */
public class ShareInfo implements Serializable, Parcelable {

    private String title;
    private String titleUrl;
    private String text;
    private String imgUrl;
    /**
     * Neither site field has a setter, so they are filled only from JSON or from a parcel.
     */
    private String site;
    private String siteUrl;

    public ShareInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, title through siteUrl; a change to one
     * method must be made in the other.
     */
    protected ShareInfo(Parcel in) {
        title = in.readString();
        titleUrl = in.readString();
        text = in.readString();
        imgUrl = in.readString();
        site = in.readString();
        siteUrl = in.readString();
    }

    /**
     * Required by Parcelable to rebuild instances and arrays from a parcel.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(titleUrl);
        dest.writeString(text);
        dest.writeString(imgUrl);
        dest.writeString(site);
        dest.writeString(siteUrl);
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getText() {
        return text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSite() {
        return site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
