package com.cyvozo.track.event;

import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * A record of the quick table (TrackEventQuick): same columns as TrackEvent, uploaded on the short
 * timer instead of in slow batches.
 */
@Entity
public class TrackEventQuick extends TrackEvent {

    public TrackEventQuick() {
    }

    @Ignore
    public TrackEventQuick(int trackType) {
        super(trackType);
    }
}
