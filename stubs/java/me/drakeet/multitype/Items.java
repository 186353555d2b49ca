package me.drakeet.multitype;

import java.util.ArrayList;

/**
 * Stand-in for the MultiType library (me.drakeet.multitype), not served by the registry:
 * the item list of a MultiTypeAdapter.
 */
public class Items extends ArrayList<Object> {

    public Items() {
        super();
    }

    public Items(int initialCapacity) {
        super(initialCapacity);
    }
}
