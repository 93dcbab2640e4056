// Stand-in for the backend of the user centre's own screens (feedback, coupons, the order list,
// notification switches, the family file, profile, password and WeChat binding, credits and
// sign-in, the credits lucky draw, VIP membership): keeps each user's orders, coupons, switches,
// family members, profile, credits, draws, feedback and VIP orders in memory, seeded from stubs/server/seed-userscreens.txt (or
// -Dstandin.userscreens.seed). The course orders are the seeded ones and the video room's (VideoRoomPart,
// each with its item's class teacher from the seed), the deposits the seeded ones and the video room's; the
// cashier loads and cancels this part's own course orders and deposits (the room's are the room's to answer).
// Orders move UNPAID -> CANCELLED when cancelled; nothing here pays an order (a VIP bought stays unpaid, so the
// user gets no VIP; a VIP order a test marks paid makes the user a VIP of its kind for its months, as the member
// screens and the VIP coupons then show).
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
import java.util.Locale;
import java.util.Map;

public final class UserScreensPart implements StandInServer.Part {

    /** An order of the order list (orderType 1: course order, 2: deposit). */
    public static final class Order {
        public final int userId;
        public final String orderNumber;
        public final int orderType;
        public final String itemName;
        public final double paidAmount;
        public final double couponAmount;
        public volatile String status;
        public final int classId;
        public final int liveId;
        public final String itemNo; // the course's item (its page is /product/<itemNo>)
        public final String teacherWxId; // the class teacher's WeChat id
        public final String teacherQr; // and QR picture, a file this server holds
        long createTime = System.currentTimeMillis();

        Order(int userId, String orderNumber, int orderType, String itemName, double paidAmount, double couponAmount,
                String status, int classId, int liveId, String itemNo, String teacherWxId, String teacherQr) {
            this.userId = userId;
            this.orderNumber = orderNumber;
            this.orderType = orderType;
            this.itemName = itemName;
            this.paidAmount = paidAmount;
            this.couponAmount = couponAmount;
            this.status = status;
            this.classId = classId;
            this.liveId = liveId;
            this.itemNo = itemNo;
            this.teacherWxId = teacherWxId;
            this.teacherQr = teacherQr;
        }
    }

    /** A coupon of a user. */
    public static final class Coupon {
        final int userId;
        final String[] fields; // couponId, couponType, couponValue, couponStatus, activityName, validBegin, validEnd

        Coupon(int userId, String[] fields) {
            this.userId = userId;
            this.fields = fields;
        }
    }

    /** A member of a user's family file. */
    public static final class Member {
        public final int id;
        public final int userId;
        public volatile String name;
        public volatile int memberType;
        public volatile int gender;
        public volatile String birth;
        public volatile String height;
        public volatile String weight;
        public volatile int sport; // 1-4; 0 not given, sent as null
        volatile long updateTime = System.currentTimeMillis();

        Member(int id, int userId, String name, int memberType, int gender, String birth, String height, String weight,
                int sport) {
            this.id = id;
            this.userId = userId;
            this.name = name;
            this.memberType = memberType;
            this.gender = gender;
            this.birth = birth;
            this.height = height;
            this.weight = weight;
            this.sport = sport;
        }
    }

    /** A VIP product on the purchase page of a VIP kind (skuId). */
    public static final class VipProduct {
        public final int skuId;
        public final int productSkuId;
        public final String vipName;
        public final double salePrice;
        public final double marketPrice;
        public final String copyWriting;
        public final boolean selected;
        public final int months; // how long a VIP bought with it lasts

        VipProduct(int skuId, int productSkuId, String vipName, double salePrice, double marketPrice,
                String copyWriting, boolean selected, int months) {
            this.skuId = skuId;
            this.productSkuId = productSkuId;
            this.vipName = vipName;
            this.salePrice = salePrice;
            this.marketPrice = marketPrice;
            this.copyWriting = copyWriting;
            this.selected = selected;
            this.months = months;
        }
    }

    /** An order of a VIP product: unpaid until paid, which only a test does here; a paid one makes the user a VIP. */
    public static final class VipOrder {
        public final String orderNo;
        public final int userId;
        public final int productSkuId;
        public volatile boolean paid;
        final long createTime = System.currentTimeMillis();

        VipOrder(String orderNo, int userId, int productSkuId) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.productSkuId = productSkuId;
        }
    }

    private final List<VipProduct> vipProducts = new ArrayList<>();
    private final Map<Integer, String> vipNames = new LinkedHashMap<>(); // skuId -> member name
    private final List<double[]> vipCoupons = new ArrayList<>(); // {skuId, amount}, usage from vipCouponUsage
    private final List<String> vipCouponUsage = new ArrayList<>();
    private final Map<Integer, java.util.Set<Integer>> receivedVipCoupons = new LinkedHashMap<>(); // userId -> coupon index
    private final List<VipOrder> vipOrders = new ArrayList<>();
    private final List<Member> members = new ArrayList<>();
    private final Map<Integer, String> memberTypes = new LinkedHashMap<>();
    private int nextMemberId = 1;
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, String[]> courseTeachers = new LinkedHashMap<>(); // itemNo -> {WeChat id, QR picture}
    private final List<Coupon> coupons = new ArrayList<>();
    private final Map<String, Integer> defaultSwitches = new LinkedHashMap<>(); // msgType -> enabled
    private final Map<Integer, Map<String, Integer>> switches = new LinkedHashMap<>(); // userId -> msgType -> enabled
    private final Map<Integer, List<String>> feedback = new LinkedHashMap<>();
    private final Map<Integer, Map<String, String>> profiles = new LinkedHashMap<>(); // userId -> field -> value
    private final Map<Integer, Integer> credits = new LinkedHashMap<>(); // userId -> balance
    private final Map<Integer, List<String[]>> creditRecords = new LinkedHashMap<>(); // userId -> {remark, time, amount, type}
    private final Map<Integer, List<String>> signDays = new LinkedHashMap<>(); // userId -> yyyy-MM-dd
    private final List<String[]> taskSeed = new ArrayList<>(); // tplId, tplType, name, reward, daily, status
    private final Map<Integer, Map<Integer, Integer>> taskStatus = new LinkedHashMap<>(); // userId -> tplId -> status
    private final List<String[]> gifts = new ArrayList<>(); // id, name, picture, type, weight, coupon amount, coupon usage
    private int drawCost = 100;
    private final Map<Integer, List<Integer>> draws = new LinkedHashMap<>(); // userId -> gift ids drawn, in order
    private static final int SIGN_IN_REWARD = 5;

    public UserScreensPart() {
        Path seed = Paths.get(System.getProperty("standin.userscreens.seed", "stubs/server/seed-userscreens.txt"));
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
                case "order":
                    orders.add(new Order(Integer.parseInt(f[1]), f[2], Integer.parseInt(f[3]), f[4],
                            Double.parseDouble(f[5]), Double.parseDouble(f[6]), f[7], Integer.parseInt(f[8]),
                            Integer.parseInt(f[9]), f[10], f[11], f[12]));
                    break;
                case "courseteacher":
                    courseTeachers.put(f[1], new String[] {f[2], f[3]});
                    break;
                case "coupon":
                    coupons.add(new Coupon(Integer.parseInt(f[1]), java.util.Arrays.copyOfRange(f, 2, 9)));
                    break;
                case "member":
                    members.add(new Member(nextMemberId++, Integer.parseInt(f[1]), f[2], Integer.parseInt(f[3]),
                            Integer.parseInt(f[4]), f[5], f[6], f[7], Integer.parseInt(f[8])));
                    break;
                case "membertype":
                    memberTypes.put(Integer.parseInt(f[1]), f[2]);
                    break;
                case "credits":
                    credits.put(Integer.parseInt(f[1]), Integer.parseInt(f[2]));
                    break;
                case "task":
                    taskSeed.add(java.util.Arrays.copyOfRange(f, 1, 7));
                    break;
                case "notice":
                    defaultSwitches.put(f[1], Integer.parseInt(f[2]));
                    break;
                case "vipkind":
                    vipNames.put(Integer.parseInt(f[1]), f[2]);
                    break;
                case "vip":
                    vipProducts.add(new VipProduct(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3],
                            Double.parseDouble(f[4]), Double.parseDouble(f[5]), f[6], "1".equals(f[7]),
                            Integer.parseInt(f[8])));
                    break;
                case "gift":
                    gifts.add(java.util.Arrays.copyOfRange(f, 1, 8));
                    break;
                case "drawcost":
                    drawCost = Integer.parseInt(f[1]);
                    break;
                case "vipcoupon":
                    vipCoupons.add(new double[] {Integer.parseInt(f[1]), Double.parseDouble(f[2])});
                    vipCouponUsage.add(f[3]);
                    break;
                default:
                    throw new IOException("bad seed line: " + String.join("|", f));
            }
        }
    }

    // ---------------------------------------------------------------- state, for tests

    public synchronized Order order(String orderNumber) {
        for (Order order : orders) {
            if (order.orderNumber.equals(orderNumber)) {
                return order;
            }
        }
        return null;
    }

    /** The members of a user's family file, in the order they were added. */
    public synchronized List<Member> membersOf(int userId) {
        List<Member> out = new ArrayList<>();
        for (Member member : members) {
            if (member.userId == userId) {
                out.add(member);
            }
        }
        return out;
    }

    /** The profile fields a user saved (nikeName, gender, birthday, headImgUrl), empty if none. */
    public synchronized Map<String, String> profileOf(int userId) {
        return new LinkedHashMap<>(profiles.getOrDefault(userId, Map.of()));
    }

    /** A user's credit balance. */
    public synchronized int creditsOf(int userId) {
        return credits.getOrDefault(userId, 0);
    }

    public synchronized List<String> feedbackOf(int userId) {
        return new ArrayList<>(feedback.getOrDefault(userId, List.of()));
    }

    /** The gifts a user has drawn (their ids), in order. */
    public synchronized List<Integer> drawsOf(int userId) {
        return new ArrayList<>(draws.getOrDefault(userId, List.of()));
    }

    /** The switch of one message type for a user (1 on, 0 off). */
    public synchronized int switchOf(int userId, String msgType) {
        return switchesOf(userId).getOrDefault(msgType, 0);
    }

    /** The VIP orders a user placed, in order. */
    public synchronized List<VipOrder> vipOrdersOf(int userId) {
        List<VipOrder> out = new ArrayList<>();
        for (VipOrder order : vipOrders) {
            if (order.userId == userId) {
                out.add(order);
            }
        }
        return out;
    }

    /** The part the server was made with (for tests), or null. */
    public static UserScreensPart of(StandInServer server) {
        return server.part(UserScreensPart.class);
    }

    // ---------------------------------------------------------------- endpoints

    @Override
    public synchronized String answer(StandInServer server, String path, Map<String, String> params,
            Map<String, byte[]> files, HttpExchange exchange) {
        switch (path) {
            case "/joint/social/feedback/submit":
            case "/joint/app/api/coupon/myCouponList":
            case "/joint/app/api/order/myOrderList":
            case "/joint/app/api/order/cancelOrder":
            case "/joint/app/api/deposit/cancelDeposit":
            case "/joint/app/api/order/orderDetail":
            case "/joint/app/api/deposit/depositDetail":
            case "/miniMallFreeStudy/miniMallFreeStudy/memberInfo/vipPurchasePage":
            case "/miniMallFreeStudy/miniMallFreeStudy/memberInfo/vipByUsers":
            case "/miniMallFreeStudy/miniMallFreeStudy/memberInfo/buyVip":
            case "/miniMallFreeStudy/miniMallFreeStudy/memberInfo/pay/status":
            case "/miniMallFreeStudy/memberInfo/vipCoupons":
            case "/miniMallFreeStudy/memberInfo/receiveVipCoupons":
            case "/msgCenter/app/setting/list":
            case "/msgCenter/app/setting/update":
            case "/joint/social/health/member/list":
            case "/joint/social/health/member/add":
            case "/joint/social/health/member/update":
            case "/joint/social/health/member/delete":
            case "/userApi/api/bfUser/user/updateUserInfo":
            case "/userApi/api/bfUser/user/bindWx":
            case "/mobile_um/userManage/userInfoManage.action":
            case "/mobile_um/userManage/changePassWord.action":
            case "/joint/integral/getHomeInfo":
            case "/joint/integral/getLatestDetail":
            case "/joint/integral/getDetailList":
            case "/joint/integral/receive":
            case "/joint/sign/getSignList":
            case "/joint/sign/signIn":
            case "/joint/gift/getGiftList":
            case "/joint/gift/getLotteryDrawTimes":
            case "/joint/gift/luckDraw":
                break;
            case "/joint/social/health/member/typeList":
                return memberTypeList();
            case "/tradeApi/trade/loadCheckout":
            case "/tradeApi/trade/prePay":
            case "/tradeApi/trade/cancelOrder":
                // the cashier: only this part's own course orders and deposits
                if (order(String.valueOf(params.get("orderNumber")).trim()) == null) {
                    return null;
                }
                break;
            default:
                return null;
        }
        StandInServer.User user = server.caller(exchange, params);
        if (user == null) {
            return path.endsWith(".action") ? StandInServer.legacyError(0, "Sign in first.") : error(40001, "Sign in first.");
        }
        switch (path) {
            case "/joint/social/feedback/submit":
                return submitFeedback(user.userId, params.get("content"));
            case "/joint/app/api/coupon/myCouponList":
                return couponList(user.userId);
            case "/joint/app/api/order/myOrderList":
                return orderList(server, user.userId);
            case "/joint/app/api/order/cancelOrder":
                return cancel(server, user.userId, params.get("orderNo"), 1);
            case "/tradeApi/trade/loadCheckout":
                return checkout(user.userId, params.get("orderNumber").trim());
            case "/tradeApi/trade/prePay": {
                // a payment starts (the pay SDK's stand-in then ends it unpaid); nothing is paid here
                Order order = order(params.get("orderNumber").trim());
                return order.userId != user.userId || !"UNPAID".equals(order.status) ? error(60003, "订单不能支付")
                        : MallPart.ok(MallPart.prepayJson(order.orderNumber));
            }
            case "/tradeApi/trade/cancelOrder": {
                Order order = order(params.get("orderNumber").trim());
                return cancel(server, user.userId, order.orderNumber, order.orderType);
            }
            case "/joint/app/api/deposit/cancelDeposit":
                return cancel(server, user.userId, params.get("depositNo"), 2);
            case "/joint/app/api/order/orderDetail":
                return orderDetail(server, user.userId, params.get("orderNo"));
            case "/joint/app/api/deposit/depositDetail":
                return depositDetail(server, user.userId, params.get("classId"), params.get("liveId"));
            case "/miniMallFreeStudy/miniMallFreeStudy/memberInfo/vipPurchasePage":
                return vipPurchasePage(user.userId, params.get("skuId"));
            case "/miniMallFreeStudy/miniMallFreeStudy/memberInfo/vipByUsers":
                return vipByUsers(params.get("userIds"));
            case "/miniMallFreeStudy/miniMallFreeStudy/memberInfo/buyVip":
                return buyVip(user.userId, params.get("productSkuId"));
            case "/miniMallFreeStudy/miniMallFreeStudy/memberInfo/pay/status":
                return vipPayStatus(user.userId, params.get("orderNo"));
            case "/miniMallFreeStudy/memberInfo/vipCoupons":
                return vipCouponList(user.userId, params.get("skuId"));
            case "/miniMallFreeStudy/memberInfo/receiveVipCoupons":
                return receiveVipCoupons(server, user.userId, params.get("skuId"), params.get("couponList"));
            case "/msgCenter/app/setting/list":
                return switchList(user.userId);
            case "/joint/social/health/member/list":
                return memberList(user);
            case "/joint/social/health/member/add":
                return addMember(user.userId, params);
            case "/joint/social/health/member/update":
                return updateMember(user.userId, params);
            case "/joint/social/health/member/delete":
                return deleteMember(user.userId, params.get("memberId"));
            case "/userApi/api/bfUser/user/updateUserInfo":
                return updateUserInfo(user.userId, params);
            case "/userApi/api/bfUser/user/bindWx":
                return bindWx(user, params.get("code"));
            case "/mobile_um/userManage/userInfoManage.action":
                return saveSignature(user.userId, params.get("signature"));
            case "/joint/integral/getHomeInfo":
                return integralHome(user.userId);
            case "/joint/integral/getLatestDetail":
                return latestCreditRecord(user.userId);
            case "/joint/integral/getDetailList":
                return creditRecordPage(user.userId, params.get("pageNum"), params.get("pageSize"));
            case "/joint/integral/receive":
                return receiveTaskReward(user.userId, params.get("tplId"));
            case "/joint/sign/getSignList":
                return signList(user.userId);
            case "/joint/sign/signIn":
                return signIn(user.userId);
            case "/joint/gift/getGiftList":
                return giftList(server);
            case "/joint/gift/getLotteryDrawTimes":
                return drawTimes(user.userId);
            case "/joint/gift/luckDraw":
                return luckDraw(server, user.userId);
            case "/mobile_um/userManage/changePassWord.action":
                return changePassword(user, params.get("oldPassword"), params.get("newPassword"),
                        params.get("repeatPassword"));
            default:
                return toggleSwitch(user.userId, params.get("id"));
        }
    }

    private String submitFeedback(int userId, String content) {
        if (content == null || content.trim().length() < 5) {
            return error(40002, "Feedback must be at least 5 characters.");
        }
        feedback.computeIfAbsent(userId, k -> new ArrayList<>()).add(content);
        return "{\"code\":20000,\"msg\":\"ok\",\"data\":true}";
    }

    private String couponList(int userId) {
        StringBuilder out = new StringBuilder("[");
        String[] names = {"couponId", "couponType", "couponValue", "couponStatus", "activityName", "validBegin", "validEnd"};
        for (Coupon coupon : coupons) {
            if (coupon.userId != userId) {
                continue;
            }
            if (out.length() > 1) {
                out.append(',');
            }
            out.append('{');
            for (int i = 0; i < names.length; i++) {
                out.append(i == 0 ? "" : ",").append('"').append(names[i]).append("\":\"")
                        .append(StandInServer.esc(coupon.fields[i])).append('"');
            }
            out.append('}');
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + out.append(']') + "}";
    }

    /** The seeded course orders and deposits, then the video room's course orders and deposits as this part shows them. */
    private List<Order> courseOrders(StandInServer server) {
        List<Order> all = new ArrayList<>(orders);
        VideoRoomPart room = server.part(VideoRoomPart.class);
        for (VideoRoomPart.Order o : room.orders()) {
            if (!o.user.matches("\\d+")) {
                continue;
            }
            String[] teacher = courseTeachers.getOrDefault(o.itemNo, new String[] {"", ""});
            Order order = new Order(Integer.parseInt(o.user), o.orderNo, 1, room.goods(o.itemNo).itemName, o.amount, 0,
                    "CANCELED".equals(o.status) ? "CANCELLED" : o.status, number(o.classId), number(o.liveId), o.itemNo,
                    teacher[0], teacher[1]);
            order.createTime = o.createTime;
            all.add(order);
        }
        for (VideoRoomPart.Deposit d : room.deposits()) {
            if (!d.user.matches("\\d+")) {
                continue;
            }
            // named for what it holds a place in: the room's goods item, else the room's lesson
            Order deposit = new Order(Integer.parseInt(d.user), d.depositNo, 2, "订金：" + room.depositFor(server, d), d.amount,
                    0, "CANCELED".equals(d.depositState) ? "CANCELLED" : d.depositState, number(d.classId),
                    number(d.liveId), d.itemNo, "", "");
            deposit.createTime = d.createTime;
            all.add(deposit);
        }
        return all;
    }

    /** The course order or deposit of that number, seeded or the video room's; null if none. */
    private Order courseOrder(StandInServer server, String orderNumber) {
        for (Order order : courseOrders(server)) {
            if (order.orderNumber.equals(orderNumber == null ? "" : orderNumber.trim())) {
                return order;
            }
        }
        return null;
    }

    private static int number(String s) {
        return s.matches("-?\\d+") ? Integer.parseInt(s) : 0;
    }

    private String orderList(StandInServer server, int userId) {
        StringBuilder paid = new StringBuilder();
        StringBuilder unpaid = new StringBuilder();
        long now = System.currentTimeMillis();
        int id = 0;
        for (Order order : courseOrders(server)) {
            id++;
            if (order.userId != userId || "CANCELLED".equals(order.status)) {
                continue;
            }
            boolean isUnpaid = "UNPAID".equals(order.status);
            StringBuilder list = isUnpaid ? unpaid : paid;
            if (list.length() > 0) {
                list.append(',');
            }
            list.append(String.format(Locale.ROOT,
                    "{\"orderId\":%d,\"orderNumber\":\"%s\",\"itemNo\":\"%s\",\"itemName\":\"%s\",\"orderType\":%d,"
                            + "\"orderTypeLabel\":\"%s\",\"orderStatus\":\"%s\",\"orderStatusName\":\"%s\",\"paidAmount\":%s,"
                            + "\"couponAmount\":%s,\"totalAmount\":%s,\"createTime\":%d,\"currentTime\":%d,\"expireTime\":%d,"
                            + "\"classId\":%d,\"liveId\":%d}",
                    id, StandInServer.esc(order.orderNumber), StandInServer.esc(order.itemNo),
                    StandInServer.esc(order.itemName), order.orderType, order.orderType == 1 ? "COURSE" : "DEPOSIT",
                    order.status, isUnpaid ? "Unpaid" : "Paid", order.paidAmount, order.couponAmount,
                    order.paidAmount + order.couponAmount, order.createTime, now, order.createTime + 30 * 60 * 1000L,
                    order.classId, order.liveId));
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"paidList\":[" + paid + "],\"unPaidList\":[" + unpaid + "]}}";
    }

    /** A course order of the caller as its detail screen shows it, with its class teacher's WeChat id and QR picture. */
    private String orderDetail(StandInServer server, int userId, String orderNumber) {
        Order order = courseOrder(server, orderNumber);
        if (order == null || order.userId != userId || order.orderType != 1) {
            return error(40004, "No such order.");
        }
        long now = System.currentTimeMillis();
        return String.format(Locale.ROOT, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"itemNo\":\"%s\",\"itemName\":\"%s\","
                        + "\"orderNo\":\"%s\",\"couponAmount\":%s,\"expireTime\":\"%d\",\"currentTime\":\"%d\","
                        + "\"orderStatus\":\"%s\",\"orderType\":\"COURSE\",\"paidAmount\":%s,\"paidTime\":\"%s\","
                        + "\"totalAmount\":%s,\"canLaunch\":0,\"showComplainButton\":0,\"subOrderNo\":\"%s-1\","
                        + "\"wxChatId\":\"%s\",\"teacherWechat\":\"%s\"}}",
                StandInServer.esc(order.itemNo), StandInServer.esc(order.itemName),
                StandInServer.esc(order.orderNumber), order.couponAmount, order.createTime + 30 * 60 * 1000L, now, order.status,
                order.paidAmount, "PAID".equals(order.status) ? String.valueOf(order.createTime) : "",
                order.paidAmount + order.couponAmount, StandInServer.esc(order.orderNumber),
                StandInServer.esc(order.teacherWxId), StandInServer.esc(server.baseUrl() + order.teacherQr));
    }

    /** The caller's deposit for a class's live lesson (the latest, seeded or the video room's). */
    private String depositDetail(StandInServer server, int userId, String classId, String liveId) {
        List<Order> all = courseOrders(server);
        for (int i = all.size() - 1; i >= 0; i--) {
            Order order = all.get(i);
            if (order.userId == userId && order.orderType == 2 && String.valueOf(order.classId).equals(classId)
                    && String.valueOf(order.liveId).equals(liveId)) {
                long now = System.currentTimeMillis();
                return String.format(Locale.ROOT, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"depositNo\":\"%s\","
                                + "\"depositAmount\":\"%s\",\"itemName\":\"%s\",\"depositState\":\"%s\","
                                + "\"expireTime\":%d,\"currentTime\":%d}}",
                        StandInServer.esc(order.orderNumber), order.paidAmount, StandInServer.esc(order.itemName),
                        order.status, order.createTime + 30 * 60 * 1000L, now);
            }
        }
        return error(40004, "No such deposit.");
    }

    private String vipPurchasePage(int userId, String skuId) {
        int kind = skuId == null ? 0 : (int) Double.parseDouble(skuId);
        StringBuilder list = new StringBuilder();
        for (VipProduct product : vipProducts) {
            if (product.skuId != kind) {
                continue;
            }
            if (list.length() > 0) {
                list.append(',');
            }
            list.append(String.format(Locale.ROOT, "{\"productSkuId\":%d,\"vipName\":\"%s\",\"salePrice\":%s,"
                            + "\"marketPrice\":%s,\"copyWriting\":\"%s\",\"isSelect\":%d}", product.productSkuId,
                    StandInServer.esc(product.vipName), product.salePrice, product.marketPrice,
                    StandInServer.esc(product.copyWriting), product.selected ? 1 : 0));
        }
        // expireDate: the end of the user's VIP of this kind, empty without one.
        long end = vipEnd(userId, kind);
        return "{\"code\":20000,\"msg\":\"ok\",\"data\":{\"expireDate\":\"" + (end == 0 ? "" : vipDate(end))
                + "\",\"memberName\":\""
                + StandInServer.esc(vipNames.getOrDefault(kind, "")) + "\",\"vipList\":[" + list + "],\"vipService\":[]}}";
    }

    /** A new unpaid VIP order of the product, with the prepay parameters WeChat Pay would need. */
    private String buyVip(int userId, String productSkuId) {
        VipProduct product = null;
        for (VipProduct candidate : vipProducts) {
            if (productSkuId != null && String.valueOf(candidate.productSkuId).equals(productSkuId.replace(".0", ""))) {
                product = candidate;
            }
        }
        if (product == null) {
            return error(40004, "No such VIP product.");
        }
        VipOrder order = new VipOrder(String.format(Locale.ROOT, "V%d%04d", userId, vipOrders.size() + 1), userId,
                product.productSkuId);
        vipOrders.add(order);
        return "{\"code\":20000,\"msg\":\"ok\",\"data\":{\"orderNo\":\"" + order.orderNo + "\",\"partnerId\":\"standin\","
                + "\"prepayId\":\"prepay-" + order.orderNo + "\",\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\"n\","
                + "\"timeStamp\":\"0\",\"sign\":\"standin\"}}";
    }

    private String vipPayStatus(int userId, String orderNo) {
        for (VipOrder order : vipOrders) {
            if (order.userId == userId && order.orderNo.equals(orderNo)) {
                return "{\"code\":20000,\"msg\":\"ok\",\"data\":" + order.paid + "}";
            }
        }
        return error(40004, "No such order.");
    }

    private String vipCouponList(int userId, String skuId) {
        int kind = skuId == null ? 0 : (int) Double.parseDouble(skuId);
        StringBuilder list = new StringBuilder();
        double total = 0;
        java.util.Set<Integer> received = receivedVipCoupons.getOrDefault(userId, java.util.Set.of());
        for (int i = 0; i < vipCoupons.size(); i++) {
            if ((int) vipCoupons.get(i)[0] != kind) {
                continue;
            }
            if (list.length() > 0) {
                list.append(',');
            }
            total += vipCoupons.get(i)[1];
            list.append(String.format(Locale.ROOT, "{\"couponAmount\":%s,\"couponUsage\":\"%s\",\"hasStatus\":%s}",
                    vipCoupons.get(i)[1], vipCouponUsage.get(i), received.contains(i)));
        }
        return String.format(Locale.ROOT, "{\"code\":20000,\"msg\":\"ok\",\"data\":{\"totalCouponAmount\":%s,\"couponList\":[%s]}}",
                total, list);
    }

    /**
     * When the user's VIP of a kind ends (ms): each paid order of the kind adds its product's months, from
     * its time or from the end before it; 0 when they hold none now.
     */
    private long vipEnd(int userId, int kind) {
        long end = 0;
        for (VipOrder order : vipOrders) {
            for (VipProduct product : vipProducts) {
                if (order.userId == userId && order.paid && product.productSkuId == order.productSkuId
                        && product.skuId == kind) {
                    end = java.time.Instant.ofEpochMilli(Math.max(end, order.createTime))
                            .atZone(java.time.ZoneId.systemDefault()).plusMonths(product.months).toInstant().toEpochMilli();
                }
            }
        }
        return end > System.currentTimeMillis() ? end : 0;
    }

    /** Whether the VIP kind (skuId) has a plan to buy. */
    boolean sellsVip(int kind) {
        return vipProducts.stream().anyMatch(p -> p.skuId == kind);
    }

    /** The VIP kinds (skuId) the user holds now, for the other parts' answers. */
    java.util.List<Integer> activeVips(int userId) {
        java.util.List<Integer> kinds = new java.util.ArrayList<>();
        for (int kind : vipNames.keySet()) {
            if (vipEnd(userId, kind) > 0) {
                kinds.add(kind);
            }
        }
        return kinds;
    }

    private static String vipDate(long time) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new java.util.Date(time));
    }

    /** Each VIP kind's member name, and for each user asked about (userIds) the VIPs they hold now, with their end. */
    private String vipByUsers(String userIds) {
        StringBuilder settings = new StringBuilder();
        for (Map.Entry<Integer, String> kind : vipNames.entrySet()) {
            settings.append(settings.length() > 0 ? "," : "").append("{\"skuId\":").append(kind.getKey())
                    .append(",\"memberName\":\"").append(StandInServer.esc(kind.getValue())).append("\"}");
        }
        StringBuilder users = new StringBuilder();
        java.util.regex.Matcher ids = java.util.regex.Pattern.compile("\\d+").matcher(userIds == null ? "" : userIds);
        while (ids.find()) {
            int userId = Integer.parseInt(ids.group());
            StringBuilder vips = new StringBuilder();
            for (int kind : vipNames.keySet()) {
                long end = vipEnd(userId, kind);
                if (end > 0) {
                    vips.append(vips.length() > 0 ? "," : "").append("{\"vipStatus\":1,\"skuId\":").append(kind)
                            .append(",\"expireDate\":\"").append(vipDate(end)).append("\"}");
                }
            }
            users.append(users.length() > 0 ? "," : "").append("{\"userId\":").append(userId).append(",\"vips\":[")
                    .append(vips).append("]}");
        }
        return "{\"code\":20000,\"msg\":\"ok\",\"data\":{\"memberSettings\":[" + settings + "],\"systemTime\":"
                + System.currentTimeMillis() + ",\"memberVipVos\":[" + users + "]}}";
    }

    /**
     * A VIP of the kind receives the kind's coupons asked for (couponList: couponUsage and couponAmount) that
     * they have not yet: each becomes their coupon in the mall (My coupons); data is how many.
     */
    private String receiveVipCoupons(StandInServer server, int userId, String skuId, String couponList) {
        int kind = skuId == null ? 0 : (int) Double.parseDouble(skuId);
        if (vipEnd(userId, kind) == 0) {
            return error(40005, "Become a member first.");
        }
        java.util.Set<Integer> received = receivedVipCoupons.computeIfAbsent(userId, k -> new java.util.HashSet<>());
        int count = 0;
        java.util.regex.Matcher asked = java.util.regex.Pattern.compile("\\{[^{}]*}")
                .matcher(couponList == null ? "" : couponList);
        while (asked.find()) {
            Map<String, String> coupon = new LinkedHashMap<>();
            StandInServer.parseFlatJson(asked.group(), coupon);
            for (int i = 0; i < vipCoupons.size(); i++) {
                if ((int) vipCoupons.get(i)[0] == kind && vipCouponUsage.get(i).equals(coupon.get("couponUsage"))
                        && vipCoupons.get(i)[1] == Double.parseDouble(coupon.getOrDefault("couponAmount", "0"))
                        && received.add(i)) {
                    server.part(MallPart.class).givePrizeCoupon(userId, vipNames.get(kind) + "会员优惠券",
                            vipCoupons.get(i)[1], vipCouponUsage.get(i));
                    count++;
                    break;
                }
            }
        }
        return "{\"code\":20000,\"msg\":\"ok\",\"data\":" + count + "}";
    }

    /**
     * The cashier's view of the caller's course order or deposit: its amount to pay and the time left
     * (what remains of the half hour from its creation, as the order list shows), no loan.
     */
    private String checkout(int userId, String orderNumber) {
        Order order = order(orderNumber);
        if (order.userId != userId) {
            return error(40004, "No such order.");
        }
        String payment = "UNPAID".equals(order.status) ? "WAIT_PAY" : "CANCELLED".equals(order.status) ? "CANCELLED"
                : "PAYMENT_SUCCESS";
        return MallPart.checkoutJson(order.orderNumber, payment, order.createTime, order.itemNo, order.itemName,
                order.paidAmount, 0, 0, "");
    }

    /**
     * An unpaid order of the caller becomes CANCELLED; any other state is refused with 60003. The video room's
     * orders and deposits are the room's to cancel.
     */
    private String cancel(StandInServer server, int userId, String orderNumber, int orderType) {
        Order order = courseOrder(server, orderNumber);
        if (order == null || order.userId != userId || order.orderType != orderType) {
            return error(40004, "No such order.");
        }
        if (!"UNPAID".equals(order.status)) {
            return error(60003, "This order can no longer be cancelled.");
        }
        if (!server.part(VideoRoomPart.class).cancel(String.valueOf(userId), order.orderNumber)) {
            order.status = "CANCELLED";
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":true}";
    }

    // ---------------------------------------------------------------- credits

    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new java.util.Date());
    }

    /** A credit record (type 1 earned, 2 spent: a negative amount) and the new balance. */
    public void addCredits(int userId, int amount, String remark) {
        credits.put(userId, creditsOf(userId) + amount);
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
        creditRecords.computeIfAbsent(userId, k -> new ArrayList<>()).add(0,
                new String[] {remark, time, String.valueOf(Math.abs(amount)), amount >= 0 ? "1" : "2"});
    }

    private Map<Integer, Integer> tasksOf(int userId) {
        return taskStatus.computeIfAbsent(userId, k -> {
            Map<Integer, Integer> status = new LinkedHashMap<>();
            for (String[] t : taskSeed) {
                status.put(Integer.parseInt(t[0]), Integer.parseInt(t[5]));
            }
            return status;
        });
    }

    /** A user's state of the credit task of a type: 0 to do, 1 done and not claimed, 2 claimed (for tests). */
    public synchronized int taskStatusOf(int userId, String tplType) {
        for (String[] t : taskSeed) {
            if (t[1].equals(tplType)) {
                return tasksOf(userId).get(Integer.parseInt(t[0]));
            }
        }
        return -1;
    }

    /** What a user did elsewhere (a share: tplType "share") makes that task of theirs done, once to claim. */
    public synchronized void taskDone(int userId, String tplType) {
        Map<Integer, Integer> status = tasksOf(userId);
        for (String[] t : taskSeed) {
            if (t[1].equals(tplType) && status.get(Integer.parseInt(t[0])) == 0) {
                status.put(Integer.parseInt(t[0]), 1);
            }
        }
    }

    private String integralHome(int userId) {
        StringBuilder daily = new StringBuilder();
        StringBuilder weekly = new StringBuilder();
        Map<Integer, Integer> status = tasksOf(userId);
        for (String[] t : taskSeed) {
            StringBuilder list = "1".equals(t[4]) ? daily : weekly;
            list.append(list.length() > 0 ? "," : "").append("{\"tplId\":").append(t[0]).append(",\"tplType\":\"")
                    .append(StandInServer.esc(t[1])).append("\",\"tplName\":\"").append(StandInServer.esc(t[2]))
                    .append("\",\"availableIntegralAmount\":").append(t[3]).append(",\"receiveStatus\":")
                    .append(status.get(Integer.parseInt(t[0]))).append(",\"taskType\":0}");
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"integralAmount\":" + creditsOf(userId)
                + ",\"dailyTaskList\":[" + daily + "],\"weeklyTaskList\":[" + weekly + "]}}";
    }

    private String latestCreditRecord(int userId) {
        List<String[]> records = creditRecords.getOrDefault(userId, List.of());
        if (records.isEmpty()) {
            return "{\"code\":200,\"msg\":\"ok\",\"data\":{}}";
        }
        String[] r = records.get(0);
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"remark\":\"" + StandInServer.esc(r[0])
                + "\",\"createTime\":\"" + r[1] + "\"}}";
    }

    /** The page (from 1) of the user's credit records, the newest first. */
    private String creditRecordPage(int userId, String pageNum, String pageSize) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (String[] r : creditRecords.getOrDefault(userId, List.of())) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("remark", r[0]);
            record.put("createTime", r[1]);
            record.put("amount", r[2]);
            record.put("type", Integer.parseInt(r[3]));
            records.add(record);
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":"
                + PostingPart.Store.pageJson(records, intOr(pageNum, 1), intOr(pageSize, 20)) + "}";
    }

    /** A done task (status 1) gives its credits once and becomes claimed (2). */
    private String receiveTaskReward(int userId, String tplIdText) {
        int tplId = intOr(tplIdText == null ? "" : tplIdText, -1);
        Map<Integer, Integer> status = tasksOf(userId);
        for (String[] t : taskSeed) {
            if (Integer.parseInt(t[0]) == tplId) {
                if (status.get(tplId) != 1) {
                    return error(40007, "This task has no reward to claim.");
                }
                status.put(tplId, 2);
                addCredits(userId, Integer.parseInt(t[3]), t[2]);
                return "{\"code\":200,\"msg\":\"ok\",\"data\":\"" + t[3] + "\"}";
            }
        }
        return error(40004, "No such task.");
    }

    /** The sign-ins of the current round of seven days; availableIntegralAmount is what a sign-in gives. */
    private String signList(int userId) {
        List<String> days = signDays.getOrDefault(userId, List.of());
        StringBuilder out = new StringBuilder();
        for (String day : days) {
            out.append(out.length() > 0 ? "," : "").append('"').append(day).append('"');
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"signList\":[" + out + "],\"nowSignStatus\":"
                + (days.contains(today()) ? 1 : 0) + ",\"availableIntegralAmount\":" + SIGN_IN_REWARD + "}}";
    }

    /** One sign-in a day, each giving SIGN_IN_REWARD credits; a second one the same day is refused. */
    private String signIn(int userId) {
        List<String> days = signDays.computeIfAbsent(userId, k -> new ArrayList<>());
        if (days.contains(today())) {
            return error(40008, "Already signed in today.");
        }
        if (days.size() >= 7) {
            days.clear();
        }
        days.add(today());
        addCredits(userId, SIGN_IN_REWARD, "Daily sign-in");
        return "{\"code\":200,\"msg\":\"ok\",\"data\":\"" + SIGN_IN_REWARD + "\"}";
    }

    // ---------------------------------------------------------------- lucky draw

    /** The gifts of the draw; their pictures are files this server holds. */
    private String giftList(StandInServer server) {
        StringBuilder out = new StringBuilder();
        for (String[] g : gifts) {
            out.append(out.length() > 0 ? "," : "").append(String.format(Locale.ROOT,
                    "{\"id\":%s,\"name\":\"%s\",\"pics\":\"%s\",\"type\":\"%s\",\"weight\":%s,\"brandId\":0,"
                            + "\"deleteFlag\":0}", g[0], StandInServer.esc(g[1]), StandInServer.esc(server.baseUrl() + g[2]),
                    StandInServer.esc(g[3]), g[4]));
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":[" + out + "]}";
    }

    /** Every draw costs drawCost credits, so the draws left are the balance over the cost. */
    private String drawTimes(int userId) {
        return String.format(Locale.ROOT, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"freeTimes\":0,\"vipTimes\":0,"
                        + "\"userIntegral\":%d,\"totalTimes\":%d,\"integralRule\":%d}}", creditsOf(userId),
                creditsOf(userId) / drawCost, drawCost);
    }

    /**
     * A draw spends drawCost credits and picks a gift by weight (the same for a user's n-th draw each
     * run); a coupon gift is won and becomes the user's coupon in the mall (My prizes).
     */
    private String luckDraw(StandInServer server, int userId) {
        if (creditsOf(userId) < drawCost) {
            return error(40009, "Not enough credits.");
        }
        List<Integer> mine = draws.computeIfAbsent(userId, k -> new ArrayList<>());
        double total = gifts.stream().mapToDouble(g -> Double.parseDouble(g[4])).sum();
        double pick = new java.util.SplittableRandom(userId * 31L + mine.size()).nextDouble() * total;
        String[] gift = gifts.get(gifts.size() - 1);
        for (String[] g : gifts) {
            pick -= Double.parseDouble(g[4]);
            if (pick < 0) {
                gift = g;
                break;
            }
        }
        addCredits(userId, -drawCost, "Lucky draw");
        mine.add(Integer.parseInt(gift[0]));
        double amount = Double.parseDouble(gift[5]);
        if (amount <= 0) {
            return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"isWin\":0,\"giftId\":" + gift[0] + "}}";
        }
        server.part(MallPart.class).givePrizeCoupon(userId, gift[1], amount, gift[6]);
        return String.format(Locale.ROOT, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"isWin\":1,\"giftId\":%s,"
                        + "\"name\":\"%s\",\"amount\":%s,\"validStartTime\":\"2024.01.01\",\"validEndTime\":\"2099.12.31\","
                        + "\"couponUsage\":\"%s\"}}", gift[0], StandInServer.esc(gift[1]), gift[5],
                StandInServer.esc(gift[6]));
    }

    // ---------------------------------------------------------------- profile

    /** The fields sent are stored; a field left out keeps its value. */
    private String updateUserInfo(int userId, Map<String, String> p) {
        Map<String, String> profile = profiles.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        for (String field : new String[] {"nikeName", "gender", "birthday", "headImgUrl"}) {
            String value = p.get(field);
            if (value != null && !value.isEmpty() && !"null".equals(value)) {
                profile.put(field, value);
            }
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":true}";
    }

    /** The legacy profile form: only the signature is stored here (the app sends the other fields empty). */
    private String saveSignature(int userId, String signature) {
        if (signature == null || signature.isEmpty()) {
            return StandInServer.legacyError(0, "Enter a signature.");
        }
        profiles.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put("signature", signature);
        return "{\"rs\":1,\"resultMessage\":{\"signature\":\"" + StandInServer.esc(signature) + "\"}}";
    }

    /** The password changes when the old one is right and the new one is given twice alike (6+ characters). */
    private String changePassword(StandInServer.User user, String oldPassword, String newPassword, String repeat) {
        String message;
        if (oldPassword == null || !oldPassword.equals(user.password)) {
            message = "The current password is wrong.";
        } else if (newPassword == null || newPassword.length() < 6) {
            message = "The new password needs at least 6 characters.";
        } else if (!newPassword.equals(repeat)) {
            message = "The two new passwords differ.";
        } else {
            user.password = newPassword;
            return "{\"rs\":1,\"resultMessage\":\"Password changed.\"}";
        }
        return "{\"rs\":0,\"resultMessage\":\"" + StandInServer.esc(message) + "\"}";
    }

    /** Binds the WeChat account of this sign-in code (openId "o_" + code) to the user. */
    private String bindWx(StandInServer.User user, String code) {
        if (code == null || code.trim().isEmpty()) {
            return error(40006, "No WeChat sign-in code.");
        }
        user.wxOpenId = "o_" + code.trim();
        return "{\"code\":20000,\"msg\":\"ok\",\"data\":{\"openId\":\"" + StandInServer.esc(user.wxOpenId) + "\"}}";
    }

    // ---------------------------------------------------------------- family file

    private String memberTypeList() {
        StringBuilder out = new StringBuilder("[");
        for (Map.Entry<Integer, String> e : memberTypes.entrySet()) {
            out.append(out.length() > 1 ? "," : "").append("{\"code\":").append(e.getKey()).append(",\"des\":\"")
                    .append(StandInServer.esc(e.getValue())).append("\"}");
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + out.append(']') + "}";
    }

    /**
     * The family file always holds the user: one with no member yet gets a "Myself" member of their own,
     * with the gender and birthday of their ID number (its 17th digit odd for a man); height, weight and
     * sport stay for the user to give.
     */
    private String memberList(StandInServer.User user) {
        if (membersOf(user.userId).isEmpty()) {
            String id = user.idNumber;
            boolean known = id.length() == 18;
            String birth = known ? id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14) : "";
            members.add(new Member(nextMemberId++, user.userId, user.name, 0, known ? (id.charAt(16) - '0') % 2 : 1,
                    birth, "", "", 0));
        }
        StringBuilder out = new StringBuilder("[");
        for (Member member : membersOf(user.userId)) {
            out.append(out.length() > 1 ? "," : "").append(memberJson(member));
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + out.append(']') + "}";
    }

    private static String memberJson(Member m) {
        long birth = 0;
        try {
            birth = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(m.birth).getTime();
        } catch (Exception ignored) {
            // an unreadable birthday is sent as 0
        }
        String bmi = "null";
        try {
            double h = Double.parseDouble(m.height) / 100.0;
            double w = Double.parseDouble(m.weight);
            bmi = String.format(Locale.ROOT, "%.1f", w / (h * h));
        } catch (Exception ignored) {
            // no BMI without height and weight
        }
        return "{\"id\":" + m.id + ",\"userId\":\"" + m.userId + "\",\"name\":\"" + StandInServer.esc(m.name)
                + "\",\"memberType\":" + m.memberType + ",\"gender\":" + m.gender + ",\"birth\":" + birth
                + ",\"height\":" + numberOrNull(m.height) + ",\"weight\":" + numberOrNull(m.weight) + ",\"sport\":"
                + (m.sport == 0 ? "null" : m.sport) + ",\"bmi\":" + bmi + ",\"updateBirthDay\":\""
                + StandInServer.esc(m.birth)
                + "\",\"updateTime\":" + m.updateTime + "}";
    }

    private static String numberOrNull(String value) {
        try {
            return String.valueOf(Double.parseDouble(value));
        } catch (Exception e) {
            return "null";
        }
    }

    private static int intOr(String value, int fallback) {
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private String addMember(int userId, Map<String, String> p) {
        String name = p.get("name");
        if (name == null || name.trim().isEmpty()) {
            return error(40005, "Enter the member's name.");
        }
        Member member = new Member(nextMemberId++, userId, name.trim(), intOr(p.get("memberType"), 0),
                intOr(p.get("gender"), 1), p.getOrDefault("birth", ""), p.getOrDefault("height", ""),
                p.getOrDefault("weight", ""), intOr(p.get("sport"), 0));
        members.add(member);
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + memberJson(member) + "}";
    }

    private Member memberOf(int userId, String memberId) {
        int id = memberId == null ? -1 : intOr(memberId, -1);
        for (Member member : members) {
            if (member.id == id && member.userId == userId) {
                return member;
            }
        }
        return null;
    }

    private String updateMember(int userId, Map<String, String> p) {
        Member member = memberOf(userId, p.get("memberId"));
        if (member == null) {
            return error(40004, "No such member.");
        }
        if (p.get("name") != null && !p.get("name").trim().isEmpty()) {
            member.name = p.get("name").trim();
        }
        member.memberType = intOr(p.getOrDefault("memberType", ""), member.memberType);
        member.gender = intOr(p.getOrDefault("gender", ""), member.gender);
        member.birth = p.getOrDefault("birth", member.birth);
        member.height = p.getOrDefault("height", member.height);
        member.weight = p.getOrDefault("weight", member.weight);
        member.sport = intOr(p.getOrDefault("sport", ""), member.sport);
        member.updateTime = System.currentTimeMillis();
        return "{\"code\":200,\"msg\":\"ok\",\"data\":true}";
    }

    private String deleteMember(int userId, String memberId) {
        Member member = memberOf(userId, memberId);
        if (member == null) {
            return error(40004, "No such member.");
        }
        members.remove(member);
        return "{\"code\":200,\"msg\":\"ok\",\"data\":true}";
    }

    // ---------------------------------------------------------------- notification switches

    private Map<String, Integer> switchesOf(int userId) {
        return switches.computeIfAbsent(userId, k -> new LinkedHashMap<>(defaultSwitches));
    }

    private String switchList(int userId) {
        StringBuilder out = new StringBuilder("[");
        int id = 0;
        for (Map.Entry<String, Integer> e : switchesOf(userId).entrySet()) {
            out.append(id == 0 ? "" : ",").append(switchJson(++id, e.getKey(), e.getValue()));
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + out.append(']') + "}";
    }

    /** The switch with this id (its place in the list, from 1) flips. */
    private String toggleSwitch(int userId, String idText) {
        int wanted;
        try {
            wanted = Integer.parseInt(idText == null ? "" : idText.trim());
        } catch (NumberFormatException e) {
            return error(40003, "No such setting.");
        }
        int id = 0;
        for (Map.Entry<String, Integer> e : switchesOf(userId).entrySet()) {
            if (++id == wanted) {
                e.setValue(e.getValue() == 1 ? 0 : 1);
                return "{\"code\":200,\"msg\":\"ok\",\"data\":" + switchJson(id, e.getKey(), e.getValue()) + "}";
            }
        }
        return error(40003, "No such setting.");
    }

    private static String switchJson(int id, String msgType, int enabled) {
        return "{\"id\":" + id + ",\"msgType\":\"" + StandInServer.esc(msgType) + "\",\"enabled\":" + enabled + "}";
    }

    private static String error(int code, String message) {
        return "{\"code\":" + code + ",\"msg\":\"" + StandInServer.esc(message) + "\",\"data\":null}";
    }
}
