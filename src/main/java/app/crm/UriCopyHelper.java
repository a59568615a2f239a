/*
 * Copies the bytes behind a content Uri into a local file, opening the input through the context's
 * ContentResolver and using 2048-byte buffered streams. A null input stream makes it return
 * without touching the file. Any exception is caught and printed, so the caller gets no signal
 * that the copy failed.
 */
package app.crm;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UriCopyHelper {
  public static void copyUriToFile(Context context, Uri uri, File file) {
    try {
      InputStream is = context.getContentResolver().openInputStream(uri);
      if (is == null) return;
      OutputStream fos;
      // If the output file cannot be opened, the input stream is closed before the exception is
      // rethrown to the outer catch.
      try {
        fos = new FileOutputStream(file);
      } catch (IOException ex) {
        is.close();
        throw ex;
      }
      byte[] data = new byte[2048];
      int nbread = 0;
      BufferedInputStream bufferedIn = new BufferedInputStream(is, 2048);
      BufferedOutputStream bufferedOut = new BufferedOutputStream(fos, 2048);
      try {
        // read returns -1 at end of stream. Only nbread bytes are written, because the last chunk
        // is usually shorter than 2048.
        while ((nbread = bufferedIn.read(data, 0, 2048)) != -1) {
          bufferedOut.write(data, 0, nbread);
        }
        bufferedOut.flush();
      } finally {
        // Close errors are swallowed separately, so a failure closing the output still lets the
        // input be closed.
        try {
          bufferedOut.close();
        } catch (IOException ex) {
        }
        try {
          bufferedIn.close();
        } catch (IOException ex) {
        }
      }
      is.close();
      fos.close();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
