/*
 * Measures network latency in a dialog, colors the figure and, on a weak link, shows advice before
 * the user may go on. onViewCreatedFinish wires the suggestion list and the clicks, then starts a
 * check. startCheck resets the views, spins a loader and asks NetworkCheckManager for readings,
 * whose callbacks show each round-trip value and finally pick the outcome. A good result runs the
 * registered NetworkCheckCallback and closes, a common or bad one lists suggestions and enables
 * the next button, and a failure shows a toast and closes. checkFinished lets a tap on the circle
 * restart only a completed check, and onDismiss stops the manager.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.utils.NetworkCheckManager;
import com.zenvevio.chat.apad.utils.TextColorUtil;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.utils.NetworkUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NetworkCheckDialog extends BaseDialogFragment {

    @BindView(R.id.tv_network_name)
    TextView tvNetworkName;
    @BindView(R.id.tv_network_rtt)
    TextView tvNetworkRtt;
    @BindView(R.id.tv_network_status)
    TextView tvNetworkStatus;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_network_result)
    TextView tvNetworkResult;
    @BindView(R.id.tv_network_rtt_unit)
    TextView tvNetworkRttUnit;
    @BindView(R.id.rv_network_suggest)
    BaseRecyclerView rvNetworkSuggest;
    @BindView(R.id.iv_network_loading)
    ImageView ivNetworkLoading;
    @BindView(R.id.iv_network_rtt_bg)
    ImageView ivNetworkRttBg;
    @BindView(R.id.fl_network_rtt_main)
    FrameLayout flNetworkRttMain;
    @BindView(R.id.btn_close)
    ImageButton btnClose;

    /**
     * Each suggestion array starts with a heading row, which onBind draws darker than the advice
     * rows at positions 1 and 2. Wi-Fi users get the common or the bad array according to the
     * result, while mobile users get netSuggestMobile in both cases.
     */
    private String[] netSuggestCommonWifi = {"建议您：", "靠近路由器", "关闭其他设备上的下载和视频"};
    private String[] netSuggestBadWifi = {"建议您：", "重启路由器或换一个Wi-Fi", "关闭其他设备上的下载和视频"};
    private String[] netSuggestMobile = {"建议您：", "换到信号更好的地方", "连接Wi-Fi后再上课"};
    /**
     * Set through setNetworkCheckCallback and possibly null, so each call site checks it before
     * calling afterCheck.
     */
    private NetworkCheckCallback networkCheckCallback;
    /**
     * False while a check runs and true once networkStatusComplete has handled the final status;
     * it guards restarts from the latency circle.
     */
    private boolean checkFinished;
    private boolean userWifi;
    private SuggestAdapter suggestAdapter;
    private List<String> suggestList;

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its size is set here: a fixed pixel width from a
        // dimension resource and a height that wraps the content.
        Window window = getDialog().getWindow();
        //设置窗口的属性
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        //引用dimen的数据为px值（像素值）
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.x575);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //将属性重新设置给Window窗口
        window.setAttributes(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_network_check;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        // The adapter starts with suggestList, and replaceDatas swaps its rows once a check ends
        // as common or bad.
        suggestAdapter = new SuggestAdapter(getActivity(), suggestList);
        rvNetworkSuggest.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNetworkSuggest.setAdapter(suggestAdapter);
        // A tap on the latency circle while a check is still running is ignored, so two checks are
        // not started on top of each other.
        flNetworkRttMain.setOnClickListener(v -> {
            if (checkFinished) {
                startCheck();
            }
        });
        btnClose.setOnClickListener(v -> dismissAllowingStateLoss());
        startCheck();
    }

    /**
     * Puts the dialog into its checking state and starts one measurement. It labels the connection
     * as Wi-Fi with its SSID or as the carrier's network, records userWifi and reports the type
     * through AgentHelper. It then greys the circle, hides the result and the suggestions,
     * disables next, and spins the loader until networkStatusComplete stops it.
     */
    private void startCheck() {
        checkFinished = false;
        if (NetworkUtils.getNetworkType(getActivity()) == NetworkUtils.NetworkType.NETWORK_WIFI) {
            tvNetworkName.setText(String.format("Wi-Fi：%s", NetworkUtils.getConnectWifiSsid(getActivity())));
            AgentHelper.onEvent(getActivity(), "2_sk_wljc", "WiFi");
            userWifi = true;
        } else {
            tvNetworkName.setText(String.format("%s网络", NetworkUtils.getOperator(getActivity())));
            AgentHelper.onEvent(getActivity(), "2_sk_wljc", "流量");
            userWifi = false;
        }

        flNetworkRttMain.setBackground(getResources().getDrawable(R.drawable.network_check_circle_grey));
        tvNetworkResult.setVisibility(View.INVISIBLE);
        rvNetworkSuggest.setVisibility(View.GONE);
        btnNext.setEnabled(false);
        // The listener is set anew on each check. Pressing next runs the callback, if one is
        // registered, and closes the dialog, but the button is usable only after a common or bad
        // result enables it.
        btnNext.setOnClickListener(v -> {
            if (networkCheckCallback != null)
                networkCheckCallback.afterCheck();
            dismissAllowingStateLoss();
        });

        tvNetworkStatus.setText("检测中");
        // One turn per second about the view's centre, slowing toward the end of each turn and
        // repeating until it is cancelled in networkStatusComplete or cleared in onDismiss.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000l);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        if (ivNetworkLoading != null) {
            ivNetworkLoading.setVisibility(View.VISIBLE);
            ivNetworkLoading.startAnimation(rotateAnimation);
        }
        NetworkCheckManager.getInstance(getActivity()).networkCheckByRequest(new NetworkCheckManager.INetStateByCountCallback() {
            @Override
            public void networkStatus(int stauts, int rtt) {
                tvNetworkRtt.setText(rtt + "");
                changeColor(rtt);
            }

            @Override
            public void networkStatusComplete(int stauts, int rtt) {

                if (rotateAnimation != null) {
                    rotateAnimation.cancel();
                }
                ivNetworkRttBg.setBackgroundResource(R.drawable.class_bt_jianceanniu_nor);
                ivNetworkLoading.clearAnimation();
                ivNetworkLoading.setVisibility(View.GONE);
                changeColor(rtt);

                // A good network needs no advice, so the continue callback runs and the dialog
                // closes at once.
                if (stauts == NetworkCheckManager.NET_GOOD) {
                    if (networkCheckCallback != null)
                        networkCheckCallback.afterCheck();
                    dismissAllowingStateLoss();
                } else if (stauts == NetworkCheckManager.NET_COMMON) {
                    // The braced word is marked with the "{}" delimiters and passed together with
                    // the orange that changeColor also uses and the grey used for the advice rows.
                    CharSequence result = TextColorUtil.setTextColor("当前" + com.zenvevio.chat.library.utils.NetworkUtils.getNetworkTypeByStr(getActivity()) + "网络{一般}，可能会有卡顿","{}",
                            getResources().getColor(R.color.color_ffa11d), getResources().getColor(R.color.color_666666));
                    tvNetworkResult.setVisibility(View.VISIBLE);
                    rvNetworkSuggest.setVisibility(View.VISIBLE);
                    tvNetworkResult.setText(result);
                    suggestAdapter.replaceDatas(new ArrayList<>(Arrays.asList(userWifi ? netSuggestCommonWifi : netSuggestMobile)));
                    btnNext.setEnabled(true);
                    tvNetworkStatus.setText("网络延迟");
                    tvNetworkRtt.setText(rtt + "");
                    flNetworkRttMain.setBackground(getResources().getDrawable(R.drawable.network_check_circle_orange));
                } else if (stauts == NetworkCheckManager.NET_BAD) {
                    // Same layout as the common case, but with a red highlight, the bad-Wi-Fi
                    // advice and a red circle.
                    CharSequence result = TextColorUtil.setTextColor("当前" +  com.zenvevio.chat.library.utils.NetworkUtils.getNetworkTypeByStr(getActivity()) + "网络{较差}，可能会有卡顿","{}",
                            getResources().getColor(R.color.color_EF4C4F), getResources().getColor(R.color.color_666666));
                    tvNetworkResult.setVisibility(View.VISIBLE);
                    rvNetworkSuggest.setVisibility(View.VISIBLE);
                    tvNetworkResult.setText(result);
                    suggestAdapter.replaceDatas(new ArrayList<>(Arrays.asList(userWifi ? netSuggestBadWifi : netSuggestMobile)));
                    btnNext.setEnabled(true);
                    tvNetworkStatus.setText("网络延迟");
                    tvNetworkRtt.setText(rtt + "");
                    flNetworkRttMain.setBackground(getResources().getDrawable(R.drawable.network_check_circle_red));
                } else if (stauts == NetworkCheckManager.NET_FAILED || stauts == NetworkCheckManager.NET_NO) {
                    // Failure and no-network share one exit, and the toast wording depends on
                    // whether the device still reports a connection. The callback is not run, so
                    // the caller does not continue.
                    ToastUtils.showToastLong(getActivity(), NetworkUtils.isNetworkConnected(getActivity()) ? "网络监测失败，请重试" : "检测到当前网络状态为无网络,请连接网络后重试");
                    dismissAllowingStateLoss();
                }
                // Reached for every status, including one that no branch matches, so the circle
                // tap can start a new check.
                checkFinished = true;
            }
        });
    }

    /**
     * Maps a round-trip value to one color shared by the number and its unit: 0 to 85 gets
     * text_local_status, 86 to 134 gets orange, and anything else gets red. For example, 100 falls
     * in the middle band, while 135 or -1 turns red.
     */
    private void changeColor(int rtt) {
        if(rtt >= 0 && rtt <= 85) {
            tvNetworkRtt.setTextColor(getResources().getColor(R.color.text_local_status));
            tvNetworkRttUnit.setTextColor(getResources().getColor(R.color.text_local_status));
        }else if(rtt > 85 && rtt < 135) {
            tvNetworkRtt.setTextColor(getResources().getColor(R.color.color_ffa11d));
            tvNetworkRttUnit.setTextColor(getResources().getColor(R.color.color_ffa11d));
        }else {
            tvNetworkRtt.setTextColor(getResources().getColor(R.color.color_EF4C4F));
            tvNetworkRttUnit.setTextColor(getResources().getColor(R.color.color_EF4C4F));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Tells the manager the check is over and clears the spinner. The null check covers a
        // dismissal after the views have been released.
        NetworkCheckManager.getInstance(getActivity()).finishCheck();
        if (ivNetworkLoading != null) {
            ivNetworkLoading.clearAnimation();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Fades in when the fragment enters and fades out when it leaves.
        if (enter)
            return AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        return AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
    }

    /**
     * Implemented by the caller to go on after a check, reached from a good result or from the
     * next button.
     */
    public interface NetworkCheckCallback {
        void afterCheck();
    }

    public void setNetworkCheckCallback(NetworkCheckCallback networkCheckCallback) {
        this.networkCheckCallback = networkCheckCallback;
    }

    /**
     * Declared as an inner class rather than a static one, so onBind can reach the dialog's
     * resources through NetworkCheckDialog.this.
     */
    public class SuggestAdapter extends BaseRecyclerAdapter<String> {
        public SuggestAdapter(Context context, List<String> list) {
            super(context, list);
        }

        @Override
        public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_suggest, parent, false);
            return new SuggestHolder(view);
        }

        @Override
        public void onBind(BaseViewHolder holder, int position, String bean) {
            SuggestHolder suggestHolder = (SuggestHolder) holder;
            Resources resources = NetworkCheckDialog.this.getResources();
            // Row 0 holds the heading of every suggestion array and is drawn darker than the
            // advice rows.
            suggestHolder.tvSuggest.setTextColor(position == 0 ? resources.getColor(R.color.color_333333) : resources.getColor(R.color.color_666666));
            suggestHolder.tvSuggest.setText(bean);
        }

        class SuggestHolder extends BaseViewHolder {
            @BindView(R.id.tv_suggest)
            TextView tvSuggest;

            SuggestHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
