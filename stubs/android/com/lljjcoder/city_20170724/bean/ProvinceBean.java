/*
 * Stand-in for the city picker library (com.lljjcoder.city_20170724), which no registry serves:
 * a province with its cities, as handed to OnCityItemClickListener.onSelected.
 */
package com.lljjcoder.city_20170724.bean;

import java.util.List;

public class ProvinceBean {

    private final String name;
    private final List<CityBean> cityList;

    public ProvinceBean(String name, List<CityBean> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
