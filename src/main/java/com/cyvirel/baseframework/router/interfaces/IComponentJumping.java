package com.cyvirel.baseframework.router.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.cyvirel.baseframework.router.model.ComponentsInfo;
import com.cyvirel.baseframework.router.model.PageRouterRequest;

/**
 * Opens the component a sub-router found for a request; true when it was started.
 */
public interface IComponentJumping {
    boolean onComponentHandle(Context context, ComponentsInfo<ActivityInfo> componentsInfo, PageRouterRequest request);

    boolean onComponentHandle(Activity activity, ComponentsInfo<ActivityInfo> componentsInfo, PageRouterRequest request);
}
