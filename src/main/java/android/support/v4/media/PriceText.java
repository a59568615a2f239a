package android.support.v4.media;

import android.widget.TextView;

/**
 * Text helper that the price callbacks call: appends a price to its prefix and
 * shows the result.
 */
public class PriceText {

    /**
     * Shows prefix + value in the view.
     *
     * @param value  the price
     * @param prefix the builder holding the prefix ("¥ ", "原价¥ ")
     * @param view   the view that shows it
     */
    public static void showPrice(double value, StringBuilder prefix, TextView view) {
        view.setText(prefix.append(value).toString());
    }
}
