/*
 * Dialog subclass showing the same win layout as LotteryDialog.luckDialog, with a round logo from
 * url and a button that closes it and starts sharing with shareInfo. Views are bound in onCreate,
 * which runs the first time the dialog is shown, so url and shareInfo must be given to the
 * constructor before show().
 */
package com.calrezo.buyer.gaminggoods.draw.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.gaminggoods.common.untils.ShareUtils;
import com.calrezo.buyer.onekeyshare.ShareInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class LuckyDialog extends Dialog {

    private String url;
    private ShareInfo shareInfo;
    private CircleImageView imageLogo;
    private Button button;

    public LuckyDialog(Activity activity, String url, ShareInfo shareInfo) {
        super(activity);
        // The owner activity is stored because the share call in the click listener needs it once
        // the dialog has been dismissed.
        setOwnerActivity(activity);
        this.url = url;
        this.shareInfo = shareInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.lottery_win_layout);
        imageLogo = (CircleImageView) findViewById(R.id.iv_logo);
        ImageLoader.getInstance().displayImage(url, imageLogo, BuyerApplication.getDisplayImageOptions());
        button = (Button) findViewById(R.id.goto_prize_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Sharing uses getOwnerActivity(), the activity passed to the constructor.
                ShareUtils.getInstance().setShareInfo(shareInfo).showShare(getOwnerActivity());
            }
        });

    }
}
