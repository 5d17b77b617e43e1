// Stand-in for the RSAsyncDownloader library, written from the app's calls: downloads a URL over
// HTTP into Directory/FileName off the main thread. Started, Update(percent) and Finished(error)
// are raised on the main thread; Finished passes null on success and the error text on failure.
package com.rootsoft.rsasyncdownloader;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import anywheresoftware.b4a.BA;

public class RSAsyncDownloader {
    private BA ba;
    private String eventName;
    private String fileName;
    private String directory;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void Download(final String url) {
        final BA ba = this.ba;
        final String event = eventName;
        final java.io.File target = new java.io.File(directory, fileName);
        BA.submit(new Runnable() {
            public void run() {
                ba.raiseEventFromDifferentThread(RSAsyncDownloader.this, event + "_started");
                String error = null;
                try {
                    URLConnection connection = new URL(url).openConnection();
                    long total = connection.getContentLengthLong(), done = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; done += n) {
                            out.write(buffer, 0, n);
                            if (total > 0)
                                ba.raiseEventFromDifferentThread(RSAsyncDownloader.this, event + "_update", (int) ((done + n) * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    error = e.toString();
                }
                ba.raiseEventFromDifferentThread(RSAsyncDownloader.this, event + "_finished", error);
            }
        });
    }
}
