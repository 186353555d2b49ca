/*
 * The constructor sets up the popup and registers the layout listener on its own view. On each
 * layout pass, onGlobalLayout measures the gap between the display height and the bottom of the
 * visible frame, and it reports only when that gap changes. The listener fires only while the
 * popup's view is attached to a window, so nothing is reported until the popup is shown.
 * removeListener unregisters the observer and drops the listener.
 */
package com.zenvevio.chat.apad.publiclesson.ui.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * An invisible, zero-width popup as tall as the window that resizes with the soft keyboard: from
 * its visible frame it measures the keyboard height and tells the listener each time it changes
 * (height 0: the keyboard closed).
 */
public class KeyboardPopWindow extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 1;

    private final Activity activity;
    private final View popupView;
    private KeyPopWindowListener listener;
    /**
     * -1 matches no real height, so the first layout pass always reports, even with the keyboard
     * closed at height 0.
     */
    private int lastHeight = -1;

    public KeyboardPopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new View(activity);
        setContentView(popupView);
        // At zero width the popup covers none of the screen beneath it.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        // ADJUST_RESIZE shrinks the popup's window above the keyboard, and that is what moves the
        // bottom of the visible frame.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Keeps the popup shown while the keyboard is in use, so the resize can be measured.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Registered on the popup's own view, so layout passes caused by the keyboard resizing
        // this popup run the check.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyPopWindowListener(KeyPopWindowListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        // After this no more reports arrive, even if layout passes continue.
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        // The display height, not the popup's, so the gap below rect.bottom is the space the
        // keyboard takes. With a screen of 1600 and a frame bottom of 1000, keyboardHeight is 600.
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Clamped at 0 for when the visible frame extends past the display height.
        int keyboardHeight = Math.max(0, screenHeight - rect.bottom);
        // Layout passes that leave the height unchanged are ignored.
        if (keyboardHeight == lastHeight) {
            return;
        }
        lastHeight = keyboardHeight;
        if (listener != null) {
            // The state comes from the height alone: any positive height is STATE_OPEN.
            listener.onKeyboardChanged(keyboardHeight, keyboardHeight > 0 ? STATE_OPEN : STATE_CLOSED);
        }
    }

    public interface KeyPopWindowListener {
        void onKeyboardChanged(int height, int state);
    }
}
