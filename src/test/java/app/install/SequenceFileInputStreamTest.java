/*
 * Checks that SequenceFileInputStream reads a sequence of files as one stream, including an empty
 * file in the middle and an empty sequence.
 */
package app.install;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SequenceFileInputStreamTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    File file(String name, String text) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void readsTheFilesBackToBackOneFileAPerArrayRead() throws Exception {
        // The empty file in the middle must be skipped without ending the stream.
        File[] files = {file("a", "ab"), file("empty", ""), file("c", "cde")};
        try (SequenceFileInputStream in = new SequenceFileInputStream(Collections.enumeration(Arrays.asList(files)))) {
            assertEquals('a', in.read());
            byte[] buffer = new byte[10];
            // After a single-byte read, an array read returns only the rest of the current file, 1
            // byte, and does not continue into the next file.
            assertEquals(1, in.read(buffer, 0, 10));
            assertEquals('b', buffer[0]);
            // The next array read passes over the empty file and returns all 3 bytes of the last
            // one.
            assertEquals(3, in.read(buffer, 0, 10));
            assertEquals("cde", new String(buffer, 0, 3, "UTF-8"));
            assertEquals(-1, in.read(buffer, 0, 10));
            assertEquals(-1, in.read());
        }
    }

    @Test
    public void anEmptyListIsAtItsEnd() throws Exception {
        SequenceFileInputStream in = new SequenceFileInputStream(Collections.<File>emptyEnumeration());
        assertEquals(-1, in.read());
        // With no files, the array read returns -1 without touching the null buffer.
        assertEquals(-1, in.read(null, 0, 1));
    }
}
