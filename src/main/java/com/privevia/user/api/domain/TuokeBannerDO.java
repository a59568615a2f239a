package com.privevia.user.api.domain;

import java.io.Serializable;

/**
 * A support-services banner of the home page: its image, title, detail image and contact phone.
 */
public class TuokeBannerDO implements Serializable {
    public Integer id;
    public String title;
    /** Image shown in the banner. */
    public String img;
    /** Image of the detail page. */
    public String img_detail;
    public String contact_phone;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getImg_detail() {
        return img_detail;
    }

    public String getContact_phone() {
        return contact_phone;
    }
}
