/*
 * Shows one open group: the starter's avatar and name, how many members are still needed, and a
 * countdown of the time left. XML attributes give starting values; setData replaces them from a
 * GrouponEntity and sets the countdown in milliseconds. start posts run every DELAY milliseconds,
 * and each tick subtracts the real elapsed time and redraws until the value drops below zero; end
 * forces that stop. A tap on the row is passed to the Listener set with setClickListener.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponEntity;
import com.calrezo.eabuyer.order.common.CalculateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

public class GrouponItemView extends LinearLayout implements Runnable {
    private final int DELAY = 100;

    private CircleImageView civGroupIcon;
    private TextView tvGroupName;
    private TextView tvGroupNeed;
    private TextView tvGroupTime;
    private LinearLayout llGroupJoin;

    /**
     * Remaining milliseconds as an int; it is -1 after end.
     */
    private int time;
    private long lastTick;
    private Listener listener;

    public GrouponItemView(Context context) {
        this(context, null);
    }

    public GrouponItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.groupon_join_other_item, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GrouponItemView);
        findViews();
        String url = typedArray.getString(R.styleable.GrouponItemView_group_icon);
        Glide.with(context).load(url).placeholder(R.drawable.icon_favicon_rest_2).into(civGroupIcon);

        String name = typedArray.getString(R.styleable.GrouponItemView_group_name);
        tvGroupName.setText(name);

        String need = typedArray.getString(R.styleable.GrouponItemView_group_need);
        tvGroupNeed.setText(need);

        String time = typedArray.getString(R.styleable.GrouponItemView_group_time);
        tvGroupTime.setText(time);

        typedArray.recycle();
    }

    private void findViews() {
        civGroupIcon = (CircleImageView) findViewById(R.id.civ_group_icon);
        tvGroupName = (TextView) findViewById(R.id.tv_group_name);
        tvGroupNeed = (TextView) findViewById(R.id.tv_group_need);
        tvGroupTime = (TextView) findViewById(R.id.tv_group_time);
        llGroupJoin = (LinearLayout) findViewById(R.id.ll_group_join);
    }

    public void setClickListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(GrouponEntity grouponEntity) {
        if (grouponEntity != null) {
            Glide.with(getContext()).load(grouponEntity.getBuyerLogo()).error(R.drawable.icon_favicon_rest_2).into(civGroupIcon);
            tvGroupName.setText(grouponEntity.getBuyerName());
            // The HTML font tag colors the missing member count inside the sentence.
            tvGroupNeed.setText(Html.fromHtml("还差<font color='#FA5E71'>" + grouponEntity.getRemainCount() + "人</font>成团"));
            // The getOutGrouponTime value is multiplied by 1000 into int milliseconds, so it must
            // stay at or below 2,147,483 before the multiplication.
            setTime(CalculateUtil.getInt(grouponEntity.getOutGrouponTime()) * 1000);
            // The listener is read at click time, so setClickListener may be called before or
            // after setData; each setData call replaces the click handler.
            findViewById(R.id.ll_join_root).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onClick();
                }
            });
        }

    }

    /**
     * Negative input is clamped to zero; lastTick is stamped here so the first tick after start
     * subtracts only the time since this call.
     */
    private void setTime(int time) {
        if (time < 0) time = 0;
        this.time = time;
        lastTick = SystemClock.elapsedRealtime();
        setCountdown(time);
    }

    /**
     * Hours are not wrapped at 24. For example, 90,061,000 ms gives 90,061 s: seconds 1, minutes
     * 1501 % 60 = 1 and hours 25, shown as 剩余25:01:01.
     */
    private void setCountdown(int time) {
        int sec = time / 1000 % 60;
        int min = (time / 1000 / 60) % 60;
        int hour = (time / 1000 / 60 / 60);
        tvGroupTime.setText(String.format(Locale.getDefault(), "剩余%02d:%02d:%02d", hour, min, sec));
    }

    /**
     * Posts the first tick; setData should come first so that lastTick is current.
     */
    public void start() {
        postDelayed(this, DELAY);
    }

    @Override
    public void run() {
        // Each tick subtracts the time that really passed since the last tick, or since the time
        // was set. The chain stops once the time goes below zero. After end() sets -1, the next
        // tick stays below zero and is not rescheduled.
        long now = SystemClock.elapsedRealtime();
        time -= now - lastTick;
        lastTick = now;
        // At exactly zero it still draws 00:00:00 and posts once more; that tick goes below zero
        // and ends the chain.
        if (time > -1) {
            setCountdown(time);
            postDelayed(this, DELAY);
        }
    }

    public void end() {
        time = -1;
    }

    /**
     * onClick fires when the row root is tapped, once setData has attached the handler.
     */
    public interface Listener {
        void onClick();
    }

}
