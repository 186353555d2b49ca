/*
 * Maps each view type to a new row item that renders it.
 */
package com.zenvevio.chat.apad.widgets.typeRecyview;

public abstract class ITypeConfig {

    public abstract BaseTypeRecyclerItem getTypeItem(int itemType);
}
