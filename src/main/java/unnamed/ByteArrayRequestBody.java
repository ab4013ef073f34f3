/*
 * OkHttp request body that sends a slice of a byte array under a fixed media type, and reports as
 * its length the same count of bytes it writes.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ByteArrayRequestBody extends RequestBody {
    public final MediaType mediaType;

    public final byte[] bytes;

    public final int length;
    public final int offset;

    /**
     * Length comes before offset here, the reverse of their order in the write call.
     */
    public ByteArrayRequestBody(MediaType mediaType, byte[] bytes, int length, int offset) {
        this.mediaType = mediaType;

        this.bytes = bytes;
        this.length = length;

        this.offset = offset;
    }

    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        // Sends length bytes starting at offset; for example offset 4 and length 10 write bytes 4
        // to 13.
        bufferedSink.write(this.bytes, this.offset, this.length);
    }
}
