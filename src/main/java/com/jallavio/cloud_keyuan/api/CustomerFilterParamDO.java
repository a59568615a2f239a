/*
 * Serializable bundle of customer label, target product and source option lists.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class CustomerFilterParamDO implements Serializable {
    public List<CustomerLabelDO> listLabel;
    public List<CustomerTargetProductDO> listTargetProduct;
    public List<CustomerFromDO> listFrom;

}
