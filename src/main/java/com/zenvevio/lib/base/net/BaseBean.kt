/*
 * Response envelope holding a status code, a message and an optional typed payload.
 */
package com.zenvevio.lib.base.net

class BaseBean<T> {

    var code: Int = 0
        private set
    private var message: String = ""
    var data: T? = null
        private set
}
