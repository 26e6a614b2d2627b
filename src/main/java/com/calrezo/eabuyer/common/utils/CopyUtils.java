/*
 * Attaches a long-press handler to a TextView that pops up a small copy prompt below it. Tapping
 * the prompt's copy view puts the given text on the clipboard, toasts, and closes the popup. The
 * text is captured when the listener is set, so later changes to the TextView's content are not
 * what gets copied.
 */
package com.calrezo.eabuyer.common.utils;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;

/**
 * 复制文字到粘贴板
 */

public class CopyUtils {

    public static void showOnLongCopyText(final Context context, final TextView textView, final String text){
        // With a null context no listener is set and the call does nothing.
        if (null != context){
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @SuppressLint("InflateParams")
                @Override
                public boolean onLongClick(View v) {
                    View view = LayoutInflater.from(context).inflate(R.layout.store_introduce_tip_layout, null);
                    final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    Drawable pwBackground = context.getResources().getDrawable(R.drawable.store_tip_bg);
                    popupWindow.setBackgroundDrawable(pwBackground);
                    popupWindow.setContentView(view);
                    // With the background set above, a touch outside the popup dismisses it.
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAsDropDown(textView);
                    view.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //这个得到系统剪切板服务
                            ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Empty text is not copied and no toast is shown, but the popup still
                            // closes.
                            if ( ! TextUtils.isEmpty(text)){
                                //将字符串，复制到剪切板
                                cmb.setText(text);
                                MyToast.show(context, "文本已复制到剪贴板");
                            }
                            popupWindow.dismiss();
                        }
                    });
                    // Returning false leaves the long press unconsumed, so the TextView's own
                    // long-click handling can still run.
                    return false;
                }
            });
        }
    }
}
