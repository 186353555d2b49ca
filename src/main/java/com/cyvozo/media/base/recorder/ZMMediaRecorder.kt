/*
 * Records microphone PCM on a worker thread into a WAV file. start opens the recorder and spawns
 * the worker, which writes a 44-byte placeholder, streams each chunk to the file and both
 * callbacks, and finally rewrites the header with the real length. stop clears the flag and joins
 * the worker, and playback replays the last file.
 */
package com.cyvozo.media.base.recorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import com.cyvozo.media.base.Dog
import java.io.RandomAccessFile
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * 评测录音：16 kHz 单声道 16 位 PCM 写入 wav 文件，录音数据同时交给回调
 */
class ZMMediaRecorder(private val callback: ZMMediaASRCallback) {

    private val sampleRate = 16000
    private var audioRecord: AudioRecord? = null
    private var thread: Thread? = null
    private var player: MediaPlayer? = null
    private var filePath: String? = null
    @Volatile
    private var running = false

    fun isRunning(): Boolean = running

    fun start(path: String, recorderCallBack: RecorderCallBack) {
        stop()
        // Floor of 3200 bytes, which is 1600 samples or 100 ms at 16 kHz mono 16-bit. It also
        // replaces a negative error code from getMinBufferSize.
        val bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT).coerceAtLeast(3200)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        try {
            record.startRecording()
        } catch (e: IllegalStateException) {
            // A failed start releases the native recorder before rethrowing, so no field is set
            // and running stays false.
            record.release()
            throw e
        }
        audioRecord = record
        filePath = path
        running = true
        callback.onStarted()
        recorderCallBack.onStarted()
        thread = Thread {
            RandomAccessFile(path, "rw").use { out ->
                out.setLength(0)
                out.write(ByteArray(44))
                val buffer = ByteArray(bufferSize)
                var total = 0
                while (running) {
                    val length = record.read(buffer, 0, buffer.size)
                    if (length <= 0) continue
                    out.write(buffer, 0, length)
                    total += length
                    // The same buffer is reused for the next read, so callbacks that keep the
                    // bytes must copy them.
                    callback.onData(buffer, length, decibel(buffer, length))
                    recorderCallBack.onData(buffer, length)
                }
                out.seek(0)
                out.write(wavHeader(total))
            }
            record.release()
            callback.onStopped()
            recorderCallBack.onStopped()
        }.also { it.start() }
    }

    fun stop() {
        if (!running) return
        running = false
        audioRecord?.stop()
        audioRecord = null
        val worker = thread
        thread = null
        // Joining from the worker itself would deadlock, so a stop called on that thread, for
        // example from a data callback, returns without waiting.
        if (worker != null && worker !== Thread.currentThread()) worker.join()
    }

    fun playback() {
        val path = filePath ?: return
        player?.release()
        player = MediaPlayer().apply {
            setDataSource(path)
            setOnCompletionListener { it.release(); player = null }
            prepare()
            start()
        }
    }

    fun destroy() {
        stop()
        player?.release()
        player = null
        Dog.i("ZMMediaRecorder destroy")
    }

    private fun decibel(data: ByteArray, length: Int): Double {
        var sum = 0.0
        var i = 0
        while (i + 1 < length) {
            // Little-endian 16-bit sample: the low byte is masked and the high byte keeps its
            // sign, so 0x00 0x80 gives -32768.
            val sample = (data[i].toInt() and 0xff) or (data[i + 1].toInt() shl 8)
            sum += sample.toDouble() * sample
            i += 2
        }
        val rms = sqrt(sum / (length / 2).coerceAtLeast(1))
        // RMS below 1 maps to 0 to avoid taking log of 0, while full scale (32767) gives about
        // 90.3.
        return if (rms < 1) 0.0 else 20 * log10(rms)
    }

    private fun wavHeader(dataLength: Int): ByteArray {
        val byteRate = sampleRate * 2
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        // The RIFF size is 36 plus the data length, which is the file size minus its first 8
        // bytes. byteRate is 16000 × 2 = 32000 for mono 16-bit.
        header.put("RIFF".toByteArray()).putInt(36 + dataLength).put("WAVE".toByteArray())
        header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(sampleRate).putInt(byteRate).putShort(2).putShort(16)
        header.put("data".toByteArray()).putInt(dataLength)
        return header.array()
    }
}
