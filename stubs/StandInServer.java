// Stand-in for the raider.io API and the warcraftlogs.com character pages, which can't be reached
// from here: a small working replacement that answers the requests the app makes from the plain
// data files beside it (characters.tsv, runs.tsv, dungeons.tsv, specs.tsv, portrait.png).
// Run it from the project's root: java stubs/StandInServer.java PORT [DATA_FOLDER, default stubs]
// The app is pointed at it by the system properties raiderio.url and warcraftlogs.url.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Builds every answer from the rows of the TSV files, read again on each lookup, so it can report
 * only the characters, runs, dungeons and specs those rows hold.
 */
public class StandInServer {
    /** Region short name to its full name and locale. */
    private static final Map<String, String[]> REGIONS = Map.of(
            "US", new String[]{"United States", "en_US"}, "EU", new String[]{"Europe", "en_GB"},
            "KR", new String[]{"Korea", "ko_KR"}, "TW", new String[]{"Taiwan", "zh_TW"});

    private final Path data;

    private StandInServer(Path data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs"));
        System.out.println("Stand-in listening on http://localhost:" + server.getAddress().getPort());
    }

    /** Starts serving on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, Path data) throws IOException {
        StandInServer standIn = new StandInServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                standIn.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        if (path.equals("/api/v1/characters/profile")) {
            profile(exchange, query, base);
        } else if (path.equals("/api/v1/mythic-plus/runs")) {
            send(exchange, 200, "application/json", runs(query).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/character/") && path.split("/").length == 5) {
            logs(exchange, path.split("/"));
        } else if (path.equals("/portrait.png")) {
            send(exchange, 200, "image/png", Files.readAllBytes(data.resolve("portrait.png")));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The character's profile and best runs; an unknown character gets 400, as raider.io answers. */
    private void profile(HttpExchange exchange, Map<String, String> query, String base) throws IOException {
        String[] c = null;
        for (String[] row : read("characters.tsv")) {
            if (row[0].equalsIgnoreCase(query.get("region")) && row[2].equalsIgnoreCase(query.get("name"))
                    && (row[1].equalsIgnoreCase(query.get("realm")) || slug(row[1]).equals(query.get("realm")))) {
                c = row;
            }
        }
        if (c == null) {
            send(exchange, 400, "application/json", "{\"statusCode\":400,\"error\":\"Bad Request\",\"message\":\"Could not find requested character\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String[] spec = find("specs.tsv", 0, c[6]);
        List<String> runs = new ArrayList<>();
        for (String best : c[9].split(" ")) {
            String[] r = best.split("/");
            String[] d = find("dungeons.tsv", 1, r[0]);
            runs.add(String.format(Locale.ROOT, "{\"dungeon\":\"%s\",\"short_name\":\"%s\",\"mythic_level\":%s,\"par_time_ms\":%s,\"clear_time_ms\":%s,"
                            + "\"num_keystone_upgrades\":%d,\"map_challenge_mode_id\":%s,\"score\":%s,\"url\":\"%s/dungeons/%s\"}",
                    d[2], d[3], r[1], d[4], r[2], upgrades(r[2], d[4]), r[0], r[3], base, d[0]));
        }
        String region = c[0].toLowerCase(Locale.ROOT);
        String json = String.format(Locale.ROOT, "{\"name\":\"%s\",\"race\":\"%s\",\"class\":\"%s\",\"active_spec_name\":\"%s\",\"active_spec_role\":\"%s\","
                        + "\"gender\":\"%s\",\"faction\":\"%s\",\"achievement_points\":%s,\"honorable_kills\":%s,\"thumbnail_url\":\"%s/portrait.png\","
                        + "\"region\":\"%s\",\"realm\":\"%s\",\"profile_url\":\"%s/characters/%s/%s/%s\",\"mythic_plus_best_runs\":[%s]}",
                c[2], c[3], spec[3], spec[1], spec[4].toUpperCase(Locale.ROOT), c[4], c[5], c[7], c[8], base,
                region, c[1], base, region, slug(c[1]), c[2], String.join(",", runs));
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The region's runs of the dungeon that have every affix named ("all" names none), best score first. */
    private String runs(Map<String, String> query) throws IOException {
        List<String> wanted = query.get("affixes").equals("all") ? List.of() : Arrays.asList(query.get("affixes").split("-"));
        String[] d = find("dungeons.tsv", 0, query.get("dungeon"));
        List<String[]> rows = read("runs.tsv");
        List<String[]> found = new ArrayList<>();
        for (String[] row : rows) {
            if (d != null && row[0].equalsIgnoreCase(query.get("region")) && row[1].equals(d[0])
                    && Arrays.asList(row[6].split("-")).containsAll(wanted)) {
                found.add(row);
            }
        }
        found.sort((a, b) -> Double.compare(Double.parseDouble(b[4]), Double.parseDouble(a[4])));
        List<String> items = new ArrayList<>();
        for (String[] run : found) {
            String modifiers = Arrays.stream(run[6].split("-"))
                    .map(a -> String.format("{\"name\":\"%s\",\"slug\":\"%s\"}", a.substring(0, 1).toUpperCase(Locale.ROOT) + a.substring(1), a))
                    .collect(Collectors.joining(","));
            List<String> roster = new ArrayList<>();
            for (int i = 7; i < 12; i++) {
                roster.add(player(run[0], run[i].split("/")));
            }
            // Rank, run id and status are made up here, unlike raider.io, which reports them from
            // its own run records: rank is the run's place after sorting by score, keystone_run_id
            // is 1000 plus the run's row index in runs.tsv, and status is always "finished".
            items.add(String.format(Locale.ROOT, "{\"rank\":%d,\"score\":%s,\"run\":{\"season\":\"%s\",\"status\":\"finished\","
                            + "\"dungeon\":{\"id\":%s,\"name\":\"%s\",\"slug\":\"%s\",\"keystone_timer_ms\":%s},\"keystone_run_id\":%d,"
                            + "\"time_remaining_ms\":%d,\"num_chests\":%d,\"mythic_level\":%s,\"clear_time_ms\":%s,\"num_modifiers_active\":%d,"
                            + "\"completed_at\":\"%s\",\"weekly_modifiers\":[%s],\"roster\":[%s]}}",
                    items.size() + 1, run[4], query.get("season"), d[1], d[2], d[0], d[4], 1000 + rows.indexOf(run),
                    Integer.parseInt(d[4]) - Integer.parseInt(run[3]), upgrades(run[3], d[4]), run[2], run[3], run[6].split("-").length,
                    run[5], modifiers, String.join(",", roster)));
        }
        return "{\"rankings\":{\"region\":\"" + query.get("region") + "\",\"rankedGroups\":[" + String.join(",", items) + "]}}";
    }

    /** A roster entry: name/realm/spec id from the data, the class and spec from specs.tsv. */
    private String player(String region, String[] p) throws IOException {
        String[] spec = find("specs.tsv", 0, p[2]);
        String r = region.toLowerCase(Locale.ROOT);
        // Every roster character gets level 110 and an id hashed from the lowercase region, realm
        // slug and name, not the level and id that raider.io holds for that character.
        return String.format(Locale.ROOT, "{\"character\":{\"id\":%d,\"path\":\"/characters/%s/%s/%s\",\"name\":\"%s\","
                        + "\"class\":{\"id\":%s,\"name\":\"%s\",\"slug\":\"%s\"},\"region\":{\"name\":\"%s\",\"slug\":\"%s\",\"short_name\":\"%s\"},"
                        + "\"level\":110,\"spec\":{\"id\":%s,\"name\":\"%s\",\"slug\":\"%s\"},"
                        + "\"realm\":{\"altName\":null,\"name\":\"%s\",\"slug\":\"%s\",\"locale\":\"%s\"}},\"role\":\"%s\"}",
                (r + slug(p[1]) + p[0]).toLowerCase(Locale.ROOT).hashCode() & 0x7fffffff, r, slug(p[1]), p[0], p[0],
                spec[2], spec[3], slug(spec[3]), REGIONS.get(region)[0], r, region,
                spec[0], spec[1], slug(spec[1]), p[1], slug(p[1]), REGIONS.get(region)[1], spec[4]);
    }

    /** A character's page when the character is known; realms compare without case, spaces or hyphens. */
    private void logs(HttpExchange exchange, String[] path) throws IOException {
        for (String[] row : read("characters.tsv")) {
            if (row[0].equalsIgnoreCase(path[2]) && slug(row[1]).replace("-", "").equals(slug(path[3]).replace("-", ""))
                    && row[2].equalsIgnoreCase(path[4])) {
                String page = String.format("<html><body><h1>%s - %s (%s)</h1><a href=\"#character-rankings\">Rankings</a></body></html>", row[2], row[1], row[0]);
                send(exchange, 200, "text/html", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, "text/html", "<html><body>No character</body></html>".getBytes(StandardCharsets.UTF_8));
    }

    /** Keystone upgrades: within 60% of the timer 3, 80% 2, in time 1, else 0. */
    private static int upgrades(String clear, String timer) {
        double ratio = Double.parseDouble(clear) / Double.parseDouble(timer);
        return ratio <= 0.6 ? 3 : ratio <= 0.8 ? 2 : ratio <= 1 ? 1 : 0;
    }

    private static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replace(" ", "-").replace("'", "");
    }

    private List<String[]> read(String file) throws IOException {
        return Files.readAllLines(data.resolve(file), StandardCharsets.UTF_8).stream()
                .filter(line -> !line.isEmpty() && !line.startsWith("#"))
                .map(line -> line.split("\t")).collect(Collectors.toList());
    }

    private String[] find(String file, int column, String value) throws IOException {
        for (String[] row : read(file)) {
            if (row[column].equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
