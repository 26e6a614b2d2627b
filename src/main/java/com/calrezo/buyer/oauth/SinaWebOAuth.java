package com.calrezo.buyer.oauth;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

/**
 * STAND-IN for the 新浪微博 web sign-in. Its sign-in page and app key are not in the code and the
 * service can't be had here, so there is no page to open and every answer is refused: the user is
 * told that this sign-in is not available.
 */
public class SinaWebOAuth implements BaseOAuth {

    private final Context mContext;

    public SinaWebOAuth(Context context) {
        this.mContext = context;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public void authorize(Uri uri) {
        Toast.makeText(mContext, "新浪微博登录暂不可用", Toast.LENGTH_SHORT).show();
    }
}
