/*
 * Subclasses supply the params factories and a preset engine builder for each item. start adds the
 * factories, builds the engine, wraps its callback and hands it to the dispatch. Each item's
 * pause, error or completion releases its id in the dispatch before anything else runs. The
 * listener list and the editing flag are the only state shared across all queued items.
 */
package com.zaldetec.download;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Queues items through a Dispatch. Every event of a queued item updates it through the
 * LocalCachRefresh hooks, is saved with update, and goes to the global listeners and the caller's
 * callback.
 */
public abstract class DownLoadManager<T> implements LocalCachRefresh<T> {

    public interface PermissionCallBack {
        void granted();
    }

    /**
     * Taken once from fractories() in the constructor. Every start adds all of them in array
     * order, so for each url the first factory that returns params wins.
     */
    public final Params.Fractory[] fractories;
    private final Dispatch dispatch;
    /**
     * Copy-on-write: each loop runs over a snapshot, so a listener may add or remove listeners
     * from inside a callback without disturbing the loop in progress.
     */
    private final List<DownLoadCallBack<T>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Only onProgress reads this. Ready, pause, error and completion still reach the listeners,
     * and progress is still applied and saved while it is true.
     */
    private boolean editing;

    /**
     * fractories() and initDispatch() run here, before any subclass constructor body, so their
     * overrides must not read subclass fields, which are still unset at this point.
     */
    public DownLoadManager() {
        fractories = fractories();
        dispatch = initDispatch();
    }

    public abstract Params.Fractory[] fractories();

    /**
     * start adds the factories and calls build, and the factories read the engine's url, id and
     * type. The builder returned here must therefore already carry them.
     */
    protected abstract DownLoadEngine.Builder initDownLoadEngine(T info, String url, List lists, String id, int type);

    public Dispatch initDispatch() {
        return new Dispatch();
    }

    /**
     * contains compares with equals, so adding the same listener twice leaves one entry, and that
     * listener gets each event once.
     */
    public void addGlobalDownloadListener(DownLoadCallBack<T> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGlobalDownloadListener(DownLoadCallBack<T> listener) {
        listeners.remove(listener);
    }

    /**
     * While the list is being edited the global listeners are not told of progress.
     */
    public void editOrLoading(boolean isEdit) {
        this.editing = isEdit;
    }

    /**
     * Applies an event to the item (hooks and update) and tells the global listeners.
     */
    public DownLoadCallBack<T> getBaseCallback() {
        return baseCallback;
    }

    private final DownLoadCallBack<T> baseCallback = new DownLoadCallBack<T>() {
        @Override
        public void ready(T info, Params params, String message) {
            // Hook first, then update, then listeners, so every listener sees the item already
            // changed and saved.
            DownLoadManager.this.ready(info, params);
            update(info);
            for (DownLoadCallBack<T> l : listeners) l.ready(info, params, message);
        }

        @Override
        public void onProgress(T info, float progress, String currentSize, String totalSize, String speed) {
            DownLoadManager.this.onProgress(info, progress, totalSize);
            update(info);
            // Returns only after update, so while editing the progress is still kept; only the
            // listeners miss it.
            if (editing) return;
            for (DownLoadCallBack<T> l : listeners) l.onProgress(info, progress, currentSize, totalSize, speed);
        }

        @Override
        public void onPause(T info, String message) {
            DownLoadManager.this.onPause(info);
            update(info);
            for (DownLoadCallBack<T> l : listeners) l.onPause(info, message);
        }

        @Override
        public void onError(T info, Throwable e, String message) {
            DownLoadManager.this.onError(info, e);
            update(info);
            for (DownLoadCallBack<T> l : listeners) l.onError(info, e, message);
        }

        @Override
        public void onCompleted(T info, String message) {
            DownLoadManager.this.onCompleted(info, message);
            update(info);
            for (DownLoadCallBack<T> l : listeners) l.onCompleted(info, message);
        }
    };

    /**
     * Builds the item's engine and queues it. With notify the item's events also go through
     * getBaseCallback (kept state, global listeners); callback, if any, gets them too.
     */
    public DownLoadEngine start(String url, List urls, final String id, int type, long loadTime, T info,
                                final boolean notify, final DownLoadCallBack<T> callback) {
        DownLoadEngine.Builder builder = initDownLoadEngine(info, url, urls, id, type);
        for (Params.Fractory fractory : fractories) {
            builder.addParamsFratory(fractory);
        }
        DownLoadEngine engine = builder.build();
        engine.addInfo(info);
        engine.addCallBack(new DownLoadCallBack<T>() {
            @Override
            public void ready(T info, Params params, String message) {
                // Without notify the manager neither changes nor saves the item; only callback,
                // when given, hears the events.
                if (notify) baseCallback.ready(info, params, message);
                if (callback != null) callback.ready(info, params, message);
            }

            @Override
            public void onProgress(T info, float progress, String currentSize, String totalSize, String speed) {
                if (notify) baseCallback.onProgress(info, progress, currentSize, totalSize, speed);
                if (callback != null) callback.onProgress(info, progress, currentSize, totalSize, speed);
            }

            @Override
            public void onPause(T info, String message) {
                // The id is released before either callback runs, here and on error and
                // completion. Ready and progress leave it held.
                dispatch.finished(id);
                if (notify) baseCallback.onPause(info, message);
                if (callback != null) callback.onPause(info, message);
            }

            @Override
            public void onError(T info, Throwable e, String message) {
                dispatch.finished(id);
                if (notify) baseCallback.onError(info, e, message);
                if (callback != null) callback.onError(info, e, message);
            }

            @Override
            public void onCompleted(T info, String message) {
                dispatch.finished(id);
                if (notify) baseCallback.onCompleted(info, message);
                if (callback != null) callback.onCompleted(info, message);
            }
        });
        dispatch.enqueue(engine);
        return engine;
    }

    public void pause(String id) {
        dispatch.pause(id);
    }

    public void pauseAll() {
        dispatch.pauseAll();
    }

    public void delete(String id) {
        dispatch.pause(id);
    }

    /**
     * Removes only the global listeners. Queued and running downloads go on, and their per-item
     * callbacks still fire.
     */
    public void clear() {
        listeners.clear();
    }

    public void cancelAll() {
        dispatch.cancelAll();
    }
}
