/*
 * Serializable province entry with a name, an int code and a nested list of cities, each city
 * having its own name and int code. Both levels use private fields behind bean getters and
 * setters.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class CityAndMobileDO implements Serializable {

    private String province;
    private int province_code;
    /**
     * Cities of this province; null until setListCity is called, and getListCity returns that same
     * list reference.
     */
    private List<ListCityDTO> listCity;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvince_code() {
        return province_code;
    }

    public void setProvince_code(int province_code) {
        this.province_code = province_code;
    }

    public List<ListCityDTO> getListCity() {
        return listCity;
    }

    public void setListCity(List<ListCityDTO> listCity) {
        this.listCity = listCity;
    }

    /**
     * City entry nested under a province; city_code is an int, so a city whose code was never set
     * reads as 0.
     */
    public static class ListCityDTO {

        private String city;
        private int city_code;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getCity_code() {
            return city_code;
        }

        public void setCity_code(int city_code) {
            this.city_code = city_code;
        }
    }
}
