/*
 * Carries read-only resource details: two flags, a download URL, a version value and an MD5
 * string, with strings possibly null.
 */
package com.zenvevio.lib_local.bean

class ResBean {
    var latestVersion: Boolean = false
        private set
    var downResUrl: String? = null
        private set
    var latestVersionValue: String? = null
        private set
    var grayState: Boolean = false
        private set
    var resMd5: String? = null
        private set
}
