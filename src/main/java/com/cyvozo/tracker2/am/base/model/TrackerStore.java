/*
 * Accepts tracker events for storage; the implementation decides when they are uploaded.
 */
package com.cyvozo.tracker2.am.base.model;

public interface TrackerStore {

    void insert(TrackerEvent trackerEvent);

}
