/*
 * Persists tracker events in a local database and uploads them in batches of at most twenty. An
 * upload starts from insert once more than ten rows are stored or debug mode is on, and from a
 * timer every fifteen seconds. While a request is outstanding the uploading flag is set and new
 * events go to an in-memory list; resetting the flag flushes that list into the database. Rows are
 * deleted only after a 200 response, so a failed batch is sent again later.
 */
package com.cyvozo.tracker2.am.base.model;

import android.content.Context;

import com.google.gson.Gson;
import com.cyvozo.tracker2.am.base.ZMTracker;
import com.cyvozo.tracker2.am.base.dao.DaoMaster;
import com.cyvozo.tracker2.am.base.dao.DaoSession;
import com.cyvozo.tracker2.am.base.dao.TrackerEventDao;
import com.cyvozo.tracker2.am.base.helper.NetworkHelper;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.database.Database;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description:
 * 1.  本地保存Tracker数据
 * 2.  根据条件触发上传到服务器
 */
public class TrackerStoreImpl implements TrackerStore {

    /**
     * Events received while an upload is in flight; they are written to the database when the
     * upload finishes.
     */
    private List<TrackerEvent> list = new LinkedList<>();
    private boolean uploading = false;
    private TrackerEventDao itemDao;
    private Gson gson = new Gson();
    private static volatile TrackerStore instance;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Clearing the flag first writes buffered events to the database, so no event stays in memory
     * once uploads resume.
     */
    public synchronized void setUploading(boolean uploading) {
        if (!uploading) {
            clearCacheList();
        }
        this.uploading = uploading;
    }

    public void addDisposable(Disposable d) {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    /**
     * Double-checked lazy singleton; the context passed on later calls is ignored once the
     * instance exists.
     */
    public static TrackerStore init(Context context) {
        if (instance == null) {
            synchronized (TrackerStoreImpl.class) {
                if (instance == null) {
                    instance = new TrackerStoreImpl(context);
                }
            }
        }
        return instance;
    }

    private Disposable disposable;

    private TrackerStoreImpl(Context context) {
        try {
            // If opening the database throws, itemDao stays null and the timer is not started,
            // since both happen inside this try block.
            DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "zm_tracker3.db");
            Database db = devOpenHelper.getWritableDb();
            DaoSession daoSession = new DaoMaster(db).newSession();
            itemDao = daoSession.getTrackerEventDao();

            // Every 15 seconds an upload attempt runs on an IO thread, whatever the number of
            // stored rows.
            Observable.interval(15, TimeUnit.SECONDS)
                      .observeOn(Schedulers.io())
                      .subscribe(new Observer<Long>() {
                          @Override
                          public void onSubscribe(Disposable d) {
                              addDisposable(d);
                              // Kept so the subscription can be disposed when the stream completes
                              // or fails.
                              disposable = d;
                          }

                          @Override
                          public void onNext(Long value) {
                              timeReadyUpload();
                          }

                          @Override
                          public void onError(Throwable e) {
                              if (disposable != null) {
                                  disposable.dispose();
                              }
                          }

                          @Override
                          public void onComplete() {
                              if (disposable != null) {
                                  disposable.dispose();
                              }
                          }
                      });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private Long getItemCount() {
        return itemDao.queryBuilder().buildCount().count();
    }

    private void countReadyUpload() {
        // With ten rows stored, the next insert makes the count 11, which exceeds the threshold
        // and triggers an upload.
        if (getItemCount() > 10 || ZMTracker.getInstance().isDebug()) {
            try {
                upload();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void timeReadyUpload() {
        try {
            upload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void insert(TrackerEvent trackerEvent) {
        // Synchronized with upload and setUploading, so the flag cannot change between this check
        // and the write.
        if (uploading) {
            list.add(trackerEvent);
        } else {
            try {
                itemDao.insert(trackerEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Leftover buffered events are written right after the new one, then the row count is
            // checked.
            clearCacheList();
            countReadyUpload();
        }
    }

    private void clearCacheList() {
        if (list.size() > 0) {
            try {
                itemDao.insertInTx(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            list.clear();
        }
    }

    public synchronized void upload() {

        // While a previous request has not returned, its rows are still stored and must not be sent again.
        if (uploading) {
            return;
        }
        if (!NetworkHelper.isNetworkConnected()) {
            return;
        }
        //最多20条
        final List<TrackerEvent> result = itemDao.queryBuilder().limit(20).build().list();

        // With nothing stored no request is made and the flag stays false.
        if (result.size() == 0) {
            return;
        }
        // The batch of up to 20 rows is serialised to a JSON array; these same entity objects are
        // the ones deleted on success.
        final String json = gson.toJson(result);
        // Set before the request is queued, so timer ticks and inserts arriving meanwhile neither
        // start a second request nor write to the database.
        setUploading(true);

        TrackerRetrofitManager.track(json)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.code() == 200) {
                            try {
                                // Only the rows that were sent are removed; rows stored after the
                                // query stay for the next batch.
                                itemDao.deleteInTx(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any non-200 status keeps the rows, so the same batch is sent again
                            // on a later attempt.
                            ZMTrackerLog.e( "store upload error - code!=200");
                        }
                        setUploading(false);
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        t.printStackTrace();
                        ZMTrackerLog.e( "store upload error->" + t.getMessage());
                        // The flag is reset on both paths; otherwise every later upload would
                        // return early and inserts would buffer in memory indefinitely.
                        setUploading(false);
                    }
                });
    }
}
