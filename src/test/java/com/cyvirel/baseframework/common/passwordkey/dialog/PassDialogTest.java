/*
 * Drives the password keyboard through Robolectric. The first test clicks digit keys in a
 * PassDialog and checks that they land in whichever GridPasswordView has focus. It also checks
 * that the listener hears each change and one max-length event, and that the delete key trims the
 * last digit. The second test builds a KeyBoard against a placeholder view and checks that the
 * keyboard ends up in the placeholder's slot. Keys are found by their visible text through the key
 * helper.
 */
package com.cyvirel.baseframework.common.passwordkey.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.LinearLayout;

import com.calrezo.eabuyer.Screens;
import com.cyvirel.baseframework.common.passwordkey.interfaces.KeyListener;
import com.cyvirel.baseframework.common.passwordkey.interfaces.OnDialogPasswordChangedListener;
import com.cyvirel.baseframework.common.passwordkey.view.GridPasswordView;
import com.cyvirel.baseframework.common.passwordkey.view.KeyBoard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class PassDialogTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Depth-first search from root for the first TextView whose text equals text exactly, checking
     * a node before its children and children in index order; returns null when nothing matches.
     */
    private static TextView key(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = key(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void keysTypeIntoTheFocusedBoxUpToSixDigits() {
        Activity activity = Screens.open(Activity.class).get();
        GridPasswordView first = new GridPasswordView(activity);
        GridPasswordView second = new GridPasswordView(activity);
        final List<String> changes = new ArrayList<>();
        final List<String> full = new ArrayList<>();
        PassDialog dialog = new PassDialog(activity, false);
        dialog.setOnDialogPasswordChangedListener(new OnDialogPasswordChangedListener() {
            @Override
            public void onChanged(String pwd) {
                changes.add(pwd);
            }

            @Override
            public void onMaxLength(String pwd) {
                full.add(pwd);
            }
        });
        dialog.setFocus(first);
        View root = dialog.getWindow().getDecorView();
        // Seven digits are pressed but the box holds six. The seventh leaves the password at
        // 123456, adds no change and fires no second onMaxLength, so changes holds 1, 12, … 123456
        // (six entries, index 1 being 12).
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6", "7"}) {
            ShadowView.clickOn(key(root, digit));
        }
        assertEquals("123456", first.getPassWord());
        assertEquals(6, changes.size());
        assertEquals("12", changes.get(1));
        assertEquals(1, full.size());
        assertEquals("123456", full.get(0));

        // The key labelled 删除 removes only the last digit, turning 123456 into 12345.
        ShadowView.clickOn(key(root, "删除"));
        assertEquals("12345", first.getPassWord());

        // Moving focus redirects later keys: 9 goes into second while first keeps 12345.
        dialog.setFocus(second);
        assertSame(second, dialog.getFocus());
        ShadowView.clickOn(key(root, "9"));
        assertEquals("9", second.getPassWord());
        assertEquals("12345", first.getPassWord());
    }

    @Test
    public void keyboardTakesThePlaceOfAPlainPlaceholderView() {
        Activity activity = Screens.open(Activity.class).get();
        LinearLayout parent = new LinearLayout(activity);
        activity.setContentView(parent);
        View placeholder = new View(activity);
        placeholder.setId(42);
        parent.addView(new View(activity));
        parent.addView(placeholder);
        final List<String> pressed = new ArrayList<>();
        // KeyBoard is handed the placeholder, not a parent. Child 1 of parent is afterwards a view
        // with id 42 that contains the keys, so the keyboard took the placeholder's position and
        // id.
        KeyBoard keyBoard = new KeyBoard(false, placeholder);
        keyBoard.setKeyListener(new KeyListener() {
            @Override
            public void onPressKey(int txt, String content) {
                pressed.add(txt + content);
            }
        });
        View frame = parent.getChildAt(1);
        assertEquals(42, frame.getId());
        ShadowView.clickOn(key(frame, "5"));
        // The listener receives the key's int value and its text, so pressing 5 records 5 followed
        // by "5", giving "[55]".
        assertEquals("[55]", pressed.toString());
    }
}
