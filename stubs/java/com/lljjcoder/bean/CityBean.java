package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the CityPicker library (com.lljjcoder), not served by the registry:
 * a city and its districts.
 */
public class CityBean {

    private final String id;
    private final String name;
    private final List<DistrictBean> districtList = new ArrayList<>();

    /** The districts of this city. */
    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    public CityBean(String id, String name) {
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
