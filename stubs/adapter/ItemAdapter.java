/*
 * Stand-in: the wheel adapter interface of Android-PickerView (not on Maven Central), with the
 * two members range.IntRangeList implements.
 */
package adapter;

/**
 * Items shown by a wheel picker.
 */
public interface ItemAdapter {

    /** Number of items. */
    int size();

    /** The item at the given index. */
    Object getItem(int index);
}
