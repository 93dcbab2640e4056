// Stand-in for the backend of the Find tab (its tab list with each tab's sku tabs, the food-calorie
// library and food search, sports, daily finance articles with their read counts, the money class and
// its play counts, recommended courses, their paid state and the discovery channel's courses (sign-up,
// teacher WeChat), the free live courses and each user's bookings of them, the startup course ad, each
// family member's daily health log of water and defecation, the questionnaires and their orders; pay
// ends unpaid; the topic list is CommunityPart's, which holds the topics): state in memory, seeded
// from stubs/server/seed-find.txt (or -Dstandin.find.seed).
// The courses' goods (name, price, orders) are the video room's (VideoRoomPart, seed-videoroom.txt).
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FindPart implements StandInServer.Part {

    /** A food of the calorie library (values per 100 g). */
    public static final class Food {
        public final int id;
        public final String name;
        public final int categoryId;
        public final int healthLight;
        public final double calory, protein, fat, carbohydrate, fiberDietary;
        public final boolean shownFirst;
        public final String materials;

        Food(String[] f) {
            id = Integer.parseInt(f[1]);
            name = f[2];
            categoryId = Integer.parseInt(f[3]);
            healthLight = Integer.parseInt(f[4]);
            calory = Double.parseDouble(f[5]);
            protein = Double.parseDouble(f[6]);
            fat = Double.parseDouble(f[7]);
            carbohydrate = Double.parseDouble(f[8]);
            fiberDietary = Double.parseDouble(f[9]);
            shownFirst = "1".equals(f[10]);
            materials = f.length > 11 ? f[11] : "";
        }

        double value(String field) {
            switch (field == null ? "calory" : field) {
                case "protein": return protein;
                case "fat": return fat;
                case "carbohydrate": return carbohydrate;
                case "fiberDietary": return fiberDietary;
                default: return calory;
            }
        }
    }

    /** A daily finance article and how often it was read. */
    public static final class Article {
        public final int id;
        public final String title;
        public final String url;
        public final long createTime;
        public volatile int views;

        Article(String[] f) {
            id = Integer.parseInt(f[1]);
            title = f[2];
            url = f[3];
            createTime = Long.parseLong(f[4]);
            views = Integer.parseInt(f[5]);
        }
    }

    private final List<String[]> tabs = new ArrayList<>();
    private final List<String[]> categories = new ArrayList<>();
    private final List<Food> foods = new ArrayList<>();
    private final List<String[]> sports = new ArrayList<>();
    private final List<Article> articles = new ArrayList<>();
    private final List<String[]> videos = new ArrayList<>();
    private final List<String[]> courses = new ArrayList<>();
    final List<String[]> evaluations = new ArrayList<>();
    private final List<String[]> mealTypes = new ArrayList<>();
    private final List<String[]> liveCourses = new ArrayList<>();
    private final List<String[]> discoveryCourses = new ArrayList<>();
    /** How often each money-class video was played: video id -> plays. */
    private final Map<String, Integer> plays = new java.util.HashMap<>();
    /** The free live courses each user booked: userId -> classIds. */
    private final Map<Integer, java.util.Set<String>> bookings = new java.util.HashMap<>();
    /** Free sign-ups of discovery courses: orderNo -> {userId, courseId}. */
    private final Map<String, String[]> discoverySignUps = new java.util.LinkedHashMap<>();
    /** How far each meal type's "change" has turned through the recommended foods. */
    private final Map<String, Integer> recommendTurn = new java.util.HashMap<>();
    /** Questionnaire orders: orderNo -> {userId, psyId, productId, state (UNPAID, PAID)}. */
    private final Map<String, String[]> evaluationOrders = new java.util.LinkedHashMap<>();
    /** The daily health log: "userId|memberId|yyyy-MM-dd|DRINK_WATER or DEFECATION" -> the day's total. */
    private final Map<String, Integer> daily = new java.util.TreeMap<>();

    public FindPart() {
        this(Paths.get(System.getProperty("standin.find.seed", "stubs/server/seed-find.txt")));
    }

    public FindPart(Path seed) {
        for (String[] f : StandInServer.seedRecords(seed)) {
            switch (f[0]) {
                case "tab": tabs.add(f); break;
                case "category": categories.add(f); break;
                case "food": foods.add(new Food(f)); break;
                case "sport": sports.add(f); break;
                case "article": articles.add(new Article(f)); break;
                case "video": videos.add(f); plays.put(f[1], Integer.parseInt(f[4])); break;
                case "course": courses.add(f); break;
                case "evaluation": evaluations.add(f); break;
                case "mealtype": mealTypes.add(f); break;
                case "live": liveCourses.add(f); break;
                case "discovery": discoveryCourses.add(f); break;
                default: break;
            }
        }
    }

    @Override
    public synchronized String answer(StandInServer server, String path, Map<String, String> params,
            Map<String, byte[]> files, HttpExchange exchange) {
        switch (path) {
            case "/stApi/sartreApp/navigation/app/list":
                return ok(tabList());
            case "/joint/social/dietitian/food/categoryList":
                return ok(categoryList());
            case "/joint/social/dietitian/food/defaultList":
                return ok(foodArray(foods.stream().filter(f -> f.shownFirst).toList()));
            case "/joint/social/dietitian/food/list":
                return ok(foodPage(params));
            case "/joint/social/dietitian/food/detail":
            case "/joint/social/dietitian/recommend/foodDetail":
                return foodDetail(params.get("foodId"));
            case "/joint/social/health/sports/list":
                return ok(sportPage(params));
            case "/stApi/sartreApp/channel/finance/find":
                return ok(articlePage(params));
            case "/stApi/sartreApp/channel/finance/addView":
                return addView(params.get("id"));
            case "/stApi/sartreApp/channel/finance/moneyClass":
                return ok(moneyClass());
            case "/stApi/sartreApp/channel/finance/recommendCourse":
                return ok(courseList(server));
            case "/stApi/sartreApp/study/addPlayCount":
                return addPlay(params.get("id"));
            case "/joint/app/live/experience/list":
            case "/joint/app/study/mini/course/create":
                return liveCourses(server, path, params, exchange);
            case "/joint/app/api/classicalCourse/getAdCourseInfo":
                return ok(adCourses(server, params.getOrDefault("[]", "")));
            case "/joint/app/api/productOrder/queryPaidInfo":
            case "/joint/app/api/discoveryChannel/item/detail":
            case "/joint/app/api/productDiscovery/order/createForFree":
            case "/joint/app/api/discoveryChannel/signAdvancedCourse":
            case "/joint/app/api/productDeposit/orderWxCode":
                return courseOrders(server, path, params, exchange);
            case "/joint/social/dietitian/recommend/typeList":
            case "/joint/social/dietitian/recommend/foodList":
            case "/joint/social/dietitian/recommend/collocationList":
                return recommend(path, params);
            case "/joint/social/evaluation/detail":
            case "/joint/social/evaluation/recommend":
            case "/joint/social/evaluation/checkZeroOrder":
            case "/joint/app/api/evaluation/createOrder":
            case "/joint/app/api/order/wxPayParams":
            case "/joint/app/api/order/queryPayStatus":
                return evaluation(server, path, params, exchange);
            case "/joint/social/health/mydaily/save":
            case "/joint/social/health/mydaily/query":
            case "/joint/social/health/water/delete":
            case "/joint/social/health/defecation/delete":
                return healthLog(server, path, params, exchange);
            default:
                return null;
        }
    }

    /** How often the article was read (-1 when there is no such article). */
    public synchronized int views(int articleId) {
        for (Article a : articles) {
            if (a.id == articleId) return a.views;
        }
        return -1;
    }

    private String tabList() {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < tabs.size(); i++) {
            String[] t = tabs.get(i);
            if (i > 0) out.append(',');
            out.append("{\"skuName\":").append(str(t[1]))
                    .append(",\"skuId\":").append("-".equals(t[2]) ? "null" : t[2])
                    .append(",\"sort\":").append(i)
                    .append(",\"checked\":").append(t[3])
                    .append(",\"skuTabs\":").append(skuTabs(t.length > 4 ? t[4] : "")).append('}');
        }
        return out.append(']').toString();
    }

    /** A tab's second-level tabs, "courseType:courseName;..." in the seed. */
    private static String skuTabs(String seed) {
        StringBuilder out = new StringBuilder("[");
        String[] items = seed.isEmpty() ? new String[0] : seed.split(";");
        for (int i = 0; i < items.length; i++) {
            String[] t = items[i].split(":", 2);
            if (i > 0) out.append(',');
            out.append("{\"courseType\":").append(str(t[0])).append(",\"courseName\":").append(str(t[1]))
                    .append(",\"sort\":").append(i).append('}');
        }
        return out.append(']').toString();
    }

    private String categoryList() {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < categories.size(); i++) {
            String[] c = categories.get(i);
            if (i > 0) out.append(',');
            out.append("{\"id\":").append(c[1]).append(",\"name\":").append(str(c[2]))
                    .append(",\"imageUrl\":\"\"}");
        }
        return out.append(']').toString();
    }

    private static String foodJson(Food f) {
        StringBuilder m = new StringBuilder("[");
        if (!f.materials.isEmpty()) {
            String[] items = f.materials.split(";");
            for (int i = 0; i < items.length; i++) {
                String[] p = items[i].split(":");
                if (i > 0) m.append(',');
                m.append("{\"name\":").append(str(p[0])).append(",\"weight\":").append(str(p[1]))
                        .append(",\"type\":").append(str(p[2])).append('}');
            }
        }
        m.append(']');
        return "{\"id\":" + f.id + ",\"code\":\"F" + f.id + "\",\"name\":" + str(f.name)
                + ",\"categoryId\":" + f.categoryId + ",\"healthLight\":" + f.healthLight
                + ",\"healthLabel\":" + str(f.healthLight == 1 ? "推荐" : f.healthLight == 2 ? "适量" : "少吃")
                + ",\"thumbImageUrl\":\"\",\"largeImageUrl\":\"\""
                + ",\"valueList\":{\"calory\":" + f.calory + ",\"protein\":" + f.protein + ",\"fat\":" + f.fat
                + ",\"carbohydrate\":" + f.carbohydrate + ",\"fiberDietary\":" + f.fiberDietary + "}"
                + ",\"unitList\":{\"calory\":\"千卡\",\"protein\":\"克\",\"fat\":\"克\",\"carbohydrate\":\"克\",\"fiberDietary\":\"克\"}"
                + ",\"dietType\":\"\",\"material\":" + m + "}";
    }

    private static String foodArray(List<Food> list) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) out.append(',');
            out.append(foodJson(list.get(i)));
        }
        return out.append(']').toString();
    }

    /** Foods of a category and/or matching a name, sorted by a nutrient (sortType 1: highest first), a page at a time. */
    private String foodPage(Map<String, String> p) {
        String name = p.get("name");
        int category = intOf(p.get("categoryId"), 0);
        List<Food> list = new ArrayList<>();
        for (Food f : foods) {
            if (category > 0 && f.categoryId != category) continue;
            if (name != null && !name.isEmpty() && !f.name.contains(name)) continue;
            list.add(f);
        }
        if (p.containsKey("sortFiled")) {
            String field = p.get("sortFiled");
            Comparator<Food> by = Comparator.comparingDouble(f -> f.value(field));
            list.sort(intOf(p.get("sortType"), 0) == 1 ? by.reversed() : by);
        }
        int page = intOf(p.containsKey("page") ? p.get("page") : p.get("pageNum"), 1);
        int size = intOf(p.get("pageSize"), 10);
        return page(list.size(), page, size, foodArray(slice(list, page, size)));
    }

    private String foodDetail(String foodId) {
        int id = intOf(foodId, -1);
        for (Food f : foods) {
            if (f.id == id) return ok(foodJson(f));
        }
        return error(40004, "No such food.");
    }

    private String sportPage(Map<String, String> p) {
        String name = p.get("name");
        List<String[]> list = new ArrayList<>();
        for (String[] s : sports) {
            if (name == null || name.isEmpty() || s[2].contains(name)) list.add(s);
        }
        int page = intOf(p.containsKey("pageNum") ? p.get("pageNum") : p.get("page"), 1);
        int size = intOf(p.get("pageSize"), 10);
        StringBuilder out = new StringBuilder("[");
        List<String[]> part = slice(list, page, size);
        for (int i = 0; i < part.size(); i++) {
            String[] s = part.get(i);
            if (i > 0) out.append(',');
            out.append("{\"id\":").append(s[1]).append(",\"name\":").append(str(s[2]))
                    .append(",\"thumbImageUrl\":\"\",\"caloryValue\":").append(s[3]).append('}');
        }
        return page(list.size(), page, size, out.append(']').toString());
    }

    private String articlePage(Map<String, String> p) {
        int page = intOf(p.get("pageNum"), 1);
        int size = intOf(p.get("pageSize"), 10);
        List<Article> part = slice(articles, page, size);
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < part.size(); i++) {
            Article a = part.get(i);
            if (i > 0) out.append(',');
            out.append("{\"id\":").append(a.id).append(",\"pageTitle\":").append(str(a.title))
                    .append(",\"pageLogo\":\"\",\"pageUrl\":").append(str(a.url))
                    .append(",\"createTime\":").append(a.createTime)
                    .append(",\"viewCount\":").append(str(String.valueOf(a.views))).append('}');
        }
        return page(articles.size(), page, size, out.append(']').toString());
    }

    private String addView(String id) {
        int articleId = intOf(id, -1);
        for (Article a : articles) {
            if (a.id == articleId) {
                a.views++;
                return ok("null");
            }
        }
        return error(40004, "No such article.");
    }

    private String moneyClass() {
        StringBuilder out = new StringBuilder("{\"headPicture\":\"\",\"list\":[");
        for (int i = 0; i < videos.size(); i++) {
            String[] v = videos.get(i);
            if (i > 0) out.append(',');
            out.append("{\"id\":").append(v[1]).append(",\"title\":").append(str(v[2]))
                    .append(",\"playDuration\":").append(str(v[3])).append(",\"playCount\":").append(plays.get(v[1]))
                    .append(",\"playAddress\":").append(str(v[5])).append(",\"coverUrl\":\"\"}");
        }
        return out.append("]}").toString();
    }

    /** The recommended courses: each a goods item of the video room (its name and price), with the list's own fields. */
    private String courseList(StandInServer server) {
        VideoRoomPart room = server.part(VideoRoomPart.class);
        StringBuilder out = new StringBuilder("[");
        for (String[] c : courses) {
            VideoRoomPart.Goods g = room.goods(c[1]);
            if (g == null) continue;
            if (out.length() > 1) out.append(',');
            out.append("{\"itemNo\":").append(str(c[1])).append(",\"itemName\":").append(str(g.itemName))
                    .append(",\"itemPrince\":").append(str("¥" + price(g.price))).append(",\"itemType\":").append(str(c[2]))
                    .append(",\"classType\":").append(str(c[3])).append(",\"groupId\":0,\"imageUrl\":").append(str(g.picUrl))
                    .append(",\"tags\":").append(str(c[4]))
                    .append(",\"teacherInfos\":[{\"teacherName\":\"\",\"teacherHeadImg\":").append(str(c[5])).append("}]}");
        }
        return out.append(']').toString();
    }

    private static String price(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private String addPlay(String id) {
        if (id == null || !plays.containsKey(id)) {
            return error(40004, "No such video.");
        }
        plays.merge(id, 1, Integer::sum);
        return ok("\"ok\"");
    }

    /** How often the money-class video was played (-1 when there is no such video; for tests). */
    public synchronized int plays(int videoId) {
        return plays.getOrDefault(String.valueOf(videoId), -1);
    }

    /**
     * The free live courses of the recommend page, each with its lesson's task (taskdetailId, taskId)
     * and group from its seed line, in the state of its lesson's room as the learn part holds it,
     * and marked booked (isRemind, preListenSignUp) for the user who booked it; booking a course
     * records it for the signed-in user.
     */
    private String liveCourses(StandInServer server, String path, Map<String, String> p, HttpExchange exchange) {
        StandInServer.User user = server.caller(exchange, p);
        java.util.Set<String> booked = user == null ? java.util.Set.of() : bookings.getOrDefault(user.userId, java.util.Set.of());
        if (path.endsWith("/create")) {
            if (user == null) {
                return error(40001, "请先登录");
            }
            for (String[] c : liveCourses) {
                if (c[5].equals(p.get("classId"))) {
                    bookings.computeIfAbsent(user.userId, k -> new java.util.LinkedHashSet<>()).add(c[5]);
                    return ok200("true");
                }
            }
            return error(40004, "没有这个课程");
        }
        StringBuilder out = new StringBuilder("[");
        for (String[] c : liveCourses) {
            boolean mine = booked.contains(c[5]);
            if (out.length() > 1) out.append(',');
            out.append("{\"id\":").append(c[1]).append(",\"courseName\":").append(str(c[2]))
                    .append(",\"coursesStartTime\":").append(str(c[3])).append(",\"classTime\":").append(str(c[3]))
                    .append(",\"liveStatus\":").append(liveStatus(server, c)).append(",\"classId\":").append(c[5])
                    .append(",\"liveId\":").append(c[6]).append(",\"videoId\":").append(c[6])
                    .append(",\"videoType\":").append(c[7]).append(",\"itemNo\":").append(str(c[8]))
                    .append(",\"skuId\":").append(c[9]).append(",\"teacherName\":").append(str(c[10]))
                    .append(",\"teacherAvatar\":\"\",\"teacherWxId\":").append(str(c[11]))
                    .append(",\"className\":").append(str(c[2])).append(",\"coursePic\":\"\"")
                    .append(",\"taskdetailId\":").append(c[12]).append(",\"taskId\":").append(c[13])
                    .append(",\"groupId\":").append(c[14])
                    .append(",\"isUnlock\":false,\"isRemind\":").append(mine).append(",\"preListenSignUp\":").append(mine)
                    .append(",\"systemTime\":").append(System.currentTimeMillis()).append('}');
        }
        return ok(out.append(']').toString());
    }

    /** The state of a course's lesson room as the learn part holds it (1, 2 not started; 3 on air; 4 replay), else the seed's. */
    private static String liveStatus(StandInServer server, String[] c) {
        LearnPart learn = server.part(LearnPart.class);
        Integer status = learn == null ? null : learn.roomStatus(Integer.parseInt(c[6]));
        return status == null ? c[4] : String.valueOf(status);
    }

    /** The classIds of the free live courses the user booked (for tests). */
    public synchronized List<String> bookings(int userId) {
        return new ArrayList<>(bookings.getOrDefault(userId, java.util.Set.of()));
    }

    /** The startup course ad: the discovery courses an ad list names ([{adId, type, courseId}, ...]). */
    private String adCourses(StandInServer server, String ads) {
        VideoRoomPart room = server.part(VideoRoomPart.class);
        StringBuilder out = new StringBuilder("[");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{[^{}]*\\}").matcher(ads);
        while (m.find()) {
            String ad = m.group();
            String[] c = discoveryCourse(field(ad, "courseId"));
            VideoRoomPart.Goods g = c == null ? null : room.goods(c[3]);
            if (g == null || !c[2].equals(field(ad, "type"))) continue;
            if (out.length() > 1) out.append(',');
            out.append("{\"adId\":").append(intOf(field(ad, "adId"), 0)).append(",\"courseId\":").append(str(c[1]))
                    .append(",\"type\":").append(str(c[2])).append(",\"skuName\":").append(str(c[5]))
                    .append(",\"itemName\":").append(str(g.itemName)).append(",\"payPrice\":").append(price(g.price))
                    .append(",\"coverPic\":").append(str(g.picUrl)).append('}');
        }
        return out.append(']').toString();
    }

    private String[] discoveryCourse(String courseId) {
        for (String[] c : discoveryCourses) {
            if (c[1].equals(courseId)) return c;
        }
        return null;
    }

    /** A field's value in one flat JSON object, without its quotes ("" when absent). */
    private static String field(String json, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1).trim() : "";
    }

    /**
     * The courses' orders and sign-ups. queryPaidInfo: whether the user holds a paid order of the
     * item (the video room's orders), with the course's teacher WeChat. The discovery channel: a
     * course's detail with the user's order state; a free course's sign-up (createForFree: an order
     * that is complete at once, with the teacher WeChat to add); the teacher of a course sold through
     * its teacher (signAdvancedCourse); the teacher WeChat of a complete order (orderWxCode).
     */
    private String courseOrders(StandInServer server, String path, Map<String, String> p, HttpExchange exchange) {
        StandInServer.User user = server.caller(exchange, p);
        if (user == null) {
            return error(40001, "请先登录");
        }
        VideoRoomPart room = server.part(VideoRoomPart.class);
        String me = String.valueOf(user.userId);
        switch (path) {
            case "/joint/app/api/productOrder/queryPaidInfo": {
                String itemNo = p.getOrDefault("itemNo", "");
                String[] c = null;
                for (String[] course : courses) {
                    if (course[1].equals(itemNo)) c = course;
                }
                boolean paid = paidOrder(room, me, itemNo) != null;
                return ok200("{\"isBuy\":" + paid + ",\"wxChatId\":" + str(c == null ? "" : c[6])
                        + ",\"teacherWechat\":" + str(c == null ? "" : c[7]) + "}");
            }
            case "/joint/app/api/discoveryChannel/item/detail": {
                String[] c = discoveryCourse(p.get("courseId"));
                VideoRoomPart.Goods g = c == null ? null : room.goods(c[3]);
                if (g == null) {
                    return error(40004, "课程不存在");
                }
                String orderNo = signUpOf(me, c[1]);
                String status = orderNo == null ? "" : "PAID";
                if (orderNo == null) {
                    for (VideoRoomPart.Order o : room.orders()) {
                        if (o.user.equals(me) && o.itemNo.equals(g.itemNo)) {
                            orderNo = o.orderNo;
                            status = o.status;
                        }
                    }
                }
                int signUps = 0;
                for (String[] s : discoverySignUps.values()) {
                    if (s[1].equals(c[1])) signUps++;
                }
                for (VideoRoomPart.Order o : room.orders()) {
                    if (o.itemNo.equals(g.itemNo)) signUps++;
                }
                return ok("{\"id\":" + c[1] + ",\"courseId\":" + c[1] + ",\"itemNo\":" + str(g.itemNo)
                        + ",\"itemName\":" + str(g.itemName) + ",\"itemPic\":" + str(g.picUrl)
                        + ",\"itemPicList\":[" + str(g.picUrl) + "],\"payPrice\":" + price(g.price)
                        + ",\"realPrice\":" + price(g.linePrice) + ",\"itemStatus\":1,\"buyWay\":" + str(c[6])
                        + ",\"discoveryProductType\":" + c[7] + ",\"discoveryProductId\":" + c[1]
                        + ",\"discoveryCourseId\":" + c[1] + ",\"discoveryCourseType\":" + str(c[2])
                        + ",\"skuId\":" + c[4] + ",\"skuName\":" + str(c[5]) + ",\"orderType\":\"DISCOVERY\""
                        + ",\"orderTypeString\":\"DISCOVERY\",\"orderNumber\":" + str(orderNo == null ? "" : orderNo)
                        + ",\"orderStatus\":" + str(status) + ",\"signUpCount\":" + signUps + ",\"label\":[]}");
            }
            case "/joint/app/api/productDiscovery/order/createForFree": {
                String[] c = discoveryCourse(p.get("discoveryCourseId"));
                VideoRoomPart.Goods g = c == null ? null : room.goods(c[3]);
                if (g == null || g.price > 0) {
                    return error(40004, "课程不存在");
                }
                String orderNo = signUpOf(me, c[1]);
                if (orderNo == null) {
                    orderNo = "DF" + (100000 + discoverySignUps.size() + 1);
                    discoverySignUps.put(orderNo, new String[] {me, c[1]});
                }
                return ok("{\"orderNo\":" + str(orderNo) + ",\"userName\":" + str(user.name)
                        + ",\"wxChatCode\":" + str(c[9]) + ",\"wxChatId\":" + str(c[8]) + "}");
            }
            case "/joint/app/api/discoveryChannel/signAdvancedCourse": {
                String[] c = discoveryCourse(p.get("advancedCourseId"));
                if (c == null || !"LinkTeacher".equals(c[6])) {
                    return error(40004, "课程不存在");
                }
                return ok("{\"wxChatId\":" + str(c[8]) + ",\"wxChatCode\":" + str(c[9]) + "}");
            }
            default: {
                String orderNo = p.getOrDefault("orderNumber", "");
                String[] signUp = discoverySignUps.get(orderNo);
                String[] c = signUp != null && signUp[0].equals(me) ? discoveryCourse(signUp[1]) : null;
                for (String[] course : discoveryCourses) {
                    VideoRoomPart.Order o = paidOrder(room, me, course[3]);
                    if (c == null && o != null && o.orderNo.equals(orderNo)) c = course;
                }
                if (c == null) {
                    return error(40004, "订单不存在");
                }
                return ok("{\"wxChatCode\":" + str(c[9]) + ",\"wxChatId\":" + str(c[8]) + "}");
            }
        }
    }

    private static VideoRoomPart.Order paidOrder(VideoRoomPart room, String user, String itemNo) {
        for (VideoRoomPart.Order o : room.orders()) {
            if (o.user.equals(user) && o.itemNo.equals(itemNo) && "PAID".equals(o.status)) return o;
        }
        return null;
    }

    private String signUpOf(String user, String courseId) {
        for (Map.Entry<String, String[]> s : discoverySignUps.entrySet()) {
            if (s.getValue()[0].equals(user) && s.getValue()[1].equals(courseId)) return s.getKey();
        }
        return null;
    }

    /** A user's sign-ups of discovery courses as "courseId:orderNo" (for tests). */
    public synchronized List<String> discoverySignUps(int userId) {
        List<String> out = new ArrayList<>();
        discoverySignUps.forEach((no, s) -> {
            if (s[0].equals(String.valueOf(userId))) out.add(s[1] + ":" + no);
        });
        return out;
    }

    private static <T> List<T> slice(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static String page(int total, int page, int size, String list) {
        boolean last = (long) page * size >= total;
        return "{\"pageNum\":" + page + ",\"pageSize\":" + size + ",\"total\":" + total + ",\"size\":" + size
                + ",\"isLastPage\":" + last + ",\"list\":" + list + "}";
    }

    private static int intOf(String s, int fallback) {
        try {
            return s == null || s.isEmpty() || "null".equals(s) ? fallback : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The daily log of a member: a saved DRINK_WATER adds its drinkWater (ml), a saved DEFECATION
     * adds one; the deletes take them back, never below 0. The day's totals are read from it (each
     * type, 0 where nothing is logged), and HealthPart counts its days in the energy summary, the
     * calendar and the weekly lists. Signed-in users only.
     */
    private String healthLog(StandInServer server, String path, Map<String, String> p, HttpExchange exchange) {
        StandInServer.User user = server.caller(exchange, p);
        if (user == null) {
            return error(40001, "请先登录");
        }
        String prefix = user.userId + "|" + intOf(p.get("memberId"), 0) + "|";
        String day = p.get("recordTime") == null ? "" : p.get("recordTime");
        switch (path) {
            case "/joint/social/health/mydaily/save": {
                String type = p.get("dailyType");
                if (!"DRINK_WATER".equals(type) && !"DEFECATION".equals(type)) {
                    return error(40000, "dailyType");
                }
                int add = "DRINK_WATER".equals(type) ? intOf(p.get("drinkWater"), 0) : 1;
                daily.merge(prefix + day + "|" + type, add, Integer::sum);
                return ok("true");
            }
            case "/joint/social/health/water/delete":
            case "/joint/social/health/defecation/delete": {
                boolean water = path.contains("water");
                String key = prefix + day + "|" + (water ? "DRINK_WATER" : "DEFECATION");
                int less = water ? intOf(p.get("drinkWater"), 0) : 1;
                daily.computeIfPresent(key, (k, v) -> Math.max(0, v - less));
                return ok("true");
            }
            default: {
                StringBuilder out = new StringBuilder("[");
                for (String type : new String[] {"DRINK_WATER", "DEFECATION"}) {
                    int total = daily.getOrDefault(prefix + day + "|" + type, 0);
                    if (out.length() > 1) {
                        out.append(',');
                    }
                    out.append("{\"dailyType\":").append(str(type)).append(",\"total\":").append(total)
                            .append(",\"recordTime\":").append(str(day)).append('}');
                }
                return ok(out.append(']').toString());
            }
        }
    }

    /** The days a member logged water or defecation (yyyy-MM-dd). */
    public synchronized java.util.Set<String> recordedDays(int userId, int memberId) {
        return recordedDays(userId + "|" + memberId + "|");
    }

    private java.util.Set<String> recordedDays(String prefix) {
        java.util.Set<String> days = new java.util.TreeSet<>();
        daily.forEach((k, v) -> {
            if (k.startsWith(prefix) && v > 0) {
                days.add(k.substring(prefix.length(), k.lastIndexOf('|')));
            }
        });
        return days;
    }

    /**
     * Food recommendation: the meal types as tabs; a meal's recommended foods (those its seed line
     * names), limit at a time, each call (the "change" button) turning on to the next ones;
     * and pairings of two of them.
     */
    private String recommend(String path, Map<String, String> p) {
        if (path.endsWith("typeList")) {
            StringBuilder out = new StringBuilder("[");
            for (String[] t : mealTypes) {
                out.append(out.length() > 1 ? "," : "").append("{\"id\":").append(t[1]).append(",\"chineseName\":").append(str(t[2])).append('}');
            }
            return ok(out.append(']').toString());
        }
        List<Food> good = new ArrayList<>();
        for (String[] t : mealTypes) {
            if (intOf(t[1], 0) != intOf(p.get("categoryId"), -1)) continue;
            for (String id : t[3].split(",")) {
                foods.stream().filter(f -> f.id == intOf(id, 0)).forEach(good::add);
            }
        }
        int limit = Math.max(1, intOf(p.get("limit"), 5));
        String key = path + "|" + p.get("categoryId");
        int turn = recommendTurn.getOrDefault(key, 0);
        recommendTurn.put(key, turn + 1);
        if (good.isEmpty()) {
            return ok("[]");
        }
        if (path.endsWith("foodList")) {
            List<Food> pick = new ArrayList<>();
            for (int i = 0; i < Math.min(limit, good.size()); i++) {
                pick.add(good.get((turn * limit + i) % good.size()));
            }
            return ok(foodArray(pick));
        }
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < Math.min(limit, good.size()); i++) {
            Food a = good.get((turn + i) % good.size());
            Food b = good.get((turn + i + 1) % good.size());
            out.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"name\":").append(str(a.name + " + " + b.name))
                    .append(",\"foods\":").append(foodArray(List.of(a, b))).append('}');
        }
        return ok(out.append(']').toString());
    }

    /**
     * Questionnaires: the detail (bought once the user holds a paid order of it), the others of its
     * kind, and the purchase. A free one (price 0) is ordered and paid at once by checkZeroOrder,
     * which gives its order number; a priced one gives "" there, and createOrder makes an UNPAID
     * order. WeChat pay parameters are handed out, but nothing here ever pays it: queryPayStatus
     * answers "unpaid" until then.
     */
    private String evaluation(StandInServer server, String path, Map<String, String> p, HttpExchange exchange) {
        StandInServer.User user = server.caller(exchange, p);
        if (user == null) {
            return error(40001, "请先登录");
        }
        String[] e = evaluationById(p.get("psyId"));
        switch (path) {
            case "/joint/social/evaluation/detail":
                return e == null ? error(40004, "问卷不存在") : ok(evaluationJson(server, e, user.userId));
            case "/joint/social/evaluation/recommend": {
                StringBuilder list = new StringBuilder("[");
                int n = 0;
                for (String[] other : evaluations) {
                    if (e != null && other[3].equals(e[3]) && other != e) {
                        list.append(n++ > 0 ? "," : "").append(evaluationJson(server, other, user.userId));
                    }
                }
                return ok(page(n, 1, Math.max(n, 1), list.append(']').toString()));
            }
            case "/joint/social/evaluation/checkZeroOrder": {
                if (e == null) {
                    return error(40004, "问卷不存在");
                }
                if (Double.parseDouble(e[4]) > 0) {
                    return ok("\"\"");
                }
                return ok(str(newOrder(user.userId, e, "PAID")));
            }
            case "/joint/app/api/evaluation/createOrder":
                if (e == null) {
                    return error(40004, "问卷不存在");
                }
                return ok("{\"orderNo\":" + str(newOrder(user.userId, e, "UNPAID")) + "}");
            case "/joint/app/api/order/wxPayParams": {
                String[] order = evaluationOrders.get(p.get("orderNo"));
                if (order == null || !order[0].equals(String.valueOf(user.userId))) {
                    return error(40004, "订单不存在");
                }
                return ok("{\"appId\":\"wx-standin\",\"partnerId\":\"standin\",\"prepayId\":" + str("prepay-" + p.get("orderNo"))
                        + ",\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\"standin\",\"timeStamp\":"
                        + str(String.valueOf(System.currentTimeMillis() / 1000)) + ",\"sign\":\"standin\"}");
            }
            default: {
                String productId = p.get("productSkuId");
                for (String[] order : evaluationOrders.values()) {
                    if (order[0].equals(String.valueOf(user.userId)) && order[2].equals(productId) && "PAID".equals(order[3])) {
                        return ok("{\"payStatus\":\"PAID\"}");
                    }
                }
                return error(40010, "订单未支付");
            }
        }
    }

    String[] evaluationById(String id) {
        for (String[] e : evaluations) {
            if (e[1].equals(id)) {
                return e;
            }
        }
        return null;
    }

    private String newOrder(int userId, String[] e, String state) {
        String orderNo = "EVA" + (100000 + evaluationOrders.size() + 1);
        evaluationOrders.put(orderNo, new String[] {String.valueOf(userId), e[1], e[6], state});
        return orderNo;
    }

    String paidOrder(int userId, String psyId) {
        for (Map.Entry<String, String[]> o : evaluationOrders.entrySet()) {
            String[] v = o.getValue();
            if (v[0].equals(String.valueOf(userId)) && v[1].equals(psyId) && "PAID".equals(v[3])) {
                return o.getKey();
            }
        }
        return null;
    }

    private String evaluationJson(StandInServer server, String[] e, int userId) {
        String paid = paidOrder(userId, e[1]);
        return "{\"id\":" + e[1] + ",\"title\":" + str(e[2]) + ",\"briefIntroduce\":" + str(e[2])
                + ",\"introduce\":\"\",\"coverUrl\":\"\",\"thumbnail\":\"\",\"price\":" + e[4] + ",\"crossPrice\":" + e[5]
                + ",\"productId\":" + e[6] + ",\"skuId\":" + e[7] + ",\"exclusiveVip\":" + e[8] + ",\"examSum\":" + e[9]
                + ",\"evaltionNum\":" + e[10] + ",\"evaluateStatus\":" + server.part(HealthPart.class).evaluationStatus(userId, e[1]) + ",\"isBuy\":" + (paid == null ? 0 : 1)
                + ",\"orderId\":" + str(paid) + "}";
    }

    /** A user's questionnaire orders as "psyId:state" (for tests). */
    public synchronized List<String> evaluationOrders(int userId) {
        List<String> out = new ArrayList<>();
        for (String[] v : evaluationOrders.values()) {
            if (v[0].equals(String.valueOf(userId))) {
                out.add(v[1] + ":" + v[3]);
            }
        }
        return out;
    }

    /** The day's total of a member's log (for tests). */
    public synchronized int dailyTotal(int userId, int memberId, String day, String type) {
        return daily.getOrDefault(userId + "|" + memberId + "|" + day + "|" + type, 0);
    }

    static String str(String s) {
        return s == null ? "null" : "\"" + StandInServer.esc(s) + "\"";
    }

    static String ok(String data) {
        return "{\"code\":20000,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /** The answer of an endpoint whose caller takes only code 200 for success (a booking, queryPaidInfo). */
    static String ok200(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    static String error(int code, String message) {
        return "{\"code\":" + code + ",\"msg\":" + str(message) + ",\"data\":null}";
    }
}
