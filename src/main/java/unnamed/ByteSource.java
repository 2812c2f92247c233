/*
 * Closeable random-access source of bytes that reports its total length.
 */
package unnamed;

import java.io.Closeable;

public abstract class ByteSource implements Closeable {

    public abstract int read(long position, byte[] buffer, int offset, int count);

    public abstract long length();
}
