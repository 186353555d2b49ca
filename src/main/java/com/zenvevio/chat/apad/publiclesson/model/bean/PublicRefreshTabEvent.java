/*
 * Carries no data, so code receiving it can act only on its type.
 */
package com.zenvevio.chat.apad.publiclesson.model.bean;

public class PublicRefreshTabEvent {

    public PublicRefreshTabEvent() {
    }
}
