/*
 * Collects host-less H5 page paths as string constants, almost all built by joining folder
 * prefixes under one base path. The values start with a slash, so they fit as a targetUrl when the
 * helper prepends the host. They are computed in declaration order during class initialisation.
 */
package com.calrezo.eacommonframework.web;

public class ConstantsUrl {
    /**
     * This prefix must stay above every field that uses it, because Java rejects a forward
     * reference in a static initializer. Since it is not final, the derived strings are not
     * compile-time constants.
     */
    private static String BASE_PATH = "/life/assets/pages/";
    //优惠券
    public static final String COUPON_LIST = BASE_PATH + "coupon/list.html";
    public static final String MY_POST = BASE_PATH + "myPost.html";
    //消息中心
    public static final String MESSAGE_CENTER = BASE_PATH + "msg-list.html";
    //服务中心
    public static final String SERVICE_CENTER = BASE_PATH + "server-center.html";
    //交易结果页
    public static final String TRADE_RESULT = BASE_PATH + "order-payEnd.html";
    //订单详情
    public static final String ORDER_DETAILS = BASE_PATH + "order-details.html";
    //我的订单
    public static final String MY_ORDER_LIST = BASE_PATH + "myOrder.html";
    public static final String MY_POST_ORDER_LIST = BASE_PATH + "myPostOrder.html";
    public static final String MY_POST_ORDER_DETAIL = BASE_PATH + "postorder-detail.html";
    //招募
    public static final String SERVICE_IN = BASE_PATH + "service-in.html";
    //新增地址
    public static final String SUBMIT_ADDRESS = BASE_PATH + "submitaddr.html";
    //注册协议
    public static final String REGISTRATION_PROTOCOL = BASE_PATH + "registration-protocol.html";
    //账户余额
    private static String WALLET_PATH = BASE_PATH + "wallet/";
    /**
     * This resolves to "/life/assets/pages/wallet/acc-Balance.html", and the other wallet paths
     * follow the same pattern.
     */
    public static final String WALLET_ACC_BALANCE = WALLET_PATH + "acc-Balance.html";
    public static final String WALLET_TOP_UP = WALLET_PATH + "recharge.html";
    public static final String WALLET_BALANCE_DESC = WALLET_PATH + "Balance-description.html";
    public static final String WALLET_DETAILS = WALLET_PATH + "details.html";
    //充话费
    private static String TOP_UP_PATH = BASE_PATH + "recharge/";
    /**
     * This resolves to "/life/assets/pages/recharge/recharge_tel.html", a separate folder from the
     * wallet's recharge.html page.
     */
    public static final String TOP_UP_TEL = TOP_UP_PATH + "recharge_tel.html";
    //充流量
    public static final String TOP_UP_TRAFFIC = TOP_UP_PATH + "recharge_traffic.html";
    //充Q币
    public static final String TOP_UP_QQ = TOP_UP_PATH + "recharge_qq.html";
    //充值说明
    public static final String TOP_UP_EXPLAIN = TOP_UP_PATH + "recharge-explain.html";
    //交易明细
    public static final String DEAL_DETAILS = BASE_PATH + "deal-details.html";
    //C生活
    private static String C_LIFE_PATH = BASE_PATH + "clife/";
    //C生活首页
    public static final String C_LIFE_INDEX = C_LIFE_PATH + "index.html";
    /**
     * This path is not built from BASE_PATH. It points at /life/index.html with a hash route, so
     * any text appended after it ends up inside the fragment.
     */
    public static final String NEARBY_SHOP_COUPON_CENTER = "/life/index.html#/coupon/jd";
    //优购团购
    public static final String C_LIFE_GROUP_PURCHASE = C_LIFE_PATH + "tuangou.html";
    //帖子列表
    public static final String C_LIFE_POSTS = C_LIFE_PATH + "posts.html";
    //帖子详情
    public static final String C_LIFE_POSTS_DETAIL = C_LIFE_PATH + "detail.html";
    //联系我们
    public static final String C_LIFE_CONTACT = C_LIFE_PATH + "contact.html";
    //支付成功-我的订单
    public static final String C_LIFE_ORDER_LIST = C_LIFE_PATH + "qy-order.html";

    //订单详情
    public static final String C_LIFE_ORDER_DETAIL = C_LIFE_PATH + "qyorder-details.html";
    //活动
    public static final String C_LIFE_ACTIVITY = C_LIFE_PATH + "huodong.html";
    //使用说明
    public static final String PAY_USE_EXPLAIN = BASE_PATH + "use-explain.html";

    //用户指南
    public static final String USE_GUIDE = BASE_PATH + "help/use-guide.html";
    //邀请好友
    public static final String INVITE = BASE_PATH + "personal/invite-friends.html";

    //反馈
    public static final String FEED_BACK = BASE_PATH + "feedback.html";
}
