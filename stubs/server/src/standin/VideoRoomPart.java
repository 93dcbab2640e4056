// Stand-in for the app's own backend, the free-course video room part: the goods a room sells
// (course items, their detail and places left; also the Find tab's courses), the room's coupons and
// pop-up settings, the classmates' actions, orders and deposits of the goods (created unpaid, a free
// item's order complete at once; an item paid for is refused again only to the pages that show the reason;
// pay ends unpaid), the checkout and cancelling of an order or deposit, the share information;
// the room's lessons (their detail, the class's lessons, a recording's chapters, sign-ups, who entered; the learn
// part's lessons too, LearnPart) and the teacher evaluations. State in memory, seeded from stubs/server/seed-videoroom.txt.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the video room's HTTP paths from in-memory maps that the constructor fills once from the
 * seed file, reading each record by its first field. The synchronized answer method tries the
 * lesson paths first, then the goods, order, deposit, coupon and config paths, and returns null
 * for any path it does not handle. Orders and deposits draw their VR or VD numbers from one shared
 * counter and start UNPAID; only an item priced at zero or less is set to PAID when its order is
 * created, cancel turns an unpaid one CANCELED, and prePay answers without changing any status.
 * Lessons are this part's seeded ones merged with LearnPart's room lessons, and a seeded lesson
 * wins when both share a live id. Each call's user is the signed-in caller's id, else the body's
 * userId, else "".
 */
public final class VideoRoomPart implements StandInServer.Part {

    /** A course item a room sells. */
    public static final class Goods {
        public final String itemNo;
        public final String itemName;
        public final String classId;
        public final double price;
        public final double linePrice;
        public final int quota;
        public final String picUrl;

        Goods(String itemNo, String itemName, String classId, double price, double linePrice, int quota, String picUrl) {
            this.itemNo = itemNo;
            this.itemName = itemName;
            this.classId = classId;
            this.price = price;
            this.linePrice = linePrice;
            this.quota = quota;
            this.picUrl = picUrl;
        }
    }

    /** A coupon activity of the rooms. */
    public static final class Coupon {
        public final int activityId;
        public final String name;
        public final String type;
        public final double value;
        public final String validStart;
        public final String validEnd;

        Coupon(int activityId, String name, String type, double value, String validStart, String validEnd) {
            this.activityId = activityId;
            this.name = name;
            this.type = type;
            this.value = value;
            this.validStart = validStart;
            this.validEnd = validEnd;
        }
    }

    /** An order of a room's goods item. status: UNPAID until paid (the stand-in never pays), CANCELED once cancelled. */
    public static final class Order {
        public final String orderNo;
        public final String user;
        public final String itemNo;
        public final String classId;
        public final String liveId;
        public final double amount;
        public volatile String status = "UNPAID";
        public final long createTime = System.currentTimeMillis();

        Order(String orderNo, String user, String itemNo, String classId, String liveId, double amount) {
            this.orderNo = orderNo;
            this.user = user;
            this.itemNo = itemNo;
            this.classId = classId;
            this.liveId = liveId;
            this.amount = amount;
        }
    }

    /** A deposit of a room. depositState: UNPAID until paid (the stand-in never pays), CANCELED once cancelled. */
    public static final class Deposit {
        public final String depositNo;
        public final String user;
        public final String classId;
        public final String liveId;
        public final String itemNo;
        public final double amount;
        public volatile String depositState = "UNPAID";
        public final long createTime = System.currentTimeMillis();

        Deposit(String depositNo, String user, String classId, String liveId, String itemNo, double amount) {
            this.depositNo = depositNo;
            this.user = user;
            this.classId = classId;
            this.liveId = liveId;
            this.itemNo = itemNo;
            this.amount = amount;
        }
    }

    /** A lesson of a class: its live (room), the task it belongs to and the teacher. */
    public static final class Lesson {
        public final int liveId;
        public final int taskDetailId;
        public final int taskId;
        public final String name;
        public final String classId;
        public final int skuId;
        public final int brandId;
        public final String lecturer;
        public final long startTime;
        public final int videoType;

        Lesson(String[] f) {
            liveId = Integer.parseInt(f[1]);
            taskDetailId = Integer.parseInt(f[2]);
            taskId = Integer.parseInt(f[3]);
            name = f[4];
            classId = f[5];
            skuId = Integer.parseInt(f[6]);
            brandId = Integer.parseInt(f[7]);
            lecturer = f[8];
            startTime = java.time.LocalDateTime.parse(f[9].replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault())
                    .toInstant().toEpochMilli();
            videoType = Integer.parseInt(f[10]);
        }
    }

    /** A teacher evaluation a user sent for a lesson. */
    public static final class Evaluation {
        public final String user;
        public final int taskDetailId;
        public final int courseType;
        public final int starRate;
        public final String tabs;
        public final String content;

        Evaluation(String user, int taskDetailId, int courseType, int starRate, String tabs, String content) {
            this.user = user;
            this.taskDetailId = taskDetailId;
            this.courseType = courseType;
            this.starRate = starRate;
            this.tabs = tabs;
            this.content = content;
        }
    }

    private final Map<Integer, Lesson> lessons = new LinkedHashMap<>();
    private final Map<Integer, String> evaluationTabs = new LinkedHashMap<>();
    /** Each room's recording chapters, as chapter JSON in the order they start. */
    private final Map<Integer, List<String>> chapters = new LinkedHashMap<>();
    private final List<Evaluation> evaluations = new ArrayList<>();
    /** user:classId of each sign-up to a class's free lessons. */
    private final Set<String> signUps = new LinkedHashSet<>();
    /** user:teachUnitId:statisticsType of each time a user entered a lesson's room. */
    private final List<String> joins = new ArrayList<>();

    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    private final Map<String, Set<Integer>> drawnCoupons = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Deposit> deposits = new LinkedHashMap<>();
    private final List<String> actions = new ArrayList<>();
    private int liveAutoPopup = 0;
    private int depositAutoPopupFlag = 0;
    private int nextNo = 1;

    public VideoRoomPart() {
        this(defaultSeed());
    }

    public VideoRoomPart(Path seed) {
        if (seed != null && Files.exists(seed)) {
            loadSeed(seed);
        }
    }

    public static Path defaultSeed() {
        return Paths.get(System.getProperty("standin.videoRoomSeed", "stubs/server/seed-videoroom.txt"));
    }

    private void loadSeed(Path seed) {
        for (String[] f : StandInServer.seedRecords(seed)) {
            switch (f[0]) {
                case "goods":
                    goods.put(f[1], new Goods(f[1], f[2], f[3], Double.parseDouble(f[4]), Double.parseDouble(f[5]),
                            Integer.parseInt(f[6]), f[7]));
                    break;
                case "coupon":
                    coupons.put(Integer.parseInt(f[1]), new Coupon(Integer.parseInt(f[1]), f[2], f[3],
                            Double.parseDouble(f[4]), f[5], f[6]));
                    break;
                case "config":
                    liveAutoPopup = Integer.parseInt(f[1]);
                    depositAutoPopupFlag = Integer.parseInt(f[2]);
                    break;
                case "lesson":
                    lessons.put(Integer.parseInt(f[1]), new Lesson(f));
                    break;
                case "evaluation":
                    evaluationTabs.put(Integer.parseInt(f[1]), f[2]);
                    break;
                case "chapter":
                    chapters.computeIfAbsent(Integer.parseInt(f[1]), k -> new ArrayList<>())
                            .add("{\"time\":" + str(f[2]) + ",\"title\":" + str(f[3]) + ",\"thumb\":\"\"}");
                    break;
                default:
                    break;
            }
        }
    }

    // ---------------------------------------------------------------- state, for tests

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized List<Deposit> deposits() {
        return new ArrayList<>(deposits.values());
    }

    /** What a deposit holds a place in: its goods item's name, else its room's lesson's; "" if neither is known. */
    public synchronized String depositFor(StandInServer server, Deposit deposit) {
        Goods g = goods.get(deposit.itemNo);
        if (g != null) {
            return g.itemName;
        }
        Lesson lesson = lessons(server).get((int) d(deposit.liveId));
        return lesson == null ? "" : lesson.name;
    }

    public synchronized List<String> actions() {
        return new ArrayList<>(actions);
    }

    public synchronized Goods goods(String itemNo) {
        return goods.get(itemNo);
    }

    public synchronized List<Evaluation> evaluations() {
        return new ArrayList<>(evaluations);
    }

    public synchronized boolean signedUp(String user, String classId) {
        return signUps.contains(user + ":" + classId);
    }

    /** The rooms' pop-up settings, as the seed's config line sets them (0,1: deposit pops up; 1,0: goods pop up). */
    public synchronized void config(int liveAutoPopup, int depositAutoPopupFlag) {
        this.liveAutoPopup = liveAutoPopup;
        this.depositAutoPopupFlag = depositAutoPopupFlag;
    }

    public synchronized List<String> joins() {
        return new ArrayList<>(joins);
    }

    /** The user's unpaid order or deposit becomes CANCELED; false for any other (another's, paid, unknown). */
    public synchronized boolean cancel(String user, String no) {
        Deposit deposit = deposits.get(no);
        Order order = orders.get(no);
        if (deposit != null && deposit.user.equals(user) && "UNPAID".equals(deposit.depositState)) {
            deposit.depositState = "CANCELED";
            return true;
        }
        if (order != null && order.user.equals(user) && "UNPAID".equals(order.status)) {
            order.status = "CANCELED";
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- dispatch

    @Override
    public synchronized String answer(StandInServer server, String path, Map<String, String> p,
            Map<String, byte[]> files, HttpExchange exchange) {
        String user = userKey(server, exchange, p);
        String lessonAnswer = lessonAnswer(server, path, p, user);
        if (lessonAnswer != null) {
            return lessonAnswer;
        }
        switch (path) {
            case "/joint/app/api/productItem/list":
                return MallPart.ok(goodsList(strings(p.get("itemNoList")), user));
            case "/joint/app/api/productItem/detail": {
                Goods g = goods.get(p.getOrDefault("itemNo", ""));
                return g == null ? MallPart.fail(404, "没有这个商品") : MallPart.ok(goodsDetail(g, user));
            }
            case "/joint/app/api/productItem/createOrder": {
                Goods g = goods.get(p.getOrDefault("itemNo", ""));
                if (g == null) {
                    return MallPart.fail(404, "没有这个商品");
                }
                if (List.of("NORMAL", "APP_DAILY_STUDY_ORDER").contains(p.getOrDefault("orderType", ""))
                        && orders.values().stream().anyMatch(o -> o.user.equals(user) && o.itemNo.equals(g.itemNo) && "PAID".equals(o.status))) {
                    // an item is bought once where the page shows the reason (the course and sign-up pages'
                    // kinds): the order is refused with it, no order number; a DISCOVERY order is made as before
                    return MallPart.ok("{\"errorMsg\":" + str("你已经购买过这门课程了") + "}");
                }
                Order order = new Order("VR" + (nextNo++), user, g.itemNo, p.getOrDefault("classId", g.classId),
                        p.getOrDefault("liveId", ""), g.price);
                orders.put(order.orderNo, order);
                if (g.price <= 0) {
                    order.status = "PAID"; // a free item needs no pay: its order is complete at once
                }
                return MallPart.ok("{\"orderNumber\":" + str(order.orderNo) + "}");
            }
            case "/joint/app/api/productOrder/detail": {
                Order order = orders.get(p.getOrDefault("orderNo", ""));
                return order == null ? MallPart.fail(404, "没有这个订单")
                        : MallPart.ok("{\"orderNo\":" + str(order.orderNo) + ",\"orderStatus\":" + str(order.status)
                                + ",\"itemNo\":" + str(order.itemNo) + "}");
            }
            case "/joint/app/api/productDeposit/detail": {
                Deposit deposit = lastDeposit(user, p.get("classId"), p.get("liveId"));
                // 20300: this user has no deposit in the room yet (the app then creates one).
                return deposit == null ? "{\"code\":20300,\"msg\":\"no deposit\",\"data\":null}"
                        : MallPart.ok(depositJson(deposit));
            }
            case "/joint/app/api/productItem/createDeposit": {
                double amount = d(p.get("depositAmount"));
                if (amount <= 0) {
                    return MallPart.fail(400, "订金金额不对");
                }
                Deposit deposit = new Deposit("VD" + (nextNo++), user, p.getOrDefault("classId", ""),
                        p.getOrDefault("liveId", ""), p.getOrDefault("itemNo", ""), amount);
                deposits.put(deposit.depositNo, deposit);
                return MallPart.ok("{\"depositNo\":" + str(deposit.depositNo) + "}");
            }
            case "/tradeApi/trade/loadCheckout": {
                // Only the room's own orders and deposits; the mall's go on to its part.
                String no = p.getOrDefault("orderNumber", "");
                Deposit deposit = deposits.get(no);
                Order order = orders.get(no);
                if (deposit == null && order == null) {
                    return null;
                }
                double amount = deposit != null ? deposit.amount : order.amount;
                String status = deposit != null ? deposit.depositState : order.status;
                long created = deposit != null ? deposit.createTime : order.createTime;
                return MallPart.checkoutJson(no, "UNPAID".equals(status) ? "WAIT_PAY" : "CANCELED".equals(status) ? "CANCELLED" : "PAYMENT_SUCCESS",
                        created, deposit != null ? deposit.itemNo : order.itemNo, "Video room order", amount, 0, 0, "");
            }
            case "/tradeApi/trade/cancelOrder": {
                // Only the room's own orders and deposits; the mall's go on to its part.
                String no = p.getOrDefault("orderNumber", "");
                if (!deposits.containsKey(no) && !orders.containsKey(no)) {
                    return null;
                }
                return cancel(user, no) ? MallPart.ok("true") : MallPart.fail(400, "订单不能取消");
            }
            case "/joint/app/api/productOrder/queryUnpayOrder":
                return MallPart.ok(unpaid(user, p.get("classId"), p.get("liveId")));
            case "/joint/app/api/productItem/queryOrderQuota":
                return MallPart.ok(boughtByItem(strings(p.get("itemNoList"))));
            case "/joint/app/api/productDeposit/queryDepositQuota":
                return MallPart.ok(boughtByDeposit(p.get("liveId"), strings(p.get("depositList"))));
            case "/joint/app/api/coupon/list":
                return MallPart.ok(couponList(strings(p.get("activityIds")), user));
            case "/joint/app/api/coupon/draw": {
                int id = (int) d(p.get("activityId"));
                if (!coupons.containsKey(id)) {
                    return MallPart.fail(404, "没有这个优惠券");
                }
                return MallPart.ok(String.valueOf(drawnCoupons.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(id)));
            }
            case "/joint/app/liveAtmosphere/getLiveConfig":
                return MallPart.ok("{\"liveAutoPopup\":" + liveAutoPopup + ",\"depositAutoPopupFlag\":" + depositAutoPopupFlag
                        + ",\"productPopupImgUrl\":\"\",\"depositPopupImgUrl\":\"\",\"popupRemark\":\"\"}");
            case "/joint/app/liveAtmosphere/getUserActionInfo":
                return MallPart.ok("{\"intervelTime\":30,\"actionData\":[]}");
            case "/joint/app/student/action":
                actions.add(p.getOrDefault("liveId", "") + ":" + p.getOrDefault("actionType", "") + ":"
                        + p.getOrDefault("nickName", ""));
                return MallPart.ok("true");
            case "/joint/app/api/productDeposit/classLiveData":
                return MallPart.ok("{\"isShaking\":false,\"shakingTime\":0,\"shakingNo\":0}");
            case "/stApi/sartreApp/miniApp/getShareInfo":
            case "/stApi/sartreApp/miniApp/getShareImg":
                return "{\"code\":20000,\"msg\":\"ok\",\"data\":{\"userName\":\"\",\"path\":\"\",\"webpageUrl\":\"\","
                        + "\"messageTitle\":\"\",\"messageDescription\":\"\",\"miniprogramType\":0,\"hdImageDataUrl\":\"\","
                        + "\"shareImgUrl\":\"\"}}";
            case "/joint/config/getByKey":
                // After how many seconds of watching the room asks for a teacher evaluation.
                return "liveEvaluateTime".equals(p.get("key")) ? MallPart.ok("600") : null;
            case "/tradeApi/trade/prePay": {
                // Only the room's own orders and deposits; the mall's go on to its part. Nothing is paid here.
                String no = p.getOrDefault("orderNumber", "");
                Deposit deposit = deposits.get(no);
                Order order = orders.get(no);
                if (deposit == null && order == null) {
                    return null;
                }
                if (!"UNPAID".equals(deposit != null ? deposit.depositState : order.status)) {
                    return MallPart.fail(400, "订单不能支付");
                }
                return MallPart.ok(MallPart.prepayJson(no));
            }
            default:
                return null;
        }
    }

    /** The lessons' endpoints: their detail, the class's lessons, sign-up, entering a room, the evaluations. */
    private String lessonAnswer(StandInServer server, String path, Map<String, String> p, String user) {
        switch (path) {
            case "/joint/app/api/studentStudy/getCourseDetail": {
                Lesson lesson = lessons(server).get((int) d(p.get("liveId")));
                if (lesson == null) {
                    return MallPart.fail(404, "没有这节课");
                }
                return MallPart.ok("{\"courseName\":" + str(lesson.name) + ",\"courseId\":" + lesson.taskDetailId
                        + ",\"liveId\":" + lesson.liveId + ",\"skuId\":" + lesson.skuId + ",\"brandId\":" + lesson.brandId
                        + ",\"isValidClass\":" + (signUps.contains(user + ":" + lesson.classId) ? 1 : 0)
                        + ",\"lecturerName\":" + str(lesson.lecturer) + ",\"classId\":" + lesson.classId
                        + ",\"taskDetailId\":" + lesson.taskDetailId + ",\"liveTime\":" + lesson.startTime
                        + ",\"videoType\":" + lesson.videoType + "}");
            }
            case "/mobile_uc/live/joinRecord.action":
                if ((int) d(p.get("teachUnitId")) <= 0) {
                    return MallPart.fail(400, "teachUnitId?");
                }
                joins.add(user + ":" + (int) d(p.get("teachUnitId")) + ":" + p.getOrDefault("statisticsType", ""));
                return MallPart.ok("true");
            case "/app/getLiveChapterInfoList": {
                // The chapter marks of a room's recording (none for a room without them).
                List<String> marks = chapters.getOrDefault((int) d(p.get("unitId")), List.of());
                return "{\"chapters\":[" + String.join(",", marks) + "]}";
            }
            case "/joint/app/api/task/list4MapResult":
                return MallPart.ok(classTasks(server, p.getOrDefault("classId", "")));
            case "/joint/app/signUp/save": {
                String classId = p.getOrDefault("classId", "");
                if (user.isEmpty() || classTasks(server, classId).equals("{\"taskList\":[]}")) {
                    return MallPart.ok("false");
                }
                signUps.add(user + ":" + classId);
                return MallPart.ok("true");
            }
            case "/joint/liveEvaluate/templateList": {
                List<String> levels = new ArrayList<>();
                for (Map.Entry<Integer, String> e : evaluationTabs.entrySet()) {
                    List<String> tabs = new ArrayList<>();
                    for (String tab : e.getValue().split(",")) {
                        tabs.add(str(tab));
                    }
                    levels.add("{\"starRate\":" + e.getKey() + ",\"isSelected\":false,\"tabs\":[" + String.join(",", tabs) + "]}");
                }
                return MallPart.ok("[" + String.join(",", levels) + "]");
            }
            case "/joint/liveEvaluate/save": {
                int star = (int) d(p.get("starRate"));
                if (user.isEmpty() || !evaluationTabs.containsKey(star)) {
                    return MallPart.fail(400, "评价不完整");
                }
                evaluations.add(new Evaluation(user, (int) d(p.get("taskDetailId")), (int) d(p.get("courseType")), star,
                        p.getOrDefault("tabContent", ""), p.getOrDefault("evaluateContent", "")));
                return MallPart.ok("1");
            }
            case "/joint/liveEvaluate/isEvaluate":
                return MallPart.ok(String.valueOf(evaluated(user, (int) d(p.get("taskDetailId")), (int) d(p.get("courseType")))));
            default:
                return null;
        }
    }

    private boolean evaluated(String user, int taskDetailId, int courseType) {
        for (Evaluation e : evaluations) {
            if (e.user.equals(user) && e.taskDetailId == taskDetailId && e.courseType == courseType) {
                return true;
            }
        }
        return false;
    }

    /** The rooms' lessons by live id: this part's, then the learn part's (its rounds' and experience classes' lessons). */
    private Map<Integer, Lesson> lessons(StandInServer server) {
        Map<Integer, Lesson> all = new LinkedHashMap<>(lessons);
        LearnPart learn = server.part(LearnPart.class);
        if (learn != null) {
            for (String[] f : learn.roomLessons()) {
                all.putIfAbsent(Integer.parseInt(f[1]), new Lesson(f));
            }
        }
        return all;
    }

    /** A class's lessons by task, in the order they start. */
    private String classTasks(StandInServer server, String classId) {
        Map<Integer, List<String>> byTask = new LinkedHashMap<>();
        lessons(server).values().stream().filter(l -> l.classId.equals(classId))
                .sorted((a, b) -> Long.compare(a.startTime, b.startTime))
                .forEach(l -> byTask.computeIfAbsent(l.taskId, k -> new ArrayList<>())
                        .add("{\"chapterName\":" + str(l.name) + ",\"liveStartTime\":" + l.startTime + "}"));
        List<String> tasks = new ArrayList<>();
        byTask.forEach((taskId, plays) -> tasks.add("{\"taskId\":" + taskId
                + ",\"taskDateDetail\":{\"todayDataList\":{\"livePlay\":[" + String.join(",", plays) + "]}}}"));
        return "{\"taskList\":[" + String.join(",", tasks) + "]}";
    }

    // ---------------------------------------------------------------- answers

    private String goodsList(List<String> itemNos, String user) {
        List<String> items = new ArrayList<>();
        for (String itemNo : itemNos) {
            Goods g = goods.get(itemNo);
            if (g != null) {
                items.add(goodsJson(g, user));
            }
        }
        return "[" + String.join(",", items) + "]";
    }

    private String goodsJson(Goods g, String user) {
        Order order = lastOrder(user, g.itemNo);
        return "{\"itemNo\":" + str(g.itemNo) + ",\"itemName\":" + str(g.itemName) + ",\"classId\":" + str(g.classId)
                + ",\"mobilePicUrl\":" + str(g.picUrl) + ",\"price\":" + num(g.price) + ",\"linePrice\":" + num(g.linePrice)
                + ",\"quota\":" + g.quota + ",\"saleType\":2"
                + ",\"orderNumber\":" + str(order == null ? "" : order.orderNo)
                + ",\"orderStatus\":" + str(order == null ? "" : order.status) + "}";
    }

    private String goodsDetail(Goods g, String user) {
        String base = goodsJson(g, user);
        return base.substring(0, base.length() - 1) + ",\"mobilePicUrlList\":[" + str(g.picUrl) + "],\"mainPicUrlList\":["
                + str(g.picUrl) + "],\"itemDesc\":" + str(g.itemName) + "}";
    }

    private Order lastOrder(String user, String itemNo) {
        Order last = null;
        for (Order order : orders.values()) {
            if (order.user.equals(user) && order.itemNo.equals(itemNo)) {
                last = order;
            }
        }
        return last;
    }

    private Deposit lastDeposit(String user, String classId, String liveId) {
        Deposit last = null;
        for (Deposit deposit : deposits.values()) {
            if (deposit.user.equals(user) && deposit.classId.equals(String.valueOf(classId))
                    && deposit.liveId.equals(String.valueOf(liveId))) {
                last = deposit;
            }
        }
        return last;
    }

    private String depositJson(Deposit deposit) {
        return "{\"id\":" + str(deposit.depositNo) + ",\"depositNo\":" + str(deposit.depositNo) + ",\"depositState\":"
                + str(deposit.depositState) + ",\"itemNo\":" + str(deposit.itemNo) + ",\"price\":" + num(deposit.amount) + "}";
    }

    private String unpaid(String user, String classId, String liveId) {
        List<String> orderList = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.user.equals(user) && "UNPAID".equals(order.status) && order.liveId.equals(String.valueOf(liveId))) {
                Goods g = goods.get(order.itemNo);
                orderList.add("{\"orderNo\":" + str(order.orderNo) + ",\"itemNo\":" + str(order.itemNo) + ",\"itemName\":"
                        + str(g == null ? "" : g.itemName) + ",\"itemPic\":" + str(g == null ? "" : g.picUrl) + "}");
            }
        }
        List<String> depositList = new ArrayList<>();
        for (Deposit deposit : deposits.values()) {
            if (deposit.user.equals(user) && "UNPAID".equals(deposit.depositState)
                    && deposit.liveId.equals(String.valueOf(liveId))) {
                depositList.add("{\"depositId\":" + str(deposit.depositNo) + ",\"depositNo\":" + str(deposit.depositNo)
                        + ",\"deposit\":" + num(deposit.amount) + ",\"itemPic\":\"\"}");
            }
        }
        return "{\"orderList\":[" + String.join(",", orderList) + "],\"depositList\":[" + String.join(",", depositList) + "]}";
    }

    /** Places bought of each item (paid orders). */
    private String boughtByItem(List<String> itemNos) {
        List<String> items = new ArrayList<>();
        for (String itemNo : itemNos) {
            int bought = 0;
            for (Order order : orders.values()) {
                if (order.itemNo.equals(itemNo) && "PAID".equals(order.status)) {
                    bought++;
                }
            }
            items.add("{\"itemNo\":" + str(itemNo) + ",\"quota\":" + bought + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    /** Places bought at each deposit amount in a room (paid deposits). */
    private String boughtByDeposit(String liveId, List<String> amounts) {
        List<String> items = new ArrayList<>();
        for (String amount : amounts) {
            int bought = 0;
            for (Deposit deposit : deposits.values()) {
                if (deposit.liveId.equals(String.valueOf(liveId)) && deposit.amount == d(amount)
                        && "PAID".equals(deposit.depositState)) {
                    bought++;
                }
            }
            items.add("{\"deposit\":" + num(d(amount)) + ",\"quota\":" + bought + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    private String couponList(List<String> ids, String user) {
        Set<Integer> drawn = drawnCoupons.getOrDefault(user, Set.of());
        List<String> items = new ArrayList<>();
        for (String id : ids) {
            Coupon c = coupons.get((int) d(id));
            if (c != null) {
                items.add("{\"activityId\":" + c.activityId + ",\"activityName\":" + str(c.name) + ",\"isJoined\":"
                        + drawn.contains(c.activityId) + ",\"baseActivityDetail\":{\"couponType\":" + str(c.type)
                        + ",\"couponValue\":" + num(c.value) + ",\"validStartTime\":" + str(c.validStart)
                        + ",\"validEndTime\":" + str(c.validEnd) + "}}");
            }
        }
        return "[" + String.join(",", items) + "]";
    }

    // ---------------------------------------------------------------- helpers

    /** The signed-in user's id as text, or the userId the body names, or "" for a guest. */
    private static String userKey(StandInServer server, HttpExchange exchange, Map<String, String> p) {
        StandInServer.User caller = server.caller(exchange, p);
        if (caller != null) {
            return String.valueOf(caller.userId);
        }
        return p.getOrDefault("userId", "");
    }

    /** The values of a JSON array given as text: ["A","B"] or [1,2]. */
    private static List<String> strings(String array) {
        List<String> out = new ArrayList<>();
        if (array == null) {
            return out;
        }
        String s = array.trim();
        if (s.startsWith("[")) {
            s = s.substring(1);
        }
        if (s.endsWith("]")) {
            s = s.substring(0, s.length() - 1);
        }
        for (String part : s.split(",")) {
            String v = part.trim();
            if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                v = v.substring(1, v.length() - 1);
            }
            if (!v.isEmpty()) {
                out.add(v);
            }
        }
        return out;
    }

    private static double d(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim().replace("\"", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(String s) {
        return s == null ? "null" : "\"" + StandInServer.esc(s) + "\"";
    }

    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
