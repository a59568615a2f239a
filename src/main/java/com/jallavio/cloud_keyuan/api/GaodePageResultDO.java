/*
 * One page of map places with total count, current page index and page count.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class GaodePageResultDO implements Serializable {
    public int totalSize;
    public int currentPageIndex;
    public int totalpage;


    public List<GaodeDO> list;
    @Override
    public String toString() {
        // Prints only list.size(), not the elements, so a page of 20 places shows list=20.
        return "GaodePageResultDO{" +
                "totalSize=" + totalSize +
                ", currentPageIndex=" + currentPageIndex +
                ", totalpage=" + totalpage +
                ", list=" + list.size() +
                '}';
    }
}
