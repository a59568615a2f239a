package app.util;

/**
 * Receiver of the numbers read from an .xls file; ExcelReadTask casts it to the screen's handler.
 */
public interface ExcelSaveListener {
}
