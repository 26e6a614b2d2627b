/*
 * Enum singleton that keeps a Context and starts screens from it. onCreate stores the context and
 * returns at once in the normal environment; otherwise it calls showConsole. Only when given true
 * does showConsole start the floating-window service, make a tap on the small window open
 * ConsoleActivity, and open the buyer log store.
 */
package com.calrezo.eabuyer.common.console.utils;

import android.content.Context;
import android.content.Intent;

import com.cyvirel.baseframework.common.console.db.LogToDB;
import com.cyvirel.baseframework.common.console.xuanfu.FloatWindowService;
import com.cyvirel.baseframework.common.console.xuanfu.FloatWindowSmallView;
import com.cyvirel.baseframework.common.console.xuanfu.interfaces.IOnClickXuanFu;
import com.calrezo.eabuyer.common.console.ui.ConsoleActivity;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.http.Constants;

public enum ConsoleUtil {
    INSTANCES;
    private Context context;
    private LogToDB logToDB;

    public void onCreate(Context context) {
        this.context = context;
        if(LocalInfoControlCenter.INSTANCES.getEnv() == Constants.Http.Environment.Command.NORMAL_ENV) {
            return;
        } else {
            showConsole(false);
        }
    }

    IOnClickXuanFu iOnClickXuanFu = new IOnClickXuanFu() {
        @Override
        public void onClick() {
            startPage(context,ConsoleActivity.class);
        }
    };

    private void showConsole(boolean isShow) {
        if(isShow) {
            context.startService(new Intent(context, FloatWindowService.class));
            FloatWindowSmallView.setOnClickXuanFu(iOnClickXuanFu);
            logToDB = new LogToDB(context, LogToDB.EABuyerLog);
        }
    }

    /**
     * Builds the Intent with packageContext but starts it with the stored context, so onCreate
     * must be called first. NEW_TASK is set because that context need not be an Activity.
     */
    public void startPage(Context packageContext,Class<?> cls) {
        Intent intent = new Intent(packageContext, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
