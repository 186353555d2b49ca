/*
 * Runs a step-by-step device check inside the AI lesson: a guide sound plays, then the learner
 * answers in turn whether they can hear, can see, and whether the microphone level moves. Each
 * answer goes to the AfterCheckCallback given to newInstance and is also posted on the event bus
 * as a DeviceCheckResultEvent, while ArrowAnimEvent numbers and setProgress values mark the stage.
 * Sound goes through one AudioManager, created when the view is ready and released after the last
 * answer or on destroy, and an SVGA animation runs while a clip plays. Button texts and the status
 * text double as state, so click handlers choose a branch by reading them back.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.norvarex.video.huoxbao.model.BaseClickListener

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.bean.ArrowAnimEvent
import com.zenvevio.chat.apad.currentlesson.aiLesson.AILessonActivity
import com.zenvevio.chat.apad.currentlesson.aiLesson.AudioManager
import com.zenvevio.chat.apad.currentlesson.aiLesson.ShowNextStepEvent
import com.zenvevio.chat.apad.currentlesson.lesson.bean.DeviceCheckResultEvent
import com.zenvevio.chat.apad.currentlesson.lesson.bean.UploadDeviceInfoBean
import com.zenvevio.chat.library.base.ui.fragment.BaseFragment
import com.zenvevio.chat.library.common.AgentHelper
import com.zenvevio.chat.library.common.EventBusHelper

class AIDeviceCheckFragment : BaseFragment() {
    companion object {
        @JvmField
        var TAG: String = AIWhiteBoardFragment::class.java.simpleName

        /**
         * The callback is assigned right after construction, before the fragment is attached, so
         * it is in place before any click handler can run.
         */
        @JvmStatic
        fun newInstance(afterCheckCallback: AfterCheckCallback): AIDeviceCheckFragment {
            return AIDeviceCheckFragment().apply { this.afterCheckCallback = afterCheckCallback }
        }
    }

    /**
     * Set by newInstance. Any check result on an instance made otherwise throws because the
     * property is still uninitialized.
     */
    private lateinit var afterCheckCallback: AfterCheckCallback

    /**
     * Assigned in onAttach only when the host is an AILessonActivity; needHelpGuide reads it, so
     * on any other host that call throws because the property stays uninitialized.
     */
    private lateinit var mActivity: AILessonActivity
    /**
     * Null when there was no activity at view creation, and again after release in the shrink
     * animation's end or onDestroy; every use goes through ?. so playback calls then do nothing.
     */
    private var audioManager: AudioManager? = null
    /**
     * Set true by audio start callbacks and false by a pause tap or completion callbacks; onPause
     * leaves it unchanged so onResume knows to resume.
     */
    var isPlaying: Boolean = false
    /**
     * Holds the microphone answer from isHaveVoice until the shrink animation ends and forwards it
     * in ShowNextStepEvent; stays true if that step never ran.
     */
    private var voiceIsPass: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_ai_lesson_check
    }

    override fun onViewCreatedFinish(view: View?, bundle: Bundle?) {
        audioManager = activity?.let { AudioManager(it) }
        val mVoiceCheckLayout = requireView().findViewById<LinearLayout>(R.id.voice_check_layout)
        // Unfolds the speaker-test panel on first show; see scaleBigAnimation.
        scaleBigAnimation(mVoiceCheckLayout)
        showSvga()
        requireView().findViewById<LinearLayout>(R.id.voice_check_btn)
            .setOnClickListener {
                // The status text is the play state: "播放中..." pauses, "重播" restarts with
                // replay(true), "暂停中..." resumes with replay(); any other text makes the tap do
                // nothing.
                val mStatusView = requireView().findViewById<TextView>(R.id.voice_check_status)?.text
                if (mStatusView == "播放中...") {
                    requireView().findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
                    requireView().findViewById<TextView>(R.id.voice_check_status)?.text =
                        "暂停中..."
                    requireView().findViewById<ImageView>(R.id.voice_status_icon)?.setImageDrawable(
                        ContextCompat.getDrawable(it.context, R.drawable.icon_play)
                    )
                    audioManager?.stopPlay()
                    isPlaying = false
                } else if (mStatusView == "重播") {
                    // The replay and resume branches differ only in the argument passed to replay;
                    // their UI changes are the same.
                    audioManager?.replay(true)
                    requireView().findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
                    requireView().findViewById<TextView>(R.id.voice_check_status).text =
                        "播放中..."
                    requireView().findViewById<ImageView>(R.id.voice_status_icon).setImageDrawable(
                        ContextCompat.getDrawable(it.context, R.drawable.icon_stop)
                    )
                    isPlaying = true
                } else if (mStatusView == "暂停中...") {
                    audioManager?.replay()
                    requireView().findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
                    requireView().findViewById<TextView>(R.id.voice_check_status).text =
                        "播放中..."
                    requireView().findViewById<ImageView>(R.id.voice_status_icon).setImageDrawable(
                        ContextCompat.getDrawable(it.context, R.drawable.icon_stop)
                    )
                    isPlaying = true
                }
            }
        // Both listeners are built with this fragment.
        requireView().findViewById<Button>(R.id.can_not_hear).setOnClickListener(
            CanNotHearClickListener(this)
        )
        requireView().findViewById<Button>(R.id.can_hear).setOnClickListener(object : BaseClickListener() {
            override fun doClick(v: View) {
                // Logs an analytics event, then records a positive hearing answer.
                AgentHelper.onEvent(context, "ST_tskkt_ysq_y")
                isCanHear(true)
            }

        })
        requireView().findViewById<Button>(R.id.check_yes).setOnClickListener(object :
            BaseClickListener() {
            override fun doClick(v: View) {
                // One yes button serves two steps: isCanSee relabels it, so a tap while it reads
                // "看得见" records the video answer and a later tap reading "有波动" records the
                // microphone answer; other text is ignored.
                val mCheckYesTv = requireView().findViewById<Button>(R.id.check_yes).text
                if (mCheckYesTv == "看得见") {
                    AgentHelper.onEvent(context, "ST_tskkt_sxt_y")
                    isCanSee(true)
                } else if (mCheckYesTv == "有波动") {
                    AgentHelper.onEvent(context, "ST_tskkt_mkf_y")
                    isHaveVoice(true)
                }
            }

        })
        requireView().findViewById<Button>(R.id.check_no).setOnClickListener(
            CheckNoClickListener(
                this
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With another host the cast is skipped and mActivity stays unset.
        if (activity is AILessonActivity) {
            mActivity = activity as AILessonActivity
        }
    }

    /***
     * 上报设备状态
     */
    private fun uploadDeviceStatus(type: String, state: Boolean) {
        // Each branch posts a fresh bean with only its own field set, using 1 for pass and 2 for
        // fail; for example uploadDeviceStatus("video", false) posts videoState = 2. An unknown
        // type posts nothing.
        when (type) {
            "audio" -> {
                val uploadDeviceInfoBean = UploadDeviceInfoBean()
                uploadDeviceInfoBean.speakerState = if (state) 1 else 2
                EventBusHelper.post(DeviceCheckResultEvent().apply {
                    this.uploadDeviceInfoBean = uploadDeviceInfoBean
                })
            }
            "voice" -> {
                val uploadDeviceInfoBean = UploadDeviceInfoBean()
                uploadDeviceInfoBean.voiceState = if (state) 1 else 2
                EventBusHelper.post(DeviceCheckResultEvent().apply {
                    this.uploadDeviceInfoBean = uploadDeviceInfoBean
                })
            }
            "video" -> {
                val uploadDeviceInfoBean = UploadDeviceInfoBean()
                uploadDeviceInfoBean.videoState = if (state) 1 else 2
                EventBusHelper.post(DeviceCheckResultEvent().apply {
                    this.uploadDeviceInfoBean = uploadDeviceInfoBean
                })
            }
        }
    }

    /**
     * 播放音频
     */
    internal fun playAudio(context: Context) {
        // Status and icon switch to playing before the sound starts; the animation, isPlaying and
        // ArrowAnimEvent(5) wait for funStart.
        requireView().findViewById<TextView>(R.id.voice_check_status)?.text = "播放中..."
        requireView().findViewById<ImageView>(R.id.voice_status_icon)?.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.icon_stop)
        )
        // Without an activity nothing plays, though the status text already reads playing.
        activity?.let {
            audioManager?.startPlay("class1_sound_guide.mp3", funStart = {
                requireView().findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
                isPlaying = true
                EventBusHelper.post(ArrowAnimEvent(5))
            }, mCompletionListener = PlayAudioFinishedCallback(it, this))
        }
    }


    /**
     * 初始化svga动画
     */
    private fun showSvga() {
        activity?.let {
            // The decoded result arrives through the completion object, which receives the
            // activity and this fragment.
            SVGAParser(it).decodeFromAssets("ai_device_check.svga", SvgaParseCompletion(it, this))
        }
    }

    /**
     * width 1.0-->1.0;height 0-->1.0
     */
    private fun scaleBigAnimation(targetView: View) {
        // X stays at 1, so only the height changes: it grows from zero to full around the vertical
        // center (pivot Y 0.5) over 600 ms.
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.0f, 0.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 600
        // The listener is empty; growing needs no follow-up.
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        targetView.startAnimation(scaleAnimation)
    }

    /**
     * width 1.0-->1.0;height 1.0-->0
     */
    private fun scaleSmallAnimation(targetView: View) {
        // Mirror of scaleBigAnimation: height folds from full to zero toward the vertical center.
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.0f, 1.0f, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 600
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            // The end of this animation finishes the check: it hides the panel (INVISIBLE keeps
            // its space), releases the AudioManager so later startPlay calls do nothing, stops and
            // hides the SVGA view, and only then posts ShowNextStepEvent(1, voiceIsPass).
            override fun onAnimationEnd(animation: Animation?) {
                EventBusHelper.post(ArrowAnimEvent(4))
                requireView().findViewById<LinearLayout>(R.id.device_check_result_layout)?.visibility =
                    View.INVISIBLE
                audioManager?.stopPlay()
                audioManager?.destroyPlay()
                audioManager = null
                requireView().findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
                requireView().findViewById<SVGAImageView>(R.id.svga_img)?.visibility =
                    View.INVISIBLE
                EventBusHelper.post(ShowNextStepEvent(1, voiceIsPass))

            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
        targetView.startAnimation(scaleAnimation)
    }

    /**
     * First answer: swaps the speaker panel (GONE) for the result panel and reopens it with the
     * grow animation, marking stage 2 both as ArrowAnimEvent(2) and setProgress(2). True plays
     * class2_fine_picture.mp3 and false plays class3_bad_picture.mp3, with the SVGA animation tied
     * to the clip's start and end.
     */
    fun isCanHear(canHear: Boolean) {
        afterCheckCallback.setAudioResult(canHear)
        uploadDeviceStatus("audio", canHear)
        requireView().findViewById<LinearLayout>(R.id.voice_check_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.device_check_result_layout).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.check_result_desc).text =
            if (canHear) {
                getString(R.string.ai_device_check_can_hear_desc)
            } else {
                getString(R.string.ai_device_check_cant_hear_desc)
            }
        scaleBigAnimation(requireView().findViewById<LinearLayout>(R.id.device_check_result_layout))
        EventBusHelper.post(ArrowAnimEvent(2))
        afterCheckCallback.setProgress(2)
        audioManager?.startPlay(if (canHear) {
            "class2_fine_picture.mp3"
        } else {
            "class3_bad_picture.mp3"
        }, {
            requireView().findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
            isPlaying = true
        }, {
            requireView().findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
            isPlaying = false
        })
    }

    /**
     * Second answer at stage 3: replays the grow animation on the already visible result panel and
     * relabels both answer buttons, which routes the next yes tap to isHaveVoice. True plays
     * class4_fine_volume.mp3, false class5_bad_volume.mp3.
     */
    fun isCanSee(canSee: Boolean) {
        afterCheckCallback.setVideoResult(canSee)
        uploadDeviceStatus("video", canSee)
        EventBusHelper.post(ArrowAnimEvent(3))
        afterCheckCallback.setProgress(3)
        scaleBigAnimation(requireView().findViewById<LinearLayout>(R.id.device_check_result_layout))
        requireView().findViewById<Button>(R.id.check_yes).text = "有波动"
        requireView().findViewById<Button>(R.id.check_no).text = "没波动"
        audioManager?.startPlay(if (canSee) {
            "class4_fine_volume.mp3"
        } else {
            "class5_bad_volume.mp3"
        }, {
            isPlaying = true
            requireView().findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
        }, {
            isPlaying = false
            requireView().findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
        })
        requireView().findViewById<TextView>(R.id.check_result_desc)
            .text = if (canSee) {
            getString(R.string.ai_device_check_can_see_desc)
        } else {
            getString(R.string.ai_device_check_cant_see_desc)
        }
    }

    /**
     * Last answer at stage 4. The field is stored first because the shrink animation's end reads
     * it when posting ShowNextStepEvent.
     */
    fun isHaveVoice(voiceIsPass: Boolean) {
        this.voiceIsPass = voiceIsPass
        afterCheckCallback.setVoiceResult(voiceIsPass)
        uploadDeviceStatus("voice", voiceIsPass)
        afterCheckCallback.setProgress(4)
        scaleSmallAnimation(requireView().findViewById<LinearLayout>(R.id.device_check_result_layout))
    }

    /**
     * Shows the result panel in place of the speaker panel either way. When the activity asks for
     * the help guide, the answer buttons are replaced by an I-know button and func waits for its
     * tap, which also clears the activity flag, restores the buttons and posts ArrowAnimEvent(4);
     * otherwise func runs at once.
     */
    fun needHelpGuide(func: () -> Unit) {
        requireView().findViewById<LinearLayout>(R.id.voice_check_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.device_check_result_layout).visibility =
            View.VISIBLE
        if (mActivity.isNeedShowGuideHelp()){
            requireView().findViewById<TextView>(R.id.check_result_desc)
                .text = getString(R.string.ai_device_check_guide_help_desc)
            requireView().findViewById<LinearLayout>(R.id.check_btn_layout).visibility = View.GONE
            requireView().findViewById<Button>(R.id.check_i_know).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.check_i_know).setOnClickListener {
                mActivity.setNeedShowGuideHelp(false)
                requireView().findViewById<LinearLayout>(R.id.check_btn_layout).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.check_i_know).visibility = View.GONE
                EventBusHelper.post(ArrowAnimEvent(4))
                func()
            }
            // While waiting for the tap, ArrowAnimEvent(1) is posted and the help clip plays with
            // the SVGA animation tied to it.
            EventBusHelper.post(ArrowAnimEvent(1))
            audioManager?.startPlay("class0_searchHelp.mp3",{
                requireView().findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
                isPlaying = true
            },{
                requireView().findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
                isPlaying = false
            })
        }else{
            func()
        }
    }

    override fun onResume() {
        super.onResume()
        // isPlaying survives onPause, so a clip interrupted by the lifecycle restarts here with
        // replay(false), while one paused by a tap (isPlaying false) stays paused.
        if (isPlaying) {
            audioManager?.replay(false)
            requireView().findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
            requireView().findViewById<TextView>(R.id.voice_check_status).text =
                "播放中..."
            activity?.let {
                requireView().findViewById<ImageView>(R.id.voice_status_icon)
                    ?.setImageDrawable(
                        ContextCompat.getDrawable(it, R.drawable.icon_stop)
                    )
            }
            isPlaying = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause at any stage and sets the paused label, which also sends the next
        // voice button tap to the resume branch.
        requireView().findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
        requireView().findViewById<TextView>(R.id.voice_check_status)?.text = "暂停中..."
        activity?.let {
            requireView().findViewById<ImageView>(R.id.voice_status_icon)?.setImageDrawable(
                ContextCompat.getDrawable(it, R.drawable.icon_play)
            )
        }
        audioManager?.stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player even if the shrink animation never ran.
        audioManager?.stopPlay()
        audioManager?.destroyPlay()
        audioManager = null
        // the view may already be destroyed at this point
        view?.findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
    }

    /**
     * Receives each answer as a Boolean plus a stage number; this fragment calls setProgress with
     * 2, 3 and 4 from isCanHear, isCanSee and isHaveVoice.
     */
    interface AfterCheckCallback {
        fun setAudioResult(audioResult: Boolean)
        fun setVideoResult(videoResult: Boolean)
        fun setVoiceResult(voiceResult: Boolean)
        fun setProgress(progress: Int)
    }

}
