/*
 * Stand-in for the app's API server, which can't be had here. One server answers the three host
 * names the app's code names (see stubs/hosts): plain http on port 80 and https on 443, with the
 * key that build/prepare.sh makes. It keeps an in-memory store seeded from stubs/api-data.json,
 * and the URLs it hands out point back at itself.
 *
 * Run alone: mvn -B -q compile exec:java -Dexec.mainClass=apiserver.ApiServer -Dexec.classpathScope=compile
 * Arguments (optional): the data file, the PKCS12 key file.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer implements HttpHandler {

    static final String APP = "https://api.service-host.example/app/api/user/v4/api/";
    static final String CHIRP = "http://api.chirp.example/chirp/";

    /** The answer to a change asked by someone who is not a member. */
    static final Object FORBIDDEN = new Object();

    private final JSONObject data;
    private final Map<String, byte[]> uploads = new HashMap<>();

    public ApiServer(JSONObject data) throws JSONException {
        this.data = data;
        JSONObject seeded = data.getJSONObject("uploads");
        for (java.util.Iterator<String> it = seeded.keys(); it.hasNext(); ) {
            String name = it.next();
            uploads.put(name, Base64.getMimeDecoder().decode(seeded.getString(name)));
        }
    }

    public static void main(String[] args) throws Exception {
        String dataFile = args.length > 0 ? args[0] : "stubs/api-data.json";
        String keyFile = args.length > 1 ? args[1] : "target/stub-key.p12";
        ApiServer api = new ApiServer(new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)));

        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyFile)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", api);
            server.start();
        }
        System.out.println("API stand-in listening on 127.0.0.1:80 and :443");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        Object answer;
        String type = "application/json; charset=utf-8";
        try {
            synchronized (this) {
                answer = path.startsWith("/chirp/uploads/") ? uploads.get(name) : answer(name, params);
            }
        } catch (JSONException e) {
            answer = null;
        }
        if (answer instanceof byte[]) {
            type = name.endsWith(".png") ? "image/png" : "image/jpeg";
        }
        byte[] body = answer == null || answer == FORBIDDEN ? "{\"status\":false}".getBytes(StandardCharsets.UTF_8)
                : answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(answer == null ? 404 : answer == FORBIDDEN ? 403 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to one API call, or null for an unknown call or id. Only members may post, comment and like. */
    Object answer(String call, Map<String, String> params) throws JSONException {
        String id = params.get("id");
        if (call.startsWith("insert") && !data.getJSONObject("members").has(String.valueOf(params.get("member_id")))) {
            return FORBIDDEN;
        }
        switch (call) {
            case "get_event": {
                JSONArray rows = new JSONArray();
                for (JSONObject event : list(data, "events")) {
                    rows.put(new JSONObject().put("event_id", event.getString("event_id"))
                            .put("event_name", event.getString("event_name"))
                            .put("event_date", event.getString("event_date"))
                            .put("event_url", APP + "get_event_detail?id=" + event.getString("event_id")));
                }
                return rows;
            }
            case "get_event_detail": {
                JSONObject event = find(list(data, "events"), "event_id", id);
                if (event == null) return null;
                JSONArray classes = new JSONArray();
                for (JSONObject kelas : list(event, "classes")) {
                    classes.put(new JSONObject().put("id_class", kelas.getString("id_class"))
                            .put("type_class", kelas.getInt("type_class"))
                            .put("daftar_lomba", kelas.getString("daftar_lomba"))
                            .put("status_jadwal", kelas.getInt("status_jadwal"))
                            .put("url", APP + "get_detail_class?id=" + kelas.getString("id_class")));
                }
                return new JSONObject().put("nama_event", event.getString("event_name"))
                        .put("tanggal", event.getString("event_date"))
                        .put("data_event_detail", classes);
            }
            case "get_detail_class":
                for (JSONObject event : list(data, "events")) {
                    JSONObject kelas = find(list(event, "classes"), "id_class", id);
                    if (kelas != null) {
                        return new JSONObject().put("detail_class", new JSONObject()
                                .put("nama_event", event.getString("event_name"))
                                .put("nama_lomba", kelas.getString("daftar_lomba"))
                                .put("status_jadwal", kelas.getInt("status_jadwal"))
                                .put("list_peserta_lomba", ranking(kelas)));
                    }
                }
                return null;
            case "get_detail_nilai":
                for (JSONObject event : list(data, "events")) {
                    for (JSONObject kelas : list(event, "classes")) {
                        JSONObject peserta = find(list(kelas, "peserta"), "id_penjurian", id);
                        if (peserta != null) return peserta.getJSONArray("nilai");
                    }
                }
                return null;
            case "get_leaderboard": {
                JSONArray rows = new JSONArray();
                for (JSONObject board : list(data, "leaderboard")) {
                    rows.put(new JSONObject().put("event", board.getString("event"))
                            .put("url", APP + "get_juara?id=" + board.getString("id")));
                }
                return rows;
            }
            case "get_juara": {
                JSONObject board = find(list(data, "leaderboard"), "id", id);
                return board == null ? null : board.getJSONArray("juara");
            }
            case "get_postingan": {
                JSONArray rows = new JSONArray();
                List<JSONObject> posts = list(data, "posts");
                Collections.reverse(posts);
                for (JSONObject post : posts) {
                    rows.put(posting(post).put("id", post.getString("id"))
                            .put("is_like", likes(post).contains(params.get("member_id")) ? 1 : 0));
                }
                return rows;
            }
            case "get_detail_postingan": {
                JSONObject post = find(list(data, "posts"), "id", id);
                if (post == null) return null;
                JSONArray komentar = post.getJSONArray("komentar");
                return new JSONObject().put("data_posting", posting(post)
                        .put("list_komentar", komentar.length() == 0 ? JSONObject.NULL : komentar));
            }
            case "get_komentar": {
                JSONObject post = find(list(data, "posts"), "id", id);
                return post == null ? null : new JSONObject().put("list_komentar", post.getJSONArray("komentar"));
            }
            case "insert_komentar": {
                JSONObject post = find(list(data, "posts"), "id", params.get("post_id"));
                String text = params.get("isi_komentar");
                boolean ok = post != null && text != null && !text.isEmpty();
                if (ok) {
                    JSONArray komentar = post.getJSONArray("komentar");
                    komentar.put(new JSONObject().put("komentar_id", String.valueOf(nextId("komentar_id")))
                            .put("member_id", params.get("member_id"))
                            .put("nama", member(params.get("member_id")))
                            .put("tgl_komentar", now())
                            .put("komentar", text));
                }
                return new JSONObject().put("status", ok);
            }
            case "insert_like": {
                JSONObject post = find(list(data, "posts"), "id", params.get("post_id"));
                String member = params.get("member_id");
                boolean ok = post != null && !likes(post).contains(member);
                if (ok) post.getJSONArray("likes").put(member);
                return new JSONObject().put("status", ok);
            }
            case "insert2": {
                String text = params.get("postingan");
                if (text == null || text.isEmpty()) return new JSONObject().put("status", false);
                String postId = String.valueOf(nextId("post_id"));
                String file = params.containsKey("file") ? params.get("file") : "";
                if (!file.isEmpty()) {
                    uploads.put(postId + ".jpg", Base64.getMimeDecoder().decode(file));
                    file = CHIRP + "uploads/" + postId + ".jpg";
                }
                data.getJSONArray("posts").put(new JSONObject().put("id", postId)
                        .put("nama", member(params.get("member_id")))
                        .put("body", text)
                        .put("created", now())
                        .put("file_type", file.isEmpty() ? "" : params.get("file_type"))
                        .put("file", file)
                        .put("likes", new JSONArray())
                        .put("komentar", new JSONArray()));
                return new JSONObject().put("status", true);
            }
            default:
                return null;
        }
    }

    /** A class's rows, disqualified last, higher score first, each with the url of its score detail. */
    private JSONArray ranking(JSONObject kelas) throws JSONException {
        List<JSONObject> peserta = list(kelas, "peserta");
        Collections.sort(peserta, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int disq = Integer.compare(a.optInt("diskualifikasi"), b.optInt("diskualifikasi"));
                return disq != 0 ? disq : Double.compare(b.optDouble("score"), a.optDouble("score"));
            }
        });
        JSONArray rows = new JSONArray();
        for (JSONObject row : peserta) {
            JSONObject copy = new JSONObject(row.toString());
            copy.remove("nilai");
            rows.put(copy.put("url", APP + "get_detail_nilai?id=" + row.getString("id_penjurian")));
        }
        return rows;
    }

    private JSONObject posting(JSONObject post) throws JSONException {
        return new JSONObject().put("total_komentar", post.getJSONArray("komentar").length())
                .put("total_like", post.getJSONArray("likes").length())
                .put("nama", post.getString("nama"))
                .put("body", post.getString("body"))
                .put("created", post.getString("created"))
                .put("file_type", post.getString("file_type"))
                .put("file", post.getString("file"));
    }

    private static List<String> likes(JSONObject post) throws JSONException {
        List<String> members = new ArrayList<>();
        JSONArray likes = post.getJSONArray("likes");
        for (int i = 0; i < likes.length(); i++) members.add(likes.getString(i));
        return members;
    }

    private String member(String id) throws JSONException {
        return data.getJSONObject("members").getString(id);
    }

    /** One more than the highest id of that name in posts and comments. */
    private int nextId(String key) throws JSONException {
        int max = 0;
        for (JSONObject post : list(data, "posts")) {
            if (key.equals("post_id")) max = Math.max(max, post.getInt("id"));
            for (JSONObject komentar : list(post, "komentar")) {
                if (key.equals("komentar_id")) max = Math.max(max, komentar.getInt("komentar_id"));
            }
        }
        return max + 1;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static List<JSONObject> list(JSONObject parent, String key) throws JSONException {
        JSONArray array = parent.getJSONArray(key);
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) items.add(array.getJSONObject(i));
        return items;
    }

    private static JSONObject find(List<JSONObject> items, String key, String value) throws JSONException {
        for (JSONObject item : items) {
            if (item.getString(key).equals(value)) return item;
        }
        return null;
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
