/*
 * One page of BusinessDO results with page index, total page count and long total item count.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class BusinessPageResultDO implements Serializable {
    public List<BusinessDO> list;
    public int currentPageIndex;
    public int totalpage;
    public long totalSize;

}
