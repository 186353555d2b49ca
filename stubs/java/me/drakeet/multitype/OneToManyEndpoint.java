package me.drakeet.multitype;

/**
 * Stand-in for the MultiType library (me.drakeet.multitype), not served by the registry:
 * the end of a one-class-to-many-binders registration, waiting for its linker.
 */
public interface OneToManyEndpoint<T> {
    void withClassLinker(ClassLinker<T> classLinker);
}
