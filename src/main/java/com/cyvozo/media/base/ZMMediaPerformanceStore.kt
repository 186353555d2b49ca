/*
 * Samples this process's CPU share and JVM heap every ten seconds on an RxJava io thread and hands
 * each sample to one listener. init starts the timer, setListener enables sampling, and destroy
 * stops the timer and closes the proc files. The CPU share comes from differences between
 * successive reads of /proc/stat and the process's stat file, so the first read only records a
 * baseline. Above API level N the CPU value is always 0.
 */
package com.cyvozo.media.base

import android.app.ActivityManager
import android.content.Context
import android.os.Build

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit

class ZMMediaPerformanceStore private constructor() {

    private var am: ActivityManager? = null

    private var listener: ZMMediaPerformanceListener? = null

    private var disposable: Disposable? = null

    private val defaultMemory = ZMMediaMemory(0, 0, 0, 0)

    /**
     * One instance is mutated and passed on every tick, so a listener that keeps it sees its
     * values change later.
     */
    private var state = ZMMediaPerformance(0L, defaultMemory)

    private var updateTime = 10 * 1000L

    private val overAndroidN by lazy {
        Build.VERSION.SDK_INT > Build.VERSION_CODES.N//版本
    }

    private object ZMMediaPerformanceHolder {
        val holder = ZMMediaPerformanceStore()
    }

    companion object {
        @JvmStatic
        val instance = ZMMediaPerformanceHolder.holder

        const val DEFAULT_CPU_VALUE = 0L
    }

    fun setListener(listener: ZMMediaPerformanceListener?) {
        clearListener()
        this.listener = listener
    }

    fun clearListener() {
        this.listener = null
    }

    /**
     * These stay open between samples and are rewound with seek. destroy closes and nulls them, so
     * the next read reopens them.
     */
    private var procStatFile: RandomAccessFile? = null
    private var appStatFile: RandomAccessFile? = null
    /**
     * Zero in both means there is no baseline yet, so the next read stores its values and returns
     * 0.
     */
    private var lastCpuTime: Long = 0
    private var lastAppCpuTime: Long = 0

    private fun updatePerformanceInfo(){

        // While no listener is set, no sample is taken and no baseline is recorded.
        if (listener == null) return

        try {
            state.cpu = currentCup()

            state.memory = currentMemory()

            listener?.onZMMediaPerformanceChange(state)

        }catch (e: Exception){
            e.printStackTrace()
        }


    }

    fun init(context: Context?) {
        am = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        Observable.interval(updateTime, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : Observer<Long> {
                override fun onNext(t: Long) {
                    updatePerformanceInfo()
                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Dog.e("interval onError ${e.localizedMessage}")
                    disposable?.dispose()
                }

                override fun onComplete() {
                    disposable?.dispose()
                }

            })
    }

    fun destroy() {
        am = null
        disposable?.dispose()
        runCatching { procStatFile?.close() }
        runCatching { appStatFile?.close() }
        procStatFile = null
        appStatFile = null
    }

    /**
     * The value is truncated toward zero, so 37.8 becomes 37, and the 0 from a baseline or a
     * failed read is raised to 1.
     */
    private fun currentCup(): Long {

        return if (overAndroidN) {

            DEFAULT_CPU_VALUE

        } else {

            val cpuData = getCPUData()

            // usage below one percent is reported as one
            if (cpuData < 1.0) 1L else cpuData.toLong()

        }
    }

    private fun currentMemory(): ZMMediaMemory {

        val maxMemory = MB(Runtime.getRuntime().maxMemory())
        val totalMemory = MB(Runtime.getRuntime().totalMemory())
        val freeMemory = MB(Runtime.getRuntime().freeMemory())
        val usedMemory = totalMemory - freeMemory

        return ZMMediaMemory(
            max = maxMemory,
            total = totalMemory,
            free = freeMemory,
            use = usedMemory)

    }

    /**
     * Returns this process's share of CPU time since the previous call, in percent. If total ticks
     * rose by 1000 and process ticks by 50, it returns 5. Any exception is logged and 0 is
     * returned.
     */
    private fun getCPUData(): Float {
        var cpuPercent = 0f
        try {
            if (procStatFile == null || appStatFile == null) {
                procStatFile = RandomAccessFile("/proc/stat", "r")
                appStatFile = RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r")
            } else {
                procStatFile?.seek(0L)
                appStatFile?.seek(0L)
            }

            val procStatString = procStatFile?.readLine()
            val appStatString = appStatFile?.readLine()

            if (procStatString != null && appStatString != null) {
                val procStats = splitArray(procStatString)
                val appStats = splitArray(appStatString)

                val cpuTime = getCpuTimeFromProcStats(procStats)

                val appTime = getAppCpuTimeFromAppStats(appStats)

                if (lastCpuTime == 0L && lastAppCpuTime == 0L) {
                    lastCpuTime = cpuTime
                    lastAppCpuTime = appTime
                    return 0f
                }

                val cpuTimeDiff = cpuTime - lastCpuTime
                val appTimeDiff = appTime - lastAppCpuTime

                cpuPercent = appTimeDiff.toFloat() / cpuTimeDiff.toFloat() * 100f
                lastCpuTime = cpuTime
                lastAppCpuTime = appTime
            }
        } catch (e: Exception) {
            Dog.e("getCPUData fail: $e")
        }

        return cpuPercent
    }

    private val mbSize = 1024 * 1024

    /**
     * The line is split on single spaces, so the two spaces after the cpu label in /proc/stat
     * leave an empty element at index 1.
     */
    private fun splitArray(line: String): Array<String> = line.split(" ".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()

    /**
     * Indexes 2 to 8 are the user, nice, system, idle, iowait, irq and softirq ticks of the
     * aggregate cpu line.
     */
    private fun getCpuTimeFromProcStats(stats: Array<String>): Long {
        return stats[2].toLong() + stats[3].toLong() + stats[4].toLong() +
                stats[5].toLong() + stats[6].toLong() + stats[7].toLong() + stats[8].toLong()
    }

    /**
     * Indexes 13 and 14 are the process's user and system time, which are the 14th and 15th stat
     * fields.
     */
    private fun getAppCpuTimeFromAppStats(stats: Array<String>): Long {
        return stats[13].toLong() + stats[14].toLong()
    }

    /**
     * The result is truncated, so 268435456 bytes gives 256 and 1.5 MB gives 1.
     */
    private fun MB(bytes: Long): Int {
        return (bytes.toFloat() / mbSize).toInt()
    }

}
