/*
 * Selectable opening-status option with id, status text, creation time and flag.
 */
package com.jallavio.cloud_keyuan.api;

public class OpenStatusDO {
    public int id;//ID
    public String open_status;//开业状态
    public String create_time;
    public boolean isSelect;
}
