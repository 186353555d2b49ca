/*
 * Holds a skin configuration that Gson fills from JSON. Each field is bound to a JSON key through
 * @SerializedName, and the nested static classes mirror the nested JSON objects for the fixed nav
 * icons, the navigation background, the personal-info panel and the sidebar. Every value is kept
 * exactly as it appears in the JSON, colors and images included, with no parsing or checking in
 * this class.
 */
package com.zenvevio.chat.apad.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述：皮肤更换实体类
 */

public class SkinDataBean {

    /**
     * Gson leaves a nested object null when its key is missing from the JSON, so check each one
     * before reading its fields.
     */
    @SerializedName("navFixIcon")
    public NavFixIconBean navFixIcon;
    @SerializedName("navigationBackground")
    public NavigationBackgroundBean navigationBackground;
    @SerializedName("personInfoSkin")
    public PersonInfoSkinBean personInfoSkin;
    /**
     * Gson leaves this false when the "showSkin" key is absent.
     */
    @SerializedName("showSkin")
    public boolean showSkin;
    @SerializedName("sidebar")
    public SidebarBean sidebar;

    public static class NavFixIconBean {

        @SerializedName("bell")
        public String bell;
        @SerializedName("villain")
        public String villain;
    }

    public static class NavigationBackgroundBean {

        @SerializedName("bgMid")
        public String bgMid;
        @SerializedName("bgTop")
        public String bgTop;
        @SerializedName("statusColor")
        public String statusColor;
        @SerializedName("bgUnder")
        public String bgUnder;
    }

    /**
     * Every color and background value here is a plain string taken from the JSON; nothing in this
     * class parses or validates it.
     */
    public static class PersonInfoSkinBean {

        @SerializedName("welcomeTextColor")
        public String welcomeTextColor;
        @SerializedName("signInBtnColor")
        public String signInBtnColor;
        @SerializedName("levelTextColor")
        public String levelTextColor;
        @SerializedName("growthValueBgColor")
        public String growthValueBgColor;
        @SerializedName("signInTextColor")
        public String signInTextColor;
        @SerializedName("levelBgColor")
        public String levelBgColor;
        @SerializedName("avatarBorder")
        public String avatarBorder;
        @SerializedName("signInBtnCheckedInColor")
        public String signInBtnCheckedInColor;
        @SerializedName("growthValueTextColor")
        public String growthValueTextColor;
        @SerializedName("signInTextCheckedInColor")
        public String signInTextCheckedInColor;
        @SerializedName("background")
        public String background;
    }

    public static class SidebarBean {

        @SerializedName("color")
        public String color;
        @SerializedName("selectedColor")
        public String selectedColor;
        /**
         * Gson leaves this null when "barList" is absent, so check it before iterating.
         */
        @SerializedName("barList")
        public List<BarListBean> barList;

        public static class BarListBean {
            public int localSelectedIcons;
            public int localNormalIcons;

            @SerializedName("code")
            public String code;
            @SerializedName("selected")
            public String selected;
            @SerializedName("name")
            public String name;
            @SerializedName("normal")
            public String normal;
        }
    }
}
