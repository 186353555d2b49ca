/*
 * Student-side whiteboard event handler: it wraps cached whiteboard replay in loading show/hide
 * events and forwards star awards to the event bus.
 */
package com.zenvevio.chat.apad.currentlesson.lesson;

import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.lib.signal.bean.user.StarBean;
import com.zenvevio.lib.signal.bean.whiteboard.ShowLoadingEvent;
import com.zenvevio.lib.signal.socketevents.BaseLessonEvents;

public class StuWhiteBoardEvents extends BaseLessonEvents {
    @Override
    protected void dealWhiteBaordCacthData(Object[] datas) {
        // Posted before and after, so the loading indicator covers the whole synchronous replay.
        EventBusHelper.post(new ShowLoadingEvent(true));
        super.dealWhiteBaordCacthData(datas);
        EventBusHelper.post(new ShowLoadingEvent(false));
    }

    @Override
    protected void onGetStart(StarBean starBean) {
        EventBusHelper.post(starBean);
    }
}
