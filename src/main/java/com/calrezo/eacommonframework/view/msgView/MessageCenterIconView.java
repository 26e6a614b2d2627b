package com.calrezo.eacommonframework.view.msgView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.base.model.MsgNumUtilsModel;
import com.calrezo.eacommonframework.common.base.util.BadgeViewUtil;
import com.calrezo.eacommonframework.common.base.util.MsgNumUtils;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.view.BadgeView;
import com.calrezo.eacommonframework.view.msgView.entitys.ScRefreshEvent;
import com.calrezo.eacommonframework.view.msgView.interfaces.CommonMsgI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The message icon of the top bars, with the unread message count on a badge (capped at 99).
 * It shows the light icon over a transparent header (state 0) and the dark one over a solid
 * header (state 1).
 */
public class MessageCenterIconView extends RelativeLayout implements CommonMsgI {

    private ImageView ivMessage;
    private BadgeView badgeView;

    public MessageCenterIconView(Context context) {
        this(context, null);
    }

    public MessageCenterIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttrts(attrs);
        addView();
        initView();
        requestData();
    }

    @Override
    public void setAttrts(AttributeSet attrts) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_center_icon_view_layout;
    }

    @Override
    public void addView() {
        View v = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(v, params);
    }

    @Override
    public void initView() {
        ivMessage = (ImageView) findViewById(R.id.iv_message_center_icon);
        badgeView = new BadgeView(getContext(), ivMessage);
        showDrawable(1);
    }

    /**
     * 0: the light icon (transparent header); any other state: the dark icon.
     */
    public void showDrawable(int state) {
        ivMessage.setImageResource(state == 0 ? R.drawable.common_nav_btn_message_white : R.drawable.common_nav_btn_message);
    }

    /**
     * Loads the unread count when a user is logged in; otherwise the badge is hidden.
     */
    @Override
    public void requestData() {
        if (!LoginCenter.INSTANCE.hasLogin()) {
            badgeView.hide();
            return;
        }
        MsgNumUtils.getData().subscribe(new BuyerCommonSubscriber<MsgNumUtilsModel>(null) {
            @Override
            public void onNext(MsgNumUtilsModel value) {
                showCount(value.getUnreadMsg());
            }
        });
    }

    private void showCount(String unread) {
        if (TextUtils.isEmpty(unread)) {
            return;
        }
        try {
            int count = Integer.parseInt(unread.trim());
            BadgeViewUtil.showBadgeView(badgeView, count > 99 ? "99" : String.valueOf(count));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScRefreshEvent event) {
        MsgNumUtils.setNeedRefresh(true);
        requestData();
    }
}
