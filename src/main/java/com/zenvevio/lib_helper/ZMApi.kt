/*
 * Starts the helper: applies the given config, stores its token and user id in the base config,
 * then obtains the shared local engine.
 */
package com.zenvevio.lib_helper

import android.text.TextUtils
import com.zenvevio.lib.base.model.ZMBaseConfig
import com.zenvevio.lib_local.LocalZmlCallBack

object ZMApi {
    @JvmOverloads
    fun init(config: ZMApiConfig, back: LocalZmlCallBack? = null) {
        config.downLoadConfig()
        config.zmlConfig()
        ZMBaseConfig.token(config.token())
            .user_id(config.userId())
        val engine = ZMApiHelper.localEngine(config.okHttpClient, config.ioExecutor)
        // The switch check with true runs only when a token is set.
        if (!TextUtils.isEmpty(config.token()) && engine != null)
            engine.checkSwitch(true, ZmlConfig.ZML_ClASS, back)
    }


}
