/*
 * Holds download engines in two insertion-ordered maps keyed by engine id, one waiting and one
 * running. Engines move from waiting to running in arrival order whenever a slot is free. All
 * public methods are synchronized on the dispatcher. A running slot is freed only by finished,
 * pause, pauseAll or cancelAll. With maxRunning() returning 1, enqueueing A then B starts A and
 * leaves B waiting until finished("A").
 */
package com.zaldetec.download;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Runs at most maxRunning() engines at once; the others wait in order of arrival.
 */
public class Dispatch {

    private final LinkedHashMap<String, DownLoadEngine> waiting = new LinkedHashMap<>();
    private final LinkedHashMap<String, DownLoadEngine> running = new LinkedHashMap<>();

    public int maxRunning() {
        return 1;
    }

    public synchronized void enqueue(DownLoadEngine engine) {
        // An id that is already running is ignored. An id that is already waiting is replaced by
        // the new engine but keeps its original queue position.
        if (running.containsKey(engine.id)) {
            return;
        }
        waiting.put(engine.id, engine);
        promote();
    }

    /**
     * The engine stopped (completed, failed or paused); the next waiting one starts.
     */
    public synchronized void finished(String id) {
        running.remove(id);
        promote();
    }

    public synchronized void pause(String id) {
        waiting.remove(id);
        // Removing the engine from both maps stops it from restarting. The freed slot is refilled
        // at once.
        DownLoadEngine engine = running.remove(id);
        if (engine != null) {
            engine.pause(id);
        }
        promote();
    }

    public synchronized void pauseAll() {
        waiting.clear();
        // The loop runs over a copy, so a re-entrant call to finished on this thread cannot change
        // the map being iterated.
        for (DownLoadEngine engine : new ArrayList<>(running.values())) {
            engine.pause(engine.id);
        }
        running.clear();
    }

    public synchronized void cancelAll() {
        waiting.clear();
        for (DownLoadEngine engine : new ArrayList<>(running.values())) {
            engine.cancel();
        }
        running.clear();
    }

    public synchronized List<String> waitingIds() {
        return new ArrayList<>(waiting.keySet());
    }

    private void promote() {
        while (running.size() < maxRunning() && !waiting.isEmpty()) {
            // The first key is the oldest arrival.
            String id = waiting.keySet().iterator().next();
            DownLoadEngine engine = waiting.remove(id);
            running.put(id, engine);
            engine.start();
        }
    }
}
