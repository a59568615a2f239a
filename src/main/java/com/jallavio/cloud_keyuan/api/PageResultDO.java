/*
 * Generic page of results holding a total count, current page index, page count and the element
 * list. It can be filled through the four-argument constructor or left empty by the no-arg one and
 * filled field by field. toString prints the whole list through the elements' own toString.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class PageResultDO<T> implements Serializable {
    public long totalSize;
    public int currentPageIndex;
    public int totalpage;

    /**
     * The parameter is a raw List, so its element type is not checked against T when it is stored.
     */
    public PageResultDO(long totalSize, int currentPageIndex, int totalpage, List list) {
        this.totalSize = totalSize;
        this.currentPageIndex = currentPageIndex;
        this.totalpage = totalpage;
        // Stores the caller's list reference as is. Later changes to that list show up in this
        // page.
        this.list = list;
    }



    public List<T> list;

    public PageResultDO() {

    }

    @Override
    public String toString() {
        return "PageResultDO{" +
                "totalSize=" + totalSize +
                ", currentPageIndex=" + currentPageIndex +
                ", totalpage=" + totalpage +
                ", list=" + list +
                '}';
    }
}
