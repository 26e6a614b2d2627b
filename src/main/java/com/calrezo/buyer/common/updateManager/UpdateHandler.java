/*
 * Reports the progress of an app update download and installs the result when it finishes. The
 * constructor chooses a mode from isMust: a custom notification for optional updates, or a modal
 * dialog for forced ones. Messages sent to this handler drive both modes: UPDATE carries the byte
 * count received so far, COMPLETE carries the path of the downloaded package, and FAILED tears the
 * UI down. setFileSize should be called before the UPDATE messages so that the percentages have a
 * total to divide by. The dialog's views are stored in fields of the outer handler, so dialog-mode
 * updates depend on the dialog having been created first.
 */
package com.calrezo.buyer.common.updateManager;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.AppBaseManager;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.ExitEvent;
import com.calrezo.buyer.common.view.MyToast;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;

public class UpdateHandler extends Handler {

    private static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private RemoteViews mRemoteViews;

    private DecimalFormat format;

    public static final int UPDATE = 1;
    public static final int COMPLETE = 2;
    public static final int FAILED = 3;


    /**
     * A soft reference, so the handler does not keep the activity alive; every entry point checks
     * or dereferences it.
     */
    private SoftReference<Activity> mSoftReference = null;
    /**
     * Total download size in bytes, set by setFileSize; it is divided by 1024 twice to show
     * megabytes.
     */
    private float mSize;
    private double mCount;//CURRENT DOWN FILE SIZE
    private int mStatus;
    private int mProgress;
    private UpdateDialog mUpdateDialog;

    /**
     * True selects the blocking dialog; false selects the notification, and the notification
     * fields stay null in that case.
     */
    private boolean isMust;

    /**
     * If the activity is already gone, the constructor returns after setting up the formatter, and
     * neither the notification nor the dialog is created.
     */
    public UpdateHandler(Activity activity, boolean isMust) {
        mSoftReference = new SoftReference<Activity>(activity);
        this.isMust = isMust;
        format = new DecimalFormat("0.00");
        if (null == mSoftReference || null == mSoftReference.get()) {
            return;
        }

        if (!isMust) {//不是强制更新
            mRemoteViews = new RemoteViews(mSoftReference.get().getPackageName(), R.layout.update_notification);

            mRemoteViews.setTextViewText(R.id.speed_tv, "0kb/s");//UPDATE SPEED 更新速度
            //UPDATE PROGRESS 更新进度
            mRemoteViews.setProgressBar(R.id.progressBar, 100, 0, false);
            //UPDATE FILE SIZE 更新文件大小
            mRemoteViews.setTextViewText(R.id.file_tv, format.format(mCount / 1024 / 1024) + "M");
            // At construction both mCount and mSize are 0, so 0/0 gives NaN, and the int cast
            // turns NaN into 0; the range check then clamps anything outside 0..100 to 0.
            int percent = (int) ((mCount / mSize) * 100d);
            if (Float.isNaN(percent) || percent < 0 || percent > 100) {
                percent = 0;
            }
            //INTI NOTIFICATION INFO  初始化通知栏信息
            mRemoteViews.setTextViewText(R.id.title_tv, "示例应用下载中(" + percent + "%)");

            NotificationCompat.Builder builder = new NotificationCompat.Builder(mSoftReference.get())
                    .setSmallIcon(R.mipmap.logo)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContent(mRemoteViews)
                    .setContentIntent(PendingIntent.getActivity(mSoftReference.get(), 1, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT));
            mNotification = builder.build();
            // The content view is assigned again after build(), and each later update reassigns it
            // before calling notify with the same id, so the single notification is replaced in
            // place.
            mNotification.contentView = mRemoteViews;
            mNotificationManager = (NotificationManager) mSoftReference.get().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        } else {
            //弹出dialog
            if (!mSoftReference.get().isFinishing()) {
                if (null == mUpdateDialog) {
                    mUpdateDialog = new UpdateDialog(mSoftReference.get());
                }
                if (!mUpdateDialog.isShowing()) {
                    mUpdateDialog.show();
                }
            }
        }

    }

    /**
     * The previous sample of received kilobytes and its timestamp, used to compute the speed
     * between two consecutive messages.
     */
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    private long nowTotalRxBytes;
    private long nowTimeStamp;

    /**
     * Returns the kilobytes received by this app's uid, or 0 when the platform reports
     * UNSUPPORTED; in that case the speed then always works out to 0.
     */
    private long getTotalRxBytes() {
        return TrafficStats.getUidRxBytes(mSoftReference.get().getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getUidRxBytes(mSoftReference.get().getApplicationInfo().uid) / 1024);//转为KB
    }

    /**
     * In notification mode this writes the "/total" label at once; in dialog mode the same label
     * is rewritten on every UPDATE message instead.
     */
    public void setFileSize(float size) {
        mSize = size;
        if (!isMust) {
            mRemoteViews.setTextViewText(R.id.file_size_tv, "/" + format.format((mSize) / 1024f / 1024f) + "M");
            mNotification.contentView = mRemoteViews;
            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (null == mSoftReference || null == mSoftReference.get()) {
            return;
        }
        nowTotalRxBytes = getTotalRxBytes();
        nowTimeStamp = System.currentTimeMillis();
        // The speed is the kilobytes received since the last message divided by the elapsed time.
        // For example, 512 KB over 500 ms gives 1024 kb/s, which is shown as "1.00M/s".
        // Math.max(1, …) prevents a division by zero when two messages arrive in the same
        // millisecond. On the first message lastTimeStamp is 0, so the interval is huge and the
        // speed comes out near 0.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / Math.max(1, nowTimeStamp - lastTimeStamp));
        String speedStr = speed + "kb/s";
        if (speed >= 1024) {
            speedStr = format.format(speed / 1024d) + "M/s";
        }
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;

        switch (msg.what) {
            case UPDATE:
                // For UPDATE, obj must be a boxed Double holding the bytes received so far.
                mCount = (double) msg.obj;//NOW UPDATE COUNT FILE SIZE

                // For example, 5242880 of 10485760 bytes gives 0.5 × 100, so the title reads 50%.
                int percent = (int) ((mCount / mSize) * 100d);
                if (Float.isNaN(percent)) {
                    percent = 0;
                }
                if (!isMust) {
                    mRemoteViews.setTextViewText(R.id.speed_tv, speedStr);//UPDATE SPEED 更新速度
                    mRemoteViews.setProgressBar(R.id.progressBar, 100, (int) ((mCount / mSize) * 100d), false);//UPDATE PROGRESS 更新进度
                    mRemoteViews.setTextViewText(R.id.file_tv, format.format(mCount / 1024 / 1024) + "M");//UPDATE FILE SIZE 更新文件大小

                    mRemoteViews.setTextViewText(R.id.title_tv, "示例应用下载中(" + percent + "%)");//UPDATE PERCENT 更新百分比

                    mNotification.contentView = mRemoteViews;
                    mNotificationManager.notify(NOTIFICATION_ID, mNotification);
                } else {
                    // These views are assigned in UpdateDialog.onCreate, which runs when the
                    // dialog is first shown.
                    fileSizeTV.setText("/" + format.format(mSize / 1024f / 1024f) + "M");
                    speedTV.setText(speedStr);
                    progressBarPB.setProgress((int) ((mCount / mSize) * 100d));
                    countTV.setText(format.format(mCount / 1024 / 1024) + "M");
                    progressTV.setText("下载中(" + percent + "%)");
                }
                break;
            case COMPLETE:
                if (!isMust) {
                    mRemoteViews.setTextViewText(R.id.speed_tv, speedStr);//UPDATE SPEED 更新速度
                    mRemoteViews.setProgressBar(R.id.progressBar, 100, 100, false);//UPDATE PROGRESS 更新进度
                    mRemoteViews.setTextViewText(R.id.file_tv, format.format(mSize / 1024f / 1024f) + "M");
                    mRemoteViews.setTextViewText(R.id.title_tv, "示例应用下载中(100%)");

                    mNotification.contentView = mRemoteViews;
                    mNotificationManager.notify(NOTIFICATION_ID, mNotification);
                    // The final 100% state is posted and then the notification is removed straight
                    // away, before the install screen opens.
                    mNotificationManager.cancel(NOTIFICATION_ID);
                } else {
                    fileSizeTV.setText("/" + format.format(mSize / 1024f / 1024f) + "M");
                    speedTV.setText(speedStr);
                    progressBarPB.setProgress(100);
                    countTV.setText(format.format(mSize / 1024f / 1024f) + "M");
                    progressTV.setText("下载中(100%)");

                    mUpdateDialog.dismiss();
                }
                // 安装本地App
                installApk(msg);
                break;
            case FAILED:
                if (!isMust) {
                    mNotificationManager.cancel(NOTIFICATION_ID);//取消通知
                } else {
                    MyToast.show(mSoftReference.get(),"更新取消");
                    // The toast gets 500 ms on this handler before the dialog is dismissed, the
                    // BaseActivity stack is killed and an ExitEvent is posted, which closes the
                    // app after a forced update fails.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mUpdateDialog.dismiss();
                            if (mSoftReference.get() instanceof BaseActivity) {
                                ((BaseActivity)mSoftReference.get()).killAll();
                            }
                            EventBus.getDefault().post(new ExitEvent());
                        }
                    },500);
                }

                break;
        }

    }

    /**
     * Opens the system installer with a file Uri and the package-archive MIME type.
     * FLAG_ACTIVITY_NEW_TASK lets the installer open in its own task, and afterwards every
     * activity tracked by AppBaseManager is finished.
     */
    private void installApk(Message msg) {
        String path = (String) msg.obj;

        Uri uri = Uri.fromFile(new File(path));

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        mSoftReference.get().startActivity(intent);

        // 同时结束整个应用程序
        AppBaseManager.getAppManager().finishAllActivity();
    }

    /**
     * Owned by the handler but filled in by UpdateDialog.onCreate; they are null until the dialog
     * has been created.
     */
    TextView fileSizeTV;
    TextView countTV;
    TextView speedTV;
    ProgressBar progressBarPB;
    TextView progressTV;
    TextView cancelTV;

    /**
     * A non-static inner class, so it can write the outer view fields and reach mSoftReference.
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

            // Back presses and outside taps cannot close the dialog, so the cancel label is the
            // only way out.
            setCancelable(false);

            cancelTV = (TextView) findViewById(R.id.cancel);

            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling dismisses the dialog, shows a toast and posts the plain string
                    // "cancel" on the EventBus. Then, 500 ms later, it finishes all activities,
                    // but only if the referenced activity is a BaseActivity.
                    dismiss();
                    MyToast.show(mSoftReference.get(), "更新取消");
                    EventBus.getDefault().post("cancel");
                    new Handler().postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      if (mSoftReference.get() instanceof BaseActivity) {
                                                          AppBaseManager.getAppManager().finishAllActivity();

                                                      }
                                                  }
                                              }
                            , 500);
                }
            });

        }
    }

}
