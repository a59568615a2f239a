package com.jallavio.cloud_keyuan.api;

/**
 * Paid-in capital option of the company search: its label and the value sent in the filter (万),
 * the same fields as a registered capital option.
 */
public class RealMoneyDO extends RegMoneyDO {
}
