// Stands in for the app's backend: its HTTP API on a loopback port (JDK HttpServer + Gson, data in data.json).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * API calls are POSTs answered {returnCode, errorMsg, data}; "200" is success, "600" an ended session,
 * "666" no session. Images live under /img/, product pages under /page/. Relative "img/" and "page/"
 * links of the data are made absolute with the request's Host. Requests are handled one at a time
 * on the server's own thread.
 */
public class StubApiServer {

    /** The data file, live: tests may change it (e.g. data().version.versionNumber). */
    public static class Data {
        public Version version;
        public int mainZoneSwitch;
        public List<JsonObject> bottomIcons, banners, popWindows, zones, products;
        public JsonObject labels;
    }

    /** The app version the server offers (UpdateBean). */
    public static class Version {
        public String versionNumber, code, forcedUpdate, downloadUrl, changeDesc;
    }

    private static class Account {
        String accountId, phoneNum, nikename, userAvatar = "", createTime, lastLoginTime, loginToken, appChannelName;
        int loginCounts;
        /**
         * Gson skips transient fields, so the real name and ID number never appear in the account
         * that auth/login and auth/register return.
         */
        transient String realName, idCardNo;
    }

    private static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One API request: its fields (JSON or multipart), the uploaded file, the caller's session. */
    private class Call {
        final JsonObject body;
        final String token;
        final Account account;
        String fileName;
        byte[] file;

        Call(HttpExchange ex) throws IOException {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            body = type.startsWith("multipart/") ? multipart(raw, type.substring(type.indexOf("boundary=") + 9))
                    : raw.length == 0 ? new JsonObject() : new JsonParser().parse(new String(raw, UTF_8)).getAsJsonObject();
            String xndata = ex.getRequestHeaders().getFirst("xndata");
            // xndata is Base64 of a JSON object; a missing header or accessToken gives an empty
            // token, and an unknown token gives a null account.
            JsonElement t = xndata == null ? null : new JsonParser().parse(new String(Base64.getDecoder().decode(xndata), UTF_8))
                    .getAsJsonObject().get("accessToken");
            token = t == null ? "" : t.getAsString();
            account = sessions.get(token);
        }

        private JsonObject multipart(byte[] raw, String boundary) {
            JsonObject fields = new JsonObject();
            // ISO-8859-1 maps each byte to one char and back, so file bytes survive the string
            // split; text fields are then re-read as UTF-8. Only the last file part is kept.
            for (String part : new String(raw, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find()) {
                    continue;
                }
                // Drops the CRLF that precedes the next boundary.
                String value = part.substring(split + 4, part.length() - 2);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
                if (file.find()) {
                    fileName = file.group(1);
                    this.file = value.getBytes(ISO_8859_1);
                } else {
                    fields.addProperty(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
                }
            }
            return fields;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        String need(String key, String what) {
            String value = str(key);
            if (value.isEmpty()) {
                throw new Refusal("400", "Please enter " + what);
            }
            return value;
        }

        Account user() {
            if (account == null) {
                throw new Refusal("666", "Please log in first");
            }
            return account;
        }
    }

    private static final Gson GSON = new Gson();
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<>());
    private static StubApiServer running;

    private final HttpServer server;
    private final Data data;
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> clicks = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Random random = new Random();

    /** Starts a server on 127.0.0.1:port unless one runs; null when another process holds the port. */
    public static synchronized StubApiServer startIfFree(int port) {
        if (running == null) {
            try {
                running = new StubApiServer(port);
            } catch (IOException e) {
                return null;
            }
        }
        return running;
    }

    public static synchronized Data data() {
        return running == null ? null : running.data;
    }

    /** The log of the running server so far (SMS codes, received reports, answered calls). */
    public static List<String> log() {
        synchronized (LOG) {
            return new ArrayList<>(LOG);
        }
    }

    public static void main(String[] args) {
        if (startIfFree(Integer.parseInt(args[0])) == null) {
            System.err.println("port " + args[0] + " is in use");
            System.exit(1);
        }
    }

    public void stop() {
        server.stop(0);
        synchronized (StubApiServer.class) {
            running = null;
        }
    }

    private StubApiServer(int port) throws IOException {
        try (InputStream in = StubApiServer.class.getResourceAsStream("data.json")) {
            data = GSON.fromJson(new InputStreamReader(in, UTF_8), Data.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::api);
        server.createContext("/img/", this::image);
        server.createContext("/page/", this::page);
        routes();
        LOG.clear();
        server.start();
        print("listening on http://127.0.0.1:" + port + "/");
    }

    private void routes() {
        // sign-in (codeType 2 logs in, 8 registers)
        routes.put("auth/checkPhone", c -> !accounts.containsKey(c.need("phoneNum", "your phone number")));
        routes.put("auth/sendCode", c -> {
            String phone = c.need("phoneNum", "your phone number");
            String type = c.need("codeType", "the code type");
            // Always four digits, 1000 to 9999; a new code for the same phone and type replaces
            // the old one.
            String code = String.valueOf(1000 + random.nextInt(9000));
            codes.put(phone + "/" + type, code);
            print("SMS code for " + phone + " (type " + type + "): " + code);
            return true;
        });
        routes.put("auth/login", c -> signIn(c, false));
        routes.put("auth/register", c -> signIn(c, true));
        // account
        routes.put("user/logout", c -> sessions.remove(c.need("token", "the token")) != null);
        routes.put("user/myInfo", c -> {
            Account a = c.user();
            JsonObject info = new JsonObject();
            info.addProperty("accountId", a.accountId);
            info.addProperty("phoneNum", a.phoneNum);
            info.addProperty("nickname", a.nikename);
            info.addProperty("userAvatar", a.userAvatar);
            return info;
        });
        routes.put("user/updateInfo", c -> {
            Account a = c.user();
            String nickName = c.str("nickName");
            String avatar = c.str("userAvatar");
            if (nickName.isEmpty() && avatar.isEmpty()) {
                throw new Refusal("400", "Please enter a nickname");
            }
            a.nikename = nickName.isEmpty() ? a.nikename : nickName;
            a.userAvatar = avatar.isEmpty() ? a.userAvatar : avatar;
            return true;
        });
        routes.put("user/uploadImage", c -> {
            c.user();
            if (c.file == null) {
                throw new Refusal("400", "Please choose an image");
            }
            // The third upload of photo.jpg becomes upload3.jpg; a name with no dot gives
            // lastIndexOf -1, so all of it is appended: avatar becomes upload3avatar.
            String name = "upload" + (uploads.size() + 1) + c.fileName.substring(Math.max(0, c.fileName.lastIndexOf('.')));
            uploads.put(name, c.file);
            JsonObject image = new JsonObject();
            image.addProperty("url", "img/" + name);
            return image;
        });
        routes.put("user/feedback", c -> {
            c.need("feedbackReason", "your feedback");
            feedback.add(c.body);
            print("feedback received: " + c.body);
            return "Thank you! Your feedback (no. " + feedback.size() + ") has been received";
        });
        // real-name verification
        routes.put("realName/status", c -> {
            JsonObject status = new JsonObject();
            status.addProperty("isRealNameVerification", verified(c.account) ? 1 : 0);
            return status;
        });
        routes.put("realName/save", c -> {
            Account a = c.user();
            String name = c.need("name", "your full name");
            String idCardNo = c.need("idCardNo", "your ID number");
            if (idCardNo.length() < 16) {
                throw new Refusal("400", "Please enter a valid 16-digit ID number");
            }
            if (!c.need("phoneNum", "your phone number").equals(a.phoneNum)) {
                throw new Refusal("400", "The phone number is not the account's");
            }
            a.realName = name;
            a.idCardNo = idCardNo;
            return true;
        });
        // app
        routes.put("app/reportInstall", c -> {
            print("install reported: " + c.body);
            return true;
        });
        routes.put("app/postToken", c -> {
            print("push token received: " + c.need("token", "the token"));
            return true;
        });
        routes.put("app/checkUpdate", c -> data.version);
        routes.put("app/bottomIcons", c -> data.bottomIcons);
        routes.put("app/popWindows", c -> select(data.popWindows, "location", c));
        // home
        routes.put("home/banners", c -> select(data.banners, "bannerType", c));
        routes.put("home/zones", c -> select(data.zones, "zoneType", c).stream().map(zone -> {
            JsonObject entry = zone.deepCopy();
            entry.add("productList", GSON.toJsonTree(zoneProducts(zone)));
            return entry;
        }).collect(Collectors.toList()));
        routes.put("home/products", c -> {
            JsonObject home = new JsonObject();
            home.addProperty("mainZoneSwitch", data.mainZoneSwitch);
            home.add("list", GSON.toJsonTree(page(data.products, c.str("pageIndex"), c.str("pageSize"))));
            return home;
        });
        routes.put("home/zoneProducts", c -> {
            String zoneId = c.need("zoneId", "a zone");
            return zoneProducts(data.zones.stream().filter(z -> z.get("zoneId").getAsString().equals(zoneId)).findFirst()
                    .orElseThrow(() -> new Refusal("400", "No such zone")));
        });
        // products
        routes.put("product/clickLog", c -> {
            JsonObject product = product(c.need("productId", "a product"));
            clicks.merge(product.get("productId").getAsString(), 1, Integer::sum);
            JsonObject log = new JsonObject();
            log.add("hideCode", product.get("hideCode"));
            log.add("productUrl", product.get("productUrl"));
            return log;
        });
        // a product the server no longer has: no details (null data)
        routes.put("product/detail", c -> {
            String id = c.need("productId", "a product");
            return data.products.stream().filter(p -> p.get("productId").getAsString().equals(id)).findFirst().orElse(null);
        });
        routes.put("product/middlePage", c -> product(c.need("productId", "a product")));
        routes.put("product/eligibility", c -> {
            product(c.need("productId", "a product"));
            return verified(c.account);
        });
        routes.put("product/labels", c -> data.labels);
        routes.put("product/list", c -> {
            // "sort" names a product field to order by ("-" first: descending; "clicks": popularity),
            // the other codes are labels a product must carry
            List<JsonObject> list = data.products.stream().filter(p -> hasLabel(p, c.str("amount"))
                    && hasLabel(p, c.str("loanDate")) && hasLabel(p, c.str("labelType"))).collect(Collectors.toList());
            String sort = c.str("sort");
            String field = sort.replace("-", "");
            if (!field.isEmpty()) {
                Comparator<JsonObject> order = Comparator.comparingDouble(p -> field.equals("clicks")
                        ? clicks.getOrDefault(p.get("productId").getAsString(), 0) : p.get(field).getAsDouble());
                // sort=-clicks lists the most clicked products first; products never clicked count
                // 0.
                list.sort(sort.startsWith("-") ? order.reversed() : order);
            }
            JsonObject page = new JsonObject();
            page.add("productList", GSON.toJsonTree(page(list, c.str("currentPage"), c.str("pageSize"))));
            return page;
        });
        routes.put("product/search", c -> {
            String keyWords = c.need("keyWords", "a keyword").toLowerCase();
            JsonObject result = new JsonObject();
            result.add("searchBarList", GSON.toJsonTree(data.products.stream()
                    .filter(p -> p.get("productName").getAsString().toLowerCase().contains(keyWords)).collect(Collectors.toList())));
            return result;
        });
        routes.put("product/hotSearch", c -> {
            JsonArray hot = new JsonArray();
            // Negated counts sort the most clicked first; Stream.sorted is stable here, so
            // unclicked products keep their data order.
            data.products.stream().sorted(Comparator.comparingInt(p -> -clicks.getOrDefault(p.get("productId").getAsString(), 0)))
                    .limit(6).forEach(p -> {
                        JsonObject label = new JsonObject();
                        label.add("productId", p.get("productId"));
                        label.add("productImg", p.get("productImg"));
                        label.add("content", p.get("productName"));
                        hot.add(label);
                    });
            JsonObject result = new JsonObject();
            result.add("list", hot);
            return result;
        });
    }

    private Account signIn(Call c, boolean register) {
        String phone = c.need("phoneNum", "your phone number");
        String key = phone + "/" + c.str("codeType");
        if (!c.need("verifyCode", "the verification code").equals(codes.get(key))) {
            throw new Refusal("400", "Wrong verification code");
        }
        Account a = accounts.get(phone);
        // Registering a known number, or logging in with an unknown one, is refused before the
        // code is used up.
        if (register == (a != null)) {
            throw new Refusal("400", register ? "This number is already registered" : "No account for this number, please register");
        }
        // Removed only once both checks pass, so a wrong code or a refused attempt leaves the code
        // valid for a retry.
        codes.remove(key);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (a == null) {
            a = new Account();
            // Ids count up from 10001; a phone number 13800001234 gets the nickname User1234.
            a.accountId = String.valueOf(10001 + accounts.size());
            a.phoneNum = phone;
            a.nikename = "User" + phone.substring(Math.max(0, phone.length() - 4));
            a.createTime = now;
            a.appChannelName = c.str("channel");
            accounts.put(phone, a);
        }
        // Each sign-in adds a fresh token; earlier tokens of the account stay in sessions until
        // user/logout removes them.
        a.loginToken = UUID.randomUUID().toString().replace("-", "");
        a.lastLoginTime = now;
        a.loginCounts++;
        sessions.put(a.loginToken, a);
        return a;
    }

    private static boolean verified(Account a) {
        return a != null && a.idCardNo != null;
    }

    private JsonObject product(String productId) {
        return data.products.stream().filter(p -> p.get("productId").getAsString().equals(productId)).findFirst()
                .orElseThrow(() -> new Refusal("400", "Product not found"));
    }

    private List<JsonObject> zoneProducts(JsonObject zone) {
        List<JsonObject> list = new ArrayList<>();
        zone.getAsJsonArray("productIds").forEach(id -> list.add(product(id.getAsString())));
        return list;
    }

    private static boolean hasLabel(JsonObject product, String code) {
        return code.isEmpty() || product.getAsJsonArray("labels").contains(new JsonPrimitive(code));
    }

    /** The items whose key matches the request's field of that name. */
    private static List<JsonObject> select(List<JsonObject> items, String key, Call c) {
        return items.stream().filter(i -> i.get(key).getAsString().equals(c.str(key))).collect(Collectors.toList());
    }

    /** Page number (from 1) of the given size. */
    private static List<JsonObject> page(List<JsonObject> list, String number, String size) {
        int n = Integer.parseInt(size);
        // Page 2 of size 10 gives items 10 to 19; a page past the end gives an empty list.
        int from = Math.min(list.size(), (Integer.parseInt(number) - 1) * n);
        return list.subList(from, Math.min(list.size(), from + n));
    }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Function<Call, Object> route = routes.get(path);
        if (route == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            Call c = new Call(ex);
            // A token the server does not know is answered 600 except on auth/ paths; no token at
            // all leaves the account null, and routes calling user() answer 666.
            if (!c.token.isEmpty() && c.account == null && !path.startsWith("auth/")) {
                throw new Refusal("600", "Your login has expired, please log in again");
            }
            reply.add("data", absolute(GSON.toJsonTree(route.apply(c)), "http://" + ex.getRequestHeaders().getFirst("Host") + "/"));
            reply.addProperty("returnCode", "200");
        } catch (Refusal r) {
            reply.addProperty("returnCode", r.code);
            reply.addProperty("errorMsg", r.getMessage());
        }
        print("/" + path + " -> " + reply.get("returnCode").getAsString());
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
    }

    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(entry -> entry.setValue(absolute(entry.getValue(), base)));
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith("img/") || e.getAsString().startsWith("page/"))) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        // Uploads are looked up before the bundled img resources.
        byte[] bytes = uploads.get(name);
        if (bytes == null) {
            try (InputStream in = StubApiServer.class.getResourceAsStream("img/" + name)) {
                bytes = in == null ? null : in.readAllBytes();
            }
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, bytes == null ? 404 : 200, type == null ? "image/png" : type, bytes == null ? new byte[0] : bytes);
    }

    /** A product's web page (its name and abstract), or the download page of the offered version. */
    private void page(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/page/".length());
        String html;
        if (id.equals("download")) {
            html = "<h3>Version " + data.version.versionNumber + "</h3><p>" + data.version.changeDesc + "</p>";
        } else {
            try {
                JsonObject p = product(id);
                html = "<h3>" + p.get("productName").getAsString() + "</h3><p>" + p.get("abstractOne").getAsString() + "</p>";
            } catch (Refusal r) {
                send(ex, 404, "text/plain", r.getMessage().getBytes(UTF_8));
                return;
            }
        }
        send(ex, 200, "text/html; charset=utf-8", ("<html><body>" + html + "</body></html>").getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // -1 tells HttpServer there is no body, so a 404 image is sent empty.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static void print(String line) {
        String entry = "[stub-server] " + line;
        System.out.println(entry);
        LOG.add(entry);
    }
}
