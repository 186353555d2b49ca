/*
 * Shows a privacy-agreement dialog that the user cannot close by tapping outside or pressing back,
 * built from a PrivacyProtocolBean passed in the fragment arguments under "priv_protocol".
 * onCreate reads the bean and sets the style. onViewCreatedFinish locks the dialog and then fills
 * in the title, body, linked description and buttons. Up to two phrases in the description become
 * clickable spans that open a web page from the bean's link list. The right button or the single
 * confirm button reports agreement through PrivProtocolListener and then closes the dialog, while
 * the left button only pops up a notice that agreement is required.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.model.bean.PrivacyProtocolBean;
import com.zenvevio.chat.apad.webview.CommonWebviewActivity;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.utils.StringUtils;

public class PrivProtocolDialog extends BaseDialogFragment {

    @BindView(R.id.tv_priv_protocol_title)
    TextView tvPrivProtocolTitle;
    @BindView(R.id.tv_priv_protocol_content)
    TextView tvPrivProtocolContent;
    @BindView(R.id.tv_priv_protocol_contentDesc)
    TextView tvPrivProtocolContentDesc;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Read from the arguments in onCreate; initView and the span callbacks dereference it, so the
     * arguments must carry a "priv_protocol" entry.
     */
    private PrivacyProtocolBean privacyProtocol;
    /**
     * Optional; when it is null, agreeing only closes the dialog.
     */
    private PrivProtocolListener privProtocolListener;

    /**
     * Sizes the window to wrap its content each time the fragment starts, after the base class has
     * created the window; it does nothing when no dialog exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null)
            return;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * tv_left is the decline button of the two-button layout, and tv_right and tv_sure both mean
     * agree, so the one-button and two-button layouts share one path.
     */
    @OnClick({R.id.tv_left, R.id.tv_right, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                new ConfirmationDialog.Builder(getActivity())
                            .setDesc("您阅读并同意示例学堂用户协议和隐私政策后，方可使用本软件")
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setSureButton("确定", new ConfirmationDialog.OnSureClickListener() {
                                @Override
                                public void onClick(ConfirmationDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).build().show();
                break;
            case R.id.tv_right:
            case R.id.tv_sure:
                //同意
                if (privProtocolListener != null) {
                    privProtocolListener.afterAgree();
                }
                // Skips dismiss when the host activity is already finishing, for example when
                // afterAgree has finished it.
                if (!getActivity().isFinishing()) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Called once for each agree tap, before the dialog dismisses itself.
     */
    public interface PrivProtocolListener {
        void afterAgree();
    }

    public void setPrivProtocolListener(PrivProtocolListener privProtocolListener) {
        this.privProtocolListener = privProtocolListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy_protocol;
    }

    /**
     * setStyle has to run here, before the dialog is created, for the no-title DialogTheme to take
     * effect.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        privacyProtocol = (PrivacyProtocolBean) getArguments().getSerializable("priv_protocol");
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        // The transparent window background lets only the layout's own drawable show; with touch
        // and back cancelling turned off, the buttons are the only way out.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Consumes every back-key event, both down and up, so the dialog stays open; other
            // keys pass through.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
            // Views are filled only when a dialog exists, so a fragment with no dialog window
            // shows no bean data.
            initView();
        }

    }

    private void initView() {
        tvPrivProtocolTitle.setText(privacyProtocol.getTitle());
        tvPrivProtocolContent.setText(privacyProtocol.getContent());
        initContentDesc();
        initBtn();
    }

    /**
     * Builds the description with up to two clickable phrases: text1 links to linkContent entry 0
     * and text2 to entry 1. Each range starts at the phrase's first occurrence; for example, "Read
     * Terms and Privacy" with text1 "Terms" gives a span from 5 to 10.
     */
    private void initContentDesc() {
        if (!StringUtils.isEmpty(privacyProtocol.getContentDesc())) {
            String basicStr = privacyProtocol.getContentDesc().toString();

            SpannableString hintContent = new SpannableString(basicStr);
            if (!StringUtils.isEmpty(privacyProtocol.getText1())) {
                int startIndex = basicStr.indexOf(privacyProtocol.getText1());
                int endIndex = startIndex + privacyProtocol.getText1().length();
                hintContent.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The link colour is a colour string from the bean, parsed on every draw;
                        // underline and shadow are removed so only the colour marks the link.
                        ds.setColor(Color.parseColor(privacyProtocol.getLinkColor()));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }

                    @Override
                    public void onClick(View view) {
                        goWeb(privacyProtocol.getLinkContent().get(0).getHref(), privacyProtocol.getLinkContent().get(0).getText());
                    }
                }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (!StringUtils.isEmpty(privacyProtocol.getText2())) {
                int startIndex = basicStr.indexOf(privacyProtocol.getText2());
                int endIndex = startIndex + privacyProtocol.getText2().length();
                hintContent.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(privacyProtocol.getLinkColor()));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }

                    @Override
                    public void onClick(View view) {
                        goWeb(privacyProtocol.getLinkContent().get(1).getHref(), privacyProtocol.getLinkContent().get(1).getText());
                    }
                }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvPrivProtocolContentDesc.setText(hintContent);
            // LinkMovementMethod routes taps inside the text to the span onClick methods; without
            // it the spans are coloured but not clickable.
            tvPrivProtocolContentDesc.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    /**
     * Chooses the layout from the button count: one label shows only tv_sure, and two labels show
     * the ll_tab pair, left then right. Any other count leaves the layout's default visibility and
     * texts.
     */
    private void initBtn() {
        if (privacyProtocol != null && privacyProtocol.getBtns() != null && privacyProtocol.getBtns().size() > 0) {
            if (privacyProtocol.getBtns().size() == 1) {
                tvSure.setVisibility(View.VISIBLE);
                llTab.setVisibility(View.GONE);
                tvSure.setText(privacyProtocol.getBtns().get(0));
            } else if (privacyProtocol.getBtns().size() == 2) {
                llTab.setVisibility(View.VISIBLE);
                tvSure.setVisibility(View.GONE);
                tvLeft.setText(privacyProtocol.getBtns().get(0));
                tvRight.setText(privacyProtocol.getBtns().get(1));
            }
        }
    }


    /**
     * Opens CommonWebviewActivity with the URL and title as the "web_url" and "web_title" extras;
     * nothing here dismisses the dialog, so it remains open beneath the page.
     */
    private void goWeb(String goUrl, String title) {
        //跳转网页
        Intent intent = new Intent(getActivity(), CommonWebviewActivity.class);
        intent.putExtra("web_url", goUrl);
        intent.putExtra("web_title", title);
        getActivity().startActivity(intent);

    }

}
