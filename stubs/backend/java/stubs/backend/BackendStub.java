/*
 * Backend stand-in (stubs/backend) for the betting game's own server, which cannot be had. The app
 * reaches that server through Api/Api.java (Retrofit, base URL Variables.AppUrl, paths "v1/...").
 * This is a plain local replacement so the app's code can run: JDK HttpServer plus Gson, bound to
 * 127.0.0.1 only. Accounts, balances, bids, ledger, fund requests, bank details, OTPs, ideas, push
 * tokens and book orders live in memory and come only from what the app (or a test through the
 * public calls below) sends. Admin data comes from seed.json beside it. There is no SMS, no payment
 * and no settlement engine: OTPs are recorded for lastOtp(), bids stay pending until
 * declareResult() is called, fund requests stay pending until settleFundRequest() is called.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class BackendStub {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US);
    private static final DateTimeFormatter HM_A = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US);
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm:ss a", Locale.US);
    private static final String[] USER_KEYS = {"ur_id", "refer_id", "refer_by", "userid", "password", "mobile",
            "email", "name", "pnt", "ba", "ic", "bn", "hn", "upi", "doh", "di", "dm", "mpin", "is_b", "is_d", "app_id"};
    private static final String[] MARKET_KEYS = {"mrk_id", "mktnam", "ot", "ct", "sot", "sct", "shwot", "shwct",
            "shwsot", "shwsct", "rsot", "rsct", "rssot", "rssct", "su", "m", "tu", "w", "th", "f", "sa", "o", "c", "op", "cp"};
    private static final String[] DAY_KEYS = {"m", "tu", "w", "th", "f", "sa", "su"}; // Monday first
    /** JSON keys of Crt.CrtModel, in the order of its 17-argument constructor. */
    private static final String[] CRT = {"ur_id", "mrk_id", "bd_id", "gm_id", "for_where", "game_type", "gameName",
            "gameInfo", "bid_mode", "digit", "point", "opendigit", "closedigit", "openpanna", "closepanna",
            "gm_date", "app_id"};

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final List<Map<String, String>> markets = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> marketHistory = new LinkedHashMap<>();
    private final List<Map<String, String>> bids = new ArrayList<>();
    private final List<Map<String, String>> ledger = new ArrayList<>();
    private final List<Map<String, String>> funds = new ArrayList<>();
    private final List<Map<String, String>> paymentRequests = new ArrayList<>();
    private final List<Map<String, String>> ideas = new ArrayList<>();
    private final List<Map<String, String>> tokens = new ArrayList<>();
    private final List<Map<String, Object>> bookOrders = new ArrayList<>();
    private String withdrawSwitch;
    private int nextUser = 1001, nextBid = 50001, nextRef = 90001, nextFund = 70001, nextOrder = 30001;

    private BackendStub(int port) throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("/stubs/backend/seed.json")) {
            if (in == null) throw new IOException("seed /stubs/backend/seed.json not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        withdrawSwitch = str(seed, "withdraw_switch");
        buildMarkets(LocalDateTime.now());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            createUser(str(u, "name"), str(u, "mobile"), str(u, "mpin"), str(u, "device_id"), u.get("points").getAsInt());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    // ---------------------------------------------------------------- public calls

    /** Starts the stand-in on 127.0.0.1 at the given port (0 = any free port). */
    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e.getMessage(), e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on " + stub.baseUrl());
        System.out.println("port " + stub.port());
        System.out.println("open market " + stub.openMarketId() + ", closed market " + stub.closedMarketId());
        Thread.currentThread().join();
    }

    /** The last OTP the app sent for this mobile through v1/sendOTP, or null. */
    public synchronized String lastOtp(String mobile) { return otps.get(mobile); }

    /** Makes an active account without going through the app; returns its userid (= ur_id). */
    public synchronized String createUser(String name, String mobile, String mpin, String deviceId, int points) {
        String id = String.valueOf(nextUser++);
        Map<String, String> u = new LinkedHashMap<>();
        for (String k : USER_KEYS) u.put(k, "");
        u.put("ur_id", id);
        u.put("userid", id);
        u.put("refer_id", "R" + id);
        u.put("name", name);
        u.put("mobile", mobile);
        u.put("mpin", mpin);
        u.put("password", mpin);
        u.put("di", deviceId == null ? "" : deviceId);
        u.put("doh", LocalDateTime.now().format(STAMP));
        u.put("pnt", "0");
        u.put("is_b", "0");
        u.put("is_d", "0");
        u.put("app_id", str(seed, "app_id"));
        u.put("status", "active");
        u.put("token", "");
        users.put(id, u);
        if (points != 0) addLedger(id, points, "Opening points credit", false);
        return id;
    }

    /** A copy of the account's fields (User.java keys plus status and token), or null. */
    public synchronized Map<String, String> user(String userid) {
        Map<String, String> u = findUser(userid);
        return u == null ? null : new LinkedHashMap<>(u);
    }

    public synchronized long balance(String userid) {
        Map<String, String> u = findUser(userid);
        return u == null ? 0 : Long.parseLong(u.get("pnt"));
    }

    /** Simulates the account being used on another device. */
    public synchronized void setDeviceId(String userid, String deviceId) { findUser(userid).put("di", deviceId); }

    /** "active", "deactive" or "deleted". */
    public synchronized void setAccountStatus(String userid, String status) {
        Map<String, String> u = findUser(userid);
        u.put("status", status);
        u.put("is_b", "deactive".equals(status) ? "1" : "0");
        u.put("is_d", "deleted".equals(status) ? "1" : "0");
    }

    /** "yes" lets v1/sv_wr take requests, anything else turns them off. */
    public synchronized void setWithdrawSwitch(String value) { withdrawSwitch = value == null ? "" : value; }

    public String openMarketId() { return marketIdByState("open"); }

    public String closedMarketId() { return marketIdByState("closed"); }

    /** Settles one pending bid: a win credits point x the game's payout. False if not pending. */
    public synchronized boolean declareResult(String bdId, boolean won) {
        for (Map<String, String> b : bids) {
            if (!b.get("bd_id").equals(bdId) || !"Pending".equals(b.get("sta"))) continue;
            if (won) {
                long amount = Math.round(Long.parseLong(b.get("point")) * payout(b.get("for_where"), b.get("gm_id")));
                addLedger(b.get("ur_id"), amount, "Win - " + b.get("game_tp") + " " + b.get("digit") + " at "
                        + b.get("m_name") + " (ref " + bdId + ")", false);
                b.put("sta", "Win");
                b.put("status", "Congratulations ! You won " + amount + " points");
                b.put("win_amount", String.valueOf(amount));
            } else {
                b.put("sta", "Loss");
                b.put("status", "Better luck next time");
            }
            return true;
        }
        return false;
    }

    /** Approves or rejects a pending deposit or withdraw request. False if not pending. */
    public synchronized boolean settleFundRequest(String fndId, boolean approve) {
        for (Map<String, String> f : funds) {
            if (!f.get("fnd_id").equals(fndId) || !"pending".equals(f.get("status"))) continue;
            long pnt = Long.parseLong(f.get("pnt"));
            boolean deposit = "deposit".equals(f.get("particuler"));
            if (approve && deposit) addLedger(f.get("ur_id"), pnt, "Deposit added (request " + fndId + ")", false);
            if (!approve && !deposit) addLedger(f.get("ur_id"), pnt, "Refund credit of rejected request " + fndId, false);
            f.put("status", approve ? "approved" : "rejected");
            return true;
        }
        return false;
    }

    public synchronized List<Map<String, String>> bids(String userid) { return copies(bids, r -> r.get("ur_id").equals(userid)); }

    public synchronized List<Map<String, String>> ledger(String userid) { return copies(ledger, r -> r.get("ur_id").equals(userid)); }

    /** Deposit and withdraw requests (fnd_id, ur_id, dt_tm, pnt, particuler, status, mode, utr, txnid, file). */
    public synchronized List<Map<String, String>> fundRequests(String userid) { return copies(funds, r -> r.get("ur_id").equals(userid)); }

    public synchronized List<Map<String, String>> paymentRequests() { return copies(paymentRequests, r -> true); }

    public synchronized List<Map<String, String>> ideas() { return copies(ideas, r -> true); }

    public synchronized List<Map<String, String>> pushTokens() { return copies(tokens, r -> true); }

    public synchronized List<Map<String, Object>> bookOrders() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : bookOrders) out.add(new LinkedHashMap<>(o));
        return out;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex);
            String path = URLDecoder.decode(req.path, StandardCharsets.UTF_8);
            int v1 = path.indexOf("/v1/");
            int home = path.indexOf("/Home/");
            if (v1 >= 0) {
                Object answer;
                synchronized (this) {
                    answer = api(path.substring(v1 + 4), req);
                }
                if (answer == null && !knownNull(path.substring(v1 + 4))) {
                    send(ex, 404, "application/json", GSON.toJson(Map.of("code", "error", "message", "unknown call " + path)));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer));
                }
            } else if (home >= 0) {
                String[] parts = path.substring(home + 6).split("/", -1);
                String id = parts.length > 1 ? parts[1] : "";
                String html;
                synchronized (this) {
                    html = Pages.chart(parts[0], id, markets, marketHistory);
                }
                if (html == null) send(ex, 404, "text/plain", "not found");
                else send(ex, 200, "text/html; charset=utf-8", html);
            } else if (path.matches(".*/pay/BO[0-9]+")) {
                String id = path.substring(path.lastIndexOf('/') + 1);
                Map<String, Object> o;
                synchronized (this) {
                    o = first(bookOrders, b -> b.get("order_id").equals(id));
                }
                if (o == null) send(ex, 404, "text/plain", "not found");
                else send(ex, 200, "text/html; charset=utf-8", Pages.info("Payment for order " + id, "Order " + id
                        + ", total ₹" + o.get("total_amount") + ". Payment pending: this stand-in takes no money."));
            } else if (path.matches(".*/img/book-[^/]*\\.png")) {
                String id = path.substring(path.lastIndexOf("book-") + 5, path.length() - 4);
                byte[] png = Pages.png(id.hashCode());
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                try (OutputStream out = ex.getResponseBody()) { out.write(png); }
            } else {
                String name = path.substring(path.lastIndexOf('/') + 1);
                JsonObject pages = seed.getAsJsonObject("pages");
                if (pages.has(name)) {
                    JsonObject p = pages.getAsJsonObject(name);
                    send(ex, 200, "text/html; charset=utf-8", Pages.info(str(p, "title"), str(p, "body")));
                } else {
                    send(ex, 404, "text/plain", "not found");
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", GSON.toJson(Map.of("code", "error", "message", String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    private static boolean knownNull(String name) {
        return name.equals("getUserByUserid") || name.equals("getUserByMobile") || name.equals("getAllUserDeviceId");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** One answer per Api.java method; keys are the model classes' field names. */
    private Object api(String name, Req r) {
        switch (name) {
            case "register": return register(r);
            case "authenticateM": return authenticate(r);
            case "checkusers": {
                Map<String, String> u = findUser(r.f("ur_id"));
                return Map.of("response", u == null ? "not_found" : u.get("status"));
            }
            case "getUserByUserid": return userJson(findUser(r.f("userid")));
            case "getUserByMobile": return userJson(first(users.values(), u -> u.get("mobile").equals(r.f("mobile"))));
            case "getAllUserDeviceId": return userJson(first(users.values(), u -> !r.f("deviceId").isEmpty()
                    && u.get("di").equals(r.f("deviceId")) && !"deleted".equals(u.get("status"))));
            case "getDataByID": {
                Map<String, String> u = findUser(r.f("ur_id"));
                return Map.of("response", u == null ? "" : u.get("di"));
            }
            case "sendOTP": {
                if (!r.f("otp").matches("\\d{4,6}") || r.f("mobile").isEmpty())
                    return Map.of("response", "error", "message", "Mobile and a numeric OTP are required");
                otps.put(r.f("mobile"), r.f("otp"));
                return Map.of("response", "success", "message", "OTP sent to " + r.f("mobile"));
            }
            case "resetMpin": return resetMpin(r);
            case "updateMpin": {
                Map<String, String> u = findUser(r.f("ur_id"));
                if (u == null) return Map.of("response", "error", "message", "User not found");
                if (!r.f("mpin").matches("\\d{4}")) return Map.of("response", "error", "message", "MPIN must be 4 digits");
                u.put("mpin", r.f("mpin"));
                u.put("password", r.f("mpin"));
                return Map.of("response", "success", "message", "MPIN updated");
            }
            case "getPoints": {
                Map<String, String> u = findUser(r.f("uid"));
                return Map.of("response", u == null ? "0" : u.get("pnt"));
            }
            case "plyfnlgm": return play(r);
            case "getBdHtrRecord": return bidHistory(r);
            case "getAllMarket": {
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> m : markets) list.add(pick(m, MARKET_KEYS));
                return Map.of("marketsModelList", list);
            }
            case "getMarkets": {
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> m : markets) list.add(Map.of("mrk_id", m.get("mrk_id"), "market_name", m.get("mktnam")));
                return Map.of("marketListResponse", list);
            }
            case "getgmrt": return rates("main");
            case "get_gm_sl_rt": return rates("starline");
            case "get_gm_jck_rt": return rates("jackpot");
            case "getAdminInfo": return seed.get("admin");
            case "getAdminEmail": return Map.of("response", str(seed, "admin_email"));
            case "getWelcomeMessage": return Map.of("response", str(seed, "welcome_message"));
            case "getVersionCode": return Map.of("response", str(seed, "version_code"));
            case "getPayModes": return Map.of("response", str(seed, "pay_modes"));
            case "getWdrRequestInfo": return Map.of("response", withdrawSwitch);
            case "GetAppInfo": return seed.get("app_info");
            case "getKeyWords": return Map.of("keywordModelList", seed.get("keywords"));
            case "getLinks": {
                JsonObject links = seed.getAsJsonObject("links").deepCopy();
                for (String k : links.keySet()) {
                    String v = links.get(k).getAsString();
                    if (!k.endsWith("_id") && !v.startsWith("http")) links.addProperty(k, baseUrl() + v);
                }
                return links;
            }
            case "getNoticeBoardRules": return seed.get("rules");
            case "getAllNoticeBoard": return Map.of("noticeBoardModelList", seed.get("notices"));
            case "getUpiData": return seed.get("upi");
            case "getPaymentModeInfo": return seed.get("pay_mode_info");
            case "getpntmanage": return seed.get("point_limits");
            case "checkDeviceRegister": return checkDevice(r);
            case "Savetxonln": return onlineDeposit(r);
            case "AddPaymentRequestInfo": {
                Map<String, String> u = findUser(r.f("ur_id"));
                long amt = whole(r.f("amount"));
                if (u == null || amt <= 0) return Map.of("response", "error", "message", "User and a positive amount are required");
                paymentRequests.add(row("ur_id", u.get("ur_id"), "amount", String.valueOf(amt), "dt_tm", now()));
                return Map.of("response", "success", "message", "Payment request noted");
            }
            case "manualDeposit": return manualDeposit(r);
            case "sv_wr": return withdraw(r);
            case "Ubndt": return bank(r);
            case "getAllTrHistory": return fundHistory(r);
            case "getPassbook": return passbook(r);
            case "getAcStmtRecord": return statement(r);
            case "insertRegistrationToken": {
                if (findUser(r.f("ur_id")) == null || r.f("token").isEmpty())
                    return Map.of("response", "error", "message", "User and token are required");
                tokens.removeIf(t -> t.get("ur_id").equals(r.f("ur_id")) && t.get("token").equals(r.f("token")));
                tokens.add(row("ur_id", r.f("ur_id"), "email", r.f("email"), "token", r.f("token"),
                        "auth_key", r.f("auth_key"), "app_id", r.f("app_id")));
                return Map.of("response", "success");
            }
            case "submitIdeas": {
                if (findUser(r.f("ur_id")) == null || r.f("ideas").isEmpty())
                    return Map.of("response", "error", "message", "User and idea text are required");
                ideas.add(row("ur_id", r.f("ur_id"), "ideas", r.f("ideas"), "dt_tm", now()));
                return Map.of("response", "success");
            }
            case "getBooks": return books();
            case "getBookStorePages": return Map.of("code", "success", "pages", seed.get("store_pages"));
            case "placeBookOrder": return bookOrder(r);
            case "placeWebBookOrder": return webBookOrder(r);
            case "getBookOrders": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = bookOrders.size() - 1; i >= 0; i--) {
                    Map<String, Object> o = bookOrders.get(i);
                    if (r.f("user_id").equals(o.get("user_id"))) list.add(o);
                }
                return Map.of("code", "success", "orders", list);
            }
            default: return null;
        }
    }

    // ---------------------------------------------------------------- accounts

    private Object register(Req r) {
        String name = r.f("name"), mobile = r.f("mobile"), device = r.f("device_id"), mpin = r.f("mpin"), otp = r.f("otp");
        if (name.isEmpty() || !mobile.matches("\\d{10}") || !mpin.matches("\\d{4}"))
            return resp2("error", "");
        if (first(users.values(), u -> u.get("mobile").equals(mobile)) != null) return resp2("exist_mobile", "");
        if (!device.isEmpty() && first(users.values(), u -> u.get("di").equals(device)) != null) return resp2("exist_device", "");
        if (otp.isEmpty() || !otp.equals(otps.get(mobile))) return resp2("error", "");
        otps.remove(mobile);
        Map<String, String> u = users.get(createUser(name, mobile, mpin, device, 0));
        u.put("token", token());
        return resp2("success", u.get("token"));
    }

    private static Map<String, String> resp2(String response, String token) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("response", response);
        m.put("token", token);
        return m;
    }

    private Object authenticate(Req r) {
        Map<String, String> u = first(users.values(), x -> x.get("mobile").equals(r.f("mobile")));
        if (u == null || r.f("mpin").isEmpty() || !u.get("mpin").equals(r.f("mpin")))
            return basic("error", "Wrong mobile number or MPIN", "");
        if (!"active".equals(u.get("status"))) return basic(u.get("status"), "Account is " + u.get("status"), "");
        if (!r.f("device_id").isEmpty()) u.put("di", r.f("device_id"));
        u.put("token", token());
        return basic("success", u.get("userid"), u.get("token"));
    }

    private static Map<String, String> basic(String code, String message, String extra) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("extra", extra);
        return m;
    }

    private Object resetMpin(Req r) {
        String mobile = r.f("mobile");
        Map<String, String> u = first(users.values(), x -> x.get("mobile").equals(mobile));
        if (u == null) return Map.of("response", "error", "message", "Mobile number is not registered");
        if (r.f("otp").isEmpty() || !r.f("otp").equals(otps.get(mobile)))
            return Map.of("response", "error", "message", "Invalid or expired OTP.");
        if (!r.f("mpin").matches("\\d{4}")) return Map.of("response", "error", "message", "MPIN must be 4 digits");
        otps.remove(mobile);
        u.put("mpin", r.f("mpin"));
        u.put("password", r.f("mpin"));
        return Map.of("response", "success", "message", "MPIN reset");
    }

    private Object checkDevice(Req r) {
        String device = r.f("device_id");
        Map<String, String> u = first(users.values(), x -> !device.isEmpty() && x.get("di").equals(device)
                && !"deleted".equals(x.get("status")));
        List<Map<String, String>> data = new ArrayList<>();
        for (Map<String, String> m : markets) {
            if (m.get("op").contains("*")) continue;
            data.add(row("market_name", m.get("mktnam"), "mrk_id", m.get("mrk_id"),
                    "result", m.get("op") + "-" + m.get("o") + m.get("c") + "-" + m.get("cp"),
                    "rst_date", LocalDate.now().format(DMY), "rst_id", m.get("mrk_id")));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", u == null ? "not_registered" : "ok");
        out.put("message", u == null ? "Device is not registered" : "Device is registered");
        out.put("data", data);
        return out;
    }

    private Map<String, String> findUser(String id) {
        if (id == null) return null;
        Map<String, String> u = users.get(id.trim());
        return u != null ? u : first(users.values(), x -> x.get("userid").equals(id.trim()));
    }

    private static Map<String, String> userJson(Map<String, String> u) { return u == null ? null : pick(u, USER_KEYS); }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- wallet

    /** Moves the balance by a signed amount and writes the ledger row behind passbook and statement. */
    private void addLedger(String urId, long amount, String particular, boolean allowNegative) {
        Map<String, String> u = users.get(urId);
        long pre = Long.parseLong(u.get("pnt"));
        long cur = pre + amount;
        if (cur < 0 && !allowNegative) throw new IllegalStateException("balance would go below zero");
        u.put("pnt", String.valueOf(cur));
        ledger.add(row("ref_id", String.valueOf(nextRef++), "ur_id", urId, "tr_date", now(), "particuler", particular,
                "pre_amount", String.valueOf(pre), "tr_amount", (amount >= 0 ? "+" : "") + amount,
                "cur_amount", String.valueOf(cur), "status", amount >= 0 ? "Credit" : "Debit"));
    }

    private Object onlineDeposit(Req r) {
        Map<String, String> u = findUser(r.f("ur_id"));
        long pnt = whole(r.f("point"));
        if (u == null || pnt <= 0 || r.f("txnid").isEmpty())
            return Map.of("response", "error", "message", "User, positive points and a transaction id are required");
        if (first(funds, f -> f.get("txnid").equals(r.f("txnid"))) != null)
            return Map.of("response", "duplicate", "message", "Transaction already recorded");
        String id = String.valueOf(nextFund++);
        funds.add(fund(id, u.get("ur_id"), pnt, "deposit", "approved", r.f("pay_modes"), "", r.f("txnid"), ""));
        addLedger(u.get("ur_id"), pnt, "Points added online (" + r.f("pay_modes") + " " + r.f("txnid") + ")", false);
        return Map.of("response", "success", "message", pnt + " points added");
    }

    private Object manualDeposit(Req r) {
        Map<String, String> u = findUser(r.f("ur_id"));
        long amt = whole(r.f("amount"));
        String file = r.files.isEmpty() ? "" : String.join(", ", r.files.values());
        if (u == null) return Map.of("response", "error", "message", "User not found");
        if (amt <= 0) return Map.of("response", "error", "message", "Enter a whole amount above 0");
        if (r.f("utr").isEmpty() && file.isEmpty()) return Map.of("response", "error", "message", "UTR number or screenshot required");
        String id = String.valueOf(nextFund++);
        funds.add(fund(id, u.get("ur_id"), amt, "deposit", "pending", "Manual", r.f("utr"), "", file));
        return Map.of("response", "success", "message", "Deposit request " + id + " received, pending verification");
    }

    private Object withdraw(Req r) {
        Map<String, String> u = findUser(r.f("ur_id"));
        if (u == null) return result("error", "User not found");
        if (!"yes".equals(withdrawSwitch)) return result("error", "Withdraw requests are off. Please contact admin.");
        long pnt = whole(r.f("point"));
        long min = whole(str(seed.getAsJsonObject("point_limits"), "wp"));
        if (pnt <= 0) return result("error", "Enter whole points above 0");
        if (pnt < min) return result("error", "Minimum withdraw is " + min + " points");
        if (pnt > Long.parseLong(u.get("pnt"))) return result("error", "Insufficient points for this withdraw");
        String id = String.valueOf(nextFund++);
        funds.add(fund(id, u.get("ur_id"), pnt, "withdraw", "pending", "Bank", "", "", ""));
        addLedger(u.get("ur_id"), -pnt, "Withdraw request " + id, false);
        return result("success", "Withdraw request of " + pnt + " points submitted");
    }

    private Object bank(Req r) {
        Map<String, String> u = findUser(r.f("ur_id"));
        if (u == null) return result("error", "User not found");
        if (r.f("bnk_name").isEmpty() || r.f("ifs_code").isEmpty() || r.f("bnk_ac").isEmpty() || r.f("holder_name").isEmpty())
            return result("error", "All bank fields are required");
        u.put("bn", r.f("bnk_name"));
        u.put("ic", r.f("ifs_code"));
        u.put("ba", r.f("bnk_ac"));
        u.put("hn", r.f("holder_name"));
        return result("success", "Bank details updated");
    }

    private Object fundHistory(Req r) {
        String option = r.f("option").toLowerCase(Locale.ROOT), status = r.f("status");
        String kind = option.equals("credit") || option.equals("dpt") || option.equals("deposit") ? "deposit"
                : option.equals("debit") || option.equals("wdr") || option.equals("withdraw") ? "withdraw" : "";
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = funds.size() - 1; i >= 0; i--) {
            Map<String, String> f = funds.get(i);
            if (!f.get("ur_id").equals(r.f("ur_id"))) continue;
            if (!kind.isEmpty() && !kind.equals(f.get("particuler"))) continue;
            if (!status.isEmpty() && !status.equalsIgnoreCase(f.get("status"))) continue;
            rows.add(pick(f, "fnd_id", "dt_tm", "pnt", "particuler", "status"));
        }
        return paged(rows, r.f("page"), r.f("limit"), "trHtrModelList");
    }

    private Object passbook(Req r) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = ledger.size() - 1; i >= 0; i--) {
            Map<String, String> l = ledger.get(i);
            if (l.get("ur_id").equals(r.f("ur_id"))) rows.add(pick(l, "tr_date", "particuler", "pre_amount", "tr_amount", "cur_amount"));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("passbookModelList", rows);
        return out;
    }

    private Object statement(Req r) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = ledger.size() - 1; i >= 0; i--) {
            Map<String, String> l = ledger.get(i);
            if (!l.get("ur_id").equals(r.f("ur_id"))) continue;
            rows.add(row("ref_id", l.get("ref_id"), "tr_amt", l.get("tr_amount").replace("+", "").replace("-", ""), "des", l.get("particuler"),
                    "status", l.get("status"), "tran_dt", l.get("tr_date")));
        }
        return paged(rows, r.f("page"), r.f("limit"), "mrksModelList");
    }

    private Map<String, String> fund(String id, String urId, long pnt, String kind, String status, String mode,
                                     String utr, String txnid, String file) {
        return row("fnd_id", id, "ur_id", urId, "dt_tm", now(), "pnt", String.valueOf(pnt), "particuler", kind,
                "status", status, "mode", mode, "utr", utr, "txnid", txnid, "file", file);
    }

    private static Map<String, String> result(String code, String message) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    // ---------------------------------------------------------------- markets and bids

    private void buildMarkets(LocalDateTime start) {
        int s = start.toLocalTime().toSecondOfDay();
        // Open market: open now+3h, close now+6h, kept inside today so the device's same-day check holds.
        int openO = Math.max(Math.min(s + 3 * 3600, 86400 - 120), Math.min(s + 1, 86398));
        int openC = Math.max(Math.min(s + 6 * 3600, 86399), openO + 1);
        // Closed market: both times already past today.
        int closedC = s >= 3 * 3600 ? s - 3 * 3600 : s / 2;
        int closedO = s >= 6 * 3600 ? s - 6 * 3600 : closedC / 2;
        // Running market: open time already past, close now+3h, kept inside today like the others.
        int runO = s >= 3600 ? s - 3600 : s / 2;
        int runC = Math.max(Math.min(s + 3 * 3600, 86399), Math.min(s + 1, 86399));
        LocalDate today = start.toLocalDate();
        for (JsonElement e : seed.getAsJsonArray("markets")) {
            JsonObject j = e.getAsJsonObject();
            boolean open = "open".equals(str(j, "state")), running = "running".equals(str(j, "state"));
            LocalTime ot = LocalTime.ofSecondOfDay(open ? openO : running ? runO : closedO);
            LocalTime ct = LocalTime.ofSecondOfDay(open ? openC : running ? runC : closedC);
            Map<String, String> m = new LinkedHashMap<>();
            m.put("mrk_id", str(j, "mrk_id"));
            m.put("mktnam", str(j, "mktnam"));
            m.put("state", str(j, "state"));
            for (String k : new String[]{"ot", "sot"}) m.put(k, ot.format(HMS));
            for (String k : new String[]{"ct", "sct"}) m.put(k, ct.format(HMS));
            for (String k : new String[]{"shwot", "shwsot", "rsot", "rssot"}) m.put(k, ot.format(HM_A));
            for (String k : new String[]{"shwct", "shwsct", "rsct", "rssct"}) m.put(k, ct.format(HM_A));
            for (String d : DAY_KEYS) m.put(d, "Open");
            for (String k : new String[]{"o", "c", "op", "cp"}) m.put(k, str(j, k));
            markets.add(m);
            List<Map<String, String>> hist = new ArrayList<>();
            for (JsonElement h : j.getAsJsonArray("history")) {
                JsonObject ho = h.getAsJsonObject();
                hist.add(row("date", today.minusDays(ho.get("days_ago").getAsInt()).format(DMY),
                        "op", str(ho, "op"), "jodi", str(ho, "jodi"), "cp", str(ho, "cp")));
            }
            if (!m.get("op").contains("*"))
                hist.add(row("date", today.format(DMY), "op", m.get("op"), "jodi", m.get("o") + m.get("c"), "cp", m.get("cp")));
            marketHistory.put(m.get("mrk_id"), hist);
        }
    }

    private String marketIdByState(String state) {
        Map<String, String> m = first(markets, x -> state.equals(x.get("state")));
        return m == null ? null : m.get("mrk_id");
    }

    /** Why bids for this market, session and date are refused, or null when they are taken. */
    private String closedReason(Map<String, String> m, String session, LocalDate date) {
        LocalDate today = LocalDate.now();
        if (date.isBefore(today)) return "Market " + m.get("mktnam") + " is closed for " + date.format(DMY);
        DayOfWeek dow = date.getDayOfWeek();
        if (!"Open".equals(m.get(DAY_KEYS[dow.getValue() - 1])))
            return "Market " + m.get("mktnam") + " is closed on " + date.format(DMY);
        if (date.isAfter(today)) return null;
        boolean sunday = dow == DayOfWeek.SUNDAY;
        String limit = "Close".equalsIgnoreCase(session) ? m.get(sunday ? "sct" : "ct") : m.get(sunday ? "sot" : "ot");
        if (LocalTime.now().isAfter(LocalTime.parse(limit, HMS)))
            return "Market " + m.get("mktnam") + " is closed for " + session + " bids today";
        return null;
    }

    private Object play(Req r) {
        JsonArray arr = r.json == null ? new JsonArray() : r.json.isJsonArray() ? r.json.getAsJsonArray() : wrap(r.json);
        if (arr.size() == 0) return result("error", "No bids to place");
        List<Map<String, String>> pending = new ArrayList<>();
        long total = 0;
        Map<String, String> u = null;
        for (JsonElement e : arr) {
            if (!e.isJsonObject()) return result("error", "Bad bid entry");
            JsonObject o = e.getAsJsonObject();
            Map<String, String> bu = findUser(str(o, CRT[0]));
            if (bu == null) return result("error", "User not found");
            if (u != null && u != bu) return result("error", "All bids must belong to one user");
            u = bu;
            if (!"active".equals(u.get("status"))) return result(u.get("status"), "Account is " + u.get("status"));
            long pt = whole(str(o, CRT[10]));
            if (pt <= 0) return result("error", "Points must be a whole number above 0");
            Map<String, String> m = first(markets, x -> x.get("mrk_id").equals(str(o, CRT[1])));
            if (m == null) return result("error", "Market not found");
            LocalDate date = parseDate(str(o, CRT[15]));
            if (date == null) return result("error", "Invalid game date");
            String session = str(o, CRT[5]);
            String why = closedReason(m, session, date);
            if (why != null) return result("market_closed", why);
            String game = str(o, CRT[6]);
            String digit = str(o, CRT[9]);
            if (digit.isEmpty()) {
                String od = str(o, CRT[11]), cd = str(o, CRT[12]), opn = str(o, CRT[13]), cpn = str(o, CRT[14]);
                digit = !od.isEmpty() ? od + "-" + cpn : !opn.isEmpty() && !cpn.isEmpty() ? opn + "-" + cpn : opn + "-" + cd;
            }
            if (digit.replace("-", "").isEmpty()) return result("error", "Digit is required");
            String forWhere = str(o, CRT[4]).isEmpty() ? "MainGame" : str(o, CRT[4]);
            String gameTp = session.equalsIgnoreCase("Open") || session.equalsIgnoreCase("Close") ? game + " (" + session + ")" : game;
            total += pt;
            pending.add(row("bd_id", "", "ur_id", u.get("ur_id"), "mrk_id", m.get("mrk_id"), "m_name", m.get("mktnam"),
                    "for_where", forWhere, "gm_id", str(o, CRT[3]), "game_name", game, "session", session,
                    "game_tp", gameTp, "digit", digit, "point", String.valueOf(pt),
                    "gm_date", date.format(DMY), "gm_date_time", now(), "sta", "Pending", "status", "Result pending"));
        }
        long balance = Long.parseLong(u.get("pnt"));
        if (total > balance)
            return result("insufficient_points", "Insufficient points ! Balance " + balance + ", bids need " + total);
        for (Map<String, String> b : pending) {
            b.put("bd_id", String.valueOf(nextBid++));
            bids.add(b);
            addLedger(b.get("ur_id"), -Long.parseLong(b.get("point")), "Bid placed - " + b.get("game_tp") + " "
                    + b.get("digit") + " at " + b.get("m_name") + " (bid " + b.get("bd_id") + ")", false);
        }
        return result("success", "Bid placed successfully ! " + pending.size() + " bid(s), " + total + " points deducted");
    }

    private Object bidHistory(Req r) {
        JsonObject q = r.json == null ? new JsonObject() : r.json.isJsonArray()
                ? (r.json.getAsJsonArray().size() > 0 ? r.json.getAsJsonArray().get(0).getAsJsonObject() : new JsonObject())
                : r.json.getAsJsonObject();
        String urId = str(q, "ur_id"), forWhere = str(q, "for_where");
        List<String> sessions = strings(q, "game_type"), results = strings(q, "result_type"), mkts = strings(q, "market_list");
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = bids.size() - 1; i >= 0; i--) {
            Map<String, String> b = bids.get(i);
            if (!b.get("ur_id").equals(urId)) continue;
            if (!forWhere.isEmpty() && !forWhere.equalsIgnoreCase(b.get("for_where"))) continue;
            if (!sessions.isEmpty() && sessions.stream().noneMatch(s -> s.equalsIgnoreCase(b.get("session")))) continue;
            if (!results.isEmpty() && results.stream().noneMatch(s -> s.equalsIgnoreCase(b.get("sta")))) continue;
            if (!mkts.isEmpty() && !mkts.contains(b.get("mrk_id"))) continue;
            rows.add(pick(b, "bd_id", "m_name", "game_tp", "digit", "point", "gm_date", "gm_date_time", "sta", "status"));
        }
        return paged(rows, str(q, "page"), str(q, "limit"), "bdHtrsModelList");
    }

    private Object rates(String which) {
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonObject("rates").getAsJsonArray(which)) {
            JsonObject o = e.getAsJsonObject();
            list.add(row("gn", str(o, "gn"), "rt", str(o, "rt")));
        }
        return Map.of("gameRateList", list);
    }

    private double payout(String forWhere, String gmId) {
        String which = "StarLine".equalsIgnoreCase(forWhere) ? "starline" : "Jackpot".equalsIgnoreCase(forWhere) ? "jackpot" : "main";
        for (JsonElement e : seed.getAsJsonObject("rates").getAsJsonArray(which)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "gm_id").equals(gmId)) return o.get("pay").getAsDouble();
        }
        return 0;
    }

    // ---------------------------------------------------------------- book store

    private Object books() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("image_url", baseUrl() + "img/book-" + str(b, "id") + ".png");
            list.add(b);
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", "success");
        out.add("books", list);
        return out;
    }

    private JsonObject book(String id) {
        for (JsonElement e : seed.getAsJsonArray("books"))
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private Object bookOrder(Req r) {
        JsonObject q = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        String pay = str(q, "payment_method");
        if (str(q, "customer_name").isEmpty() || str(q, "mobile").isEmpty() || str(q, "address").isEmpty())
            return result("error", "Name, mobile and address are required");
        if (!pay.equals("cod") && !pay.equals("online")) return result("error", "Unknown payment method");
        JsonArray items = q.has("items") && q.get("items").isJsonArray() ? q.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) return result("error", "The order has no books");
        List<Map<String, Object>> lines = new ArrayList<>();
        double total = 0;
        int count = 0;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            JsonObject b = book(str(it, "book_id"));
            int qty = (int) num(str(it, "quantity"));
            if (b == null) return result("error", "Unknown book " + str(it, "book_id"));
            if (qty <= 0) return result("error", "Quantity must be at least 1");
            if (!str(b, "stock").isEmpty() && qty > num(str(b, "stock"))) return result("error", str(b, "title") + " is out of stock");
            double price = price(b);
            total += price * qty;
            count += qty;
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("book_id", str(b, "id"));
            line.put("title", str(b, "title"));
            line.put("quantity", String.valueOf(qty));
            line.put("unit_price", String.format(Locale.US, "%.2f", price));
            lines.add(line);
        }
        if (Math.abs(num(str(q, "total_amount")) - total) > 0.005) return result("error", "The total does not match the books");
        for (Map<String, Object> line : lines) {
            JsonObject b = book((String) line.get("book_id"));
            if (!str(b, "stock").isEmpty())
                b.addProperty("stock", String.valueOf((long) num(str(b, "stock")) - Long.parseLong((String) line.get("quantity"))));
        }
        String status = pay.equals("cod") ? "Processing" : "Payment pending";
        Map<String, Object> o = order(str(q, "user_id"), status, total, pay, str(q, "address") + ", " + str(q, "city")
                + " " + str(q, "pincode"), count, lines);
        o.put("customer_name", str(q, "customer_name"));
        o.put("mobile", str(q, "mobile"));
        Map<String, Object> out = new LinkedHashMap<>(result("success", "Order placed"));
        out.put("order_id", o.get("order_id"));
        // A plain payment page that takes no money; the order stays "Payment pending".
        if (pay.equals("online")) out.put("payment_url", baseUrl() + "pay/" + o.get("order_id"));
        return out;
    }

    private Object webBookOrder(Req r) {
        JsonObject q = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        double amount = num(str(q, "amount"));
        int qty = (int) num(str(q, "quantity"));
        if (amount <= 0 || qty <= 0) return result("error", "Amount and quantity must be above 0");
        if (str(q, "transaction_id").isEmpty()) return result("error", "Transaction id is required");
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("book_id", str(q, "book_id"));
        line.put("title", str(q, "book_title"));
        line.put("quantity", String.valueOf(qty));
        String payStatus = str(q, "payment_status");
        Map<String, Object> o = order(str(q, "user_id"), "Payment " + (payStatus.isEmpty() ? "unknown" : payStatus)
                + ", awaiting verification", amount, "UPI", str(q, "address") + ", " + str(q, "city") + " " + str(q, "pincode"),
                qty, List.of(line));
        for (String k : new String[]{"source_url", "upi_id", "transaction_id", "payment_status", "upi_response",
                "customer_name", "mobile", "web_payload"}) o.put(k, str(q, k));
        Map<String, Object> out = new LinkedHashMap<>(result("success", "Payment record saved"));
        out.put("status", "success");
        out.put("order_id", o.get("order_id"));
        return out;
    }

    private Map<String, Object> order(String userId, String status, double total, String pay, String address, int count,
                                      List<Map<String, Object>> lines) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("order_id", "BO" + nextOrder++);
        o.put("user_id", userId);
        o.put("order_date", now());
        o.put("status", status);
        o.put("total_amount", String.format(Locale.US, "%.2f", total));
        o.put("address", address);
        o.put("item_count", String.valueOf(count));
        o.put("payment_method", pay);
        o.put("items", lines);
        bookOrders.add(o);
        return o;
    }

    private static double price(JsonObject b) {
        double sale = num(str(b, "sale_price"));
        return sale > 0 ? sale : num(str(b, "price"));
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- small helpers

    private static Map<String, Object> paged(List<Map<String, String>> rows, String page, String limit, String key) {
        int lim = (int) Math.max(1, whole(limit) > 0 ? whole(limit) : 10);
        int pg = (int) Math.max(1, whole(page));
        int from = Math.min(rows.size(), (pg - 1) * lim);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total_pages", String.valueOf((rows.size() + lim - 1) / lim));
        out.put(key, new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + lim))));
        return out;
    }

    /** Whole, non-negative number from text ("250" or "250.0"); -1 when it is not one. */
    private static long whole(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return d >= 0 && d == Math.floor(d) && !Double.isInfinite(d) ? (long) d : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static LocalDate parseDate(String s) {
        for (String p : new String[]{"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy"}) {
            try {
                return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern(p, Locale.US));
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    private static JsonArray wrap(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray())
            for (JsonElement e : o.getAsJsonArray(key)) if (e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString().trim() : "";
    }

    private static String now() { return LocalDateTime.now().format(STAMP); }

    private static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    private static Map<String, String> pick(Map<String, String> src, String... keys) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, src.get(k));
        return m;
    }

    private static <T> T first(Iterable<T> items, Predicate<T> p) {
        for (T t : items) if (p.test(t)) return t;
        return null;
    }

    private static List<Map<String, String>> copies(List<Map<String, String>> src, Predicate<Map<String, String>> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : src) if (p.test(m)) out.add(new LinkedHashMap<>(m));
        return out;
    }
}
