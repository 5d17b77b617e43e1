// Stand-in for B4A's runtime: a TCP client socket that connects off the main thread.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
    private Socket socket;
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName;
        socket = new Socket();
    }

    /** Raises name_connected(True) once connected, or name_connected(False) on failure or timeout. */
    public void Connect(final BA ba, final String host, final int port, final int timeout) {
        final Socket s = socket;
        BA.submit(new Runnable() {
            public void run() {
                boolean connected = false;
                try {
                    s.connect(new InetSocketAddress(host, port), timeout);
                    connected = true;
                } catch (IOException e) {
                    ba.setLastException(e);
                }
                ba.raiseEventFromDifferentThread(SocketWrapper.this, eventName + "_connected", connected);
            }
        });
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    public void Close() throws IOException {
        if (socket != null)
            socket.close();
    }
}
