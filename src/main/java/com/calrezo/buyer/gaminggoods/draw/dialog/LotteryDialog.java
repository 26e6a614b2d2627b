/*
 * Shows the win dialog for a lucky draw: a round logo loaded from url and a button that closes the
 * dialog and opens sharing with shareInfo. A new Dialog is built on each call and shown at once,
 * and touching outside closes it.
 */
package com.calrezo.buyer.gaminggoods.draw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.gaminggoods.common.untils.ShareUtils;
import com.calrezo.buyer.onekeyshare.ShareInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class LotteryDialog {

    public static void luckDialog(final Context context, String url, final ShareInfo shareInfo) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        View v = LayoutInflater.from(context).inflate(R.layout.lottery_win_layout, null);
        CircleImageView mCircleImageView = (CircleImageView) v.findViewById(R.id.iv_logo);
        ImageLoader.getInstance().displayImage(url, mCircleImageView, BuyerApplication.getDisplayImageOptions());
        v.findViewById(R.id.goto_prize_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the share screen opens, so it does not stay
                // behind it.
                dialog.dismiss();
                ShareUtils.getInstance().setShareInfo(shareInfo).showShare(context);
            }
        });
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
