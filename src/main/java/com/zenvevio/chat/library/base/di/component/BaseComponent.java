/*
 * Exposes the single OkHttpClient that the dependency graph supplies.
 */
package com.zenvevio.chat.library.base.di.component;

import okhttp3.OkHttpClient;

public interface BaseComponent {
    OkHttpClient okHttpClient();//提供http的帮助类
}
