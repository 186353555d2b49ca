/*
 * Serializable holder pairing a numeric subject id with its subject name.
 */
package com.zenvevio.chat.apad.mocktest.bean

import java.io.Serializable

class TeacherShareSubjectBean:Serializable{
    /**
     * subject_id : 1
     * subject : 语文
     */

    var subjectId: Int = 0
    var subject: String? = null
}
