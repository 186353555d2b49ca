/*
 * Carries the source, type and text of a test-page filter.
 */
package com.zenvevio.chat.apad.mocktest.bean

/**
 *@description 测试页面筛选事件
 */
class SearchTestEvent constructor(val searchFrom: String, val searchType: Int, val searchContent: String) {
    companion object
}
