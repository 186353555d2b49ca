/*
 * Builds an OkHttpClient whose TLS trust and client identity come from the given streams. With
 * neither certificates nor a key store it returns a client from a default builder. Otherwise it
 * loads each X.509 certificate into an in-memory trust store, optionally loads a BKS key store for
 * key managers, and wires both into a TLS SSLContext. Any exception in this chain is rethrown
 * wrapped in an IllegalStateException.
 */
package com.zenvevio.lib.signal.ssl;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * The HTTP client of the lesson socket. Without certificates it trusts what the system trusts;
 * with them it trusts those certificates, and a BKS key store gives the client certificate.
 */
public class SSLUtil {

    public static OkHttpClient getSslContext(InputStream[] certificates, InputStream bksFile, String password) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (certificates == null && bksFile == null) {
            return builder.build();
        }
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            KeyStore trustStore = null;
            if (certificates != null) {
                trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null) initialises an empty store; setCertificateEntry throws on a key store
                // that was never loaded.
                trustStore.load(null);
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                int index = 0;
                for (InputStream certificate : certificates) {
                    Certificate cert = factory.generateCertificate(certificate);
                    // Aliases run cert0, cert1, … in array order, and each stream is closed here
                    // once it is read.
                    trustStore.setCertificateEntry("cert" + index++, cert);
                    certificate.close();
                }
            }
            // When certificates is null, trustStore stays null, and init(null) falls back to the
            // platform's default trust anchors.
            tmf.init(trustStore);
            KeyManager[] keyManagers = null;
            if (bksFile != null) {
                KeyStore clientStore = KeyStore.getInstance("BKS");
                // A null password becomes an empty char array, which is used both to open the
                // store and to unlock its keys.
                char[] pass = password == null ? new char[0] : password.toCharArray();
                clientStore.load(bksFile, pass);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientStore, pass);
                keyManagers = kmf.getKeyManagers();
            }
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // OkHttp takes the X509TrustManager together with the socket factory; the first one
            // found in the array is passed.
            X509TrustManager trustManager = (X509TrustManager) Arrays.stream(trustManagers)
                    .filter(t -> t instanceof X509TrustManager).findFirst().orElse(null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, trustManagers, null);
            return builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager).build();
        } catch (Exception e) {
            throw new IllegalStateException("SSL setup failed", e);
        }
    }
}
