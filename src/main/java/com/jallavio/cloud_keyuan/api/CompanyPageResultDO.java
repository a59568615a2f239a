/*
 * One page of CompanyGongshangDO results with page index, total page count and long total item
 * count.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class CompanyPageResultDO implements Serializable {
    public int currentPageIndex;
    public List<CompanyGongshangDO> list;
    public long totalSize;
    public int totalpage;
}
