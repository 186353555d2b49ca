/*
 * Checks the native module that the React Native side calls, fetched from the live React context
 * of the Application's host once MainActivity is up. The signing answer is decrypted here with the
 * server's private key from the test resources and then searched for the sent parameters. The
 * environment answer is checked against the three known names.
 */
package com.zenvevio.chat.apad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReadableNativeMap;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.react.bridge.ReactZMCNativeBridgeModule;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;


/**
 * The app's React Native host. MainActivity hosts the React instance (built from the
 * Application's packages); the ZMCNativeBridge module, called as the JavaScript side calls it,
 * answers a server signature (under the server's key) and the environment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class ReactBridgeTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    /** The module the JavaScript side reaches under the name ZMCNativeBridge, as the React context hands it over. */
    private static ReactZMCNativeBridgeModule bridge(ReactInstanceManager instance) {
        // The module is looked up by the name the JavaScript side uses rather than by class, so
        // the cast checks that this name maps to ReactZMCNativeBridgeModule.
        return (ReactZMCNativeBridgeModule) instance.getCurrentReactContext().getNativeModule("ZMCNativeBridge");
    }

    private static String decryptAsServer(String sent) throws Exception {
        InputStream in = ReactBridgeTest.class.getClassLoader().getResourceAsStream("server_rsa_private_key.txt");
        // The resource holds a Base64 PKCS#8 DER key, and trim drops any trailing whitespace or
        // line break before decoding.
        byte[] der = Base64.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim(), Base64.DEFAULT);
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        byte[] data = Base64.decode(sent, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        StringBuilder out = new StringBuilder();
        // The ciphertext is taken as consecutive 128-byte blocks, each decrypted on its own and
        // appended in order, so a sign encrypted in several blocks comes back as one string; the
        // data length must be a multiple of 128.
        for (int offset = 0; offset < data.length; offset += 128) {
            out.append(new String(cipher.doFinal(data, offset, 128), StandardCharsets.UTF_8));
        }
        return out.toString();
    }

    @Test
    public void bridgeAnswersTheJavaScriptSide() throws Exception {
        MainActivity host = AppSession.main();
        ReactInstanceManager instance = ((ZenveVioAPadApplication) host.getApplication()).getReactNativeHost().getReactInstanceManager();
        ReactZMCNativeBridgeModule bridge = bridge(instance);

        Map<String, Object> params = new HashMap<>();
        params.put("lessonId", "L9001");
        // a sign longer than one RSA block (117 bytes) goes in blocks
        params.put("courseware", "http://127.0.0.1/files/lesson/L9001/fractions-and-comparing-sizes.pptx");
        String[] answer = new String[1];
        // The answer is checked right after the call, so the test relies on setSign invoking its
        // callback before it returns.
        bridge.setSign(new ReadableNativeMap(params), args -> answer[0] = (String) args[0]);
        assertFalse(answer[0].isEmpty());
        // The signed text holds the parameters as key=value pairs joined by &, with courseware
        // before lessonId, so this check depends on that order.
        assertTrue(decryptAsServer(answer[0]).contains("courseware=http://127.0.0.1/files/lesson/L9001/fractions-and-comparing-sizes.pptx&lessonId=L9001"));

        answer[0] = null;
        bridge.environmentIsRelease(args -> answer[0] = (String) args[0]);
        assertTrue(java.util.Arrays.asList("RELEASE", "TEST", "UAT").contains(answer[0]));
    }
}
