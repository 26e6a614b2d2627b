/*
 * A bottom-anchored, non-modal digit keyboard dialog that edits whichever GridPasswordView is its
 * focus. Key callbacks from KeyBoard append or remove one digit through the box's setPassword,
 * then notifyChanged reports to the listener. setFocus must be called before keys have any effect,
 * and it also shows the dialog. Outside touches pass through, so the page can move focus to
 * another box while the keyboard stays up.
 */
package com.cyvirel.baseframework.common.passwordkey.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cyvirel.baseframework.common.passwordkey.interfaces.DeleteKeyListener;
import com.cyvirel.baseframework.common.passwordkey.interfaces.KeyListener;
import com.cyvirel.baseframework.common.passwordkey.interfaces.OnDialogPasswordChangedListener;
import com.cyvirel.baseframework.common.passwordkey.view.GridPasswordView;
import com.cyvirel.baseframework.common.passwordkey.view.KeyBoard;

/**
 * Digit keyboard shown at the bottom of the screen that types into the password box holding its
 * focus (setFocus). Touches outside it still reach the page, so another box can be tapped and
 * focused. Every key reports the box's password through onChanged, and onMaxLength once the box
 * is full; a full box takes no more digits.
 */
public class PassDialog extends Dialog {

    /**
     * Null until setFocus. Until then, key presses are ignored.
     */
    private GridPasswordView focus;
    private OnDialogPasswordChangedListener listener;

    public PassDialog(Context context, boolean random) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout container = new FrameLayout(context);
        // The random flag and the container go to KeyBoard, which puts its keys into this
        // container.
        KeyBoard keyBoard = new KeyBoard(random, container);
        keyBoard.setKeyListener(new KeyListener() {
            @Override
            public void onPressKey(int txt, String content) {
                if (focus == null) {
                    return;
                }
                String pwd = focus.getPassWord();
                // A full box takes no more digits. With 6 digits typed, a seventh press changes
                // nothing and notifies no one.
                if (pwd.length() >= GridPasswordView.PASSWORD_LENGTH) {
                    return;
                }
                // Appends the key's text to the box's current digits.
                focus.setPassword(pwd + content);
                notifyChanged();
            }
        });
        keyBoard.setDeleteKeyListener(new DeleteKeyListener() {
            @Override
            public void deleteKeyListener() {
                if (focus == null) {
                    return;
                }
                String pwd = focus.getPassWord();
                // Delete on an empty box does nothing and sends no notification.
                if (pwd.length() > 0) {
                    focus.setPassword(pwd.substring(0, pwd.length() - 1));
                    notifyChanged();
                }
            }
        });
        setContentView(container);
        // Together with FLAG_NOT_TOUCH_MODAL, taps outside the keyboard reach the page instead of
        // closing the dialog.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // Removes dimming, so the page stays fully visible behind the keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width, content height, pinned to the bottom of the screen.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    /**
     * Called only after a key changed the focused box, so focus is non-null here. It reads the
     * password back from the box.
     */
    private void notifyChanged() {
        if (listener == null) {
            return;
        }
        String pwd = focus.getPassWord();
        listener.onChanged(pwd);
        // Fires each time a key leaves the box full. Because a full box rejects digits, it fires
        // again only after a delete followed by a digit.
        if (pwd.length() >= GridPasswordView.PASSWORD_LENGTH) {
            listener.onMaxLength(pwd);
        }
    }

    /** Makes the box the keyboard's target and shows the keyboard. */
    public void setFocus(GridPasswordView gridPasswordView) {
        // Switching boxes keeps each box's digits. The dialog is shown only if it is not showing
        // yet.
        this.focus = gridPasswordView;
        if (!isShowing()) {
            show();
        }
    }

    public GridPasswordView getFocus() {
        return focus;
    }

    public void setOnDialogPasswordChangedListener(OnDialogPasswordChangedListener listener) {
        this.listener = listener;
    }
}
