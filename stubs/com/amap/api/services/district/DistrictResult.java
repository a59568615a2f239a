/*
 * Stand-in: the result type of AMap's district search (search SDK, not served here). Only the
 * type is named (by app.district.DistrictCallback); no member of it is called.
 */
package com.amap.api.services.district;

/**
 * Result of a district search, as handed to a district search listener.
 */
public class DistrictResult {
}
