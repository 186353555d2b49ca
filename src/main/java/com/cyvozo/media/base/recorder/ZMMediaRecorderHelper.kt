package com.cyvozo.media.base.recorder

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * 获取录音文件，外部存储不可用时返回内部存储中的录音文件
 */
fun Context.getRecorderFile(name: String, type: String = "wav"): File? {
    var file: File? = null
    //1、判断SD卡是否存在
    val sdCardExist = Environment.getExternalStorageState()==Environment.MEDIA_MOUNTED
    if(sdCardExist){//SD卡存在
        //2、在根目录下设置文件
        file = File(getExternalFilesDir("")!!.absolutePath + "/record/" + name + "." + type)
        if(!file.exists()){
            //创建文件夹
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
    }

    // If external storage is not mounted or the path does not exist, a file under the
    // internal filesDir is returned.
    return if(file==null || !file.exists()){//文件为空或者文件不存在
        File(filesDir, "record/$name.$type").apply { parentFile?.mkdirs() }//内部存储中的录音文件
    }else file
}

/**
 * 获取10位秒级时间戳
 */
fun Any.getCurrentTime() = System.currentTimeMillis() / 1000
