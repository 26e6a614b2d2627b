package com.calrezo.buyer.application;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Device helpers of the app module.
 */
public class Platform {

    /**
     * Puts text on the clipboard under a label, as the share sheet's copy-link does.
     */
    public static void clipId(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
