/*
 * Screen contract through which a caller hands over the loaded study-data history list.
 */
package com.zenvevio.chat.apad.mocktest.view

import com.zenvevio.chat.apad.mocktest.bean.StudyDataHistoryBean
import com.zenvevio.chat.library.base.ui.IView

interface StudyDataHistoryView :IView{
    fun getHistoryList(studyDataHistoryList:MutableList<StudyDataHistoryBean>)
}
