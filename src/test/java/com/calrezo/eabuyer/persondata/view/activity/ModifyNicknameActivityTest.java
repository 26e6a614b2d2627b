/*
 * Robolectric test of the nickname screen. Setup registers and logs in on the stub server, puts
 * the returned token into a local User with an old nickname, hands it to LoginCenter and opens the
 * activity. save types a name and taps save, and latestToast reads the most recent toast's text.
 * One test follows an accepted name to the server; the other checks three refusals shown without
 * any wait.
 */
package com.calrezo.eabuyer.persondata.view.activity;

import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A new nickname passes the length, space and sensitive-word rules (asset minganci.txt),
 * is saved on the server and replaces the logged-in user's nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyNicknameActivityTest {

    private ModifyNicknameActivity activity;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        // The returned token goes into the User, so the save is made for this registered account.
        String token = StubSession.registerAndLogIn("13800000002", "e14fcd72fc01736928c70c08a0328de5");
        User user = new User();
        user.setToken(token);
        UserInfo info = new UserInfo();
        info.setNickName("旧昵称1");
        user.setUserInfo(info);
        LoginCenter.INSTANCE.onLoginFinish(user);
        activity = Screens.open(ModifyNicknameActivity.class).get();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    private void save(String nickname) {
        ((TextView) activity.findViewById(R.id.nickname_clear_et)).setText(nickname);
        ShadowView.clickOn(activity.findViewById(R.id.save_btn));
    }

    /**
     * Reads the message TextView inside the latest toast's custom view from the base framework
     * layout, trimmed; if no toast has been shown, getLatestToast returns null and this throws.
     */
    private static String latestToast() {
        TextView message = (TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.cyvirel.baseframework.R.id.message);
        return message.getText().toString().trim();
    }

    @Test
    public void savesAnAcceptedNickname() throws Exception {
        // The field is prefilled from the logged-in user's nickname.
        assertEquals("旧昵称1", ((TextView) activity.findViewById(R.id.nickname_clear_et)).getText().toString());
        save("小明的新家");
        StubSession.waitFor(() -> activity.isFinishing());
        assertEquals("小明的新家", LoginCenter.INSTANCE.getUser().getUserInfo().getNickName());
        // rlogin.do returns the server's copy of the user, so this shows the save reached the
        // server and not just LoginCenter.
        assertEquals("小明的新家", StubSession.post("/buyer/user/rlogin.do").optString("nickName"));
    }

    @Test
    public void refusesShortSpacedOrSensitiveNames() {
        // Two characters is below the 4-character minimum, the second name has an inner space, and
        // the third contains a word from the sensitive list.
        save("小明");
        assertEquals("用户名不能少于4个字符", latestToast());
        save("小明 的家");
        assertEquals("用户名不能包含空格", latestToast());
        save("我是管理员哦");
        assertEquals("包含敏感词，请重新输入", latestToast());
        assertFalse(activity.isFinishing());
    }
}
