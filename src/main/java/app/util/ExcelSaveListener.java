package app.util;

/**
 * Listener of {@link ExcelReadTask}: told when the numbers of an .xls have been read. The receive
 * screen's {@code ExcelReceiveHandler} is the one implementation; the task reaches its activity
 * through it.
 */
public interface ExcelSaveListener {
}
