package com.cyvirel.baseframework.uploadlog.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemClock;

import com.cyvirel.baseframework.uploadlog.component.UploadService;
import com.cyvirel.baseframework.uploadlog.db.StatisticsDb;
import com.cyvirel.baseframework.uploadlog.entities.Statistics;
import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the event log: the table of waiting events, the bound UploadService that sends them, and
 * the repeating alarm that starts a batch upload (every 5 minutes on Wi-Fi, every 30 on mobile
 * data; stopped while offline).
 */
public class UploadLogManager {
    private static final long WIFI_INTERVAL = 5 * 60 * 1000L;
    private static final long MOBILE_INTERVAL = 30 * 60 * 1000L;
    private static UploadLogManager instance;

    private Context context;
    private BriteDatabase db;
    private UploadService service;
    /** Events logged before the service is bound; sent once it is. */
    private final List<Statistics> pending = new ArrayList<>();

    public static synchronized UploadLogManager getInstance() {
        if (instance == null) {
            instance = new UploadLogManager();
        }
        return instance;
    }

    /** Opens the table, binds the upload service and sets the log server's address. */
    public void init(Context context, String baseHttpUrl) {
        this.context = context.getApplicationContext();
        Constants.BASE_HTTP_URL = baseHttpUrl;
        db = new SqlBrite.Builder().build().wrapDatabaseHelper(new StatisticsDb(this.context), Schedulers.io());
        this.context.bindService(new Intent(this.context, UploadService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                synchronized (pending) {
                    service = ((UploadService.UpLoadBinder) binder).getService();
                    for (Statistics statistics : pending) {
                        service.upload(statistics);
                    }
                    pending.clear();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public BriteDatabase getDb() {
        return db;
    }

    /** Sends one event now (once the service is bound); one that cannot be sent waits in the table. */
    public void upload(Statistics statistics) {
        synchronized (pending) {
            if (service != null) {
                service.upload(statistics);
            } else {
                pending.add(statistics);
            }
        }
    }

    public void createWIFIService() {
        startAlarm(WIFI_INTERVAL);
    }

    public void createMobileService() {
        startAlarm(MOBILE_INTERVAL);
    }

    public void stopAlarm() {
        if (context == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent());
    }

    private void startAlarm(long interval) {
        if (context == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = pendingIntent();
        alarmManager.cancel(operation);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, interval, operation);
    }

    private PendingIntent pendingIntent() {
        Intent intent = new Intent(context, UploadService.class);
        return PendingIntent.getService(context, UploadService.REQ_UPLOAD, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
