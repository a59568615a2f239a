/*
 * One page of OperatorsDO results with total, page size and page index.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class MobileSearchPageResult implements Serializable {
    public int total_size;
    public int page_size;
    public int page_index;

    public List<OperatorsDO> list;
}
