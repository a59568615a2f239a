/*
 * Exercises the SMS template screen through its views: templates are added through the add dialog,
 * the default is picked with each row's radio button, and a row is deleted by a long press plus
 * confirmation. State is checked both in the adapter's item count and in the template table read
 * straight from the DAO. The second test sets the static selection listener before building the
 * screen and recreates the screen, so the new instance must still reach that listener.
 */
package com.jallavio.cloud_keyuan.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.MessageTemplateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 42, SMS templates: created through the template dialog, one default at a time, deleted by a
 * long press.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageTemplateActivityTest extends TaskTestSupport {

    /**
     * Opens the add dialog, fills in name and content and confirms; it does not wait, so callers
     * wait on the adapter count afterwards.
     */
    private void addTemplate(MessageTemplateActivity activity, String name, String content) {
        activity.findViewById(R.id.iv_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_template_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_template_content)).setText(content);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** The laid-out row showing the template of this name. */
    private View row(MessageTemplateActivity activity, String name) {
        // A measure and a layout pass make the RecyclerView create its child rows, which
        // getChildCount counts; a row is matched by its name text, and the itemView inside it is
        // returned.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 1600);
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            View row = activity.recyclerView.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_template_name)).getText().toString())) {
                return row.findViewById(R.id.itemView);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private List<MessageTemplateEntity> stored() {
        return manager.daoSession.messageTemplateDao.loadAll();
    }

    @Test
    public void createDefaultAndDelete() {
        MessageTemplateActivity activity = Robolectric.buildActivity(MessageTemplateActivity.class).setup().get();
        addTemplate(activity, "问候", "您好");
        waitFor(() -> activity.adapter.getItemCount() == 1);
        // A template with an empty name is not stored, so after it and the next valid one the list
        // holds two rows, not three.
        addTemplate(activity, "", "没有名称");
        addTemplate(activity, "促销", "本周优惠");
        waitFor(() -> activity.adapter.getItemCount() == 2);

        ((RadioButton) row(activity, "问候").findViewById(R.id.radioButton)).setChecked(true);
        ((RadioButton) row(activity, "促销").findViewById(R.id.radioButton)).setChecked(true);
        // Checking the second radio after the first must clear the first: the table must hold
        // exactly one default, the template checked last.
        int defaults = 0;
        for (MessageTemplateEntity template : stored()) {
            defaults += template.getIs_default() ? 1 : 0;
            if (template.getIs_default()) {
                assertEquals("促销", template.getTemplate_name());
            }
        }
        assertEquals(1, defaults);

        // Long-pressing a row opens a confirm dialog, and its positive button removes the template
        // from both the table and the list.
        row(activity, "问候").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> stored().size() == 1);
        assertEquals("促销", stored().get(0).getTemplate_name());
        assertTrue(activity.adapter.getItemCount() == 1);
    }

    /** After a recreation (e.g. rotation) the select button still hands the picked template back. */
    @Test
    public void selectReachesListenerAfterRecreation() {
        // One non-default template is stored before the screen opens, so the list loads a single
        // row.
        manager.daoSession.messageTemplateDao.insert(new MessageTemplateEntity(null, "问候", "您好", false, "2024-01-01 10:00:00"));
        List<MessageTemplateEntity> picked = new ArrayList<>();
        // The listener lives in a static field set before creation, so it outlives the recreate
        // below; picked collects each template handed back.
        MessageTemplateActivity.selectListener = picked::add;
        ActivityController<MessageTemplateActivity> controller = Robolectric.buildActivity(MessageTemplateActivity.class).setup();
        controller.recreate();
        MessageTemplateActivity activity = controller.get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        ((RadioButton) row(activity, "问候").findViewById(R.id.radioButton)).setChecked(true);
        // The select button must hand the checked template to the listener exactly once.
        activity.findViewById(R.id.btn_select).performClick();
        assertEquals(1, picked.size());
        assertEquals("问候", picked.get(0).getTemplate_name());
    }
}
