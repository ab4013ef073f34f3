/*
 * Stand-in for the app's backend, which cannot be reached from here: a small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver + Gson) serving every endpoint of the app's Retrofit
 * interfaces. Sign-in is a plain stand-in: the accounts are kept in a file of its work folder
 * (seeded from data/accounts.json; registration adds one, login accepts the accounts it holds).
 * Everything else is computed from the data files in data/ (the reference database it builds
 * and encrypts at start, news, universities, specialties, cities) and from the request.
 *
 * BackendServer.start(0) picks a free port; getPort() / baseUrl() tell which (baseUrl() in the
 * form of the app's api_base_url setting). Run alone with
 * main(port [workFolder]). The data folder is stubs/server/data under the working directory,
 * or the system property server.data.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PasswordEncoder;

public final class BackendServer {
    // Paths of the endpoints, as the app's Retrofit interfaces name them.
    public static final String AUTH = "/api/user/auth";
    public static final String REGISTER = "/api/user/register";
    public static final String CHECK_TOKEN = "/api/db/check";
    public static final String DOWNLOAD = "/api/download-db";
    public static final String NEWS = "/api/news";
    public static final String UNIVERSITIES = "/api/universities";
    public static final String SPECIALTIES = "/api/specialties";
    public static final String CITIES = "/api/cities";
    public static final String PROFILE = "/api/user/profile";
    public static final String PROFILE_DELETE = "/api/user/delete";
    public static final String PUSH_REGISTER = "/api/push/register";
    /** News photos: the PNG data file the path names, as a news item's photo.path gives it. */
    public static final String UPLOAD = "/upload/";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** RegData fields a form may leave empty. */
    private static final List<String> OPTIONAL = List.of("secodarySpecialty", "university", "graduateYear");

    private static HttpServer server;
    private static ExecutorService executor;
    public static Path dataDir;
    public static Path workDir;
    /** The accounts it holds, as kept in workDir/accounts.json. */
    public static JsonArray accounts;
    /** The seed of the database key, the same for every account (one database). */
    public static String token2;
    public static String version;
    public static Path database;

    private BackendServer() {
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with a new temporary work folder. */
    public static synchronized int start(int port) throws IOException {
        return start(port, null);
    }

    /**
     * Starts on 127.0.0.1:port (0 = a free port), keeping accounts and the built database in
     * work (a new temporary folder when null). Returns the bound port.
     */
    public static synchronized int start(int port, Path work) throws IOException {
        if (server != null) {
            return getPort();
        }
        dataDir = Paths.get(System.getProperty("server.data", "stubs/server/data")).toAbsolutePath();
        workDir = work != null ? work : Files.createTempDirectory("backend-stand-in");
        Files.createDirectories(workDir);
        loadAccounts();
        Path token2File = workDir.resolve("token2.txt");
        if (!Files.exists(token2File)) {
            Files.write(token2File, newToken().getBytes(StandardCharsets.UTF_8));
        }
        token2 = new String(Files.readAllBytes(token2File), StandardCharsets.UTF_8).trim();
        version = ReferenceDatabase.version(dataDir.resolve("reference.sql"), dataDir.resolve("interactions.min.json"));
        database = workDir.resolve("vidal.endocrino.db3");
        try {
            ReferenceDatabase.build(dataDir.resolve("reference.sql"), database, ReferenceDatabase.databaseKey(token2));
        } catch (java.sql.SQLException e) {
            throw new IOException("cannot build the reference database: " + e.getMessage(), e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendServer::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        System.out.println("backend stand-in on " + baseUrl() + " (data " + dataDir + ", work " + workDir + ")");
        return getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public static synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The address in the form of the app's api_base_url setting, with its closing "/". */
    public static String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Runs the server alone: main([port [workFolder]]); port 0 or none picks a free one. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        start(port, args.length > 1 ? Paths.get(args[1]) : null);
        Runtime.getRuntime().addShutdownHook(new Thread(BackendServer::stop));
    }

    // ---- dispatch ----

    /** One request: its method, path, and its parameters from the query, a form or a JSON body. */
    static final class Request {
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject json;
        HttpExchange exchange;

        String param(String... names) {
            for (String name : names) {
                String value = params.get(name);
                if (value != null) {
                    return value;
                }
            }
            return null;
        }
    }

    /** A reply: status and JSON, or raw bytes with a content type. */
    static final class Reply {
        final int status;
        final byte[] body;
        final String type;

        Reply(int status, JsonElement json) {
            this(status, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            reply = route(request);
            System.out.println("backend stand-in: " + request.method + " " + request.path + " -> " + reply.status);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = message(500, "server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply route(Request r) throws IOException {
        String path = r.path.endsWith("/") && r.path.length() > 1 ? r.path.substring(0, r.path.length() - 1) : r.path;
        switch (path) {
            case AUTH:
                return login(r);
            case REGISTER:
                return register(r);
            case CHECK_TOKEN:
                return checkToken(r);
            case DOWNLOAD:
                return download(r);
            case NEWS:
                return r.param("id") != null ? article(r.param("id")) : news(r);
            case UNIVERSITIES:
                return list("universities.json", "universities", r.param("query", "q"), "title");
            case SPECIALTIES:
                return list("specialties.json", "specialties", r.param("query", "q"), "title");
            case CITIES:
                return cities(r);
            case PROFILE:
                if ("DELETE".equals(r.method)) {
                    return deleteProfile(r);
                }
                return "GET".equals(r.method) ? profile(r) : updateProfile(r);
            case PROFILE_DELETE:
                return deleteProfile(r);
            case PUSH_REGISTER:
                return registerPush(r);
            default:
                if (path.startsWith(NEWS + "/")) {
                    return article(path.substring(NEWS.length() + 1));
                }
                if (path.startsWith(UPLOAD) && path.endsWith(".png") && Files.isRegularFile(dataDir.resolve(path.substring(UPLOAD.length())))) {
                    return new Reply(200, Files.readAllBytes(dataDir.resolve(path.substring(UPLOAD.length()))), "image/png");
                }
                return message(404, "no such endpoint: " + r.method + " " + r.path);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request r = new Request();
        r.exchange = exchange;
        r.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        r.path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery(), r.params);
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String body = new String(bytes, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!body.trim().isEmpty()) {
            if (body.trim().startsWith("{")) {
                r.json = JsonParser.parseString(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        r.params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else if (type == null || type.contains("form")) {
                parseForm(body, r.params);
            }
        }
        // A token may also come as a header.
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null) {
            header = exchange.getRequestHeaders().getFirst("token");
        }
        if (header != null) {
            r.params.putIfAbsent("token", header.startsWith("Bearer ") ? header.substring(7) : header);
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(key, value);
        }
    }

    private static Reply message(int status, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return new Reply(status, o);
    }

    // ---- accounts ----

    private static void loadAccounts() throws IOException {
        Path kept = workDir.resolve("accounts.json");
        if (Files.exists(kept)) {
            accounts = JsonParser.parseString(Files.readString(kept)).getAsJsonArray();
            return;
        }
        accounts = new JsonArray();
        for (JsonElement e : readArray("accounts.json", "accounts")) {
            JsonObject seed = e.getAsJsonObject().deepCopy();
            // A seed's password is written plain; the app sends it encoded, so it is kept encoded.
            if (seed.has("plainPassword")) {
                seed.addProperty("password", encodePassword(seed.remove("plainPassword").getAsString()));
            }
            accounts.add(seed);
        }
        saveAccounts();
    }

    /** The password as the app sends it: through its own encoder. */
    private static String encodePassword(String plain) {
        try {
            return PasswordEncoder.encode(plain);
        } catch (Exception e) {
            throw new IllegalStateException("cannot encode a seed password", e);
        }
    }

    private static synchronized void saveAccounts() throws IOException {
        Files.writeString(workDir.resolve("accounts.json"), new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(accounts));
    }

    private static String newToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** A token as the app may send it: stored as JSON text, it can keep its quotes. */
    private static String bare(String token) {
        if (token != null && token.length() >= 2 && token.startsWith("\"") && token.endsWith("\"")) {
            return token.substring(1, token.length() - 1);
        }
        return token;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static synchronized JsonObject accountByName(String username) {
        for (JsonElement e : accounts) {
            if (username != null && username.trim().equalsIgnoreCase(text(e.getAsJsonObject(), "username"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static synchronized JsonObject accountByToken(String token) {
        String bare = bare(token);
        for (JsonElement e : accounts) {
            if (bare != null && bare.equals(text(e.getAsJsonObject(), "token"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- endpoints ----

    /** Login: the account's tokens when the name and the (encoded) password match one it holds. */
    private static Reply login(Request r) throws IOException {
        String username = r.param("username", "email", "login");
        String password = r.param("password");
        synchronized (BackendServer.class) {
            JsonObject account = accountByName(username);
            if (account == null || password == null || !password.equals(text(account, "password"))) {
                return message(401, "Неверный e-mail или пароль");
            }
            if (text(account, "token") == null) {
                account.addProperty("token", newToken());
                saveAccounts();
            }
            JsonObject o = new JsonObject();
            o.addProperty("token", text(account, "token"));
            o.addProperty("token2", token2);
            return new Reply(200, o);
        }
    }

    /** Registration: adds an account from the sent RegData (JSON body, or form fields). */
    private static Reply register(Request r) throws IOException {
        JsonObject data = r.json != null ? r.json.deepCopy() : new JsonObject();
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            if (!data.has(p.getKey())) {
                data.addProperty(p.getKey(), p.getValue());
            }
        }
        String username = text(data, "username");
        String password = text(data, "password");
        if (username == null || !username.contains("@") || password == null || password.isEmpty()) {
            return message(400, "Укажите e-mail и пароль");
        }
        synchronized (BackendServer.class) {
            if (accountByName(username) != null) {
                return message(400, "Пользователь " + username.trim() + " уже зарегистрирован");
            }
            data.addProperty("username", username.trim());
            data.addProperty("token", newToken());
            accounts.add(data);
            saveAccounts();
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", "Пользователь " + username.trim() + " зарегистрирован");
        o.addProperty("username", username.trim());
        return new Reply(201, o);
    }

    /** Token / version check: the current database version and its download URL here. */
    private static Reply checkToken(Request r) {
        String token = r.param("token");
        if (accountByToken(token) == null) {
            return message(401, "Неизвестный токен");
        }
        JsonObject o = new JsonObject();
        o.addProperty("url", base(r) + DOWNLOAD + "?token=" + URLEncoder.encode(token, StandardCharsets.UTF_8));
        o.addProperty("version", version);
        return new Reply(200, o);
    }

    private static String base(Request r) {
        String host = r.exchange.getRequestHeaders().getFirst("Host");
        return host != null ? "http://" + host : "http://127.0.0.1:" + getPort();
    }

    /** The database download: a zip whose password is the token as the app keeps and sends it. */
    private static Reply download(Request r) throws IOException {
        String token = r.param("token");
        if (accountByToken(token) == null) {
            return message(401, "Неизвестный токен");
        }
        byte[] zip = ReferenceDatabase.zip(database, dataDir.resolve("interactions.min.json"), token);
        r.exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"endocrino.zip\"");
        return new Reply(200, zip, "application/zip");
    }

    /** The list a data file holds under key (each file is {"about": ..., key: [...]}). */
    private static JsonArray readArray(String file, String key) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir.resolve(file))).getAsJsonObject().getAsJsonArray(key);
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** News of the project, newest first, page by page (pages count from 1; size items each). */
    private static Reply news(Request r) throws IOException {
        String project = r.param("project", "project_name", "projectName", "app");
        int page = Math.max(1, number(r.param("page"), 1));
        int size = Math.max(1, number(r.param("size", "count", "limit"), 10));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : readArray("news.json", "news")) {
            JsonObject item = e.getAsJsonObject();
            if (project == null || project.isEmpty() || project.equalsIgnoreCase(text(item, "project"))) {
                items.add(item);
            }
        }
        items.sort(Comparator.comparing((JsonObject o) -> text(o, "date")).reversed());
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            JsonObject item = items.get(i);
            JsonObject o = new JsonObject();
            for (String field : new String[]{"id", "date", "title", "announce"}) {
                o.addProperty(field, text(item, field));
            }
            if (item.has("photo")) {
                o.add("photo", item.get("photo"));
            }
            out.add(o);
        }
        return new Reply(200, out);
    }

    /** One news article with its body. */
    private static Reply article(String id) throws IOException {
        for (JsonElement e : readArray("news.json", "news")) {
            JsonObject item = e.getAsJsonObject();
            if (id.equals(text(item, "id"))) {
                JsonObject o = new JsonObject();
                for (String field : new String[]{"id", "date", "title", "announce", "body"}) {
                    o.addProperty(field, text(item, field));
                }
                return new Reply(200, o);
            }
        }
        return message(404, "Новость " + id + " не найдена");
    }

    /** A list file, narrowed to the entries whose field contains query when one is given. */
    private static Reply list(String file, String key, String query, String field) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : readArray(file, key)) {
            String value = text(e.getAsJsonObject(), field);
            if (query == null || (value != null && value.toLowerCase().contains(query.toLowerCase()))) {
                out.add(e);
            }
        }
        return new Reply(200, out);
    }

    /** City suggestions: names starting with the typed text first, then names containing it. */
    private static Reply cities(Request r) throws IOException {
        String query = r.param("query", "q", "city", "name", "text");
        String typed = query == null ? "" : query.trim().toLowerCase();
        int limit = Math.max(1, number(r.param("limit", "count", "size"), 10));
        List<String> starts = new ArrayList<>();
        List<String> contains = new ArrayList<>();
        for (JsonElement e : readArray("cities.json", "cities")) {
            String name = e.getAsString();
            String lower = name.toLowerCase();
            if (lower.startsWith(typed)) {
                starts.add(name);
            } else if (lower.contains(typed)) {
                contains.add(name);
            }
        }
        starts.addAll(contains);
        JsonArray out = new JsonArray();
        for (String name : starts.subList(0, Math.min(limit, starts.size()))) {
            out.add(name);
        }
        return new Reply(200, out);
    }

    /** The account a profile request names: by its token, and by its name when one is sent. */
    private static JsonObject profileAccount(Request r) {
        String token = r.param("token");
        if (token == null && r.json != null) {
            token = text(r.json, "token");
        }
        JsonObject account = accountByToken(token);
        String username = r.param("username", "email");
        if (account != null && username != null && !username.isEmpty()
                && !username.trim().equalsIgnoreCase(text(account, "username"))) {
            return null;
        }
        return account;
    }

    private static String title(JsonObject account, String name) {
        JsonElement e = account.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            String title = text(e.getAsJsonObject(), "title");
            return title == null || title.isEmpty() ? null : title;
        }
        return e.getAsString().isEmpty() ? null : e.getAsString();
    }

    /** The profile fields UserProfileLoader reads; absent optional ones are JSON null. */
    private static JsonObject profileJson(JsonObject account) {
        JsonObject o = new JsonObject();
        o.addProperty("username", text(account, "username"));
        o.addProperty("firstName", text(account, "firstName"));
        o.addProperty("lastName", text(account, "lastName"));
        o.addProperty("city", text(account, "city"));
        o.addProperty("primarySpecialty", title(account, "primarySpecialty"));
        int day = number(text(account, "day"), 0);
        int month = number(text(account, "month"), 0);
        int year = number(text(account, "year"), 0);
        o.addProperty("birthdate", day > 0 && month > 0 && year > 0 ? String.format("%02d.%02d.%04d", day, month, year) : "");
        o.addProperty("university", title(account, "university"));
        o.addProperty("secondarySpecialty", title(account, "secodarySpecialty"));
        o.addProperty("graduateYear", text(account, "graduateYear"));
        o.addProperty("academicDegree", text(account, "degree"));
        return o;
    }

    private static Reply profile(Request r) {
        JsonObject account = profileAccount(r);
        return account == null ? message(401, "Требуется вход") : new Reply(200, profileJson(account));
    }

    /**
     * Profile update: the fields sent replace the account's, from a RegData JSON body (with its
     * token) or from form fields (the profile's names are taken too; a specialty or university
     * given by id or title becomes the list's entry).
     */
    private static Reply updateProfile(Request r) throws IOException {
        synchronized (BackendServer.class) {
            JsonObject account = profileAccount(r);
            if (account == null) {
                return message(401, "Требуется вход");
            }
            JsonObject data = r.json != null ? r.json : new JsonObject();
            String[][] fields = {{"firstName"}, {"lastName"}, {"day"}, {"month"}, {"year"}, {"city"},
                    {"primarySpecialty"}, {"secodarySpecialty", "secondarySpecialty"}, {"university"},
                    {"degree", "academicDegree"}, {"graduateYear"}};
            for (String[] names : fields) {
                // A RegData body is the whole form: Gson leaves out the optional fields left empty.
                if (r.json != null && OPTIONAL.contains(names[0]) && !data.has(names[0])) {
                    account.add(names[0], JsonNull.INSTANCE);
                }
                for (String name : names) {
                    if (data.has(name) && !data.get(name).isJsonPrimitive()) {
                        account.add(names[0], data.get(name).deepCopy());
                        break;
                    } else if (r.params.containsKey(name)) {
                        account.add(names[0], listEntry(names[0], r.params.get(name)));
                        break;
                    }
                }
            }
            saveAccounts();
            return new Reply(200, profileJson(account));
        }
    }

    /** A specialty or university named by id or title: its entry in the list file; other values as text. */
    private static JsonElement listEntry(String field, String value) throws IOException {
        String file = field.equals("university") ? "universities" : field.endsWith("Specialty") ? "specialties" : null;
        if (file == null || value == null || value.isEmpty()) {
            return value == null || (file != null && value.isEmpty()) ? JsonNull.INSTANCE : new JsonPrimitive(value);
        }
        for (JsonElement e : readArray(file + ".json", file)) {
            JsonObject entry = e.getAsJsonObject();
            if (value.equals(text(entry, "id")) || value.equalsIgnoreCase(text(entry, "title"))) {
                return entry.deepCopy();
            }
        }
        return new JsonPrimitive(value);
    }

    private static Reply deleteProfile(Request r) throws IOException {
        synchronized (BackendServer.class) {
            JsonObject account = profileAccount(r);
            if (account == null) {
                return message(401, "Требуется вход");
            }
            accounts.remove(account);
            saveAccounts();
            return message(200, "Профиль " + text(account, "username") + " удалён");
        }
    }

    /** Push registration: the device's push token is kept with the account (or unbound). */
    private static Reply registerPush(Request r) throws IOException {
        String pushToken = r.param("pushToken", "push_token", "registrationId", "regId", "deviceToken", "fcmToken");
        if (pushToken == null || pushToken.isEmpty()) {
            return message(400, "Нет токена устройства");
        }
        synchronized (BackendServer.class) {
            JsonObject account = accountByToken(r.param("token"));
            JsonObject holder = account;
            if (holder == null) {
                Path devices = workDir.resolve("devices.json");
                holder = Files.exists(devices) ? JsonParser.parseString(Files.readString(devices)).getAsJsonObject() : new JsonObject();
            }
            JsonArray tokens = holder.has("pushTokens") ? holder.getAsJsonArray("pushTokens") : new JsonArray();
            JsonObject device = new JsonObject();
            device.addProperty("pushToken", pushToken);
            device.addProperty("platform", r.param("platform", "os"));
            boolean known = false;
            for (JsonElement e : tokens) {
                known |= pushToken.equals(text(e.getAsJsonObject(), "pushToken"));
            }
            if (!known) {
                tokens.add(device);
            }
            holder.add("pushTokens", tokens);
            if (account != null) {
                saveAccounts();
            } else {
                Files.writeString(workDir.resolve("devices.json"), GSON.toJson(holder));
            }
            return message(200, "Устройство зарегистрировано (" + tokens.size() + ")");
        }
    }
}
