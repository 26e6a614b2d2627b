/*
 * An IntentService that calls requestShopConfig on its worker thread for each intent it receives.
 * That method's body is empty, so handling an intent has no effect.
 */
package com.calrezo.eabuyer.common.service;

import android.app.IntentService;
import android.content.Intent;

public class ConfigService extends IntentService {
    public ConfigService() {
        super(ConfigService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        requestShopConfig();
    }

    private void requestShopConfig() {
    }
}
