/*
 * Chooses the visual style of the share screen: classic or sky blue.
 */
package com.calrezo.buyer.onekeyshare;

public enum OnekeyShareTheme 
{
	/** 实现分享界面的风格为经典 */
	CLASSIC,
	
	/** 实现分享界面的风格为天蓝 */
	SKYBLUE
}
