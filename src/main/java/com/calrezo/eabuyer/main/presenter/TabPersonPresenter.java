/*
 * Loads and shows the personal-center tab and opens the pages reachable from it. getMyHome asks
 * TabPersonModel for the user-center data, caches the home entity in PersonCenterCache, and passes
 * it to handleData. handleData turns the entity's stored JSON into a MyHomeViewModel and renders
 * it on the view. While attached, the presenter is registered on EventBus, and User or
 * TabPersonRefreshViewModel events trigger a reload. Most forward methods run inside a LoginCenter
 * login callback and open either a native page through the router or an H5 page with query
 * parameters; forwardToMyPostActivity also reads the last loaded home entity.
 */
package com.calrezo.eabuyer.main.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.collect.ui.avtivity.CollectActivity;
import com.calrezo.eabuyer.main.model.TabPersonModel;
import com.calrezo.eabuyer.main.model.entity.MyHomeEntity;
import com.calrezo.eabuyer.main.model.entity.TabIndexEntityError;
import com.calrezo.eabuyer.main.model.entity.UserCenterEntity;
import com.calrezo.eabuyer.main.model.viewmodel.MyHomeViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabPersonRefreshViewModel;
import com.calrezo.eabuyer.main.view.interfaces.TabPersonView;
import com.calrezo.eabuyer.order.myorder.view.MyOrderActivity;
import com.calrezo.eabuyer.paymentpassword.avtivity.FindPasswordActivity;
import com.calrezo.eabuyer.person.utils.PersonCenterCache;
import com.calrezo.eabuyer.persondata.view.activity.PersonalDataActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.ConstantsUrl;
import com.calrezo.eacommonframework.web.PageH5Request;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabPersonPresenter extends Presenter<TabPersonView> {
    /**
     * One model instance per presenter; every getMyHome call goes through it.
     */
    private TabPersonModel tabPersonModel = new TabPersonModel();
    /**
     * Assigned in onAttachView and handed to the transformer and subscriber in getMyHome, so
     * getMyHome must run after attach or those receive null.
     */
    private TabPersonView mTabPersonView;
    /**
     * The entity last passed to handleData, which may be null. It stays null until the first
     * successful load, and forwardToMyPostActivity reads it to decide whether to open the page.
     */
    private MyHomeEntity myHomeEntity;


    /**
     * Each call fires a new request. Success caches the result and renders it; failure falls back
     * to the common error handling and then broadcasts an error event.
     */
    public void getMyHome() {
        tabPersonModel.getUserInfo()
                .compose(new BuyerCommonTransformer<UserCenterEntity>(mTabPersonView))
                .subscribe(new BuyerCommonSubscriber<UserCenterEntity>(mTabPersonView) {
                    @Override
                    public void onNext(@NonNull UserCenterEntity value) {
                        // The home entity sits inside the response and can be missing; when it is
                        // null, the cache is cleared and nothing is rendered.
                        MyHomeEntity homeEntity = value.getMyHomeEntity();
                        if (homeEntity != null) {
                            // Serializes the entity to JSON and stores the string on the same
                            // entity. handleData later parses this string into MyHomeViewModel and
                            // skips rendering if the string is empty.
                            homeEntity.setResult(JSON.toJSONString(homeEntity));
                        }
                        // The cache is written before rendering and is overwritten even with null,
                        // so it always holds the latest response rather than the last non-null
                        // one.
                        PersonCenterCache.getInstance().setMyHomeEntity(homeEntity);
                        handleData(homeEntity, value);
                    }


                    @Override
                    public void onError(int code, String message) {
                        // Default error handling runs first, then TabIndexEntityError is posted so
                        // other EventBus subscribers learn that the load failed.
                        super.onError(code, message);
                        EventBus.getDefault().post(new TabIndexEntityError());
                    }


                });
    }


    @Override
    protected void onAttachView(TabPersonView view) {
        super.onAttachView(view);
        // Registration lets the @Subscribe methods below receive events. EventBus throws if the
        // same object is registered twice, so each attach must be paired with a detach.
        EventBus.getDefault().register(this);
        mTabPersonView = view;
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
        // Unregistering here stops User and refresh events from reaching this presenter after
        // detach.
        EventBus.getDefault().unregister(this);
    }


    public TabPersonPresenter() {
    }

    public void autoLogin() {
    }

    /**
     * 个人资料
     */
    public void forwardToPersonInfoActivity() {
        // The page opens only inside onLoginFinished, so navigation depends on login completing;
        // the same pattern is used by every forward method except the two collect methods.
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {

                Bundle bundle = new Bundle();
                // Passes the user held by LoginCenter rather than the callback's user parameter.
                bundle.putParcelable("user", LoginCenter.INSTANCE.getUser());
                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                        .alias(PersonalDataActivity.class.getName())
                        .paramBundle(bundle)
                        .build();
                RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
            }
        });
    }


    /**
     * 收藏商品
     */
    public void forwardToCollectGoodsActivity() {

        // Opens CollectActivity without a login check; "index" 0 here and 1 in
        // forwardToCollectShopActivity is the only difference between the two methods.
        Bundle bundle = new Bundle();
        bundle.putInt("index",0);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(CollectActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    /**
     * 收藏店铺
     */
    public void forwardToCollectShopActivity() {
        // Same route as forwardToCollectGoodsActivity but with "index" set to 1.
        Bundle bundle = new Bundle();
        bundle.putInt("index",1);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(CollectActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    /**
     * 跳转到我的订单
     */
    public void forwardToOrderActivity() {

        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {


                // All four order-list methods open MY_ORDER_LIST with the MyOrderActivity alias
                // and differ only in the "type" value, status1 through status4.
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "status1");
                PageH5Request pageH5Request = new PageH5Request.Builder()
                        .targetUrl(ConstantsUrl.MY_ORDER_LIST)
                        .paramsMap(params)
                        .alias(MyOrderActivity.class.getName())
                        .build();
                BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
            }
        });
    }

    /**
     * 跳转到订单列表（status2）
     */
    public void forwardToObligationsActivity() {

        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                // Same request as forwardToOrderActivity except that "type" is "status2".
                HashMap<String, String> maps = new HashMap<>();
                maps.put("type", "status2");
                PageH5Request pageH5Request = new PageH5Request.Builder()
                        .targetUrl(ConstantsUrl.MY_ORDER_LIST)
                        .paramsMap(maps)
                        .alias(MyOrderActivity.class.getName())
                        .build();
                BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
            }

        });

    }

    /**
     * 跳转到订单列表（status3）
     */
    public void forwardToBackOrderActivity() {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                // Same request as forwardToOrderActivity except that "type" is "status3"; builder
                // call order does not change the result.
                HashMap<String, String> maps = new HashMap<>();
                maps.put("type", "status3");
                PageH5Request pageH5Request = new PageH5Request.Builder()
                        .targetUrl(ConstantsUrl.MY_ORDER_LIST)
                        .alias(MyOrderActivity.class.getName())
                        .paramsMap(maps)
                        .build();
                BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
            }
        });
    }

    /**
     * 跳转到订单列表（status4）
     */
    public void forwardToreceiptGoodsActivity() {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                // Same request as forwardToOrderActivity except that "type" is "status4".
                HashMap<String, String> maps = new HashMap<>();
                maps.put("type", "status4");
                PageH5Request pageH5Request = new PageH5Request.Builder()
                        .targetUrl(ConstantsUrl.MY_ORDER_LIST)
                        .alias(MyOrderActivity.class.getName())
                        .paramsMap(maps)
                        .build();
                BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
            }
        });

    }

    /**
     * 跳转到退款/售后
     */
    public void forwardToRefundAfterSaleActivity() {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                // Unlike the order list, this page gets no parameters and no alias, only the
                // MY_POST_ORDER_LIST URL.
                PageH5Request pageH5Request = new PageH5Request.Builder()
                        .targetUrl(ConstantsUrl.MY_POST_ORDER_LIST)
                        .build();
                BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
            }
        });
    }




    /**
     * 我的提交
     */
    public void forwardToMyPostActivity() {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                // The params map stays empty when home data has not loaded yet, so the page still
                // opens with no "isjoined" parameter.
                HashMap<String, String> params = new HashMap<>();
                if (myHomeEntity != null) {
                    String isJoinded = myHomeEntity.getIsJoined();
                    // Only the exact string "0" blocks the page with a toast. Any other value is
                    // passed through: "1" gives {isjoined=1}, and an empty string gives
                    // {isjoined=}.
                    if (!TextUtils.isEmpty(isJoinded) && isJoinded.equals("0")) {
                        MyToast.show(getContext(), "您未绑定企业生活，暂无权限进行此操作");
                        return;

                    } else {
                        params.put("isjoined", myHomeEntity.getIsJoined());
                    }
                }
                PageH5Request pageH5Request = new PageH5Request.Builder()
                        .targetUrl(ConstantsUrl.MY_POST)
                        .paramsMap(params)
                        .build();
                BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
            }
        });


    }

    /**
     * 我的优惠卷
     */
    public void forwardToMyCouponActivity(final String cartCount) {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                HashMap<String, String> params = new HashMap<>();
                // The cart count comes from the caller and is forwarded unchanged as "carnum"; a
                // null argument is stored as a null value.
                params.put("carnum", cartCount);
                PageH5Request pageH5Request = new PageH5Request.Builder()
                        .targetUrl(ConstantsUrl.COUPON_LIST)
                        .paramsMap(params)
                        .build();
                BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
            }
        });
    }

    /**
     * 支付密码
     */
    public void forwardToFindPasswordActivity() {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                Bundle bundle = new Bundle();
                // "isfirstset" is always true here, and "where" tells FindPasswordActivity it was
                // opened from the personal center.
                bundle.putBoolean("isfirstset",true);
                bundle.putString("where","1");//1是个人中心
                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                        .alias(FindPasswordActivity.class.getName())
                        .paramBundle(bundle)
                        .build();
                RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
            }
        });
    }

    /**
     * 钱包余额
     */
    public void forwardToStarChainBalanceActivity() {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                // Wallet balance, service center and usage guide all open a bare H5 URL after
                // login, with no parameters.
                PageH5Request pageH5Request = new PageH5Request.Builder()
                        .targetUrl(ConstantsUrl.WALLET_ACC_BALANCE)
                        .build();
                BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
            }
        });
    }

    /**
     * 客服中心
     */
    public void forwardToCustomerServiceCenterActivity() {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                PageH5Request pageH5Request = new PageH5Request.Builder()
                        .targetUrl(ConstantsUrl.SERVICE_CENTER)
                        .build();
                BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
            }
        });
    }

    /**
     * 使用指南
     */
    public void forwardToOperationalGuidelinesActivity() {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                PageH5Request pageH5Request = new PageH5Request.Builder()
                        .targetUrl(ConstantsUrl.USE_GUIDE)
                        .build();
                BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
            }
        });
    }

    @Subscribe
    public void onEvent(String result) {
    }

    /**
     * Stores the entity for later use by forwardToMyPostActivity even when it is null, so a failed
     * or empty load also clears the permission check.
     */
    public void handleData(MyHomeEntity myHomeEntity, UserCenterEntity entity) {
        this.myHomeEntity = myHomeEntity;
        if (myHomeEntity != null) {
            String result = myHomeEntity.getResult();
            if (!TextUtils.isEmpty(result)) {
                // Rendering depends on the JSON string written in getMyHome; calling handleData
                // with an entity whose result was never set skips rendering without reporting
                // anything.
                MyHomeViewModel myHomeViewModel = JsonUtils.parseJson(result, MyHomeViewModel.class);
                // Runs only when there is something to render, just before the view is updated.
                entity.setUserInfo();
                getView().renderTabPersonView(myHomeViewModel);
            }
        }
    }

    @Subscribe
    public void onEvent(User user) {
        // A non-null User event is stored as the current login user and then triggers a fresh
        // load, so the tab reflects the newly logged-in account.
        if (user != null) {
            LoginCenter.INSTANCE.setUser(user);
            getMyHome();
        }
    }
    @Subscribe
    public void onEvent(TabPersonRefreshViewModel tabPersonRefreshViewModel) {
        // A refresh event reloads the same data as a login event but leaves the stored user
        // unchanged.
        if (tabPersonRefreshViewModel != null) {
            getMyHome();
        }
    }
}
