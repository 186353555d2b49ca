/*
 * Shows a dialog that offers to open the system notification settings. It logs an analytics event
 * for the open action and another each time the dialog is dismissed.
 */
package com.zenvevio.chat.apad.pushmsg.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.utils.NotificationPermissionUtil
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment
import com.zenvevio.chat.library.common.AgentHelper

class NotificationPermissionDialogFragment : BaseDialogFragment() {
    override fun onViewCreatedFinish(view: View?, savedInstanceState: Bundle?) {
        // Tapping the check icon logs an event and opens the system settings, but the dialog stays
        // open. Nothing happens if the fragment is no longer attached to an activity.
        requireView().findViewById<ImageView>(R.id.ivNotificationCheck)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.let {
                    AgentHelper.onEvent(it,"ST_tztx_qkq")
                    NotificationPermissionUtil.goSystemSettting(it)
                }
            }
        })
        requireView().findViewById<ImageView>(R.id.ivNotificationCheckClose)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.layout_notification_permission_check

    /**
     * This runs on any dismissal, whether from the close icon or elsewhere. That is why the close
     * event is logged here rather than in the close icon's handler.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.let {
            AgentHelper.onEvent(it,"ST_tztx_gb")
        }
    }
}
