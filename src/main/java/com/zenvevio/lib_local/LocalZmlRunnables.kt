package com.zenvevio.lib_local

import android.widget.Toast
import com.zenvevio.lib.signal.local.ZipUtils
import com.zenvevio.lib_local.bean.DataResBean
import com.zenvevio.lib_local.bean.ResBean

/**
 * Main thread, after the resource check: starts the local shell from the stored files, or
 * downloads the server's version when allowed.
 */
internal class ResSuccessRunnable(
    private val resBean: ResBean,
    private val bean: DataResBean,
    private val engine: LocalZmlEngine
) : Runnable {
    override fun run() {
        engine.localZml(
            engine.downLoadSuccessIsCallback.get(),
            resBean.downResUrl ?: "",
            resBean.latestVersionValue ?: ""
        )
    }
}

/**
 * Executor thread, after the shell zip downloaded: unpacks it, stores its version and digest, and
 * asks the main thread to start the server.
 */
internal class DownloadCompletedRunnable(private val engine: LocalZmlEngine) : Runnable {
    override fun run() {
        try {
            ZipUtils.UnZipFolder(engine.saveDir, engine.unZipDir)
            engine.sharedPreferences?.edit()
                ?.putString(engine.RES_VERSION_KEY, engine.localPlayerBean?.latestVersionValue ?: "0")
                ?.putString(engine.RES_MD5_KEY, engine.localMd5)
                ?.apply()
            engine.handler.sendEmptyMessage(1)
        } catch (e: Exception) {
            e.printStackTrace()
            engine.serverFail("壳资源解压失败 ${e.message}")
        }
    }
}

/**
 * Main thread: shows a message of the local shell (debug mode).
 */
internal class ToastRunnable(private val msg: String?) : Runnable {
    override fun run() {
        LocalZmlConfig.context?.let {
            Toast.makeText(it, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
