package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the MultiType library (me.drakeet.multitype), not served by the registry:
 * a RecyclerView adapter that maps each item's class to the binder registered for it and lets
 * that binder create and bind the item's view holder.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<?> items = Collections.emptyList();
    private final TypePool typePool = new TypePool();

    public MultiTypeAdapter() {
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public TypePool getTypePool() {
        return typePool;
    }

    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        binder.adapter = this;
        // Registering a class again adds a second entry, and firstIndexOf keeps returning the
        // first one, so items go on binding to the old binder; MultiType instead drops the earlier
        // registrations of that class.
        typePool.register(clazz, binder, null);
    }

    /** Registers several binders for one class; the endpoint's linker picks one per item. */
    public <T> OneToManyFlow<T> register(final Class<? extends T> clazz) {
        return new OneToManyFlow<T>() {
            @Override
            public OneToManyEndpoint<T> to(final ItemViewBinder<T, ?>... binders) {
                return new OneToManyEndpoint<T>() {
                    @Override
                    public void withClassLinker(ClassLinker<T> classLinker) {
                        for (ItemViewBinder<T, ?> binder : binders) {
                            binder.adapter = MultiTypeAdapter.this;
                            typePool.register(clazz, binder, classLinker);
                        }
                    }
                };
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int index = typePool.firstIndexOf(item.getClass());
        if (index < 0) {
            throw new IllegalStateException("No binder registered for " + item.getClass().getName());
        }
        ClassLinker<Object> linker = (ClassLinker<Object>) typePool.linkers.get(index);
        if (linker == null) {
            return index;
        }
        Class<?> binderClass = linker.index(position, item);
        Class<?> itemClass = typePool.classes.get(index);
        for (int i = index; i < typePool.classes.size(); i++) {
            if (typePool.classes.get(i) == itemClass && typePool.binders.get(i).getClass() == binderClass) {
                return i;
            }
        }
        throw new IllegalStateException("Binder " + binderClass + " is not registered for " + itemClass.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewBinder<?, ?> binder = typePool.getItemViewBinder(viewType);
        return binder.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ItemViewBinder<Object, RecyclerView.ViewHolder> binder =
                (ItemViewBinder<Object, RecyclerView.ViewHolder>) typePool.getItemViewBinder(holder.getItemViewType());
        binder.onBindViewHolder(holder, items.get(position), payloads);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ItemViewBinder<Object, RecyclerView.ViewHolder> binder =
                (ItemViewBinder<Object, RecyclerView.ViewHolder>) typePool.getItemViewBinder(holder.getItemViewType());
        // Only attachment is passed on to the binder here; MultiType also passes on recycling and
        // detachment.
        binder.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
