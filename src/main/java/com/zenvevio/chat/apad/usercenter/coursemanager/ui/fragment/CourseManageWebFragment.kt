/*
 * Shows a web page in a bridge web view, under a toolbar whose title and back arrow follow the
 * page. When the view is created, it binds the views and installs a chrome client. It then loads a
 * URL built from a stored base address plus platform and token query parameters. The chrome client
 * drives the progress bar and sets the title and the back-arrow visibility. onDestroyView tears
 * down the web view and clears the view references, so that late callbacks find null.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.library.base.ui.fragment.BaseFragment
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper
import com.zenvevio.chat.library.utils.SPUtils
import com.zenvevio.lib.zml.BridgeWebView

class CourseManageWebFragment :BaseFragment(){
    private var index: Int? = 0
    private var tvTitle: TextView? = null
    private var ivBack: ImageView? = null
    private var mWebView: BridgeWebView? = null
    private var url = ""

    override fun onViewCreatedFinish(view: View?, savedInstanceState: Bundle?) {
        val llToolBar: LinearLayout? = view?.findViewById(R.id.ll_toolbar)
        tvTitle  = view?.findViewById(R.id.tv_title)
        ivBack = view?.findViewById(R.id.iv_back)
        mWebView = view?.findViewById(R.id.bridgewebview)
        llToolBar?.visibility = View.VISIBLE
        // initWebView must run before loadUrl so the first progress and title callbacks reach the
        // chrome client.
        initWebView()
        // The base address is read from shared preferences under class_time_url, with an empty
        // string as the default.
        url = SPUtils.getSpUtils().getString("class_time_url","")+"?platform=xs1v1pad&token=${HeaderHelper.getToken()}"
        mWebView?.loadUrl(url)
        // The back arrow only steps back through web history; it never closes the fragment.
        ivBack?.setOnClickListener {
            mWebView?.goBack()
        }
    }

    override fun onDestroyView() {
        // Loading is stopped before destroy, and the fields are then nulled so that chrome-client
        // callbacks arriving afterwards find no views.
        mWebView?.stopLoading()
        mWebView?.destroy()
        mWebView = null
        tvTitle = null
        ivBack = null
        super.onDestroyView()
    }

    private fun initWebView(){
        mWebView?.webChromeClient = object: WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The progress bar is looked up on every callback. At 100 it is hidden; otherwise
                // it is shown with the current percentage.
                if (newProgress == 100) {
                    this@CourseManageWebFragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                } else {
                    this@CourseManageWebFragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
                    this@CourseManageWebFragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The tvTitle check skips callbacks that arrive after onDestroyView. The back
                // arrow is shown only when the web view has history to return to.
                if(tvTitle!=null){
                    if (mWebView?.canGoBack()!!){
                        ivBack?.visibility = View.VISIBLE
                    } else {
                        ivBack?.visibility = View.GONE
                    }
                    tvTitle?.text = title
                }

            }
        }
    }

    override fun getLayoutId(): Int =R.layout.activity_common_web
}
