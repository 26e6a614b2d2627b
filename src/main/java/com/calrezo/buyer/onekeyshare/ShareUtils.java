/*
 * Holds one set of share content (title, description, title link, image link, site name and link)
 * and shows a bottom sheet of share targets. Callers fill the content through setShareInfo, the
 * setters or the Builder, then call showShare, which stores the context, initialises ShareSDK,
 * creates the result callback and opens the dialog. Each option in the dialog runs its share
 * routine, then dismisses the dialog. Those routines read the shared fields, so the content must
 * be set before showShare. Touch listeners swap each option's icon while it is pressed, and
 * dismissal clears the stored views.
 */
package com.calrezo.buyer.onekeyshare;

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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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

/**
 * 分享工具
 * 使用方法
 *     ShareUtils.getInstance().setShareInfo(info).showShare(context);
 */
public class ShareUtils {
	
	/**
	 * The lazily created shared instance returned by getInstance; instances made by Builder are
	 * separate objects and never stored here.
	 */
	private static ShareUtils shareUtils;
	//分享信息实体
	private ShareInfo mInfo;
	//要分享的地址
	private String siteUrl;
	//所属网站名称
	private String site;
	//是否为分享app
	private boolean shareApp;
	//上下文
	private Context context;
	//标题
	private String title;
	//标题链接
	private String titleUrl;
	//描述
	private String text;
	//图片链接
	private String imgUrl;
	//分享回调
	private OneKeyShareCallback oneKeyShareCallback;
	//分享选项
	private LinearLayout wechat,wechatMoments,qq,sinaWeibo,qzone,contact,captcha,copyurl;
	//选项点击时变化的图标
	private ImageView logo_wechat,logo_wechat2,logo_wechatmoments,logo_wechatmoments2,logo_qq,logo_qq2,logo_sinaweibo,logo_sinaweibo2,logo_qzone,logo_qzone2,logo_dianhua,logo_dianhua2,logo_erweima,logo_erweima2,logo_copyurl,logo_copyurl2;

	/**
	 * 获取实例
	 * @return
	 */
	public static ShareUtils getInstance(){
		// The first check skips the lock once the instance exists; only the first calls pay for
		// synchronisation.
		if(shareUtils == null) {
			synchronized (ShareUtils.class) {
				// Checked again inside the lock so that a thread which waited for the lock does
				// not replace the instance another thread has just created.
				if(shareUtils == null) {
					shareUtils = new ShareUtils();
				}
			}
		}
		return shareUtils;
	}

	/**
	 * Keeps outside code from constructing directly; the only ways in are getInstance and
	 * Builder.build.
	 */
	private ShareUtils(){}

	/**
	 * Copies only the context and the four strings the Builder holds, so site, siteUrl and
	 * shareApp keep their defaults here.
	 */
	private ShareUtils(Builder builder) {  
		this.context = builder.context;
		this.imgUrl = builder.imgUrl;
		this.title = builder.title;
		this.titleUrl = builder.titleUrl;
		this.text = builder.text;
	}

	/**
	 * 设置分享信息
	 * @param info
	 */
	public ShareUtils setShareInfo(ShareInfo info){
		// Overwrites all six content fields at once, including site and siteUrl, which only the
		// QZone share reads. Returns this so showShare can be chained.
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

	/**
	 * The value is replaced by showShare, so it matters only to code that reads the context before
	 * the dialog opens.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * A null or empty value makes every image-capable share fall back to the bundled logo bitmap.
	 */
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
	 * 分享
	 * @param context
	 */
	public void showShare(Context context) {
		// Same as showShare(context, false), which leaves the QR-code dialog without its invite
		// caption.
		showShare(context, false);
	}
	public void showShare(Context context, boolean shareApp) {
		// These assignments must come before showDialog, because the share routines and the
		// captcha dialog read the stored context and shareApp.
		this.context = context;
		this.shareApp = shareApp;

		ShareSDK.initSDK(context);

		// A fresh callback is built on each call and attached to whichever platform the user
		// picks.
		oneKeyShareCallback = new OneKeyShareCallback(context);

		showDialog();
	}

	/**
	 * Builds a new dialog from the share_dialog layout each time it is called.
	 */
	public void showDialog(){
		View view = LayoutInflater.from(context).inflate(R.layout.share_dialog,null);
		final Dialog dialog = new Dialog(context,R.style.ShareDialog);
		// Must run before onTouch, because onTouch dereferences the option and icon fields that
		// setListener assigns.
		setListener(view,dialog);
		onTouch();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// The shared instance outlives the screen, so drop its views and screen context here.
				wechat = wechatMoments = qq = sinaWeibo = qzone = contact = captcha = copyurl = null;
				logo_wechat = logo_wechat2 = logo_wechatmoments = logo_wechatmoments2 = logo_qq = logo_qq2 = null;
				logo_sinaweibo = logo_sinaweibo2 = logo_qzone = logo_qzone2 = logo_dianhua = logo_dianhua2 = null;
				logo_erweima = logo_erweima2 = logo_copyurl = logo_copyurl2 = null;
				// Only the singleton drops its context and callback. A Builder-made instance keeps
				// both after the dialog closes.
				if (ShareUtils.this == shareUtils) {
					context = null;
					oneKeyShareCallback = null;
				}
			}
		});
		// The window is adjusted after show(), and the content view is set last.
		dialog.show();
		//从底部弹出
		Window win = dialog.getWindow();
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.mystyle);
		// Removing the decor padding and using MATCH_PARENT width lets the sheet span the full
		// screen width at the bottom, with height fitted to its content.
		win.getDecorView().setPadding(0,0,0,0);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);
		dialog.setContentView(view);
		
	}
	/**
	 * Binds the eight share options and the cancel button. In every handler the share runs before
	 * dismiss, so it still sees the context and callback that onDismiss later clears for the
	 * singleton.
	 */
	public void setListener(View view,final Dialog dialog){
		wechat = (LinearLayout) view.findViewById(R.id.wechat);
		wechat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// false selects a share to a single Wechat friend; true, used by the moments
				// option, selects the timeline.
				shareToWechat(false);
				dialog.dismiss();
			}
		});
		wechatMoments = (LinearLayout) view.findViewById(R.id.wechatmoments);
		wechatMoments.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareToWechat(true);
				dialog.dismiss();
			}
		});
		qq = (LinearLayout) view.findViewById(R.id.qq);
		qq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareToQQ();
				dialog.dismiss();
			}
		});
		sinaWeibo = (LinearLayout) view.findViewById(R.id.sinaweibo);
		sinaWeibo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareToSina();
				dialog.dismiss();
			}
		});
		qzone = (LinearLayout) view.findViewById(R.id.qzone);
		qzone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareToQZone();
				dialog.dismiss();
			}
		});
		contact = (LinearLayout) view.findViewById(R.id.dianhua);
		contact.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareToContact();
				dialog.dismiss();
			}
		});
		captcha = (LinearLayout) view.findViewById(R.id.captcha);
		captcha.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareCaptcha();
				dialog.dismiss();
			}
		});
		copyurl = (LinearLayout) view.findViewById(R.id.copyurl);
		copyurl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareUrl();
				dialog.dismiss();
			}
		});
		// Cancel only closes the dialog; no share or callback is triggered.
		TextView cancel = (TextView) view.findViewById(R.id.cancel);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Each option has a normal icon and a pressed icon (the name ending in 2). onTouch toggles
		// their visibility.
		logo_wechat = (ImageView) view.findViewById(R.id.logo_wechat);
		logo_wechat2 = (ImageView) view.findViewById(R.id.logo_wechat2);
		logo_wechatmoments = (ImageView) view.findViewById(R.id.logo_wechatmoments);
		logo_wechatmoments2 = (ImageView) view.findViewById(R.id.logo_wechatmoments2);
		logo_sinaweibo = (ImageView) view.findViewById(R.id.logo_sinaweibo);
		logo_sinaweibo2 = (ImageView) view.findViewById(R.id.logo_sinaweibo2);
		logo_qq = (ImageView) view.findViewById(R.id.logo_qq);
		logo_qq2 = (ImageView) view.findViewById(R.id.logo_qq2);
		logo_qzone = (ImageView) view.findViewById(R.id.logo_qzone);
		logo_qzone2 = (ImageView) view.findViewById(R.id.logo_qzone2);
		logo_dianhua = (ImageView) view.findViewById(R.id.logo_dianhua);
		logo_dianhua2 = (ImageView) view.findViewById(R.id.logo_dianhua2);
		logo_erweima = (ImageView) view.findViewById(R.id.logo_erweima);
		logo_erweima2 = (ImageView) view.findViewById(R.id.logo_erweima2);
		logo_copyurl = (ImageView) view.findViewById(R.id.logo_copyurl);
		logo_copyurl2 = (ImageView) view.findViewById(R.id.logo_copyurl2);
	}

	//分享到短信
	private void shareToContact() {
		// Sends one SMS body and reports the result through oneKeyShareCallback.
		Platform contact = ShareSDK.getPlatform(ShortMessage.NAME);
		ShortMessage.ShareParams shareParams = new ShortMessage.ShareParams();
		// The three parts are joined by newlines; title "A", text "B" and link "u" become
		// "A\nB\nu".
		shareParams.setText(title+"\n"+text+"\n"+titleUrl);
		contact.setPlatformActionListener(oneKeyShareCallback);
		contact.share(shareParams);
	}
	//复制链接
	private void shareUrl() {
		// Hands titleUrl, with the label shopLink, to Platform.clipId, then shows a toast
		// confirming the copy.
		com.calrezo.buyer.application.Platform.clipId(context, "shopLink", titleUrl);
		MyToast.show(context, "已复制到剪切板");
	}
	//分享二维码（弹窗展示）
	private void shareCaptcha() {
		// Both branches pass titleUrl to CustomDialog.showImgDialog; the fixed caption is added
		// only when showShare received shareApp true.
		if(shareApp){
			CustomDialog.showImgDialog(context, titleUrl, "邀请好友扫一扫，分享星链");
		} else {
			CustomDialog.showImgDialog(context, titleUrl);
		}
	}
	//分享到新浪
	private void shareToSina() {
		Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setText(title + "\n" +text+"\n"+titleUrl);
		// TextUtils.isEmpty is true for both null and "". In either case the logo resource is
		// decoded and sent as image data instead of a URL.
		if(TextUtils.isEmpty(imgUrl)){
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
			sp.setImageData(bmp);
		} else {
			sp.setImageUrl(imgUrl);
		}
		sina.setPlatformActionListener(oneKeyShareCallback);
		sina.share(sp);
	}
	//分享到QQ
	private void shareToQQ() {
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		QQ.ShareParams sp = new QQ.ShareParams();
		// QQ takes the title, its link and the description as separate fields rather than one
		// joined text.
		sp.setTitle(title);
		sp.setTitleUrl(titleUrl); // 标题的超链接
		sp.setText(text);
		if (TextUtils.isEmpty(imgUrl)) {
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
					R.mipmap.logo);
			sp.setImageData(bmp);
		} else {
			sp.setImageUrl(imgUrl);
		}
		qq.setPlatformActionListener(oneKeyShareCallback);
		qq.share(sp);

	}
	//分享到QQ空间
	private void shareToQZone() {
		Platform qZone = ShareSDK.getPlatform(QZone.NAME);
		// QZone reuses the QQ parameter type and adds the site fields that the QQ share leaves
		// unset.
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setTitle(title);
		sp.setTitleUrl(titleUrl); // 标题的超链接
		sp.setText(text);
		// site and siteUrl are filled only by setShareInfo, so they stay null on a Builder-made
		// instance.
		sp.setSite(site);
		sp.setSiteUrl(siteUrl);
		if (TextUtils.isEmpty(imgUrl)) {
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
					R.mipmap.logo);
			sp.setImageData(bmp);
		} else {
			sp.setImageUrl(imgUrl);
		}
		qZone.setPlatformActionListener(oneKeyShareCallback);
		qZone.share(sp);
	}
	//分享到微信
	private void shareToWechat(boolean isTimelineCb) {
		//isTimelineCb= true分享到朋友圈，否则分享给好友
		if (isTimelineCb) {
			// 微信朋友圈
			WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
			// A webpage share needs a link, which is set from titleUrl below together with the
			// title, text and image.
			sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
			sp.setTitle(title);
			sp.setText(text);
			if(TextUtils.isEmpty(imgUrl)){
				Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
				sp.setImageData(bmp);
			} else {
				sp.setImageUrl(imgUrl);
			}
			// The page link opened from the timeline post is the same titleUrl used by every other
			// target.
			sp.setUrl(titleUrl);

			Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
			wechatMoments.setPlatformActionListener(oneKeyShareCallback);
			wechatMoments.share(sp);
		} else {
			// 微信好友
			Wechat.ShareParams sp = new Wechat.ShareParams();
			// Same webpage content as the timeline branch; only the parameter type and the
			// platform differ.
			sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);

			sp.setTitle(title);
			sp.setText(text);
			if (TextUtils.isEmpty(imgUrl)) {
				Bitmap bmp = BitmapFactory.decodeResource(
						context.getResources(), R.mipmap.logo);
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
	 * Attaches one listener per option, each following the same pattern with its own icon pair.
	 */
	private void onTouch(){
		wechat.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// On press the normal icon is hidden and the pressed icon is shown; on release
				// they swap back.
				if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
					logo_wechat.setVisibility(View.GONE);
					logo_wechat2.setVisibility(View.VISIBLE);
				} else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
					logo_wechat.setVisibility(View.VISIBLE);
					logo_wechat2.setVisibility(View.GONE);
				}
				// Returning false leaves the event unconsumed, so the click listener set in
				// setListener still fires.
				return false;
			}
		});
		wechatMoments.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
					logo_wechatmoments.setVisibility(View.GONE);
					logo_wechatmoments2.setVisibility(View.VISIBLE);
				} else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
					logo_wechatmoments.setVisibility(View.VISIBLE);
					logo_wechatmoments2.setVisibility(View.GONE);
				}
				return false;
			}
		});
		qq.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
					logo_qq.setVisibility(View.GONE);
					logo_qq2.setVisibility(View.VISIBLE);
				} else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
					logo_qq.setVisibility(View.VISIBLE);
					logo_qq2.setVisibility(View.GONE);
				}
				return false;
			}
		});
		sinaWeibo.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
					logo_sinaweibo.setVisibility(View.GONE);
					logo_sinaweibo2.setVisibility(View.VISIBLE);
				} else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
					logo_sinaweibo.setVisibility(View.VISIBLE);
					logo_sinaweibo2.setVisibility(View.GONE);
				}
				return false;
			}
		});
		qzone.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
					logo_qzone.setVisibility(View.GONE);
					logo_qzone2.setVisibility(View.VISIBLE);
				} else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
					logo_qzone.setVisibility(View.VISIBLE);
					logo_qzone2.setVisibility(View.GONE);
				}
				return false;
			}
		});
		contact.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
					logo_dianhua.setVisibility(View.GONE);
					logo_dianhua2.setVisibility(View.VISIBLE);
				} else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
					logo_dianhua.setVisibility(View.VISIBLE);
					logo_dianhua2.setVisibility(View.GONE);
				}
				return false;
			}
		});
		captcha.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
					logo_erweima.setVisibility(View.GONE);
					logo_erweima2.setVisibility(View.VISIBLE);
				} else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
					logo_erweima.setVisibility(View.VISIBLE);
					logo_erweima2.setVisibility(View.GONE);
				}
				return false;
			}
		});
		copyurl.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
					logo_copyurl.setVisibility(View.GONE);
					logo_copyurl2.setVisibility(View.VISIBLE);
				} else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
					logo_copyurl.setVisibility(View.VISIBLE);
					logo_copyurl2.setVisibility(View.GONE);
				}
				return false;
			}
		});
	}

	/**
	 * Builds a separate, non-shared instance carrying only the context, image link, title, title
	 * link and text.
	 */
	public static class Builder{
		private Context context;
		/**
		 * Empty-string defaults keep unset fields non-null; an empty imgUrl later selects the logo
		 * image.
		 */
		private String imgUrl = "";
		private String title = "";
		private String titleUrl = "";
		private String text = "";

		public Builder(Context context) {
			this.context = context;
		}

		public Builder imgUrl(String imgUrl){
			this.imgUrl = imgUrl;
			return this;
		}
		public Builder title(String title){
			this.title = title;
			return this;
		}
		public Builder titleUrl(String titleUrl){
			this.titleUrl = titleUrl;
			return this;
		}
		public Builder text(String text){
			this.text = text;
			return this;
		}
		/**
		 * Each call returns a new instance; nothing links it to the one returned by getInstance.
		 */
		public ShareUtils build() {
			return new ShareUtils(this);
		}
	}
}
