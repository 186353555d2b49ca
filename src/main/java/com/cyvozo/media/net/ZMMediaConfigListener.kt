/*
 * Callback contract that receives either a fetched config body or an error message.
 */
package com.cyvozo.media.net

interface ZMMediaConfigListener {
    fun onSuccess(result: String)
    fun onFailure(error: String)
}
