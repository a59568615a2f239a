package com.jallavio.cloud_keyuan.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.MessageTemplateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 42, SMS templates: created through the template dialog, one default at a time, deleted by a
 * long press.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageTemplateActivityTest extends TaskTestSupport {

    private void addTemplate(MessageTemplateActivity activity, String name, String content) {
        activity.findViewById(R.id.iv_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_template_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_template_content)).setText(content);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    private List<MessageTemplateEntity> stored() {
        return manager.daoSession.messageTemplateDao.loadAll();
    }

    @Test
    public void createDefaultAndDelete() {
        MessageTemplateActivity activity = Robolectric.buildActivity(MessageTemplateActivity.class).setup().get();
        addTemplate(activity, "问候", "您好");
        waitFor(() -> activity.adapter.getItemCount() == 1);
        addTemplate(activity, "", "没有名称");
        addTemplate(activity, "促销", "本周优惠");
        waitFor(() -> activity.adapter.getItemCount() == 2);

        // newest first: row 0 is 促销, row 1 is 问候
        activity.adapter.d.get(1).setIs_default(false);
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 800);
        ((android.widget.RadioButton) activity.recyclerView.getChildAt(1).findViewById(R.id.radioButton)).setChecked(true);
        ((android.widget.RadioButton) activity.recyclerView.getChildAt(0).findViewById(R.id.radioButton)).setChecked(true);
        int defaults = 0;
        for (MessageTemplateEntity template : stored()) {
            defaults += template.getIs_default() ? 1 : 0;
            if (template.getIs_default()) {
                assertEquals("促销", template.getTemplate_name());
            }
        }
        assertEquals(1, defaults);

        activity.recyclerView.getChildAt(1).findViewById(R.id.itemView).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, stored().size());
        assertEquals("促销", stored().get(0).getTemplate_name());
        assertTrue(activity.adapter.getItemCount() == 1);
    }
}
