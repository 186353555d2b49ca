package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the CityPicker library (com.lljjcoder), not served by the registry:
 * reads the provinces, their cities and the cities' districts from the data file
 * china_city_data.json beside this class on the class path (a JSON array of
 * {"id","name","cityList":[{"id","name","districtList":[{"id","name"}]}]}).
 */
public final class CityParseHelper {

    private static final String DATA_FILE = "china_city_data.json";

    private static List<ProvinceBean> sProvinces;

    private CityParseHelper() {
    }

    /** All provinces in file order; an empty list when the file cannot be read. */
    public static synchronized List<ProvinceBean> getProvinceList() {
        if (sProvinces == null) {
            sProvinces = new ArrayList<>();
            try (InputStream in = CityParseHelper.class.getResourceAsStream(DATA_FILE)) {
                if (in != null) {
                    parse(readAll(in), sProvinces);
                }
            } catch (IOException | JSONException e) {
                sProvinces.clear();
            }
        }
        return sProvinces;
    }

    private static void parse(String json, List<ProvinceBean> out) throws JSONException {
        JSONArray provinces = new JSONArray(json);
        for (int i = 0; i < provinces.length(); i++) {
            JSONObject p = provinces.getJSONObject(i);
            ProvinceBean province = new ProvinceBean(p.getString("id"), p.getString("name"));
            JSONArray cities = p.getJSONArray("cityList");
            for (int j = 0; j < cities.length(); j++) {
                JSONObject c = cities.getJSONObject(j);
                CityBean city = new CityBean(c.getString("id"), c.getString("name"));
                JSONArray districts = c.getJSONArray("districtList");
                for (int k = 0; k < districts.length(); k++) {
                    JSONObject d = districts.getJSONObject(k);
                    city.getDistrictList().add(new DistrictBean(d.getString("id"), d.getString("name")));
                }
                province.getCityList().add(city);
            }
            out.add(province);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
