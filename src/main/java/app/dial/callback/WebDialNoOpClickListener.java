/*
 * Its constructor accepts the web-dial activity but keeps no reference to it.
 */
package app.dial.callback;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.WebDialTaskActivity;

/**
 * 空实现的点击监听器，点击时不做任何操作。
 */
public class WebDialNoOpClickListener implements View.OnClickListener {

    public WebDialNoOpClickListener(WebDialTaskActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
