// Stand-in for the app's two servers (the reset-mail API that CoreBaseApiHelper/ThemeApiHelper call,
// and the more-apps count that MyAppsActivity pings), on this machine: it records each reset mail it
// would send and answers the ping. JDK only.
package pin.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * start(port) (0 picks a free port) points the app at this server through the system properties
 * its code reads: applock.api.url and applock.link.url (Retrofit base URLs) and applock.more.url
 * (the more-apps request). Set them before the first CoreBaseApiHelper, which keeps its Retrofit.
 * GET /misc_api.php?function_id=1&app_name=..&reset_mail=..&reset_code=.. records the mail (one
 * map of those query parameters) and answers {"response_code":"000"}, the code the app takes as
 * sent. Any other path (the more-apps ping, whose answer the app doesn't read) is counted and
 * answered empty.
 */
public class LocalApiServer {
    public static final List<Map<String, String>> sMails = new CopyOnWriteArrayList<>();
    public static volatile int sMoreAppsRequests;
    public static HttpServer sServer;

    public static synchronized int start(int port) throws IOException {
        sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        sServer.createContext("/misc_api.php", exchange -> {
            sMails.add(query(exchange.getRequestURI().getRawQuery()));
            reply(exchange, "{\"response_code\":\"000\"}".getBytes(StandardCharsets.UTF_8));
        });
        sServer.createContext("/", exchange -> {
            sMoreAppsRequests++;
            reply(exchange, new byte[0]);
        });
        sServer.start();
        String base = "http://127.0.0.1:" + sServer.getAddress().getPort();
        System.setProperty("applock.api.url", base + "/");
        System.setProperty("applock.link.url", base + "/");
        System.setProperty("applock.more.url", base + "/morecount.php");
        return sServer.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    public static List<Map<String, String>> getMails() {
        return sMails;
    }

    static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
