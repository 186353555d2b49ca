package com.cyvozo.media.base

/**
 * 1,048,576 bytes in a mebibyte.
 */
internal const val mbSize = 1024 * 1024

internal fun String.splitArray(): Array<String> = this.split(" ".toRegex())
        .dropLastWhile { it.isEmpty() }.toTypedArray()

/**
 * Sums fields 2 through 8; a line with fewer than nine fields throws.
 */
internal fun Array<String>.getCpuTimeFromProcStats(): Long {
    return this[2].toLong() + this[3].toLong() + this[4].toLong() +
            this[5].toLong() + this[6].toLong() + this[7].toLong() + this[8].toLong()
}

internal fun Array<String>.getAppCpuTimeFromAppStats(): Long {
    return this[13].toLong() + this[14].toLong()
}

internal fun MB(bytes: Long): Int {
    // Truncates toward zero: 5767168 bytes is 5.5, reported as 5.
    return (bytes.toFloat() / mbSize).toInt()
}
