/*
 * Fills the message-send screen with the default template: on success it scans the returned
 * template list and copies the first default template's name and content into the activity's
 * views.
 */
package app.dial.callback;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.MessageTemplateEntity;
import com.jallavio.cloud_keyuan.ui.task.MessageSendTaskActivity;

import java.util.List;

public class MessageTemplateCallback implements DialDataManager.ResultCallback {
    private final MessageSendTaskActivity activity;

    public MessageTemplateCallback(MessageSendTaskActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // If no template is marked default, the views stay unchanged; errors are ignored.
        for (MessageTemplateEntity et : (List<MessageTemplateEntity>) obj) {
            if (et.getIs_default()) {
                activity.templateNameView.setText(et.getTemplate_name());
                activity.templateContentView.setText(et.getTemplate_content());
                break;
            }
        }
    }

    @Override
    public void onError(String e) {
    }
}
