/*
 * Interface for a model-layer object with a single onDestroy cleanup hook.
 */
package com.zenvevio.chat.library.base.model;

public interface IInteractor {

    void onDestroy();

}
