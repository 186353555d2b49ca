/*
 * Base class for wheel adapters. It stores DataSetObserver registrations and lets subclasses send
 * changed or invalidated events to them. It supplies no empty-item view.
 */
package com.zenvevio.chat.apad.widgets.citypicker.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the wheel's data observers; an adapter has no empty item unless it gives one.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    private List<DataSetObserver> observers;

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            // The list is created on first registration; until then, unregister and both notify
            // methods do nothing.
            observers = new LinkedList<>();
        }
        // Duplicates are kept, so an observer added twice is notified twice, and one remove drops
        // only one entry.
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    protected void notifyDataChangedEvent() {
        if (observers != null) {
            // Observers are called synchronously, in registration order.
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }

    protected void notifyDataInvalidatedEvent() {
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onInvalidated();
            }
        }
    }
}
