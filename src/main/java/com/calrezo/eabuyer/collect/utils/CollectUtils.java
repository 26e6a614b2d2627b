/*
 * Static helpers that pop up a dialog through CustomDialog with a chosen layout and then put the
 * given message into its tv_content view. In each dialog, the confirming button runs the optional
 * IDialogClick callback first and then dismisses the dialog. The cancel button only dismisses it.
 */
package com.calrezo.eabuyer.collect.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.CustomDialog;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.interfaces.IDialogClick;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

public class CollectUtils {
    /**
     * 显示取消弹窗
     * @param activity
     * @param cancelContent
     * @param idialgClick
     */
    public static void showCollectDialog(Context activity,final String cancelContent,final IDialogClick idialgClick){
        // Clicks on any view other than tv_cancel and tv_confirm are ignored.
        DialogPlus dialogPlus =  CustomDialog.showDialog(activity, new ViewHolder(R.layout.collect_cancel_dialog), null,null, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                int v = view.getId();
                if (v == R.id.tv_cancel) {
                    dialog.dismiss();
                }
                if (v == R.id.tv_confirm) {
                    if(idialgClick !=null){
                        idialgClick.cilck();
                    }
                    dialog.dismiss();
                }
            }
        }, null,null,false);
        // The message is set after showDialog returns, so the inflated layout must contain a
        // tv_content view.
        TextView tv_content = (TextView) dialogPlus.findViewById(R.id.tv_content);
        tv_content.setText(cancelContent);
    }

    /**
     * 显示退货弹窗
     * @param activity
     * @param idialgClick
     */
    public static void showReturnGoodsDialog(Context activity,String content,final IDialogClick idialgClick){
        // tv_iKnow is the only handled button. It runs the callback, if one was given, and then
        // dismisses the dialog.
        DialogPlus dialogPlus = CustomDialog.showDialog(activity, new ViewHolder(R.layout.neighborhood_life_dialog), null, null, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                int v = view.getId();
                if(v == R.id.tv_iKnow){
                        if(idialgClick !=null){
                            idialgClick.cilck();
                        }
                        dialog.dismiss();
                }
            }
        }, null, null,false);
        TextView tv_content = (TextView) dialogPlus.findViewById(R.id.tv_content);
        tv_content.setText(content);
    }
}
