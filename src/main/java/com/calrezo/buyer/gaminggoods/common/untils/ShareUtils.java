/*
 * Shows a bottom-sheet share dialog and sends the current share content to WeChat chats, WeChat
 * Moments, or a QR-code image dialog. Callers fill the shared singleton with setShareInfo (or the
 * individual setters) and then call showShare. showShare starts ShareSDK, builds a fresh result
 * callback and opens the dialog. setListener binds the buttons and onTouch adds pressed-state icon
 * swaps. Each share handler reads the stored title, text, link and image at click time. Dismissing
 * the dialog clears the context, callback and view references, but only if no newer showShare has
 * replaced the context.
 */
package com.calrezo.buyer.gaminggoods.common.untils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.onekeyshare.OneKeyShareCallback;
import com.calrezo.buyer.onekeyshare.ShareInfo;

public class ShareUtils {
    /**
     * Single shared instance, so every caller reads and overwrites the same share fields and
     * dialog state.
     */
    private static ShareUtils shareUtils;

    /**
     * Set by showShare and cleared when its dialog is dismissed. The share handlers need it to
     * decode the fallback logo bitmap and to open the QR dialog.
     */
    private Context context;

    /**
     * When this is null or empty, every share handler sends the bundled logo bitmap instead of an
     * image URL.
     */
    private String imgUrl;
    /**
     * titleUrl is the link sent to WeChat and the content passed to the QR-code dialog in
     * shareCaptcha.
     */
    private String title, titleUrl, text;
    private String site, siteUrl;

    /**
     * Bound by setListener for the dialog currently showing, and set back to null when that dialog
     * is dismissed.
     */
    private LinearLayout wechat, wechatMoments, captcha;
    private ImageView logo_wechat, logo_wechatmoments, logo_erweima;
    /**
     * Pressed-state icons. onTouch shows these and hides the matching normal icons while a finger
     * is down.
     */
    private ImageView logo_wechat2, logo_wechatmoments2, logo_erweima2;

    private ShareInfo mInfo;
    /**
     * Created anew on each showShare and set as the action listener on every platform before
     * sharing.
     */
    private OneKeyShareCallback oneKeyShareCallback;

    /**
     * Only affects shareCaptcha, which adds an invitation caption to the QR dialog when this is
     * true.
     */
    private boolean shareApp;

    private ShareUtils() {

    }

    /**
     * Lazily creates the instance. The second null check inside the lock stops two threads that
     * both passed the first check from creating two instances.
     */
    public static ShareUtils getInstance() {
        if (shareUtils == null) {
            synchronized (ShareUtils.class) {
                if (shareUtils == null) {
                    shareUtils = new ShareUtils();
                }
            }
        }
        return shareUtils;
    }

    /**
     * Copies every field out of info and returns this so a call to showShare can be chained on. It
     * must run before a share button is tapped, because the handlers read these fields at click
     * time. A null info throws NullPointerException.
     */
    public ShareUtils setShareInfo(ShareInfo info) {
        mInfo = info;
        imgUrl = info.getImgUrl();
        title = info.getTitle();
        titleUrl = info.getTitleUrl();
        text = info.getText();
        site = info.getSite();
        siteUrl = info.getSiteUrl();
        return this;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    public void showShare(Context context) {
        showShare(context, false);
    }

    /**
     * Stores the context and flag, then initializes ShareSDK before the dialog appears, so
     * ShareSDK.getPlatform is ready when a button is clicked.
     */
    public void showShare(Context context, boolean shareApp) {
        this.context = context;
        this.shareApp = shareApp;

        ShareSDK.initSDK(context);

        oneKeyShareCallback = new OneKeyShareCallback(context);

        showDialog();
    }

    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.gaming_share_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.ShareDialog);
        // Captured so the dismiss listener can tell whether a later showShare has already replaced
        // the shared context.
        final Context ownerContext = context;

        // setListener must run before onTouch, because onTouch attaches listeners to the views
        // that setListener looks up. In the other order those fields are null on the first show.
        setListener(view, dialog);

        onTouch();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // If another showShare ran while this dialog was open, the fields now belong to
                // the newer dialog and are left untouched.
                if (context == ownerContext) {
                    context = null;
                    oneKeyShareCallback = null;
                    wechat = wechatMoments = captcha = null;
                    logo_wechat = logo_wechatmoments = logo_erweima = null;
                    logo_wechat2 = logo_wechatmoments2 = logo_erweima2 = null;
                }
            }
        });

        dialog.show();
        // Bottom gravity, full width, wrap-content height and zero decor padding make the dialog a
        // sheet that spans the screen width at the bottom.
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.mystyle);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        dialog.setContentView(view);
    }

    /**
     * Each share button runs its share before dismissing the dialog. The share needs context, and
     * the dismiss listener clears context, so the share must come first.
     */
    public void setListener(View view, final Dialog dialog) {
        wechat = (LinearLayout) view.findViewById(R.id.wechat);
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat(false);
                dialog.dismiss();
            }
        });
        wechatMoments = (LinearLayout) view.findViewById(R.id.wechatmoments);
        wechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat(true);
                dialog.dismiss();
            }
        });
        captcha = (LinearLayout) view.findViewById(R.id.captcha);
        captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.this.shareCaptcha();
                dialog.dismiss();
            }
        });

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The normal and pressed icon pairs that onTouch toggles.
        logo_wechat = (ImageView) view.findViewById(R.id.logo_wechat);
        logo_wechat2 = (ImageView) view.findViewById(R.id.logo_wechat2);
        logo_wechatmoments = (ImageView) view.findViewById(R.id.logo_wechatmoments);
        logo_wechatmoments2 = (ImageView) view.findViewById(R.id.logo_wechatmoments2);
        logo_erweima = (ImageView) view.findViewById(R.id.logo_erweima);
        logo_erweima2 = (ImageView) view.findViewById(R.id.logo_erweima2);

    }

//    微信
    private void shareToWechat(boolean isTimelineCb) {
        // true shares a webpage to WeChat Moments and false sends it to a WeChat chat. Both
        // branches send the same title, text, image and link.
        if (isTimelineCb) {
            WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setText(text);
            // With no image URL, the bundled logo is decoded from resources and sent as raw image
            // data.
            if (TextUtils.isEmpty(imgUrl)) {
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.logo);
                sp.setImageData(bmp);
            } else {
                sp.setImageUrl(imgUrl);
            }
            sp.setUrl(titleUrl);
            // The platform gets oneKeyShareCallback as its listener before share, so the result
            // reaches the callback built in showShare.
            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME); //朋友圈
            wechatMoments.setPlatformActionListener(oneKeyShareCallback); // 设置分享事件回调
            wechatMoments.share(sp);
        } else {
            Wechat.ShareParams sp = new Wechat.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setText(text);
            if (TextUtils.isEmpty(imgUrl)) {
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.logo);
                sp.setImageData(bmp);
            } else {
                sp.setImageUrl(imgUrl);
            }
            sp.setUrl(titleUrl);

            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(oneKeyShareCallback);
            wechat.share(sp);
        }
    }

    /**
     * On ACTION_DOWN each touch listener hides the normal icon and shows the pressed one, and on
     * ACTION_UP it swaps them back. Returning false leaves the event unconsumed, so the click
     * listeners from setListener still fire.
     */
    private void onTouch(){
        wechat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    logo_wechat.setVisibility(View.GONE);
                    logo_wechat2.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    logo_wechat.setVisibility(View.VISIBLE);
                    logo_wechat2.setVisibility(View.GONE);
                }
                return false;
            }
        });
        wechatMoments.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    logo_wechatmoments.setVisibility(View.GONE);
                    logo_wechatmoments2.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    logo_wechatmoments.setVisibility(View.VISIBLE);
                    logo_wechatmoments2.setVisibility(View.GONE);
                }
                return false;
            }
        });
        captcha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    logo_erweima.setVisibility(View.GONE);
                    logo_erweima2.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    logo_erweima.setVisibility(View.VISIBLE);
                    logo_erweima2.setVisibility(View.GONE);
                }
                return false;
            }
        });

    }

    private void shareToQZone() {
        Platform qZone = ShareSDK.getPlatform(QZone.NAME);
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(titleUrl);
        sp.setText(text);
        sp.setSite(site);
        sp.setSiteUrl(siteUrl);
        if (TextUtils.isEmpty(imgUrl)) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            sp.setImageData(bmp);
        } else {
            sp.setImageUrl(imgUrl);
        }

        qZone.setPlatformActionListener(oneKeyShareCallback);
        qZone.share(sp);
    }

    private void shareToQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(titleUrl);
        sp.setText(text);
        if (TextUtils.isEmpty(imgUrl)) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            sp.setImageData(bmp);
        } else {
            sp.setImageUrl(imgUrl);
        }

        qq.setPlatformActionListener(oneKeyShareCallback);
        qq.share(sp);
    }

    private void shareToSina() {
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setTitle(title);
        sp.setText(text);

        if (TextUtils.isEmpty(imgUrl)) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            sp.setImageData(bmp);
        } else {
            sp.setImageUrl(imgUrl);
        }
        sina.setPlatformActionListener(oneKeyShareCallback);
        sina.share(sp);
    }

    private void shareToContact() {
        Platform contact = ShareSDK.getPlatform(ShortMessage.NAME);
        ShortMessage.ShareParams shareParams = new ShortMessage.ShareParams();
        shareParams.setText(title + "\n" + text + "\n" + titleUrl);
        contact.setPlatformActionListener(oneKeyShareCallback);
        contact.share(shareParams);
    }

    /**
     * Opens an image dialog built from titleUrl. When showShare was called with shareApp set to
     * true, it also shows an invitation caption.
     */
    private void shareCaptcha() {
        if (shareApp) {//分享APP
            CustomDialog.showImgDialog(context, titleUrl, "邀请好友扫一扫，分享星链");
        } else {
            CustomDialog.showImgDialog(context, titleUrl);
        }
    }

    private void shareUrl() {
        com.calrezo.buyer.application.Platform.clipId(context, "shopLink", titleUrl);
        MyToast.show(context, "已复制到剪切板");
    }
}
