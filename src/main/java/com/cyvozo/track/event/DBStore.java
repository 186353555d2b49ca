/*
 * Queues two streams of tracking events, normal and quick, in a local database and uploads each
 * stream in batches. Each stream has its own single-thread executor for database writes, an
 * uploading flag and an in-memory buffer: while an upload is in flight, inserts go to the buffer,
 * and clearing the flag flushes the buffer back to the database. init starts a 100 ms tick that
 * triggers quick uploads at the configured immediate interval and normal uploads every 70 ticks,
 * and normal inserts also trigger an upload once 15 rows are stored. A successful upload deletes
 * just the rows it sent.
 */
package com.cyvozo.track.event;

import android.util.Log;

import com.cyvozo.track.event.db.TrackDatabase;
import com.cyvozo.track.event.net.SendObserver;
import com.cyvozo.track.event.net.TrackerRetrofitManager;
import com.cyvozo.track.event.utils.NetworkHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DBStore {

    /**
     * Set before a request is sent and cleared in its callbacks; volatile, so inserts on other
     * threads see the change without a lock.
     */
    private volatile boolean uploading = false;
    private volatile boolean uploadingQuick = false;
    /**
     * Holds events that arrive while an upload is running; the list is also the lock for adding to
     * it and flushing it.
     */
    private ArrayList<TrackEvent> tempSaveForUploading = new ArrayList<>();
    private ArrayList<TrackEventQuick> tempSaveForUploadingQuick = new ArrayList<>();

    /**
     * Ids of the rows in the current request, recorded before sending so that a success deletes
     * only those rows and not ones flushed in the meantime.
     */
    private ArrayList<Long> tempUploadingEventIds = new ArrayList<>();
    private ArrayList<Long> tempUploadingEventIdsQuick = new ArrayList<>();

    /**
     * One thread per stream keeps that stream's writes, flushes and upload checks in submission
     * order.
     */
    private final Executor mDiskIOForDB = Executors.newSingleThreadExecutor();
    private final Executor mDiskIOForDBQuick = Executors.newSingleThreadExecutor();

    private CompositeDisposable mCompositeDisposable;

    private Disposable disposable;
    private static final int BUFFER_SIZE = 15;  //DB上报，每15条上报一次
    private static final int BUFFER_TIME = 70;  //DB上报，每70个interval上报一次
    private static final int MIN_TIME_DIFF = 100;  //DB上报，每100毫秒为一个interval
    private static final int ERROR_MAX_COUNT = 2000;  //最大能够接受的上报数量，最多两千条

    /**
     * The buffer flush is queued before the flag drops, so on the executor it runs ahead of any
     * insert that sees the flag false and queues a direct write.
     */
    private void setUploading(boolean flag) {
        if (!flag) {
            clearCacheList();
        }
        uploading = flag;
    }

    private void setUploadingQuick(boolean flag) {
        if (!flag) {
            clearCacheListQuick();
        }
        uploadingQuick = flag;
    }

    public static DBStore getInstance() {
        // The holder class is initialised on the first call, so the instance is created lazily and
        // once, under the JVM's class initialisation guarantees.
        return DBStore.DBStoreInstance.instance;
    }

    private static class DBStoreInstance {
        public static DBStore instance = new DBStore();
    }

    /**
     * 计时器: 一次间隔为100ms(毫秒)
     */
    protected void init() {
        try {
            // interval emits 0, 1, 2 and so on, one value per 100 ms; each value is posted to the
            // main thread and then handed to the normal executor.
            Observable.interval(MIN_TIME_DIFF, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so the error and completion paths can cancel the tick.
                            disposable = d;
                        }

                        @Override
                        public void onNext(final Long number) {
                            mDiskIOForDB.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // With an immediate time of 1000 ms, 1000 / 100 = 10, so ticks
                                    // 0, 10, 20 and so on trigger a quick upload, once per second.
                                    boolean IsTimeReadyQuick = (number % (ZMTrackerConfig.getImmediateTime() / MIN_TIME_DIFF) == 0);
                                    // Tick 0 passes both checks, so the first tick after init
                                    // uploads both streams; after that normal uploads fall on
                                    // ticks 70, 140 and so on, every 7 s.
                                    boolean IsTimeReady = number % BUFFER_TIME == 0;
                                    // Both uploads run on the normal stream's executor, not the
                                    // quick one.
                                    if (IsTimeReadyQuick) {
                                        timeReadyUploadQuick();
                                    }
                                    if (IsTimeReady) {
                                        timeReadyUpload();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            Log.e("zmtrack", "interval onError " + e.getLocalizedMessage());
                            // The tick stops here and nothing in this class restarts it.
                            if (null != disposable) {
                                disposable.dispose();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (null != disposable) {
                                disposable.dispose();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("zmtrack", "interval error  " + e.getLocalizedMessage());
        }
    }

    private void clearCacheList() {
        // Called only when an upload ends; the buffered events are written in one batch and the
        // buffer is cleared under its lock, so an insert cannot slip in between the write and the
        // clear.
        if (tempSaveForUploading.size() > 0) {
            mDiskIOForDB.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        synchronized (tempSaveForUploading) {
                            TrackDatabase.getInstance().getTrackEventDao().insertMultiEvents(tempSaveForUploading); //最佳化 批量插入数据库
                            tempSaveForUploading.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void clearCacheListQuick() {
        if (tempSaveForUploadingQuick.size() > 0 ) {
            mDiskIOForDBQuick.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        synchronized (tempSaveForUploadingQuick) {
                            TrackDatabase.getInstance().getTrackEventQuickDao().insertMultiEvents(tempSaveForUploadingQuick); //最佳化 批量插入数据库
                            tempSaveForUploadingQuick.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 数量到达15条，发网络
     */
    private void countReadyUpload() {
        try {
            // Runs on the normal executor right after a write, so the count includes the event
            // just stored; 15 or more rows start an upload.
            long count = TrackDatabase.getInstance().getTrackEventDao().fetchDBRowNumber();
            if (count >= BUFFER_SIZE) {
                uploadEvents();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 时间到达快速上报间隔，发网络
     */
    private void timeReadyUploadQuick() {
        try {
            // Quick inserts do not check the row count, so quick events wait for this timer path.
            uploadEventsQuick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 时间到达70(7s==7000ms)，发网络
     */
    private void timeReadyUpload() {
        try {
            uploadEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insert(final TrackEvent event) {
        // While a request is in flight the event is only buffered; setUploading(false) later
        // writes it to the database.
        if (uploading) {
            synchronized (tempSaveForUploading) {
                tempSaveForUploading.add(event);
            }
            return;
        }
        mDiskIOForDB.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    TrackDatabase.getInstance().getTrackEventDao().insertEvent(event);
                    countReadyUpload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void insertQuick(final TrackEventQuick event) {
        if (uploadingQuick) {
            synchronized (tempSaveForUploadingQuick) {
                tempSaveForUploadingQuick.add(event);
            }
            return;
        }
        mDiskIOForDBQuick.execute( new Runnable() {
            @Override
            public void run() {
                try {
                    TrackDatabase.getInstance().getTrackEventQuickDao().insertEvent(event);  //轮询 计时器 时间触发
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void insert(final ArrayList<TrackEvent> events) {
        if (uploading) {
            synchronized (tempSaveForUploading) {
                tempSaveForUploading.addAll(events);
            }
            return;
        }
        // Copied so changes the caller makes to its list after this returns do not alter the batch
        // the executor writes later.
        final ArrayList<TrackEvent> batch = new ArrayList<>(events);
        mDiskIOForDB.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    TrackDatabase.getInstance().getTrackEventDao().insertMultiEvents(batch); //最佳化 批量插入数据库
                    countReadyUpload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void insertQuick(final ArrayList<TrackEventQuick> events) {
        if (uploadingQuick) {
            synchronized (tempSaveForUploadingQuick) {
                tempSaveForUploadingQuick.addAll(events);
            }
            return;
        }
        final ArrayList<TrackEventQuick> batch = new ArrayList<>(events);
        mDiskIOForDBQuick.execute( new Runnable() {
            @Override
            public void run() {
                try {
                    TrackDatabase.getInstance().getTrackEventQuickDao().insertMultiEvents(batch); //最佳化 批量插入数据库
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 批量发送
     */
    protected void uploadEvents() {
        // When offline there is no request and no state change; the rows stay and a later trigger
        // tries again.
        if (!NetworkHelper.isNetworkConnected()) {
            Log.e("zmtrack", "db store upload - net error");
            return;
        }
        // The timer and count triggers both run on the same executor, and this flag keeps a second
        // request from starting while one still awaits its callback.
        if (uploading) {
            return;
        }
        List<TrackEvent> events = TrackDatabase.getInstance().getTrackEventDao().fetchEventsFromDB();
        int length = events.size();
        if (0 == length) {
            return;
        }
        // 容错处理:如果积攒过多无法发送，直接清空数据库重新计数
        if (length > ERROR_MAX_COUNT) {
            TrackDatabase.getInstance().getTrackEventDao().deleteAll();
            return;
        }
        // Set before the ids are collected, so inserts from now on go to the buffer instead of the
        // table being read.
        setUploading(true);
        tempUploadingEventIds.clear();
        for (TrackEvent event : events) {
            tempUploadingEventIds.add(event.getId());
        }

        Log.i("zmtrack", "upload slow " + tempUploadingEventIds.size() );

        TrackerRetrofitManager.getInstance().fetchSendApi()
                .sendMultiEvent(TrackerRetrofitManager.getInstance().createReqBody(events))
                .subscribe(new SendObserver() {
                    @Override
                    public void onError(Throwable e) {
                        // The rows are not deleted, so they are fetched again on a later trigger;
                        // clearing the flag flushes the buffer.
                        e.printStackTrace();
                        Log.e("zmtrack", "uploadEvents onError " + e.getLocalizedMessage());
                        setUploading(false);
                    }

                    @Override
                    public void onComplete() {
                        // Deletes by the recorded ids; a failed delete is only logged and the flag
                        // is still cleared, leaving those rows to be sent again.
                        try {
                            TrackDatabase.getInstance().getTrackEventDao()
                                    .deleteTrackEventsByIds(tempUploadingEventIds);
                        } catch (Exception e) {
                            Log.e("zmtrack", "uploadEvents onError " + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                        setUploading(false);
                    }
                });
    }

    /**
     * 批量发送
     */
    protected void uploadEventsQuick() {
        // Same flow as uploadEvents for the quick table, with its own flag, buffer, id list and
        // request body builder.
        if (!NetworkHelper.isNetworkConnected()) {
            Log.e("zmtrack", "db store upload - net error");
            return;
        }
        if (uploadingQuick) {
            return;
        }
        List<TrackEventQuick> events = TrackDatabase.getInstance().getTrackEventQuickDao().fetchEventsFromDB();
        int length = events.size();
        if (0 == length) {
            return;
        }
        // 容错处理:如果积攒过多无法发送，直接清空数据库重新计数
        if (length > ERROR_MAX_COUNT) {
            TrackDatabase.getInstance().getTrackEventQuickDao().deleteAll();
            return;
        }
        setUploadingQuick(true);
        tempUploadingEventIdsQuick.clear();
        for (TrackEventQuick event : events) {
            tempUploadingEventIdsQuick.add(event.getId());
        }

        Log.i("zmtrack", "upload quick " + tempUploadingEventIdsQuick.size() );

        TrackerRetrofitManager.getInstance().fetchSendApi()
                .sendMultiEvent(TrackerRetrofitManager.getInstance().createReqBodyQuick(events))
                .subscribe(new SendObserver() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.e("zmtrack", "uploadEventsQuick onError " + e.getLocalizedMessage());
                        setUploadingQuick(false);
                    }

                    @Override
                    public void onComplete() {
                        try {
                            TrackDatabase.getInstance().getTrackEventQuickDao().deleteTrackEventsByIds(tempUploadingEventIdsQuick);
                        } catch (Exception e) {
                            Log.e("zmtrack", "uploadEventsQuick deleteTrackEventsByIds " + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                        setUploadingQuick(false);
                    }
                });
    }

}
