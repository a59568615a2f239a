/*
 * One page of follow records with total count, current page index and page count.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class FollowRecordPageResultDO implements Serializable {

    public long totalSize;
    public int currentPageIndex;
    public int totalpage;

    public List<FollowRecordDO> list;
}
