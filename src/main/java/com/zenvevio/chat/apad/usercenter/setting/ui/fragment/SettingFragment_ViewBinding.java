/*
 * Looks up the settings screen's views under a source view, stores them in SettingFragment fields,
 * and sends clicks on seven of them to the fragment's one onClick(View) method; unbind reverses
 * this. Every lookup is required, so the constructor fails as soon as a view id is absent or its
 * view has the wrong type, and the message names the field. Clickable views are also kept in this
 * class's view fields so their listeners can be detached later. unbind works once; a second call
 * throws.
 */
package com.zenvevio.chat.apad.usercenter.setting.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private SettingFragment target;

    /**
     * Each of these seven fields keeps one clickable view so unbind can remove its listener; they
     * are assigned in the constructor and cleared in unbind.
     */
    private View view2131755779;
    private View view2131755781;
    private View view2131755784;
    private View view2131755786;
    private View view2131755789;
    private View view2131755794;
    private View view2131755799;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // The quoted text only appears in the error raised when the view is missing, saying which
        // field and method needed it.
        view = Utils.findRequiredView(source, R.id.action_update_password, "field 'updatePassowrdRelativeLayout' and method 'onClick'");
        // castView checks the found view against RelativeLayout and fails with the field name if
        // it is another type.
        target.updatePassowrdRelativeLayout = Utils.castView(view, R.id.action_update_password, "field 'updatePassowrdRelativeLayout'", RelativeLayout.class);
        view2131755779 = view;
        // Each listener captures target and passes the clicked view itself, so onClick must tell
        // the controls apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_device_check, "field 'deviceCheckRelativeLayout' and method 'onClick'");
        target.deviceCheckRelativeLayout = Utils.castView(view, R.id.action_device_check, "field 'deviceCheckRelativeLayout'", RelativeLayout.class);
        view2131755781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_about_us, "field 'aboutUsRelativeLayout' and method 'onClick'");
        target.aboutUsRelativeLayout = Utils.castView(view, R.id.action_about_us, "field 'aboutUsRelativeLayout'", RelativeLayout.class);
        view2131755784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_log_out, "field 'logOutButton' and method 'onClick'");
        target.logOutButton = Utils.castView(view, R.id.action_log_out, "field 'logOutButton'", Button.class);
        view2131755786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views bound without a click handler use the combined find-and-cast call and get no view
        // field, since there is no listener to remove later.
        target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_setting_fragment, "field 'flFragment'", FrameLayout.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_setting_layout, "field 'relativeLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_account, "field 'tvCancelAccount' and method 'onClick'");
        target.tvCancelAccount = Utils.castView(view, R.id.tv_cancel_account, "field 'tvCancelAccount'", TextView.class);
        view2131755799 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        target.eyeProtectionIsNew = Utils.findRequiredViewAsType(source, R.id.eye_protection_is_new, "field 'eyeProtectionIsNew'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_on_off, "field 'tvOnOff' and method 'onClick'");
        target.tvOnOff = Utils.castView(view, R.id.tv_on_off, "field 'tvOnOff'", CheckBox.class);
        view2131755789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        target.tvDeviceResult = Utils.findRequiredViewAsType(source, R.id.tv_device_detection_result, "field 'tvDeviceResult'", TextView.class);
        target.llSettingPassword = Utils.findRequiredViewAsType(source, R.id.ll_setting_password, "field 'llSettingPassword'", LinearLayout.class);
        // rl_clear_cache is wanted only for its click, so no fragment field is set and
        // view2131755794 is the sole reference to it.
        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
        view2131755794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Keeps target in a local so its fields can still be cleared after this.target is nulled.
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all thirteen fragment fields the constructor assigned, so the fragment stops
        // holding these views.
        target.updatePassowrdRelativeLayout = null;
        target.deviceCheckRelativeLayout = null;
        target.aboutUsRelativeLayout = null;
        target.logOutButton = null;
        target.flFragment = null;
        target.relativeLayout = null;
        target.tvCancelAccount = null;
        target.tvCache = null;
        target.eyeProtectionIsNew = null;
        target.tvOnOff = null;
        target.tv_version = null;
        target.tvDeviceResult = null;
        target.llSettingPassword = null;

        // Each anonymous listener holds the captured target, so until it is removed the view still
        // reaches the fragment after unbind.
        view2131755779.setOnClickListener(null);
        view2131755779 = null;
        view2131755781.setOnClickListener(null);
        view2131755781 = null;
        view2131755784.setOnClickListener(null);
        view2131755784 = null;
        view2131755786.setOnClickListener(null);
        view2131755786 = null;
        view2131755799.setOnClickListener(null);
        view2131755799 = null;
        view2131755789.setOnClickListener(null);
        view2131755789 = null;
        view2131755794.setOnClickListener(null);
        view2131755794 = null;
    }
}
