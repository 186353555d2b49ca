/*
 * Callback that receives each periodic sample from ZMMediaPerformanceStore.
 */
package com.cyvozo.media.base

interface ZMMediaPerformanceListener {

    fun onZMMediaPerformanceChange(performance: ZMMediaPerformance)
}
