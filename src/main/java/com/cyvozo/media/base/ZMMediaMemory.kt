/*
 * Holds max, total, free and used memory, in whole megabytes when ZMMediaPerformanceStore fills
 * it.
 */
package com.cyvozo.media.base

data class ZMMediaMemory(val max: Int, val total: Int, val free: Int, val use: Int)
