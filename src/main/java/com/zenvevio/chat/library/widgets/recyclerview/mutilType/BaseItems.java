/*
 * A MultiType item list that starts with room for 20 entries.
 */
package com.zenvevio.chat.library.widgets.recyclerview.mutilType;

import me.drakeet.multitype.Items;

public class BaseItems extends Items {
    public BaseItems() {
        super(20);
    }
}
