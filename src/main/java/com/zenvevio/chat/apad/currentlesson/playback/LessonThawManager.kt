/*
 * Runs a timed wait while a lesson is prepared on the server, filling the first half of a progress
 * bar over totalTime seconds and polling the lesson's download info every intervalTime seconds.
 * The init block inflates the progress layout into the given group, replacing its children.
 * startThaw then drives a one-second timer, and each poll either reports success through
 * onThawLessonListener, ends in error, or leaves the timer running. The timer and the latest
 * request are held as Disposables, and destory releases both.
 */
package com.zenvevio.chat.apad.currentlesson.playback

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver
import com.zenvevio.chat.apad.bean.LessonInfoBean
import com.zenvevio.chat.apad.dl.ZMDownLoadManager
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import android.util.Log

class LessonThawManager(group: ViewGroup?, lessonUid: String?, intervalTime: Long, totalTime: Long, thawListener: onThawLessonListener) {
    var lessonInfoObserver: Disposable? = null
    internal var mDisposable: Disposable? = null
    private var retryNum: Long = 5
    internal var tv_thaw_progress: TextView? = null
    internal var pb_thaw:ProgressBar? = null
    private var cl_thaw: ConstraintLayout? = null
    internal var lessonUid: String? = null
    internal var intervalTime: Long = 15
    internal var totalTime: Long = 75
    internal var mThawListener: onThawLessonListener? = null
    private var context: Context? = null
    /**
     * Share of the bar, in percent, that the timer fills; setProgress maps later download progress
     * onto the remaining half.
     */
    internal var thawMaxProgress = 50L

    init {
        // With a null group nothing is inflated or stored, so later view updates do nothing and
        // lessonUid stays null.
        if (group != null) {
            context = group.context
            val view = LayoutInflater.from(context).inflate(R.layout.thaw_download_lesson, null)
            tv_thaw_progress = view?.findViewById(R.id.tv_thaw_progress)
            pb_thaw = view?.findViewById(R.id.pb_thaw)
            cl_thaw = view?.findViewById(R.id.cl_thaw)
            this.lessonUid = lessonUid
            this.intervalTime = intervalTime
            this.totalTime = totalTime
            retryNum = totalTime / intervalTime
            mThawListener = thawListener
            group.removeAllViews()
            group.addView(view)
        }
    }

    fun setProgress(progress: Int) {
        var progress = progress
        // While the bar is still at 0 the value is shown as is; otherwise, or when there is no
        // bar, it is halved and shifted, so 40 becomes 50 + 20 = 70.
        if (pb_thaw == null || pb_thaw?.progress != 0) {
            progress = (thawMaxProgress + progress / 2).toInt()
        }
        tv_thaw_progress?.text = progress.toString() + "%"
        pb_thaw?.progress = progress
    }

    fun startThaw() {
        // Emits 0 to totalTime - 1, one per second, starting at once; with totalTime 75, a tick of
        // 30 shows 30 * 50 / 75 = 20%.
        mDisposable = Observable.intervalRange(0, totalTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aLong ->
                    var progress = aLong * thawMaxProgress / totalTime
                    // The last tick would give 74 * 50 / 75 = 49, so it is pinned to the full 50.
                    if (aLong == totalTime - 1) {
                        progress = thawMaxProgress
                    }
                    tv_thaw_progress?.text = progress.toString() + "%"
                    pb_thaw?.progress = progress.toInt()
                    Log.e("thawManager", "定时器  " + aLong)
                    // With intervalTime 15 and totalTime 75, the server is queried at ticks 14,
                    // 29, 44, 59 and 74, and any earlier request still pending is disposed first.
                    if ((aLong + 1) % intervalTime == 0L) {
                        lessonInfoObserver?.dispose()
                        lessonInfoObserver = ZMDownLoadManager.getInstance()
                                .requestDownInfo(lessonUid, object : ApiObserver<LessonInfoBean>() {
                                    override fun onNext(msg: String, bean: BaseBean<LessonInfoBean>?) {
                                        if (bean != null && !bean.isNoData) {
                                            // A state of 1 hands the data to the listener and
                                            // stops the timer; other states wait for a later poll
                                            // unless this was the final one, which opens the retry
                                            // dialog.
                                            if (bean.data.state == 1) {
                                                mThawListener?.thawSuccess(bean.data)
                                                mDisposable?.dispose()
                                            } else {
                                                if (aLong + 1 == totalTime) {
                                                    this@LessonThawManager.error(1)
                                                }
                                            }
                                        } else {
                                            // Empty responses and request failures end the wait at
                                            // once, without the dialog.
                                            this@LessonThawManager.error(0)
                                        }
                                    }

                                    override fun onError(code: Int, msg: String) {
                                        this@LessonThawManager.error(0)
                                    }
                                })
                    }
                }
    }

    /**
     * Stops the timer, hides the layout and resets the bar to 0; type 1 asks the user to retry or
     * exit, and any other type reports error 0 to the listener.
     */
    internal fun error(type: Int) {
        mDisposable?.dispose()
        cl_thaw?.visibility = View.GONE
        tv_thaw_progress?.text = "0%"
        pb_thaw?.progress = 0
        if (type == 1) {
            showErrorDialog()
        } else {
            mThawListener?.thawError(0, null)
        }
    }

    fun dismiss() {
        cl_thaw?.visibility = View.GONE
    }

    fun destory() {
        mDisposable?.dispose()
        lessonInfoObserver?.dispose()
    }

    fun showErrorDialog() {
        // The dialog appears only for a live Activity context; otherwise nothing is shown and the
        // listener is not called.
        if (context is Activity) {
            if (!(context as Activity).isDestroyed)
                ConfirmationDialog.Builder(context as Activity)
                        .setDesc("数据加载异常")
                        .setLeftButton(context?.getString(R.string.exit), object : ConfirmationDialog.OnLeftClickListener {
                            override fun onClick(dialog: ConfirmationDialog) {
                                dialog.dismiss()
                                mThawListener?.thawError(0, null)
                            }
                        })
                        .setLeftColor(R.color.color_333333)
                        .setRightButton(context?.getString(R.string.load_again), object : ConfirmationDialog.OnRightClickListener {
                            override fun onClick(dialog: ConfirmationDialog) {
                                dialog.dismiss()
                                cl_thaw?.visibility = View.VISIBLE
                                // Restarting replaces mDisposable with a fresh timer that counts
                                // from 0 again.
                                startThaw()
                            }
                        })
                        .setRightColor(R.color.color_EF4C4F)
                        .build().show()
        }
    }

    interface onThawLessonListener {
        fun thawSuccess(bean: LessonInfoBean)
        fun thawError(error: Int, bean: LessonInfoBean?)
    }

    companion object
}
