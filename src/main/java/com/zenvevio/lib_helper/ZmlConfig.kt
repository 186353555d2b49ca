/*
 * Keeps process-wide helper settings whose values change only through the chainable setters, each
 * returning the same object so calls can be strung together.
 */
package com.zenvevio.lib_helper

import standin.http.StandInHost

object ZmlConfig {
    var ZML_TWO_LEVEL_URL = StandInHost.url("https://origin.example") ; private set
    var ZML_THREE_LEVEL_URL = StandInHost.url("https://chat.example/player") ; private set
    var ZML_DEFAULT_URL = StandInHost.url("https://default.example") ; private set
    /**
     * Stays empty until zml_class is called; ZMApiHelper.startClass reads empty as the signal to
     * run ZMApi.init.
     */
    var ZML_ClASS = "" ; private set
    var grade: String? = "" ; private set
    fun zml_default_url(defaultUrl:String):ZmlConfig{
        ZML_DEFAULT_URL = defaultUrl
        return this
    }
    fun zml_two_level_url(two_level_url: String):ZmlConfig{
        ZML_TWO_LEVEL_URL = two_level_url
        return this
    }
    fun zml_three_level_url(three_level_url: String):ZmlConfig{
        ZML_THREE_LEVEL_URL = three_level_url
        return this
    }
    fun zml_class(zmlClass:String):ZmlConfig{
        ZML_ClASS = zmlClass
        return this
    }
    fun grade(grade:String?):ZmlConfig{
        this.grade = grade
        return this
    }
}
