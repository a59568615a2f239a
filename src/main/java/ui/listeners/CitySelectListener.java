package ui.listeners;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.ui.QuanguoActivity;
import com.jallavio.cloud_keyuan.ui.QuanguoSelectCityClickListener;

/**
 * "选择城市" button of the nationwide screen's city-required prompt: closes the prompt and opens the
 * region picker, as the screen's city label does.
 */
public class CitySelectListener implements DialogInterface.OnClickListener {

    /** The nationwide screen. */
    public final QuanguoActivity activity;

    /** A listener for the screen. */
    public CitySelectListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new QuanguoSelectCityClickListener(activity).onClick(activity.selectCityView);
    }
}
