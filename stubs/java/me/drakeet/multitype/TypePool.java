package me.drakeet.multitype;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MultiType library (me.drakeet.multitype), not served by the registry:
 * the registrations of an adapter, in registration order: each is an item class, its binder and
 * (for one class with several binders) the linker that chooses among them. The view type of an
 * item is the index of its registration.
 */
public class TypePool {

    final List<Class<?>> classes = new ArrayList<>();
    final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    final List<ClassLinker<?>> linkers = new ArrayList<>();

    void register(Class<?> clazz, ItemViewBinder<?, ?> binder, ClassLinker<?> linker) {
        classes.add(clazz);
        binders.add(binder);
        linkers.add(linker);
    }

    public ItemViewBinder<?, ?> getItemViewBinder(int index) {
        return binders.get(index);
    }

    /** The first registration of the class, else of the first registered superclass; -1 if none. */
    int firstIndexOf(Class<?> clazz) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        return -1;
    }
}
