/*
 * Declares a callback that receives share parameters keyed by platform, for direct sharing.
 */
package com.calrezo.buyer.onekeyshare;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface ThemeShareCallback {

	/** 直接分享 */
	public void doShare(HashMap<Platform, HashMap<String, Object>> shareParamsMap);
	
}
