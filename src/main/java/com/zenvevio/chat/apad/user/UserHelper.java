/*
 * Keeps the signed-in user's profile as one serialized record under "user_info" in SPUtils
 * storage. It also keeps the network header, the tracker and the crash reporter keyed to the same
 * user id. login builds the record from a LoginBean and pushes the session id and user id outward,
 * while logout deletes the stored keys and blanks those same values. The readers and updaters
 * shown go through getUserInfo, which returns a fresh empty UserInfoSp when nothing is stored.
 * Partial updates such as refresh and payment status follow a read-modify-setUserInfo pattern to
 * persist.
 */
package com.zenvevio.chat.apad.user;

import com.tencent.bugly.crashreport.CrashReport;
import com.cyvozo.tracker2.am.base.ZMTrackerAPI;
import com.zenvevio.chat.apad.main.model.bean.LoginBean;
import com.zenvevio.chat.apad.usercenter.personmessage.model.bean.UserInfo;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.encrypt.AES;
import com.zenvevio.chat.library.utils.encrypt.RSA;

public class UserHelper {

    /**
     * 是否已登录
     */
    public static boolean isLogin() {
        // Both a stored profile and a non-empty token are required; login here sets only the
        // session id, so the token is supplied elsewhere, and logout blanks it.
        return getUserInfo() != null && !StringUtils.isEmpty(HeaderHelper.getToken());
    }

    /**
     * 登录
     */
    public static void login(LoginBean loginBean, String loginType, String lenovoToken, String lenovoLoginStatus) {
        if (loginBean != null) {
            UserInfoSp userInfo = new UserInfoSp();
            userInfo.setHeadImage(loginBean.getHeadImage());
            // When the bean flags it, the mobile number arrives RSA-encoded and is decoded with
            // the public key before being stored; otherwise it is kept as given.
            if (loginBean.isNeedRSAMobile()) {
                userInfo.setMobile(RSA.decodeByPublicKey(loginBean.getMobile()));
            } else {
                userInfo.setMobile(loginBean.getMobile());
            }
            userInfo.setRealName(loginBean.getRealName());
            userInfo.setUserId(loginBean.getUserid());
            userInfo.setSessionId(loginBean.getSessionid());
            userInfo.setGrade(loginBean.getGrade());
            userInfo.setLogintime(loginBean.getLoginTime());
            userInfo.setStuId(loginBean.getStuId());
            // The password is not stored as received: it is AES-encrypted before going into the
            // saved record.
            userInfo.setPassword(AES.getEncryptStr(loginBean.getPassword()));
            userInfo.setAppointId(loginBean.getAppointId());
            userInfo.setLoginType(loginType);
            userInfo.setLenovoToken(lenovoToken);
            userInfo.setLenovoLoginStatus(lenovoLoginStatus);
            SPUtils.getSpUtils().put("user_info", userInfo);
            // The user id is also written under its own "user_id" key, which getUserId falls back
            // to when the profile record has no id.
            SPUtils.getSpUtils().put("user_id", loginBean.getUserid());
            HeaderHelper.setSessonId(loginBean.getSessionid());
            ZMTrackerAPI.userId(loginBean.getUserid());
            CrashReport.setUserId(loginBean.getUserid());
        }
    }

    /**
     * 注销
     */
    public static void logout() {
        UserInfoSp userInfo = getUserInfo();
        userInfo.getMobile();
        SPUtils.getSpUtils().remove("user_info");
        SPUtils.getSpUtils().remove("user_id");
        SPUtils.getSpUtils().remove("user_message");
        HeaderHelper.setSessonId("");
        HeaderHelper.setToken("");
        ZMTrackerAPI.userId("");
        CrashReport.setUserId("");
    }

    /**
     * 用获取到的个人信息刷新本地保存的用户信息
     */
    public static UserInfoSp userInfoRefresh(UserInfo userInfoManager) {
        UserInfoSp userInfo = getUserInfo();
        // Only the server-provided profile fields are overwritten; mobile, ids, session, password
        // and login type from login stay as they were, and the merged record is then saved back.
        if (userInfoManager != null && userInfo != null) {
            userInfo.setHeadImage(userInfoManager.getAvatar());
            userInfo.setRealName(userInfoManager.getFirstName());
            userInfo.setGrade(userInfoManager.getStuGrade());
            userInfo.setEmail(userInfoManager.getEmail());
            userInfo.setGender(userInfoManager.getStuGender());
            userInfo.setProvince(userInfoManager.getStuProv());
            userInfo.setCity(userInfoManager.getStuCity());
            userInfo.setArea(userInfoManager.getStuArea());
            setUserInfo(userInfo);
        }
        return userInfo;
    }

    /**
     * 获取用户信息
     */
    public static UserInfoSp getUserInfo() {
        // With no stored record, a new empty UserInfoSp is returned, so callers reading fields see
        // its defaults rather than a missing object.
        if (SPUtils.getSpUtils().contains("user_info")) {
            return (UserInfoSp) SPUtils.getSpUtils().get("user_info", UserInfoSp.class);
        }
        return new UserInfoSp();
    }

    /**
     * 保存用户信息到本地
     */
    public static void setUserInfo(UserInfoSp userInfo) {
        if (userInfo != null) {
            SPUtils.getSpUtils().put("user_info", userInfo);
        }
    }

    /**
     * 获取用户手机号码
     */
    public static String getUserMobile() {
        UserInfoSp userInfo = getUserInfo();
        return userInfo == null || userInfo.getMobile() == null ? "" : userInfo.getMobile();
    }

    /**
     * 获取用户年级
     */
    public static String getUserGrade() {
        UserInfoSp userInfo = getUserInfo();
        return userInfo == null || userInfo.getGrade() == null ? "" : userInfo.getGrade();
    }

    /**
     * 获取当前登录用户的userId
     */
    public static String getUserId() {
        UserInfoSp userInfo = getUserInfo();
        // Prefers the id inside the stored profile; if that is null it falls back to the separate
        // "user_id" key, and to "" when that key is absent too.
        return userInfo == null || userInfo.getUserId() == null ?
                SPUtils.getSpUtils().getString("user_id", "") : userInfo.getUserId();
    }

    /**
     * 获取当前登录用户是否已付费
     */
    public static boolean getUserHasPaid() {
        UserInfoSp userInfo = getUserInfo();
        return userInfo == null ? false : userInfo.getHasPaidRecord();
    }

    /**
     * 获取当前登录用户是否已付费的文字描述
     */
    public static String getUserHasPaidByAgent() {
        UserInfoSp userInfo = getUserInfo();
        // Maps the stored flag to the Chinese labels for paid and unpaid; a missing profile also
        // reads as unpaid.
        return userInfo != null ? userInfo.getHasPaidRecord() ? "已付费" : "未付费" : "未付费";
    }

    /**
     * 存储当前用户是否已付费
     */
    public static void savePaidStatus(Boolean hasPaid) {
        UserInfoSp userInfo = getUserInfo();
        if (userInfo != null) {
            // A null Boolean counts as false, and the flag is written both into the profile and
            // under its own "hasPaidRecord" key.
            userInfo.setHasPaidRecord(hasPaid == null ? false : hasPaid.booleanValue());
            SPUtils.getSpUtils().put("hasPaidRecord", hasPaid == null ? false : hasPaid.booleanValue());
            setUserInfo(userInfo);
        }
    }
}
