/*
 * Wraps an optional ResBean under localPlayer; it stays null unless set inside the class.
 */
package com.zenvevio.lib_local.bean

class DataResBean {
    var localPlayer: ResBean? = null
        private set
}
