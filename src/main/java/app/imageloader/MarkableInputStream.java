package app.imageloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream that can go back to a saved position, so a bitmap's header can be read for its bounds
 * and the whole bitmap decoded afterwards from the same stream.
 */
public class MarkableInputStream extends InputStream {
    public final InputStream in;
    public long offset;
    public long limit;
    public long reset;
    public long defaultMark = -1;
    /**
     * While marks may not expire, reading past the limit grows it instead of dropping the mark.
     */
    public boolean allowExpire = true;

    public MarkableInputStream(InputStream in) {
        this.in = in.markSupported() ? in : new BufferedInputStream(in, 4096);
    }

    public void allowMarks(boolean allow) {
        this.allowExpire = allow;
    }

    /**
     * Returns the current position; reset(position) comes back to it while no more than
     * readLimit bytes have been read since.
     */
    public long savePosition(int readLimit) {
        long offsetLimit = offset + readLimit;
        if (limit < offsetLimit) {
            setLimit(offsetLimit);
        }
        return offset;
    }

    public final void setLimit(long limit) {
        try {
            if (reset < offset && offset <= this.limit) {
                in.reset();
                in.mark((int) (limit - reset));
                skip(reset, offset);
            } else {
                reset = offset;
                in.mark((int) (limit - offset));
            }
            this.limit = limit;
        } catch (IOException e) {
            throw new IllegalStateException("Unable to mark: " + e);
        }
    }

    @Override
    public void mark(int readLimit) {
        defaultMark = savePosition(readLimit);
    }

    public void reset(long token) throws IOException {
        if (offset > limit || token < reset) {
            throw new IOException("Cannot reset");
        }
        in.reset();
        skip(reset, token);
        offset = token;
    }

    @Override
    public void reset() throws IOException {
        reset(defaultMark);
    }

    public final void skip(long current, long target) throws IOException {
        while (current < target) {
            long skipped = in.skip(target - current);
            if (skipped == 0) {
                if (in.read() == -1) {
                    break;
                }
                skipped = 1;
            }
            current += skipped;
        }
    }

    public final void grow(long needed) {
        if (!allowExpire && offset + needed > limit) {
            setLimit(Math.max(limit * 2, offset + needed));
        }
    }

    @Override
    public int read() throws IOException {
        grow(1);
        int result = in.read();
        if (result != -1) {
            offset++;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int off, int length) throws IOException {
        grow(length);
        int count = in.read(buffer, off, length);
        if (count != -1) {
            offset += count;
        }
        return count;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        grow(byteCount);
        long skipped = in.skip(byteCount);
        offset += skipped;
        return skipped;
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    @Override
    public boolean markSupported() {
        return in.markSupported();
    }
}
