/*
 * Shows an assessment web page in a BridgeWebView and connects JavaScript bridge handlers between
 * the page and the app. When the view is created, it hides the toolbar, reads subject and index
 * from the arguments, registers the handlers and then loads a URL carrying the token, student id,
 * grade, subject and index. The page can send tracking events and interaction messages; a
 * "pushAllPlay" message opens LearningPlanDialogFragment. EventBus refresh events are passed to
 * the page through the appToH5Action handler, and refresh reloads the page with a new subject and
 * index.
 */
package com.zenvevio.chat.apad.assessment.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.base.BaseApi
import com.zenvevio.chat.apad.bean.RefreshAssessmentEvent
import com.zenvevio.chat.apad.homework.homeworkshow.model.bean.InteractionBean
import com.zenvevio.chat.apad.user.UserHelper
import com.zenvevio.chat.apad.utils.ParamsUrlUtils
import com.zenvevio.chat.library.base.ui.fragment.BaseFragment
import com.zenvevio.chat.library.common.AgentHelper
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper
import com.zenvevio.chat.library.utils.CommonUtil
import com.zenvevio.chat.library.utils.Logger
import com.zenvevio.chat.library.utils.StringUtils
import com.zenvevio.lib.base.utils.PostMainThread
import com.zenvevio.lib.zml.BridgeHandler
import com.zenvevio.lib.zml.BridgeWebView
import com.zenvevio.lib.zml.CallBackFunction
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *页面描述：测评fragment
 *
 */
class AssessmentFragment : BaseFragment() {
    /**
     * Set from the "student_subject" argument; when it is absent the value is null and the URL
     * carries subject=null.
     */
    private var subject: String? = ""
    private var index: Int? = 0
    private var mWebView: BridgeWebView? = null

    override fun onViewCreatedFinish(view: View?, savedInstanceState: Bundle?) {
        var llToolbar = view?.findViewById<LinearLayout>(R.id.ll_toolbar)
        mWebView = view?.findViewById(R.id.webview)
        llToolbar?.visibility = View.GONE
        // initData must run before buildUrl, because the URL reads subject and index.
        initData()
        // Handlers are registered before loadUrl, so the page can call them from the moment it
        // starts loading.
        initWebView()
        val url = buildUrl()
        mWebView?.loadUrl(url)
    }

    private fun buildUrl(): String {
        // Values are inserted without URL encoding; e.g. subject "math" and index 2 give
        // ...&subject=math&index=2&studyVersion=1, and the result is then passed to
        // ParamsUrlUtils.addCommonParams.
        val url =
            BaseApi.EXAM_HOMEWORK_URL + "studyStatus?accessToken=${HeaderHelper.getToken()}&stuId=${UserHelper.getUserInfo().stuId}&grade=${UserHelper.getUserInfo().grade}&subject=${subject}&index=${index}&studyVersion=1"
        return ParamsUrlUtils.addCommonParams(url)
    }

    private fun initData() {
        subject = arguments?.getString("student_subject")
        // With no arguments bundle this yields null rather than 0; the default 0 applies only when
        // the bundle lacks the key.
        index = arguments?.getInt("study_index", 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_web
    }

    private fun initWebView() {
        //进度条
        mWebView?.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Stops here when the fragment's view is gone, so a progress update after the view
                // is destroyed touches nothing.
                val root = this@AssessmentFragment.view ?: return
                // At 100 the bar is hidden; any lower value shows it and sets its progress to that
                // value.
                if (newProgress == 100) {
                    root.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                } else {
                    root.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
                    root.findViewById<ProgressBar>(R.id.progress_bar)?.progress = newProgress
                }

            }
        })

        mWebView?.registerHandler("trackHandler", object : BridgeHandler {
            override fun handler(data: String, function: CallBackFunction?) {
             // The event is logged on the main thread with the raw page data; no reply is sent
             // through function.
             PostMainThread.post (Runnable {
                        AgentHelper.onEvent(context, data)
                    })
            }
        })
        // requireView throws if the view does not exist; it finds the same R.id.webview that
        // mWebView holds.
        requireView().findViewById<BridgeWebView>(R.id.webview)?.registerHandler("hwInteraction", object : BridgeHandler {
            override fun handler(data: String, function: CallBackFunction?) {
             PostMainThread.post (Runnable {
                        var interactionBean =
                            Gson().fromJson<InteractionBean>(data, object : TypeToken<InteractionBean>() {}.type)
                        // isFastClick(1000) is checked before the type, and only "pushAllPlay"
                        // messages that pass both checks open the dialog.
                        if (CommonUtil.isFastClick(1000) && "pushAllPlay" == interactionBean.type) {
                                Logger.d("==pushAllPlay== url:${interactionBean.url}")
                                var url = interactionBean.url
                                // The token is appended only when the URL is non-blank and its
                                // scheme and host match EXAM_HOMEWORK_URL, so other hosts never
                                // receive it. The leading & assumes the URL already has a query
                                // string.
                                if (!StringUtils.isBlank(interactionBean.url) && isExamUrl(url)) {
                                    url = "${url}&accessToken=${HeaderHelper.getToken()}"
                                }
                                var fm = fragmentManager
                                if (fm != null) {
                                    val ft = fm.beginTransaction()
                                    if (ft != null) {

                                        ft.add(
                                            LearningPlanDialogFragment.newInstance(url),
                                            LearningPlanDialogFragment.TAG
                                        )
                                        // Putting the transaction on the back stack lets the back
                                        // key pop the dialog.
                                        ft.addToBackStack(null)
                                        // commitAllowingStateLoss lets the commit go ahead even
                                        // after the state has been saved, in which case the dialog
                                        // may not be restored.
                                        ft.commitAllowingStateLoss()

                                    }
                                }
                        }
                    })


            }
        })

    }


    private fun isExamUrl(url: String?): Boolean {
        if (url == null) return false
        val target = Uri.parse(url)
        val base = Uri.parse(BaseApi.EXAM_HOMEWORK_URL)
        val host = target.host ?: return false
        return host.equals(base.host, ignoreCase = true) &&
                target.scheme.equals(base.scheme, ignoreCase = true)
    }

    override fun onDestroy() {
        super.onDestroy()
        mWebView?.unregisterHandler("trackHandler")
        mWebView?.unregisterHandler("appToH5Action")
        mWebView?.unregisterHandler("hwInteraction")
    }

    /**
     * H5页面刷新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAssessmentEvent(event: RefreshAssessmentEvent) {
        Logger.d(" ==== RefreshAssessmentEvent ====")

        // The page receives {"type":"refresh","uuid":...} through appToH5Action, with no reply
        // callback.
        val interactionBean = InteractionBean()
        interactionBean.type = "refresh"
        interactionBean.uuid = event.uuid
        mWebView?.callHandler("appToH5Action", Gson().toJson(interactionBean), null)
    }

    /**
     * Before the view exists nothing is loaded, and initData later overwrites these fields from
     * the arguments.
     */
    fun refresh(subject: String, index: Int) {
        this.subject = subject
        this.index = index
        var url = buildUrl()
        mWebView?.loadUrl(url)
    }


    override fun useEventBus(): Boolean = true
}
