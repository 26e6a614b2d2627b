/*
 * Uploads queued statistics records to the server in batches, and stores single records whose
 * upload failed in the local statistics table for a later retry. upload() and uploadOnce()
 * subscribe to SqlBrite queries on rows not yet uploaded and parse each row's JSON content into a
 * Statistics. They pass the batch and its row ids to uploadToServer, which posts them through
 * UploadApi and, on success, deletes those ids in deleteCompleted. The uploading flag is shared by
 * these steps: it is set when a batch starts, cleared after the delete or on failure, and checked
 * by uploadOnce. Bound clients reach this instance through UpLoadBinder.
 */
package com.cyvirel.baseframework.uploadlog.component;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.uploadlog.api.UploadApi;
import com.cyvirel.baseframework.uploadlog.common.UploadLogManager;
import com.cyvirel.baseframework.uploadlog.db.Db;
import com.cyvirel.baseframework.uploadlog.db.StatisticsDb;
import com.cyvirel.baseframework.uploadlog.entities.BaseStatistics;
import com.cyvirel.baseframework.uploadlog.entities.Statistics;
import com.cyvirel.baseframework.uploadlog.network.NetworkResultFunc1;
import com.cyvirel.baseframework.uploadlog.network.base.BaseNetwork;
import com.cyvirel.baseframework.uploadlog.network.base.BaseResult;
import com.orhanobut.logger.Logger;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqlbrite2.SqlBrite;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * Desc 统计接口
 */
public class UploadService extends Service {
  public static final int REQ_UPLOAD = 1;
  /**
   * Returned from every bind, so clients get this same service instance through getService().
   */
  private IBinder mBinder = new UpLoadBinder();
  private QueryObservable queryList;
  /**
   * Subscription of the 100-row query started by upload(). It is replaced on each upload() call
   * and disposed after its batch is deleted or when the service is destroyed.
   */
  private Disposable disposableAll;
  /**
   * Subscription from uploadOnce(), disposed only in onDestroy, so it keeps reacting to table
   * changes until then.
   */
  private Disposable queryDisposable;
  /**
   * True while a batch is being read or sent; uploadOnce() returns early while it is set.
   */
  private boolean uploading;

  @Override
  public IBinder onBind(Intent intent) {
    return mBinder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Each start command triggers a full pass of up to 100 rows.
    upload();
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onDestroy() {
    // Disposing both subscriptions stops SqlBrite from running more queries for this service after
    // it is destroyed.
    if (queryDisposable != null && !queryDisposable.isDisposed()) {
      queryDisposable.dispose();
    }
    if (disposableAll != null && !disposableAll.isDisposed()) {
      disposableAll.dispose();
    }
    super.onDestroy();
  }

  public void upload() {
    Logger.d("startUpload"); // 准备好100个ids
    final List<String> ids = new ArrayList<>();
    final List<Statistics> list = new ArrayList<>(); // 这个存的是一次无论如何都要全部执行遍的东西
    // Reads up to the 100 newest rows with uploaded = 0, ordered by update_time descending.
    // SqlBrite runs the query on subscribe and again whenever the statistics table changes through
    // this database.
    queryList = UploadLogManager.getInstance().getDb().createQuery("statistics", "SELECT * FROM statistics WHERE uploaded= 0 ORDER BY update_time DESC LIMIT 100");
    // Any earlier upload() subscription is dropped first, so only one full pass listens at a time.
    if (disposableAll != null && !disposableAll.isDisposed()) {
      disposableAll.dispose();
    }
    disposableAll = queryList.subscribe(new Consumer<SqlBrite.Query>() {
      @Override
      public void accept(SqlBrite.Query query) throws Exception {
        Cursor cursor = query.run();
        if (cursor != null) {
          uploading = true;
          Logger.d("startService query %s", cursor.getCount() + "");
          // The lists are cleared on each emission because SqlBrite may deliver the query again.
          // Copies are passed on, so a later emission that clears them cannot alter a batch
          // already in flight.
          ids.clear();
          list.clear();
          while (cursor.moveToNext()) {
            String id = Db.getString(cursor, "_id");
            String content = Db.getString(cursor, "content");
            // Rows with an empty _id are left out of both lists, which keeps ids and list the same
            // length and in the same order.
            if (!TextUtils.isEmpty(id)) {
              ids.add(id);
              list.add(JsonUtils.parseJson(content, Statistics.class));
            }
          }
          cursor.close();
          // isStart true makes deleteCompleted dispose this subscription once the batch is
          // removed.
          uploadToServer(new ArrayList<>(list), new ArrayList<>(ids), true); // 从这里必须 到 删除 对所有项成功
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {

      }
    });
  }

  public void uploadOnce() {
    Logger.d("uploading     " + uploading);
    // Skips starting another query while a batch is in flight.
    if (uploading) {
      return;
    }
    final List<String> ids = new ArrayList<>();
    final List<Statistics> list = new ArrayList<>(); // 这个存的是一次无论如何都要全部执行遍的东西
    // Same query as upload() but capped at 10 rows. With LIMIT 10, the count check below passes
    // only when exactly 10 rows are pending, so records go out in groups of ten as the table
    // fills.
    queryList = UploadLogManager.getInstance().getDb().createQuery("statistics", "SELECT * FROM statistics WHERE uploaded= 0 ORDER BY update_time DESC LIMIT 10");
    queryDisposable = queryList.subscribe(new Consumer<SqlBrite.Query>() {
      @Override
      public void accept(SqlBrite.Query query) throws Exception {
        Cursor cursor = query.run();
        if (cursor != null) {
          int count = cursor.getCount();
          Logger.d("db notify     " + count);
          if (count >= 10) {
            ids.clear();
            list.clear();
            while (cursor.moveToNext()) {
              String id = Db.getString(cursor, "_id");
              String content = Db.getString(cursor, "content");
              if (!TextUtils.isEmpty(id)) {
                ids.add(id);
                list.add(JsonUtils.parseJson(content, Statistics.class));
              }
            }
            Logger.d("db ids     " + String.valueOf(ids));
            // isStart false leaves this subscription alive, so each later table change checks
            // again for another ten rows.
            uploadToServer(new ArrayList<>(list), new ArrayList<>(ids), false); // 从这里必须 到删除 对所有项成功
          }
          cursor.close();
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {

      }
    });
  }

  /**
   * Posts one batch and deletes the given ids only after the server call succeeds. list and ids
   * must correspond, because the ids alone decide which rows are deleted.
   */
  public void uploadToServer(final List<Statistics> list, final List<String> ids, final boolean isStart) {
    uploading = true;
    Flowable.just(new BaseStatistics(list)).filter(new Predicate<BaseStatistics>() {
      @Override
      public boolean test(@NonNull BaseStatistics statistics) throws Exception {
        // Stops the request when getEVS() is empty, so an empty batch leads to neither an upload
        // nor a delete.
        return statistics.getEVS().size() != 0;
      }
    }).flatMap(new Function<BaseStatistics, Publisher<BaseResult<Object>>>() {
      @Override
      public Publisher<BaseResult<Object>> apply(BaseStatistics statistics) {
        return BaseNetwork.Factory.create(UploadApi.class).upload(statistics);
      }
    }).map(new NetworkResultFunc1<>()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.single())
        .subscribe(new Consumer<Observable<Object>>() {
          @Override
          public void accept(Observable<Object> objectObservable) throws Exception {
            Logger.d("UploadService upload success" + System.currentTimeMillis());
            Logger.d("UploadLogManager upload success" + list.toString());
            // Results are delivered on the Android main thread through observeOn, so the delete
            // and the flag reset run there.
            deleteCompleted(ids, isStart);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            Logger.d("UploadLogManager upload fail" + throwable.getMessage());
            // On failure the rows keep uploaded = 0 and are picked up by a later query.
            uploading = false;
          }
        });
  }

  /**
   * Deletes the sent rows with one parameterised IN clause. For ids [a, b, c] the clause is _id IN
   * (?,?,?), with the three ids as its arguments.
   */
  private void deleteCompleted(List<String> id, boolean isStart) {
    UploadLogManager.getInstance().getDb().delete("statistics", "_id IN (" + makePlaceHolders(id.size()) + ")",
        id.toArray(new String[id.size()]));
    Logger.d("delete query %s");
    // Clearing the flag here lets the next uploadOnce() call query again.
    uploading = false;
    // Only the upload() pass is ended here; the uploadOnce() subscription keeps listening.
    if (isStart && disposableAll != null && !disposableAll.isDisposed()) {
      disposableAll.dispose();
    }
  }

  private void updateOne(String tId) {
    UploadLogManager.getInstance().getDb().update("statistics", new StatisticsDb.Builder().uploaded(true).build(), "_id = ", new String[]{tId});
  }

  /**
   * Builds len question marks separated by commas. For len 3 the builder capacity is 5 and the
   * result is ?,?,?.
   */
  private String makePlaceHolders(int len) {
    if (len < 1) {
      // It will lead to an invalid query anyway ..
      throw new RuntimeException("No placeholders");
    } else {
      StringBuilder sb = new StringBuilder(len * 2 - 1);
      sb.append("?");
      for (int i = 1; i < len; i++) {
        sb.append(",?");
      }
      return sb.toString();
    }
  }

  /**
   * Sends one record at once without going through the table. Only when that request fails is the
   * record stored through insertIntoDataBase, so a later batch pass can retry it. This path does
   * not touch the uploading flag.
   */
  public void upload(final Statistics statistics) {
    ArrayList<Statistics> arrayList = new ArrayList<>();
    arrayList.add(statistics);
    Flowable.just(new BaseStatistics(arrayList)).filter(new Predicate<BaseStatistics>() {
      @Override
      public boolean test(@NonNull BaseStatistics statistics) throws Exception {
        return statistics.getEVS().size() != 0;
      }
    }).flatMap(new Function<BaseStatistics, Publisher<BaseResult<Object>>>() {
      @Override
      public Publisher<BaseResult<Object>> apply(BaseStatistics statistics) {
        return BaseNetwork.Factory.create(UploadApi.class).upload(statistics);
      }
    }).map(new NetworkResultFunc1<>()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.single())
        .subscribe(new Consumer<Observable<Object>>() {
          @Override
          public void accept(Observable<Object> objectObservable) throws Exception {
            Logger.d("UploadService upload success" + System.currentTimeMillis());
            Logger.d("UploadLogManager upload success" + statistics.toString());
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            Logger.d("UploadLogManager upload fail" + throwable.getMessage());
            insertIntoDataBase(statistics); // 失败存到数据库
          }
        });
  }

  /**
   * Stores the record as JSON with uploaded = false, keyed by its tid. Its update_time is the
   * getTm() value, parsed as yyyy-MM-dd HH:mm:ss.SSS and converted to epoch seconds.
   */
  public void insertIntoDataBase(Statistics statistics) {
    if (statistics != null) {
      String content = JsonUtils.toJson(statistics);
      try {
        String tm = statistics.getTm();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // Integer division drops the milliseconds, so 12,345 ms becomes 12 seconds.
        String time = String.valueOf((format.parse(tm).getTime() / 1000));
        long updateTime = Long.parseLong(time);
        String tId = statistics.getTid();
        UploadLogManager.getInstance().getDb().insert("statistics", new StatisticsDb.Builder().id(tId).content(content).uploaded(false).updateTime(updateTime).build());
      } catch (Exception e) {
        // A tm that fails to parse ends here, and the record is not stored.
        e.printStackTrace();
      }
    }
  }

  public class UpLoadBinder extends Binder {
    public UploadService getService() {
      return UploadService.this;
    }
  }
}
