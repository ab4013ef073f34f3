/*
 * Okio-style byte sink: write takes byteCount bytes from a buffer, with flush, close and a
 * timeout, and close and flush are redeclared without checked exceptions.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    void write(okio.Buffer source, long byteCount);

    @Override
    void close();

    @Override
    void flush();

    okio.Timeout timeout();
}
