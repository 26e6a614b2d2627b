package com.calrezo.buyer.oauth;

import android.net.Uri;

/** A third-party sign-in: the page to open (if any) and the step that continues from its answer. */
public interface BaseOAuth {

    String getUrl();

    void authorize(Uri uri);
}
