/*
 * Shows a dialog that the user cannot cancel, with the service agreement text and agree and
 * disagree choices, and reports the choice through OnNextListener. newInstance stores the listener
 * and onCreate sets a no-title style. onViewCreatedFinish locks the dialog against back presses
 * and outside touches and builds the text, and onStart fixes the window width. In the text, the
 * protocol title becomes a colored link without underline that opens the protocol page in
 * CommonWebviewActivity. Either button calls its listener method and then dismisses the dialog
 * while the host activity is alive.
 */
package com.zenvevio.chat.apad.guidance.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.utils.TextColorUtil;
import com.zenvevio.chat.apad.webview.CommonWebviewActivity;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.utils.StringUtils;

import standin.http.StandInHost;

public class PrivacyPolicyDialog extends BaseDialogFragment {

    /**
     * Null when none was given, in which case a click only dismisses the dialog.
     */
    private OnNextListener onNextListener;
    @BindView(R.id.ll_choice_tab)
    LinearLayout llChoiceTab; //选择tab
    @BindView(R.id.tv_privacy_policy_title)
    TextView tvPrivacyPolicyTitle;
    @BindView(R.id.tv_privacy_policy_content)
    TextView tvPrivacyPolicyContent;
    @BindView(R.id.tv_disagree)
    TextView tvDisagree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    private final String protocolUrl = StandInHost.url("https://static.app.example/protocol.html");
    /**
     * This must appear word for word in protocolText, because its index there decides which
     * characters become the link.
     */
    private final String protocolName = "《用户协议和隐私政策》";
    private final String linkColor = "#5EACFF";
    private final String protocolText = "欢迎使用示例教育在线教育服务，在使用示例教育之前请您仔细阅读本用户协议。示例教育感谢您的支持和信任！\n" +
            "示例教育提示您：阅读本协议的过程中，如果您不同意本协议或其中任何条款约定，您应立即停止注册程序。如您未申请注册流程，您仍可浏览网站或APP或相关链接页面内容但无法通过账号注册获得示例教育的课程服务。\n" +
            "您可阅读《用户协议和隐私政策》了解详细信息。如您同意，请点击‘同意“开始接受我们的服务。";


    /**
     * The listener lives only in this instance's field, not in the fragment arguments, so an
     * instance rebuilt by the FragmentManager starts with it null.
     */
    public static PrivacyPolicyDialog newInstance(OnNextListener onNextListener) {
        PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog();
        privacyPolicyDialog.setOnNextListener(onNextListener);
        return privacyPolicyDialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so there is no window to
        // size.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width comes from the x564 dimension and height wraps the content, applied to the window
        // that exists by onStart.
        params.width = getResources().getDimensionPixelOffset(R.dimen.x564);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @OnClick({R.id.tv_agree, R.id.tv_disagree})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_agree:
                if (onNextListener != null) {
                    onNextListener.afterAgree();
                }
                break;
            case R.id.tv_disagree:
                if (onNextListener != null) {
                    onNextListener.disAgree();
                }
                break;
        }
        // Dismiss only while the host activity exists and is not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // With cancelable false and the key listener below consuming BACK, the dialog closes
            // only through the two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes BACK, and any other key goes to default handling.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
            // The text is built only when a dialog exists; otherwise tvPrivacyPolicyContent keeps
            // its layout text.
            initView();
        }
    }

    private void initView() {

        initContentDesc(protocolText);
    }



    private void initContentDesc(String content) {
        // Empty content leaves the view's layout text unchanged.
        if (!StringUtils.isEmpty(content)) {
            SpannableString spannableString = new SpannableString(content);
            //设置协议部分颜色
            int protocolStartIndex = content.indexOf(protocolName);
            // The end is exclusive. Example: with the 11-character name starting at 95, the link
            // covers indices 95 to 105 and the end is 106.
            int protocolEndIndex = protocolStartIndex + protocolName.length();


            //协议部分
            ClickableSpan protocolClickSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // This runs after the default link styling, so the custom color, the missing
                    // underline and the missing shadow override it.
                    super.updateDrawState(ds);
                    //链接颜色
                    ds.setColor(TextColorUtil.parseColor(linkColor));
                    //去除下划线
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(View widget) {
                    goWeb(protocolUrl, protocolName);
                }
            };
            // The INCLUSIVE_INCLUSIVE flag matters only when text is inserted at the span edges,
            // and this string is never edited.
            spannableString.setSpan(protocolClickSpan, protocolStartIndex, protocolEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvPrivacyPolicyContent.setText(spannableString);
            // LinkMovementMethod is what lets the ClickableSpan react to taps; without it the link
            // would only be colored.
            tvPrivacyPolicyContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void goWeb(String url, String title) {
        // The web page opens over the dialog without dismissing it, so the user comes back to the
        // same choice.
        Intent intentWeb = new Intent(getActivity(), CommonWebviewActivity.class);
        intentWeb.putExtra("web_url", url);
        intentWeb.putExtra("web_title", title);
        startActivity(intentWeb);
    }


    /**
     * 点击事件监听
     */
    public interface OnNextListener {
        void disAgree();

        void afterAgree();
    }

    /**
     * Replaces any earlier listener. Passing null turns both buttons into plain dismiss actions.
     */
    public void setOnNextListener(OnNextListener onNextListener) {
        this.onNextListener = onNextListener;
    }

}
