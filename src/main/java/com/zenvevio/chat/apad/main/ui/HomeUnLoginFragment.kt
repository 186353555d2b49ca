/*
 * Placeholder page for users who are not logged in. Its single button logs an analytics event
 * chosen by the tag of the MainActivity tab that is currently selected, and then opens that
 * activity's login dialog.
 */
package com.zenvevio.chat.apad.main.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.main.ui.activity.MainActivity
import com.zenvevio.chat.library.base.ui.fragment.BaseFragment
import com.zenvevio.chat.library.common.AgentHelper

class HomeUnLoginFragment : BaseFragment() {
    /**
     * Assigned only when the host is MainActivity. If the host is any other activity, the click
     * handler throws because this lateinit field was never set.
     */
    private lateinit var mActivity: MainActivity
    override fun onViewCreatedFinish(view: View, savedInstanceState: Bundle?) {
        getView()!!.findViewById<Button>(R.id.btnGoLogin)?.setOnClickListener {
            // If the tag is null (no tab manager or no selection) or not in this list, no event is
            // logged, but the login dialog below still opens.
            when (mActivity.getTabManager()?.getSelectedItem()?.getTag()) {
                "homework" -> {
                    //作业
                    AgentHelper.onEvent(context, "ST_lx_login")
                }
                "brush-problem" -> {
                    //刷题
                    AgentHelper.onEvent(context, "ST_st_login")
                }
                "evaluation" -> {
                    //测评
                    AgentHelper.onEvent(context, "ST_cp_login")
                }
                "teaching-assistant" -> {
                    //教学助手
                    AgentHelper.onEvent(context, "ST_xq_login")
                }
                "wrong-question" -> {
                    //错题
                    AgentHelper.onEvent(context, "ST_ct_login")
                }
            }

            mActivity.showLoginDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is MainActivity) {
            mActivity = activity as MainActivity
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_unlogin_fragment

}
