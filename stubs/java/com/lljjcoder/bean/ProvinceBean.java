package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the CityPicker library (com.lljjcoder), not served by the registry:
 * a province and its cities.
 */
public class ProvinceBean {

    private final String id;
    private final String name;
    private final List<CityBean> cityList = new ArrayList<>();

    /** The cities of this province. */
    public List<CityBean> getCityList() {
        return cityList;
    }

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
