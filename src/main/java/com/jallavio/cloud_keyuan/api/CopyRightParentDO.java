package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class CopyRightParentDO implements Serializable {
    public String name;
    public List<CopyRightDO> listHave;
}
