/* The backend stand-in server (not the app's backend): answers the app's API on 127.0.0.1 for the tests and the start run. */
package stub.server;

import com.google.gson.Gson;
import com.syrovio.generator.module.templates.bean.SDTaskStatus;
import com.syrovio.generator.module.templates.bean.SdTaskType;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * The app's backend stand-in: one JDK HTTP server on 127.0.0.1 at a free port, in the JVM of the
 * tests and of the start run. It serves the plain JSON API under /client_api (the Retrofit
 * clients), the encrypted API of the base and IAP clients (/pay/gp, the config URLs), uploads
 * (/upload, /files) and computed pictures (/art). It keeps its state in memory: uploads, SD tasks
 * that go from queued to running to finished over successive checks, likes, feedback, the account.
 * A video template task is not rendered: it finishes with data/placeholder_video.mp4, a fixed
 * one-second 64x64 plain-colour placeholder (test data), so that the app's video path can run.
 * Lists and configs are read from the JSON files in data/ beside this file.
 */
public final class StubServer {

    /** The system property the app's hosts read; start() sets it to the base URL. */
    public static final String PROPERTY = "app.server";

    static final Path DATA = Path.of("stubs/server/stub/server/data");
    static final Path RAW_KEYS = Path.of("src/main/res/raw");

    /** Envelope error codes of this server (0 is success). */
    static final int BAD_REQUEST = 400, NOT_FOUND = 404;
    /** /pay/gp answers: verified, bad purchase data (the app drops the order), already verified. */
    static final int PAY_OK = 0, PAY_TOKEN_ERROR = 81, PAY_DONE_BEFORE = 82;

    private static StubServer running;

    /** The store's billing check that /pay/gp stands for: off (unpaid), so nothing is verified, unless test code sets it. */
    public static volatile boolean acceptPurchases;

    /** For tests: a category's templates then claim a next page, and each later page asked for fails and is counted. */
    public static volatile boolean laterTemplatePagesFail;
    public static volatile int laterTemplatePagesAsked;

    /**
     * Starts the server once and returns its base URL (also set as the property app.server). Each
     * Robolectric sandbox (graphics mode) loads its own copy of this class and so its own server:
     * every call points the property at the caller's one, whose state its tests set.
     */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        System.setProperty(PROPERTY, running.base);
        return running.base;
    }

    /** For tests: the account bought VIP before (on another device), as the server then knows it. */
    public static synchronized void setAccountVip(boolean vip) {
        running.account.vip = vip;
    }

    /** For tests: the version the upgrade config offers (null: the one in data/). */
    public static synchronized void setUpgradeVersion(String versionName) {
        running.upgradeVersion = versionName;
    }

    /** For tests: the action log entries received so far, oldest first. */
    public static synchronized List<Object> actions() {
        synchronized (running) {
            return new ArrayList<>(running.actions);
        }
    }

    /** For tests: the uid sent with the last /pay/gp request ("" for none). */
    public static synchronized String lastPayUid() {
        synchronized (running) {
            return running.lastPayUid;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final String base;
    private final SecureChannel channel;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Boolean> uploadSlots = new ConcurrentHashMap<>();
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private final Account account = new Account();
    private final Map<String, List<Map<String, Object>>> conversations = new HashMap<>();
    private final Map<String, String> paidOrders = new HashMap<>();
    private final List<Object> actions = new ArrayList<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final Map<String, Long> firstOpen = new HashMap<>();
    private long nextId = 1;
    private String upgradeVersion;
    private String lastPayUid;

    private StubServer() throws IOException {
        System.setProperty("java.awt.headless", "true");
        channel = new SecureChannel(RAW_KEYS);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (method.equals("PUT") && path.startsWith("/upload/")) {
                String name = path.substring("/upload/".length());
                if (!uploadSlots.containsKey(name)) {
                    reply(ex, 404, "text/plain", "no signed url for " + name);
                } else {
                    files.put(name, body);
                    reply(ex, 200, "text/plain", "");
                }
            } else if (method.equals("GET") && path.startsWith("/files/")) {
                byte[] file = files.get(path.substring("/files/".length()));
                if (file == null) reply(ex, 404, "text/plain", "not found");
                else reply(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", file);
            } else if (method.equals("GET") && path.equals("/cfg")) {
                // the ad cloud config: the config itself, as the ad client reads it
                reply(ex, 200, "application/json", Files.readAllBytes(DATA.resolve("cfg.json")));
            } else if (method.equals("GET") && path.startsWith("/art/")) {
                art(ex, path);
            } else if (path.startsWith("/client_api/") || path.equals("/vip/status")) {
                Map<String, Object> params = gson.fromJson(new String(body, StandardCharsets.UTF_8), MAP);
                reply(ex, 200, "application/json", gson.toJson(envelope(() -> api(path, params == null ? Map.of() : params))));
            } else {
                secure(ex, path, method, new String(body, StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** The encrypted clients: key header + signature + AES body, or plain JSON, or a GET with query. */
    private void secure(HttpExchange ex, String path, String method, String body) throws IOException {
        String iv = ex.getRequestHeaders().getFirst(Protocol.ENCRYPT_KEY);
        Map<String, Object> params;
        byte[] key = null;
        if (method.equals("GET")) {
            params = query(ex.getRequestURI().getRawQuery());
        } else if (iv == null || iv.isEmpty()) {
            params = gson.fromJson(body, MAP);
        } else {
            if (!Protocol.sign(body).equals(ex.getRequestHeaders().getFirst(Protocol.SIGN))) {
                reply(ex, 403, "text/plain", "bad signature");
                return;
            }
            SecureChannel.Opened opened = channel.open(iv, body);
            if (opened == null) {
                reply(ex, 400, "text/plain", "body opens with no key");
                return;
            }
            key = opened.key();
            params = gson.fromJson(opened.text(), MAP);
        }
        Map<String, Object> p = params == null ? Map.of() : params;
        Map<String, Object> answer = envelope(() -> secureApi(path, p));
        if (answer == null) {
            reply(ex, 404, "text/plain", "no such endpoint " + path);
        } else if (key == null) {
            reply(ex, 200, "application/json", gson.toJson(answer));
        } else {
            String answerIv = channel.newIv();
            ex.getResponseHeaders().set(Protocol.ENCRYPT_KEY, answerIv);
            reply(ex, 200, "text/plain", channel.seal(key, answerIv, gson.toJson(answer)));
        }
    }

    private Map<String, Object> envelope(Api call) {
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            Object data;
            synchronized (this) {
                data = call.run();
            }
            if (data == NO_ENDPOINT) return null;
            env.put("data", data);
            env.put("msg", "");
            env.put("error", 0);
        } catch (ApiError e) {
            env.put("data", null);
            env.put("msg", e.getMessage());
            env.put("error", e.code);
        }
        return env;
    }

    private static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
        reply(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET /art/{w}x{h}/{text}.png: a picture computed from the text (covers of lists). */
    private void art(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/", 4);
        String[] size = parts.length == 4 ? parts[2].split("x") : new String[0];
        if (size.length != 2 || !parts[3].endsWith(".png")) {
            reply(ex, 404, "text/plain", "not found");
            return;
        }
        String text = parts[3].substring(0, parts[3].length() - 4);
        reply(ex, 200, "image/png", Pictures.fromPrompt(text, clamp(size[0], 256), clamp(size[1], 256), 0));
    }

    String artUrl(String text, int w, int h) {
        return base + "/art/" + w + "x" + h + "/" + URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20") + ".png";
    }

    // ---- the plain JSON API (/client_api) ----

    /** Answers the call; data is never null, since the app's unwrap() requires data on success. */
    private Object api(String path, Map<String, Object> p) {
        switch (path) {
            case "/client_api/signed_url": {
                String suffix = str(p, "suffix_name");
                String name = str(p, "business_type") + "-" + (nextId++) + (suffix.isEmpty() ? ".png" : suffix);
                uploadSlots.put(name, true);
                return Map.of("upload_url", base + "/upload/" + name, "access_url", base + "/files/" + name);
            }
            case "/client_api/sd_task/new":
                return newTask(p);
            case "/client_api/v3/sd_task/check":
                return check(task(p, "task_id"));
            case "/client_api/sd_task/hd":
                return hd(str(p, "image_url"));
            case "/client_api/v2/sd_task/cancel": {
                Task t = task(p, "task_id");
                if (t.status == SDTaskStatus.FINISH.getCode()) t.status = SDTaskStatus.FINISH_BUT_CANCEL.getCode();
                else if (t.status == SDTaskStatus.IN_QUEUE.getCode() || t.status == SDTaskStatus.PROCESSING.getCode()) t.status = SDTaskStatus.CANCELED.getCode();
                return Map.of("taskId", t.id, "status", t.status);
            }
            case "/client_api/sd_task/like_status": {
                Task t = task(p, "task_id");
                int like = num(p, "like_status", 0);
                if (like != 1 && like != 2) throw new ApiError(BAD_REQUEST, "like_status is 1 or 2");
                t.like = like;
                return Map.of("task_id", t.id, "like_status", like);
            }
            case "/client_api/v2/sensitive/check":
                return sensitive(str(p, "message"));
            case "/client_api/ai/style":
                return covered(list("styles"), "convert_image");
            case "/client_api/ai/inspiration":
                return covered(list("inspirations"), "convert_image");
            case "/client_api/v2/ai/inspiration": {
                List<Map<String, Object>> all = byTag(covered(list("inspirations"), "convert_image"), str(p, "tag_id"));
                return page(all, p, "inspirations");
            }
            case "/client_api/ai/inspiration/index":
                return list("inspiration_categories");
            case "/client_api/ai/inspiration/result/recommend": {
                String style = str(p, "style_id");
                List<Map<String, Object>> same = new ArrayList<>();
                for (Map<String, Object> i : covered(list("inspirations"), "convert_image")) {
                    if (style.equals(i.get("style_id")) || style.equals(i.get("relation_style_id"))) same.add(i);
                }
                return same;
            }
            case "/client_api/ai/index": {
                List<Map<String, Object>> categories = list("template_categories");
                for (Map<String, Object> c : categories) {
                    List<Map<String, Object>> inTag = byTag(templates(), (String) c.get("tag_id"));
                    c.put("templates", inTag.subList(0, Math.min(6, inTag.size())));
                }
                return categories;
            }
            case "/client_api/ai/tpl": {
                String result = str(p, "result_tpl_id");
                if (laterTemplatePagesFail) {
                    if (num(p, "page", 1) > 1) {
                        laterTemplatePagesAsked++;
                        throw new ApiError(BAD_REQUEST, "page unavailable");
                    }
                    return Map.of("list", byTag(templates(), str(p, "tag_id")), "pagination", Map.of("hasNext", true, "currentPage", 1));
                }
                if (result.isEmpty()) return page(byTag(templates(), str(p, "tag_id")), p, "list");
                Map<String, Object> shown = find(templates(), result);
                List<Map<String, Object>> more = byTag(templates(), (String) shown.get("tag_id"));
                more.remove(shown);
                return page(more, p, "list");
            }
            case "/client_api/templates/model_picture": {
                List<Map<String, Object>> models = new ArrayList<>();
                for (Map<String, Object> m : list("model_pictures")) {
                    String prompt = (String) m.get("prompt");
                    models.add(Map.of("id", m.get("id"), "origin", artUrl(prompt, 512, 512), "thumbnail", artUrl(prompt, 128, 128)));
                }
                return Map.of("cutout", models, "model", models);
            }
            case "/client_api/ai/tag/recommend": {
                Map<String, List<Map<String, Object>>> tags = read("tag_recommend", new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
                for (List<Map<String, Object>> options : tags.values()) covered(options, "cover");
                return tags;
            }
            case "/client_api/ai/user/tag":
                account.tags = p;
                return account.tags;
            case "/client_api/login/google": {
                String gtoken = str(p, "gtoken");
                if (gtoken.isEmpty()) throw new ApiError(BAD_REQUEST, "gtoken is empty");
                return account.signIn(gtoken, str(p, "nickname"));
            }
            case "/client_api/login/status":
                return Map.of("isLogin", account.uid != null);
            case "/client_api/logout":
                account.uid = null;
                return Map.of("is_vip", account.vip ? 1 : 0);
            case "/client_api/bind/benefit":
                account.bound = account.owns(str(p, "uid"), str(p, "token"));
                return Map.of("bind_status", account.bound ? 1 : 0);
            case "/client_api/unbind/benefit": {
                boolean owner = account.owns(str(p, "uid"), str(p, "token"));
                if (owner) account.bound = false;
                return Map.of("unbind_status", owner ? 1 : 0);
            }
            case "/client_api/delete_account": {
                boolean signedIn = account.uid != null;
                if (signedIn) account.forget();
                return Map.of("is_deleted", signedIn ? 1 : 0);
            }
            case "/client_api/user/benefit":
                return Map.of("imageTimes", account.imageTimes, "videoTimes", account.videoTimes);
            case "/vip/status":
                return Map.of("is_vip", account.vip ? 1 : 0);
            case "/client_api/chat/user/qa":
                return feedback(p);
            case "/client_api/chat/user/qa/list": {
                List<Map<String, Object>> chat = conversation(str(p, "conversationId"));
                for (Map<String, Object> m : chat) m.put("state", 1);
                return Map.of("list", chat);
            }
            case "/client_api/chat/user/qa/unread": {
                int unread = 0;
                for (List<Map<String, Object>> chat : conversations.values()) {
                    for (Map<String, Object> m : chat) if (Objects.equals(m.get("state"), 0)) unread++;
                }
                return Map.of("unread", unread);
            }
            case "/client_api/fcm": {
                String token = str(p, "fcm_token");
                if (token.isEmpty()) throw new ApiError(BAD_REQUEST, "fcm_token is empty");
                account.fcmToken = token;
                return Map.of("fcm_token", token);
            }
            case "/client_api/action": {
                if (!(p.get("list") instanceof List<?> list)) throw new ApiError(BAD_REQUEST, "list is missing");
                actions.addAll(list);
                return Map.of("count", actions.size());
            }
            default:
                throw new ApiError(NOT_FOUND, "no such endpoint " + path);
        }
    }

    // ---- SD tasks ----

    private Object newTask(Map<String, Object> p) {
        SdTaskType kind;
        try {
            kind = SdTaskType.valueOf(str(p, "kind"));
        } catch (IllegalArgumentException e) {
            throw new ApiError(BAD_REQUEST, "unknown kind " + str(p, "kind"));
        }
        int[] size = scale(str(p, "image_scale"));
        String source = null;
        String look;
        switch (kind) {
            case TXT2IMG:
                look = str(p, "prompt");
                if (look.isBlank()) throw new ApiError(BAD_REQUEST, "prompt is empty");
                if (!str(p, "convert_image_url").isEmpty()) source = stored(str(p, "convert_image_url"));
                break;
            case TEMPLATE:
                // the AI-art tab's image-to-image sends the chosen style's id: the photo and the prompt make the picture
                if (templates().stream().noneMatch(t -> str(p, "tpl_id").equals(t.get("id")))) {
                    source = stored(str(p, "convert_image_url"));
                    look = str(p, "prompt");
                    break;
                }
            case VIDEO_TEMPLATE:
                find(templates(), str(p, "tpl_id"));
                source = stored(str(p, "convert_image_url"));
                look = str(p, "tpl_id") + "|" + str(p, "gender_prompt") + "|" + str(p, "skin_prompt");
                break;
            default:
                throw new ApiError(BAD_REQUEST, "kind " + kind + " is made by sd_task/hd");
        }
        Task t = addTask(kind, look, source, size[0], size[1], Math.max(1, Math.min(4, num(p, "batch_size", 1))));
        // a video task takes one video credit (as the app counts it), a picture task an image credit of a non-VIP
        if (kind == SdTaskType.VIDEO_TEMPLATE) account.videoTimes = Math.max(0, account.videoTimes - 1);
        else if (!account.vip) account.imageTimes = Math.max(0, account.imageTimes - 1);
        return Map.of("task", Map.of("taskId", t.id), "isVip", account.vip ? 1 : 0);
    }

    /** HD of a finished task (by id) or of a picture this server serves (by URL). */
    private Object hd(String image) {
        Task done = tasks.get(image);
        String url = done != null && !done.urls.isEmpty() ? done.urls.get(0) : image;
        Task t = addTask(SdTaskType.HD_PICTURE, "", stored(url), 0, 0, 1);
        return result(t);
    }

    private Task addTask(SdTaskType kind, String look, String source, int w, int h, int count) {
        Task t = new Task("task-" + (nextId++), kind, look, source, w, h, count);
        tasks.put(t.id, t);
        return t;
    }

    /** Each check moves a task on: queued, then running, then finished (or failed). */
    private Object check(Task t) {
        if (t.status == SDTaskStatus.IN_QUEUE.getCode() && t.checks++ > 0) {
            t.status = SDTaskStatus.PROCESSING.getCode();
        } else if (t.status == SDTaskStatus.PROCESSING.getCode()) {
            finish(t);
        }
        return result(t);
    }

    private void finish(Task t) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < t.count; i++) {
            byte[] picture;
            if (t.kind == SdTaskType.VIDEO_TEMPLATE) picture = placeholderVideo();
            else if (t.kind == SdTaskType.HD_PICTURE) picture = Pictures.upscale(files.get(t.source), 2);
            else if (t.source != null) picture = Pictures.fromPhoto(files.get(t.source), t.look, t.w, t.h, i);
            else picture = Pictures.fromPrompt(t.look, t.w, t.h, i);
            if (picture == null) {
                t.status = SDTaskStatus.FAILURE.getCode();
                return;
            }
            String name = t.id + "-" + i + (t.kind == SdTaskType.VIDEO_TEMPLATE ? ".mp4" : ".png");
            files.put(name, picture);
            urls.add(base + "/files/" + name);
        }
        t.urls = urls;
        t.status = SDTaskStatus.FINISH.getCode();
    }

    /** The placeholder that stands for a rendered video (see the class comment). */
    private static byte[] placeholderVideo() {
        try {
            return Files.readAllBytes(DATA.resolve("placeholder_video.mp4"));
        } catch (IOException e) {
            return null;
        }
    }

    private Map<String, Object> result(Task t) {
        int ahead = 0;
        for (Task other : tasks.values()) {
            if (other == t) break;
            if (other.status == SDTaskStatus.IN_QUEUE.getCode() || other.status == SDTaskStatus.PROCESSING.getCode()) ahead++;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("taskId", t.id);
        r.put("status", t.status);
        r.put("pos", t.status == SDTaskStatus.IN_QUEUE.getCode() ? ahead + 1 : 0);
        r.put("urls", t.urls);
        r.put("videoTimes", account.videoTimes);
        return r;
    }

    private Task task(Map<String, Object> p, String key) {
        Task t = tasks.get(str(p, key));
        if (t == null) throw new ApiError(NOT_FOUND, "no task " + str(p, key));
        return t;
    }

    /** The stored file a URL of this server names. */
    private String stored(String url) {
        String prefix = base + "/files/";
        String name = url.startsWith(prefix) ? url.substring(prefix.length()) : "";
        if (!files.containsKey(name)) throw new ApiError(BAD_REQUEST, "no uploaded picture at " + url);
        return name;
    }

    private static int[] scale(String wxh) {
        String[] s = wxh.split("\\*");
        if (s.length != 2) return new int[]{512, 512};
        return new int[]{clamp(s[0], 512), clamp(s[1], 512)};
    }

    private static int clamp(String n, int fallback) {
        try {
            return Math.max(16, Math.min(1536, Integer.parseInt(n.trim())));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- moderation, feedback ----

    private Object sensitive(String message) {
        Map<String, List<String>> words = read("sensitive_words", new TypeToken<Map<String, List<String>>>() {}.getType());
        String text = " " + message.toLowerCase().replaceAll("[^\\p{L}\\p{N}]+", " ") + " ";
        Map<String, Boolean> categories = new LinkedHashMap<>();
        boolean flagged = false;
        for (Map.Entry<String, List<String>> e : words.entrySet()) {
            boolean hit = e.getValue().stream().anyMatch(w -> text.contains(" " + w + " "));
            categories.put(e.getKey(), hit);
            flagged |= hit;
        }
        return Map.of("flagged", flagged, "categories", categories);
    }

    /** Stores the user's messages; support answers with a receipt that stays unread until listed. */
    private Object feedback(Map<String, Object> p) {
        if (!(p.get("messages") instanceof List<?> sent) || sent.isEmpty()) throw new ApiError(BAD_REQUEST, "no messages");
        List<Map<String, Object>> chat = conversation(str(p, "conversationId"));
        long now = System.currentTimeMillis() / 1000;
        for (Object o : sent) {
            Map<?, ?> m = (Map<?, ?>) o;
            chat.add(message("user", (String) m.get("text"), (String) m.get("image"), now, 1));
        }
        chat.add(message("assistant", "Received " + sent.size() + " message(s); support replies here.", null, now, 0));
        return Map.of("count", sent.size());
    }

    private Map<String, Object> message(String type, String text, String image, long time, int state) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageId", nextId++);
        m.put("text", text);
        m.put("image", image);
        m.put("commentTime", time);
        m.put("messageType", type);
        m.put("state", state);
        return m;
    }

    private List<Map<String, Object>> conversation(String id) {
        if (id.isEmpty()) throw new ApiError(BAD_REQUEST, "conversationId is empty");
        return conversations.computeIfAbsent(id, k -> new ArrayList<>());
    }

    // ---- the encrypted API: payments, configs, reports ----

    private Object secureApi(String path, Map<String, Object> p) {
        switch (path) {
            case "/pay/gp":
                return verifyPurchase(p);
            case "/api/user/visitor_login": {
                String did = str(p, "did");
                if (did.isEmpty()) throw new ApiError(BAD_REQUEST, "did is empty");
                account.visitorUid = "v" + Integer.toHexString(did.hashCode());
                account.visitorToken = UUID.randomUUID().toString();
                Map<String, Object> profile = Map.of("nickname", "Visitor", "visitor", true, "plat", List.of());
                return Map.of("uid", account.visitorUid, "token", account.visitorToken, "profile", profile);
            }
            case "/api/app/active":
                reports.add(Map.of("path", path, "did", str(p, "did")));
                return Map.of("count", reports.size());
            case "/api/app/install": {
                String source = str(p, "utm_source");
                reports.add(Map.of("path", path, "did", str(p, "did"), "utm_source", source));
                return Map.of("cnl", source.isEmpty() ? "organic" : source);
            }
            case "/api/app/first_open":
                return Map.of("first_open_time", firstOpen.computeIfAbsent(str(p, "did"), did -> System.currentTimeMillis()));
            case "/api/upgrade_config": {
                Map<String, Object> upgrade = read("api/upgrade_config", MAP);
                if (upgradeVersion != null) upgrade.put("version_name", upgradeVersion);
                return upgrade;
            }
            default:
                Path file = DATA.resolve(path.substring(1) + ".json");
                return Files.exists(file) ? read(file, Object.class) : NO_ENDPOINT;
        }
    }

    /**
     * A purchase is good when its product is in the subscription config with the same kind
     * (type 0 subs, 1 inapp) and it carries a token and an order id; an order seen before with the
     * same token answers 82. While acceptPurchases is off (unpaid) every purchase answers 81.
     */
    private Object verifyPurchase(Map<String, Object> p) {
        String product = str(p, "product_id"), token = str(p, "iap_token"), order = str(p, "order_id");
        lastPayUid = str(p, "uid");
        if (token.equals(paidOrders.get(order))) throw new ApiError(PAY_DONE_BEFORE, "order already verified");
        String kind = num(p, "type", -1) == 0 ? "subs" : num(p, "type", -1) == 1 ? "inapp" : "";
        boolean known = false;
        Map<String, Map<String, Map<String, List<Map<String, Object>>>>> cfg = read("api/subscription/cfg",
                new TypeToken<Map<String, Map<String, Map<String, List<Map<String, Object>>>>>>() {}.getType());
        for (Map<String, List<Map<String, Object>>> combo : cfg.get("purchasePageBean").values()) {
            for (Map<String, Object> item : combo.get("purchaseList")) {
                known |= product.equals(item.get("productId")) && kind.equals(item.get("purchaseIapType"));
            }
        }
        if (!acceptPurchases || !known || token.isEmpty() || order.isEmpty()) throw new ApiError(PAY_TOKEN_ERROR, "purchase not verified");
        paidOrders.put(order, token);
        account.vip = true;
        return Map.of("is_vip", 1, "product_id", product);
    }

    // ---- data files ----

    private List<Map<String, Object>> list(String name) {
        return read(name, new TypeToken<List<Map<String, Object>>>() {}.getType());
    }

    private List<Map<String, Object>> templates() {
        List<Map<String, Object>> all = list("templates");
        for (Map<String, Object> t : all) {
            String name = (String) t.get("name");
            t.put("cover_webp", artUrl(name, 360, 480));
            t.put("cover_preview", artUrl(name, 180, 240));
        }
        return all;
    }

    private List<Map<String, Object>> covered(List<Map<String, Object>> items, String key) {
        for (Map<String, Object> i : items) i.putIfAbsent(key, artUrl((String) i.get("name"), 256, 256));
        return items;
    }

    private static List<Map<String, Object>> byTag(List<Map<String, Object>> items, String tag) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : items) if (tag == null || tag.isEmpty() || tag.equals(i.get("tag_id"))) out.add(i);
        return out;
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String id) {
        for (Map<String, Object> i : items) if (id.equals(i.get("id"))) return i;
        throw new ApiError(NOT_FOUND, "no template " + id);
    }

    /** One page ("page" from 1, "size") of items under the given key, with its pagination. */
    private static Map<String, Object> page(List<Map<String, Object>> items, Map<String, Object> p, String key) {
        int page = Math.max(1, num(p, "page", 1)), size = Math.max(1, num(p, "size", 20));
        int from = Math.min(items.size(), (page - 1) * size), to = Math.min(items.size(), from + size);
        return Map.of(key, items.subList(from, to), "pagination", Map.of("hasNext", to < items.size(), "currentPage", page));
    }

    private <T> T read(String name, java.lang.reflect.Type type) {
        return read(DATA.resolve(name + ".json"), type);
    }

    private <T> T read(Path file, java.lang.reflect.Type type) {
        try {
            return gson.fromJson(Files.readString(file), type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- small helpers ----

    private static final java.lang.reflect.Type MAP = new TypeToken<Map<String, Object>>() {}.getType();
    private static final Object NO_ENDPOINT = new Object();

    private static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v == null ? "" : v instanceof Number n && n.doubleValue() == n.longValue() ? String.valueOf(n.longValue()) : v.toString();
    }

    private static int num(Map<String, Object> p, String key, int fallback) {
        Object v = p.get(key);
        if (v instanceof Number n) return n.intValue();
        try {
            return v == null ? fallback : Integer.parseInt(v.toString());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, Object> query(String raw) {
        Map<String, Object> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private interface Api {
        Object run();
    }

    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Task {
        final String id, look, source;
        final SdTaskType kind;
        final int w, h, count;
        int status = SDTaskStatus.IN_QUEUE.getCode(), checks;
        List<String> urls = List.of();
        Integer like;

        Task(String id, SdTaskType kind, String look, String source, int w, int h, int count) {
            this.id = id;
            this.kind = kind;
            this.look = look;
            this.source = source;
            this.w = w;
            this.h = h;
            this.count = count;
        }
    }

    /** The one device's account: Google sign-in, VIP (set by a verified purchase), credits. */
    private static final class Account {
        String uid, token, gtoken, nickname, fcmToken, visitorUid, visitorToken;
        boolean vip, bound;
        int imageTimes = 10, videoTimes = 0;
        Object tags;

        Map<String, Object> signIn(String gtoken, String nickname) {
            this.uid = "u" + Integer.toHexString(gtoken.hashCode());
            this.token = UUID.randomUUID().toString();
            this.gtoken = gtoken;
            this.nickname = nickname;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("uid", uid);
            r.put("token", token);
            r.put("isVip", vip ? 1 : 0);
            r.put("platBindStatus", bound ? 1 : 0);
            r.put("google", Map.of("mail", "", "nickname", nickname, "plat", "Google"));
            return r;
        }

        boolean owns(String uid, String token) {
            return this.uid != null && this.uid.equals(uid) && this.token.equals(token);
        }

        void forget() {
            uid = token = gtoken = nickname = null;
            bound = false;
            tags = null;
        }
    }
}
