package ui.listeners;

import app.dialog.QualityDialog;

/**
 * The quality dialog's listener as the dialog calls it; the choice reaches {@link #onSelect}.
 */
public interface QualitySelectCallback extends QualityDialog.QualityListener {

    /**
     * @param quality S, A, B or C
     */
    void onSelect(String quality);

    /**
     * Called by the dialog; hands the quality to {@link #onSelect}.
     */
    default void onQualitySelected(String quality) {
        onSelect(quality);
    }
}
