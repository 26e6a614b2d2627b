/*
 * Drives the H5 container in Robolectric and plays the page's half of the JavaScript bridge. open
 * starts WebActivity from a target_param JSON, reaches the WebView inside the refresh layout and
 * reports the page as finished. call and page hand native code a message queue the way a page
 * does, through the queue-message URL and the evaluation callback. seen parses the last script
 * native code evaluated back into the message it carried, and after waits for such a message
 * following a native step. Each test relies on setUp starting the stub session and router and on
 * tearDown closing screens and stopping the session.
 */
package com.calrezo.eacommonframework.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.order.pay.view.WebPayCenter;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.base.util.MsgNumUtils;
import com.calrezo.eacommonframework.view.BadgeView;
import com.calrezo.eacommonframework.view.msgView.ShopCartIconView;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.PageH5Request;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshWebLayout;
import com.cyvirel.baseframework.jsbridge.view.BridgeWebView;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The H5 container as the program opens it (WebActivity hosting WebFragment) and the
 * bridge handlers the two register, called the way a page calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * Start of the dispatch call native code evaluates in the page. seen strips this prefix and
     * the last two characters, and what remains is a quoted JSON string holding the message.
     */
    private static final String PREFIX = "WebViewJavascriptBridge._handleMessageFromObjC(";
    /**
     * Class name of the login screen; a guarded action is recognised by the next started intent
     * pointing at it.
     */
    private static final String LOGIN = "com.calrezo.eabuyer.login.view.ui.LoginActivity";
    /**
     * Set by open, or directly by the helper test; the fragment and all toolbar checks go through
     * it.
     */
    private WebActivity activity;
    /**
     * The WebView inside BridgeWebView. Its shadow records loaded URLs, evaluated scripts and the
     * client the bridge installed.
     */
    private android.webkit.WebView page;
    /** What native code handed the page since it finished loading. */
    private final List<JSONObject> toPage = new ArrayList<>();

    /**
     * Runs before each test so every screen opened afterwards talks to the stub session and
     * router.
     */
    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
    }

    @After
    public void tearDown() {
        // Screens are closed while the session is still up; the session is stopped last.
        Screens.closeAll();
        StubSession.stop();
    }

    /**
     * Opens WebActivity with the given target_param and makes it the session's current screen. It
     * then reports the page as finished with its last loaded URL, so the bridge starts answering
     * queue requests without a real page load.
     */
    private void open(String targetParam) throws Exception {
        activity = Screens.open(WebActivity.class, new Intent().putExtra("target_param", targetParam)).get();
        StubSession.current(activity);
        page = ((BridgeWebView) ((RefreshWebLayout) activity.findViewById(R.id.v_refresh_layout)).getContentView()).getView();
        // The shadow WebView never loads anything, so onPageFinished is called by hand with the
        // URL the activity asked for.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Looks the fragment up by its class-name tag. It returns null if WebActivity has not added it
     * under that tag.
     */
    private WebFragment fragment() {
        return (WebFragment) activity.getSupportFragmentManager().findFragmentByTag(WebFragment.class.getName());
    }

    /** Collects the message native code just handed the page, if any. */
    private JSONObject seen(String before) throws Exception {
        // Only the last evaluated script is visible, so a message followed by another script
        // before this runs is lost.
        String script = shadowOf(page).getLastEvaluatedJavascript();
        // Returns null if nothing was evaluated, if the script is the same string as before, or if
        // it is not a bridge dispatch. A dispatch that repeats the previous one exactly is
        // therefore not seen.
        if (script == null || script.equals(before) || !script.startsWith(PREFIX)) return null;
        // For a script PREFIX + "\"{…}\");", dropping the prefix and the last two characters
        // leaves "\"{…}\"". The tokener decodes that into the string {…}, which is parsed as the
        // message.
        JSONObject m = new JSONObject((String) new JSONTokener(script.substring(PREFIX.length(), script.length() - 2)).nextValue());
        toPage.add(m);
        return m;
    }

    /** The page signals its queue, native fetches it; returns native's reply (or null). */
    private JSONObject page(String queue) throws Exception {
        // Snapshots the last script so the reply can be told apart from earlier traffic.
        ShadowWebView sw = shadowOf(page);
        String before = sw.getLastEvaluatedJavascript();
        // The page signals a waiting queue by navigating to this URL. The client intercepts it and
        // evaluates a script that fetches the queue.
        sw.getWebViewClient().shouldOverrideUrlLoading(page, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        // Answers that fetch with the queue as a JSON string literal, as a page would return it.
        // The bridge then dispatches each message to its handler.
        sw.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(queue));
        return seen(before);
    }

    /**
     * Wraps one handler call in a one-element queue with callbackId "cb", so direct replies come
     * back with responseId "cb". data is inserted as is and must already be valid JSON.
     */
    private JSONObject call(String handler, String data) throws Exception {
        return page("[{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"cb\"}]");
    }

    /** Runs a native step and returns what it then handed the page. */
    private JSONObject after(Runnable step) throws Exception {
        // The snapshot must be taken before the step runs, otherwise a message sent at once would
        // equal before and be ignored.
        String before = shadowOf(page).getLastEvaluatedJavascript();
        step.run();
        // A one-element array lets the polling lambda keep the message it found.
        JSONObject[] sent = new JSONObject[1];
        StubSession.waitFor(() -> (sent[0] = seen(before)) != null);
        return sent[0];
    }

    /**
     * Builds a logged-in user with the given token and a fixed nickname;
     * appInfoAnswersTheUserAndApp checks that nickname in the reply.
     */
    private static User user(String token) {
        User user = new User();
        user.setToken(token);
        UserInfo info = new UserInfo();
        info.setNickName("小明");
        user.setUserInfo(info);
        return user;
    }

    @Test
    public void helperOpensThePageWithHostTokenParamsAndAppName() throws Exception {
        // A plain activity stands in as the caller so its shadow shows which intent the helper
        // started.
        android.app.Activity caller = Screens.open(android.app.Activity.class).get();
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("shopId", "s1");
        BuyerH5PageHelper.INSTANCES.openWebPage(caller, new PageH5Request.Builder()
                .targetUrl("/life/assets/pages/coupon/index.html?x=1").paramsMap(params).build());
        // The helper only builds and starts the intent. The test then opens WebActivity with that
        // same intent to see the URL it loads.
        Intent web = shadowOf(caller).getNextStartedActivity();
        activity = Screens.open(WebActivity.class, web).get();
        page = ((BridgeWebView) ((RefreshWebLayout) activity.findViewById(R.id.v_refresh_layout)).getContentView()).getView();

        String loaded = shadowOf(page).getLastLoadedUrl();
        // The target path keeps its own query x=1, and the token is appended after it with &
        // rather than a second ?.
        assertTrue(loaded, loaded.startsWith(StubServer.baseUrl() + "/life/assets/pages/coupon/index.html?x=1&token="));
        assertEquals("s1", Uri.parse(loaded).getQueryParameter("shopId"));
        assertTrue(Uri.parse(loaded).getQueryParameter("appname").startsWith("EAYWD_BUYER_ANDROID_"));
        // The stub setup is expected to put the host in the idc environment, and the loaded URL
        // reports that in its env parameter.
        assertEquals("idc", Uri.parse(loaded).getQueryParameter("env"));
    }

    @Test
    public void needAtAddsTheUsersAccessTokenOnlyWhenLoggedIn() throws Exception {
        // With nobody logged in, needat=1 must not add an accessToken parameter.
        open("{\"externalUrl\":\"http://h5.test/p.html?needat=1\"}");
        assertNull(Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("accessToken"));

        // Registers and logs in through the stub server so the session has a real access token to
        // add.
        LoginCenter.INSTANCE.onLoginFinish(user(StubSession.registerAndLogIn("13800000071", "e14fcd72fc01736928c70c08a0328de5")));
        open("{\"externalUrl\":\"http://h5.test/p.html?needat=1\"}");
        // The URL carrying the token may be loaded after open returns, so the test polls for it.
        StubSession.waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("accessToken="));
        // The stub server issues tokens that start with stub-.
        assertTrue(Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("accessToken").startsWith("stub-"));
    }

    @Test
    public void pageOpensANativePageAndLoginGuardsItsOne() throws Exception {
        open("{\"url\":\"/x.html\"}");
        // A forward code opens the native page registered for it; route 20606 opens the shopping
        // cart without a login.
        call("pageHandler", "{\"apiName\":\"forward\",\"params\":{\"tm\":\"20606\",\"tp\":\"{}\"}}");
        assertEquals("com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity",
                AccountScreens.nextStarted(activity).getComponent().getClassName());

        // Nobody is logged in during this test, so route 20603 sends the user to the login screen
        // instead.
        call("pageHandler", "{\"apiName\":\"forward\",\"params\":{\"tm\":\"20603\",\"tp\":\"{}\"}}");
        assertEquals(LOGIN, AccountScreens.nextStarted(activity).getComponent().getClassName());

        // An unknown route only shows a toast and must start no screen at all.
        call("pageHandler", "{\"apiName\":\"forward\",\"params\":{\"tm\":\"99999\",\"tp\":\"{}\"}}");
        assertEquals("pushMsgForwardBuilder无法找到指定页面", AccountScreens.toast());
        assertTrue(AccountScreens.nothingStarted(activity));
    }

    @Test
    public void toastAndDialogButtonAnswerThePage() throws Exception {
        open("{\"url\":\"/x.html\"}");
        call("uiHandler", "{\"apiName\":\"toast\",\"params\":{\"msgContent\":\"领取成功\"}}");
        assertEquals("领取成功", AccountScreens.toast());

        // Two buttons are given. The first has an empty callback, and the second names onOk for
        // the page.
        call("uiHandler", "{\"apiName\":\"dialog\",\"params\":{\"msgTitle\":\"提示\",\"msgContent\":\"去结算?\","
                + "\"dialogStyle\":{\"button\":[{\"text\":\"取消\",\"callback\":\"\"},{\"text\":\"好的\",\"callback\":\"onOk\"}]}}}");
        // The second button is shown in the dialog's right slot.
        android.view.View right = AccountScreens.overlay(activity, R.id.right);
        assertEquals("好的", ((android.widget.TextView) right).getText().toString());
        // Clicking it makes native code call the page handler named in that button's callback.
        JSONObject sent = after(() -> ShadowView.clickOn(right));
        assertEquals("onOk", sent.getString("handlerName"));
    }

    @Test
    public void loginFromThePageAnswersTheTokenAndLogoutClearsIt() throws Exception {
        open("{\"url\":\"/x.html\"}");
        // The call only opens the login screen; the page gets no answer until a login finishes.
        call("loginHandler", "{\"apiName\":\"userLogin\",\"params\":{\"name\":\"onLogin\"}}");
        assertEquals(LOGIN, AccountScreens.nextStarted(activity).getComponent().getClassName());
        // The finished login is sent to the page through the handler named by params.name, and it
        // carries the new token.
        JSONObject sent = after(() -> LoginCenter.INSTANCE.onLoginFinish(user("t-web")));
        assertEquals("onLogin", sent.getString("handlerName"));
        assertEquals("t-web", sent.getJSONObject("data").getJSONObject("params").getString("token"));

        // Logout opens the main screen and clears both the login state and the stored token.
        call("loginHandler", "{\"apiName\":\"userLogout\",\"params\":{}}");
        assertEquals("com.calrezo.eabuyer.main.view.ui.activity.MainActivity",
                AccountScreens.nextStarted(activity).getComponent().getClassName());
        assertFalse(LoginCenter.INSTANCE.hasLogin());
        assertEquals("", LocalInfoControlCenter.INSTANCES.getToken());
    }

    @Test
    public void appInfoAnswersTheUserAndApp() throws Exception {
        LoginCenter.INSTANCE.onLoginFinish(user("t-info"));
        open("{\"url\":\"/x.html\"}");
        // A direct reply to the call, not a new handler call, so it is matched by responseId to
        // callbackId "cb".
        JSONObject reply = call("appinfoHandler", "{\"apiName\":\"getUserInfo\"}");
        assertEquals("cb", reply.getString("responseId"));
        // The user's token and nickname and the app name are nested under responseData.data.
        JSONObject data = reply.getJSONObject("responseData").getJSONObject("data");
        assertEquals("t-info", data.getString("token"));
        assertEquals("小明", data.getString("name"));
        assertTrue(data.getString("appname").startsWith("EAYWD_BUYER_ANDROID_"));
    }

    @Test
    public void postedNotificationReachesTheObservingPage() throws Exception {
        open("{\"url\":\"/x.html\"}");
        // Registers onCart as the page handler for the name cartChanged.
        call("notificationCenterHandler", "{\"apiName\":\"addObserver\",\"params\":{\"name\":\"cartChanged\",\"callbackHandlerName\":\"onCart\"}}");
        // userInfo travels as a JSON string. The observer receives it parsed, so count arrives as
        // the number 2 in params.
        JSONObject sent = call("notificationCenterHandler",
                "{\"apiName\":\"postNotification\",\"params\":{\"name\":\"cartChanged\",\"userInfo\":\"{\\\"count\\\":2}\"}}");
        assertEquals("onCart", sent.getString("handlerName"));
        assertEquals(2, sent.getJSONObject("data").getJSONObject("params").getInt("count"));

        call("notificationCenterHandler", "{\"apiName\":\"removeObserver\",\"params\":{\"name\":\"cartChanged\"}}");
        // With the observer removed, posting sends nothing to the page, so page() finds no new
        // script and returns null.
        assertNull(call("notificationCenterHandler", "{\"apiName\":\"postNotification\",\"params\":{\"name\":\"cartChanged\"}}"));
    }

    @Test
    public void removingOneObservedNameKeepsTheOthersAndLaterOnes() throws Exception {
        open("{\"url\":\"/x.html\"}");
        call("notificationCenterHandler", "{\"apiName\":\"addObserver\",\"params\":{\"name\":\"cartChanged\",\"callbackHandlerName\":\"onCart\"}}");
        call("notificationCenterHandler", "{\"apiName\":\"addObserver\",\"params\":{\"name\":\"msgChanged\",\"callbackHandlerName\":\"onMsg\"}}");
        // Removing msgChanged must leave the cartChanged observer in place.
        call("notificationCenterHandler", "{\"apiName\":\"removeObserver\",\"params\":{\"name\":\"msgChanged\"}}");
        assertEquals("onCart", call("notificationCenterHandler", "{\"apiName\":\"postNotification\",\"params\":{\"name\":\"cartChanged\"}}").getString("handlerName"));

        // Removing a name and adding it again must work: a new observer for the same name still
        // receives posts.
        call("notificationCenterHandler", "{\"apiName\":\"removeObserver\",\"params\":{\"name\":\"cartChanged\"}}");
        call("notificationCenterHandler", "{\"apiName\":\"addObserver\",\"params\":{\"name\":\"cartChanged\",\"callbackHandlerName\":\"onCart\"}}");
        assertEquals("onCart", call("notificationCenterHandler", "{\"apiName\":\"postNotification\",\"params\":{\"name\":\"cartChanged\"}}").getString("handlerName"));
    }

    @Test
    public void loadMoreAsksThePageUntilItsLastPage() throws Exception {
        open("{\"url\":\"/x.html\"}");
        // Refresh type 2 with isShowToast 1 lets the page answer load-more requests and shows a
        // toast when no more pages are left.
        call("controlRefreshHandler", "{\"apiName\":\"setRefreshType\",\"params\":{\"refreshType\":2,\"isShowToast\":1}}");
        final boolean[] more = new boolean[1];
        // onLoadMore asks the page for the next page and reports true while more may come.
        JSONObject ask = after(() -> more[0] = fragment().onLoadMore());
        assertTrue(more[0]);
        assertEquals("refreshLoadingHandler", ask.getString("handlerName"));
        // The request carries state "2" in its params.
        assertEquals("2", ask.getJSONObject("data").getJSONObject("params").getString("state"));

        // The page answers the request by its callbackId with isLastPage 1. After that onLoadMore
        // returns false and shows the last-page toast.
        page("[{\"responseId\":" + JSONObject.quote(ask.getString("callbackId")) + ",\"responseData\":{\"state\":0,\"data\":{\"isLastPage\":1}}}]");
        assertFalse(fragment().onLoadMore());
        assertEquals("已经是最后一页了", AccountScreens.toast());
    }

    @Test
    public void topBarItemCallsThePageAndHistoryGoClosesTheScreen() throws Exception {
        open("{\"url\":\"/x.html\"}");
        // Puts the text into the toolbar's right item and ties taps on it to the page handler
        // onShareTap.
        call("topbarHandler", "{\"apiName\":\"right\",\"params\":{\"text\":\"分享\",\"callhandler\":\"onShareTap\"}}");
        // The toolbar model may be updated after the call returns, so the test polls for the new
        // text.
        StubSession.waitFor(() -> "分享".equals(activity.mToolBarBaseViewModel.getToolBarRightViewModel().getContent()));
        assertEquals("分享", activity.mToolBarBaseViewModel.getToolBarRightViewModel().getContent());
        // A tap on the right toolbar item is passed on to the handler the page named.
        JSONObject sent = after(() -> activity.onRightToolBarViewClick(null));
        assertEquals("onShareTap", sent.getString("handlerName"));

        // Going back with type native finishes the screen instead of stepping back in the page
        // history.
        call("historygoHandler", "{\"apiName\":\"back\",\"params\":{\"type\":\"native\"}}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void topBarCartIconShowsTheCartCountAndOpensTheCart() throws Exception {
        LoginCenter.INSTANCE.onLoginFinish(user(StubSession.registerAndLogIn("13800000073", "e14fcd72fc01736928c70c08a0328de5")));
        // Puts an amount of 3 into the cart on the stub server before the page opens.
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-s", "amount", "3", "action", "4");
        // Marks the cart count stale so the icon fetches it again rather than keeping a count it
        // already had.
        MsgNumUtils.setNeedRefresh(true);
        open("{\"url\":\"/x.html\"}");
        // The icon value shoppingCar puts a cart icon view into the toolbar's custom area.
        call("topbarHandler", "{\"apiName\":\"right\",\"params\":{\"icon\":\"shoppingCar\"}}");
        StubSession.waitFor(() -> ((android.view.ViewGroup) activity.findViewById(R.id.rl_right_tool_bar_custom_area)).getChildCount() > 0);
        final ShopCartIconView icon = (ShopCartIconView) ((android.view.ViewGroup) activity.findViewById(R.id.rl_right_tool_bar_custom_area)).getChildAt(0);
        // The count arrives later, so the test waits until a badge inside the icon is visible.
        StubSession.waitFor(() -> badge(icon) != null && badge(icon).getVisibility() == android.view.View.VISIBLE);
        assertEquals("3", badge(icon).getText().toString());

        // Tapping the icon opens the shopping cart screen.
        ShadowView.clickOn(icon);
        assertEquals("com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity",
                AccountScreens.nextStarted(activity).getComponent().getClassName());
    }

    /**
     * Depth-first search of the view tree. It returns the first BadgeView it meets, or null if the
     * tree holds none.
     */
    private static BadgeView badge(android.view.View v) {
        if (v instanceof BadgeView) return (BadgeView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                BadgeView b = badge(((android.view.ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void pageSharesAndCopiedLinkCarriesTheShareChannel() throws Exception {
        open("{\"url\":\"/x.html\"}");
        // Opens the share panel for a link that already has a query string.
        call("uiHandler", "{\"apiName\":\"share\",\"params\":{\"title\":\"好店\",\"text\":\"来看看\",\"titleUrl\":\"http://h5.test/shop.html?id=7\"}}");
        ShadowView.clickOn(AccountScreens.overlay(activity, R.id.copyurl));
        // Lets any delayed work from the copy action run before the clipboard is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The share parameters are appended with & after the link's own id=7. Channel 0, OS 2, app
        // type 2 and sub-channel 8 are the values this build sends.
        assertEquals("http://h5.test/shop.html?id=7&shareChannelId=0&shareOs=2&shareAppType=2&shareSubChannelId=8",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", AccountScreens.toast());
    }

    @Test
    public void pageSharesWithoutALinkAndCopyingDoesNotCrash() throws Exception {
        open("{\"url\":\"/x.html\"}");
        // Sharing without titleUrl still opens the panel; copying then must still end in the
        // copied toast.
        call("uiHandler", "{\"apiName\":\"share\",\"params\":{\"title\":\"好店\",\"text\":\"来看看\"}}");
        ShadowView.clickOn(AccountScreens.overlay(activity, R.id.copyurl));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("已复制到剪切板", AccountScreens.toast());
    }

    @Test
    public void failedLoadShowsTheServerErrorPageAndReloadTriesAgain() throws Exception {
        open("{\"url\":\"/x.html\"}");
        String first = shadowOf(page).getLastLoadedUrl();
        // Error code -2 is reported for the loaded URL, which replaces the page with the error
        // view and its reload button.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "down", first);
        android.view.View reload = activity.findViewById(R.id.btn_reload);
        assertEquals("重新加载", ((android.widget.TextView) reload).getText().toString());

        ShadowView.clickOn(reload);
        // Reloading removes the error view again and loads the page once more, with a token added.
        assertNull(activity.findViewById(R.id.btn_reload));
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(StubServer.baseUrl() + "/x.html?token="));
    }

    @Test
    public void cartCountPromptRefusesZeroAndAnswersTheCount() throws Exception {
        open("{\"url\":\"/x.html\"}");
        // Opens the count prompt. Its answer goes back as the direct reply to this call.
        call("uiHandler", "{\"apiName\":\"qyShoppingCartDialog\",\"params\":{}}");
        android.widget.EditText number = (android.widget.EditText) AccountScreens.overlay(activity, R.id.number);
        // A count of 0 is refused. Only a toast is shown and no script is evaluated, so the last
        // script stays the same.
        number.setText("0");
        String before = shadowOf(page).getLastEvaluatedJavascript();
        ShadowView.clickOn(activity.getWindow().getDecorView().findViewById(R.id.ok));
        assertEquals("商品数量必须大于0", AccountScreens.toast());
        assertEquals(before, shadowOf(page).getLastEvaluatedJavascript());

        number.setText("3");
        // A count of 3 is sent back as the string "3" in responseData, under responseId "cb".
        JSONObject reply = after(() -> ShadowView.clickOn(activity.getWindow().getDecorView().findViewById(R.id.ok)));
        assertEquals("cb", reply.getString("responseId"));
        assertEquals("3", reply.getJSONObject("responseData").getString("count"));
    }

    @Test
    public void claimingAllOfAShopsCouponsTellsThePage() throws Exception {
        // Claiming coupons needs a logged-in user on the stub server.
        LoginCenter.INSTANCE.onLoginFinish(user(StubSession.registerAndLogIn("13800000074", "e14fcd72fc01736928c70c08a0328de5")));
        open("{\"url\":\"/x.html\"}");
        // One coupon c1 for shop s1. couponState "2" is the value expected back as flag, and
        // onClaim receives the result.
        call("uiHandler", "{\"apiName\":\"showNearbyCouponDialog\",\"params\":{\"shopId\":\"s1\",\"shopName\":\"一号店\","
                + "\"couponState\":\"2\",\"callbackHandlerName\":\"onClaim\",\"couponList\":[{\"couponId\":\"c1\",\"couponName\":\"满50减5\"}]}}");
        StubSession.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        final android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(AccountScreens.clickText(sheet.getWindow().getDecorView(), "一键领取"));
        // After claiming everything, the stub server lists c1 among the user's available coupons.
        StubSession.waitFor(() -> "领取成功".equals(AccountScreens.toast()));
        assertTrue(StubSession.post("/buyer/platformcoupon/getplatformcouponlistbygoods.do").getJSONArray("availableList").toString().contains("\"c1\""));

        // The page is told about the claim only when the sheet is closed, through onClaim, with
        // the flag and shop id.
        JSONObject sent = after(() -> ShadowView.clickOn(sheet.findViewById(R.id.iv_close)));
        assertEquals("onClaim", sent.getString("handlerName"));
        JSONObject claimed = sent.getJSONObject("data").getJSONObject("params");
        assertEquals("2", claimed.getString("flag"));
        assertEquals("s1", claimed.getString("shopId"));
    }

    @Test
    public void timePickerHandsThePickedMomentBackInThePagesFormat() throws Exception {
        open("{\"url\":\"/x.html\"}");
        // The given dateTime sets the picker's start value; serializeName is handed back unchanged
        // so the page knows which field to fill.
        call("uiHandler", "{\"apiName\":\"timePicker\",\"params\":{\"serializeName\":\"startTime\",\"dateTime\":\"20261216083005\"}}");
        StubSession.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        final android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming without changing anything returns the same moment in the same compact digit
        // format.
        JSONObject sent = after(() -> AccountScreens.clickText(sheet.getWindow().getDecorView(), "确定"));
        assertEquals("timePickerJavascriptHandler", sent.getString("handlerName"));
        assertEquals("startTime", sent.getJSONObject("data").getString("serializeName"));
        assertEquals("20261216083005", sent.getJSONObject("data").getString("dateTime"));
    }

    @Test
    public void pageImagesAreCachedOnDiskAfterTheFirstLoad() throws Exception {
        // A device with free space on its storage; the launcher sets up the page cache.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Registers free blocks on external storage so the cache can be set up there.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // Opening the launcher screen sets up the page cache before the web screen opens.
        Screens.open(com.calrezo.buyer.MainActivity.class);
        open("{\"url\":\"/x.html\"}");
        final android.webkit.WebResourceRequest image = new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(StubServer.baseUrl() + "/img/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        // The first request finds no cached copy, so the WebView fetches it over the network and
        // the cache fills in the background.
        assertNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page, image));
        // Polls until the interceptor can serve the image from disk.
        StubSession.waitFor(() -> shadowOf(page).getWebViewClient().shouldInterceptRequest(page, image) != null);
        android.webkit.WebResourceResponse cached = shadowOf(page).getWebViewClient().shouldInterceptRequest(page, image);
        assertEquals("image/png", cached.getMimeType());
        byte[] head = new byte[4];
        assertEquals(4, cached.getData().read(head));
        // The first four bytes match the PNG file signature, so real image data was stored and not
        // an error page.
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
    }

    @Test
    public void dataEndingInJsonIsNotServedFromThePageCache() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        Screens.open(com.calrezo.buyer.MainActivity.class);
        open("{\"url\":\"/x.html\"}");
        final android.webkit.WebResourceRequest data = get("/img/list.json");
        final android.webkit.WebResourceRequest image = get("/img/logo.png");
        // A path ending in .json is passed to the network both before and after the cache has
        // filled.
        assertNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page, data));
        assertNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page, image));
        // The image being served proves the cache is working by the time the JSON request is
        // checked again.
        StubSession.waitFor(() -> shadowOf(page).getWebViewClient().shouldInterceptRequest(page, image) != null);
        assertNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page, data));
    }

    /**
     * Builds a GET subresource request for a path on the stub server, with no gesture, no redirect
     * and no headers.
     */
    private static android.webkit.WebResourceRequest get(final String path) {
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(StubServer.baseUrl() + path); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    @Test
    public void pagePaysThroughTheAppsPayCentreAndHearsTheOutcome() throws Exception {
        open("{\"url\":\"/x.html\"}");
        // The nobalance payment opens the app's pay centre dialog. onPaid will receive the outcome
        // together with callbackstr.
        call("paymentHandler", "{\"apiName\":\"nobalance\",\"params\":{\"tradeNo\":\"T1\",\"callhandler\":\"onPaid\",\"callbackstr\":\"order-1\"}}");
        StubSession.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // Posting a pay-centre callback with state 0 on the default EventBus stands in for a
        // finished payment. The container passes it on to the page.
        JSONObject sent = after(() -> org.greenrobot.eventbus.EventBus.getDefault().post(new WebPayCenter.Callback(0)));
        assertEquals("onPaid", sent.getString("handlerName"));
        JSONObject outcome = sent.getJSONObject("data").getJSONObject("params");
        assertEquals(0, outcome.getInt("state"));
        assertEquals("order-1", outcome.getJSONObject("data").getString("callbackstr"));
    }

    @Test
    public void pageEventGoesToTheClickLog() throws Exception {
        open("{\"url\":\"/x.html\"}");
        // A log entry with an event id and attributes is accepted and answered with state 0.
        assertEquals(0, call("uploadLogHandler", "{\"apiName\":\"log\",\"params\":{\"eventId\":\"100060\",\"attrMap\":{\"goodsid\":\"901\"}}}")
                .getJSONObject("responseData").getInt("state"));
        // Empty params are refused and answered with state -1.
        assertEquals(-1, call("uploadLogHandler", "{\"apiName\":\"log\",\"params\":{}}").getJSONObject("responseData").getInt("state"));
    }
}
