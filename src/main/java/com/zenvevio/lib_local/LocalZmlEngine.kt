/*
 * Runs a local HTTP server that serves downloaded resources from index.html in an unzipped folder.
 * checkSwitch clears the flags and queries a switch endpoint, then always calls getResource to
 * check the resource version, whether the switch was on, off or the call failed. A good version
 * reply posts ResSuccessRunnable to the main thread. localZml then either starts the server on
 * files whose combined MD5 matches the stored one, or downloads them, or reports failure. Each
 * toast message is added to startLocal_error_msg, and serverFail reports that text with the
 * version flags on the main thread.
 */
package com.zenvevio.lib_local

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.zaldetec.download.Params
import com.zenvevio.lib.base.dl.CommonDownLoadManager
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack
import com.zenvevio.lib.base.model.BaseDownLoadBean
import com.zenvevio.lib.base.model.FileUtils
import com.zenvevio.lib.base.net.BaseBean
import com.zenvevio.lib.base.net.HttpCallback
import com.zenvevio.lib.base.net.OKHttpServer
import com.zenvevio.lib.base.utils.MD5
import com.zenvevio.lib.base.utils.PermissionUtil
import com.zenvevio.lib_local.bean.DataBean
import com.zenvevio.lib_local.bean.DataResBean
import com.zenvevio.lib_local.bean.ResBean

import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.OkHttpClient

@SuppressLint("StaticFieldLeak")
class LocalZmlEngine() {
    private val TAG = "LocalZml"
    /**
     * The stored resource version is sent as resVersion; when nothing is stored it defaults to
     * "0".
     */
    internal val RES_VERSION_KEY = "res_version_key"
    /**
     * verifyServer compares the MD5 stored under this key with localMd5 recomputed from unZipDir.
     */
    internal val RES_MD5_KEY = "res_md5_key"
    /**
     * Set by getResource to preDic/fileName, the path the download writes to.
     */
    var saveDir = ""
        private set
    /**
     * Set by getResource and read by startServer, verifyServer and download, so getResource must
     * run before them.
     */
    var unZipDir = ""
        private set
    private var indexHtmlDir = ""
    /**
     * True only after start() returned and baseUrl was non-null; every failure path in startServer
     * sets it back to false.
     */
    private val isStartSuccess = AtomicBoolean(false)
    /**
     * Copied from isDownLoad in checkSwitch; the handler starts the server for message 1 only
     * while this is true.
     */
    val downLoadSuccessIsCallback = AtomicBoolean(false)
    /**
     * True when the server says this is not the latest version, or when localZml finds no verified
     * files and may not download.
     */
    val isLateVersion = AtomicBoolean(false)
    val isGrayVersion = AtomicBoolean(false)
    val isSwitchOff = AtomicBoolean(false)
    private var zmlClass = ""
    var localPlayerBean: ResBean? = null
    /**
     * Every toast message is appended here, even when no toast is shown; reset clears it and
     * serverFail passes it to the callback.
     */
    val startLocal_error_msg = StringBuilder()
    private var localServer: LocalServer? = null
    /**
     * Read once at construction; if LocalZmlConfig.context is null then, this stays null and every
     * preference read gives null.
     */
    internal val sharedPreferences = LocalZmlConfig.context?.getSharedPreferences(
        "local_zml",
        Activity.MODE_PRIVATE
    )
    /**
     * Bound to the main looper, so startServer runs on the UI thread when message 1 arrives and
     * downloads are allowed.
     */
    internal val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg != null && msg.what == 1 && downLoadSuccessIsCallback.get()) {
                startServer()
            }
        }
    }

    /**
     * Collects per-file hashes during one localMd5 computation; readMD5 replaces it each time.
     */
    private var build: StringBuilder? = null
    private var device_Id: String? = null

    private var mExecutor: Executor? = null

    var callBack: LocalZmlCallBack? = null
        private set

    /**
     * Gives the client to OKHttpServer for its requests; a null executor leaves getExecutor to
     * create one later.
     */
    constructor(okHttpClient: OkHttpClient, mExecutor: Executor?) : this() {
        OKHttpServer.client(okHttpClient)
        mExecutor?.let {
            this.mExecutor = it
        }
    }

    /**
     * Double-checked creation under the engine's lock, so concurrent first calls share one cached
     * thread pool.
     */
    fun getExecutor(): Executor? {
        if (mExecutor == null) {
            synchronized(this) {
                if (mExecutor == null)
                    mExecutor = Executors.newCachedThreadPool()
            }
        }
        return mExecutor
    }

    /**
     * Leaves callBack, zmlClass and downLoadSuccessIsCallback alone, since checkSwitch overwrites
     * them right after calling this.
     */
    fun reset() {
        isLateVersion.getAndSet(false)
        isStartSuccess.getAndSet(false)
        isGrayVersion.getAndSet(false)
        isSwitchOff.getAndSet(false)
        startLocal_error_msg.clear()
    }

    /**
     * Uses the callback stored by checkSwitch; this is the form the handler calls.
     */
    fun startServer() {
        startServer(callBack)
    }

    // 开启服务
    fun startServer(back: LocalZmlCallBack?) {
        log("启动服务")
        try {
            // The server is built once, from the index.html path and port at first call, and later
            // calls reuse it unchanged.
            if (localServer == null) {
                localServer =
                    LocalServer(
                        FileUtils.getFileExtension(unZipDir, "index.html"),
                        LocalZmlConfig.port
                    )
            }
            // Stop before start so a repeat call restarts the same instance. The return skips the
            // failure path below, which is reached when there is no local address or start throws.
            localServer?.run {
                this.stop()
                this.start()
                // baseUrl is null when there is no active network or no non-loopback IPv4 address,
                // which leads to the failure path.
                val url = baseUrl
                if (url != null) {
                    toast("本地服务启动成功")
                    back?.serverSuccess(url + zmlClass)
                    isStartSuccess.getAndSet(true)
                    return
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        isStartSuccess.getAndSet(false)
        serverFail("本地服务启动失败")
    }

    // 关闭服务
    fun stopServer() {
        try {
            localServer?.stop()
        } catch (e: Exception) {
            toast("本地服务停止失败")
        }
    }

    // 校验开关
    fun checkSwitch(isDownLoad: Boolean, zmlClass: String, callBack: LocalZmlCallBack?) {
        // Clears the flags and message log first, so results from an earlier check are not
        // reported again.
        reset()
        this.zmlClass = zmlClass
        this.downLoadSuccessIsCallback.getAndSet(isDownLoad)
        this.callBack = callBack
        // 校验开关
        val url = LocalZmlConfig.map[LocalZmlConfig.serverType] + "zma-stu-lesson/api/lesson/localPlayer?appId=${LocalZmlConfig.appId}&serverType=1&deviceId=${getDeviceId()}"
        log("checkSwitch,url=$url")
        OKHttpServer.enqueueGet(url, DataBean::class.java, object : HttpCallback<DataBean> {
            override fun onSuccess(
                bodyString: String,
                bean: DataBean?,
                baseBean: BaseBean<DataBean>
            ) {
                log("Switch Success")
                log("Switch body：$bodyString")
                // Stays as the call-failed text only if the try block throws; a null bean falls
                // through to the switch-off text.
                var msg = "开关接口 调用失败"
                try {
                    bean?.let {
                        if (bean.localPlayer) {// 开关开启 门开启
                            getResource(isDownLoad)//校验资源版本号
                            return
                        }
                    }
                    msg = "开关关闭"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached when the switch is off, the bean is null or the try threw; the version
                // check still runs with isSwitchOff set.
                isSwitchOff.getAndSet(true)
                toast(msg)
                getResource(isDownLoad)//校验资源版本号

            }

            override fun onFail(e: Exception) {
                log("Switch onFailure")
                toast("开关接口 调用失败${e.message}")
                // A failed switch call counts as switched off, but the version check still runs.
                isSwitchOff.getAndSet(true)
                getResource(isDownLoad)//校验资源版本号
            }
        })

    }

    // 校验资源版本号
    fun getResource(isDownLoad: Boolean) {
        saveDir = LocalZmlConfig.preDic + File.separator + LocalZmlConfig.fileName
        unZipDir = getUnZipDic()
        val localVersion = sharedPreferences?.getString(RES_VERSION_KEY, "0")
        val url = LocalZmlConfig.map[LocalZmlConfig.serverType] + "zma-stu-lesson/api/lesson/local-player/check-update?appId=${LocalZmlConfig.appId}&resType=1&resVersion=$localVersion"
        OKHttpServer.enqueueGet(url, DataResBean::class.java, object : HttpCallback<DataResBean> {
            override fun onSuccess(
                bodyString: String,
                bean: DataResBean?,
                baseBean: BaseBean<DataResBean>
            ) {
                log("Res Success")
                log("Res body：$bodyString")
                log("Res data：$bean")
                try {
                    bean?.let {
                        // A null localPlayer skips this block and ends in serverFail below.
                        bean.localPlayer?.let { it ->
                            localPlayerBean = bean.localPlayer
                            // latestVersion false means the local version is out of date, so the
                            // flag is its negation.
                            isLateVersion.getAndSet(!it.latestVersion)
                            isGrayVersion.getAndSet(it.grayState)
                            // Posted to the main thread with the response and this engine, which
                            // takes the next step.
                            handler.post(ResSuccessRunnable(it,bean,this@LocalZmlEngine))
                            return
                        }
                    }
                }catch (e: Exception) {
                    log("Res Exception：${e.message}")
                    e.printStackTrace()
                }
                serverFail("版本号校验接口 调用失败")
            }

            override fun onFail(e: Exception) {
                log("Res onFailure")
                serverFail("版本号校验接口 调用失败 ${e.message}")
            }
        })
    }

    /**
     * Takes fileName up to its first dot, e.g. "res.zip" gives preDic/res; a fileName without a
     * dot makes substring throw.
     */
    fun getUnZipDic(): String {
        return LocalZmlConfig.preDic + File.separator + LocalZmlConfig.fileName.substring(
            0,
            LocalZmlConfig.fileName.indexOf(".")
        )
    }

    /**
     * toast appends msg before the callback runs, so the error text passed on already includes
     * this message.
     */
    internal fun serverFail(msg: String?) {
        handler?.post(object : Runnable {
            override fun run() {
                toast(msg)
                callBack?.serverFail(
                    isLateVersion.get(),
                    isGrayVersion.get(),
                    startLocal_error_msg?.toString()
                )
            }
        })
    }

    // 启动本地僵尸
    fun localZml(isDownLoad: Boolean, resUrl: String, latestVersionValue: String) {
        // Order matters: matching local files win, then a download if allowed, else the
        // stale-version failure.
        if (verifyServer()) {
            startServer()
        } else if (isDownLoad) {
            download(resUrl, latestVersionValue)
        } else {
            isLateVersion.getAndSet(true)
            serverFail("校验失败")
        }
    }

    // 校验是否需要重新走下载
    fun verifyServer(): Boolean {
        // A missing folder returns false without hashing, because && stops before localMd5 is
        // read.
        val md5 = sharedPreferences?.getString(RES_MD5_KEY, "")
        if (File(unZipDir).exists() && md5 == localMd5) {
            log("校验成功")
            return true
        }
        return false
    }

    // 下载逻辑
    internal fun download(resUrl: String, latestVersionValue: String) {
        // Removing the old folder first makes verifyServer return false until new files are
        // unpacked there.
        FileUtils.deleteFile(unZipDir)
        CommonDownLoadManager.getInstance().start(
            (LocalZmlConfig.currentActivity ?: LocalZmlConfig.context),
            resUrl,
            LocalZmlConfig.preDic,
            LocalZmlConfig.fileName,
            5,
            object : ZMDownLoadCallBack<BaseDownLoadBean>() {
                override fun ready(bean: BaseDownLoadBean?, params: Params?, msg: String?) {
                    toast("壳资源开始下载,请耐心等候")
                }

                override fun onCompleted(bean: BaseDownLoadBean?, path: String?) {
                    toast("壳资源下载成功")
                    // Post-download work runs on the executor, off the thread that delivered this
                    // callback.
                    getExecutor()?.execute(DownloadCompletedRunnable(this@LocalZmlEngine))
                }

                override fun onError(bean: BaseDownLoadBean?, e: Throwable?, msg: String?) {
                    // serverFail shows the toast and notifies callBack.
                    serverFail("壳资源下载失败  ${e?.message}")
                }
            }
        )
    }

    /**
     * Each call hashes every file under unZipDir again, then hashes the joined per-file hashes
     * into one value.
     */
    internal val localMd5: String
        get() {
            readMD5(unZipDir)
            return MD5.getStringMD5(build.toString())
        }

    private fun readMD5(path: String) {
        build = StringBuilder()
        val file = File(path)
        read(file);
    }

    /**
     * Depth first over folders; a null listFiles result, such as an unreadable folder, adds
     * nothing.
     */
    private fun read(file: File) { //递归读取所有文件
        if (file.isDirectory) {
            val files = file.listFiles()
            files?.let {
                for (f in files)
                    read(f)
            }
        } else {
            val streamMD5 = MD5.getStreamMD5(file.absolutePath)
            build?.append(streamMD5)
        }
    }

    val baseUrl: String?
        get() {
            val address = localAddress
            if (TextUtils.isEmpty(address)) {
                Toast.makeText(LocalZmlConfig.context, "网络异常", Toast.LENGTH_LONG).show()
                return null
            }
            return "http://" + address + ":" + LocalZmlConfig.port + "/index.html"
        }

    /**
     * Gives null without an active network; otherwise it returns the first non-loopback IPv4
     * address across all interfaces, in enumeration order.
     */
    val localAddress: String?
        get() {
            val manager =
                LocalZmlConfig.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo ?: return null
            try {
                val en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val ni = en.nextElement()
                    val enIp = ni.inetAddresses
                    while (enIp.hasMoreElements()) {
                        val ip = enIp.nextElement()
                        if (!ip.isLoopbackAddress && ip is Inet4Address) {
                            return ip.hostAddress
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
            return null
        }

    /**
     * Logs only when serverType is "test".
     */
    internal fun log(msg: String) {
        if (LocalZmlConfig.serverType == "test")
            Log.i(TAG, msg)
    }

    /**
     * A non-empty cached id is returned at once; otherwise it asks for permissions and tries
     * setDevice whether they are granted or refused.
     */
    private fun getDeviceId(): String? {
        if (!TextUtils.isEmpty(device_Id)) {
            return device_Id
        }
        LocalZmlConfig.activity(null)
        object : PermissionUtil() {
            override fun granted() {
                setDevice()
            }

            override fun error() {
                setDevice()
            }
        }.request(
            LocalZmlConfig.currentActivity
            , null
            ,
            Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return device_Id
    }

    /**
     * Reads the id only while READ_PHONE_STATE is granted; from Android M on, an empty default id
     * falls back to slot 0.
     */
    private fun setDevice() {
        try {
            val context = LocalZmlConfig.context
            if (context != null && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val tm =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager//TelephonyManager.getDeviceId()是简单方法，但是要考虑到这个方法会返回null的情况
                if (tm.deviceId == null || tm.deviceId == "") {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        device_Id = tm.getDeviceId(0)//获得IME码
                    }
                } else {
                    device_Id = tm.deviceId
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The message is appended before the null check, so a null msg adds the text "null" to the
     * log; a toast is shown only in debug mode.
     */
    fun toast(msg: String?) {
        if (startLocal_error_msg != null) {
            startLocal_error_msg.append(msg);
        }
        LocalZmlConfig.context?.let {
            if (msg.isNullOrEmpty()) return
            if (LocalZmlConfig.isDebug) {
                log(msg)
                handler?.post(ToastRunnable(msg))
            }
        }
    }
}
