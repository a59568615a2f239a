package app.anr;

import com.amap.api.col.s.h_2;
import com.amap.api.col.s.j_2;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public final class HttpSender {

    /**
     * 读取缓存文件中的数据并提交
     *
     * @return 提交的数据长度，失败时返回 -1
     */
    public static int load(RequestConfig rc) {
        FileLruCache cache = null;
        try {
            // Nothing has been opened yet, so returning here needs no cleanup.
            if (!rc.quota.isAvailable()) { return -1; }
            rc.quota.setActive(true);
            cache = FileLruCache.open(new File(rc.path), rc.maxBytes);
            List<String> files = new ArrayList<String>();
            byte[] ret = collectBytes(cache, rc, files);
            // This return skips the shared close at the end, so the cache is closed here.
            if ((ret == null) || (ret.length == 0)) {
                try {
                    cache.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return -1;
            }
            h_2 encryption = new h_2(ret, rc.key);
            if (j_2.a == null) {
                j_2.a = new j_2();
            }
            byte[] encryptionData = j_2.c(encryption).a;

            // 返回结果中 code 为 1 表示成功
            JSONObject json = new JSONObject(new String(encryptionData));
            boolean jsonResult = json.has("code") && 1 == json.getInt("code");
            if (jsonResult) {
                if (null != rc.quota) {
                    rc.quota.addUsage(ret.length);
                }

                // A finite limit may have stopped collection early, so only the listed files go.
                // With Integer.MAX_VALUE every file was read, so the whole directory goes.
                if (rc.quota.getLimit() < Integer.MAX_VALUE) {
                    // 删除已提交的缓存文件
                    try {
                        for (String file : files) {
                            cache.remove(file);
                        }
                        cache.close();
                    } catch (Throwable e) {
                        ErrorLogger.log(e, "ofm", "dlo");
                    }
                } else {
                    // 删除整个缓存目录
                    try {
                        cache.close();
                        FileLruCache.deleteDirectory(cache.directory);
                    } catch (Throwable e) {
                        ErrorLogger.log(e, "ofm", "dlo");
                    }
                }
                return ret.length;
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, "leg", "uts");
        }
        if (cache != null) {
            try {
                cache.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public static void save(String key, byte[] data, RequestConfig rc)
            throws IOException, CertificateException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        FileLruCache cache = null;
        OutputStream out = null;

        try {
            final String folder = rc.path;
            boolean ifElse = false;
            try {
                if ((new File(folder, key + ".0")).exists()) { ifElse = true; }
            } catch (final Throwable e) {
                ErrorLogger.log(e, "leg", "fet");
            }
            if (ifElse) { return; } //文件已经存在,直接返回

            final File file = new File(rc.path);
            if (!file.exists()) { file.mkdirs(); }
            cache = FileLruCache.open(file, rc.maxBytes);
            int maxEntries = rc.maxEntries;
            // The entry count is clamped to 10..10000. For example, 5 becomes 10 and 50000 becomes
            // 10000.
            if (maxEntries < 10) { maxEntries = 10; }
            else if (maxEntries > 10000) { maxEntries = 10000; }

            cache.maxEntryCount = maxEntries;

            // 依次经过转换链处理数据
            ByteTransformer transformer = rc.transformer;
            // With chain A -> B -> C, data runs through C.convert, then B.transform, then
            // A.transform. A fourth link is ignored.
            ByteTransformer next = transformer.next;
            if (null != next) {
                ByteTransformer last = next.next;
                if (null != last) {
                    data = last.convert(data);
                }
                data = next.transform(data);
            }
            data = transformer.transform(data);

            // 保存数据
            final FileLruCache.Editor editor = cache.edit(key);
            out = editor.newOutputStream();
            out.write(data);
            // A failed write is aborted and its entry removed, so no partial file is left for
            // upload.
            if (editor.hasErrors) {
                FileLruCache.completeEdit(editor.owner, editor, false);
                editor.owner.remove(editor.entry.key);
            } else {
                FileLruCache.completeEdit(editor.owner, editor, true);
            }
            // After the commit, the cache is trimmed by total size and then by count, and the
            // writer is flushed before close.
            synchronized (cache) {
                cache.trimToSize();
                cache.trimToCount();
                cache.writer.flush();
            }
        } finally {
            // This runs on every path, including the early return when the entry already exists.
            try {
                if (null != out) { out.close(); }
            } catch (final Throwable e) {
                e.printStackTrace();
            }
            try {
                if (null != cache) { cache.close(); }
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends each key.0 file to rc.buffer and records its key in files, then runs the buffer
     * chain. Returns null when no bytes were read and an empty array on error.
     */
    public static byte[] collectBytes(FileLruCache cache, RequestConfig rc, List<String> files) {
        try {
            final File dir = cache.directory;
            if ((dir == null) || (!dir.exists())) { return new byte[0]; }
            final String[] cacheList = dir.list();
            int sum = 0;
            for (final String file : cacheList) {
                // The key is the text before the first dot; for example, abc.0 gives abc.
                if (!file.contains(".0")) { continue; }
                final String localFilePath = file.split("\\.")[0];
                final byte[] ret = EntryReader.read(cache, localFilePath);
                sum += ret.length;
                // 累计大小超过上限时停止累加
                if (sum > rc.quota.getLimit()) { break; }
                files.add(localFilePath);
                rc.buffer.append(ret);
            }
            if (sum <= 0) { return null; }
            // The first link transforms the buffered data. A second link, if present, takes that
            // output and finishes it.
            ChainedTransform eSign = rc.buffer;
            byte[] data = eSign.transform(eSign.data);
            eSign = eSign.next;
            if (null != eSign) {
                eSign.data = data;
                data = eSign.finish();
            }
            return data;
        } catch (Throwable e) {
            ErrorLogger.log(e, "leg", "gCo");
        }
        return new byte[0];
    }
}
