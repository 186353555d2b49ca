package com.zenvevio.chat.apad.widgets.dialog;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.utils.ParamsUrlUtils;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.widgets.dialog.BaseDialog;

/**
 * 课时协议: the course-hour contract of an order, as the server renders it, in a web view.
 */
public class LessonProtocolDetailsDialog extends BaseDialog {

    /** The contract page on the app host; contractId and type ("0" for a course-hour order) pick it. */
    static final String PROTOCOL_PATH = "students-api/api/contract/pad/protocol";

    public LessonProtocolDetailsDialog(Context context, String contractId, String type) {
        super(context, R.style.DialogTheme);
        WebView webView = findViewById(R.id.wv_lesson_protocol);
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.iv_lesson_protocol_close).setOnClickListener(v -> dismiss());
        webView.loadUrl(ParamsUrlUtils.addCommonParams(BaseApi.ZENVEVIO_APP_URL + PROTOCOL_PATH
                + "?contractId=" + contractId + "&type=" + type + "&accessToken=" + HeaderHelper.getToken()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lesson_protocol_details;
    }
}
