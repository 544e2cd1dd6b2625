/*
 * Stand-in for the city picker library (com.lljjcoder.city_20170724), which no registry serves:
 * a district as handed to OnCityItemClickListener.onSelected.
 */
package com.lljjcoder.city_20170724.bean;

public class DistrictBean {

    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
