// Stands in for the app's server (https://mapi.shop.example/, https://mapi.example/): a local HTTP server on 127.0.0.1 that routes on "r".
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * POST form bodies (or GET queries) at /api, routed on the "r" parameter; GET /img/* (that file of
 * stubs/server/img, a plain solid image, or 404) and GET /apk/&lt;apk_name&gt;.apk (the update package).
 * State lives in memory; the catalogue is read from stubs/server/catalog.json (relative to the working
 * directory). Catalogue strings starting with "img/" are sent as URLs on this server.
 */
public class ShopServer {

    private static final String CATALOG_PATH = "stubs/server/catalog.json";

    private final HttpServer http;
    private final JsonObject catalog;
    private final Gson gson = new Gson();
    private final List<Map<String, String>> requests = new CopyOnWriteArrayList<Map<String, String>>();
    private final List<Map<String, String>> visits = new CopyOnWriteArrayList<Map<String, String>>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, Long> codeTimes = new HashMap<String, Long>();
    private final Map<String, JsonObject> users = new HashMap<String, JsonObject>();
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, List<String>> footprintIds = new HashMap<String, List<String>>();
    private final Map<String, List<String>> favouriteIds = new HashMap<String, List<String>>();

    private ShopServer() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(CATALOG_PATH)), StandardCharsets.UTF_8);
        catalog = new JsonParser().parse(text).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleApi(exchange);
            }
        });
        http.createContext("/img/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Path file = Paths.get("stubs/server", exchange.getRequestURI().getPath());
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        http.createContext("/apk/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring("/apk/".length());
                if (name.equals(update().get("apk_name").getAsString() + ".apk")) {
                    send(exchange, 200, "application/vnd.android.package-archive", apkBytes());
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        http.createContext("/page/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonElement page = catalog.getAsJsonObject("pages").get(exchange.getRequestURI().getPath().substring("/page/".length()));
                if (page == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", page.getAsString().getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        http.start();
    }

    public static ShopServer start() {
        try {
            return new ShopServer();
        } catch (IOException e) {
            throw new IllegalStateException("ShopServer could not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** (imei, version) of each center/user-visit, in order. */
    public List<Map<String, String>> visits() {
        return visits;
    }

    /** Goods ids the device (imei) opened in goods/detail, latest first. */
    public synchronized List<String> footprints(String imei) {
        return listOf(footprintIds, imei);
    }

    /** Goods ids the user (uid, or imei when not logged in) collected, latest first. */
    public synchronized List<String> favourites(String uid) {
        return listOf(favouriteIds, uid);
    }

    /** The decoded parameters of every /api request, in order. */
    public List<Map<String, String>> requests() {
        return requests;
    }

    /** The code last sent to phone, until it is used (null if none). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The live catalogue; a test may change it (e.g. config_version, update.latest_version_code). */
    public JsonObject catalog() {
        return catalog;
    }

    /** The update package this server serves (apk_body repeated apk_body_repeat times). */
    public byte[] apkBytes() {
        JsonObject update = update();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < update.get("apk_body_repeat").getAsInt(); i++) {
            body.append(update.get("apk_body").getAsString());
        }
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---- routes ----

    private synchronized JsonObject route(String r, Map<String, String> p) {
        switch (r) {
            case "modules/modules":
                return modules(p.get("page_name"));
            case "recommend/pop":
                return recommendPop();
            case "home/baidu-appkey":
                return ok(expand(catalog.get("baidu")));
            case "center/user-visit":
                return userVisit(p);
            case "home/app-update":
                return appUpdate(p);
            case "nine/categories":
                return nineCategories();
            case "goods/list":
                return goodsList(p);
            case "ddq/rounds":
                return ddqRounds();
            case "editor/page":
                return catalog.getAsJsonObject("pages").has("editor") ? ok(url(baseUrl() + "page/editor")) : fail("no page");
            case "search/hot-words":
                return ok(expand(catalog.get("hot_words")));
            case "search/categories":
                return searchCategories();
            case "search/related":
                return searchRelated(p.get("keyword"));
            case "home/app-config":
                return ok(new JsonParser().parse("{\"protocol\":\"" + baseUrl() + "page/agreement\"}"));
            case "center/send-message":
                return sendMessage(p);
            case "center/register":
                return register(p);
            case "center/login":
                return login(p);
            case "goods/detail":
                return goodsDetail(p);
            case "goods/footprint":
                return goodsFootprint(p);
            case "goods/collect":
                return goodsCollect(p);
            case "home/categories":
                return ok(catalog.get("categories"));
            case "home/pick-goods":
                return pickGoods();
            case "home/float-ad":
                return ok(expand(catalog.get("float_ad")));
            case "collect/delete":
                favourites(owner(p)).removeAll(java.util.Arrays.asList(p.get("ids").split(",")));
                return collectList(owner(p));
            case "collect/list":
                return collectList(owner(p));
            default:
                return fail("unknown route: " + r);
        }
    }

    private JsonObject modules(String pageName) {
        JsonElement page = pageName == null ? null : catalog.getAsJsonObject("modules").get(pageName);
        if (page == null) {
            return fail("no page: " + pageName);
        }
        JsonObject data = expand(page).getAsJsonObject();
        fillGoods(data);
        data.addProperty("config_version", catalog.get("config_version").getAsString());
        return ok(data);
    }

    private JsonObject recommendPop() {
        JsonObject pop = catalog.getAsJsonObject("pop");
        JsonArray list = expand(pop.get("list")).getAsJsonArray();
        JsonObject info = expand(pop.get("info")).getAsJsonObject();
        info.addProperty("emptyList", list.size() == 0 ? 1 : 0);
        info.addProperty("server_time", System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("list", list);
        return ok(data);
    }

    private JsonObject userVisit(Map<String, String> p) {
        String imei = p.get("imei");
        if (imei == null || imei.isEmpty()) {
            return fail("imei required");
        }
        Map<String, String> visit = new HashMap<String, String>();
        visit.put("imei", imei);
        visit.put("version", p.get("version"));
        visits.add(visit);
        return ok(message("ok"));
    }

    private JsonObject appUpdate(Map<String, String> p) {
        JsonObject update = update();
        int latest = update.get("latest_version_code").getAsInt();
        int current;
        try {
            current = Integer.parseInt(p.get("version_code"));
        } catch (NumberFormatException e) {
            return fail("version_code required");
        }
        if (latest <= current) {
            return fail("no newer version");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"latest_version_code", "latest_version_name", "update_description",
                "is_force", "is_remember", "cycle", "apk_name"}) {
            data.add(key, update.get(key));
        }
        data.addProperty("time", System.currentTimeMillis());
        data.addProperty("apk_download", baseUrl() + "apk/" + update.get("apk_name").getAsString() + ".apk");
        data.addProperty("md5_file", md5(apkBytes()));
        return ok(data);
    }

    /** The catalogue's categories that have goods at 9.9 or under. */
    private JsonObject nineCategories() {
        JsonArray list = new JsonArray();
        for (JsonElement category : catalog.getAsJsonArray("categories")) {
            if (filterGoods(category.getAsJsonObject().get("cid").getAsString(), "9.9", null).size() > 0) {
                list.add(expand(category));
            }
        }
        return ok(list);
    }

    /** All catalogue goods (overdue 0 where expired) and the saving of their coupons. */
    private JsonObject pickGoods() {
        JsonArray list = new JsonArray();
        long saving = 0;
        for (JsonElement goods : catalog.getAsJsonArray("goods")) {
            list.add(withOverdueFlag(goods));
            saving += goods.getAsJsonObject().get("coupon_price").getAsLong();
        }
        JsonObject data = new JsonObject();
        data.addProperty("saving", saving);
        data.add("list", list);
        return ok(data);
    }

    private JsonObject withOverdueFlag(JsonElement goods) {
        JsonObject copy = expand(goods).getAsJsonObject();
        copy.addProperty("overdue", goods.getAsJsonObject().has("expired") ? 0 : 1);
        return copy;
    }

    /** Replaces each "goods_ids" list inside the element with "goods_list", those catalogue goods, each with its overdue flag. */
    private void fillGoods(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                fillGoods(item);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                fillGoods(entry.getValue());
            }
            JsonElement ids = object.remove("goods_ids");
            if (ids != null) {
                JsonArray list = new JsonArray();
                for (JsonElement goods : catalog.getAsJsonArray("goods")) {
                    if (ids.getAsJsonArray().contains(goods.getAsJsonObject().get("id"))) {
                        list.add(withOverdueFlag(goods));
                    }
                }
                object.add("goods_list", list);
            }
        }
    }

    /**
     * The catalogue's goods filtered by cid, max_price and keyword (each optional), sorted by the goods field
     * "order" names (a leading "-": descending), PAGE_SIZE a page.
     */
    private JsonObject goodsList(Map<String, String> p) {
        List<JsonElement> goods = new ArrayList<JsonElement>();
        for (JsonElement item : filterGoods(p.get("cid"), p.get("max_price"), p.get("keyword"))) {
            goods.add(item);
        }
        final String order = p.get("order") == null ? "" : p.get("order");
        if (!order.isEmpty()) {
            final String field = order.replace("-", "");
            Collections.sort(goods, new Comparator<JsonElement>() {
                @Override
                public int compare(JsonElement a, JsonElement b) {
                    int result = Double.compare(a.getAsJsonObject().get(field).getAsDouble(),
                            b.getAsJsonObject().get(field).getAsDouble());
                    return order.startsWith("-") ? -result : result;
                }
            });
        }
        int page = p.get("page") == null ? 1 : Integer.parseInt(p.get("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(goods.size(), page * PAGE_SIZE); i++) {
            list.add(expand(goods.get(i)));
        }
        return ok(list);
    }

    private static final int PAGE_SIZE = 20;

    /** The catalogue's categories as search words: {act: 2, name, describe: cid}. */
    private JsonObject searchCategories() {
        JsonArray list = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("categories")) {
            JsonObject word = new JsonObject();
            word.addProperty("act", 2);
            word.addProperty("name", element.getAsJsonObject().get("name").getAsString());
            word.addProperty("describe", element.getAsJsonObject().get("cid").getAsString());
            list.add(word);
        }
        return ok(list);
    }

    /** Hot words and goods titles containing the keyword, each once: [{name}]. */
    private JsonObject searchRelated(String keyword) {
        Set<String> names = new LinkedHashSet<String>();
        for (JsonElement word : catalog.getAsJsonArray("hot_words")) {
            names.add(word.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement goods : catalog.getAsJsonArray("goods")) {
            names.add(goods.getAsJsonObject().get("title").getAsString());
        }
        JsonArray list = new JsonArray();
        for (String name : names) {
            if (name.contains(keyword)) {
                JsonObject word = new JsonObject();
                word.addProperty("name", name);
                list.add(word);
            }
        }
        return ok(list);
    }

    private JsonArray filterGoods(String cid, String maxPrice, String keyword) {
        JsonArray result = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if ((cid == null || cid.isEmpty() || cid.equals(goods.get("cid").getAsString()))
                    && (maxPrice == null || maxPrice.isEmpty()
                        || goods.get("price").getAsDouble() <= Double.parseDouble(maxPrice))
                    && (keyword == null || goods.get("title").getAsString().contains(keyword))) {
                result.add(goods);
            }
        }
        return result;
    }

    /** Today's rounds from the catalogue hours; the current one is the last started (else the first). */
    private JsonObject ddqRounds() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        JsonArray list = new JsonArray();
        String current = null;
        for (JsonElement element : catalog.getAsJsonObject("ddq").getAsJsonArray("rounds")) {
            JsonObject round = element.getAsJsonObject();
            long start = day.getTimeInMillis() + round.get("hour").getAsLong() * 3600000L;
            JsonObject item = new JsonObject();
            item.addProperty("id", round.get("hour").getAsString());
            item.addProperty("start_time", start);
            JsonArray goods = new JsonArray();
            for (JsonElement id : round.getAsJsonArray("goods_ids")) {
                goods.add(goods(id.getAsString()));
            }
            item.add("list", goods);
            list.add(item);
            if (start <= System.currentTimeMillis()) {
                current = round.get("hour").getAsString();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_started", current == null ? 0 : 1);
        data.addProperty("current_round", current == null ? list.get(0).getAsJsonObject().get("id").getAsString() : current);
        data.add("list", list);
        return ok(data);
    }

    private JsonObject sendMessage(Map<String, String> p) {
        String phone = p.get("phone");
        if ("register".equals(p.get("scenario")) && users.containsKey(phone)) {
            return userFail(1210, "该手机号已注册");
        }
        Long last = codeTimes.get(phone);
        if (last != null && System.currentTimeMillis() - last < 60000) {
            return userFail(1, "发送过于频繁，请稍后再试");
        }
        codes.put(phone, String.valueOf(100000 + new java.util.Random().nextInt(900000)));
        codeTimes.put(phone, System.currentTimeMillis());
        return ok(message("发送成功"));
    }

    private JsonObject register(Map<String, String> p) {
        String phone = p.get("phone");
        if (users.containsKey(phone)) {
            return userFail(1210, "该手机号已注册");
        }
        if (p.get("code") == null || !p.get("code").equals(codes.get(phone))) {
            return userFail(1, "验证码错误");
        }
        codes.remove(phone);
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(10000 + users.size() + 1));
        user.addProperty("saving", "0");
        user.addProperty("mta_id", "mta" + phone);
        users.put(phone, user);
        passwords.put(phone, p.get("password"));
        return ok(user);
    }

    private JsonObject login(Map<String, String> p) {
        String phone = p.get("phone");
        if (!users.containsKey(phone) || !passwords.get(phone).equals(p.get("password"))) {
            return userFail(1, "手机号或密码错误");
        }
        return ok(users.get(phone));
    }

    private JsonObject goodsDetail(Map<String, String> p) {
        String id = p.get("id");
        if (goods(id) == null) {
            return fail("no goods: " + id);
        }
        String imei = p.get("imei");
        if (imei != null && !imei.isEmpty()) {
            footprints(imei).remove(id);
            footprints(imei).add(0, id);
        }
        return goodsReply(id, p);
    }

    /** The goods the device opened on goods/detail, newest first, as goods/detail data. */
    private JsonObject goodsFootprint(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (String id : footprints(p.get("imei"))) {
            list.add(goodsReply(id, p).get("data"));
        }
        return ok(list);
    }

    private JsonObject goodsCollect(Map<String, String> p) {
        String id = p.get("id");
        if (goods(id) == null || owner(p).isEmpty()) {
            return fail("no goods or user: " + id);
        }
        List<String> favourites = favourites(owner(p));
        if (!favourites.remove(id)) {
            favourites.add(0, id);
        }
        return goodsReply(id, p);
    }

    /** The owner's favourite goods, latest first, invalid 1 where the catalogue marks them expired. */
    private JsonObject collectList(String owner) {
        JsonArray list = new JsonArray();
        for (String id : favourites(owner)) {
            JsonObject goods = goods(id);
            goods.addProperty("invalid", goods.has("expired") ? 1 : 0);
            list.add(goods);
        }
        return ok(list);
    }

    /** The goods as data, with is_collect for the request's user. */
    private JsonObject goodsReply(String id, Map<String, String> p) {
        JsonObject reply = ok(goods(id));
        reply.addProperty("is_collect", favourites(owner(p)).contains(id) ? 1 : 0);
        return reply;
    }

    /** The logged-in uid, or the device (imei) when not logged in. */
    private static String owner(Map<String, String> p) {
        String uid = p.get("uid");
        return uid != null && !uid.isEmpty() ? uid : (p.get("imei") == null ? "" : p.get("imei"));
    }

    // ---- helpers ----

    private static JsonObject url(String url) {
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return data;
    }

    /** The catalogue goods with this id (expanded, with the detail's image and coupon_value names), or null. */
    private JsonObject goods(String id) {
        for (JsonElement element : catalog.getAsJsonArray("goods")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject goods = expand(element).getAsJsonObject();
                goods.add("image", goods.get("pic"));
                goods.add("coupon_value", goods.get("coupon_price"));
                return goods;
            }
        }
        return null;
    }

    private static List<String> listOf(Map<String, List<String>> map, String key) {
        List<String> list = map.get(key);
        if (list == null) {
            list = new ArrayList<String>();
            map.put(key, list);
        }
        return list;
    }

    private JsonObject update() {
        return catalog.getAsJsonObject("update");
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** A user-center failure: {status, data: [{msg}]}. */
    private static JsonObject userFail(int status, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.add("data", message(msg));
        return reply;
    }

    /** [{"msg": msg}] */
    private static JsonArray message(String msg) {
        JsonObject item = new JsonObject();
        item.addProperty("msg", msg);
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    /** A deep copy of the catalogue element, with "img/..." strings made into URLs on this server. */
    private JsonElement expand(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), expand(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(expand(item));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("img/")) {
            return new JsonPrimitive(baseUrl() + element.getAsString());
        }
        return element;
    }

    private static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        }
        requests.add(params);
        String r = params.get("r");
        JsonObject reply;
        try {
            reply = route(r == null ? "" : r, params);
        } catch (RuntimeException e) {
            reply = fail("server error: " + e);
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
