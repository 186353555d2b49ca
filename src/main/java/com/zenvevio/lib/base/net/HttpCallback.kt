/*
 * Receives a request's outcome: the raw body with its parsed payload, or the failure.
 */
package com.zenvevio.lib.base.net

interface HttpCallback<T> {
    fun onSuccess(data: String, t: T?, bean: BaseBean<T>)
    fun onFail(e: Exception)
}
