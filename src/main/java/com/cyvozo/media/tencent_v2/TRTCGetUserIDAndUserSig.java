/*
 * Loads an sdk app id and two paired lists, user ids and user signatures, from a JSON asset once,
 * in the constructor; the getters only hand back what was parsed. Index i of the id list belongs
 * with index i of the signature list, because one loop fills both.
 */
package com.cyvozo.media.tencent_v2;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the TRTC test accounts from the asset config.json:
 * {"sdkappid": 1400000000, "users": [{"userId": "...", "userToken": "..."}]}.
 * Without the file the app id is -1 and the lists are empty.
 */
class TRTCGetUserIDAndUserSig {

    private int sdkAppId = -1;
    private final ArrayList<String> userIds = new ArrayList<>();
    private final ArrayList<String> userSigs = new ArrayList<>();

    TRTCGetUserIDAndUserSig(Context context) {
        try (InputStream in = context.getAssets().open("config.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            sdkAppId = json.optInt("sdkappid", -1);
            JSONArray users = json.optJSONArray("users");
            // A missing users array leaves both lists empty; optString turns an absent userId or
            // userToken into an empty string, so the two lists keep the same length.
            for (int i = 0; users != null && i < users.length(); i++) {
                userIds.add(users.getJSONObject(i).optString("userId"));
                userSigs.add(users.getJSONObject(i).optString("userToken"));
            }
        } catch (Exception e) {
            // Any read or parse failure falls back to -1 for the app id.
            sdkAppId = -1;
        }
    }

    int getSdkAppIdFromConfig() {
        return sdkAppId;
    }

    ArrayList<String> getUserIdFromConfig() {
        return userIds;
    }

    ArrayList<String> getUserSigFromConfig() {
        return userSigs;
    }
}
