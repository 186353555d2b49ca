/*
 * Mutable holder for an md5, an OSS link, a version string and a hit flag, defaulting to empty and
 * false.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.bean

class GeogebraBean {
    var md5 = ""
    var ossLink = ""
    var version = ""
    var hit = false
}
