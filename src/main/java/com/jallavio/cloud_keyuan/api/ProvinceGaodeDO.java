package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the map's region tree, with its cities and their counties (names and codes as
 * the map search takes them); isSelect marks the picker's choice.
 */
public class ProvinceGaodeDO implements Serializable {

    public String name;
    public String cityCode;
    public String adcode;
    public List<City> list;
    public boolean isSelect;

    /** A city with its counties. */
    public static class City implements Serializable {
        public String name;
        public String cityCode;
        public String adcode;
        public List<County> list;
        public boolean isSelect;
    }

    /** A county. */
    public static class County implements Serializable {
        public String name;
        public String cityCode;
        public String adcode;
        public boolean isSelect;
    }
}
