/*
 * Shows a bottom-anchored popup with a description and an acknowledge button that can run a
 * visible countdown, closing the popup when the countdown reaches zero. The constructor wires the
 * views and stores the hide-button flag and countdown time. startCountdown must be called
 * afterwards to begin ticking. The one Disposable it saves is released by the button, by
 * onDismiss, or when the stream finishes.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.widgets.PopupWindowBgLayout
import com.zenvevio.chat.library.utils.Logger
import com.zenvevio.chat.library.utils.StringUtils
import com.zenvevio.lib.base.utils.ScreenUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import razerdp.basepopup.BasePopupWindow

class RestTimePopupWindow(context: Context, desc: String?, isHideBtn: Boolean, countdownTime: Long, trgOffset: Int) : BasePopupWindow(context) {
    private var timeSubscription: Disposable? = null
    private var popBgLayout: PopupWindowBgLayout? = null
    private var tvRestTimeDesc: TextView? = null
    private var tvRestTimeIKnow: TextView? = null
    private var countdownTime: Long = 0
    private var isHideBtn = false

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_lesson_rest_time_tip)
    }

    fun setIsHideBtn(isHideBtn: Boolean) {
        this.isHideBtn = isHideBtn
    }

    /**
     * Does nothing when the button is hidden or the stored countdown time is not positive;
     * takeTime, not countdownTime, sets the number of seconds shown.
     */
    fun startCountdown(takeTime: Int) {
        if (!isHideBtn && countdownTime > 0) {
            Logger.d("倒计时开始")
            // The first tick is immediate, so takeTime 3 shows 3, 2, 1, 0 over about three
            // seconds; take stops after takeTime + 1 values, and onComplete then dismisses the
            // popup.
            Observable
                    .interval(0, 1, TimeUnit.SECONDS)
                    .map { aLong -> takeTime - aLong.toInt() }
                    .take((takeTime + 1).toLong())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Int> {
                        override fun onSubscribe(d: Disposable) {
                            timeSubscription = d
                        }

                        override fun onNext(integer: Int) {
                            tvRestTimeIKnow?.text = String.format(Locale.CHINESE, "我知道了(%ds)", integer)
                        }

                        override fun onError(e: Throwable) {
                            dismiss()
                        }

                        override fun onComplete() {
                            dismiss()
                        }
                    })
        }
    }

    init {
        setBackgroundColor(Color.TRANSPARENT)
        //设置不裁剪
        setClipChildren(false)
        setKeepSize(true)
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        // Tapping outside closes the popup only when the button is hidden, since otherwise the
        // button or the countdown closes it.
        setOutSideDismiss(isHideBtn)
        popBgLayout = findViewById(R.id.rest_time_pop_bg_layout)
        tvRestTimeDesc = findViewById(R.id.tv_rest_time_desc)
        tvRestTimeIKnow = findViewById(R.id.tv_rest_time_i_know)
        popBgLayout?.setmSide(2)
        // The arrow offset passed to the background layout is measured from the screen's
        // horizontal centre.
        popBgLayout?.setTrgOffset(trgOffset - ScreenUtils.getScreenWidth(context) / 2)

        tvRestTimeDesc?.text = if (StringUtils.isBlank(desc)) "" else desc
        tvRestTimeIKnow?.visibility = if (isHideBtn) View.GONE else View.VISIBLE
        tvRestTimeIKnow?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Disposing first stops further ticks from updating the text after the user closes
                // the popup.
                timeSubscription?.dispose()
                dismiss()
            }
        })
        this.countdownTime = countdownTime
        this.isHideBtn = isHideBtn
    }

    override fun onDismiss() {
        super.onDismiss()
        timeSubscription?.dispose()
    }
}
