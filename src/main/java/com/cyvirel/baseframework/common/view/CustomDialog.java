/*
 * All overloads funnel into show, which builds the DialogPlus, shows it immediately and returns it
 * so the caller can dismiss it later. A contentBackgroundResource of 0 is passed by every overload
 * but the last, and it leaves DialogPlus's own content background in place.
 */
package com.cyvirel.baseframework.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;

/**
 * Builds and shows DialogPlus dialogs around a content holder. Null header, footer and listeners
 * are left out. Without a gravity the dialog is centred; it is cancelable unless told otherwise.
 */
public class CustomDialog {

    /**
     * Same as the next overload with cancelable set to true.
     */
    public static DialogPlus showDialog(Context context, Holder holder, View header, View footer,
                                        OnClickListener clickListener, OnDismissListener dismissListener,
                                        OnCancelListener cancelListener, boolean expanded) {
        return showDialog(context, holder, header, footer, clickListener, dismissListener, cancelListener, expanded, true);
    }

    /**
     * Gravity is fixed to CENTER and no content background is set.
     */
    public static DialogPlus showDialog(Context context, Holder holder, View header, View footer,
                                        OnClickListener clickListener, OnDismissListener dismissListener,
                                        OnCancelListener cancelListener, boolean expanded, boolean cancelable) {
        return show(context, holder, Gravity.CENTER, 0, header, footer, clickListener, dismissListener,
                cancelListener, expanded, cancelable);
    }

    /**
     * The caller picks the gravity, for example Gravity.BOTTOM. The dialog stays cancelable and
     * keeps the default background.
     */
    public static DialogPlus showDialog(Context context, Holder holder, int gravity, View header, View footer,
                                        OnClickListener clickListener, OnDismissListener dismissListener,
                                        OnCancelListener cancelListener, boolean expanded) {
        return show(context, holder, gravity, 0, header, footer, clickListener, dismissListener,
                cancelListener, expanded, true);
    }

    /**
     * Only overload that sets a content background; pass 0 to keep the default.
     */
    public static DialogPlus showDialog(Context context, Holder holder, int gravity, int contentBackgroundResource,
                                        View header, View footer, OnClickListener clickListener,
                                        OnDismissListener dismissListener, OnCancelListener cancelListener,
                                        boolean expanded) {
        return show(context, holder, gravity, contentBackgroundResource, header, footer, clickListener,
                dismissListener, cancelListener, expanded, true);
    }

    private static DialogPlus show(Context context, Holder holder, int gravity, int contentBackgroundResource,
                                   View header, View footer, OnClickListener clickListener,
                                   OnDismissListener dismissListener, OnCancelListener cancelListener,
                                   boolean expanded, boolean cancelable) {
        // Holder, gravity, expansion and cancelability are always set. The optional parts below
        // are added only when present, so builder defaults stay in effect for null arguments.
        DialogPlusBuilder builder = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setGravity(gravity)
                .setExpanded(expanded)
                .setCancelable(cancelable);
        // 0 is never a valid resource id, so it serves as the marker for no background.
        if (contentBackgroundResource != 0) {
            builder.setContentBackgroundResource(contentBackgroundResource);
        }
        if (header != null) builder.setHeader(header);
        if (footer != null) builder.setFooter(footer);
        if (clickListener != null) builder.setOnClickListener(clickListener);
        if (dismissListener != null) builder.setOnDismissListener(dismissListener);
        if (cancelListener != null) builder.setOnCancelListener(cancelListener);
        // The returned dialog is already showing; callers keep it to dismiss it.
        DialogPlus dialogPlus = builder.create();
        dialogPlus.show();
        return dialogPlus;
    }
}
