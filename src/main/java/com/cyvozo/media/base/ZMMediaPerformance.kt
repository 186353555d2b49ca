/*
 * Mutable pair of one CPU reading and one memory snapshot.
 */
package com.cyvozo.media.base

data class ZMMediaPerformance(
    var cpu: Long,
    var memory: ZMMediaMemory
)
