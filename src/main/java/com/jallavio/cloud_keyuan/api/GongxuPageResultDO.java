/*
 * One page of GongxuDO entries with total, page index and page count.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class GongxuPageResultDO implements Serializable {
    public long totalSize;
    public int currentPageIndex;
    public int totalpage;


    public List<GongxuDO> list;
}
