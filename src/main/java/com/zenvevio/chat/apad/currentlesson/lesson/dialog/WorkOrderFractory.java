/*
 * Keeps one stack, shared by the whole app, of work-order and online-help dialog fragments, so
 * that a back action can reopen the dialog beneath. Callers push a fragment when it opens.
 * popDialog drops the top entry and uses the current activity's fragment manager to show or
 * dismiss the new top. clearAll discards the whole stack and posts a closing OnLineHelpEvent. The
 * stack is static and created lazily, so it is null until the first push and again after clearAll.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.zenvevio.chat.apad.currentlesson.lesson.bean.OnLineHelpEvent;
import com.zenvevio.chat.apad.utils.ZMActivityManager;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.common.EventBusHelper;

import java.util.Stack;

public class WorkOrderFractory {

    private static WorkOrderFractory instance;
    private static Stack<BaseDialogFragment> dialogStack;

    private WorkOrderFractory() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static WorkOrderFractory getInstance() {
        if (instance == null) {
            synchronized (WorkOrderFractory.class) {
                if (instance == null) instance = new WorkOrderFractory();
            }
        }
        return instance;
    }

    public void pushDialog(BaseDialogFragment dialogFragment) {
        if (dialogStack == null) {
            dialogStack = new Stack<>();
        }
        // The contains check keeps each fragment on the stack at most once, so remove(lastElement)
        // in popDialog takes out the top entry and no earlier copy.
        if (!dialogStack.contains(dialogFragment)) {
            dialogStack.push(dialogFragment);
        }
    }

    public void popDialog() {

        Activity mCurrentActivity = ZMActivityManager.getInstance().getCurrentActivity();

        // Nothing happens if the foreground activity is not a FragmentActivity, whose fragment
        // manager is needed to show a dialog again, or if nothing was pushed.
        if (mCurrentActivity instanceof FragmentActivity && dialogStack != null && !dialogStack.isEmpty()) {
            FragmentActivity activity = (FragmentActivity) mCurrentActivity;
            BaseDialogFragment lastElement = dialogStack.lastElement();
            if (lastElement != null) {
                dialogStack.remove(lastElement);
            }
            // If only one entry was pushed, popping empties the stack and no dialog is shown.
            if (dialogStack.isEmpty()) {
                return;
            }
            BaseDialogFragment baseDialogFragment = dialogStack.lastElement();
            if (baseDialogFragment != null) {
                // Only these three fragment types are handled: a fragment that is still added is
                // dismissed, and a detached one is shown again under a tag naming its class.
                if (baseDialogFragment instanceof WorkOrderProblemDialogFrg) {
                    if (baseDialogFragment.isAdded()) {
                        baseDialogFragment.dismiss();
                    }else{
                        baseDialogFragment.show(activity.getSupportFragmentManager(), "WorkOrderProblemDialogFrg");
                    }

                } else if (baseDialogFragment instanceof WorkOrderInfoDialogFrg) {
                    if (baseDialogFragment.isAdded()) {
                        baseDialogFragment.dismiss();
                    }else{
                        baseDialogFragment.show(activity.getSupportFragmentManager(), "WorkOrderInfoDialogFrg");
                    }
                } else if (baseDialogFragment instanceof OnLineHelpNewDialogFragment) {
                    if (baseDialogFragment.isAdded()) {
                        baseDialogFragment.dismiss();
                    }else{
                        baseDialogFragment.show(activity.getSupportFragmentManager(), "OnLineHelpNewDialogFragment");
                    }
                }
            }
        }

    }

    public void clearAll() {
        if (dialogStack != null) {
            dialogStack.clear();
            dialogStack = null;
        }
        // The closing event is posted on every call, even when no stack existed.
        EventBusHelper.post(new OnLineHelpEvent(false));
    }
}
