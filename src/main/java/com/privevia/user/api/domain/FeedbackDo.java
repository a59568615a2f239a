package com.privevia.user.api.domain;

import java.io.Serializable;

/**
 * A feedback message of the user and the reply to it.
 */
public class FeedbackDo implements Serializable {
    public Integer id;
    public Integer user_id;
    public String content;
    public String reply;
    public String create_time;
}
