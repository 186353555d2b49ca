/*
 * Shows an about page: it fills a version line from the app's version name and channel, and sends
 * taps on three rows through one onClick switch. The protocol row pushes a web page fragment onto
 * this fragment's child back stack inside R.id.fl_frg. A FinishSettingEvent whose isPageTwo is set
 * pops that page again, while the title bar back button posts a FinishSettingEvent for other
 * listeners. The version row only posts an UpdataVersionEvent. The hotline row opens a confirm
 * dialog, requests CALL_PHONE, and places the call only once the permission is granted.
 */
package com.zenvevio.chat.apad.usercenter.aboutus.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldetec.download.DownLoadManager;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.ZMLPresenter;
import com.zenvevio.chat.apad.bean.UpdataVersionEvent;
import com.zenvevio.chat.apad.usercenter.setting.model.bean.FinishSettingEvent;
import com.zenvevio.chat.apad.utils.ZMPermission;
import com.zenvevio.chat.apad.webview.CommonWebViewFrg;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.customview.dialog.CommonDialogStyle;
import com.zenvevio.chat.library.dependence.customview.dialog.WithoutFoxDialog;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import standin.http.StandInHost;

/**
 * injectComponent below is empty, so this class injects nothing for its ZMLPresenter type itself.
 */
public class AboutUsFragment extends BaseMVPFragment<ZMLPresenter> {

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    @BindView(R.id.textView4)
    TextView tvVersionInfo;

    /**
     * The same value feeds both the dialog text and the tel: URI, so changing it here keeps the
     * two in step.
     */
    private String servicePhone = "1000-0000";

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        titleBarView.setOnBackClickListener(new TitleBarView.OnBackClickListener() {
            @Override
            public void onclick() {
                // Back is not handled locally but broadcast; this fragment also receives the event
                // through updateFinishEvent, where it pops only if isPageTwo is set.
                EventBusHelper.post(new FinishSettingEvent(false));
            }
        });
        tvVersionInfo.setText("版本v" + AppUtils.getVersionName(getContext()) + ":" + ChannelHelper.getChannel(getContext()) + "\n" +
                "Copyright Example Corp.");
    }

    /**
     * Runs on the main thread because it touches the fragment manager. popBackStack removes the
     * web page added by the protocol row and does nothing when the back stack is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFinishEvent(FinishSettingEvent event) {
        if (event.isPageTwo) {
            getChildFragmentManager().popBackStack();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected void injectComponent() {

    }

    /**
     * All three ids share this handler, and the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.tv_hotline, R.id.tv_check_version, R.id.protocol_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.protocol_tv:
                //协议
                AgentHelper.onEvent(getActivity(),"4_shezhi_gy_ystk");
                // Reads the URL from shared preferences under service_contract_url and falls back
                // to StandInHost.url of the default when the key is unset.
                String url = SPUtils.getSpUtils().getString("service_contract_url",
                        StandInHost.url("https://static.example/protocol.html"));
                // add rather than replace keeps this page under the web page, and
                // addToBackStack(null) is what lets the later popBackStack remove it.
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.fl_frg, CommonWebViewFrg.newInstaanst(
                        url, "示例应用用户注册协议及隐私政策"));
                fragmentTransaction.addToBackStack(null);
                // Lets the commit go through even after the fragment's state has been saved,
                // accepting that the transaction may be lost on restore.
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.tv_check_version:
                //检查更新
                EventBusHelper.post(new UpdataVersionEvent(false,
                        true, getString(R.string.app_no_new_update), true));
                break;
            case R.id.tv_hotline:
                //热线
                CommonDialogStyle.StyleBuilder builder = new CommonDialogStyle.StyleBuilder()
                        .setTitle("温馨提示")
                        .setHasTitle(true)
                        .setContentText("确认拨打客服热线：" + servicePhone)
                        .setBtnleftText("取消")
                        .setHasLeftBtn(true)
                        .setBtnRightText("确定")
                        .setBtnRightColor(R.color.color_EF4C4F)
                        .setGravity(Gravity.CENTER);
                // The left button only cancels. The right button leads to the permission request
                // and the call.
                new WithoutFoxDialog(getContext(),
                        builder.build(), new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(Dialog dialog) {
                        dialog.cancel();
                    }

                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        // The dialog is dismissed and the call placed only from granted, so
                        // nothing in this callback runs unless permission is given.
                        new ZMPermission().request(getContext(), new DownLoadManager.PermissionCallBack() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void granted() {
                                dialog.dismiss();
                                try {
                                    // The action string is Intent.ACTION_CALL, which dials at once
                                    // without the dialer's own confirmation, hence the CALL_PHONE
                                    // request first.
                                    Intent intent = new Intent("android.intent.action.CALL",
                                            Uri.parse("tel:" + servicePhone));
                                    getActivity().startActivity(intent);
                                } catch (Exception e) {
                                }
                            }
                        }, Manifest.permission.CALL_PHONE);
                    }
                }).show();
                break;
        }
    }
}
