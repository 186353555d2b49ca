package com.zenvevio.lib.signal.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user list the courseware page gets: one JSON object per user
 * {id, name, avatar, grade, mobile, role}.
 */
public class ZmlDocUtils {

    public static class UserInfoBuilder {
        private final JSONObject user = new JSONObject();

        private UserInfoBuilder put(String key, String value) {
            try {
                user.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public UserInfoBuilder setId(String id) {
            return put("id", id);
        }

        public UserInfoBuilder setName(String name) {
            return put("name", name);
        }

        public UserInfoBuilder setAvatar(String avatar) {
            return put("avatar", avatar);
        }

        public UserInfoBuilder setGrade(String grade) {
            return put("grade", grade);
        }

        public UserInfoBuilder setMobile(String mobile) {
            return put("mobile", mobile);
        }

        public UserInfoBuilder setRole(String role) {
            return put("role", role);
        }

        public JSONObject build() {
            return user;
        }
    }

    /**
     * A new list holding only this user.
     */
    public static JSONArray getUserArray(JSONObject userInfo) {
        return new JSONArray().put(userInfo);
    }

    /**
     * The list with the user added; a user of the same mobile is replaced.
     */
    public static JSONArray addUserArray(JSONArray users, JSONObject userInfo) {
        JSONArray result = removeUserArray(users, userInfo.optString("mobile"));
        return result.put(userInfo);
    }

    /**
     * The list without the users of that mobile.
     */
    public static JSONArray removeUserArray(JSONArray users, String mobile) {
        JSONArray result = new JSONArray();
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            if (user != null && !user.optString("mobile").equals(mobile)) {
                result.put(user);
            }
        }
        return result;
    }
}
