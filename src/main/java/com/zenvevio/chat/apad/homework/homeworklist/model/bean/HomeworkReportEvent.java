package com.zenvevio.chat.apad.homework.homeworklist.model.bean;

/**
 * Asks the screens to show (visible, with the corrected homework) or to close the homework report.
 */
public class HomeworkReportEvent {

    private HomeWorkListBean.DataListBean dataListBean;
    private boolean visible;

    public HomeworkReportEvent(HomeWorkListBean.DataListBean dataListBean, boolean visible) {
        this.dataListBean = dataListBean;
        this.visible = visible;
    }

    public HomeWorkListBean.DataListBean getDataListBean() {
        return dataListBean;
    }

    public boolean isVisible() {
        return visible;
    }
}
