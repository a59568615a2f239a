/*
 * Puts a string on the system clipboard as a plain-text clip with no label, replacing the current
 * primary clip; the context is only used to reach the clipboard service.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * @Description: 剪切板
 */
public class ClipboardHelper {

    /**
     * 复制文本到剪切黏贴板
     *
     * @param context 上下文
     * @param text    复制内容
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
    }
}
