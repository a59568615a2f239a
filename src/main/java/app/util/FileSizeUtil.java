/*
 * Measures a file, or a directory by summing its files recursively, and converts the byte count to
 * the unit chosen by type, rounded to two decimals. getFileSize swallows any exception, so an
 * unreadable path reports 0.
 */
package app.util;

import common.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 获取文件或文件夹大小
 */
public class FileSizeUtil {
    /**
     * 获取文件指定文件的大小
     *
     * @param type     获取文件大小的单位
     */
    public static double getFileSize(String filePath, int type) {
        long blockSize = 0;
        File file = new File(filePath);
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("获取文件大小,获取失败!");
        }
        // Locale.US makes the decimal separator a dot so Double.valueOf can parse the text; e.g.
        // 1536 bytes with type 2 gives 1.5, "1.50", 1.5, and 0 bytes formats as ".00", parsing to
        // 0.0.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double returnValue = 0;
        // type 1 is bytes, 2 KB, 3 MB and 4 GB, all in steps of 1024; any other type returns 0.
        switch (type) {
            case 1:
                returnValue = Double.valueOf(df.format((double) blockSize)).doubleValue();
                break;
            case 2:
                returnValue = Double.valueOf(df.format((double) blockSize / 1024)).doubleValue();
                break;
            case 3:
                returnValue = Double.valueOf(df.format((double) blockSize / (1024 * 1024))).doubleValue();
                break;
            case 4:
                returnValue = Double.valueOf(df.format((double) blockSize / (1024 * 1024 * 1024))).doubleValue();
                break;
        }
        return returnValue;
    }

    /**
     * 获取指定的文件大小
     */
    public static long getFileLength(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            // Opening the stream throws for an unreadable file, which aborts the whole
            // measurement; the size itself is taken from File.length.
            FileInputStream fis = new FileInputStream(file);
            try {
                size = file.length();
            } finally {
                fis.close();
            }
        } else {
            // As a side effect, a missing file is created empty and counted as 0 bytes.
            file.createNewFile();
            Logger.w("获取文件大小,文件不存在!");
        }
        return size;
    }

    /**
     * 获取指定文件夹大小
     */
    public static long getDirectorySize(File file) throws Exception {
        long size = 0;
        File flist[] = file.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getFileLength(flist[i]);
            }
        }
        return size;
    }
}
