/*
 * React Native calls createNativeModules to get this package's native modules. Each call returns a
 * new mutable list holding one new ReactZMCNativeBridgeModule bound to the given context.
 */
package com.zenvevio.chat.apad.react.bridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers the ZMCNativeBridge module with the React host; it adds no view managers.
 */
public class ZMCNativeBridgeReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ReactZMCNativeBridgeModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The shared empty list from Collections is immutable.
        return Collections.emptyList();
    }
}
