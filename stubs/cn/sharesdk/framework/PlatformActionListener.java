// Stand-in for ShareSDK's PlatformActionListener, which no registry serves. The stand-in
// platforms call onCancel for every share and sign-in.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
