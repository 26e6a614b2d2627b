// Stand-in for ShareSDK's Platform, which no registry serves. No sharing or sign-in service can be
// reached here, so every share, user-info request and authorization is reported to the listener
// as cancelled, at once on the calling thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_WEBPAGE = 4;

    private final Context context;
    private final String clientPackage;
    private PlatformActionListener listener;

    /**
     * @param clientPackage the package of the app that serves this platform on the device, or null
     *                      when none is needed
     */
    protected Platform(Context context, String clientPackage) {
        this.context = context;
        this.clientPackage = clientPackage;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether sign-in goes through the platform's app: there is none to go through here. */
    public void SSOSetting(boolean disable) {
    }

    /** Whether the platform's app is installed on the device. */
    public boolean isClientValid() {
        if (clientPackage == null) {
            return true;
        }
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void share(ShareParams params) {
        cancelled(ACTION_SHARE);
    }

    public void showUser(String account) {
        cancelled(ACTION_USER_INFOR);
    }

    public void authorize() {
        cancelled(ACTION_AUTHORIZING);
    }

    private void cancelled(int action) {
        if (listener != null) {
            listener.onCancel(this, action);
        }
    }

    /** What a share carries; each platform has its own subclass. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private Bitmap imageData;
        private String site;
        private String siteUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}
