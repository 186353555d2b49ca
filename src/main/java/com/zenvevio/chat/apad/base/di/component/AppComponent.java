/*
 * Exposes the two Retrofit API clients, chat and app, that the dependency graph builds.
 */
package com.zenvevio.chat.apad.base.di.component;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioChatApi;

public interface AppComponent {

    ZenveVioChatApi zenveVioChatApi();

    ZenveVioAppApi zenveVioAppApi();
}
