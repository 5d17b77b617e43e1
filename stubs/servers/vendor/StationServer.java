// Stand-in for the vendor's station data server. For each site of site.txt whose readings are kept
// in stubs/stations/<code>.txt (125 four-character hex fields, "----" for a missing one), it
// listens on the site's port; a site without readings has no station. On "&&<code>@@\r" it sends
// a packet at once and then one every few seconds while the client stays, reading the data anew.
// Run: java stubs/servers/vendor/StationServer.java [site.txt] [stations folder] [seconds]
package vendor;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

public class StationServer {
    /** site.txt: version, ad count, interval, two more lines, six ad links, then code,name,address,x,port. */
    public static List<ServerSocket> start(Path siteList, Path stations, long everyMs) throws IOException {
        List<ServerSocket> listening = new ArrayList<>();
        List<String> lines = Files.readAllLines(siteList);
        for (String site : lines.subList(11, lines.size())) {
            String[] field = site.split(",");
            if (!Files.exists(stations.resolve(field[0] + ".txt")))
                continue;
            ServerSocket server = new ServerSocket(Integer.parseInt(field[4].trim()), 50, InetAddress.getLoopbackAddress());
            listening.add(server);
            daemon(() -> {
                try {
                    while (true) {
                        Socket client = server.accept();
                        daemon(() -> serve(client, stations, everyMs));
                    }
                } catch (IOException closed) {
                    // the server was stopped
                }
            });
        }
        return listening;
    }

    private static void daemon(Runnable work) {
        Thread t = new Thread(work);
        t.setDaemon(true);
        t.start();
    }

    private static void serve(Socket client, Path stations, long everyMs) {
        try (client) {
            InputStream in = client.getInputStream();
            StringBuilder request = new StringBuilder();
            for (int c; (c = in.read()) != -1 && c != '\r'; )
                request.append((char) c);
            String code = request.toString().replace("&&", "").replace("@@", "");
            while (true) {
                String readings = Files.readString(stations.resolve(code + ".txt"));
                client.getOutputStream().write(packet(code, readings).getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                Thread.sleep(everyMs);
            }
        } catch (IOException | InterruptedException e) {
            // the client left, or the site has no readings
        }
    }

    /**
     * Characters 1 to 21 name the site and time, 22 to 26 hold the checksum (the sum of the character
     * codes of 28 to 528), 28 to 527 the record scrambled by quarters, and 528 is a carriage return.
     */
    public static String packet(String code, String readings) {
        String record = String.join("", readings.trim().split("\\s+"));
        int quarter = record.length() / 4;
        char[] scrambled = new char[record.length()];
        for (int i = 0; i < record.length(); i++)
            scrambled[(i % 4) * quarter + i / 4] = record.charAt(i);
        String covered = new String(scrambled) + "\r";
        int sum = 0;
        for (char c : covered.toCharArray())
            sum += c;
        return String.format("%-21.21s%05d ", code + " " + LocalTime.now().withNano(0), sum) + covered;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        List<ServerSocket> listening = start(Paths.get(args.length > 0 ? args[0] : "stubs/vendor/ap/android/app/site.txt"),
                Paths.get(args.length > 1 ? args[1] : "stubs/stations"), 1000L * (args.length > 2 ? Integer.parseInt(args[2]) : 5));
        for (ServerSocket server : listening)
            System.out.println("station server on 127.0.0.1:" + server.getLocalPort());
        Thread.currentThread().join();
    }
}
