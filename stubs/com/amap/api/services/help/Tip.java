/*
 * Stand-in: one input tip of AMap's Inputtips (search SDK, not served here). Only the type is
 * named (by callback.TipsCallback); no member of it is called.
 */
package com.amap.api.services.help;

/**
 * One keyword suggestion, as handed to an input tips listener.
 */
public class Tip {
}
