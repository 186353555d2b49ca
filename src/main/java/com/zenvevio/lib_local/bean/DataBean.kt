/*
 * Holds one boolean flag, localPlayer, that outside code reads but cannot assign.
 */
package com.zenvevio.lib_local.bean

class DataBean {
    var localPlayer: Boolean = false
        private set
}
