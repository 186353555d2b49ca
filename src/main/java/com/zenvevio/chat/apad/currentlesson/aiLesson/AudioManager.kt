package com.zenvevio.chat.apad.currentlesson.aiLesson

import android.content.Context
import android.media.MediaPlayer
import java.io.IOException

/**
 * Plays the AI lesson's spoken prompts (mp3 files in the assets) one at a time: funStart runs when
 * a prompt starts, the completion listener when it ends. stopPlay pauses, replay resumes or
 * starts the prompt again from its beginning.
 */
class AudioManager(private val context: Context) {

    private var mediaPlayer: MediaPlayer? = null

    fun startPlay(fileName: String, funStart: () -> Unit, mCompletionListener: MediaPlayer.OnCompletionListener) {
        destroyPlay()
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            context.assets.openFd(fileName).use { afd ->
                player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            }
            player.setOnPreparedListener {
                it.start()
                funStart()
            }
            player.setOnCompletionListener(mCompletionListener)
            player.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun stopPlay() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }

    fun replay(fromStart: Boolean = false) {
        mediaPlayer?.let {
            if (fromStart) {
                it.seekTo(0)
            }
            it.start()
        }
    }

    fun destroyPlay() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
