package com.zenvevio.chat.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.Base64;

import com.zenvevio.chat.library.utils.encrypt.AES;
import com.zenvevio.chat.library.utils.encrypt.RSA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The login keeps the password AES-encrypted on the device and sends it RSA-encrypted with the
 * server's public key; the server answers phone numbers encrypted with its private key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginCryptoTest {

    @Test
    public void storedPasswordIsEncryptedAndReadBack() {
        String stored = AES.getEncryptStr("secret123");

        assertNotEquals("secret123", stored);
        assertEquals("secret123", AES.getDecryptStr(stored));
    }

    @Test
    public void storedValueFromAnotherKeyIsNotReadAsThePassword() throws Exception {
        Cipher other = Cipher.getInstance("AES/CBC/PKCS5Padding");
        other.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AnotherKey123456".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(new byte[16]));
        String foreign = Base64.encodeToString(other.doFinal("secret123".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

        assertNull(AES.getDecryptStr(foreign));
    }

    @Test
    public void sentPasswordIsReadableOnlyWithTheServerKey() throws Exception {
        String loginTime = "1600000000000";
        String sent = RSA.encode(loginTime + "secret123");

        assertEquals(loginTime + "secret123", decryptAsServer(sent, serverKey()));
        assertNull(decryptAsServerOrNull(sent, otherKey()));
    }

    @Test
    public void longSignatureIsEncryptedInBlocks() throws Exception {
        StringBuilder sign = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            sign.append("key").append(i).append("=value").append(i).append('&');
        }

        String sent = RSA.encode(sign.toString());

        assertEquals(sign.toString(), decryptAsServer(sent, serverKey()));
    }

    @Test
    public void mobileFromTheServerIsDecodedAndForeignTextIsRejected() throws Exception {
        String fromServer = encryptAsServer("13800138000", serverKey());

        assertEquals("13800138000", RSA.decodeByPublicKey(fromServer));
        assertNull(RSA.decodeByPublicKey(encryptAsServer("13800138000", otherKey())));
    }

    private static PrivateKey serverKey() throws Exception {
        InputStream in = LoginCryptoTest.class.getClassLoader().getResourceAsStream("server_rsa_private_key.txt");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        byte[] der = Base64.decode(out.toString("UTF-8").trim(), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    private static PrivateKey otherKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair().getPrivate();
    }

    private static String decryptAsServer(String sent, PrivateKey key) throws Exception {
        byte[] data = Base64.decode(sent, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += 128) {
            out.write(cipher.doFinal(data, offset, 128));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String decryptAsServerOrNull(String sent, PrivateKey key) {
        try {
            return decryptAsServer(sent, key);
        } catch (Exception e) {
            return null;
        }
    }

    private static String encryptAsServer(String text, PrivateKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
