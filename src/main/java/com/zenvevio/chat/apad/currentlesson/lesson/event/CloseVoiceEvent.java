/*
 * Fieldless marker object: receiving an instance of this class is the whole message.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.event;

public class CloseVoiceEvent {

    public CloseVoiceEvent() {
    }
}
