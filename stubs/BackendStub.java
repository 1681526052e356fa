/*
 * Stand-in for the app store's backend, which is not part of this project: it serves the files of
 * a folder (app/<id>.json and images) and answers report/install with 200, keeping the URIs of the
 * reports it received. Run it alone with: java stubs/BackendStub.java stubs/data
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendStub {
    public static final int PORT = 18080;

    /** The URIs of the report/install requests received, in order. */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public BackendStub(Path folder) throws IOException {
        Path root = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            Path file = root.resolve(uri.getPath().substring(1)).normalize();
            byte[] body = new byte[0];
            int code = 404;
            if (uri.getPath().equals("/report/install")) {
                reports.add(uri.toString());
                code = 200;
            } else if (file.startsWith(root) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                code = 200;
            }
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new BackendStub(Paths.get(args[0]));
        System.out.println("backend stand-in on http://localhost:" + PORT + "/ serving " + args[0]);
    }
}
