/*
 * Builds a plain dialog with no title bar and a transparent window background around a given
 * layout. It walks the layout's view tree, and every view with an id reports its clicks to a
 * single callback along with the dialog. The dialog is only built; the caller shows it and
 * dismisses it, usually from the callback.
 */
package com.cyvirel.baseframework.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Plain Dialog around a layout. Every view of the layout that has an id reports its clicks to
 * the OnClickListener with the dialog. It is built, not shown: the caller calls show().
 */
public class XDialog extends Dialog {

    public interface OnClickListener {
        void onClick(Dialog dialog, View view);
    }

    /**
     * Private, so instances come only from buildDialog. The title feature must be requested before
     * setContentView, which buildDialog calls afterwards.
     */
    private XDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static XDialog buildDialog(Context context, int layoutId, OnClickListener listener) {
        // Defaults to cancelable by back key and by touching outside.
        return buildDialog(context, layoutId, listener, true, true);
    }

    public static XDialog buildDialog(Context context, int layoutId, OnClickListener listener,
                                      boolean cancelable, boolean canceledOnTouchOutside) {
        // Inflated with no parent, so the root's layout_ attributes have no parent to apply to.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        return buildDialog(context, view, listener, cancelable, canceledOnTouchOutside);
    }

    public static XDialog buildDialog(Context context, View view, OnClickListener listener,
                                      boolean cancelable, boolean canceledOnTouchOutside) {
        final XDialog dialog = new XDialog(context);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // Makes the window itself invisible, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (listener != null) {
            // Binding happens once, here. Views added to the layout later get no listener.
            bindClicks(dialog, view, listener);
        }
        return dialog;
    }

    private static void bindClicks(final Dialog dialog, View view, final OnClickListener listener) {
        // Views without an id get no listener, but their children are still visited. Any click
        // listener set on an id'd view before building is replaced.
        if (view.getId() != View.NO_ID) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, v);
                }
            });
        }
        // Walks the tree depth-first, so nested views at any depth are covered.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindClicks(dialog, group.getChildAt(i), listener);
            }
        }
    }
}
