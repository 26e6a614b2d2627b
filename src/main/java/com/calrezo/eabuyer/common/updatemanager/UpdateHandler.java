/*
 * Drives an APK download dialog from messages posted to this Handler. UPDATE carries the bytes
 * downloaded so far as a Double, COMPLETE carries the downloaded file path, and FAILED needs no
 * payload. Each message also works out the download speed from the app's received-byte count in
 * TrafficStats. The constructor shows the dialog, and the dialog's onCreate binds this handler's
 * view fields, so UPDATE and COMPLETE depend on that dialog already being created. setFileSize
 * supplies the divisor for the percentage. When isMust is set, a failure or a cancel posts
 * ExitEvent after 500 ms, and COMPLETE starts the installer and then posts ExitEvent.
 */
package com.calrezo.eabuyer.common.updatemanager;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.cyvirel.baseframework.common.event.ExitEvent;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示下载进度
 */
public class UpdateHandler extends Handler {

    /**
     * Values for msg.what, which select the branch in handleMessage.
     */
    public static final int UPDATE = 1;
    public static final int COMPLETE = 2;
    public static final int FAILED = 3;

    /**
     * A soft reference lets the Activity be reclaimed; handleMessage returns early once it is
     * gone.
     */
    private SoftReference<Activity> mSoftReference;// Activity的上下文

    private NotificationManager mNotificationManager;// 状态栏通知管理

    private Notification mNotification;// 在状态栏显示下载进度

    private RemoteViews mRemoteViews;// 设置通知栏进度条

    private static final int NOTIFICATION_ID = 1;// 通知

    private int mProgress;

    private int mStatus;

    /**
     * Bytes downloaded so far, taken from the last UPDATE message.
     */
    private double mCount;

    /**
     * Total file size in bytes. The displays divide it by 1024 twice to show megabytes.
     */
    private float mSize;

    public void setFileSize(float mSize) {
        this.mSize = mSize;
    }

    private DecimalFormat format;

    /**
     * The previous speed sample. lastTimeStamp starts at 0, so the first message divides by the
     * whole epoch time and shows a speed close to zero.
     */
    private long lastTimeStamp ;
    private long lastTotalRxBytes ; //kb
    private long nowTimeStamp;
    private long nowTotalRxBytes; //kb

    private boolean isMust;

    public UpdateHandler(Activity activity, boolean isMust) {
        mSoftReference = new SoftReference<Activity>(activity);
        this.isMust = isMust;
        format = new DecimalFormat("0.00");
        // For an Activity that is gone or finishing, no dialog is created or shown.
        if (mSoftReference == null || mSoftReference.get() == null || mSoftReference.get().isFinishing()){
            return;
        }
        if (mUpdateDialog == null){
            mUpdateDialog = new UpdateDialog(mSoftReference.get());
        }
        if (!mUpdateDialog.isShowing()){
            mUpdateDialog.show();
        }
    }

    private long getTotalRxBytes() {
        int id = mSoftReference.get().getApplicationInfo().uid;
        // Returns the received bytes in KB for this app's uid, or 0 where TrafficStats reports
        // UNSUPPORTED; for example, 2,097,152 bytes becomes 2048.
        return TrafficStats.getUidRxBytes(id) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getUidRxBytes(id) / 1024);//转为KB
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (mSoftReference == null || mSoftReference.get() == null){
            return;
        }
        nowTotalRxBytes = getTotalRxBytes();
        nowTimeStamp = System.currentTimeMillis();
        long interval = nowTimeStamp - lastTimeStamp;
        // Gives KB per second over the time since the last message. For example, 512 KB in 500 ms
        // gives 512*1000/500 = 1024, which the next check shows as "1.00M/s".
        long speed = interval > 0 ? (nowTotalRxBytes - lastTotalRxBytes) * 1000 / interval : 0;
        //下载速度
        String netSpeed = speed + "kb/s";
        if (speed >= 1024){
            netSpeed = format.format(speed / 1024.0) + "M/s";
        }
        // The sample is stored for the next message whatever msg.what is.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        switch (msg.what) {
            // 更新
            case UPDATE:
                // msg.obj must be a boxed Double; any other type fails the cast with
                // ClassCastException.
                mCount = (double) msg.obj;

                // For example, 5,242,880 of 10,485,760 bytes gives (0.5*100) = 50.
                int progress = (int)((mCount / mSize)*100);
                if (Float.isNaN(progress)){
                    progress = 0;
                }
                // A size in bytes is shown as megabytes with two decimals, so 10,485,760 becomes
                // "/10.00M".
                fileSizeTV.setText("/"+format.format(mSize / 1024 / 1024) + "M");
                speedTV.setText(netSpeed);
                progressBarPB.setProgress((int) ((mCount / mSize) * 100));
                countTV.setText(format.format(mCount / 1024 / 1024) + "M");
                progressTV.setText("下载中("+progress+"%)");

                break;
            // 完成
            case COMPLETE:
                fileSizeTV.setText("/" + format.format(mSize / 1024 / 1024) + "M");
                speedTV.setText(netSpeed);
                // The bar and count jump to the full size whatever the last UPDATE reported.
                progressBarPB.setProgress(100);
                countTV.setText(format.format(mSize / 1024 / 1024) + "M");
                progressTV.setText("下载中" + "(" + 100 + "%)");
                // The dialog closes before the installer starts; msg.obj here is the file path
                // string.
                mUpdateDialog.dismiss();
                installApk(msg);
                break;
            // 取消更新
            case FAILED:
                // For a forced update, ExitEvent is scheduled 500 ms later on this handler.
                // Meanwhile the dialog is dismissed and the toast is shown.
                if (isMust){
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new ExitEvent());
                        }
                    }, 500);
                }
                mUpdateDialog.dismiss();
                MyToast.show(mSoftReference.get(), "更新取消");
                break;
            default:
                break;
        }

    }

    /**
     * Opens the APK through a file Uri with the package-archive MIME type in a new task. It then
     * posts ExitEvent right away, without waiting for the installer.
     */
    private void installApk(Message msg) {
        String path = (String) msg.obj;

        Uri uri = Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mSoftReference.get().startActivity(intent);
        // 退出应用
        EventBus.getDefault().post(new ExitEvent());
    }

    //-----------------------------------------UpdateDialog
    TextView fileSizeTV;
    /**
     * These views, together with fileSizeTV above, stay null until UpdateDialog.onCreate binds
     * them when the dialog is first shown.
     */
    TextView speedTV;
    ProgressBar progressBarPB;
    TextView countTV;
    TextView progressTV;
    TextView cancelTV;

    private UpdateDialog mUpdateDialog;

    private String fileProgress;
    /**
     * UpdateDialog is an inner class, so its onCreate writes the handler's view fields and its
     * cancel action reads isMust and mSoftReference.
     */
    public class UpdateDialog extends Dialog {

        public UpdateDialog(Context context) {
            this(context, R.style.DialogStyle);
        }

        public UpdateDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_update);
            progressBarPB = (ProgressBar) findViewById(R.id.progressBar);
            fileSizeTV = (TextView) findViewById(R.id.size_tv);
            countTV = (TextView) findViewById(R.id.count_tv);
            speedTV = (TextView) findViewById(R.id.speed_tv);
            progressTV = (TextView) findViewById(R.id.progress_tv);
            progressBarPB.setMax(100);
            progressBarPB.setIndeterminate(false);
            progressBarPB.setProgress(0);
            // The dialog cannot be cancelled with back or an outside touch, so it closes only
            // through the cancel view or through the handler's COMPLETE and FAILED branches.
            setCancelable(false);
            cancelTV = (TextView) findViewById(R.id.cancel);
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    MyToast.show(mSoftReference.get(), "更新取消");
                    // Posts the plain string "cancel" on EventBus, which reaches any subscriber
                    // that accepts a String event.
                    EventBus.getDefault().post("cancel");
                    // onClick runs on the main thread, so this new Handler belongs to the main
                    // looper. isMust is read when the delayed runnable fires.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isMust) {
                                EventBus.getDefault().post(new ExitEvent());
                            }
                        }
                    }, 500);

                }
            });
            
        }

    }
}
