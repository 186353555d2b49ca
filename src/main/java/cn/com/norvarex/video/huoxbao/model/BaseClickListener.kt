/*
 * Passes each click to doClick only when CommonUtil.isFastClick, given a 1000 ms delay, returns
 * true.
 */
package cn.com.norvarex.video.huoxbao.model

import android.view.View

import com.zenvevio.chat.library.utils.CommonUtil

abstract class BaseClickListener : View.OnClickListener {
    private val MIN_CLICK_DELAY_TIME = 1000
    override fun onClick(v: View) {
         if (CommonUtil.isFastClick(MIN_CLICK_DELAY_TIME)) doClick(v)
    }

    abstract fun doClick(v: View)
}
