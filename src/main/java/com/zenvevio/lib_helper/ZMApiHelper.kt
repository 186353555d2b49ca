/*
 * Holds one shared LocalZmlEngine, created lazily and cleared by endClass so the next request
 * builds a fresh one with the remembered client and executor.
 */
package com.zenvevio.lib_helper

import android.text.TextUtils
import com.zenvevio.lib_local.LocalZmlCallBack
import com.zenvevio.lib_local.LocalZmlEngine
import okhttp3.OkHttpClient
import java.util.concurrent.Executor

object ZMApiHelper {
    private var localEngine: LocalZmlEngine ?= null
    private var lastClient: OkHttpClient? = null
    private var lastExecutor: Executor? = null

    fun localEngine(client:OkHttpClient?,executor:Executor?):LocalZmlEngine? {
        // Arguments matter only on first creation; later calls return the existing engine
        // unchanged.
        if (localEngine==null){
            localEngine = if (client!=null){
                // Remembered only with a non-null client, so the no-arg overload rebuilds the same
                // kind of engine.
                lastClient = client
                lastExecutor = executor
                LocalZmlEngine(client,executor)
            }else{
                LocalZmlEngine()
            }
        }
        return localEngine
    }
    fun localEngine():LocalZmlEngine? {
        return localEngine(lastClient,lastExecutor)
    }
    fun startClass(zmApiConfig: ZMApiConfig,callBack: LocalZmlCallBack){
        // An empty class id means setup has not run yet, so the full init runs instead.
        if (TextUtils.isEmpty(ZmlConfig.ZML_ClASS)){
            ZMApi.init(zmApiConfig,callBack)
        }else{
            localEngine()?.checkSwitch(false, ZmlConfig.ZML_ClASS, callBack)
        }
    }
    fun endClass(){
        localEngine()?.stopServer()
        localEngine = null
    }
}
