/*
 * Holds process-wide request settings: a token and a user id, both set through setters that return
 * the object so calls can chain, plus a fixed API version.
 */
package com.zenvevio.lib.base.model

object ZMBaseConfig {
    var token: String = ""
        private set

    val API_VERSION = "4.10.0"

    private var user_id: String = ""

    fun token(token: String): ZMBaseConfig {
        this.token = token
        return this
    }

    fun user_id(user_id: String): ZMBaseConfig {
        this.user_id = user_id
        return this
    }

}
