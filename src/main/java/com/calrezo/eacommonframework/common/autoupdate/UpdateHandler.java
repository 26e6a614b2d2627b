/*
 * Shows download progress in a modal dialog and finishes the update. It runs on the looper of the
 * thread that constructs it. The constructor captures the current activity softly and shows an
 * UpdateDialog. The dialog's onCreate binds the progress views into this handler's fields.
 * handleMessage then updates them for UPDATE, dismisses the dialog and launches the installer for
 * COMPLETE, or dismisses it and shows a toast for FAILED. For a mandatory update (isMust), a
 * failure or a cancel posts ExitEvent on EventBus after 500 ms.
 */
package com.calrezo.eacommonframework.common.autoupdate;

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
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eacommonframework.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：更新处理者</p>
 */
public class UpdateHandler extends Handler {
    /**
     * 更新进度
     */
    public static final int UPDATE = 1;
    /**
     * 更新完成
     */
    public static final int COMPLETE = 2;
    /**
     * 更新失败
     */
    public static final int FAILED = 3;
    private static final int NOTIFICATION_ID = 1;
    /**
     * Assigned by UpdateDialog.onCreate, so they stay null until the dialog has been shown once.
     */
    TextView fileSizeTV, countTV, speedTV, progressTV, cancelTV;
    ProgressBar progressBarPB;
    private String fileProgress;
    private int mStatus, mProgress;
    private Notification mNotification;
    private NotificationManager mNotificationManager;
    private RemoteViews mRemoteViews;
    /**
     * mCount holds bytes received so far and mSize the total byte count from the task; both feed
     * the percent and MB texts.
     */
    private double mCount;
    private float mSize;
    /**
     * 当前软件界面
     */
    private SoftReference<Activity> mSoftReference;
    private UpdateDialog mUpdateDialog;
    private boolean isMust;
    private DecimalFormat format;
    private long nowTotalRxBytes;
    private long nowTimeStamp;
    private long lastTimeStamp;
    private long lastTotalRxBytes;

    public UpdateHandler(boolean isMust) {
        Activity activity = ActivityManager.INSTANCE.getCurrentActivity();
        mSoftReference = new SoftReference<>(activity);
        this.isMust = isMust;
        format = new DecimalFormat("0.00");
        // The dialog is shown only when a live, non-finishing activity was current at
        // construction.
        if (mSoftReference != null && mSoftReference.get() != null && !mSoftReference.get().isFinishing()) {
            if (mUpdateDialog == null) {
                mUpdateDialog = new UpdateDialog(mSoftReference.get());
            }
            if (!mUpdateDialog.isShowing()) {
                mUpdateDialog.show();
            }

        }
    }

    /**
     * 获取本应用的接收流量统计(KB)，不支持统计时返回0
     */
    private long getTotalRxBytes() {
        // Received bytes for this app's UID divided by 1024, so in KB; it is 0 when the platform
        // cannot count them.
        return TrafficStats.getUidRxBytes(mSoftReference.get().getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getUidRxBytes(mSoftReference.get().getApplicationInfo().uid) / 1024);
    }

    public void setFileSize(float fileSize) {
        mSize = fileSize;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // After the activity is collected, all messages are ignored.
        if (mSoftReference != null && mSoftReference.get() != null) {
            nowTotalRxBytes = getTotalRxBytes();
            nowTimeStamp = System.currentTimeMillis();
            // Speed in KB per second comes from the traffic delta between two messages. The
            // elapsed time is clamped to at least 1 ms. Example: 2048 KB over 1000 ms gives 2048
            // kb/s. Both last values start at 0, so the first message measures against zero.
            long speed = (nowTotalRxBytes - lastTotalRxBytes) * 1000 / Math.max(1, nowTimeStamp - lastTimeStamp);
            String speedStr = speed + "kb/s";
            // From 1024 KB/s the text switches to megabytes, so 2048 becomes "2.00M/s".
            if (speed >= 1024) {
                speedStr = format.format(speed / 1024d) + "M/s";
            }
            lastTimeStamp = nowTimeStamp;
            lastTotalRxBytes = nowTotalRxBytes;

            switch (msg.what) {
                case UPDATE:
                    // The message object must be a boxed Double, as UpdateAsyncTask sends it.
                    mCount = (double) msg.obj;
                    if (mUpdateDialog == null) {
                        break;
                    }
                    // Example: 5,242,880 of 10,485,760 bytes gives 50, shown as "5.00M", "/10.00M"
                    // and "下载中(50%)".
                    int progress = (int) (mCount / mSize * 100);
                    if (Float.isNaN(progress)) {
                        progress = 0;
                    }
                    fileSizeTV.setText("/" + format.format(mSize / 1024 / 1024) + "M");
                    speedTV.setText(speedStr);
                    progressBarPB.setProgress((int) (mCount / mSize * 100));
                    countTV.setText(format.format(mCount / 1024 / 1024) + "M");
                    progressTV.setText("下载中(" + progress + "%)");
                    break;
                case COMPLETE:
                    // Forces the display to the full size and 100% before dismissing, because
                    // throttling may have skipped the last progress step.
                    if (mUpdateDialog != null) {
                        fileSizeTV.setText("/" + format.format(mSize / 1024 / 1024) + "M");
                        speedTV.setText(speedStr);
                        progressBarPB.setProgress(100);
                        countTV.setText(format.format(mSize / 1024 / 1024) + "M");
                        progressTV.setText("下载中(100%)");
                        mUpdateDialog.dismiss();
                    }
                    // Runs even when no dialog exists; msg.obj carries the saved file path.
                    installApk(msg);
                    break;
                case FAILED:
                    // A mandatory update cannot be skipped, so its failure ends the app after a
                    // 500 ms pause.
                    if (isMust) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new ExitEvent());
                            }
                        }, 500);
                    }
                    if (mUpdateDialog != null) {
                        mUpdateDialog.dismiss();
                    }
                    MyToast.show(mSoftReference.get(), "更新取消");
                    break;
                default:
                    break;
            }
        }
    }


    private void installApk(Message msg) {
        String path = (String) msg.obj;
        // Builds a file URI from the path sent with COMPLETE and opens it with the APK MIME type,
        // which hands it to the system installer.
        Uri uri = Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri,
                "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mSoftReference.get().startActivity(intent);
        // Posts ExitEvent right after the installer starts, so the app does not remain on screen
        // during the install.
        EventBus.getDefault().post(new ExitEvent());
    }

    /**
     * Inner class, so it can fill the outer handler's view fields and read isMust.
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
            // The view lookups must follow setContentView; a missing id in dialog_update would
            // leave a field null.
            setContentView(R.layout.dialog_update);
            progressBarPB = (ProgressBar) findViewById(R.id.progressBar);
            fileSizeTV = (TextView) findViewById(R.id.size_tv);
            countTV = (TextView) findViewById(R.id.count_tv);
            speedTV = (TextView) findViewById(R.id.speed_tv);
            progressTV = (TextView) findViewById(R.id.progress_tv);
            progressBarPB.setMax(100);
            progressBarPB.setIndeterminate(false);
            progressBarPB.setProgress(0);
            // Back press cannot dismiss it; the cancel text is the only way out.
            setCancelable(false);
            cancelTV = (TextView) findViewById(R.id.cancel);
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    MyToast.show(mSoftReference.get(), "更新取消");
                    // Posts a plain string event named "cancel" for any subscriber that stops the
                    // download.
                    EventBus.getDefault().post("cancel");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The mandatory check runs 500 ms after the click, the same delay as
                            // the FAILED path.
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
