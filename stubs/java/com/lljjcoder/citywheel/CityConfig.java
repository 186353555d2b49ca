package com.lljjcoder.citywheel;

import android.content.Context;

/**
 * Stand-in for the CityPicker library (com.lljjcoder), not served by the registry:
 * what the city picker shows: title, colours, sizes, the wheels and the place selected first.
 */
public class CityConfig {

    /** BASE: names only; DETAIL: names with codes. */
    public enum CityInfoType {
        BASE, DETAIL
    }

    /** Which wheels are shown: province, province and city, or all three. */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private String title;
    private String titleBackgroundColor;
    private int textSize = 18;
    private String titleTextColor;
    private String textColor;
    private String confirmTextColor;
    private String cancelTextColor;
    private int visibleItems = 5;
    private boolean provinceCyclic;
    private boolean cityCyclic;
    private boolean districtCyclic;
    private boolean showBackground = true;
    private int itemPadding;
    private String defaultProvinceName;
    private String defaultCityName;
    private String defaultDistrictName;
    private CityInfoType cityInfoType = CityInfoType.BASE;
    private WheelType wheelType = WheelType.PRO_CITY_DIS;

    private CityConfig() {
    }

    public String getTitle() {
        return title;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public int getItemPadding() {
        return itemPadding;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public static class Builder {

        private final CityConfig config = new CityConfig();

        public Builder(Context context) {
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String titleBackgroundColor) {
            config.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        public Builder textSize(int textSize) {
            config.textSize = textSize;
            return this;
        }

        public Builder titleTextColor(String titleTextColor) {
            config.titleTextColor = titleTextColor;
            return this;
        }

        public Builder textColor(String textColor) {
            config.textColor = textColor;
            return this;
        }

        public Builder confirTextColor(String confirmTextColor) {
            config.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder cancelTextColor(String cancelTextColor) {
            config.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            config.visibleItems = visibleItems;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            config.provinceCyclic = provinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            config.cityCyclic = cityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            config.districtCyclic = districtCyclic;
            return this;
        }

        public Builder showBackground(boolean showBackground) {
            config.showBackground = showBackground;
            return this;
        }

        public Builder itemPadding(int itemPadding) {
            config.itemPadding = itemPadding;
            return this;
        }

        public Builder province(String defaultProvinceName) {
            config.defaultProvinceName = defaultProvinceName;
            return this;
        }

        public Builder city(String defaultCityName) {
            config.defaultCityName = defaultCityName;
            return this;
        }

        public Builder district(String defaultDistrictName) {
            config.defaultDistrictName = defaultDistrictName;
            return this;
        }

        public Builder setCityInfoType(CityInfoType cityInfoType) {
            config.cityInfoType = cityInfoType;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            config.wheelType = wheelType;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
