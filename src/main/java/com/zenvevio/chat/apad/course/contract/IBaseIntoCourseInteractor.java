package com.zenvevio.chat.apad.course.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.course.model.bean.BeforeStartBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.local.bean.LessonZmgInfo;
import com.zenvevio.chat.apad.local.bean.ManiFest;
import com.zenvevio.chat.library.base.model.IInteractor;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Description: 进入课程接口
 */

public interface IBaseIntoCourseInteractor extends IInteractor {

    /**
     * 获取课程数据包
     *
     * @param lessonId
     * @param hdallVersion
     * @return
     */
    Observable<BaseBean<LessonZmgInfo>> getCurrentLessonDownloadZmg(String lessonId, String courseCode, String courseId, String teacherId,
                                                                    String hdallVersion, String agoraAppId);

    /**
     * 获取Manifest文件
     *
     * @param manifestUrl
     * @return
     */
    Observable<ManiFest> getZmgDownloadInfo(String manifestUrl);

    /**
     * 进入课堂
     *
     * @param map
     * @return
     */
    Observable<BaseBean<OpenClassBean>> openClass(HashMap map);

    /**
     * 上课前-判断用户是否定级，（根据lessonId和workNo）
     *
     * @param lessonId
     * @param isTest
     * @param userId
     * @return
     */
    Observable<BaseBean<BeforeStartBean>> checkUserLessonPre(String lessonId, int isTest, String userId);
}
