/*
 * Shows a right-side sliding dialog that hosts a bridge-enabled X5 web view for the page URL
 * passed in its arguments. newInstance stores the URL, onViewCreatedFinish reads it, builds the
 * web view through initWebView and loads it with common parameters added. The page's load progress
 * drives the layout's progress bar. A "hwInteraction" bridge message of type "refresh" posts a
 * RefreshAssessmentEvent carrying its uuid and closes the dialog. onDestroy unregisters that
 * handler, detaches the web view and destroys it.
 */
package com.zenvevio.chat.apad.assessment.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.bean.RefreshAssessmentEvent
import com.zenvevio.chat.apad.homework.homeworkshow.model.bean.InteractionBean
import com.zenvevio.chat.apad.utils.ParamsUrlUtils
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment
import com.zenvevio.chat.library.common.EventBusHelper
import com.zenvevio.chat.library.utils.Logger
import com.zenvevio.chat.library.utils.StringUtils
import com.zenvevio.lib.base.utils.PostMainThread
import com.zenvevio.lib.zml.BridgeHandler
import com.zenvevio.lib.zml.BridgeWebView
import com.zenvevio.lib.zml.BridgeWebViewClient

class LearningPlanDialogFragment : BaseDialogFragment() {

    /**
     * Read from the "web_url" argument in onViewCreatedFinish, so it is null until the view has
     * been created.
     */
    private var webUrl: String? = null
    /**
     * Assigned only in initWebView, which onViewCreatedFinish calls before any load.
     */
    private lateinit var bridgeWebView: BridgeWebView

    /**
     * Window attributes are changed after super.onStart, when the dialog window exists. The dialog
     * is pinned to the end edge at full height, with its width taken from the x470 dimension.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes = attributes?.apply {
                gravity = Gravity.END
                width = resources.getDimensionPixelOffset(R.dimen.x470)
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * Slides in and out on the right, matching the END gravity set in onStart; nextAnim and
     * transit are ignored.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.fragment_slide_in_right)
        } else {
            AnimationUtils.loadAnimation(activity, R.anim.fragment_slide_out_right)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_base_side_sub_view
    }

    override fun onViewCreatedFinish(view: View?, bundle: Bundle?) {
        // The title and both hidden views use safe calls, so a layout lacking any of these ids is
        // skipped rather than crashing.
        requireView().findViewById<TextView>(R.id.tv_webview_side_title)?.text = "所有学习规划"
        requireView().findViewById<ImageView>(R.id.iv_webview_side_back_second)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_webview_side_award)?.visibility = View.GONE

        webUrl = arguments?.getString("web_url")

        Logger.d("打开的链接：： $webUrl")

        initWebView()

        // A null or blank URL leaves the web view created but empty.
        if (!StringUtils.isBlank(webUrl)) {
            bridgeWebView.loadUrl(ParamsUrlUtils.addCommonParams(webUrl))
        }
    }

    private fun initWebView() {
        bridgeWebView = BridgeWebView(activity)
        // X5 视频播放参数
        val params = Bundle()
        params.putBoolean("standardFullScreen", true)
        params.putBoolean("supportLiteWnd", true)
        // The video parameters are skipped when the X5 extension is null.
        bridgeWebView.x5WebViewExtension?.invokeMiscMethod("setVideoParams", params)

        bridgeWebView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The transparent background is applied only while a context is attached.
        context?.run {
            bridgeWebView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        }

        // 互动作业交互：收到刷新时通知刷新并关闭弹窗
        bridgeWebView.registerHandler("hwInteraction", BridgeHandler { data, _ ->
            PostMainThread.post {
                val hwInteractionBean = Gson().fromJson<InteractionBean>(data, object : TypeToken<InteractionBean>() {}.type)
                // Gson yields null for empty input, so that case and any type other than "refresh"
                // are ignored.
                if (hwInteractionBean != null && "refresh" == hwInteractionBean.type) {
                    Logger.d("hwInteraction : " + hwInteractionBean.uuid)
                    EventBusHelper.post(RefreshAssessmentEvent(hwInteractionBean.uuid))
                    // Allows dismissal even after the fragment's state has been saved.
                    dismissAllowingStateLoss()
                }
            }
        })
        val webSettings = bridgeWebView.settings
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        webSettings.supportMultipleWindows()
        webSettings.setSupportMultipleWindows(true)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.allowFileAccess = true
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        // Every load bypasses the cache, so the plan list is fetched fresh each time the dialog
        // opens.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.loadWithOverviewMode = true
        bridgeWebView.isHorizontalScrollBarEnabled = false
        bridgeWebView.isVerticalScrollBarEnabled = false


        bridgeWebView.webChromeClient = object : WebChromeClient() {

            // The progress bar is looked up through the fragment's view on each call, so updates
            // stop once that view is gone.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                this@LearningPlanDialogFragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.progress = newProgress
            }
        }

        bridgeWebView.webViewClient = object : BridgeWebViewClient(bridgeWebView) {
            // The bar is shown when a page starts and hidden in onPageFinished; the super calls
            // keep the bridge client's own handling.
            override fun onPageStarted(webView: WebView?, url: String, bitmap: Bitmap?) {
                super.onPageStarted(webView, url, bitmap)

                this@LearningPlanDialogFragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.run {
                    visibility = View.VISIBLE

                }
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                this@LearningPlanDialogFragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.run {
                    visibility = View.GONE
                }
            }

        }
        // Needs the fragment view to exist, which is why initWebView runs only from
        // onViewCreatedFinish.
        requireView().findViewById<LinearLayout>(R.id.ll_webview_contain)?.addView(bridgeWebView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The handler is unregistered and the view detached from its parent before destroy()
        // releases the web view.
        bridgeWebView.unregisterHandler("hwInteraction")
        (bridgeWebView.parent as? ViewGroup)?.removeView(bridgeWebView)
        bridgeWebView.destroy()
    }

    companion object {

        @JvmField
        var TAG: String = LearningPlanDialogFragment::class.java.simpleName

        /**
         * Stores the URL under "web_url", the same key onViewCreatedFinish reads back.
         */
        fun newInstance(url: String): LearningPlanDialogFragment {
            val bundle = Bundle()
            bundle.putString("web_url", url)
            return LearningPlanDialogFragment().apply {
                arguments = bundle
            }
        }
    }
}
