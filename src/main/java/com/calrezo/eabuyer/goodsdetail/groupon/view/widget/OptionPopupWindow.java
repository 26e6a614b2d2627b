/*
 * A full-width menu popup for the goods detail page with three entries: search, the user's
 * collection list, and back to the home tab. Each entry opens its page and then dismisses the
 * popup. The collect entry first waits for a finished login. Callers give it the shop id, goods id
 * and collected flag through setCollectInfo before showing it, and showAtLocation repaints the
 * collect entry from that flag. Collect and uncollect requests both go through handlerResult,
 * which changes the flag and the entry only after a successful response.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.ui.avtivity.CollectActivity;
import com.calrezo.eabuyer.goodsdetail.model.repository.CollectModel;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.search.view.ui.activities.SearchActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.common.share.ShareInfo;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;

import java.util.HashMap;

/**
 * 说 明 ： 商品详情悬浮窗
 */

public class OptionPopupWindow extends PopupWindow{
    private static final String URL = "/newbuyer/33/collect/addordelcollectgoods.do";
    private static final int CODE = 3023 ;

    /**
     * Kept for layout inflation, page jumps, toasts and resource lookup for as long as the popup
     * lives.
     */
    private Context context;
    /**
     * Null unless the constructing context implements BuyerCommonView; handlerResult passes it as
     * it is to the transformer and the subscriber.
     */
    private BuyerCommonView buyerCommonView;
    private ShareInfo shareInfo;
    private HashMap<String,String> logMap;

    private TextView search;
    private TextView collect;
    private TextView goHome;

    private String shopId;
    private String goodsId;
    /**
     * Local copy of the goods' collected state: seeded by setCollectInfo, flipped by handlerResult
     * on success, and read by showAtLocation to paint the collect entry.
     */
    private boolean isCollected;

    public OptionPopupWindow(Context context) {
        super(context);
        this.context = context;
        if (context instanceof BuyerCommonView){
            buyerCommonView = (BuyerCommonView) context;
        }
        init(context);
    }

    private void init(Context context) {
        // Inflating with a null parent drops the root layout's size params, so the popup's size
        // comes only from setWidth and setHeight below.
        View root = LayoutInflater.from(context).inflate(R.layout.goods_detail_popup_window,null);
        initView(root);
        setContentView(root);
        // An animation style of 0 shows and hides the popup with no animation.
        setAnimationStyle(0);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
    }

    private void initView(View root) {
        search = (TextView) root.findViewById(R.id.search_tv);
        collect = (TextView) root.findViewById(R.id.collect_tv);
        goHome = (TextView) root.findViewById(R.id.back_home_tv);

        // A tap on the content outside the three entries closes the popup; each entry's own
        // listener handles taps on that entry instead.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (shareInfo!=null){
            ShareUtils.getInstance()
                    .setShareInfo(shareInfo)
                    .setLogInfoMap("100109",logMap)
                    .showShare(context);
            EAClickClientUtil.appClickNormalLog(context,"100067",logMap);
        }

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.jump(context,-1,SearchActivity.class.getName(),null);
                dismiss();
            }
        });

        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump and the dismiss run only inside the login-finished callback, so the
                // popup stays open until LoginCenter reports a logged-in user.
                LoginCenter.INSTANCE.forwardWithLogin(context, new Bundle(), new LoginFinishListener() {
                    @Override
                    public void onLoginFinished(User user) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("index",0);
                        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.
                                getBuilder().alias(CollectActivity.class.getName()).paramBundle(bundle).build();
                        RootComponentJumping.INSTANCES.onJump(context,pageRouterRequest);
                        dismiss();
                    }
                });
            }
        });

        goHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("jump.main.tab",0);
                JumpUtil.jump(context,-1,MainActivity.class.getName(),bundle);
                dismiss();
            }
        });
    }

    public void setLogMap(HashMap<String, String> logMap) {
        this.logMap = logMap;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * 收藏商品
     */
    private void collect() {
        // The third argument picks the action: "1" here adds, and unCollect sends "2" to remove;
        // the fourth is "1" in both.
        Flowable<Object> flowable = new CollectModel()
                .collectGoods(goodsId,shopId,"1","1");
        handlerResult(flowable);
    }

    /**
     * 取消收藏商品
     */
    private void unCollect() {
        Flowable<Object> flowable = new CollectModel()
                .collectGoods(goodsId,shopId,"2","1");
        handlerResult(flowable);
    }

    private void handlerResult(Flowable<Object> flowable) {
        // Only onNext is overridden, so a failure goes to BuyerCommonSubscriber's default handling
        // and leaves isCollected and the entry unchanged.
        flowable.compose(new BuyerCommonTransformer<>(buyerCommonView))
                .subscribe(new BuyerCommonSubscriber<Object>(buyerCommonView){
                    @Override
                    public void onNext(@NonNull Object value) {
                        super.onNext(value);
                        // Toggling assumes the flag matched the server before the request. For
                        // example, the flag is false, collect succeeds, the flag becomes true, the
                        // entry shows 已收藏 and the toast reads 收藏成功.
                        isCollected = !isCollected;
                        setCollect(isCollected);
                        MyToast.show(context,isCollected?"收藏成功":"取消收藏");
                    }
                });
    }

    /**
     * 设置收藏信息
     */
    public void setCollectInfo(@android.support.annotation.NonNull String shopId ,
                               @android.support.annotation.NonNull String goodsId,
                               @android.support.annotation.NonNull boolean isCollected){
        // Only stores the values and does not repaint; the collect entry shows them on the next
        // showAtLocation, so call this before showing.
        this.shopId = shopId;
        this.goodsId = goodsId;
        this.isCollected = isCollected;
    }

    private void setCollect(boolean isCollected){
        collect.setTextColor(isCollected ? 0xffD8D8D8 : 0xff333333);
        collect.setText(isCollected?"已收藏":"收藏");
        // Text, colour and icon all switch on the one flag, so the three always agree.
        setDrawable(isCollected ? R.drawable.detail_icon_like_s : R.drawable.detail_icon_like);
    }

    private void setDrawable(@DrawableRes int drawableRes){
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
        // icon would have zero size and would not appear.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        collect.setCompoundDrawables(drawable,null,null,null);
    }

    /**
     * Only this show method repaints the collect entry; showing through showAsDropDown leaves the
     * entry in whatever state it last had.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setCollect(isCollected);
    }
}
