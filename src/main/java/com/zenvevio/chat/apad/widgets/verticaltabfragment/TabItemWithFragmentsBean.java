/*
 * Holds one tab's icon, name and fragment class, along with its flags for selection, login
 * requirement, collapsed row and reminder dot. The constructors resolve the drawable and the
 * string from resource ids straight away. The fragment built from the class is cached here, so the
 * tab reuses one instance.
 */
package com.zenvevio.chat.apad.widgets.verticaltabfragment;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

public class TabItemWithFragmentsBean {
    private Drawable backgroundDrawable;
    private String name;
    /**
     * Drives the selected style that ListTabAdapter applies on bind.
     */
    private boolean isClick;
    private boolean isNeedLogin = false;

    /**
     * ListTabWithFragmentFragment creates this with newInstance, so the class needs a public
     * no-argument constructor.
     */
    private Class<? extends Fragment> fragment;
    //用于缓存,防止每次都生成新的
    private Fragment cacheFragment;
    /**
     * Read on every bind to collapse the row or show it again.
     */
    public boolean isItemGone;
    //需要提醒
    private boolean isNeedReminder = false;

    public TabItemWithFragmentsBean(Context context, int backgroundDrawable, int name, Class<? extends Fragment> fragment, boolean isItemGone, boolean isNeedLogin, boolean isNeedReminder) {
        this.backgroundDrawable = context.getResources().getDrawable(backgroundDrawable);
        // The resolved name is both the row text and the tag of the tab's fragment.
        this.name = context.getResources().getString(name);
        this.fragment = fragment;
        this.isItemGone = isItemGone;
        this.isNeedLogin = isNeedLogin;
        this.isNeedReminder = isNeedReminder;
    }

    /**
     * Same as the full constructor, with isNeedLogin set to false.
     */
    public TabItemWithFragmentsBean(Context context, int backgroundDrawable, int name, Class<? extends Fragment> fragment, boolean isItemGone, boolean isNeedReminder) {
        this(context, backgroundDrawable, name, fragment, isItemGone, false, isNeedReminder);
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getName() {
        return name;
    }

    public Class<? extends Fragment> getFragment() {
        return fragment;
    }


    public Fragment getCacheFragment() {
        return cacheFragment;
    }

    public void setCacheFragment(Fragment cacheFragment) {
        this.cacheFragment = cacheFragment;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public boolean isNeedReminder() {
        return isNeedReminder;
    }

    public void setNeedReminder(boolean needReminder) {
        isNeedReminder = needReminder;
    }
}
