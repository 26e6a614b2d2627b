/*
 * Static helpers that build DialogPlus dialogs with one button, with two buttons, or with an input
 * field and two buttons. Each helper inflates its layout through the context cast to Activity and
 * hands a ViewHolder to CustomDialog.showDialog. It passes a click listener that branches on view
 * ids, then fills the title, content and button texts. Empty or null texts are skipped, so the
 * layout's own text stays. A handled button click dismisses the dialog if it is showing and then
 * calls the matching callback, when one was given.
 */
package com.calrezo.eacommonframework.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.CustomDialog;
import com.calrezo.eacommonframework.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * Holds no state. Every helper builds a new view and DialogPlus per call, so callers keep the
 * returned dialog if they need it later.
 */
public class CommonCustomDialog {

    /**
     * 弹窗 带 双按钮
     * @param context: 上下文
     * @param title: 标题
     * @param content: 内容
     * @param left: 左按钮
     * @param right: 右按钮
     * @param onDialogClickListener: 按钮点击回调
     */
    public static DialogPlus showDialogWithTwoButton(Context context,
                                                     String title,
                                                     String content,
                                                     String left,
                                                           String right,
                                                     final OnDialogClickListener onDialogClickListener) {
        // The context must be an Activity, because the inflater comes from
        // Activity.getLayoutInflater; any other Context throws ClassCastException here. Inflating
        // with a null parent means the layout root's layout_ attributes are not applied.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_with_two_button, null);
        // The holder wraps this same view object, so the texts set on view below still appear in
        // the dialog after showDialog returns.
        ViewHolder viewHolder = new com.orhanobut.dialogplus.ViewHolder(view);
        // Uses the showDialog overload without a cancelable argument and passes no dismiss
        // listener.
        final DialogPlus dialog = CustomDialog.showDialog(context, viewHolder, null, null , new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // The listener receives the clicked view. Ids other than left and right fall
                // through both branches and do nothing.
                int id = view.getId();
                if (id == R.id.left) {
                    // The dialog is closed only if it is still showing, and closing is requested
                    // before the callback runs.
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // A null listener is allowed; the button then only closes the dialog.
                    if (onDialogClickListener != null) {
                        onDialogClickListener.onLeftClickListener(view);
                    }
                } else if (id == R.id.right) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // Mirrors the left branch: close first, then onRightClickListener with the
                    // clicked view.
                    if (onDialogClickListener != null) {
                        onDialogClickListener.onRightClickListener(view);
                    }
                }
            }
        }, null, null, false);

        // Each text is applied only when non-empty. For example, a null title leaves the layout's
        // own title text in place.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = (TextView) view.findViewById(R.id.title);
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = (TextView) view.findViewById(R.id.content);
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(left)) {
            TextView tvLeft = (TextView) view.findViewById(R.id.left);
            tvLeft.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            TextView tvRight = (TextView) view.findViewById(R.id.right);
            tvRight.setText(right);
        }

        return dialog;
    }

    /**
     * 弹窗 带 双按钮 可设置是否可取消
     * @param context: 上下文
     * @param title: 标题
     * @param content: 内容
     * @param left: 左按钮
     * @param right: 右按钮
     * @param onDialogClickListener: 按钮点击回调
     * @param onDismissListener:  关闭监听
     * @param cancelable: 是否可取消
     */
    public static DialogPlus showDialogWithTwoButton(Context context,
                                                     String title,
                                                     String content,
                                                     String left, String right,
                                                     final OnDialogClickListener onDialogClickListener,
                                                     OnDismissListener onDismissListener, boolean cancelable) {
        // Same body as the five-argument version, plus a dismiss listener and a cancelable flag
        // passed on to showDialog.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_with_two_button, null);
        ViewHolder viewHolder = new com.orhanobut.dialogplus.ViewHolder(view);
        // onDismissListener and cancelable go to a showDialog overload that takes one more
        // argument than the one above.
        final DialogPlus dialog = CustomDialog.showDialog(context, viewHolder, null, null , new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                int id = view.getId();
                if (id == R.id.left) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if (onDialogClickListener != null) {
                        onDialogClickListener.onLeftClickListener(view);
                    }
                } else if (id == R.id.right) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if (onDialogClickListener != null) {
                        onDialogClickListener.onRightClickListener(view);
                    }
                }
            }
        }, onDismissListener, null, false, cancelable);

        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = (TextView) view.findViewById(R.id.title);
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = (TextView) view.findViewById(R.id.content);
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(left)) {
            TextView tvLeft = (TextView) view.findViewById(R.id.left);
            tvLeft.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            TextView tvRight = (TextView) view.findViewById(R.id.right);
            tvRight.setText(right);
        }

        return dialog;
    }

    public static DialogPlus showDialogWithTwoButton(Context context,
                                                     String title,
                                                     String content,
                                                     String left, String right,
                                                     final OnDialogClickListener onDialogClickListener,
                                                     boolean cancelable) {
        // Same as the eight-argument version with no dismiss listener; null is passed in its
        // place.
        return showDialogWithTwoButton(context, title, content, left, right, onDialogClickListener, null, cancelable);
    }



    /**
     * 弹窗 带 双按钮 无标题
     * @param context: 上下文
     * @param content: 内容
     * @param left: 左按钮
     * @param right: 右按钮
     * @param onDialogClickListener: 按钮点击回调
     */
    public static DialogPlus showDialogWithTwoButtonNoTitle(Context context,
                                                            String content,
                                                            String left, String right,
                                                            final OnDialogClickListener onDialogClickListener) {
        // The no-title layout is used, so this helper has no title argument and does no title
        // lookup.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_with_two_button_no_title, null);
        ViewHolder viewHolder = new com.orhanobut.dialogplus.ViewHolder(view);
        // Uses the same left/right dispatch as the titled two-button helpers.
        final DialogPlus dialog = CustomDialog.showDialog(context, viewHolder, null, null , new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                int id = view.getId();
                if (id == R.id.left) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if (onDialogClickListener != null) {
                        onDialogClickListener.onLeftClickListener(view);
                    }
                } else if (id == R.id.right) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if (onDialogClickListener != null) {
                        onDialogClickListener.onRightClickListener(view);
                    }
                }
            }
        }, null, null, false);

        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = (TextView) view.findViewById(R.id.content);
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(left)) {
            TextView tvLeft = (TextView) view.findViewById(R.id.left);
            tvLeft.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            TextView tvRight = (TextView) view.findViewById(R.id.right);
            tvRight.setText(right);
        }
        return dialog;
    }

    /**
     * 弹窗 带 双按钮 无标题 cancelable
     * @param context: 上下文
     * @param content: 内容
     * @param left: 左按钮
     * @param right: 右按钮
     * @param onDialogClickListener: 按钮点击回调
     * @param cancelable: 是否可取消
     */
    public static DialogPlus showDialogWithTwoButtonNoTitle(Context context,
                                                            String content,
                                                            String left, String right,
                                                            final OnDialogClickListener onDialogClickListener,
                                                            boolean cancelable) {
        // Same as the four-argument no-title version, except that cancelable is forwarded to
        // showDialog.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_with_two_button_no_title, null);
        ViewHolder viewHolder = new com.orhanobut.dialogplus.ViewHolder(view);
        final DialogPlus dialog = CustomDialog.showDialog(context, viewHolder, null, null,  new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                int id = view.getId();
                if (id == R.id.left) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if (onDialogClickListener != null) {
                        onDialogClickListener.onLeftClickListener(view);
                    }
                } else if (id == R.id.right) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if (onDialogClickListener != null) {
                        onDialogClickListener.onRightClickListener(view);
                    }
                }
            }
        }, null, null, false, cancelable);

        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = (TextView) view.findViewById(R.id.content);
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(left)) {
            TextView tvLeft = (TextView) view.findViewById(R.id.left);
            tvLeft.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            TextView tvRight = (TextView) view.findViewById(R.id.right);
            tvRight.setText(right);
        }
        return dialog;
    }
    /**
     * 弹窗 带 单按钮
     * @param context: 上下文
     * @param title: 标题
     * @param content: 内容
     * @param confirm: 按钮
     * @param onConfirmClickListener: 按钮点击回调
     */
    public static DialogPlus showDialogWithOneButton(Context context,
                                                     String title,
                                                     String content,
                                                     String confirm,
                                                     final OnConfirmClickListener onConfirmClickListener) {
        // Inflates the one-button layout; the context must again be an Activity.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_with_one_button, null);
        ViewHolder viewHolder = new com.orhanobut.dialogplus.ViewHolder(view);
        final DialogPlus dialog = CustomDialog.showDialog(context, viewHolder, null, null, new  OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // Only the confirm id reacts, so clicks on any other view in this layout are
                // ignored.
                if (view.getId() == R.id.confirm) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // A null listener means the confirm button just closes the dialog.
                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.onConfirmClickListener(view);
                    }
                }
            }
        }, null, null , false);

        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = (TextView) view.findViewById(R.id.title);
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = (TextView) view.findViewById(R.id.content);
            tvContent.setText(content);
        }
        // The button label is replaced only when confirm is non-empty; otherwise the layout's
        // label stays.
        if (!TextUtils.isEmpty(confirm)) {
            TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
            tvConfirm.setText(confirm);
        }
        return dialog;
    }


    /**
     * 弹窗 带 单按钮
     * @param context: 上下文
     * @param title: 标题
     * @param content: 内容
     * @param confirm: 按钮
     * @param onConfirmClickListener: 按钮点击回调
     * @param cancelable: 是否可取消
     */
    public static DialogPlus showDialogWithOneButton(Context context,
                                                     String title,
                                                     String content,
                                                     String confirm,
                                                     final OnConfirmClickListener onConfirmClickListener, boolean cancelable) {
        // Identical to the five-argument one-button helper except that cancelable is forwarded to
        // showDialog.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_with_one_button, null);
        ViewHolder viewHolder = new com.orhanobut.dialogplus.ViewHolder(view);
        final DialogPlus dialog = CustomDialog.showDialog(context, viewHolder, null, null, new  OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                if (view.getId() == R.id.confirm) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.onConfirmClickListener(view);
                    }
                }
            }
        }, null, null , false, cancelable);

        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = (TextView) view.findViewById(R.id.title);
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = (TextView) view.findViewById(R.id.content);
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(confirm)) {
            TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
            tvConfirm.setText(confirm);
        }
        return dialog;
    }

    /**
     * 可填写的弹窗 带 双按钮
     * @param context: 上下文
     * @param title: 标题
     * @param content: 内容
     * @param left: 左按钮
     * @param right: 右按钮
     * @param onEditConfirmListener: 按钮点击回调
     */
    public static DialogPlus showInputDialogWithTwoButton(Context context,
                                                          String title,
                                                          String content,
                                                          String left, String right,
                                                          final OnEditConfirmListener onEditConfirmListener) {
        // Inflates the input layout. Its input_cet field is both prefilled from content and read
        // when the right button is clicked.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_with_edit_two_button, null);
        ViewHolder viewHolder = new com.orhanobut.dialogplus.ViewHolder(view);
        final DialogPlus dialog = CustomDialog.showDialog(context, viewHolder, null, null, new  OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        // The left button only closes the dialog; onEditConfirmListener is never
                        // called for it.
                        if (id == R.id.left) {
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                        } else if (id == R.id.right) {
                            // Closing is requested before the field is read; the read goes through
                            // the dialog's view, not the clicked button.
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                            if (onEditConfirmListener != null) {
                                // the clicked view is the button, so look the input up in the dialog
                                ClearEditText textView = ((ClearEditText) dialog.findViewById(R.id.input_cet));
                                // This local content shadows the method parameter and holds the
                                // field's text at click time. If the prefill "abc" is left
                                // untouched, onEditConfirm receives "abc"; a cleared field gives
                                // an empty string.
                                String content = textView.getText().toString();
                                onEditConfirmListener.onEditConfirm(content);

                            }
                        }
                    }
                }, null, null , false);

            // Here only the title is a plain label.
            if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = (TextView) view.findViewById(R.id.title);
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            // Unlike the other helpers, content becomes the starting text of the editable field,
            // not of a read-only label.
            ClearEditText tvContent = (ClearEditText) view.findViewById(R.id.input_cet);
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(left)) {
            TextView tvLeft = (TextView) view.findViewById(R.id.left);
            tvLeft.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            TextView tvRight = (TextView) view.findViewById(R.id.right);
            tvRight.setText(right);
        }
        return dialog;
    }

    /**
     * 可填写的弹窗 带 双按钮 cancelable
     * @param context: 上下文
     * @param title: 标题
     * @param content: 内容
     * @param left: 左按钮
     * @param right: 右按钮
     * @param onEditConfirmListener: 按钮点击回调
     * @param cancelable: 是否可取消
     */
    public static DialogPlus showInputDialogWithTwoButton(Context context,
                                                          String title,
                                                          String content,
                                                          String left, String right,
                                                          final OnEditConfirmListener onEditConfirmListener,
                                                          boolean cancelable) {
        // Same as the six-argument input helper, with cancelable forwarded to showDialog.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_with_edit_two_button, null);
        ViewHolder viewHolder = new com.orhanobut.dialogplus.ViewHolder(view);
        final DialogPlus dialog = CustomDialog.showDialog(context, viewHolder, null, null, new  OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                int id = view.getId();
                // As in the other input helper, the left button closes the dialog without any
                // callback.
                if (id == R.id.left) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                } else if (id == R.id.right) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if (onEditConfirmListener != null) {
                        // the clicked view is the button, so look the input up in the dialog
                        ClearEditText textView = ((ClearEditText) dialog.findViewById(R.id.input_cet));
                        // Reads the field's current text, including any untouched prefill, and
                        // passes it as is.
                        String content = textView.getText().toString();
                        onEditConfirmListener.onEditConfirm(content);

                    }
                }
            }
        }, null, null , false, cancelable);

        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = (TextView) view.findViewById(R.id.title);
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            ClearEditText tvContent = (ClearEditText) view.findViewById(R.id.input_cet);
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(left)) {
            TextView tvLeft = (TextView) view.findViewById(R.id.left);
            tvLeft.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            TextView tvRight = (TextView) view.findViewById(R.id.right);
            tvRight.setText(right);
        }
        return dialog;
    }

    /**
     * Callbacks for the two-button dialogs. Each receives the clicked button view and runs after
     * the dialog has been asked to close.
     */
    public interface OnDialogClickListener {
        void onLeftClickListener(View view);

        void onRightClickListener(View view);
    }

    /**
     * Callback for the one-button dialogs; it is passed the confirm button view.
     */
    public interface OnConfirmClickListener {
        void onConfirmClickListener(View view);
    }

    /**
     * Callback for the input dialogs, fired only by the right button with the field's text at
     * click time.
     */
    public interface OnEditConfirmListener {
        void onEditConfirm(String content);
    }
}
