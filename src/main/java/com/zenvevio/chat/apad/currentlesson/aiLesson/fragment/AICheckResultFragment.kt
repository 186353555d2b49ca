/*
 * Shows the result of an AI lesson check. It has a pass screen with an exit button and a fail
 * screen that lists each error as a tappable item, and a narration track starts and stops an SVGA
 * animation in step with it. The caller builds the fragment through newInstance, and onAttach
 * stores the host AILessonActivity. onViewCreatedFinish then either shows a guide screen first
 * (failed check with the activity's guide flag set) or goes straight to initResultLayout. On the
 * fail screen, a delayed runnable places an arrow animation above the first error item. The
 * isPlaying flag is shared between the audio callbacks and onResume/onPause so that narration
 * resumes after the fragment comes back.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.bean.ArrowAnimEvent
import com.zenvevio.chat.apad.currentlesson.aiLesson.AILessonActivity
import com.zenvevio.chat.apad.currentlesson.aiLesson.AudioManager
import com.zenvevio.chat.apad.currentlesson.aiLesson.widget.CheckErrorBean
import com.zenvevio.chat.apad.currentlesson.lesson.dialog.WorkOrderProblemDialogFrg
import com.zenvevio.chat.apad.utils.TextColorUtil
import com.zenvevio.chat.library.base.ui.fragment.BaseFragment
import com.zenvevio.chat.library.common.AgentHelper
import com.zenvevio.chat.library.common.EventBusHelper
import com.zenvevio.lib.base.utils.ScreenUtils
import kotlinx.android.synthetic.main.fragment_ai_check_result.view.*

/**
 * Des: 检测结果
 */
class AICheckResultFragment : BaseFragment() {
    companion object {
        @JvmField
        var TAG: String = AICheckResultFragment::class.java.simpleName

        /**
         * The three values are written straight into private fields, not into an arguments Bundle.
         */
        @JvmStatic
        fun newInstance(
            coursewareIsOk: Boolean,
            errorList: ArrayList<CheckErrorBean>?,
            finishAiCheckCallback: FinishAiCheckCallback
        ): AICheckResultFragment =
            AICheckResultFragment().apply {
                // Inside apply the parameters shadow the fields, so this. is needed to write to
                // the fields rather than to the parameters.
                this.errorList = errorList
                this.coursewareIsOk = coursewareIsOk
                this.finishAiCheckCallback = finishAiCheckCallback
            }
    }

    // False only matters together with the activity's guide flag, where it triggers the guide
    // screen. The pass or fail screen itself is chosen by errorList alone.
    private var coursewareIsOk = true
    // Null or empty selects the pass screen. Each entry of a non-empty list becomes one item on
    // the fail screen.
    private var errorList: ArrayList<CheckErrorBean>? = arrayListOf()
    private lateinit var finishAiCheckCallback: FinishAiCheckCallback
    // Created only when the fragment has an activity. Every use goes through ?., so without it no
    // audio plays and no audio callback changes isPlaying.
    private var audioManager: AudioManager? = null
    // Set true in the first callback given to startPlay and false in the second. It is never
    // cleared in onPause, which lets onResume know whether narration was running.
    private var isPlaying = false

    // Assigned only on the fail path of initResultLayout. It is posted to the flexbox with a delay
    // and removed again in onDestroy.
    private lateinit var runnable: Runnable

    // Assigned in onAttach only when the host is an AILessonActivity. The guide flag is read and
    // cleared through it.
    private lateinit var mActivity: AILessonActivity

    // retry is reached only from the fail screen. exit is reached from both the fail and the pass
    // screens.
    interface FinishAiCheckCallback {
        fun exit()

        fun retry()
    }

    override fun getLayoutId() = R.layout.fragment_ai_check_result

    override fun onViewCreatedFinish(view: View?, savedInstanceState: Bundle?) {
        activity?.let { audioManager = AudioManager(it) }

        initSvga()

        // Example: coursewareIsOk false and isNeedShowGuideHelp true shows the guide, and any
        // other combination goes directly to the results. The && reads the activity flag only when
        // the check failed.
        if (!coursewareIsOk && mActivity.isNeedShowGuideHelp) {//查错引导并且是第一次见到
            this.view!!.svga_img_arrow?.visibility = View.GONE
            this.view!!.ai_check_result_layout_fail?.visibility = View.GONE
            this.view!!.ai_check_result_layout_pass?.visibility = View.GONE
            this.view!!.ai_check_result_layout_guide_help.visibility = View.VISIBLE
            // Clearing the activity flag before building the results means a later instance on the
            // same activity skips the guide.
            this.view!!.check_result_guide_help_i_know.setOnClickListener {
                mActivity.isNeedShowGuideHelp = false
                this.view!!.ai_check_result_layout_guide_help.visibility = View.GONE
                initResultLayout()
                EventBusHelper.post(ArrowAnimEvent(4))
            }
            EventBusHelper.post(ArrowAnimEvent(1))
            // The guide narration drives the result animation in the same way the result
            // narrations do later.
            audioManager?.startPlay("class0_searchHelp.mp3", {
                this.view!!.svga_img_result?.startAnimation()
                isPlaying = true
            }, {
                this.view!!.svga_img_result?.stopAnimation()
                isPlaying = false
            })
        } else {
            initResultLayout()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is AILessonActivity)
            mActivity = activity as AILessonActivity

    }

    // Picks the screen from errorList. For example, two entries give the fail screen with two
    // items and a pending arrow animation, while null or an empty list gives the pass screen with
    // one exit button.
    private fun initResultLayout() {
        if (errorList != null && errorList?.size != 0) {//失败界面--error list 有值
            audioManager?.startPlay("class10_check_resultBad.mp3", {
                isPlaying = true
                view!!.svga_img_result?.startAnimation()
            }, {
                isPlaying = false
                view!!.svga_img_result?.stopAnimation()
            })

            view!!.ai_check_result_layout_fail?.visibility = View.VISIBLE
            view!!.ai_check_result_layout_pass?.visibility = View.GONE
            // Both buttons stop and release the audio before calling back, so narration does not
            // go on after the host reacts.
            view!!.ai_check_result_fail_retry?.let {
                it.setOnClickListener {
                    AgentHelper.onEvent(context, "ST_tskkt_cxjc")
                    audioManager?.stopPlay()
                    audioManager?.destroyPlay()
                    finishAiCheckCallback.retry()
                }
            }
            view!!.ai_check_result_fail_exit?.let {
                it.setOnClickListener {
                    AgentHelper.onEvent(context, "ST_tskkt_tckt")
                    audioManager?.stopPlay()
                    audioManager?.destroyPlay()
                    finishAiCheckCallback.exit()
                }
            }

            // Emptying the flexbox first keeps exactly one item per current entry.
            view!!.ai_check_result_status_flexbox?.removeAllViews()
            activity?.let { activity ->
                errorList!!.forEach { statusItem ->
                    val root = LayoutInflater.from(activity)
                        .inflate(
                            R.layout.ai_check_result_status_item,
                            view!!.ai_check_result_layout_fail,
                            false
                        )

                    // Each item is inflated with the fail layout as parent, only for its layout
                    // params, and is then added to the flexbox.
                    val ivStatus = root.findViewById<ImageView>(R.id.ai_check_status_icon)
                    val tvStatus = root.findViewById<TextView>(R.id.ai_check_status_text)
                    ivStatus?.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            statusItem.drawableId
                        )
                    )
                    // The status is wrapped in braces and "{}" is passed as the marker together
                    // with two colors. For example, title "Mic" with status "Off" gives
                    // "Mic{Off}".
                    tvStatus?.text =
                        TextColorUtil.setTextColor(
                            statusItem.title + "{" + statusItem.status + "}",
                            "{}",
                            ContextCompat.getColor(activity, R.color.color_EF4C4F),
                            ContextCompat.getColor(activity, R.color.white)
                        )

                    view!!.ai_check_result_status_flexbox?.addView(root)
                    // Opens the problem dialog without a back button, preselected at this entry's
                    // selectPos.
                    root.setOnClickListener {
                        val args = Bundle()
                        args.putBoolean("isShowBack", false)//是否需要back按钮
                        args.putInt("selectIndex", statusItem.selectPos)//默认展示的icon
                        WorkOrderProblemDialogFrg().apply {
                            arguments = args
                        }.show(
                            this@AICheckResultFragment.activity?.supportFragmentManager!!,
                            "WorkOrderProblemDialogFrg"
                        )
                    }
                }
            }

            //添加箭头动画
            runnable = Runnable {
                // The runnable fires a second after posting, and by then the view may already be
                // gone.
                if (view == null) return@Runnable
                view!!.svga_img_arrow?.visibility = View.VISIBLE

                // Filled by getLocationInWindow with the window x and y of the first error item.
                val location = IntArray(2)
                val flexBoxLayout = view!!.ai_check_result_status_flexbox
                flexBoxLayout?.let { layout ->
                    if (layout.childCount > 0) {
                        val firstItem = layout.getChildAt(0)

                        firstItem?.getLocationInWindow(location)
                        firstItem?.let {
                            startArrowAnim(
                                it,
                                location
                            )
                        }
                    }
                }
            }
            // The one-second delay lets the flexbox lay out its children, so the first item has a
            // measured width and a position before it is read.
            view!!.ai_check_result_status_flexbox?.postDelayed(runnable, 1000L)
        } else {//成功界面--error list 无值
            audioManager?.startPlay("class9_check_resultFine.mp3", {
                isPlaying = true
                view!!.svga_img_result?.startAnimation()
            }, {
                isPlaying = false
                view!!.svga_img_result?.stopAnimation()
            })

            view!!.ai_check_result_layout_fail?.visibility = View.GONE
            view!!.ai_check_result_layout_pass?.visibility = View.VISIBLE

            view!!.ai_check_result_exit?.setOnClickListener {
                finishAiCheckCallback.exit()
            }
        }
    }

    // Places the arrow above the right edge of firstItem, then decodes and plays the arrow
    // animation. The arrow is hidden if decoding fails.
    private fun startArrowAnim(firstItem: View, location: IntArray) {
        activity?.let { context ->
            view!!.svga_img_arrow?.visibility = View.VISIBLE

            // Posting waits until the arrow itself is measured. Example: item at (100, 300) with
            // width 200, 15dp = 30px, 10dp = 20px, arrow 80×60 gives left 270, right 350, bottom
            // 280, top 220.
            view!!.svga_img_arrow?.post {//校准箭头位置
                val svgaImageView = view?.svga_img_arrow
                svgaImageView?.let { view ->
                    val start_left =
                        location[0] + firstItem.measuredWidth - ScreenUtils.dp2px(context, 15f)
                    val start_top =
                        location[1] - ScreenUtils.dp2px(
                            context,
                            10f
                        ) - view.measuredHeight
                    val start_right =
                        location[0] + firstItem.measuredWidth + view.measuredWidth - ScreenUtils.dp2px(
                            context,
                            15f
                        )
                    val start_bottom =
                        location[1] - ScreenUtils.dp2px(
                            context,
                            10f
                        )
                    // Sets the bounds directly, so the arrow keeps its own measured size and sits
                    // 10dp above the item.
                    view.layout(start_left, start_top, start_right, start_bottom)
                }
            }

            SVGAParser(context).decodeFromAssets("ai_check_result_arrow.svga", object :
                SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)

                    view?.svga_img_arrow?.setImageDrawable(drawable)
                    // Rewinds to frame 0 without playing, so the animation always starts from the
                    // beginning.
                    view?.svga_img_arrow?.stepToFrame(0, false)
                    view?.svga_img_arrow?.startAnimation()
                }

                override fun onError() {
                    view?.svga_img_arrow?.visibility = View.GONE
                }
            })
        }
    }

    // Loads the shared result animation into svga_img_result and starts it as soon as decoding
    // finishes. Later the audio callbacks start and stop it, and a decode error leaves the image
    // empty.
    private fun initSvga() {
        activity?.let { context ->
            SVGAParser(context).decodeFromAssets("ai_device_check.svga", object :
                SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)

                    view?.svga_img_result?.setImageDrawable(drawable)
                    view?.svga_img_result?.stepToFrame(0, false)
                    view?.svga_img_result?.startAnimation()
                }

                override fun onError() {

                }
            })
        }
    }

    // Acts only if narration was playing when the fragment paused. It resumes the audio and the
    // matching animation.
    override fun onResume() {
        super.onResume()
        if (isPlaying) {
            audioManager?.replay(false)
            view!!.svga_img_result?.startAnimation()
            isPlaying = true
        }
    }

    // Stops sound and animation but leaves isPlaying untouched, so onResume can restore them.
    override fun onPause() {
        super.onPause()
        view!!.svga_img_result?.stopAnimation()
        audioManager?.stopPlay()
    }

    // Releases the audio player, stops both animations and drops any arrow runnable still waiting
    // on the flexbox.
    override fun onDestroy() {
        super.onDestroy()
        audioManager?.stopPlay()
        audioManager?.destroyPlay()
        // the fragment's view is usually already gone here
        view?.svga_img_arrow?.stopAnimation()
        view?.svga_img_result?.stopAnimation()
        view?.ai_check_result_status_flexbox?.removeCallbacks(runnable)
    }
}
