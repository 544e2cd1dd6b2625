/*
 * Stand-in for the city picker library (com.lljjcoder.city_20170724), which no registry serves:
 * a city with its districts, as handed to OnCityItemClickListener.onSelected.
 */
package com.lljjcoder.city_20170724.bean;

import java.util.List;

public class CityBean {

    private final String name;
    private final List<DistrictBean> districtList;

    public CityBean(String name, List<DistrictBean> districtList) {
        this.name = name;
        this.districtList = districtList;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    @Override
    public String toString() {
        return name;
    }
}
