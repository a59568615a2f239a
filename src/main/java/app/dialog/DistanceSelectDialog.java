/*
 * Dialog holding a radio group of radii. The first checked change maps the button id to
 * kilometres, closes the dialog and passes the value to listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.jallavio.cloud_keyuan.R;

/**
 * Picks the search radius of the nearby-customers search, in kilometres.
 */
public class DistanceSelectDialog extends Dialog {

    /** Receives the chosen radius. */
    public DistanceCallback listener;

    /**
     * Told the chosen radius.
     */
    public interface DistanceCallback {
        /**
         * @param distance radius in kilometres
         */
        void onDistanceSelected(int distance);
    }

    /**
     * @param context context
     */
    public DistanceSelectDialog(Context context) {
        // Uses the same MyDialog style as MessageTemplateDialog.
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_distance_select);
        RadioGroup group = findViewById(R.id.rg_distance);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any id other than the 1, 3 and 5 km buttons maps to 10. For example, checking
                // rb_distance_3 gives 3, and any other button gives 10.
                int km = checkedId == R.id.rb_distance_1 ? 1 : checkedId == R.id.rb_distance_3 ? 3
                        : checkedId == R.id.rb_distance_5 ? 5 : 10;
                // The dialog closes before the listener runs; with a null listener the choice only
                // closes it.
                dismiss();
                if (listener != null) {
                    listener.onDistanceSelected(km);
                }
            }
        });
    }
}
