/*
 * Robolectric test of the profile screen. Setup registers on the stub server and logs in a User
 * with that token, phone number, nickname and sex "1"; each test then opens the activity and works
 * a dialog. The sex test checks the profile rows, picks the female option and reads the sex back
 * from rlogin.do. The birthday test sets the year on the date sheet's first NumberPicker, found by
 * firstWheel, and confirms through pickYear.
 */
package com.calrezo.eabuyer.persondata.view.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The profile shows the logged-in user and its rows; a sex picked in the sex dialog is saved on the
 * server and shown. A birthday after today is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        User user = new User();
        user.setToken(StubSession.registerAndLogIn("13800000041", "e14fcd72fc01736928c70c08a0328de5"));
        user.setLoginPhone("13800000041");
        UserInfo info = new UserInfo();
        info.setNickName("小明的家");
        info.setSex("1");
        user.setUserInfo(info);
        LoginCenter.INSTANCE.onLoginFinish(user);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void savesTheChosenSex() throws Exception {
        final PersonalDataActivity activity = Screens.open(PersonalDataActivity.class).get();
        StubSession.current(activity);
        View root = activity.getWindow().getDecorView();
        // Every word must appear in the view tree, and the word is the assertion message, so a
        // failure names the missing row; 男 is shown for sex "1".
        for (String word : new String[]{"小明的家", "男", "绑定实体店", "账号与安全", "实名认证"}) assertTrue(word, Views.shows(root, word));

        ShadowView.clickOn(activity.findViewById(R.id.ll_sex));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.sex_dialog_femail_rb)).setChecked(true);
        ShadowView.clickOn(dialog.findViewById(R.id.sex_dialog_makesure_tv));

        // The row must change to 女, and the server must then store sex "2".
        StubSession.waitFor(() -> Views.shows(root, "女"));
        assertEquals("2", StubSession.post("/buyer/user/rlogin.do").getString("sex"));
    }

    /** The first wheel (the year) of the picker sheet. */
    private static NumberPicker firstWheel(View root) {
        // Searches depth first with children in index order, so it returns the first picker in
        // layout order, or null when the tree has none.
        if (root instanceof NumberPicker) return (NumberPicker) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Sets only the first wheel and leaves the others as the sheet shows them, then taps the view
     * whose text is 确定; throws if the latest dialog holds no picker.
     */
    private static void pickYear(int year) {
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        firstWheel(sheet).setValue(year);
        AccountScreens.clickText(sheet, "确定");
    }

    @Test
    public void refusesABirthdayAfterToday() throws Exception {
        final PersonalDataActivity activity = Screens.open(PersonalDataActivity.class).get();
        StubSession.current(activity);
        // Next year is after today whatever the current month and day, so thisYear + 1 is always
        // refused.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);

        ShadowView.clickOn(activity.findViewById(R.id.ll_birth));
        pickYear(thisYear + 1);
        assertEquals("生日不能设置在今天之后", AccountScreens.toast());
        // Lets 200 ms of session time pass so a save request would have landed if one had been
        // sent; the birthday must still be empty.
        StubSession.idleFor(200);
        assertEquals("", StubSession.post("/buyer/user/rlogin.do").getString("birthday"));

        ShadowView.clickOn(activity.findViewById(R.id.ll_birth));
        pickYear(1990);
        // A past year is accepted, and only the year prefix is checked because month and day keep
        // the sheet's values.
        StubSession.waitFor(() -> StubSession.post("/buyer/user/rlogin.do").getString("birthday").startsWith("1990-"));
    }
}
