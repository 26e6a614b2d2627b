package com.calrezo.eacommonframework.push;

import com.igexin.sdk.PushService;

/**
 * The app's push service, named to the push SDK in PushManager.initialize; the SDK runs its
 * connection in it.
 */
public class EaPushService extends PushService {
}
