/*
 * Polls the server every intervalTime seconds for a lesson's download info until it reports state
 * 1 or the polls run out, then tells the listener of success or failure. The constructor adds the
 * task to the shared thawTaskCach list, and success, error, the last tick and destory each remove
 * it. Each tick cancels the previous request first, so at most one request is pending per task.
 */
package com.zenvevio.chat.apad.dl

import android.util.Log
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver
import com.zenvevio.chat.apad.bean.LessonInfoBean
import com.zenvevio.chat.apad.currentlesson.playback.LessonThawManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class DownLoadThawTask(lessonInfo: LessonInfoBean, intervalTime: Long, totalTime: Long, thawListener: LessonThawManager.onThawLessonListener) {
    private var intervalTime = 15L//间隔时长
    private var mDisposable: Disposable? = null
    private var retryNum = 5L//重试次数
    var lessonInfoObserver: Disposable? = null


    private var instanst: DownLoadThawTask = this
    private var mThawListener:LessonThawManager.onThawLessonListener? =null
    private var lessonInfo: LessonInfoBean? = null
    init {
        thawTaskCach.add(instanst)
        this.intervalTime = intervalTime
        // Integer division, e.g. totalTime 60 and intervalTime 16 give 3 polls; intervalTime must
        // be nonzero, and a totalTime below intervalTime gives 0 polls and no request at all.
        retryNum = totalTime / intervalTime
        this.mThawListener = thawListener
        this.lessonInfo = lessonInfo


    }

    fun startThaw(): Unit {
        // Ticks run from 0 to retryNum - 1, the first after one interval, e.g. retryNum 4 and
        // interval 15 fire at 15, 30, 45 and 60 s.
        mDisposable = Observable.intervalRange(0, retryNum, intervalTime, intervalTime, TimeUnit.SECONDS)

                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    Log.e("thawManager", "定时器  $it")
                    if (it == retryNum - 1) {
                        thawTaskCach.remove(instanst)
                    }
                    lessonInfoObserver?.dispose()
                    lessonInfoObserver = ZMDownLoadManager.getInstance().requestDownInfo(lessonInfo?.uid, object : ApiObserver<LessonInfoBean>() {
                        override fun onError(code: Int, msg: String) {
                            error(0)
                        }

                        override fun onNext(msg: String, bean: BaseBean<LessonInfoBean>?) {

                            if (bean == null || bean.isNoData) {
                                error(0)
                            } else {
                                // State 1 means ready: the type and URL are copied into the
                                // caller's lessonInfo, which is marked 4, and the timer stops so
                                // no further polls run.
                                if (bean.data.state == 1) {

                                    lessonInfo?.fileType=bean.data.fileType
                                    lessonInfo?.fileUrl=bean.data.fileUrl
                                    lessonInfo?.state=4
                                    mThawListener?.thawSuccess(bean.data)
                                    mDisposable?.dispose()
                                    thawTaskCach.remove(instanst)
                                } else {
                                    // it is the tick that sent this request; only a not-ready
                                    // answer to the last tick counts as a timeout, reported with
                                    // code 1 rather than the 0 used by error.
                                    if ((it + 1) == retryNum){
                                        lessonInfo?.state=256
                                        mThawListener?.thawError(1,lessonInfo)
                                    }
                                }
                            }
                        }


                    })

                }
    }

    private fun error(code: Int) {
        mDisposable?.dispose()
        lessonInfo?.state=256

        thawTaskCach.remove(instanst)
        mThawListener?.thawError(code,lessonInfo)
    }

    fun destory() {
        mDisposable?.dispose()
        lessonInfoObserver?.dispose()
        thawTaskCach.remove(instanst)

    }

    companion object {
    val    thawTaskCach= CopyOnWriteArrayList<DownLoadThawTask>()
        fun destory() {

            // Iteration runs over a snapshot of the list, so each task removing itself inside
            // destory does not upset the loop.
            for (item in thawTaskCach) {

                item.destory()
            }
        }

    }


}
