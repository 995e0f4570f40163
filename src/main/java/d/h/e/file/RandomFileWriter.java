/*
 * Wraps one RandomAccessFile opened for reading and writing, with a buffered stream over the same
 * file descriptor that carries every write. The stream and the file share one descriptor and its
 * position. A seek therefore also moves where buffered bytes that have not yet been flushed will
 * land. Written data reaches storage only after flushAndSync.
 */
package d.h.e.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomFileWriter {
    public final RandomAccessFile randomAccessFile;
    public final FileDescriptor fileDescriptor;
    public final BufferedOutputStream bufferedStream;

    public RandomFileWriter(File file) throws IOException {
        this.randomAccessFile = new RandomAccessFile(file, "rw");
        this.fileDescriptor = this.randomAccessFile.getFD();
        this.bufferedStream = new BufferedOutputStream(new FileOutputStream(this.randomAccessFile.getFD()));
    }

    public static RandomFileWriter create(File file) throws IOException {
        return new RandomFileWriter(file);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        this.bufferedStream.write(b, off, len);
    }

    public void flushAndSync() throws IOException {
        this.bufferedStream.flush();
        // sync asks the OS to push written bytes to the storage device. The flush must come first,
        // or bytes still held in the buffer would miss the sync.
        this.fileDescriptor.sync();
    }

    public void close() throws IOException {
        // The buffered stream closes first so its remaining bytes are flushed to the descriptor
        // before the file is closed.
        this.bufferedStream.close();
        this.randomAccessFile.close();
    }

    public void seek(long offset) throws IOException {
        this.randomAccessFile.seek(offset);
    }

    public void setLength(long newLength) throws IOException {
        this.randomAccessFile.setLength(newLength);
    }
}
