/*
 * One page of map places with page size, page number and count.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class MapInfoPageDO implements Serializable {

    public List<GaodeDO> list;
    public int pageSize;
    public int page;
    public int count;


}
