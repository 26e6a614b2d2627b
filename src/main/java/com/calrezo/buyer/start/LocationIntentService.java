/*
 * An IntentService whose worker is named by the public constant and whose handler is empty, so
 * intents sent to it have no effect.
 */
package com.calrezo.buyer.start;

import android.app.IntentService;
import android.content.Intent;

public class LocationIntentService extends IntentService {
    public static final String LOCATION_INTENT_SERVICE_NAME = "com.calrezo.buyer.start.LocationIntentService";

    public LocationIntentService(){
        super(LOCATION_INTENT_SERVICE_NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }

}
