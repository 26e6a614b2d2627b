/*
 * Checks the account page of a logged-in user against the local BuyerServer. Setup logs in, posts
 * the user's home data from /buyer/user/myhome.do as a sticky UserInfo on EventBus, and opens
 * MyAccountFragment in a ContentActivity. Tests click rows that push sub-pages (nickname,
 * password, province, city and district lists) or open dialogs. They then check the screen, the
 * sticky UserInfo and the server, the last through me(), which re-reads myhome.do with the same
 * token. top() idles the main looper before reading the fragment stack, so pending transactions
 * and posted UI work have run.
 */
package com.calrezo.buyer.personal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.personal.model.UserInfo;
import com.calrezo.eabuyer.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.Calendar;

import de.greenrobot.event.EventBus;

/** My profile (nickname, sex, birthday, region) through /buyer/user/modifyprofiles.do; change my password. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountFragmentTest {

    /**
     * Session token from setup; me() uses it, and the failed password change expects it unchanged
     * in preferences.
     */
    private String token;
    /**
     * Activity whose fragment stack top() reads; pickMySexBeforeTheProfileHasCome replaces it with
     * a second page.
     */
    private ContentActivity page;

    @Before
    public void myAccountPage() throws Exception {
        BuyerServer.start();
        token = BuyerServer.login("13800000046");
        // as the personal tab keeps it after /buyer/user/myhome.do
        EventBus.getDefault().postSticky(JsonUtils.parseJson(
                BuyerServer.post("/buyer/user/myhome.do", token).getJSONObject("data").toString(), UserInfo.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", MyAccountFragment.class.getName());
        page = Screens.open(ContentActivity.class, intent).get();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private BaseFragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the last fragment on the stack is the page the user currently sees.
        return page.getLastFragmentFromStack();
    }

    private View view(int id) {
        // Looks ids up only in the top fragment's view, so views with the same id in fragments
        // lower on the stack are not matched.
        return top().getView().findViewById(id);
    }

    /**
     * A fresh read from the server, so each assertion sees what was actually saved rather than the
     * page's copy.
     */
    private JSONObject me() throws Exception {
        return BuyerServer.post("/buyer/user/myhome.do", token).getJSONObject("data");
    }

    @Test
    public void changeNicknameAndBirthday() throws Exception {
        ShadowView.clickOn(view(R.id.nick_name_relative));
        // The nickname row pushes ChangeNickNameFragment onto the same activity's stack.
        assertTrue(top() instanceof ChangeNickNameFragment);
        ((EditText) view(R.id.nickname_cet)).setText("小明同学");
        ShadowView.clickOn(view(R.id.make_sure_tv));
        // A saved nickname updates the sticky UserInfo as well as the server, so other pages
        // reading that event see it too.
        assertTrue(BuyerServer.waitFor(() -> "小明同学".equals(EventBus.getDefault().getStickyEvent(UserInfo.class).getNickName())));
        assertEquals("小明同学", me().optString("nickName"));
        // Runs main-looper work scheduled within the next second, so the account page is back on
        // top before top() is cast to MyAccountFragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MyAccountFragment account = (MyAccountFragment) top();
        // the date picker hands back 5 January 1990 (months count from 0)
        account.onDateSet(null, 1990, 0, 5);
        // The page shows the date with a zero-padded month and day: month index 0 becomes 01 and
        // day 5 becomes 05, while the server stores 1990-01-05.
        assertTrue(BuyerServer.waitFor(() -> "1990年01月05日".equals(((TextView) view(R.id.birthday_tv)).getText().toString())));
        assertEquals("1990-01-05", me().optString("birthday"));
    }

    @Test
    public void pickMySexInTheDialog() throws Exception {
        ShadowView.clickOn(view(R.id.sex_relative));
        // The sex picker is a plain Dialog, taken as the latest one shown.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // the buyer changes their mind before confirming: 男, then 女, then 男 again
        ShadowView.clickOn(dialog.findViewById(R.id.male_rb));
        ShadowView.clickOn(dialog.findViewById(R.id.female_rb));
        // Only the last radio button clicked before confirming counts, here 男.
        ShadowView.clickOn(dialog.findViewById(R.id.male_rb));
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.confirm)).getText().toString());
        ShadowView.clickOn(dialog.findViewById(R.id.confirm));
        assertTrue(BuyerServer.waitFor(() -> "男".equals(((TextView) view(R.id.sex_tv)).getText().toString())));
        // The server and the sticky UserInfo keep sex as a code: "1" for 男 here, "2" for 女 in the
        // next test.
        assertEquals("1", me().optString("sex"));
        assertEquals("1", EventBus.getDefault().getStickyEvent(UserInfo.class).getSex());
    }

    /** Opened before any profile has come (no sticky one, as straight after logging in): the sex is still set. */
    @Test
    public void pickMySexBeforeTheProfileHasCome() throws Exception {
        // Removing the sticky profile before opening a second page gives a page with no profile;
        // page is reassigned so top() and view() read the new activity.
        EventBus.getDefault().removeStickyEvent(UserInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", MyAccountFragment.class.getName());
        page = Screens.open(ContentActivity.class, intent).get();
        ShadowView.clickOn(view(R.id.sex_relative));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ShadowView.clickOn(dialog.findViewById(R.id.female_rb));
        ShadowView.clickOn(dialog.findViewById(R.id.confirm));
        assertTrue(BuyerServer.waitFor(() -> "女".equals(((TextView) view(R.id.sex_tv)).getText().toString())));
        assertEquals("2", me().optString("sex"));
    }

    @Test
    public void aBirthdayAfterTodayIsRefused() throws Exception {
        Calendar next = Calendar.getInstance();
        // Tomorrow's date. Calendar.MONTH is already counted from 0 like onDateSet's month, so the
        // fields pass through unchanged.
        next.add(Calendar.DAY_OF_MONTH, 1);
        ((MyAccountFragment) top()).onDateSet(null, next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        // The refusal is a toast, and no request changes the birthday, which stays empty on the
        // server.
        assertEquals("生日不能设置在今天之后", BuyerServer.toast());
        assertEquals("", me().optString("birthday"));
    }

    @Test
    public void changeMyPasswordThenLogInAgain() throws Exception {
        ShadowView.clickOn(view(R.id.change_pwd_relative));
        assertTrue(top() instanceof ChangePwdFragment);
        ((EditText) view(R.id.pwd_old_cet)).setText("abc123");
        ((EditText) view(R.id.pwd_cet)).setText("xyz789");
        ((EditText) view(R.id.pwd2_cet)).setText("xyz789");
        ShadowView.clickOn(view(R.id.make_sure_tv));
        // A successful change clears the saved token, ending the session.
        assertTrue(BuyerServer.waitFor(() -> SharePreferenceUtils.getString(page, "token").isEmpty()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The login page is pushed onto the same stack once the delayed work has run.
        assertTrue(top() instanceof LoginFragment);
        // Logging in with the MD5 of the new password gives state 0, so the server stored the new
        // password.
        assertEquals(0, BuyerServer.post("/buyer/user/login.do", null, "phone", "13800000046", "pwd", StringUtils.MD5("xyz789")).getInt("state"));
    }

    @Test
    public void aWrongOldPasswordKeepsMeLoggedIn() throws Exception {
        ShadowView.clickOn(view(R.id.change_pwd_relative));
        ((EditText) view(R.id.pwd_old_cet)).setText("bad999");
        ((EditText) view(R.id.pwd_cet)).setText("xyz789");
        ((EditText) view(R.id.pwd2_cet)).setText("xyz789");
        ShadowView.clickOn(view(R.id.make_sure_tv));
        assertTrue(BuyerServer.waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("原密码错误", String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // A wrong old password leaves the session: the token in preferences is the one from setup,
        // and the page stays on ChangePwdFragment.
        assertEquals(token, SharePreferenceUtils.getString(page, "token"));
        assertTrue(top() instanceof ChangePwdFragment);
    }

    private void pick(int row) {
        // The list belongs to whichever page is on top, so each pick works on the current level:
        // province, then city, then district.
        android.widget.ListView list = (android.widget.ListView) view(R.id.listview);
        // Builds the row's view from the adapter and passes the row as both position and id, as a
        // tap on that row would.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void pickMyRegionFromTheProvinceCityDistrictLists() throws Exception {
        ShadowView.clickOn(view(R.id.district_relative));
        pick(1); // 浙江
        pick(0); // 杭州市
        pick(1); // 西湖区
        assertTrue(BuyerServer.waitFor(() -> "西湖区".equals(EventBus.getDefault().getStickyEvent(UserInfo.class).getDistrictName())));
        // The server keeps the district as a code, 330106, while the sticky UserInfo keeps its
        // name.
        assertEquals("330106", me().optString("district"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the district is chosen and the delayed work has run, the region pages are gone and
        // the account page is on top again.
        assertTrue(top() instanceof MyAccountFragment);
    }
}
