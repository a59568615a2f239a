/*
 * Serializable wrapper for a list of mobile middle-segment strings.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class MobileMidDO implements Serializable {
    public List<String> mobileMiddles;
}
