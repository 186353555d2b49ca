package com.zenvevio.chat.apad.currentlesson.aiLesson.fragment

import android.app.Activity
import android.media.MediaPlayer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.norvarex.video.huoxbao.model.BaseClickListener
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.library.common.AgentHelper
import java.lang.ref.WeakReference

/*
 * Listeners of the AI lesson's device check. They hold the fragment weakly, so a prompt or an
 * animation that ends after the fragment is gone does nothing.
 */

/**
 * "Can't hear": after the help guide (shown once), records that the sound check failed.
 */
class CanNotHearClickListener(fragment: AIDeviceCheckFragment) : BaseClickListener() {
    private val fragmentRef = WeakReference(fragment)

    override fun doClick(v: View) {
        val fragment = fragmentRef.get() ?: return
        AgentHelper.onEvent(fragment.context, "ST_tskkt_ysq_n")
        fragment.needHelpGuide { fragment.isCanHear(false) }
    }
}

/**
 * The shared "no" button: a failed camera step ("看得见" shown on the yes button) or a failed
 * microphone step ("有波动"), each after the help guide.
 */
class CheckNoClickListener(fragment: AIDeviceCheckFragment) : BaseClickListener() {
    private val fragmentRef = WeakReference(fragment)

    override fun doClick(v: View) {
        val fragment = fragmentRef.get() ?: return
        val yesText = fragment.requireView().findViewById<Button>(R.id.check_yes).text
        if (yesText == "看得见") {
            AgentHelper.onEvent(fragment.context, "ST_tskkt_sxt_n")
            fragment.needHelpGuide { fragment.isCanSee(false) }
        } else if (yesText == "有波动") {
            AgentHelper.onEvent(fragment.context, "ST_tskkt_mkf_n")
            fragment.needHelpGuide { fragment.isHaveVoice(false) }
        }
    }
}

/**
 * End of the sound-check prompt: the animation stops and the play button offers a replay.
 */
class PlayAudioFinishedCallback(activity: Activity, fragment: AIDeviceCheckFragment) :
    MediaPlayer.OnCompletionListener {
    private val activityRef = WeakReference(activity)
    private val fragmentRef = WeakReference(fragment)

    override fun onCompletion(mp: MediaPlayer?) {
        val activity = activityRef.get() ?: return
        val view = fragmentRef.get()?.view ?: return
        fragmentRef.get()?.isPlaying = false
        view.findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
        view.findViewById<TextView>(R.id.voice_check_status)?.text = "重播"
        view.findViewById<ImageView>(R.id.voice_status_icon)
            ?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_play))
    }
}

/**
 * The check animation is loaded: it is shown on its first frame and the sound-check prompt
 * starts.
 */
class SvgaParseCompletion(activity: Activity, fragment: AIDeviceCheckFragment) : SVGAParser.ParseCompletion {
    private val activityRef = WeakReference(activity)
    private val fragmentRef = WeakReference(fragment)

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val activity = activityRef.get() ?: return
        val fragment = fragmentRef.get() ?: return
        val svgaImg = fragment.view?.findViewById<SVGAImageView>(R.id.svga_img) ?: return
        svgaImg.setImageDrawable(SVGADrawable(videoItem))
        svgaImg.stepToFrame(0, false)
        fragment.playAudio(activity)
    }

    override fun onError() {
    }
}
