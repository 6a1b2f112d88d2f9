// Stand-in for the app's server, on this machine: serves a folder's files (avatar/USER_ID.png,
// music) and answers music/list with the audio files at the folder's top.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.StringJoiner;

/**
 * Serves dir's files by request path with the JDK HTTP server, or 404; /music/list gives a JSON
 * array of sorted top-level audio files.
 */
public class AppServer {
    public static HttpServer start(String address, File dir) throws Exception {
        URI uri = URI.create(address);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(dir, path);
            byte[] body = null;
            if (path.equals("/music/list")) {
                StringJoiner list = new StringJoiner(",", "[", "]");
                File[] musics = dir.listFiles((d, name) -> name.matches(".*\\.(mp3|m4a|aac|wav|ogg)"));
                Arrays.sort(musics);
                for (File music : musics) {
                    list.add("{\"name\":\"" + music.getName().replaceFirst("\\.\\w+$", "") + "\",\"path\":\"" + music.getName() + "\"}");
                }
                body = list.toString().getBytes("UTF-8");
            } else if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
