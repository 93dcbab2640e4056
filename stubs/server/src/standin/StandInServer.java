// Stand-in for the app's own backend (the sign-in part): a small local HTTP server on 127.0.0.1
// that answers the endpoints the start and sign-in screens call, keeping its state in memory,
// seeded from stubs/server/seed-users.txt. SMS codes are printed on this console instead of sent.
//
// Start (from the checkout's top): javac -d target/standin stubs/server/src/standin/*.java
//         java -cp target/standin standin.StandInServer [port] [seed file]
//         (port also from -Dstandin.port or $STANDIN_PORT, default 8080; seed also from
//         -Dstandin.seed, default stubs/server/seed-users.txt)
// Tests:  StandInServer server = StandInServer.start(0, StandInServer.defaultSeed());
//         System.setProperty("zenvetia.server", server.baseUrl());  ...  server.stop();
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** How long an SMS code and an SMS check stay good. */
    private static final long CODE_TTL_MILLIS = 10 * 60 * 1000L;

    /** A user as the server keeps it. */
    public static final class User {
        public final int userId;
        public volatile String phone;
        public volatile String password;
        public final String name;
        public final String idNumber;
        public volatile String wxOpenId;
        /** Sign-ins with the password alone are answered with needSafety until an SMS check. */
        public final boolean needSafety;

        User(int userId, String phone, String password, String name, String idNumber, String wxOpenId,
                boolean needSafety) {
            this.userId = userId;
            this.phone = phone;
            this.password = password;
            this.name = name;
            this.idNumber = idNumber;
            this.wxOpenId = wxOpenId;
            this.needSafety = needSafety;
        }
    }

    /** An account appeal with the two ID photos. */
    public static final class Appeal {
        public final String oldMobile;
        public final String frontImageUrl;
        public final String backImageUrl;
        public volatile String status = "pending";

        Appeal(String oldMobile, String frontImageUrl, String backImageUrl) {
            this.oldMobile = oldMobile;
            this.frontImageUrl = frontImageUrl;
            this.backImageUrl = backImageUrl;
        }
    }

    private static final class Code {
        final String code;
        final long issuedAt;

        Code(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    /**
     * The endpoints of one part of the app (one class a part, in this folder): answers a path it
     * knows with the JSON body, or null. Each part's class is listed once in {@link #parts}.
     */
    public interface Part {
        String answer(StandInServer server, String path, Map<String, String> params, Map<String, byte[]> files,
                HttpExchange exchange);
    }

    private final List<Part> parts = new ArrayList<>();

    {
        // one line a part: parts.add(new SomePart());
        parts.add(new VideoRoomPart());
        parts.add(new MallPart());
        parts.add(new UserScreensPart());
        parts.add(new MusePart());
        parts.add(new UserCenterPart());
        parts.add(new CommunityPart());
        parts.add(new PaintingPart());
        parts.add(new PostingPart());
        parts.add(new FindPart());
        parts.add(new HealthPart());
        parts.add(new LearnPart());
        parts.add(new StartPart());
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, Code> codes = new LinkedHashMap<>();
    private final Map<String, String> smsTokens = new LinkedHashMap<>();   // token -> phone
    private final Map<String, Long> checkedPhones = new LinkedHashMap<>(); // phone -> time of check
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();     // name -> bytes
    private final List<Appeal> appeals = new ArrayList<>();
    private final List<String> smsLog = new ArrayList<>();
    private int nextUserId = 1000;
    private int nextVisitorId = 500000;
    private long nextDeviceUuid = 9000;

    private StandInServer(int port, Path seed) throws IOException {
        if (seed != null) {
            loadSeed(seed);
        }
        loadUploads(Paths.get(System.getProperty("standin.uploads", "stubs/server/uploads")));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free one. seed may be null (no users). */
    public static StandInServer start(int port, Path seed) throws IOException {
        return new StandInServer(port, seed);
    }

    private static StandInServer shared;

    /**
     * One server for the whole test run: started on the first call (port from -Dstandin.port,
     * default 0 = any free one, seeded from defaultSeed()), and the app pointed at it through
     * -Dzenvetia.server unless that is set already. The app reads some addresses once per run, so
     * tests share this one server rather than starting one each.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = start(Integer.getInteger("standin.port", 0), defaultSeed());
            if (System.getProperty("zenvetia.server") == null) {
                System.setProperty("zenvetia.server", shared.baseUrl());
            }
        }
        return shared;
    }

    /** stubs/server/seed-users.txt, or the file named by -Dstandin.seed. */
    public static Path defaultSeed() {
        return Paths.get(System.getProperty("standin.seed", "stubs/server/seed-users.txt"));
    }

    public static void main(String[] args) throws IOException {
        String portSetting = args.length > 0 ? args[0]
                : System.getProperty("standin.port", System.getenv().getOrDefault("STANDIN_PORT", "8080"));
        Path seed = args.length > 1 ? Paths.get(args[1]) : defaultSeed();
        StandInServer server = start(Integer.parseInt(portSetting.trim()), seed);
        System.out.println("Stand-in server on " + server.baseUrl() + " with " + server.userCount()
                + " users from " + seed);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app (-Dzenvetia.server), with no trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The registered part of this class (for tests), or null. */
    public <T extends Part> T part(Class<T> type) {
        for (Part part : parts) {
            if (type.isInstance(part)) {
                return type.cast(part);
            }
        }
        return null;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- state, for tests

    public synchronized int userCount() {
        return usersByPhone.size();
    }

    /** The signed-in user a request names (header userId or extUserId, or a userId parameter), or null. */
    public synchronized User caller(HttpExchange exchange, Map<String, String> params) {
        for (String id : new String[] {exchange.getRequestHeaders().getFirst("extUserId"),
                exchange.getRequestHeaders().getFirst("userId"), params.get("userId")}) {
            for (User user : id == null ? List.<User>of() : usersByPhone.values()) {
                if (String.valueOf(user.userId).equals(id.trim())) {
                    return user;
                }
            }
        }
        return null;
    }

    public synchronized User user(String phone) {
        return usersByPhone.get(phone);
    }

    /** The last code sent to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        Code code = codes.get(phone);
        return code == null ? null : code.code;
    }

    /** Every message "sent", in order, as printed. */
    public synchronized List<String> smsLog() {
        return new ArrayList<>(smsLog);
    }

    public synchronized List<Appeal> appeals() {
        return new ArrayList<>(appeals);
    }

    public synchronized List<String> uploadNames() {
        return new ArrayList<>(uploads.keySet());
    }

    // ---------------------------------------------------------------- seed

    /** A seed file's records: each line that is neither blank nor a '#' comment, trimmed and split on '|'. */
    static List<String[]> seedRecords(Path seed) {
        List<String> lines;
        try {
            lines = Files.readAllLines(seed, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<String[]> records = new ArrayList<>();
        for (String line : lines) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                records.add(line.split("\\|", -1));
            }
        }
        return records;
    }

    private void loadSeed(Path seed) throws IOException {
        for (String[] f : seedRecords(seed)) {
            if (f.length < 7) {
                throw new IOException("bad seed line (7 fields needed): " + String.join("|", f));
            }
            int userId = Integer.parseInt(f[0].trim());
            User user = new User(userId, f[1].trim(), f[2].trim(), f[3].trim(), f[4].trim(),
                    f[5].trim().isEmpty() ? null : f[5].trim(), Boolean.parseBoolean(f[6].trim()));
            usersByPhone.put(user.phone, user);
            nextUserId = Math.max(nextUserId, userId + 1);
        }
    }

    /** The pictures and sounds the seed data names (/uploads/NAME), held as uploads from the start. */
    private void loadUploads(Path folder) throws IOException {
        if (Files.isDirectory(folder)) {
            try (java.util.stream.Stream<Path> files = Files.list(folder)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    uploads.put(file.getFileName().toString(), Files.readAllBytes(file));
                }
            }
        }
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // the server drops a connection idle for 30 s, the app's pool keeps one for 5 min and doesn't retry
            exchange.getResponseHeaders().set("Connection", "close");
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            readParams(exchange, params, files);
            if (path.startsWith("/uploads/") && "GET".equals(exchange.getRequestMethod())) {
                serveUpload(exchange, path.substring("/uploads/".length()));
                return;
            }
            String answer = route(path, params, files, exchange);
            if (exchange.getResponseCode() != -1) {
                return; // a part sent its answer itself (a file)
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer.startsWith("{\"code\":404") ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            byte[] body = legacyError(500, "server error: " + e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private String route(String path, Map<String, String> p, Map<String, byte[]> files, HttpExchange exchange) {
        switch (path) {
            case "/login/util/sendSMS.action":
                return sendSms(p.get("mobile"), "1".equals(p.get("type")) ? "Voice call" : "SMS");
            case "/login/util/checkSMS.action":
                return checkSms(p.get("mobile"), p.get("code"));
            case "/login/util/registeredDevice.action":
                return registerDevice();
            case "/login/userManage/userLoginNew.action":
                return login(p);
            case "/visitor/createVisitor":
                return createVisitor();
            case "/base/uploadPicture":
                // the community's upload (SendPostViewModel: form field watermark) answers in its envelope
                return p.containsKey("watermark") ? PostingPart.uploadEnvelope(upload(files)) : upload(files);
            case "/safetyAuth/submitAppeal":
                return submitAppeal(p.get("oldMobile"), p.get("userImageUrl0"), p.get("userImageUrl1"));
            case "/safetyAuth/sendVerifyCode":
                return sendVerifyCode(p.get("mobile"), "2".equals(p.get("type")) ? "Voice call" : "SMS");
            case "/safetyAuth/findAccount":
                return findAccount(p);
            case "/mobile_uc/version/checkNewVersion.action":
                return checkNewVersion(p.get("appVersion"));
            case "/userApi/api/bfUser/login/userLoginForApp":
                return wxLogin(p.get("code"));
            case "/userApi/api/bfUser/login/bindPhone":
                return bindPhone(p.get("phone"), p.get("openId"));
            case "/_standin/lastSms":
                // For tests in another class loader than the server's: the last code sent.
                return "{\"phone\":\"" + esc(p.get("phone")) + "\",\"code\":\"" + esc(lastSmsCode(p.get("phone"))) + "\"}";
            case "/userApi/api/bfUser/user/getUserInfo":
                return userInfo(exchange.getRequestHeaders().getFirst("userId"),
                        exchange.getRequestHeaders().getFirst("extUserId"));
            default:
                for (Part part : parts) {
                    String answer = part.answer(this, path, p, files, exchange);
                    if (answer != null) {
                        return answer;
                    }
                }
                return "{\"code\":404,\"rs\":0,\"msg\":\"no such endpoint: " + esc(path) + "\"}";
        }
    }

    // ---------------------------------------------------------------- SMS

    private synchronized String issueCode(String phone, String channel) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, new Code(code, System.currentTimeMillis()));
        String line = channel + " to " + phone + ": " + code;
        smsLog.add(line);
        System.out.println(line);
        return code;
    }

    private synchronized String sendSms(String mobile, String channel) {
        if (isBlank(mobile)) {
            return legacyError(0, "Enter a phone number.");
        }
        issueCode(mobile, channel);
        return "{\"rs\":1}";
    }

    /** A right, unexpired code is used up and counts as a check of the phone. */
    private synchronized boolean takeCode(String phone, String code) {
        Code sent = codes.get(phone);
        if (sent == null || code == null || !sent.code.equals(code.trim())
                || System.currentTimeMillis() - sent.issuedAt > CODE_TTL_MILLIS) {
            return false;
        }
        codes.remove(phone);
        checkedPhones.put(phone, System.currentTimeMillis());
        return true;
    }

    private synchronized String checkSms(String mobile, String code) {
        if (isBlank(mobile) || !takeCode(mobile, code)) {
            return legacyError(0, "The verification code is wrong or has expired.");
        }
        String token = UUID.randomUUID().toString();
        smsTokens.put(token, mobile);
        return "{\"rs\":1,\"resultMessage\":{\"smsToken\":\"" + token + "\"}}";
    }

    /** The token from checkSMS for this phone; it stays good until the sign-in it was for. */
    private synchronized boolean tokenFor(String token, String phone) {
        return token != null && phone != null && phone.equals(smsTokens.get(token));
    }

    private synchronized boolean recentlyChecked(String phone) {
        Long at = checkedPhones.get(phone);
        return at != null && System.currentTimeMillis() - at <= CODE_TTL_MILLIS;
    }

    // ---------------------------------------------------------------- legacy sign-in

    private synchronized String login(Map<String, String> p) {
        String method = p.getOrDefault("loginMethod", "");
        String account = p.get("loginAccount");
        User user = account == null ? null : usersByPhone.get(account);
        switch (method) {
            case "check":
                if (isBlank(account)) {
                    return legacyError(0, "Enter a phone number.");
                }
                return "{\"rs\":1,\"resultMessage\":{\"userId\":" + (user == null ? -1 : user.userId) + "}}";
            case "code":
                if (!tokenFor(p.get("loginSMSToken"), account)) {
                    return legacyError(0, "Verify the phone by SMS first.");
                }
                if (user == null) {
                    if (!"true".equals(p.get("buildAccount"))) {
                        return legacyError(0, "No account uses this phone.");
                    }
                    String error = passwordError(p.get("loginPsw"));
                    if (error != null) {
                        return legacyError(0, error);
                    }
                    user = createUser(account, p.get("loginPsw"));
                }
                smsTokens.remove(p.get("loginSMSToken"));
                return signedIn(user);
            case "pwd":
                if (user == null) {
                    return legacyError(0, "No account uses this phone.");
                }
                if (user.password == null || !user.password.equals(p.get("loginPsw"))) {
                    return legacyError(0, "The phone number or password is wrong.");
                }
                if (user.needSafety) {
                    String token = p.get("loginSMSToken");
                    if (!tokenFor(token, account)) {
                        return "{\"rs\":1,\"resultMessage\":{\"needSafety\":true,\"mobile\":\"" + esc(account) + "\"}}";
                    }
                    smsTokens.remove(token);
                }
                return signedIn(user);
            case "wechat": {
                if (!tokenFor(p.get("loginSMSToken"), account)) {
                    return legacyError(0, "Verify the phone by SMS first.");
                }
                if (user == null) {
                    if (!"true".equals(p.get("buildAccount"))) {
                        return legacyError(0, "No account uses this phone.");
                    }
                    String error = passwordError(p.get("loginPsw"));
                    if (error != null) {
                        return legacyError(0, error);
                    }
                    user = createUser(account, p.get("loginPsw"));
                }
                if ("true".equals(p.get("bindWxAccount")) && !isBlank(p.get("wechatCode"))) {
                    user.wxOpenId = openIdOf(p.get("wechatCode"));
                }
                smsTokens.remove(p.get("loginSMSToken"));
                return signedIn(user);
            }
            case "oneKeyLogin": {
                // The one-tap sign-in service's token names the phone as "onekey:<phone>".
                String token = p.getOrDefault("oneKeyToken", "");
                User byToken = token.startsWith("onekey:") ? usersByPhone.get(token.substring(7)) : null;
                if (byToken == null) {
                    return legacyError(0, "The one-tap sign-in was not accepted.");
                }
                return signedIn(byToken);
            }
            case "changePass": {
                if (user == null) {
                    return legacyError(0, "No account uses this phone.");
                }
                if (!tokenFor(p.get("loginSMSToken"), account)) {
                    return legacyError(0, "Verify the phone by SMS first.");
                }
                String error = passwordError(p.get("loginPsw"));
                if (error != null) {
                    return legacyError(0, error);
                }
                user.password = p.get("loginPsw");
                smsTokens.remove(p.get("loginSMSToken"));
                return "{\"rs\":1,\"resultMessage\":{\"userId\":" + user.userId + "}}";
            }
            default:
                return legacyError(0, "Unknown loginMethod: " + method);
        }
    }

    private static String passwordError(String password) {
        if (password == null || !password.matches("[a-zA-Z\\d_]{6,20}")) {
            return "A password has 6 to 20 letters, digits or underscores.";
        }
        return null;
    }

    private User createUser(String phone, String password) {
        User user = new User(nextUserId++, phone, password, "", "", null, false);
        usersByPhone.put(phone, user);
        System.out.println("New account " + user.userId + " for " + phone);
        return user;
    }

    private static String signedIn(User user) {
        return "{\"rs\":1,\"resultMessage\":{\"userId\":" + user.userId + ",\"mobile\":\"" + esc(user.phone)
                + "\",\"needSafety\":false}}";
    }

    private synchronized String registerDevice() {
        return "{\"rs\":1,\"data\":{\"uuid\":" + (nextDeviceUuid++) + "}}";
    }

    private synchronized String createVisitor() {
        return "{\"rs\":1,\"resultMessage\":" + (nextVisitorId++) + "}";
    }

    /** The newest version is -Dstandin.latestVersion (default 4.3.0); needUpdate 2: none newer. */
    private static String checkNewVersion(String appVersion) {
        String latest = System.getProperty("standin.latestVersion", "4.3.0");
        boolean newer = !latest.equals(trim(appVersion));
        return "{\"rs\":1,\"resultMessage\":{\"needUpdate\":" + (newer ? 0 : 2) + ",\"versionName\":\"" + esc(latest)
                + "\",\"downloadUrl\":\"" + (newer ? "https://example.com/app-" + esc(latest) + ".apk" : "") + "\"}}";
    }

    // ---------------------------------------------------------------- WeChat (/userApi)

    /** Stands in for WeChat's code-to-openId exchange. */
    private static String openIdOf(String wxCode) {
        // The openId is built from the code text itself, so any non-blank code is accepted and the
        // same code always gives the same openId. WeChat instead accepts a one-time code in its
        // OAuth access-token exchange and returns the user's own openId, which does not depend on
        // the code, and it refuses a code that was already used or has expired.
        return "o_" + wxCode;
    }

    private synchronized User userByOpenId(String openId) {
        for (User user : usersByPhone.values()) {
            if (openId != null && openId.equals(user.wxOpenId)) {
                return user;
            }
        }
        return null;
    }

    private synchronized String wxLogin(String wxCode) {
        if (isBlank(wxCode)) {
            return "{\"code\":400,\"msg\":\"The WeChat code is missing.\"}";
        }
        String openId = openIdOf(wxCode);
        User user = userByOpenId(openId);
        if (user == null) {
            return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"isBindPhone\":0,\"openId\":\"" + esc(openId) + "\"}}";
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"isBindPhone\":1,\"extUserId\":" + user.userId
                + ",\"phone\":\"" + esc(user.phone) + "\",\"openId\":\"" + esc(openId) + "\"}}";
    }

    /** Binds a phone that passed an SMS check in the last minutes; a new phone gets an account. */
    private synchronized String bindPhone(String phone, String openId) {
        if (isBlank(phone) || isBlank(openId)) {
            return "{\"code\":400,\"msg\":\"The phone or openId is missing.\"}";
        }
        if (!recentlyChecked(phone)) {
            return "{\"code\":403,\"msg\":\"Verify the phone by SMS first.\"}";
        }
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = createUser(phone, null);
        }
        user.wxOpenId = openId;
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"isBindPhone\":1,\"extUserId\":" + user.userId
                + ",\"phone\":\"" + esc(phone) + "\",\"openId\":\"" + esc(openId) + "\"}}";
    }

    /**
     * The signed-in user's info, with the profile fields they saved (UserScreensPart's updateUserInfo:
     * nickname, avatar, gender, birthday as epoch milliseconds of its day); a field never saved is left
     * out but the nickname, which falls back to the account's name. The profile is read outside this
     * server's lock (the parts take theirs first, then the server's).
     */
    private String userInfo(String userIdHeader, String extUserIdHeader) {
        User user = null;
        synchronized (this) {
            for (String id : new String[] {extUserIdHeader, userIdHeader}) {
                for (User u : usersByPhone.values()) {
                    if (user == null && id != null && String.valueOf(u.userId).equals(id.trim())) {
                        user = u;
                    }
                }
            }
        }
        if (user == null) {
            return "{\"code\":401,\"msg\":\"Not signed in.\"}";
        }
        UserScreensPart screens = part(UserScreensPart.class);
        Map<String, String> profile = screens == null ? Map.of() : screens.profileOf(user.userId);
        String nickName = profile.getOrDefault("nikeName", user.name.isEmpty() ? "User " + user.userId : user.name);
        StringBuilder out = new StringBuilder("{\"code\":200,\"msg\":\"ok\",\"data\":{\"userId\":" + user.userId
                + ",\"extUserId\":" + user.userId + ",\"phone\":\"" + esc(user.phone) + "\",\"userName\":\""
                + esc(user.name) + "\",\"nickName\":\"" + esc(nickName) + "\",\"wechatBindStatus\":" + (user.wxOpenId != null));
        if (profile.containsKey("headImgUrl")) {
            out.append(",\"headImgUrl\":\"").append(esc(profile.get("headImgUrl"))).append('"');
        }
        try {
            if (profile.containsKey("gender")) {
                out.append(",\"gender\":").append((int) Double.parseDouble(profile.get("gender")));
            }
            String birthday = profile.get("birthday");
            if (birthday != null && birthday.length() >= 10) {
                out.append(",\"birthday\":").append(java.time.LocalDate.parse(birthday.substring(0, 10))
                        .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        } catch (NumberFormatException | java.time.DateTimeException e) {
            // a gender or birthday the app could not have sent (no number, no yyyy-MM-dd day) is left out
        }
        return out.append("}}").toString();
    }

    // ---------------------------------------------------------------- account recovery

    private synchronized String sendVerifyCode(String mobile, String channel) {
        if (isBlank(mobile)) {
            return legacyError(0, "Enter a phone number.");
        }
        String code = issueCode(mobile, channel);
        return "{\"rs\":1,\"resultMessage\":{\"verifyCode\":" + Integer.parseInt(code) + "}}";
    }

    private synchronized String findAccount(Map<String, String> p) {
        String oldMobile = p.get("oldMobile");
        String newMobile = p.get("newMobile");
        User user = oldMobile == null ? null : usersByPhone.get(oldMobile);
        if (user == null) {
            return legacyError(0, "No account uses the old phone number.");
        }
        if (isBlank(newMobile) || usersByPhone.containsKey(newMobile)) {
            return legacyError(0, "The new phone number already has an account.");
        }
        if (!takeCode(newMobile, p.get("code"))) {
            return legacyError(0, "The verification code is wrong or has expired.");
        }
        for (Appeal appeal : appeals) {
            if (appeal.oldMobile.equals(oldMobile) && "pending".equals(appeal.status)) {
                return recovery(2, "An appeal for this account is under review.");
            }
        }
        if (user.name.equals(trim(p.get("name"))) && user.idNumber.equalsIgnoreCase(trim(p.get("idNumber")))) {
            usersByPhone.remove(oldMobile);
            user.phone = newMobile;
            usersByPhone.put(newMobile, user);
            System.out.println("Account " + user.userId + " moved from " + oldMobile + " to " + newMobile);
            return recovery(0, "Your account now signs in with " + newMobile + ".");
        }
        return recovery(1, "The name or ID number does not match the account. Submit photos of your ID card.");
    }

    private static String recovery(int dealResult, String desc) {
        return "{\"rs\":1,\"resultMessage\":{\"dealResult\":" + dealResult + ",\"desc\":\"" + esc(desc) + "\"}}";
    }

    private synchronized String upload(Map<String, byte[]> files) {
        if (files.isEmpty()) {
            return "[]";
        }
        StringBuilder out = new StringBuilder("[");
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            String name = UUID.randomUUID() + "-" + file.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
            uploads.put(name, file.getValue());
            if (out.length() > 1) {
                out.append(',');
            }
            out.append("{\"linkUrl\":\"").append(baseUrl()).append("/uploads/").append(esc(name)).append('"');
            java.awt.image.BufferedImage image;
            try {
                image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file.getValue()));
            } catch (IOException e) {
                image = null; // not a picture that can be read: no size
            }
            if (image != null) {
                out.append(",\"width\":").append(image.getWidth()).append(",\"height\":").append(image.getHeight());
            }
            out.append('}');
        }
        return out.append(']').toString();
    }

    private synchronized boolean isUpload(String url) {
        String prefix = baseUrl() + "/uploads/";
        return url != null && url.startsWith(prefix) && uploads.containsKey(url.substring(prefix.length()));
    }

    private synchronized String submitAppeal(String oldMobile, String front, String back) {
        if (isBlank(oldMobile) || !usersByPhone.containsKey(oldMobile)) {
            return legacyError(0, "No account uses this phone.");
        }
        if (!isUpload(front) || !isUpload(back)) {
            return legacyError(0, "Upload both sides of the ID card first.");
        }
        appeals.add(new Appeal(oldMobile, front, back));
        System.out.println("Appeal recorded for " + oldMobile);
        return "{\"rs\":1}";
    }

    private void serveUpload(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(name);
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    // ---------------------------------------------------------------- request parsing

    private static void readParams(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files)
            throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/form-data")) {
            String boundary = exchange.getRequestHeaders().getFirst("Content-Type").replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            parseMultipart(body, boundary, params, files);
        } else if (type.contains("json")) {
            String json = new String(body, StandardCharsets.UTF_8);
            if (json.trim().startsWith("[")) {
                params.put("[]", json.trim()); // a body that is a JSON array, kept whole
            }
            parseFlatJson(json, params);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    /** One level of "key": value pairs; nested values are kept as their text. */
    static void parseFlatJson(String json, Map<String, String> params) {
        int i = json.indexOf('{') + 1;
        while (i > 0 && i < json.length()) {
            int keyStart = json.indexOf('"', i);
            if (keyStart < 0) {
                return;
            }
            int keyEnd = json.indexOf('"', keyStart + 1);
            int colon = json.indexOf(':', keyEnd);
            if (keyEnd < 0 || colon < 0) {
                return;
            }
            String key = json.substring(keyStart + 1, keyEnd);
            int v = colon + 1;
            while (v < json.length() && Character.isWhitespace(json.charAt(v))) {
                v++;
            }
            int end;
            String value;
            if (v < json.length() && json.charAt(v) == '"') {
                StringBuilder s = new StringBuilder();
                end = v + 1;
                while (end < json.length() && json.charAt(end) != '"') {
                    char c = json.charAt(end);
                    if (c == '\\' && end + 1 < json.length()) {
                        char n = json.charAt(++end);
                        if (n == 'u' && end + 4 < json.length()) {
                            s.append((char) Integer.parseInt(json.substring(end + 1, end + 5), 16));
                            end += 4;
                        } else {
                            s.append(n == 'n' ? '\n' : n == 't' ? '\t' : n);
                        }
                    } else {
                        s.append(c);
                    }
                    end++;
                }
                value = s.toString();
                end++;
            } else {
                int depth = 0;
                end = v;
                while (end < json.length()) {
                    char c = json.charAt(end);
                    if (c == '{' || c == '[') {
                        depth++;
                    } else if (c == '}' || c == ']') {
                        if (depth == 0) {
                            break;
                        }
                        depth--;
                    } else if (c == ',' && depth == 0) {
                        break;
                    }
                    end++;
                }
                value = json.substring(v, end).trim();
                if ("null".equals(value)) {
                    value = null;
                }
            }
            if (value != null) {
                params.put(key, value);
            }
            int comma = json.indexOf(',', end);
            i = comma < 0 ? -1 : comma + 1;
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
            Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        int fileIndex = 0;
        while (pos >= 0) {
            int partStart = pos + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                return;
            }
            partStart += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            int next = indexOf(body, delimiter, partStart);
            if (headerEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headers.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                String fileName = headers.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                files.put((fileIndex++) + "-" + (fileName.isEmpty() ? name : fileName), data);
            } else {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- JSON helpers

    static String legacyError(int rs, String message) {
        return "{\"rs\":" + rs + ",\"errMsg\":\"" + esc(message) + "\",\"rsdesp\":\"" + esc(message) + "\"}";
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
