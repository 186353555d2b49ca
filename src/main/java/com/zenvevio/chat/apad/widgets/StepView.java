/*
 * Plain View subclass with the three standard View constructors and a setStep(int) entry point. It
 * adds no fields, drawing or layout logic of its own.
 */
package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StepView extends View {

    public StepView(Context context) {
        super(context);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStep(int step) {
    }
}
