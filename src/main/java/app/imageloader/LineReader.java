package app.imageloader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * A character buffering stream reader.
 * <p>
 * <p>Lines are terminated by {@code "\n"}, optionally preceded by {@code "\r"}.
 * Lines are returned by {@link #readLine} without their terminating
 * characters.</p>
 */
public class LineReader implements Closeable {
    /**
     * Buffered data is stored in {@code buf}. As long as no exception occurs, 0
     * <= pos <= end and the data in the range [pos, end) is buffered for
     * reading. While reading an unterminated line, end is set to -1 before the
     * buffer is refilled, so it stays -1 if the underlying {@code InputStream}
     * throws.
     */
    public final InputStream in;
    /**
     * pos and end mark the unread bytes in buf, in the range [pos, end).
     */
    public byte[] buf;
    public int pos;
    public int end;
    public final Charset charset;

    /**
     * Constructs a new {@code LineReader} with the specified capacity and
     * charset.
     *
     * @param in       the {@code InputStream} to read data from.
     * @param capacity the capacity of the buffer.
     * @param charset  the encoding used for reading the stream.
     * @throws NullPointerException     if {@code in} or {@code charset} is null.
     * @throws IllegalArgumentException if {@code capacity} is negative or
     *                                  {@code charset} is not US-ASCII.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        // Throws a NullPointerException, as the Javadoc states.
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        // A capacity of 0 passes this check, but then every fill reads zero bytes, so readLine
        // would keep looping without making progress.
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only US-ASCII is accepted, so each byte is one character and a '\n' byte always ends a
        // line.
        if (!(charset.equals(Utils2.ASCII))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.in = in;
        this.charset = charset;
        buf = new byte[capacity];
    }

    /**
     * Constructs a new {@code LineReader} with the default capacity and the
     * specified charset.
     *
     * @param in      the {@code InputStream} to read data from.
     * @param charset the charset used to decode data.
     * @throws NullPointerException     if {@code in} or {@code charset} is null.
     * @throws IllegalArgumentException if the specified charset is not supported.
     */
    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Closes this reader and the underlying {@code InputStream}.
     *
     * @throws IOException if an I/O error occurs while closing this reader.
     */
    @Override
    public void close() throws IOException {
        // Locks on the stream, the same lock readLine uses, so a close cannot run in the middle of
        // a read. Setting buf to null marks the reader closed, and a second close does nothing.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Reads more data from the underlying stream.
     *
     * @throws EOFException if the end of the stream has been reached.
     * @throws IOException  if an I/O error occurs while reading the underlying
     *                      stream.
     */
    public final void fill() throws IOException {
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        // pos and end are changed only after a successful read, so an EOFException leaves them as
        // they were.
        pos = 0;
        end = result;
    }

    /**
     * Reads the next line, without its terminating {@code "\n"} or
     * {@code "\r\n"}.
     *
     * @return the next line.
     * @throws EOFException if the end of the stream is reached before a line
     *                      terminator.
     * @throws IOException  if this reader is closed or an I/O error occurs
     *                      while reading the stream.
     */
    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            // When the buffer is empty it is refilled first; an EOFException here means there is
            // nothing left to read.
            if (pos >= end) {
                // Reading underlying content
                fill();
            }

            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // A '\r' directly before the '\n' is dropped; a line made of "\r\n" alone
                    // becomes an empty string.
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String result = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return result;
                }
            }

            // The line continues past the buffer, so its parts are collected here. The extra 80
            // bytes leave room for the rest of the line.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // A '\r' that came at the end of one buffer may sit just before the '\n' found
                    // in the next, so any trailing '\r' is removed when the line is built.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1
                            : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        // A specified charset must be supported by the Java
                        // runtime
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                // Must copy the buffered tail before fill overwrites buf.
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case fill throws EOFException or
                // IOException.
                end = -1;
                fill();

                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
