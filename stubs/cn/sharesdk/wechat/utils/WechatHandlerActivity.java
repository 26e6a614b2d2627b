// Stand-in for ShareSDK's WechatHandlerActivity, which no registry serves: the activity that the
// WeChat app opens with its answers. Here it is a plain Activity; its subclasses read the intent.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}
