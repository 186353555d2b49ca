package me.drakeet.multitype;

/**
 * Stand-in for the MultiType library (me.drakeet.multitype), not served by the registry:
 * the middle of a one-class-to-many-binders registration.
 */
public interface OneToManyFlow<T> {
    OneToManyEndpoint<T> to(ItemViewBinder<T, ?>... binders);
}
