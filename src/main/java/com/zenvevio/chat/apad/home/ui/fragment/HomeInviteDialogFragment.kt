/*
 * Shows a web page in a dialog docked to the right edge at full height, with a title bar whose
 * back button steps back through web history before closing. newInstance stores the URL and title
 * in arguments, and onViewCreatedFinish reads them, builds the BridgeWebView through initWebView
 * and loads the URL. Page scripts call JsInterface: sharePosters asks for storage permission and
 * passes an image URL to downloadPic, while nativeRewardDetail makes the award label load a second
 * URL in the same web view. The web view is created in initWebView and released in onDestroyView,
 * so the back button and bridge callbacks rely on it already existing.
 */
package com.zenvevio.chat.apad.home.ui.fragment

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zaldetec.download.DownLoadCallBack
import com.zaldetec.download.Params
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.utils.MD5Utils
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment
import com.zenvevio.chat.library.common.AgentHelper
import com.zenvevio.chat.library.utils.Logger
import com.zenvevio.chat.library.utils.StringUtils
import com.zenvevio.chat.library.utils.ToastUtils
import com.zenvevio.lib.base.dl.CommonDownLoadManager
import com.zenvevio.lib.zml.BridgeWebView
import com.zenvevio.lib.zml.BridgeWebViewClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.File
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

class HomeInviteDialogFragment : BaseDialogFragment() {

    /**
     * Both are read from arguments in onViewCreatedFinish; webTitle is put back in the title bar
     * whenever the back button steps back in history.
     */
    private var webUrl: String? = null
    private var webTitle: String? = null
    /**
     * Assigned only in initWebView, so onDestroyView checks isInitialized in case the view is
     * destroyed before that runs.
     */
    private lateinit var bridgeWebView: BridgeWebView
    private lateinit var rxPermissions: RxPermissions

    /**
     * DCIM/Camera folder on shared external storage, which is where downloadPic saves images.
     */
    private val rootPath: String = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera"

    /**
     * The window exists by onStart, so its attributes are set here: gravity END docks it to the
     * right edge with a fixed width from the dimension resource.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes = attributes?.apply {
                gravity = Gravity.END
                width = resources.getDimensionPixelOffset(R.dimen.x470)
                height = WindowManager.LayoutParams.MATCH_PARENT // 占满高度
            }
        }
    }

    /**
     * Slides in from the right on enter and out to the right on exit, matching the right-docked
     * window.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) AnimationUtils.loadAnimation(activity, R.anim.fragment_slide_in_right)
        else AnimationUtils.loadAnimation(activity, R.anim.fragment_slide_out_right)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_base_side_sub_view
    }

    /**
     * The web view is detached from its parent and destroyed before the superclass tears down the
     * view hierarchy.
     */
    override fun onDestroyView() {
        if (::bridgeWebView.isInitialized) {
            (bridgeWebView.parent as? ViewGroup)?.removeView(bridgeWebView)
            bridgeWebView.destroy()
        }
        super.onDestroyView()
    }

    /**
     * rxPermissions and the web view must both exist before a page can call sharePosters, and
     * initWebView needs requireView, so everything is set up here.
     */
    override fun onViewCreatedFinish(view: View, savedInstanceState: Bundle?) {
        rxPermissions = RxPermissions(activity!!)
        webUrl = arguments?.getString("web_url")
        webTitle = arguments?.getString("web_title")
        requireView().findViewById<TextView>(R.id.tv_webview_side_title)?.text = webTitle

        requireView().findViewById<TextView>(R.id.tv_webview_side_award)?.text = "奖励明细"
        // While the web view has history, this steps back and restores the original title and the
        // award label, which is hidden when the reward page opens; with no history it closes the
        // dialog.
        requireView().findViewById<ImageView>(R.id.iv_webview_side_back_second)?.setOnClickListener {
            if (bridgeWebView.canGoBack()) {
                requireView().findViewById<TextView>(R.id.tv_webview_side_award)?.visibility = View.VISIBLE
                bridgeWebView.goBack()
                requireView().findViewById<TextView>(R.id.tv_webview_side_title)?.text = webTitle
            } else {
                dismissAllowingStateLoss()
            }
        }

        Logger.d("打开的链接：： $webUrl")
        initWebView()
        // A blank or missing URL leaves the web view empty instead of loading anything.
        if (!StringUtils.isBlank(webUrl)) {
            bridgeWebView.loadUrl(webUrl)
        }
    }

    private fun initWebView() {
        // The web view is built in code rather than in the layout, then added to
        // ll_webview_contain at the end of this method.
        bridgeWebView = BridgeWebView(context)
        val bundle = Bundle()
        bundle.putBoolean("standardFullScreen", true)
        bundle.putBoolean("supportLiteWnd", true)
        // The safe call skips these video parameters when the X5 extension object is null.
        bridgeWebView.x5WebViewExtension?.invokeMiscMethod("setVideoParams", bundle)
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        bridgeWebView.layoutParams = params

        context?.let {
            bridgeWebView.setBackgroundColor(ContextCompat.getColor(it, android.R.color.transparent))
        }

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
        // LOAD_NO_CACHE makes each load fetch fresh content instead of a cached copy.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.loadWithOverviewMode = true // 随手机屏幕适配
        bridgeWebView.isHorizontalScrollBarEnabled = false
        bridgeWebView.isVerticalScrollBarEnabled = false
        // Page scripts reach the JsInterface methods marked @JavascriptInterface through the
        // global name ZMParentsJsToAndroid.
        bridgeWebView.addJavascriptInterface(JsInterface(), "ZMParentsJsToAndroid")
        bridgeWebView.webChromeClient = object : WebChromeClient() {
            // Progress runs from 0 to 100; the bar is shown on page start and hidden on page
            // finish below.
            override fun onProgressChanged(webView: WebView, i: Int) {
                requireView().findViewById<ProgressBar>(R.id.progress_bar)?.progress = i
            }
        }
        bridgeWebView.webViewClient = object : BridgeWebViewClient(bridgeWebView) {
            override fun onPageFinished(webView: WebView, s: String) {
                super.onPageFinished(webView, s)
                requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
            }

            override fun onPageStarted(webView: WebView, s: String, bitmap: Bitmap?) {
                super.onPageStarted(webView, s, bitmap)
                requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE

            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_webview_contain)?.addView(bridgeWebView)
    }

    /**
     * An inner class, so its methods can use rxPermissions, bridgeWebView and requireView of the
     * enclosing fragment.
     */
    inner class JsInterface {
        @JavascriptInterface
        fun sharePosters(str: String) {
            // These defaults stay if parsing fails; "0" never matches "4", so malformed JSON leads
            // to no download even after permission is granted.
            var shareType = "0"
            var imgUrl = ""
            try {
                val jsonObj = JSONObject(str)
                shareType = jsonObj.optString("shareType")
                imgUrl = jsonObj.optString("imgUrl")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Both storage permissions are requested together, and RxPermissions emits true only
            // when all of them are granted.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<Boolean> {
                        override fun accept(granted: Boolean?) {
                            if (granted!!) {
                                // Only shareType "4" starts a download; any other value does
                                // nothing, even when permission is granted.
                                if (shareType == "4") {
                                    AgentHelper.onEvent(context, "ST_sy_zjs_yq_xztp")
                                    downloadPic(imgUrl)
                                }
                            } else {
                                ToastUtils.showToastLong(context, "请同意读写权限")
                            }
                        }
                    })
        }

        // 奖励明细
        @JavascriptInterface
        fun nativeRewardDetail(json: String) {
            Logger.d("nativeRewardDetail :: $json")
            // Posted to the label so the visibility change runs on that view's UI thread.
            requireView().findViewById<TextView>(R.id.tv_webview_side_award)?.post {
                if (requireView().findViewById<TextView>(R.id.tv_webview_side_award)?.visibility != View.VISIBLE) {
                    requireView().findViewById<TextView>(R.id.tv_webview_side_award)?.visibility = View.VISIBLE
                }
            }
            // The empty default fails isWebUrl, so bad JSON returns before any click handler is
            // set.
            var rewardDetailUrl = ""
            try {
                val jsonObj = JSONObject(json)
                rewardDetailUrl = jsonObj.optString("rewardDetailUrl")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (!isWebUrl(rewardDetailUrl)) {
                Logger.d("nativeRewardDetail :: unsupported url")
                return
            }

            // Each call replaces the earlier listener, so the URL from the most recent call is the
            // one loaded. A click hides the label and swaps the title until the back button
            // restores them.
            requireView().findViewById<TextView>(R.id.tv_webview_side_award)?.setOnClickListener {
                AgentHelper.onEvent(context, "ST_sy_zjs_jlmx")
                requireView().findViewById<TextView>(R.id.tv_webview_side_award).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_webview_side_title)?.text = "奖励明细"
                bridgeWebView.loadUrl(rewardDetailUrl)
            }
        }

        private fun isWebUrl(url: String): Boolean {
            val uri = Uri.parse(url)
            val scheme = uri.scheme ?: return false
            return (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true))
                    && !uri.host.isNullOrEmpty()
        }
    }

    // 下载邀请图
    fun downloadPic(imageUrl: String) {
        // The name comes from the MD5 of the URL, so the same image URL always maps to the same
        // file, and an empty URL gives "blank.jpg".
        val fileName = (if (StringUtils.isEmpty(imageUrl)) "blank" else MD5Utils.getStringMD5(imageUrl)) + ".jpg"

        // 文件夹
        val picCachePath = getPicPath(fileName)
        // Saves into picCachePath under fileName; success shows a toast, while errors are only
        // logged.
        CommonDownLoadManager.getInstance().start(activity, imageUrl, picCachePath, fileName, 5, object : DownLoadCallBack<Objects>() {
            override fun ready(a: Objects?, params: Params, taskId: String) {
                Logger.d("DownLoadInvitePic =path=" + picCachePath + fileName)
            }

            override fun onProgress(a: Objects?, progress: Float, total: String, speed: String, taskId: String) {}
            override fun onPause(a: Objects?, taskId: String) {}
            override fun onError(p0: Objects?, p1: Throwable?, p2: String?) {
                Logger.d("DownLoadInvitePic =onError=p2")
            }
            override fun onCompleted(a: Objects?, taskId: String) {
                Logger.d("DownLoadInvitePic =onCompleted=")
                ToastUtils.showToastLong(context, "保存成功")
            }
        })
    }

    /**
     * Creates the rootPath folder if it is missing and returns it with a trailing separator, so
     * callers can append the file name.
     */
    private fun getPicPath(fileName: String): String {
        val file = File(rootPath)
        if(!file.exists()){
            file.mkdir()
        }
        return rootPath + File.separator
    }

    companion object {
        @JvmField
        var TAG: String = HomeInviteDialogFragment::class.java.simpleName

        /**
         * Stores the URL and title under the keys that onViewCreatedFinish reads back.
         */
        @JvmStatic
        fun newInstance(url: String, title: String): HomeInviteDialogFragment {
            val args = Bundle()
            args.putString("web_url", url)
            args.putString("web_title", title)
            val fragment = HomeInviteDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
