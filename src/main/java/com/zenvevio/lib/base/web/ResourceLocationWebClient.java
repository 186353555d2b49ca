package com.zenvevio.lib.base.web;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.DefaultWebClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Serves the courseware shell's requests from local storage: what customerIntercept returns,
 * otherwise the file of the same path under the unpacked shell folder, for requests to the local
 * courseware server (127.0.0.1 or localhost on the given port). Anything else loads from the
 * network.
 */
public class ResourceLocationWebClient extends DefaultWebClient {
    private final String port;
    private final String unZipDic;

    public ResourceLocationWebClient(BridgeWebView webView, String port, String unZipDic) {
        super(webView);
        this.port = port;
        this.unZipDic = unZipDic;
    }

    /**
     * A stream for the url, or null to go on with the local folder and the network.
     */
    public InputStream customerIntercept(String url) {
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        InputStream stream = customerIntercept(url);
        if (stream == null) {
            stream = localFile(url);
        }
        if (stream != null) {
            return new WebResourceResponse(mimeType(url), "UTF-8", stream);
        }
        return super.shouldInterceptRequest(view, url);
    }

    private InputStream localFile(String url) {
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(unZipDic) || uri.getPath() == null || !String.valueOf(uri.getPort()).equals(port)
                || !("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost()))) {
            return null;
        }
        File file = new File(unZipDic, uri.getPath());
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    private static String mimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "text/html" : type;
    }
}
