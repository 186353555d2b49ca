/*
 * Supplies the settings that the ZMApiConfig base requests through overridden hooks: the local
 * server config, download config, courseware URLs and grade, HTTP client, user id and token. Each
 * hook reads app-wide helpers at the moment it is called rather than caching values in this class.
 */
package com.zenvevio.chat.apad.course

import android.app.Activity
import android.content.Context

import com.zaldetec.download.DownLoadConfig
import com.zenvevio.chat.apad.base.BaseApi
import com.zenvevio.chat.apad.user.UserHelper
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils
import com.zenvevio.lib_helper.ZMApiConfig
import com.zenvevio.lib_helper.ZmlConfig
import com.zenvevio.lib_local.LocalZmlConfig

import java.util.concurrent.Executor

import okhttp3.OkHttpClient

class ZMLessonConfig(context: Context, activity: Activity): ZMApiConfig(context, activity) {

    override fun localConfig(): LocalZmlConfig {
        // Debug is checked before UAT, so a build where both report true uses "test". Any build
        // that is neither uses "pro".
        val type = when {
            BaseApi.isDebug() -> "test"
            BaseApi.isUAT() -> "uat"
            else -> "pro"
        }
        return LocalZmlConfig.appId("120")
                .serverType(type)
                .port(8989)
                .setIsDebug(false)
    }

    override fun downLoadConfig(): DownLoadConfig? {
        // Returns the DownLoadConfig object itself rather than building a new instance.
        return DownLoadConfig
    }

    override fun zmlConfig(): ZmlConfig? {
        val remote = ConstantsNetInterface.ZML_URL
        val two = ConstantsNetInterface.ZML_TWO_LEVEL_URL
        val three = ConstantsNetInterface.ZML_THREE_LEVEL_URL
        // The fixed query string identifies a pad device, the student role and class usage. The
        // three URLs come from ConstantsNetInterface, and the grade comes from the current user
        // when this hook is called.
        return ZmlConfig.zml_class("?device=pad&role=student&usage=class")
                .zml_default_url(remote)
                .zml_two_level_url(two)
                .zml_three_level_url(three)
                .grade(UserHelper.getUserGrade())
    }

    override fun getIOExecutor(): Executor? {
        // Returns null, so this class supplies no executor of its own.
        return null
    }

    override fun getOkHttpClient(): OkHttpClient {
        // Reuses the client held by the OkHttpUtils singleton instead of creating a separate
        // client.
        return OkHttpUtils.getInstance().okHttpClient
    }

    override fun userId(): String? {
        return UserHelper.getUserId()
    }

    override fun token(): String? {
        return HeaderHelper.getToken()
    }
}
