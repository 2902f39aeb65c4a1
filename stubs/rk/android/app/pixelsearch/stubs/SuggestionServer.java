/*
 * Starts an HttpServer on the loopback address. Its handler takes q from the raw query string and
 * sends the body that reply builds, encoded as ISO-8859-1. An empty or missing q gets no
 * suggestions.
 */
package rk.android.app.pixelsearch.stubs;

// A local stand-in for the web suggestion server (google.com/complete/search), for runs and tests here.
// Answers GET /complete/search?output=toolbar&q=... on 127.0.0.1 with the one-line toolbar XML that
// helper/sync/SearchTask reads, suggesting the words below that start with q (ignoring case).
// Run: java stubs/rk/android/app/pixelsearch/stubs/SuggestionServer.java 8765
// App: -Dsuggestions.url=http://127.0.0.1:8765/complete/search?output=toolbar&q=

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class SuggestionServer {

    static final String[] WORDS = {"android", "apple", "apps", "battery", "bluetooth", "calculator",
            "calendar", "camera", "contacts", "maps", "music", "weather"};

    final HttpServer server;

    SuggestionServer(HttpServer server) {
        this.server = server;
    }

    public static SuggestionServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/complete/search", exchange -> {
            String query = "";
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.startsWith("q=")) {
                        query = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
                    }
                }
            }
            byte[] body = reply(query).getBytes(StandardCharsets.ISO_8859_1);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=ISO-8859-1");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new SuggestionServer(server);
    }

    static String reply(String query) {
        String prefix = query.toLowerCase(Locale.ROOT);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
        for (String word : WORDS) {
            if (!prefix.isEmpty() && word.startsWith(prefix)) {
                xml.append("<CompleteSuggestion><suggestion data=\"").append(word).append("\"/></CompleteSuggestion>");
            }
        }
        return xml.append("</toplevel>").toString();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SuggestionServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Suggestions on http://127.0.0.1:" + server.getPort() + "/complete/search?output=toolbar&q=");
    }

}
