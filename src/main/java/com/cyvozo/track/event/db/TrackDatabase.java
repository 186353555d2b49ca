/*
 * Room database singleton that stores tracking events and exposes two DAOs. It is built lazily in
 * the file "trackevent.db" from the tracker configuration's application context.
 */
package com.cyvozo.track.event.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyvozo.track.event.ZMTrackerConfig;

public abstract class TrackDatabase extends RoomDatabase {
    private static volatile TrackDatabase INSTANCE;
    private static final Object sLock = new Object();

    public abstract TrackEventDao getTrackEventDao();

    public abstract TrackEventQuickDao getTrackEventQuickDao();

    public static TrackDatabase getInstance() {
        // Double-checked locking on the volatile INSTANCE builds the database once. The tracker
        // configuration must already hold a context, and a schema version change drops all stored
        // events because migration is destructive.
        if (INSTANCE == null) {
            synchronized (sLock) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(ZMTrackerConfig.getInstance().getContext().getApplicationContext(),
                            TrackDatabase.class, "trackevent.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }

        return INSTANCE;

    }


}
