/*
 * Declares the same insert, fetch, count and delete operations for TrackEventQuick records that
 * TrackEventDao_Impl implements for TrackEvent.
 */
package com.cyvozo.track.event.db;

import com.cyvozo.track.event.TrackEventQuick;

import java.util.ArrayList;
import java.util.List;

public interface TrackEventQuickDao {

    long[] insertMultiEvents(ArrayList<TrackEventQuick> events);

    long insertEvent(TrackEventQuick event);

    int deleteAll();

    List<TrackEventQuick> fetchEventsFromDB();

    Long fetchDBRowNumber();

    void deleteTrackEventsByIds(List<Long> ids);
}
