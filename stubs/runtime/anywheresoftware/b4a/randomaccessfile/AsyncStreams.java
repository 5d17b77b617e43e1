// Stand-in for B4A's RandomAccessFile library: reads and writes a stream off the main thread.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
    private OutputStream out;
    /** One writer thread for this object, whatever streams Initialize gives it later. */
    private final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }
    });

    /** Raises prefix_newdata(bytes) on the main thread for each chunk read from the input. */
    public void Initialize(final BA ba, final InputStream in, OutputStream out, String prefix) {
        this.out = out;
        final String newData = prefix + "_newdata";
        BA.submit(new Runnable() {
            public void run() {
                byte[] buffer = new byte[8192];
                try {
                    // The loop stops silently at end of input or on an error; B4A raises
                    // prefix_terminated or prefix_error.
                    for (int n; (n = in.read(buffer)) > 0; )
                        ba.raiseEventFromDifferentThread(AsyncStreams.this, newData, (Object) Arrays.copyOf(buffer, n));
                } catch (IOException e) {
                    ba.setLastException(e);
                }
            }
        });
    }

    /** Queues the bytes; they are written in order. */
    public boolean Write(final byte[] data) {
        final OutputStream o = out;
        writer.execute(new Runnable() {
            public void run() {
                try {
                    o.write(data);
                    o.flush();
                } catch (IOException e) {
                    // Only logged; B4A raises prefix_error on a write error.
                    BA.LogInfo(String.valueOf(e));
                }
            }
        });
        return true;
    }
}
