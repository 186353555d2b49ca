package me.drakeet.multitype;

/**
 * Stand-in for the MultiType library (me.drakeet.multitype), not served by the registry:
 * picks, for one item, which of the binders registered for its class binds it.
 */
public interface ClassLinker<T> {
    Class<? extends ItemViewBinder<T, ?>> index(int position, T t);
}
