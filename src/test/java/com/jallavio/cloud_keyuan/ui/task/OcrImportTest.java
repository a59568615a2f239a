/*
 * Checks OCR import of phone numbers: a card image holding a mobile and a fixed-line number is
 * drawn with AWT and saved to a temp file, then fed both to Api's OCR call directly and to the
 * dial screen's photo-pick result. Both tests expect only the mobile number back, with the
 * fixed-line number dropped.
 */
package com.jallavio.cloud_keyuan.ui.task;

import static org.junit.Assert.assertEquals;


import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.AliOcrPhoneDO;
import com.jallavio.cloud_keyuan.api.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Job 36, numbers imported from a photo: the image goes up as the import sends it and the server
 * stand-in reads the mobile numbers in it with tesseract.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrImportTest extends TaskTestSupport {

    /** A photo of a card holding one mobile number and one fixed-line number. */
    private static File photo() throws Exception {
        // Draws black 48-point sans-serif text on a white 900 by 240 canvas, the mobile number on
        // the first line and the fixed-line number on the second; each call writes a new temp
        // file.
        BufferedImage image = new BufferedImage(900, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 900, 240);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
        g.drawString("Tel 13812345678", 40, 90);
        g.drawString("Fax 010-1234", 40, 180);
        g.dispose();
        File file = File.createTempFile("photo", ".jpg");
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void numbersInThePhotoComeBack() throws Exception {
        File file = photo();

        // onSuccess adds every returned number and then done, so an empty result still ends the
        // wait and shows as only done; a failure adds its message instead, which the assertion
        // then prints.
        List<String> phones = new ArrayList<>();
        new Api().iflytekOcrCharacterPhone(file, "照片", new Api.Callback() {
            @Override
            public void onSuccess(Object o) {
                for (AliOcrPhoneDO phone : (List<AliOcrPhoneDO>) o) {
                    phones.add(phone.phone);
                }
                phones.add("done");
            }

            @Override
            public void onFial(int code, String msg) {
                phones.add("fail " + msg);
            }
        });
        waitFor(() -> !phones.isEmpty());
        assertEquals("[13812345678, done]", phones.toString());
    }

    /** The dial screen takes a picked photo's numbers into its task on a phone set to French. */
    @Test
    public void photoPickedOnTheDialScreenAddsItsNumbersInAFrenchLocale() throws Exception {
        // The intent from tool carries the task id that the picked photo's numbers must land in.
        Intent intent = tool(R.id.rl_auto_dial);
        long taskId = intent.getLongExtra("extra_task_id", -1);
        AutoDialTaskActivity activity = Robolectric.buildActivity(AutoDialTaskActivity.class, intent).setup().get();
        // The default locale is French only while the result is delivered, and the finally block
        // restores it so later tests keep their own locale even if the call throws.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            ArrayList<Uri> picked = new ArrayList<>();
            picked.add(Uri.fromFile(photo()));
            // The picked photo arrives as a one-element URI list under extra_result_selection; the
            // task must then hold exactly one dial record, the mobile number.
            activity.onActivityResult(33, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        } finally {
            Locale.setDefault(locale);
        }
        waitFor(() -> manager.getDialRecordsByTaskIdAsc(taskId).size() == 1);
        assertEquals("13812345678", manager.getDialRecordsByTaskIdAsc(taskId).get(0).getPhone());
    }
}
