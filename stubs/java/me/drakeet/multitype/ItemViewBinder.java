package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for the MultiType library (me.drakeet.multitype), not served by the registry:
 * makes and binds the view holder of one item type.
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    MultiTypeAdapter adapter;

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, T item);

    protected void onBindViewHolder(VH holder, T item, List<Object> payloads) {
        onBindViewHolder(holder, item);
    }

    /** The holder's view has been attached to the window. */
    protected void onViewAttachedToWindow(VH holder) {
    }

    /** The adapter this binder is registered with. */
    public final MultiTypeAdapter getAdapter() {
        return adapter;
    }
}
