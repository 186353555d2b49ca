/*
 * Adds no requests of its own; it exposes the course-entry requests inherited from
 * BaseIntoCourseInteractor under MyCourseHaveContract.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.course.contract.MyCourseHaveContract;

public class MyCourseHaveInteractor extends BaseIntoCourseInteractor implements MyCourseHaveContract.Interactor {

    private ZenveVioAppApi zenveVioAppApi;

    public MyCourseHaveInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    /**
     * The interactor holds nothing to release.
     */
    @Override
    public void onDestroy() {

    }

}
