/*
 * Builds the whole popup once in the constructor from the current activity and the parsed province
 * list, so getPopwindow returns it straight away and show only displays it. The wheels cascade: a
 * province change refills the city wheel from its first city, and that refills the district wheel
 * from its first district. Each selected bean is read back by using the wheel indexes in the
 * province list. Cancel and confirm each notify the listener, if one is set, and then dismiss.
 */
package com.zenvevio.chat.apad.widgets.citypicker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityParseHelper;
import com.zenvevio.chat.apad.utils.TextColorUtil;
import com.zenvevio.chat.apad.utils.ZMActivityManager;
import com.zenvevio.chat.apad.widgets.NumberPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Region picker in a popup at the bottom of the current screen: a title bar (cancel, title,
 * confirm) over wheels for the province, its cities and the city's districts, as the config says.
 * The wheels start on the config's province and city when they exist.
 */
public class CityPickerView {

    private final CityConfig config;
    private final Activity activity;
    private final List<ProvinceBean> provinces;
    private PopupWindow popupWindow;
    private NumberPickerView provinceWheel;
    private NumberPickerView cityWheel;
    private NumberPickerView districtWheel;
    private OnCityItemClickListener listener;

    public CityPickerView(CityConfig config) {
        this.config = config;
        // The popup is built from this activity and shown over its window, so the picker must be
        // created while the intended screen is current.
        this.activity = ZMActivityManager.getInstance().getCurrentActivity();
        this.provinces = CityParseHelper.getProvinceList();
        initPopup();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public PopupWindow getPopwindow() {
        return popupWindow;
    }

    public void show() {
        // Skipped when there is no current activity or it is finishing, so no popup is attached to
        // a screen that is going away.
        if (activity != null && !activity.isFinishing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void hide() {
        // Dismisses only while showing, so a second hide does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initPopup() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(activity);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        // The title bar colour is applied only when the config gives one; textView follows the
        // same rule for text colours.
        if (config.getTitleBackgroundColor() != null) {
            titleBar.setBackgroundColor(TextColorUtil.parseColor(config.getTitleBackgroundColor()));
        }
        TextView cancel = textView("取消", config.getCancelTextColor());
        TextView title = textView(config.getTitle(), config.getTitleTextColor());
        title.setGravity(Gravity.CENTER);
        TextView confirm = textView("确定", config.getConfirmTextColor());
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the title fill the space between the two buttons, and its
        // centred gravity centres the text there.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(activity);
        // Three 40dp rows, with the density product truncated before multiplying: at density
        // 2.625, 40dp is 105px, times 3 gives 315px.
        int wheelHeight = (int) (40 * activity.getResources().getDisplayMetrics().density) * 3;
        provinceWheel = addWheel(wheels, wheelHeight);
        // PRO shows only provinces, any other type adds cities, and only PRO_CITY_DIS adds
        // districts. Missing wheels stay null, and the refresh and selection methods check for
        // that.
        if (config.getWheelType() != CityConfig.WheelType.PRO) {
            cityWheel = addWheel(wheels, wheelHeight);
        }
        if (config.getWheelType() == CityConfig.WheelType.PRO_CITY_DIS) {
            districtWheel = addWheel(wheels, wheelHeight);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wheelHeight));

        List<String> names = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < provinces.size(); i++) {
            names.add(provinces.get(i).getName());
            // The last province whose name matches the default wins; with no match the wheel
            // starts on the first province.
            if (provinces.get(i).getName().equals(config.getDefaultProvinceName())) {
                start = i;
            }
        }
        provinceWheel.refreshByNewDisplayedValues(names.toArray(new String[0]));
        provinceWheel.setValue(start);
        // A province change passes no default city, so the city wheel restarts at index 0.
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> refreshCities(null));
        if (cityWheel != null) {
            cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> refreshDistricts());
        }
        // Only this first fill applies the configured default city, and it fills the district
        // wheel too through refreshDistricts.
        refreshCities(config.getDefaultCityName());

        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            hide();
        });
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                // City and district may be null when their wheels do not exist or an index falls
                // outside the current lists; the province is null only if its index is out of
                // range.
                listener.onSelected(selectedProvince(), selectedCity(), selectedDistrict());
            }
            hide();
        });

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable and outside-touchable with a background drawable let a tap outside or the back
        // key dismiss the popup; that path does not call onCancel.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    private NumberPickerView addWheel(LinearLayout parent, int height) {
        NumberPickerView wheel = new NumberPickerView(activity);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, height, 1));
        return wheel;
    }

    private TextView textView(String text, String color) {
        TextView view = new TextView(activity);
        view.setText(text);
        // A configured padding above zero replaces the 12dp default, which is 36px at density 3.
        int padding = config.getItemPadding() > 0 ? config.getItemPadding() : (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        if (config.getTextSize() > 0) {
            // The configured size is applied in raw pixels, not sp.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getTextSize());
        }
        if (color != null) {
            view.setTextColor(TextColorUtil.parseColor(color));
        }
        return view;
    }

    /**
     * Rebuilds the city list for the selected province and preselects defaultCity by name, where
     * the last match wins and no match gives index 0. A null province leaves the wheel empty. The
     * method always ends by refreshing districts, so the third wheel follows the new city.
     */
    private void refreshCities(String defaultCity) {
        if (cityWheel == null) {
            return;
        }
        ProvinceBean province = selectedProvince();
        List<String> names = new ArrayList<>();
        int start = 0;
        if (province != null) {
            for (int i = 0; i < province.getCityList().size(); i++) {
                names.add(province.getCityList().get(i).getName());
                if (province.getCityList().get(i).getName().equals(defaultCity)) {
                    start = i;
                }
            }
        }
        cityWheel.refreshByNewDisplayedValues(names.toArray(new String[0]));
        cityWheel.setValue(start);
        refreshDistricts();
    }

    private void refreshDistricts() {
        if (districtWheel == null) {
            return;
        }
        CityBean city = selectedCity();
        List<String> names = new ArrayList<>();
        if (city != null) {
            for (DistrictBean district : city.getDistrictList()) {
                names.add(district.getName());
            }
        }
        districtWheel.refreshByNewDisplayedValues(names.toArray(new String[0]));
        // The district wheel always restarts at the first district; no default district is
        // applied.
        districtWheel.setValue(0);
    }

    private ProvinceBean selectedProvince() {
        int index = provinceWheel.getValue();
        // The bounds check turns an index outside the list into null instead of an exception.
        return index >= 0 && index < provinces.size() ? provinces.get(index) : null;
    }

    private CityBean selectedCity() {
        ProvinceBean province = selectedProvince();
        if (cityWheel == null || province == null) {
            return null;
        }
        int index = cityWheel.getValue();
        return index >= 0 && index < province.getCityList().size() ? province.getCityList().get(index) : null;
    }

    private DistrictBean selectedDistrict() {
        CityBean city = selectedCity();
        if (districtWheel == null || city == null) {
            return null;
        }
        int index = districtWheel.getValue();
        return index >= 0 && index < city.getDistrictList().size() ? city.getDistrictList().get(index) : null;
    }
}
