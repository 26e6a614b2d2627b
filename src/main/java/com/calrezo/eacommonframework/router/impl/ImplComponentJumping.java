/*
 * Starts the activity that a ComponentsInfo entry points to, building an Intent from the request's
 * extras and start flags. One overload launches from any Context; the other launches from an
 * Activity and can ask for a result.
 */
package com.calrezo.eacommonframework.router.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;

import com.cyvirel.baseframework.router.interfaces.IComponentJumping;
import com.cyvirel.baseframework.router.model.ComponentsInfo;
import com.cyvirel.baseframework.router.model.PageRouterRequest;

/**
 * 描述: 组件跳转具体实现
 */

public class ImplComponentJumping implements IComponentJumping {

    @Override
    public boolean onComponentHandle(Context context, ComponentsInfo<ActivityInfo> componentsInfoActivityInfo, PageRouterRequest uriRouterRequestInfo) {
        boolean result = false;
        if (componentsInfoActivityInfo == null) {
            return false;
        } else {
            Intent intent = getIntent(context, componentsInfoActivityInfo, uriRouterRequestInfo);
            // Starting an activity from a non-Activity context needs a new task, which this flag
            // supplies.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            result = true;
        }
        return result;
    }

    @Override
    public boolean onComponentHandle(Activity activity, ComponentsInfo<ActivityInfo> componentsInfoActivityInfo, PageRouterRequest uriRouterRequestInfo) {
        boolean result = false;
        if (componentsInfoActivityInfo == null) {
            return false;
        } else {
            Intent intent = getIntent(activity, componentsInfoActivityInfo, uriRouterRequestInfo);
            if (uriRouterRequestInfo.getParamBundle() != null) {
                intent.putExtras(uriRouterRequestInfo.getParamBundle());
            }
            // A request code above zero uses startActivityForResult; zero or a negative code
            // starts the activity without a result.
            if (uriRouterRequestInfo.getRequestCode() > 0) {
                activity.startActivityForResult(intent, uriRouterRequestInfo.getRequestCode());
            } else {
                activity.startActivity(intent);
            }
            result = true;
        }
        return result;
    }

    @NonNull
    private Intent getIntent(Context context, ComponentsInfo<ActivityInfo> componentsInfoActivityInfo, PageRouterRequest uriRouterRequestInfo) {
        String clazzName = componentsInfoActivityInfo.getComponents().name;
        Intent intent = new Intent();
        if (uriRouterRequestInfo.getParamBundle() != null) {
            intent.putExtras(uriRouterRequestInfo.getParamBundle());
        }

        // -1 means no start mode flag was set; any other value is added to the Intent's flags.
        if (-1 != uriRouterRequestInfo.getStartModeFlag()) {
            intent.addFlags(uriRouterRequestInfo.getStartModeFlag());
        }
        // Targets the stored activity class name within the calling context's package.
        intent.setComponent(new ComponentName(context, clazzName));
        return intent;
    }
}
