/*
 * Wraps input bytes as the only entry, named log, of a zip archive, for use as a stage in a
 * transform chain.
 */
package app.anr;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 数据压缩处理器，采用zip进行压缩
 */
public final class ZipTransform extends ChainedTransform {
	
	@Override
	public byte[] transform(final byte[] data) {
		String[] table = StringUtils.table;
		byte[] result = null;
		// Null or empty input yields null rather than an empty archive.
		if (data == null || data.length == 0) {
			return result;
		}
		ZipOutputStream output = null;
		ByteArrayOutputStream out = null;
		try {
			out = new ByteArrayOutputStream();
			output = new ZipOutputStream(out);
			final ZipEntry entry = new ZipEntry("log");
			output.putNextEntry(entry);
			output.write(data);
			output.closeEntry();
			// finish writes the archive trailer before the bytes are copied; if any step throws,
			// the result stays null.
			output.finish();
			result = out.toByteArray();
		} catch (Throwable t) {
			DebugLog.log(t, "ut", "zp");
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (Throwable t) {
				DebugLog.log(t, "ut", "zp1");
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (Throwable t) {
				DebugLog.log(t, "ut", "zp2");
			}
		}
		return result;
	}

}
