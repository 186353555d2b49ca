/*
 * Declares the event storage operations: single and batch inserts that return longs, a fetch,
 * deletion by ids or of all rows, and a row count.
 */
package com.cyvozo.track.event.db;

import com.cyvozo.track.event.TrackEvent;

import java.util.ArrayList;
import java.util.List;

public interface TrackEventDao {

    long insertEvent(TrackEvent trackEvent);

    long[] insertMultiEvents(ArrayList<TrackEvent> trackEvents);

    List<TrackEvent> fetchEventsFromDB();

    void deleteTrackEventsByIds(List<Long> trackEventsIds);

    int deleteAll();

    Long fetchDBRowNumber();
}
