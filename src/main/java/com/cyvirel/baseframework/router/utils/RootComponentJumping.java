/*
 * Finds the target component for a request and hands it to the owning sub-router's
 * IComponentJumping. subRouter resolves the scheme through RootComponentsCenter and keeps it only
 * when activated. find then applies the request's alias interceptor and looks the alias up in that
 * sub-router's map.
 */
package com.cyvirel.baseframework.router.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.cyvirel.baseframework.router.interfaces.ISubRouter;
import com.cyvirel.baseframework.router.model.ComponentsInfo;
import com.cyvirel.baseframework.router.model.PageRouterRequest;

/**
 * Routes a PageRouterRequest: the scheme picks the registered sub-router, the alias (after the
 * request's alias interceptor, if any) picks the component, and the sub-router's jumping opens
 * it. Returns false when the router is not ready or the alias is unknown.
 */
public enum RootComponentJumping {
    INSTANCES;

    public boolean onJump(Context context, PageRouterRequest request) {
        // An Activity context is forwarded so the jumping receives the Activity overload.
        if (context instanceof Activity) {
            return onJump((Activity) context, request);
        }
        ComponentsInfo<ActivityInfo> info = find(request);
        ISubRouter subRouter = subRouter(request);
        // A null info short-circuits, which also covers a null subRouter, because find returns
        // null whenever subRouter does.
        return info != null && subRouter.getComponentJumping().onComponentHandle(context, info, request);
    }

    public boolean onJump(Activity activity, PageRouterRequest request) {
        ComponentsInfo<ActivityInfo> info = find(request);
        ISubRouter subRouter = subRouter(request);
        return info != null && subRouter.getComponentJumping().onComponentHandle(activity, info, request);
    }

    private ISubRouter subRouter(PageRouterRequest request) {
        if (request == null) {
            return null;
        }
        ISubRouter subRouter = RootComponentsCenter.INSTANCES.getSubRouter(request.getScheme());
        // A registered but deactivated sub-router is treated the same as an unregistered one.
        return subRouter != null && subRouter.isActivated() ? subRouter : null;
    }

    @SuppressWarnings("unchecked")
    private ComponentsInfo<ActivityInfo> find(PageRouterRequest request) {
        ISubRouter subRouter = subRouter(request);
        if (subRouter == null) {
            return null;
        }
        String alias = request.getAlias();
        if (request.getAliasInterceptor() != null) {
            // The rewritten alias replaces the original entirely. If the interceptor returns null
            // or empty, the lookup ends with null.
            alias = request.getAliasInterceptor().aliasBuild(alias);
        }
        if (TextUtils.isEmpty(alias)) {
            return null;
        }
        // The raw ISubRouter type makes the map untyped, so the cast is unchecked.
        return (ComponentsInfo<ActivityInfo>) subRouter.getComponentsInfoMaps().get(alias);
    }
}
