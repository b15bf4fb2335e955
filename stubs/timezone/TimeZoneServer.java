/*
 * Stand-in for the time-zone web service that TimeZoneDBquery asks, which cannot be
 * had here. A tiny HTTP server on 127.0.0.1 (JDK httpserver) that answers ".../lat=<lat>&lng=<lng>"
 * with one line holding <zoneName>Etc/GMT±N</zoneName>, N = round(lng / 15). The app's
 * "timezone_url" preference points the query at it.
 */
package timezone;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimeZoneServer implements AutoCloseable {
    private static final Pattern LNG = Pattern.compile("lng=(-?[0-9.]+)");

    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    /** Starts on a free port of 127.0.0.1. */
    public TimeZoneServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/time1/", this::answer);
        server.start();
    }

    /** The base address that takes the place of the service's "https://…/time1/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/time1/";
    }

    public int requestCount() {
        return requests.get();
    }

    /** Etc/GMT names count westward: 30°E (UTC+2) is Etc/GMT-2. */
    static String zoneName(double lng) {
        long offset = Math.round(lng / 15);
        return offset == 0 ? "Etc/GMT" : "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset);
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Matcher lng = LNG.matcher(exchange.getRequestURI().getPath());
        byte[] body;
        int status;
        if (lng.find()) {
            status = 200;
            body = ("<result><status>OK</status><zoneName>" + zoneName(Double.parseDouble(lng.group(1)))
                    + "</zoneName></result>\n").getBytes(StandardCharsets.UTF_8);
        } else {
            status = 400;
            body = "<result><status>FAILED</status></result>\n".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
