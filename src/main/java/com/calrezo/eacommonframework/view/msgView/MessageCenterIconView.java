package com.calrezo.eacommonframework.view.msgView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.base.model.MsgNumUtilsModel;
import com.calrezo.eacommonframework.view.BadgeView;

/**
 * The message icon of the top bars, with the unread message count on a badge (capped at 99).
 * It shows the light icon over a transparent header (state 0) and the dark one over a solid
 * header (state 1).
 */
public class MessageCenterIconView extends CountBadgeIconView {

    private ImageView ivMessage;

    public MessageCenterIconView(Context context) {
        this(context, null);
    }

    public MessageCenterIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_center_icon_view_layout;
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

    @Override
    protected String countOf(MsgNumUtilsModel value) {
        return value.getUnreadMsg();
    }
}
