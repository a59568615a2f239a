package com.privevia.user.feedback;

import android.app.Activity;

/**
 * The "意见反馈" screen that the settings row opens for a logged-in user. No file holds its
 * content (no feedback request is written anywhere), so it opens as a plain screen.
 */
public class FeedbackActivity extends Activity {
}
