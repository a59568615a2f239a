/*
 * Makes skip keep going until the requested count is reached or the stream ends, instead of
 * accepting a short skip from the wrapped stream.
 */
package io.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SkipFullyInputStream extends FilterInputStream {

    public SkipFullyInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        // For example, with n = 10, if the inner skip returns 4 and then 0, one byte is read (5 so
        // far), and the loop asks for the remaining 5. If n is zero or negative, the loop never
        // runs and 0 is returned.
        while (skipped < n) {
            long skip = this.in.skip(n - skipped);
            if (skip == 0) {
                // the stream may not support skipping; consume one byte to detect the end
                if (this.read() < 0) {
                    return skipped;
                }
                skip = 1;
            }
            skipped += skip;
        }
        return skipped;
    }
}
