/*
 * Carries launch-ad data between Android components as a Parcelable. writeToParcel flattens the
 * four fields, and CREATOR rebuilds an instance through the protected Parcel constructor, which
 * reads them back in the same sequence.
 */
package com.calrezo.eabuyer.main.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrezo.eacommonframework.push.model.TargetCondition;

/**
 * 启动广告页数据：图片地址、显示时长(毫秒)、每天最多显示次数和点击跳转目标
 */
public class AdEntity implements Parcelable {

    public String contentUrl;
    public long duration;
    public int maxShowCountPreDay;
    public TargetCondition tc;

    public AdEntity() {
    }

    /**
     * Reads must match writeToParcel in order and type (string, long, int, serializable);
     * reordering or adding a field on only one side shifts every later read onto the wrong bytes.
     */
    protected AdEntity(Parcel in) {
        contentUrl = in.readString();
        duration = in.readLong();
        maxShowCountPreDay = in.readInt();
        // tc travels through Java serialization, so TargetCondition must be Serializable; the
        // value is cast back on read.
        tc = (TargetCondition) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentUrl);
        dest.writeLong(duration);
        dest.writeInt(maxShowCountPreDay);
        dest.writeSerializable(tc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdEntity> CREATOR = new Creator<AdEntity>() {
        @Override
        public AdEntity createFromParcel(Parcel in) {
            return new AdEntity(in);
        }

        @Override
        public AdEntity[] newArray(int size) {
            return new AdEntity[size];
        }
    };
}
