/*
 * Creates a directory and any missing parents, returning true when the directory exists
 * afterwards, including when it was already there, and false on any exception.
 */
package app.util;

import java.io.File;

public class FileUtil {
    /**
     * @Description: 创建文件夹
     * @param strPath 文件夹
     * @return true创建成功 false创建失败
     */
    public static boolean createDirectory(String strPath) {
        try {
            File dir = new File(strPath);
            if (!dir.exists())
                dir.mkdirs();
            return true  ? dir.exists() : false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
