// Stand-in for the backend of the user centre's main area (the Mine tab, the message centre with
// its system messages and class reminders, and the course agreements): keeps whether Mine shows each
// user's credits, and the messages and agreements, in memory, seeded from stubs/server/seed-usercenter.txt (or
// -Dstandin.usercenter.seed). The credits Mine shows are the balance the credits pages show and change
// (UserScreensPart.creditsOf). Reading a page of a message category marks those messages read, so
// the red dots and unread counts go down; signing agreements moves their orders to the signed list.
// A class reminder names a lesson of the learn part (LearnPart), which gives it its id (the lesson's),
// class, round and sku. Mine's follow, fan, like, comment and post counters are counted from the
// community's posts and follows as the lists they open count them (PostingPart.countsOf). The about
// page (/about) is served as a web page, by the brand key it is asked with.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the user-centre requests from seeded in-memory state, building each JSON reply by hand.
 * The constructor loads the seed file only if it exists; each record is sorted by its first field,
 * and an unknown kind fails construction. A message's pushTime is the load time minus its seeded
 * minutes. answer and the test accessors are synchronized on the part. In answer, the listed JSON
 * paths must have a signed-in caller (else code 40001) and are wrapped by ok in a code 20000
 * envelope. The .action paths use the rs envelope, the about page writes HTML straight to the
 * exchange and returns "", and unknown paths return null.
 */
public final class UserCenterPart implements StandInServer.Part {

    /** Whether the Mine tab shows a user's credits (its balance is UserScreensPart's, its counters PostingPart.countsOf). */
    public static final class Mine {
        final int creditEnabled;

        Mine(String[] f) {
            creditEnabled = Integer.parseInt(f[2]);
        }
    }

    /** One message of the message centre. */
    public static final class Message {
        public final int userId;
        public final int id;
        public final String msgType;
        public final String title;
        public final String content;
        public final long pushTime;
        public volatile boolean read;
        final int pageType;
        final String pageDetail;
        final String pageJson;
        final String courseName;
        final int liveId;

        Message(String[] f, long now) {
            userId = Integer.parseInt(f[1]);
            id = Integer.parseInt(f[2]);
            msgType = f[3];
            title = f[4];
            content = f[5];
            pushTime = now - Long.parseLong(f[6]) * 60_000L;
            read = "1".equals(f[7]);
            pageType = f[8].isEmpty() ? 0 : Integer.parseInt(f[8]);
            pageDetail = f[9];
            pageJson = f[10].isEmpty() ? "{}" : f[10]; // the app reads every message's pageJson as an object
            courseName = f.length > 11 ? f[11] : "";
            liveId = f.length > 12 && !f[12].isEmpty() ? Integer.parseInt(f[12]) : 0;
        }
    }

    /** A bought course package with an agreement to sign. */
    public static final class AgreementOrder {
        public final int userId;
        public final int orderDetailId;
        final int packageId;
        final int stuProtocolId;
        final String packageName;
        final String orderNo;
        public volatile boolean signed;

        AgreementOrder(String[] f) {
            userId = Integer.parseInt(f[1]);
            orderDetailId = Integer.parseInt(f[2]);
            packageId = Integer.parseInt(f[3]);
            stuProtocolId = Integer.parseInt(f[4]);
            packageName = f[5];
            orderNo = f[6];
            signed = "1".equals(f[7]);
        }
    }

    /** What a student signed with last: name, mobile, document, region, email, exam period. */
    public static final class Signature {
        public final Map<String, String> fields = new LinkedHashMap<>();
    }

    /** The message categories, in the order the message centre lists them, with their names. */
    private static final String[][] CATEGORIES = {
            {"SYSTEM_MESSAGE", "System messages"},
            {"CLASS_REMIND", "Class reminders"},
            {"TASK_NEWS", "Knowledge news"},
            {"TOPIC", "Activity invitations"},
            {"COMMENT_AND_MARKWORK", "Comments and marking"},
            {"FANS_AND_CONCERN", "Fans and follows"},
            {"THUMBSUP", "Likes"},
    };

    private final Map<Integer, Mine> mine = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<String[]> certTypes = new ArrayList<>();
    private final List<AgreementOrder> agreementOrders = new ArrayList<>();
    private final List<String> examPeriods = new ArrayList<>();
    private final Map<Integer, Signature> signatures = new LinkedHashMap<>();
    private final Map<Integer, String> tabNames = new LinkedHashMap<>();           // tabId -> name
    private final Map<Integer, List<String[]>> tabTools = new LinkedHashMap<>();   // tabId -> {toolId, name}
    private final Map<Integer, List<Integer>> homeTools = new LinkedHashMap<>();   // userId -> saved tool ids
    private final List<String[]> funds = new ArrayList<>();                        // category, name, inCode, outCode, tactics
    private final Map<Integer, String> fundUserTypes = new LinkedHashMap<>();      // userId -> PAY_USER / NO_PAY_USER
    private final Map<Integer, String[]> teachers = new LinkedHashMap<>();         // userId -> {qrCode, wechat}
    private final Map<String, String[]> aboutPages = new LinkedHashMap<>();        // appBrandKey -> {name, text}

    public UserCenterPart() {
        Path seed = Paths.get(System.getProperty("standin.usercenter.seed", "stubs/server/seed-usercenter.txt"));
        if (Files.exists(seed)) {
            try {
                loadSeed(seed);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private void loadSeed(Path seed) throws IOException {
        long now = System.currentTimeMillis();
        for (String[] f : StandInServer.seedRecords(seed)) {
            switch (f[0]) {
                case "mine":
                    mine.put(Integer.parseInt(f[1]), new Mine(f));
                    break;
                case "msg":
                    messages.add(new Message(f, now));
                    break;
                case "certtype":
                    certTypes.add(new String[] {f[1], f[2]});
                    break;
                case "agreement":
                    agreementOrders.add(new AgreementOrder(f));
                    break;
                case "period":
                    examPeriods.add(f[1]);
                    break;
                case "signature":
                    Signature signature = new Signature();
                    for (int i = 2; i < f.length; i++) {
                        signature.fields.put(f[i].substring(0, f[i].indexOf('=')), f[i].substring(f[i].indexOf('=') + 1));
                    }
                    signatures.put(Integer.parseInt(f[1]), signature);
                    break;
                case "tool":
                    tabNames.put(Integer.parseInt(f[1]), f[2]);
                    tabTools.computeIfAbsent(Integer.parseInt(f[1]), k -> new ArrayList<>()).add(new String[] {f[3], f[4]});
                    break;
                case "fund":
                    funds.add(new String[] {f[1], f[2], f[3], f[4], f[5]});
                    break;
                case "aboutpage":
                    aboutPages.put(f[1], new String[] {f[2], f[3]});
                    break;
                case "funduser":
                    fundUserTypes.put(Integer.parseInt(f[1]), f[2]);
                    teachers.put(Integer.parseInt(f[1]), new String[] {f[3], f[4]});
                    break;
                default:
                    throw new IOException("bad seed line: " + String.join("|", f));
            }
        }
    }

    // ---------------------------------------------------------------- state, for tests

    /** The part the server was made with (for tests), or null. */
    public static UserCenterPart of(StandInServer server) {
        return server.part(UserCenterPart.class);
    }

    public synchronized int unreadCount(int userId, String msgType) {
        int count = 0;
        for (Message message : messages) {
            if (message.userId == userId && !message.read && (msgType == null || message.msgType.equals(msgType))) {
                count++;
            }
        }
        return count;
    }

    public synchronized List<AgreementOrder> agreementOrdersOf(int userId) {
        List<AgreementOrder> result = new ArrayList<>();
        for (AgreementOrder order : agreementOrders) {
            if (order.userId == userId) {
                result.add(order);
            }
        }
        return result;
    }

    /** The tool ids on the user's home tool row, in order. */
    public synchronized List<Integer> homeToolsOf(int userId) {
        List<Integer> saved = homeTools.get(userId);
        if (saved != null) {
            return new ArrayList<>(saved);
        }
        List<Integer> ids = new ArrayList<>();
        for (String[] tool : tabTools.getOrDefault(0, List.of())) {
            ids.add(Integer.parseInt(tool[0]));
        }
        return ids;
    }

    /** Adds an unread message of a category for a user, pushed now and linking nowhere (for tests). */
    public synchronized void addMessage(int userId, String msgType, String title) {
        messages.add(new Message(new String[] {"msg", String.valueOf(userId), String.valueOf(9000 + messages.size()),
                msgType, title, title, "0", "0", "3", "", ""}, System.currentTimeMillis()));
    }

    /** What the user signed with last, or null. */
    public synchronized Signature signatureOf(int userId) {
        return signatures.get(userId);
    }

    // ---------------------------------------------------------------- endpoints

    @Override
    public synchronized String answer(StandInServer server, String path, Map<String, String> params,
            Map<String, byte[]> files, HttpExchange exchange) {
        switch (path) {
            case "/joint/social/mine/myInfo":
            case "/joint/integral/getConfig":
            case "/msgCenter/show/reddot/remind":
            case "/msgCenter/show/center/list":
            case "/msgCenter/show/systemMessage/list":
            case "/msgCenter/show/class/remind/list":
            case "/stApi/sartreApp/community/tool/selectAllToolMolde":
            case "/stApi/sartreApp/community/tool/saveToolUpdate":
            case "/stApi/sartreApp/channel/fund/list":
            case "/stApi/sartreApp/channel/fund/teacher":
                break;
            case "/about":
                return aboutPage(params.getOrDefault("appBrandKey", ""), params.getOrDefault("version", ""), exchange);
            case "/mobile_uc/my_protocol/queryCertTypeList.action":
                return certTypeList();
            case "/mobile_uc/my_protocol/queryProtocolListByUserId.action":
            case "/mobile_uc/my_protocol/signProtocol.action":
            case "/mobile_uc/my_protocol/queryNeedSignedAgreementByUserId.action":
                return agreements(server, path, params, exchange);
            default:
                return null;
        }
        StandInServer.User user = server.caller(exchange, params);
        if (user == null) {
            return error(40001, "Sign in first.");
        }
        switch (path) {
            case "/joint/social/mine/myInfo":
                return mineInfo(server, user.userId);
            case "/joint/integral/getConfig":
                return creditConfig(server, user.userId);
            case "/msgCenter/show/reddot/remind":
                return redDots(user.userId);
            case "/msgCenter/show/center/list":
                return centerList(user.userId);
            case "/msgCenter/show/class/remind/list":
                return messagePage(server, user.userId, "CLASS_REMIND", params);
            case "/stApi/sartreApp/community/tool/selectAllToolMolde":
                return toolTabs(user.userId);
            case "/stApi/sartreApp/community/tool/saveToolUpdate":
                return saveTools(user.userId, params.getOrDefault("toolList", "[]"));
            case "/stApi/sartreApp/channel/fund/list":
                return fundList(user.userId);
            case "/stApi/sartreApp/channel/fund/teacher":
                return teacher(server, user.userId);
            default:
                return messagePage(server, user.userId, params.get("msgType"), params);
        }
    }

    private Mine mineOf(int userId) {
        Mine counters = mine.get(userId);
        return counters != null ? counters : new Mine(new String[] {"mine", "0", "0"});
    }

    /** Mine's counters: follows, fans, likes and comments received, posts, as the lists they open count them. */
    private String mineInfo(StandInServer server, int userId) {
        return ok(PostingPart.json(PostingPart.countsOf(server, userId)));
    }

    /** The credit balance the credits pages show and change, and whether Mine shows it. */
    private String creditConfig(StandInServer server, int userId) {
        Mine m = mineOf(userId);
        return ok("{\"integralAmount\":" + server.part(UserScreensPart.class).creditsOf(userId)
                + ",\"enableFlag\":" + m.creditEnabled + "}");
    }

    private String redDots(int userId) {
        int unread = unreadCount(userId, null);
        int unreadClass = unreadCount(userId, "CLASS_REMIND");
        int unreadSystem = unreadCount(userId, "SYSTEM_MESSAGE");
        return ok("{\"unreadTotalNum\":" + unread + ",\"unreadTotalNewNum\":" + (unread - unreadClass)
                + ",\"reddotStatus\":" + (unread > 0) + ",\"noClassReddotStatus\":" + (unread - unreadClass > 0)
                + ",\"sysMsgReddotStatus\":" + (unreadSystem > 0) + "}");
    }

    /** One row a category: its newest message and how many are unread (categories without messages too). */
    private String centerList(int userId) {
        StringBuilder out = new StringBuilder("[");
        for (String[] category : CATEGORIES) {
            Message newest = null;
            for (Message message : messages) {
                if (message.userId == userId && message.msgType.equals(category[0])
                        && (newest == null || message.pushTime > newest.pushTime)) {
                    newest = message;
                }
            }
            if (out.length() > 1) {
                out.append(',');
            }
            out.append("{\"msgType\":\"").append(category[0]).append("\",\"msgTypeName\":\"")
                    .append(StandInServer.esc(category[1])).append("\",\"msgContent\":\"")
                    .append(newest == null ? "" : StandInServer.esc(newest.title)).append("\",\"unreadNum\":")
                    .append(unreadCount(userId, category[0])).append(",\"updateTime\":")
                    .append(newest == null ? 0 : newest.pushTime).append('}');
        }
        return ok(out.append(']').toString());
    }

    /** One page (pageNum from 1, pageSize) of a category, newest first; the messages of the page become read. */
    private String messagePage(StandInServer server, int userId, String msgType, Map<String, String> params) {
        int pageNum = Math.max(1, intParam(params, "pageNum", 1));
        int pageSize = Math.max(1, intParam(params, "pageSize", 10));
        List<Message> all = new ArrayList<>();
        for (Message message : messages) {
            if (message.userId == userId && message.msgType.equals(msgType)) {
                all.add(message);
            }
        }
        all.sort((a, b) -> Long.compare(b.pushTime, a.pushTime));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        StringBuilder list = new StringBuilder("[");
        for (Message message : all.subList(from, to)) {
            message.read = true;
            if (list.length() > 1) {
                list.append(',');
            }
            // A class reminder of a learn-part lesson carries that lesson's id, subtype, class, round and sku.
            String lesson = message.msgType.equals("CLASS_REMIND") && server.part(LearnPart.class) != null
                    ? server.part(LearnPart.class).reminderFields(message.liveId) : null;
            list.append('{').append(lesson != null ? lesson : "\"id\":" + message.id + ",\"liveType\":1")
                    .append(",\"userId\":").append(userId)
                    .append(",\"msgType\":\"").append(message.msgType).append("\",\"title\":\"")
                    .append(StandInServer.esc(message.title)).append("\",\"msgTitle\":\"")
                    .append(StandInServer.esc(message.title)).append("\",\"content\":\"")
                    .append(StandInServer.esc(message.content)).append("\",\"msgContent\":\"")
                    .append(StandInServer.esc(message.content)).append("\",\"pushTime\":").append(message.pushTime)
                    .append(",\"pageType\":").append(message.pageType).append(",\"isTurnOut\":")
                    .append(message.pageDetail.isEmpty() ? 0 : 1).append(",\"pageDetail\":\"")
                    .append(StandInServer.esc(message.pageDetail)).append("\",\"pageJson\":\"")
                    .append(StandInServer.esc(message.pageJson)).append("\",\"courseName\":\"")
                    .append(StandInServer.esc(message.courseName)).append("\",\"liveId\":").append(message.liveId)
                    .append(",\"isLock\":false}");
        }
        list.append(']');
        boolean hasNext = to < all.size();
        return ok("{\"pageNum\":" + pageNum + ",\"pageSize\":" + pageSize + ",\"total\":" + all.size()
                + ",\"hasNextPage\":" + hasNext + ",\"list\":" + list + "}");
    }

    // ---------------------------------------------------------------- tools

    private String toolJson(String[] tool) {
        return "{\"toolId\":" + tool[0] + ",\"toolName\":\"" + StandInServer.esc(tool[1]) + "\",\"toolUrl\":\"\"}";
    }

    private String[] tool(int toolId) {
        for (List<String[]> tools : tabTools.values()) {
            for (String[] tool : tools) {
                if (Integer.parseInt(tool[0]) == toolId) {
                    return tool;
                }
            }
        }
        return null;
    }

    /** Tab 0 is the user's home tools (as saved, else the seed's), the other tabs every tool of their kind. */
    private String toolTabs(int userId) {
        StringBuilder out = new StringBuilder("[");
        for (Map.Entry<Integer, String> tab : tabNames.entrySet()) {
            out.append(out.length() > 1 ? "," : "").append("{\"tabId\":").append(tab.getKey()).append(",\"tabName\":\"")
                    .append(StandInServer.esc(tab.getValue())).append("\",\"tabList\":[");
            List<String[]> tools = new ArrayList<>();
            if (tab.getKey() == 0) {
                for (int id : homeToolsOf(userId)) {
                    tools.add(tool(id));
                }
            } else {
                tools.addAll(tabTools.get(tab.getKey()));
            }
            for (int i = 0; i < tools.size(); i++) {
                out.append(i == 0 ? "" : ",").append(toolJson(tools.get(i)));
            }
            out.append("]}");
        }
        return ok(out.append(']').toString());
    }

    /** Saves the home tools (toolList "[3,5]"): 1 to 9 known tools. */
    private String saveTools(int userId, String toolList) {
        List<Integer> ids = new ArrayList<>();
        for (String id : toolList.replaceAll("[\\[\\]\\s\"]", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            int toolId;
            try {
                toolId = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                return error(40002, "Bad tool id " + id + ".");
            }
            if (tool(toolId) == null) {
                return error(40002, "No tool " + id + ".");
            }
            ids.add(toolId);
        }
        if (ids.isEmpty() || ids.size() > 9) {
            return error(40002, "Keep 1 to 9 tools on the home page.");
        }
        homeTools.put(userId, ids);
        return ok("true");
    }

    // ---------------------------------------------------------------- funds

    private String fundList(int userId) {
        String[] categories = {"wideBase", "strategy", "overseas", "industry"};
        StringBuilder data = new StringBuilder("{");
        for (String category : categories) {
            data.append('"').append(category).append("List\":[");
            boolean first = true;
            for (String[] fund : funds) {
                if (fund[0].equals(category)) {
                    data.append(first ? "" : ",").append("{\"fundName\":\"").append(StandInServer.esc(fund[1]))
                            .append("\",\"inCode\":\"").append(fund[2]).append("\",\"outCode\":\"").append(fund[3])
                            .append("\",\"tactics\":").append(fund[4]).append('}');
                    first = false;
                }
            }
            data.append("],");
        }
        data.append("\"activeTime\":").append(System.currentTimeMillis()).append('}');
        return ok("{\"userType\":\"" + fundUserTypes.getOrDefault(userId, "NO_PAY_USER") + "\",\"fundData\":" + data + "}");
    }

    /** The teacher's QR code picture is a path on this server. */
    private String teacher(StandInServer server, int userId) {
        String[] teacher = teachers.get(userId);
        if (teacher == null) {
            return error(40004, "No teacher for this user.");
        }
        return ok("{\"teacherQrCode\":\"" + StandInServer.esc(server.baseUrl() + teacher[0]) + "\",\"teacherWechat\":\""
                + StandInServer.esc(teacher[1]) + "\"}");
    }

    // ---------------------------------------------------------------- about page

    /** The about page (Mine's and the settings' About, a web page): the brand's name and text, and the version asked about. */
    private String aboutPage(String brandKey, String version, HttpExchange exchange) {
        String[] page = aboutPages.get(brandKey);
        byte[] body = (page == null
                ? "<html><body><p>没有这个应用。</p></body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>关于我们</title></head><body><h1>" + html(page[0])
                        + "</h1><p>版本 " + html(version) + "</p><p>" + html(page[1]) + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        try {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "";
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- course agreements (legacy .action)

    private String certTypeList() {
        StringBuilder out = new StringBuilder("[");
        for (String[] type : certTypes) {
            if (out.length() > 1) {
                out.append(',');
            }
            out.append("{\"certType\":\"").append(StandInServer.esc(type[0])).append("\",\"certTypeValue\":\"")
                    .append(StandInServer.esc(type[1])).append("\"}");
        }
        return out.append(']').toString();
    }

    private String agreements(StandInServer server, String path, Map<String, String> params, HttpExchange exchange) {
        StandInServer.User user = server.caller(exchange, params);
        if (user == null) {
            return StandInServer.legacyError(0, "Sign in first.");
        }
        if (path.endsWith("signProtocol.action")) {
            return sign(user.userId, params);
        }
        if (path.endsWith("queryNeedSignedAgreementByUserId.action")) {
            int need = 0;
            for (AgreementOrder order : agreementOrdersOf(user.userId)) {
                need = order.signed ? need : 1;
            }
            return "{\"rs\":1,\"needSignedAgreement\":" + need + ",\"resultMessage\":{\"needSignedAgreement\":" + need
                    + "}}";
        }
        StringBuilder toSign = new StringBuilder("[");
        StringBuilder done = new StringBuilder("[");
        for (AgreementOrder order : agreementOrdersOf(user.userId)) {
            StringBuilder target = order.signed ? done : toSign;
            if (target.length() > 1) {
                target.append(',');
            }
            target.append("{\"orderDetailId\":").append(order.orderDetailId).append(",\"packageId\":")
                    .append(order.packageId).append(",\"stuProtocolId\":").append(order.stuProtocolId)
                    .append(",\"packageName\":\"").append(StandInServer.esc(order.packageName))
                    .append("\",\"orderNo\":\"").append(StandInServer.esc(order.orderNo)).append("\"}");
        }
        StringBuilder periods = new StringBuilder("[");
        for (String period : examPeriods) {
            periods.append(periods.length() > 1 ? "," : "").append('"').append(StandInServer.esc(period)).append('"');
        }
        periods.append(']');
        Signature last = signatures.get(user.userId);
        StringBuilder student = new StringBuilder("{\"userName\":\"").append(StandInServer.esc(user.name))
                .append("\",\"mobile\":\"").append(StandInServer.esc(user.phone)).append('"');
        if (last != null) {
            for (Map.Entry<String, String> field : last.fields.entrySet()) {
                if (!field.getKey().equals("userName") && !field.getKey().equals("mobile")) {
                    student.append(",\"").append(field.getKey()).append("\":\"")
                            .append(StandInServer.esc(field.getValue())).append('"');
                }
            }
        }
        student.append('}');
        return "{\"rs\":1,\"stuProtocolDTO\":" + student + ",\"signOrderList\":" + toSign.append(']')
                + ",\"completeOrderList\":" + done.append(']') + ",\"signExamPeriods\":" + periods
                + ",\"completeExamPeriods\":[]}";
    }

    /** Signs the agreements of the given order lines (ordDetailIds "11,12"); every line must be the caller's and unsigned. */
    private String sign(int userId, Map<String, String> params) {
        String ids = params.getOrDefault("ordDetailIds", "");
        String name = params.getOrDefault("userName", "").trim();
        if (ids.isEmpty() || name.isEmpty() || params.getOrDefault("certNo", "").isEmpty()) {
            return StandInServer.legacyError(0, "Name, document number and orders are needed.");
        }
        List<AgreementOrder> chosen = new ArrayList<>();
        for (String id : ids.split(",")) {
            AgreementOrder found = null;
            for (AgreementOrder order : agreementOrdersOf(userId)) {
                if (String.valueOf(order.orderDetailId).equals(id.trim()) && !order.signed) {
                    found = order;
                }
            }
            if (found == null) {
                return StandInServer.legacyError(0, "No agreement to sign for order line " + id + ".");
            }
            chosen.add(found);
        }
        for (AgreementOrder order : chosen) {
            order.signed = true;
        }
        Signature signature = new Signature();
        for (String key : new String[] {"userName", "mobile", "certType", "certNo", "provinceId", "cityId", "email",
                "examPeriod"}) {
            if (params.containsKey(key)) {
                signature.fields.put(key, params.get(key));
            }
        }
        signatures.put(userId, signature);
        return "{\"rs\":1,\"rsdesp\":\"ok\",\"resultMessage\":{\"signed\":" + chosen.size() + "}}";
    }

    // ---------------------------------------------------------------- helpers

    private static int intParam(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(params.getOrDefault(key, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String ok(String data) {
        return "{\"code\":20000,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    private static String error(int code, String message) {
        return "{\"code\":" + code + ",\"msg\":\"" + StandInServer.esc(message) + "\",\"data\":null}";
    }
}
