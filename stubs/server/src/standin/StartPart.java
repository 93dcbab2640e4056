// Stand-in for the backend of the app's start (the foundation part): the app settings that the
// start and the sign-in load (config/getBase, by keyName: the posting and painting params, the
// service QR code, the complaint page), the agreement links of the consent dialog
// (about/detail, by code), the private-class orders a web page starts (trade/createOrder: created
// unpaid, at the class's own price; the class detail shows the teacher's QR code only to a user whose
// order for it is paid, which none is here: pay ends unpaid) and the statistics the app reports
// (appTrace/actionInfo/add: each action kept, in order) and each user's A/B mode of the web pages'
// courses (login/userManage/getUserAppModel: "B" opens a course's replay, "A" its live room).
// Kept in memory, seeded from stubs/server/seed-start.txt (or -Dstandin.start.seed).
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StartPart implements StandInServer.Part {

    /** A private class a web page sells: its item, price and the teacher's WeChat QR code. */
    public static final class PrivateClass {
        public final int id;
        public final String itemNo;
        public final String title;
        public final String price;
        final String teacherWxUrl;

        PrivateClass(String[] f) {
            id = Integer.parseInt(f[1]);
            itemNo = f[2];
            title = f[3];
            price = f[4];
            teacherWxUrl = f[5];
        }
    }

    /** An order of a private class. */
    public static final class Order {
        public final String orderNumber;
        public final int userId;
        public final PrivateClass item;
        public volatile String status = "UNPAID";

        Order(String orderNumber, int userId, PrivateClass item) {
            this.orderNumber = orderNumber;
            this.userId = userId;
            this.item = item;
        }
    }

    private final Map<String, Map<String, String>> configs = new LinkedHashMap<>(); // keyName -> field -> value
    private final Map<String, String> abouts = new LinkedHashMap<>();               // code -> url
    private final Map<String, PrivateClass> privateClasses = new LinkedHashMap<>(); // itemNo -> class
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, String>> actions = new ArrayList<>();            // statistics, as sent
    private final Map<String, String> appModels = new LinkedHashMap<>();            // userId -> "A" or "B"
    private int nextOrder = 1;

    public StartPart() {
        Path seed = Paths.get(System.getProperty("standin.start.seed", "stubs/server/seed-start.txt"));
        if (Files.exists(seed)) {
            try {
                loadSeed(seed);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private void loadSeed(Path seed) throws IOException {
        for (String[] f : StandInServer.seedRecords(seed)) {
            switch (f[0]) {
                case "config":
                    configs.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], f[3]);
                    break;
                case "about":
                    abouts.put(f[1], f[2]);
                    break;
                case "privateclass":
                    privateClasses.put(f[2], new PrivateClass(f));
                    break;
                case "appmodel":
                    appModels.put(f[1], f[2]);
                    break;
                default:
                    throw new IOException("bad start seed line: " + String.join("|", f));
            }
        }
    }

    // ---------------------------------------------------------------- state, for tests

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    /** Sets one field of a setting that config/getBase answers by keyName. */
    public synchronized void setConfig(String keyName, String field, String value) {
        configs.computeIfAbsent(keyName, k -> new LinkedHashMap<>()).put(field, value);
    }

    /** The statistics actions received, in order, each with the fields it was sent with. */
    public synchronized List<Map<String, String>> actions() {
        return new ArrayList<>(actions);
    }

    // ---------------------------------------------------------------- dispatch

    @Override
    public synchronized String answer(StandInServer server, String path, Map<String, String> p,
            Map<String, byte[]> files, HttpExchange exchange) {
        switch (path) {
            case "/stApi/sartreApp/config/getBase":
                return config(p.get("keyName"));
            case "/stApi/sartreApp/about/detail": {
                String url = abouts.get(p.getOrDefault("code", ""));
                return url == null ? error(400, "No page has this code.") : ok("\"" + StandInServer.esc(url) + "\"");
            }
            case "/tradeApi/trade/createOrder":
                return createOrder(server.caller(exchange, p), p);
            case "/bit16/ko/privateClassDetail":
                return privateClassDetail(p.get("zenvetiaUserId"), p.get("privateClassId"));
            case "/login/userManage/getUserAppModel":
                // the legacy envelope AppModelApi reads; a user the seed names no mode for is in mode A
                return "{\"rs\":1,\"resultMessage\":{\"appModel\":\""
                        + appModels.getOrDefault(p.getOrDefault("userId", ""), "A") + "\"}}";
            case "/appTrace/actionInfo/add":
                actions.add(new LinkedHashMap<>(p));
                return "{\"rs\":1,\"code\":20000,\"msg\":\"ok\"}";
            default:
                return null;
        }
    }

    /** An unpaid order of the private class with this itemNo, for the user stuId names, at the class's price. */
    private String createOrder(StandInServer.User caller, Map<String, String> p) {
        PrivateClass item = privateClasses.get(p.getOrDefault("itemNo", ""));
        if (caller == null || !String.valueOf(caller.userId).equals(p.get("stuId"))) {
            return "{\"isSuccess\":false,\"message\":\"Sign in first.\"}";
        }
        if (item == null) {
            return "{\"isSuccess\":false,\"message\":\"No class is sold as this item.\"}";
        }
        Order order = new Order("PC" + System.currentTimeMillis() % 100000000L + "-" + nextOrder++, caller.userId, item);
        orders.add(order);
        return "{\"isSuccess\":true,\"orderNumber\":\"" + order.orderNumber + "\",\"totalAmount\":" + item.price
                + ",\"orderStatus\":\"" + order.status + "\"}";
    }

    /** The class as its buyer sees it: the teacher's QR code once the user's order for it is paid. */
    private String privateClassDetail(String userId, String privateClassId) {
        for (PrivateClass item : privateClasses.values()) {
            if (String.valueOf(item.id).equals(privateClassId)) {
                boolean paid = orders.stream().anyMatch(o -> o.item == item && "PAID".equals(o.status)
                        && String.valueOf(o.userId).equals(userId));
                return "{\"rs\":1,\"resultMessage\":{\"privateClassId\":" + item.id + ",\"itemTitle\":\""
                        + StandInServer.esc(item.title) + "\",\"classTeacherWxUrl\":\""
                        + (paid ? StandInServer.esc(item.teacherWxUrl) : "") + "\"}}";
            }
        }
        return StandInServer.legacyError(0, "No such private class.");
    }

    private String config(String keyName) {
        Map<String, String> fields = keyName == null ? null : configs.get(keyName);
        if (fields == null) {
            return error(400, "No setting has this keyName.");
        }
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (out.length() > 1) {
                out.append(',');
            }
            String value = field.getValue();
            out.append('"').append(StandInServer.esc(field.getKey())).append("\":")
                    .append(value.matches("-?\\d+") ? value : "\"" + StandInServer.esc(value) + "\"");
        }
        return ok(out.append('}').toString());
    }

    private static String ok(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    private static String error(int code, String message) {
        return "{\"code\":" + code + ",\"msg\":\"" + StandInServer.esc(message) + "\"}";
    }
}
