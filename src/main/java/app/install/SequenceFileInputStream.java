/*
 * Presents a series of files as one continuous byte stream: the constructor opens the first file
 * from the enumeration, and whenever the open file reaches its end the next one is opened and
 * reading continues. current holds the only open file and becomes null once the enumeration is
 * used up, which every read then reports as end of stream.
 */
package app.install;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public final class SequenceFileInputStream extends InputStream {
    public final Enumeration<File> files;
    public InputStream current;

    public SequenceFileInputStream(Enumeration<File> files) throws IOException {
        this.files = files;
        openNext();
    }

    /**
     * Closes the finished file before opening the next, so at most one file is open at a time; an
     * empty enumeration leaves current null.
     */
    public final void openNext() throws IOException {
        if (current != null) current.close();
        current = files.hasMoreElements() ? new FileInputStream(files.nextElement()) : null;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        if (current != null) {
            current.close();
            current = null;
        }
    }

    @Override
    public final int read() throws IOException {
        while (current != null) {
            final int result = current.read();
            if (result != -1) return result;
            openNext();
        }
        return -1;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        // Once all files are consumed this returns -1 before the arguments are checked.
        if (current == null) return -1;
        Objects.requireNonNull(b);
        if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return 0;
        }

        // One call returns bytes from a single file, so reads can come back short at file
        // boundaries; a file giving 0 or -1 is skipped.
        do {
            final int result = current.read(b, off, len);
            if (result > 0) return result;
            openNext();
        } while (current != null);
        return -1;
    }
}
