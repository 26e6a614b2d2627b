/*
 * Shows a bottom share sheet and sends one piece of share content to a chosen destination: WeChat
 * friends or Moments, Sina Weibo, QQ, QZone, SMS, the clipboard, or an on-screen QR code. Content
 * is set on the shared instance from getInstance with setShareInfo, or on a separate instance made
 * by Builder. showShare stores the context, initializes ShareSDK, creates the result callback and
 * opens the dialog, with this object as its click listener. onClick dismisses the sheet, then
 * dispatches by view id to one share method. Each share method tags the link with buildTitleUrl
 * using its channel constant, then calls shareLog, which sends the pending click log once and
 * clears it.
 */
package com.calrezo.eacommonframework.common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cyvirel.baseframework.common.utils.QRcodeUtils;
import com.cyvirel.baseframework.common.view.CustomDialog;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eacommonframework.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 应用平台内部通用分享工具
 */
public class ShareUtils implements OnClickListener {
    private String imgUrl;//分享图片的网址
    private String title;//分享标题
    private String titleUrl;//分享url
    private String text;//分享内容
    private String site;//分享此内容的网站名称，仅在QQ空间使用，否则可以不提供
    private String siteUrl;//分享此内容的网站地址，仅在QQ空间使用，否则可以不提供
    /**
     * Event name and extra fields for the next share's click log; shareLog sends them once, then
     * sets both to null.
     */
    private String eventName;
    private HashMap<String, String> logInfoMap;

    /**
     * Entry rows of the share sheet, each with a normal logo and a pressed variant (suffix 2);
     * onTouch swaps the two while a row is held down.
     */
    private LinearLayout wechat, wechatMoments, sinaWeibo, qq, qzone, captcha, contact, copyurl;
    private ImageView logo_wechat, logo_wechatmoments, logo_sinaweibo, logo_qq, logo_qzone, logo_erweima, logo_dianhua,
            logo_copyurl;
    private ImageView logo_wechat2, logo_wechatmoments2, logo_sinaweibo2, logo_qq2, logo_qzone2, logo_erweima2, logo_dianhua2,
            logo_copyurl2;
    private ShareInfo mInfo;

    /**
     * Created on the first getInstance call and kept afterwards, so content, context and logging
     * fields carry over from one share to the next unless replaced.
     */
    private static ShareUtils shareUtils;

    /**
     * Held softly so this object does not keep the Context alive; get() returns null once the
     * referent is cleared, and every share method reads it through get().
     */
    private SoftReference<Context> context;

    /**
     * Replaced on each showShare and set as the action listener on each ShareSDK platform before
     * share is called.
     */
    private OneKeyShareCallback oneKeyShareCallback;

    private boolean shareApp;

    /**
     * Returns "" when titleUrl is null or empty; otherwise appends the tracking parameters, adding
     * shareChannelId=0 only if the URL does not already mention shareChannelId. Because each step
     * re-reads the builder, only the first added parameter can get "?". Example: "/item" with
     * subChannelId 2 gives "/item?shareChannelId=0&shareOs=2&shareAppType=2&shareSubChannelId=2";
     * "/item?shareChannelId=5" with 7 gives
     * "/item?shareChannelId=5&shareOs=2&shareAppType=2&shareSubChannelId=7".
     */
    private String buildTitleUrl(int subChannelId) {
        StringBuilder sb = new StringBuilder(TextUtils.isEmpty(titleUrl) ? "" : titleUrl);
        if (!TextUtils.isEmpty(titleUrl)) {
            if (!titleUrl.contains("shareChannelId")) {
                sb.append(andOrQuestionMark(sb.toString(), "shareChannelId=0"));
            }
            sb.append(andOrQuestionMark(sb.toString(), "shareOs=2"));
            sb.append(andOrQuestionMark(sb.toString(), "shareAppType=2"));
            sb.append(andOrQuestionMark(sb.toString(), "shareSubChannelId="))
                    .append(String.valueOf(subChannelId));
        }
        return sb.toString();
    }

    /**
     * Only builds the separator plus parameter; the caller appends the result. Example: ("/a",
     * "x=1") gives "?x=1", and ("/a?b=2", "x=1") gives "&x=1".
     */
    private String andOrQuestionMark(String url, String content) {
        String str;
        if (url.contains("?")) {
            str = "&" + content;
        } else {
            str = "?" + content;
        }
        return str;
    }

    /**
     * Copies only context, image URL, title, link and text from the builder; site, siteUrl and the
     * logging fields stay null, so shareLog sends nothing for builder-made instances.
     */
    private ShareUtils(Builder builder) {
        context = builder.context;
        imgUrl = builder.imgUrl;
        title = builder.title;
        titleUrl = builder.titleUrl;
        text = builder.text;
    }

    /**
     * Used only by getInstance; every field stays null until a setter, setShareInfo or showShare
     * fills it.
     */
    private ShareUtils() {
    }

    /**
     * Lazily creates one shared instance. setShareInfo and setLogInfoMap return the receiver.
     */
    public static ShareUtils getInstance() {
        if (null == shareUtils) {
            shareUtils = new ShareUtils();
        }
        return shareUtils;
    }

    /**
     * Overwrites all six content fields at once, including with null values from info. A null info
     * throws NullPointerException on the first getter call.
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

    /**
     * shareLog sends the log only if eventName is non-empty and the map is non-null. The map
     * itself is later modified, with two keys added, and then released.
     */
    public ShareUtils setLogInfoMap(String eventName, HashMap<String, String> logInfoMap) {
        this.eventName = eventName;
        this.logInfoMap = logInfoMap;
        return this;
    }

    /**
     * Needs a context set first through setContext, showShare or the builder; until then the field
     * is null and this call throws NullPointerException.
     */
    public Context getContext() {
        return context.get();
    }

    public void setContext(Context context) {
        this.context = new SoftReference<>(context);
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

    /**
     * Same as showShare(context, false).
     */
    public void showShare(Context context) {
        showShare(context, false);
    }

    /**
     * The order matters: the context is stored before showDialog reads it, ShareSDK is initialized
     * before any platform is fetched, and the callback exists before a share method attaches it.
     */
    public void showShare(Context context, boolean shareApp) {
        this.shareApp = shareApp;
        this.context = new SoftReference<>(context);
        ShareSDK.initSDK(context);

        oneKeyShareCallback = new OneKeyShareCallback(context);
        showDialog();
    }

    /**
     * Inflates share_new at the bottom of the screen with this object as the click handler. It
     * reads the stored context, so it fails if no context has been set.
     */
    public void showDialog() {
        CustomDialog.showDialog(context.get(), new ViewHolder(R.layout.share_new), Gravity.BOTTOM, null, null, this, null, null, false);
    }

    /**
     * Channel id is always logged as "0", and the sub-channel is the destination constant; for
     * example, a WeChat friends share adds sharesubchannelid="2". Clearing both fields afterwards
     * means a second share logs nothing until setLogInfoMap is called again.
     */
    private void shareLog(int subChannelId) {
        if (!TextUtils.isEmpty(eventName) && logInfoMap != null) {
            logInfoMap.put("sharechannelid", "0");
            logInfoMap.put("sharesubchannelid", String.valueOf(subChannelId));
            EAClickClientUtil.appClickNormalLog(getContext(), eventName, logInfoMap);
            eventName = null;
            logInfoMap = null;
        }
    }

    /**
     * SMS has no separate link field, so the body is title, text and tagged link on three lines. A
     * null title or text appears as the word null through string concatenation.
     */
    private void shareToContact() {
        Platform contact = ShareSDK.getPlatform(ShortMessage.NAME);
        ShortMessage.ShareParams shareParams = new ShortMessage.ShareParams();
        shareParams.setText(title + "\n" + text + "\n" + buildTitleUrl(CONTACT));
        contact.setPlatformActionListener(oneKeyShareCallback);
        contact.share(shareParams);
        shareLog(CONTACT);
    }

    /**
     * Passes the tagged link with the label "shopLink" to Platform.clipId, then shows a
     * confirmation toast and logs the COPY_URL channel.
     */
    private void shareUrl() {
        com.cyvirel.baseframework.common.Platform.clipId(context.get(), "shopLink", buildTitleUrl(COPY_URL));
        MyToast.show(context.get(), "已复制到剪切板");
        shareLog(COPY_URL);
    }

    /**
     * Encodes the tagged link as an 800-pixel QR code in the qr_share layout and shows it in a
     * centered dialog with no click handler. If encoding throws, bitmap stays null, so the image
     * shows nothing, but the dialog still opens and the share is still logged.
     */
    private void shareCaptcha() {
        View v = LayoutInflater.from(context.get()).inflate(R.layout.qr_share, null);
        ImageView image = (ImageView) v.findViewById(R.id.img);
        Bitmap bitmap = null;
        try {
            bitmap = QRcodeUtils.createQRCode(buildTitleUrl(QR_CODE), 800);
        } catch (Exception e) {
            e.printStackTrace();
        }
        image.setImageBitmap(bitmap);
        CustomDialog.showDialog(context.get(), new ViewHolder(v), Gravity.CENTER, null, null, null, null, null, false);

        shareLog(QR_CODE);
    }

    /**
     * Weibo gets the link inside the text body. The image is the remote imgUrl when one is set,
     * otherwise the bundled logo decoded from resources.
     */
    private void shareToSina() {
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setTitle(title);
        sp.setText(title + "\n" + text + "\n" + buildTitleUrl(SINA));
        if (TextUtils.isEmpty(imgUrl)) {
            Bitmap bmp = BitmapFactory.decodeResource(context.get().getResources(), R.drawable.logo);
            sp.setImageData(bmp);
        } else {
            sp.setImageUrl(imgUrl);
        }
        sina.setPlatformActionListener(oneKeyShareCallback);
        sina.share(sp);
        shareLog(SINA);
    }

    /**
     * If the QQ client is reported invalid, it shows a toast and returns before building params or
     * logging. Otherwise the link goes in the title URL field, and the image falls back to the
     * bundled logo when imgUrl is empty.
     */
    private void shareToQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);

        boolean isClientValid = qq.isClientValid();
        if (!isClientValid) {
            MyToast.show(context.get(), "分享失败，QQ客户端未安装或当前版本过低");
            return;
        }

        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(buildTitleUrl(QQ_CLIENT));
        sp.setText(text);
        if (TextUtils.isEmpty(imgUrl)) {
            Bitmap bmp = BitmapFactory.decodeResource(context.get().getResources(), R.drawable.logo);
            sp.setImageData(bmp);
        } else {
            sp.setImageUrl(imgUrl);
        }
        qq.setPlatformActionListener(oneKeyShareCallback);
        qq.share(sp);
        shareLog(QQ_CLIENT);
    }

    /**
     * Reuses QQ.ShareParams and adds site and siteUrl, which only setShareInfo fills. Unlike
     * shareToQQ, it does not check the client first.
     */
    private void shareToQZone() {
        Platform qZone = ShareSDK.getPlatform(QZone.NAME);
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(buildTitleUrl(QZONE));
        sp.setText(text);
        sp.setSite(site);
        sp.setSiteUrl(siteUrl);
        if (TextUtils.isEmpty(imgUrl)) {
            Bitmap bmp = BitmapFactory.decodeResource(context.get().getResources(), R.drawable.logo);
            sp.setImageData(bmp);
        } else {
            sp.setImageUrl(imgUrl);
        }
        qZone.setPlatformActionListener(oneKeyShareCallback);
        qZone.share(sp);
        shareLog(QZONE);
    }

    /**
     * true sends to Moments with sub-channel 1, and false sends to a friend chat with sub-channel
     * 2. Both use a webpage share whose link is the tagged URL, with the bundled logo as the
     * fallback image.
     */
    private void shareToWechat(boolean isTimelineCb) {
        if (isTimelineCb) {
            WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setText(text);
            if (TextUtils.isEmpty(imgUrl)) {
                Bitmap bmp = BitmapFactory.decodeResource(context.get().getResources(), R.drawable.logo);
                sp.setImageData(bmp);
            } else {
                sp.setImageUrl(imgUrl);
            }
            sp.setUrl(buildTitleUrl(WECHAT_MOMENT));
            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            wechatMoments.setPlatformActionListener(oneKeyShareCallback);
            wechatMoments.share(sp);
            shareLog(WECHAT_MOMENT);
        } else {
            Wechat.ShareParams sp = new Wechat.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setText(text);
            if (TextUtils.isEmpty(imgUrl)) {
                Bitmap bmp = BitmapFactory.decodeResource(context.get().getResources(), R.drawable.logo);
                sp.setImageData(bmp);
            } else {
                sp.setImageUrl(imgUrl);
            }
            sp.setUrl(buildTitleUrl(WECHAT));
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(oneKeyShareCallback);
            wechat.share(sp);
            shareLog(WECHAT);
        }
    }

    /**
     * The sheet is dismissed at once, and the share runs one second later on the clicked view's
     * message queue. A row and its logo map to the same action, and ids that match no branch do
     * nothing.
     */
    @Override
    public void onClick(DialogPlus dialog, final View view) {
        dialog.dismiss();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // R.id values are not constant in a library module, so no switch here
                int id = view.getId();
                if (id == R.id.wechat || id == R.id.logo_wechat) {
                    shareToWechat(false);
                } else if (id == R.id.wechatmoments || id == R.id.logo_wechatmoments) {
                    shareToWechat(true);
                } else if (id == R.id.sinaweibo || id == R.id.logo_sinaweibo) {
                    shareToSina();
                } else if (id == R.id.qq || id == R.id.logo_qq) {
                    shareToQQ();
                } else if (id == R.id.qzone || id == R.id.logo_qzone) {
                    shareToQZone();
                } else if (id == R.id.contact || id == R.id.logo_dianhua) {
                    shareToContact();
                } else if (id == R.id.copyurl || id == R.id.logo_copyurl) {
                    shareUrl();
                } else if (id == R.id.captcha || id == R.id.logo_erweima) {
                    shareCaptcha();
                }
            }
        }, 1000);
    }

    /**
     * For each row, ACTION_DOWN hides the normal logo and shows the pressed one, and ACTION_UP
     * restores them. Returning false leaves the event to the view's own handling, so clicks still
     * fire.
     */
    private void onTouch() {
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
        qq.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    logo_qq.setVisibility(View.GONE);
                    logo_qq2.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    logo_qq.setVisibility(View.VISIBLE);
                    logo_qq2.setVisibility(View.GONE);
                }
                return false;
            }
        });
        sinaWeibo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    logo_sinaweibo.setVisibility(View.GONE);
                    logo_sinaweibo2.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    logo_sinaweibo.setVisibility(View.VISIBLE);
                    logo_sinaweibo2.setVisibility(View.GONE);
                }
                return false;
            }
        });
        qzone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    logo_qzone.setVisibility(View.GONE);
                    logo_qzone2.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    logo_qzone.setVisibility(View.VISIBLE);
                    logo_qzone2.setVisibility(View.GONE);
                }
                return false;
            }
        });
        contact.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    logo_dianhua.setVisibility(View.GONE);
                    logo_dianhua2.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    logo_dianhua.setVisibility(View.VISIBLE);
                    logo_dianhua2.setVisibility(View.GONE);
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
        copyurl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    logo_copyurl.setVisibility(View.GONE);
                    logo_copyurl2.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    logo_copyurl.setVisibility(View.VISIBLE);
                    logo_copyurl2.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * Builds an independent instance, separate from the getInstance one. Text fields default to ""
     * instead of null, so an unset titleUrl yields an empty tagged link.
     */
    public static class Builder {
        private SoftReference<Context> context;
        private String imgUrl = "";
        private String title = "";
        private String titleUrl = "";
        private String text = "";

        /**
         * The caller supplies the SoftReference, and the built instance keeps that same reference.
         */
        public Builder(SoftReference<Context> context) {
            this.context = context;
        }

        public Builder imgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * Builds a new instance on each call from the current values.
         */
        public ShareUtils build() {
            return new ShareUtils(this);
        }
    }

    /**
     * Sub-channel ids passed to buildTitleUrl and shareLog; for example, a QR code share ends its
     * link with shareSubChannelId=7 and logs sharesubchannelid="7".
     */
    public static final int WECHAT_MOMENT = 1;//微信朋友圈
    public static final int WECHAT = 2;//微信好友
    public static final int SINA = 3;//新浪微博
    public static final int QQ_CLIENT = 4;//QQ好友
    public static final int QZONE = 5;//QQ空间
    public static final int CONTACT = 6;//短信
    public static final int QR_CODE = 7;//二维码
    public static final int COPY_URL = 8;//发送链接
}
