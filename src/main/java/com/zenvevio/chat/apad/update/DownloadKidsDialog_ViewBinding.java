/*
 * Finds the dialog's four views by id in the given root and assigns them to its package-visible
 * fields, then clears them on unbind. Each lookup is required, so a layout missing any of these
 * ids fails at bind time instead of leaving a null field.
 */
package com.zenvevio.chat.apad.update;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class DownloadKidsDialog_ViewBinding implements Unbinder {

    private DownloadKidsDialog target;

    public DownloadKidsDialog_ViewBinding(DownloadKidsDialog target, View source) {
        this.target = target;
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.btn_download_cancel, "field 'cancelButton'",
                Button.class);
        target.tvDownloadKidsDes = Utils.findRequiredViewAsType(source,
                R.id.tv_download_kids_des, "field 'tvDownloadKidsDes'", TextView.class);
        target.btnDownloadSure = Utils.findRequiredViewAsType(source, R.id.btn_download_sure, "field 'btnDownloadSure'",
                Button.class);

    }

    @Override
    public void unbind() {
        DownloadKidsDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call. The view fields are
        // nulled after that, so the dialog no longer holds them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClose = null;
        target.cancelButton = null;
        target.tvDownloadKidsDes = null;
        target.btnDownloadSure = null;
    }
}
