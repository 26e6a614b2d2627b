package com.calrezo.eacommonframework.view.msgView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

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
 * What the top bars' count icons (messages, cart) share: the icon layout centred in the view, a
 * badge with one of the message numbers (capped at 99), loaded for a logged-in user and reloaded
 * on a {@link ScRefreshEvent}. Each icon names its layout, makes its badge in initView and says
 * which number it shows.
 */
public abstract class CountBadgeIconView extends RelativeLayout implements CommonMsgI {

    protected BadgeView badgeView;

    public CountBadgeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttrts(attrs);
        addView();
        initView();
        requestData();
    }

    /**
     * The number this icon shows, out of the message numbers.
     */
    protected abstract String countOf(MsgNumUtilsModel value);

    @Override
    public void setAttrts(AttributeSet attrts) {
    }

    @Override
    public void addView() {
        View v = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(v, params);
    }

    /**
     * Loads the count when a user is logged in; otherwise the badge is hidden.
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
                showCount(countOf(value));
            }
        });
    }

    private void showCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return;
        }
        try {
            int n = Integer.parseInt(count.trim());
            BadgeViewUtil.showBadgeView(badgeView, n > 99 ? "99" : String.valueOf(n));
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
