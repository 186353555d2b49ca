/*
 * Shows an AI whiteboard check guide inside a parent view. It plays a voice clip with an SVGA
 * animation, then asks the user whether the courseware displays normally. A two-pass Runnable
 * drives the flow. The first pass hides the guide for three seconds; the second shows the Yes and
 * No buttons and plays a prompt clip. A button click reports the result through the callback and
 * EventBus and stores a preference flag. show must be called before pause, resume or destory,
 * because svgaImg and runnable are lateinit.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.currentlesson.lesson.bean.DeviceCheckResultEvent
import com.zenvevio.chat.apad.currentlesson.lesson.bean.UploadDeviceInfoBean
import com.zenvevio.chat.library.common.AgentHelper
import com.zenvevio.chat.library.common.EventBusHelper
import com.zenvevio.chat.library.utils.SPUtils

class AIWhiteboardGuideManager {

    lateinit var svgaImg : SVGAImageView
    /**
     * Set by show; it picks the first message and the first voice clip.
     */
    private var mVoiceIsPass : Boolean = true

    private var audioManager: AudioManager? = null
    lateinit var runnable: Runnable
    /**
     * Selects which branch the Runnable takes. It is never reset to false, so the three-second
     * hidden pause happens only once per instance.
     */
    var isNomaleTip :Boolean = false

    fun show(parentView: ViewGroup, mVoiceIsPass : Boolean, whiteBoardCheckCallback: WhiteBoardCheckCallback){
        this.mVoiceIsPass = mVoiceIsPass
        val context = parentView.context
        // Each call to show creates a new AudioManager, replacing any earlier one without stopping
        // it.
        audioManager = AudioManager(context)
        // The layout is inflated with no root, so it gets default layout params when addView
        // attaches it.
        val contentView = LayoutInflater.from(context).inflate(R.layout.fragment_ai_whiteboard_guide,null)
        parentView.addView(contentView)
        svgaImg = contentView.findViewById(R.id.svgaImg)
        var cl_guide : ConstraintLayout? = contentView.findViewById(R.id.cl_guide)
        var img_paint : ImageView? = contentView.findViewById(R.id.imgPaint)
        var no_Normal : Button? = contentView.findViewById(R.id.noNormal)
        var normal : Button? = contentView.findViewById(R.id.normal)
        var tv_message : TextView? = contentView.findViewById(R.id.tvMessage)

        tv_message?.let {
            tv_message.setText(if(mVoiceIsPass) R.string.very_good else R.string.bad_good)
        }

        // Posting defers the asset decode to a later pass of the view's message queue.
        svgaImg.post {
            SVGAParser(context).decodeFromAssets("ai_check_small.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        svgaImg?.setImageDrawable(drawable)
                        svgaImg?.startAnimation()
                    }

                    override fun onError() {

                    }
                })
        }

        img_paint?.post {
            context?.let { Glide.with(it)
                .load(R.drawable.ai_paint_controll_view)
                .into(img_paint) }

        }

        // The first pass sets the flag, hides the guide and reposts itself after 3000 ms. The
        // second pass wires and shows the buttons and plays the prompt clip.
        runnable = Runnable {
            if(!isNomaleTip){
                isNomaleTip = true
                cl_guide?.visibility = View.GONE
                img_paint?.visibility = View.GONE
                svgaImg?.postDelayed(runnable,3000)
            }else{
                // Listeners are attached only in the second pass, when the buttons first become
                // visible. Each click stops and releases audio, reports the result, uploads it and
                // moves to step 2.
                normal?.setOnClickListener {
                    AgentHelper.onEvent(context, "ST_tskkt_kj_y")
                    audioManager?.stopPlay()
                    audioManager?.destroyPlay()
                    whiteBoardCheckCallback.checkResult(true)
                    uploadDeviceStatus(true)
                    EventBusHelper.post(ShowNextStepEvent(2))
                    // The flag is written only after the user has made a choice.
                    SPUtils.getSpUtils().put("first_start_ai_force",true)

                }
                no_Normal?.setOnClickListener {
                    AgentHelper.onEvent(context, "ST_tskkt_kj_n")
                    audioManager?.stopPlay()
                    audioManager?.destroyPlay()
                    whiteBoardCheckCallback.checkResult(false)
                    uploadDeviceStatus(false)
                    EventBusHelper.post(ShowNextStepEvent(2))
                    SPUtils.getSpUtils().put("first_start_ai_force",true)
                }
                cl_guide?.visibility = View.VISIBLE
                no_Normal?.visibility = View.VISIBLE
                normal?.visibility = View.VISIBLE
                tv_message?.setText(R.string.zml_tip)
                // The two lambdas start and stop the SVGA animation around this clip.
                audioManager?.startPlay("class8_kejian.mp3",
                    {
                        svgaImg.startAnimation()
                    },
                    {
                        svgaImg.stopAnimation()
                    }
                )
            }
        }

        // The second lambda stops the animation and posts runnable, which starts the two-pass
        // sequence.
        audioManager?.startPlay(if(mVoiceIsPass)"class6_fine_kejian.mp3" else "class7_bad_kejian.mp3",
            {
                cl_guide?.visibility = View.VISIBLE
            },
            {
                svgaImg.stopAnimation()
                svgaImg.post(runnable)
            }
        )


    }

    /**
     * 用户操作白板类型
     */
    interface WhiteBoardCheckCallback{
        fun checkResult(coursewareIsOk: Boolean)
    }


    private fun uploadDeviceStatus(success : Boolean){
        var uploadDeviceInfoBean = UploadDeviceInfoBean()
        // For example, checkResult(true) uploads coursewareState 1 and false uploads 2.
        val coursewareState = if(success){
            1
        }else{
            2
        }
        uploadDeviceInfoBean.coursewareState = coursewareState
        var deviceCheckResultEvent = DeviceCheckResultEvent()
        deviceCheckResultEvent?.uploadDeviceInfoBean = uploadDeviceInfoBean
        EventBusHelper.post(deviceCheckResultEvent)
    }

    /**
     * Removes any pending runnable first, so a delayed pass cannot run after teardown.
     */
    fun destory(){
        if(runnable != null) svgaImg.removeCallbacks(runnable)
        audioManager?.stopPlay()
        audioManager?.destroyPlay()
        svgaImg?.stopAnimation()
    }

    /**
     * If the flag is already true, this goes straight to the button stage and replays the prompt
     * clip.
     */
    fun resume(){
        svgaImg?.post(runnable)
    }

    /**
     * Only stops the audio, so resume can replay it; destory also releases it.
     */
    fun pause(){
        svgaImg?.stopAnimation()
        audioManager?.stopPlay()
        if(runnable != null) svgaImg.removeCallbacks(runnable)
    }
}
