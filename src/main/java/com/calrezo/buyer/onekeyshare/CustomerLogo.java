package com.calrezo.buyer.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 自定义平台的Logo类
 * 
 * */
public class CustomerLogo 
{
	/** 平台的标签，微信(Wechat)、腾讯微博(TencentWeibo)等，实现分享界面的某一个子项 */
	public String label;
	
	/** 平台的可点击状态下的Logo，实现分享界面的某一个子项 */
	public Bitmap enableLogo;
	
	/** 平台的不可点击状态下的Logo，实现分享界面的某一个子项 */
	public Bitmap disableLogo;
	
	/** 平台的Logo的点击监听器，实现分享界面的某一个子项 */
	public View.OnClickListener listener;
}
