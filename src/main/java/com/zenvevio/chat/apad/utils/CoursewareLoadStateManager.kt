/*
 * Replaces the contents of a parent container with a courseware loading panel. The panel switches
 * between a loading message, a retry prompt and a hidden state. start records the current URL and
 * resets the retry counter. The two retry methods count failures for that URL and return whether
 * the caller should try again; calls carrying a different URL are ignored. Taps on the retry text
 * are forwarded together with a flag saying whether retrying is still allowed.
 */
package com.zenvevio.chat.apad.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevio.chat.apad.R

/**
 * <p>
 * Use: 1、课件加载各个状态的控制及显示：加载中、重新、失败
 *      2、获取课件地址失败-->重试3次，如果还失败->显示加载失败

 */
class CoursewareLoadStateManager(parentView: ViewGroup, retryClick: onClickRetryListener?) {
	private var ll_progress: LinearLayout? = null
	private var tv_loading: TextView? = null
	private var tv_retry: TextView? = null
	private var ll_retry: LinearLayout? = null
	private var retryClickListener: onClickRetryListener? = null
	var retryCount = 0
		private set
	private var currentUrl = ""
	private var isCanRetry = true
	private val startMsg = "课件加载中,请耐心等候..."
	private val retryMsg = "课件加载失败,请点击重试"

	interface onClickRetryListener {
		fun onClick(view: View?, canRetry: Boolean)
	}

	fun start(msg: String?, url: String) {
		currentUrl = url
		retryCount = 0
		isCanRetry = true
		ll_progress?.visibility = View.VISIBLE
		ll_retry?.visibility = View.GONE
		tv_loading?.text = msg ?: startMsg
	}

	/**
	 * 获取课件地址失败的重试机制
	 */
	fun retryGetLessonUrl(msg: String?, url: String?): Boolean {
		if (isSwitch(url)) return false
		// Three retries are allowed: counts 1, 2 and 3 return true. The fourth failure shows the
		// final message and returns false.
		if (retryCount < 3) {
			retryCount++
			tv_loading?.text = msg ?: "获取课件信息失败,第" + retryCount + "次重新加载,\n请耐心等候..."
			return true
		} else {
			fail("加载失败\n请点击退出重试！")
			// This is set after fail, which resets the flag to true. As a result, taps after this
			// final failure report that retrying is not allowed.
			isCanRetry = false
		}
		return false
	}

	/**
	 * 课件加载失败时显示失败视图，仅第一次失败时返回 true
	 */
	fun retry(msg: String?, url: String?): Boolean {
		if (isSwitch(url)) return false
		// Only the first failure for this URL returns true. If retryGetLessonUrl has already
		// raised the count, this goes straight to the final message.
		if (retryCount == 0) {
			retryCount++
			fail(retryMsg)
			return true
		} else {
			fail("加载失败\n请点击退出重试！")
		}
		return false
	}

	private fun fail(msg: String?) {
		isCanRetry = true
		ll_progress?.visibility = View.GONE
		ll_retry?.visibility = View.VISIBLE
		tv_retry?.text = msg ?: retryMsg
	}

	fun complete() {
		ll_progress?.visibility = View.GONE
		ll_retry?.visibility = View.GONE
	}

	fun isSwitch(url: String?): Boolean {
		// A null URL never counts as a switch.
		return url != null && url != currentUrl
	}

	init {
		val inflate = LayoutInflater.from(parentView.context).inflate(R.layout.courseware_load_state, null)

		ll_progress = inflate?.findViewById(R.id.ll_progress)
		tv_loading = inflate?.findViewById(R.id.tv_loading)
		tv_retry = inflate?.findViewById(R.id.tv_retry)
		ll_retry = inflate?.findViewById(R.id.ll_retry)
		tv_retry?.setOnClickListener {
			retryClick?.onClick(it, isCanRetry)
		}
		retryClickListener = retryClick

		parentView.removeAllViews()
		parentView.addView(inflate)
	}
}
