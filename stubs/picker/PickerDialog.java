package picker;

import android.app.AlertDialog;

import java.lang.reflect.Method;
import java.util.List;

import options.PickerOptions;

/**
 * Stand-in: Android-PickerView's option picker (com.contrarywind, not on Maven Central). It shows the
 * first-level items as a plain list dialog; when the picked item has second-level items, a second
 * list follows; the listener then gets the picked indexes. Item texts are getPickerViewText() where
 * the item has it, else toString().
 *
 * @param <T> type of the first-level items
 */
public class PickerDialog<T> {

    private final PickerOptions options;
    private List<T> options1;
    private List<? extends List<?>> options2;
    /** The dialog on screen, or null. */
    public AlertDialog dialog;

    /** A picker with the options. */
    public PickerDialog(PickerOptions options) {
        this.options = options;
    }

    /** The items of each level (second and third may be null). */
    public void setPicker(List<T> options1, List<? extends List<?>> options2, List<?> options3) {
        this.options1 = options1;
        this.options2 = options2;
    }

    /** Shows the first level. */
    public void show() {
        showLevel(options1, -1);
    }

    private void showLevel(List<?> items, final int first) {
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        dialog = new AlertDialog.Builder(options.context)
                .setTitle(options.titleText)
                .setCancelable(options.cancelable)
                .setItems(texts, (d, which) -> {
                    d.dismiss();
                    if (first < 0 && options2 != null && which < options2.size() && options2.get(which) != null
                            && !options2.get(which).isEmpty()) {
                        showLevel(options2.get(which), which);
                    } else if (options.optionsSelectListener != null) {
                        options.optionsSelectListener.onOptionsSelect(first < 0 ? which : first, first < 0 ? 0 : which,
                                0, null);
                    }
                })
                .create();
        dialog.show();
    }

    private static String text(Object item) {
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
