// Stand-in for the app's hot-word server: serves the hot-word path as a JSON array of the lines of a text file.
// Start: java stubs/HotWordServer.java words.txt [port]   (the port defaults to 8765, the app's setting)
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;

public class HotWordServer {
    public static HttpServer start(int port, Path wordsFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/hotwords", exchange -> {
            byte[] body = Files.readAllLines(wordsFile, StandardCharsets.UTF_8).stream()
                    .map(word -> '"' + word.replace("\\", "\\\\").replace("\"", "\\\"") + '"')
                    .collect(Collectors.joining(",", "[", "]")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 1 ? Integer.parseInt(args[1]) : 8765, Paths.get(args[0]));
    }
}
