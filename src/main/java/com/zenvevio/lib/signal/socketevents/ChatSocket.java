/*
 * Wraps a single Socket.IO client whose connection options are set once in the constructor. The
 * socket is created but not connected here. The caller reads it through getSocket and drives it
 * directly.
 */
package com.zenvevio.lib.signal.socketevents;

import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import okhttp3.OkHttpClient;

public class ChatSocket {
    private Socket socket;
    private static ChatSocket instance;


    /**
     * The token is passed unchanged as the whole query string. Both reconnection delay and connect
     * timeout are 30000 ms, and only the websocket transport is used. If the URL fails to parse,
     * the error is logged and socket stays null.
     */
    public ChatSocket(String url,String token) {
        IO.Options opts = new IO.Options();
        opts.reconnectionDelay =30000 ;
        opts.timeout =30000;
        opts.transports = new String[]{"websocket"};
        opts.query = token;
        try {
            // 使用系统默认的证书校验
            opts.callFactory = new OkHttpClient.Builder()
                    .build();
            socket = IO.socket(url, opts);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            Log.d("ChatSocket", "socket init fail");
        }

    }




    /**
     * Each call builds a new ChatSocket and overwrites the static instance, so earlier callers
     * keep their old object.
     */
    public static ChatSocket getInstance(String url, String token){
        instance = new ChatSocket(url,token);
        return instance;
    }

    public Socket getSocket() {
        return socket;
    }


}
