/*
 * Local replacement server for the web services the app calls, run in-process on a free loopback
 * port, the same one at each start in a JVM (for tests and the start; not part of the app):
 * - the current-weather service (GET /data/2.5/weather?q=CITY&units=metric|imperial&appid=KEY),
 *   answered from cities.csv beside this file; an unknown city gets the service's 404 error answer;
 * - the public-IP lookup (GET /): the caller's address as plain text;
 * - the search-suggestion services (DuckDuckGo GET /ac/?q=, Qwant GET /api/suggest/?q=): the lines
 *   of words.txt beside this file that start with the query.
 * API keys are not checked. start() sets the "services.host" system property that ServiceHost reads,
 * so the app's base URLs point here instead of the fixed hosts.
 */
package localservices;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LocalServices {
    public static final String PROPERTY = "services.host";
    private static final int MAX_SUGGESTIONS = 8;
    /** The port of the first start in this JVM: later starts take it again, so a client built earlier still reaches the server. */
    private static int port;

    private final HttpServer server;
    private final List<String[]> cities = new ArrayList<>();
    private final List<String> words = new ArrayList<>();
    private final Gson gson = new Gson();

    /** Starts the server on a free loopback port with the data files in stubs/localservices/ and points the app at it. */
    public static LocalServices start() throws IOException {
        return start(Paths.get("stubs", "localservices"));
    }

    public static LocalServices start(Path dataDir) throws IOException {
        LocalServices services = new LocalServices(dataDir);
        services.server.start();
        System.setProperty(PROPERTY, services.baseUrl());
        return services;
    }

    private LocalServices(Path dataDir) throws IOException {
        for (String line : Files.readAllLines(dataDir.resolve("cities.csv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) cities.add(line.split(","));
        }
        for (String line : Files.readAllLines(dataDir.resolve("words.txt"), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) words.add(line.trim());
        }
        HttpServer bound;
        try {
            bound = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException taken) {
            bound = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        server = bound;
        port = server.getAddress().getPort();
        server.createContext("/", this::handle);
    }

    /** The scheme, host and port the app's requests go to, e.g. http://127.0.0.1:40123 */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** The setting stays on this machine, so that work still running after the stop calls no fixed host. */
    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("/data/2.5/weather")) {
                weather(exchange, query);
            } else if (path.equals("/ac/")) {
                List<Map<String, String>> phrases = new ArrayList<>();
                for (String word : suggestions(query.get("q"))) phrases.add(Map.of("phrase", word));
                send(exchange, 200, "application/json", gson.toJson(phrases));
            } else if (path.equals("/api/suggest/")) {
                List<Map<String, String>> items = new ArrayList<>();
                for (String word : suggestions(query.get("q"))) items.add(Map.of("value", word));
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("status", "success");
                body.put("data", Map.of("items", items));
                send(exchange, 200, "application/json", gson.toJson(body));
            } else if (path.equals("/")) {
                // Over loopback this is a loopback address, not the public address the lookup
                // service answers with.
                send(exchange, 200, "text/plain", exchange.getRemoteAddress().getAddress().getHostAddress());
            } else {
                send(exchange, 404, "text/plain", "Not Found");
            }
        } finally {
            exchange.close();
        }
    }

    private void weather(HttpExchange exchange, Map<String, String> query) throws IOException {
        String q = query.get("q");
        if (q == null || q.trim().isEmpty()) {
            send(exchange, 400, "application/json", error("400", "Nothing to geocode"));
            return;
        }
        // A three-part query such as city,state,country takes its second part as the country here,
        // where the weather service reads it as a state code.
        String[] parts = q.split(",");
        String name = parts[0].trim();
        String country = parts.length > 1 ? parts[1].trim() : "";
        String[] city = null;
        for (String[] row : cities) {
            if (row[0].equalsIgnoreCase(name) && (country.isEmpty() || row[1].equalsIgnoreCase(country))) {
                city = row;
                break;
            }
        }
        if (city == null) {
            send(exchange, 404, "application/json", error("404", "city not found"));
            return;
        }
        String units = query.getOrDefault("units", "standard");
        Map<String, Object> main = new LinkedHashMap<>();
        main.put("temp", temperature(city[4], units));
        main.put("temp_min", temperature(city[5], units));
        main.put("temp_max", temperature(city[6], units));
        main.put("pressure", Integer.parseInt(city[8]));
        main.put("humidity", Integer.parseInt(city[7]));
        double windMs = Double.parseDouble(city[9]);
        Map<String, Object> wind = new LinkedHashMap<>();
        wind.put("speed", units.equals("imperial") ? round(windMs * 2.23694) : windMs);
        wind.put("deg", Integer.parseInt(city[10]));
        // The service's answer also carries feels_like in main, and clouds, visibility, id and
        // timezone in the body; a caller reading those gets nothing from this server.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("coord", Map.of("lat", Double.parseDouble(city[2]), "lon", Double.parseDouble(city[3])));
        body.put("weather", List.of(Map.of("main", city[11], "description", city[12], "icon", city[13])));
        body.put("main", main);
        body.put("wind", wind);
        // The time of the request, where the service gives the time its data was calculated.
        body.put("dt", System.currentTimeMillis() / 1000);
        body.put("sys", Map.of("country", city[1]));
        body.put("name", city[0]);
        body.put("cod", 200);
        send(exchange, 200, "application/json", gson.toJson(body));
    }

    /** Celsius from the data file in the requested units: metric °C, imperial °F, otherwise kelvin. */
    private static double temperature(String celsius, String units) {
        double c = Double.parseDouble(celsius);
        if (units.equals("metric")) return c;
        if (units.equals("imperial")) return round(c * 9 / 5 + 32);
        return round(c + 273.15);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private List<String> suggestions(String q) {
        List<String> found = new ArrayList<>();
        String prefix = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        if (prefix.isEmpty()) return found;
        for (String word : words) {
            if (found.size() < MAX_SUGGESTIONS && word.toLowerCase(Locale.ROOT).startsWith(prefix)) found.add(word);
        }
        return found;
    }

    private String error(String code, String message) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("cod", code);
        body.put("message", message);
        return gson.toJson(body);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
