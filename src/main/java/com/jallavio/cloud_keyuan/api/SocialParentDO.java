package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

/**
 * One "has it / has it not" filter group of a web presence (app, web site, Weibo, WeChat account).
 */
public class SocialParentDO implements Serializable {
    public String name;
    public List<CopyRightDO> listHave;
}
