// Stand-in for the backend of the nutrition and health tools, the questionnaires' answers and Zhouyi:
// diet plans and the daily menu made for a family member, each member's health log (meals, sports,
// weight, energy target, the day's energy and the weekly lists; the water and defecation log stays in
// FindPart), the BMI/BMR calculator and its history, questionnaire questions, answers scored by the
// score ranges into results, and the Zhouyi daily luck, bazi readings and their products (pay ends
// unpaid). State in memory, per user and family member, seeded from stubs/server/seed-health.txt
// (or -Dstandin.health.seed).
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HealthPart implements StandInServer.Part {

    /** A food eaten or a sport done on a day: grams or minutes, calories per 100 g or per hour. */
    static final class Record {
        final int id, userId, memberId, itemId, selected;
        final String day, dietType, name, thumb;
        final boolean sport;
        final double calory;
        final int realCalory;

        Record(int id, int userId, int memberId, String day, boolean sport, String dietType, Map<String, String> f) {
            this.id = id;
            this.userId = userId;
            this.memberId = memberId;
            this.day = day;
            this.sport = sport;
            this.dietType = dietType;
            itemId = intOf(f.get(sport ? "sportsId" : "foodId"), 0);
            name = f.get("name");
            thumb = f.get("thumbImageUrl");
            selected = intOf(f.get("selectedValue"), 0);
            calory = doubleOf(f.get("caloryValue"), 0);
            realCalory = f.containsKey("realCaloryValue") ? intOf(f.get("realCaloryValue"), 0)
                    : (int) (calory * selected / (sport ? 60.0 : 100.0));
        }
    }

    /** A user's answers to a questionnaire for one member, and where it stands. */
    static final class Sheet {
        final Map<String, String> answers = new LinkedHashMap<>(); // questionId -> optionIds
        String orderNo;
        int status = 2; // 2 answering, 1 done
        int score;
        long time = System.currentTimeMillis();
    }

    /** A bazi reading a user submitted. */
    static final class Reading {
        final int id, userId;
        final String sex, solar, lunar, json;

        Reading(int id, int userId, String sex, String solar, String lunar, String json) {
            this.id = id;
            this.userId = userId;
            this.sex = sex;
            this.solar = solar;
            this.lunar = lunar;
            this.json = json;
        }
    }

    private static final String[] STEMS = "甲乙丙丁戊己庚辛壬癸".split("");
    private static final String[] BRANCHES = "子丑寅卯辰巳午未申酉戌亥".split("");
    private static final String[] ZODIAC = "鼠牛虎兔龙蛇马羊猴鸡狗猪".split("");
    /** The element of each branch (0 木 1 火 2 土 3 金 4 水). */
    private static final int[] BRANCH_ELEMENT = {4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4};
    /** The main hidden stem of each branch. */
    private static final int[] BRANCH_MAIN_STEM = {9, 5, 0, 1, 4, 2, 3, 5, 6, 7, 4, 8};
    /** The day of each Gregorian month on which its solar month begins (小寒, 立春, 惊蛰, ...). */
    private static final int[] JIE_DAY = {6, 4, 6, 5, 6, 6, 7, 8, 8, 8, 7, 7};
    private static final String[] NAYIN = ("海中金,炉中火,大林木,路旁土,剑锋金,山头火,涧下水,城头土,白蜡金,杨柳木,"
            + "泉中水,屋上土,霹雳火,松柏木,长流水,砂中金,山下火,平地木,壁上土,金箔金,覆灯火,天河水,大驿土,钗钏金,"
            + "桑柘木,大溪水,沙中土,天上火,石榴木,大海水").split(",");
    private static final String[] MEALS = {"BREAKFAST", "BREAKFAST_ADD_MEAL", "LUNCH", "LUNCH_ADD_MEAL", "DINNER",
            "DINNER_ADD_MEAL"};

    private final List<String[]> plans = new ArrayList<>();
    private final List<String[]> dishes = new ArrayList<>();
    private final Map<String, String[]> guides = new HashMap<>();
    private final List<String[]> questions = new ArrayList<>();
    private final List<String[]> options = new ArrayList<>();
    private final List<String[]> ranges = new ArrayList<>();
    private final String[][] elements = new String[5][];
    private final Map<Integer, int[]> births = new HashMap<>(); // userId -> sex, year, month, day, hour
    private final Map<Integer, String> birthLunar = new HashMap<>(); // userId -> the lunar birth time saved
    private final Map<String, String[]> products = new HashMap<>();
    private final Map<String, String> pagePaths = new HashMap<>();

    private final List<Record> records = new ArrayList<>();
    /** "userId|memberId|day" -> the weight (kg) recorded that day. */
    private final Map<String, Double> weights = new java.util.TreeMap<>();
    /** "userId|memberId" -> the typed-in daily target (kcal), and whether it is the one in use. */
    private final Map<String, Integer> diyTargets = new HashMap<>();
    private final Map<String, Boolean> diyInUse = new HashMap<>();
    /** "userId|memberId" -> the BMI/BMR results kept, newest last. */
    private final Map<String, List<String>> bmiHistory = new HashMap<>();
    /** "userId|menuType" -> the member whose menu the plan was made for. */
    private final Map<String, Integer> menuMembers = new HashMap<>();
    /** "userId|psyId|memberId" -> the answers. */
    private final Map<String, Sheet> sheets = new LinkedHashMap<>();
    /** "userId|psyId" -> the state of the questionnaire last answered (read by FindPart's detail). */
    private final Map<String, Integer> evaluationStates = new ConcurrentHashMap<>();
    private final List<Reading> readings = new ArrayList<>();
    /** Zhouyi pay orders: orderNo -> {userId, productSkuId, readingId, state (UNPAID)}. */
    private final Map<String, String[]> orders = new LinkedHashMap<>();
    private int nextId = 1;

    public HealthPart() {
        this(Paths.get(System.getProperty("standin.health.seed", "stubs/server/seed-health.txt")));
    }

    public HealthPart(Path seed) {
        for (String[] f : StandInServer.seedRecords(seed)) {
            switch (f[0]) {
                case "plan": plans.add(f); break;
                case "dish": dishes.add(f); break;
                case "guide": guides.put(f[1], f); break;
                case "question": questions.add(f); break;
                case "option": options.add(f); break;
                case "range": ranges.add(f); break;
                case "element": elements[Integer.parseInt(f[1])] = f; break;
                case "birth":
                    births.put(Integer.parseInt(f[1]), new int[] {Integer.parseInt(f[2]), Integer.parseInt(f[3]),
                            Integer.parseInt(f[4]), Integer.parseInt(f[5]), Integer.parseInt(f[6])});
                    break;
                case "zyproduct": products.put(f[1], f); break;
                case "pagepath": pagePaths.put(f[1], f[2]); break;
                default: break;
            }
        }
    }

    @Override
    public synchronized String answer(StandInServer server, String path, Map<String, String> params,
            Map<String, byte[]> files, HttpExchange exchange) {
        if (!path.startsWith("/joint/social/dietitian/menu/") && !path.startsWith("/joint/social/health/")
                && !path.startsWith("/joint/social/evaluation/") && !path.startsWith("/joint/app/zhouyi/")
                && !path.equals("/joint/app/api/page/pagePath")) {
            return null;
        }
        StandInServer.User user = server.caller(exchange, params);
        int userId = user == null ? 0 : user.userId;
        switch (path) {
            case "/joint/social/dietitian/menu/list":
                return ok(planList());
            case "/joint/social/dietitian/menu/enable":
                return menuEnable(server, userId, params.get("menuType"));
            case "/joint/social/dietitian/menu/queryIntoMenu":
                return signedIn(user) ? ok(String.valueOf(menuMembers.get(userId + "|" + params.get("menuType")))) : notSignedIn();
            case "/joint/social/dietitian/menu/member":
                return signedIn(user) ? ok(String.valueOf(menuMembers.keySet().stream()
                        .filter(k -> k.startsWith(userId + "|")).count())) : notSignedIn();
            case "/joint/social/dietitian/menu/daily":
                return signedIn(user) ? dailyMenu(server, userId, params) : notSignedIn();
            case "/joint/social/health/diet/save":
            case "/joint/social/health/sports/save":
            case "/joint/social/health/diet/query":
            case "/joint/social/health/sports/query":
            case "/joint/social/health/diet/delete":
            case "/joint/social/health/sports/delete":
            case "/joint/social/health/weight/save":
            case "/joint/social/health/weight/query":
            case "/joint/social/health/calory/list":
            case "/joint/social/health/calory/save":
            case "/joint/social/health/energy/query":
            case "/joint/social/health/calender/query":
            case "/joint/social/health/weight/weekly/list":
            case "/joint/social/health/energy/weekly/list":
            case "/joint/social/health/water/weekly/list":
            case "/joint/social/health/defecation/weekly/list":
                return signedIn(user) ? healthLog(server, path, userId, params) : notSignedIn();
            case "/joint/social/health/bmi/calculate":
                return signedIn(user) ? bmiCalculate(userId, params) : notSignedIn();
            case "/joint/social/health/bmi/history":
                return signedIn(user) ? bmiHistory(userId, params) : notSignedIn();
            case "/joint/social/evaluation/list":
            case "/joint/social/evaluation/mine":
            case "/joint/social/evaluation/guide":
            case "/joint/social/evaluation/questions":
            case "/joint/social/evaluation/result":
            case "/joint/social/evaluation/scoreRange":
            case "/joint/social/evaluation/saveAnswer":
                return signedIn(user) ? evaluation(server, path, userId, params) : notSignedIn();
            case "/joint/app/zhouyi/divination/recordList":
            case "/joint/app/zhouyi/luck/detail":
            case "/joint/app/zhouyi/luck/today":
            case "/joint/app/zhouyi/member/save":
            case "/joint/app/zhouyi/divination/submit":
            case "/joint/app/zhouyi/divination/detail":
            case "/joint/app/zhouyi/order/create":
                return signedIn(user) ? zhouyi(path, userId, params) : notSignedIn();
            case "/joint/app/zhouyi/product/divination":
                return ok(productJson(products.get("divination")));
            case "/joint/app/zhouyi/product/naming":
                return ok(productJson(products.get("naming")));
            case "/joint/app/api/page/pagePath":
                return pagePath(params);
            default:
                return null;
        }
    }

    private static boolean signedIn(StandInServer.User user) {
        return user != null;
    }

    private static String notSignedIn() {
        return error(40001, "请先登录");
    }

    // ---------------------------------------------------------------- diet plans

    private String planList() {
        StringBuilder out = new StringBuilder("[");
        for (String[] p : plans) {
            out.append(out.length() > 1 ? "," : "").append("{\"id\":").append(p[1]).append(",\"name\":").append(str(p[2]))
                    .append(",\"description\":").append(str(p[3])).append(",\"mainPoint\":").append(str(p[4]))
                    .append(",\"structure\":").append(str(p[5])).append(",\"itemNoMenu\":").append(str(p[6]))
                    .append(",\"itemNoVip\":").append(str(p[7])).append('}');
        }
        return out.append(']').toString();
    }

    private String[] plan(String id) {
        for (String[] p : plans) {
            if (p[1].equals(id)) {
                return p;
            }
        }
        return null;
    }

    /**
     * A free plan (no menu item to buy) is open to everyone; a priced one is open to a user who holds the plan's VIP
     * now (its itemNoVip, a VIP kind of UserScreensPart), and otherwise waits for a purchase that stays unpaid here.
     */
    private String menuEnable(StandInServer server, int userId, String menuType) {
        String[] p = plan(menuType);
        if (p == null) {
            return error(40004, "餐单不存在");
        }
        UserScreensPart vips = UserScreensPart.of(server);
        boolean enable = p[6].isEmpty() || !p[7].isEmpty() && vips != null
                && vips.activeVips(userId).contains(intOf(p[7], -1));
        return ok("{\"enable\":" + enable + ",\"menuPrice\":" + str(enable ? null : p[8]) + "}");
    }

    /**
     * The plan's day for the member: each meal's dishes with their grams scaled by the member's daily
     * energy need against the plan's own total (rounded to 10 g). The plan is then the member's.
     */
    private String dailyMenu(StandInServer server, int userId, Map<String, String> p) {
        String[] plan = plan(p.get("menuType"));
        int memberId = intOf(p.get("memberId"), 0);
        if (plan == null) {
            return error(40004, "餐单不存在");
        }
        UserScreensPart.Member member = member(server, userId, memberId);
        if (member == null) {
            return error(40004, "请先选择家庭成员");
        }
        menuMembers.put(userId + "|" + plan[1], memberId);
        double planKcal = 0;
        for (String[] d : dishes) {
            if (d[1].equals(plan[1])) {
                planKcal += Double.parseDouble(d[5]) * Double.parseDouble(d[6]) / 100;
            }
        }
        int need = recommendCalory(member, dayOf(p.get("menuDate")), null);
        double scale = need > 0 && planKcal > 0 ? need / planKcal : 1;
        StringBuilder out = new StringBuilder("{\"menuList\":[");
        boolean firstMeal = true;
        for (String meal : MEALS) {
            StringBuilder foods = new StringBuilder("[");
            for (String[] d : dishes) {
                if (!d[1].equals(plan[1]) || !d[2].equals(meal)) {
                    continue;
                }
                int grams = (int) Math.max(10, Math.round(Double.parseDouble(d[5]) * scale / 10) * 10);
                foods.append(foods.length() > 1 ? "," : "").append("{\"id\":").append(d[3]).append(",\"foodId\":")
                        .append(d[3]).append(",\"name\":").append(str(d[4])).append(",\"weight\":").append(grams)
                        .append(",\"calory\":").append(d[6]).append(",\"dietType\":").append(str(meal))
                        .append(",\"thumbImageUrl\":\"\",\"valueList\":{\"calory\":").append(d[6])
                        .append("},\"unitList\":{\"calory\":\"千卡\"}}");
            }
            if (foods.length() > 1) {
                out.append(firstMeal ? "" : ",").append("{\"dietType\":").append(str(meal)).append(",\"foodList\":")
                        .append(foods).append("]}");
                firstMeal = false;
            }
        }
        return ok(out.append("]}").toString());
    }

    // ---------------------------------------------------------------- health log

    private static UserScreensPart.Member member(StandInServer server, int userId, int memberId) {
        for (UserScreensPart.Member m : server.part(UserScreensPart.class).membersOf(userId)) {
            if (m.id == memberId) {
                return m;
            }
        }
        return null;
    }

    /** The weight recorded on the day or last before it, or null. */
    private Double weightOn(String key, String day) {
        Double found = null;
        for (Map.Entry<String, Double> w : weights.entrySet()) {
            String d = w.getKey().substring(key.length() + 1);
            if (w.getKey().startsWith(key + "|") && d.compareTo(day) <= 0) {
                found = w.getValue();
            }
        }
        return found;
    }

    /**
     * The member's daily energy need (kcal): the basal rate (Mifflin-St Jeor, from gender, age on the
     * day, height and the weight logged or on file) times the activity of the sport level; 0 when the
     * family file lacks any of them.
     */
    private static int recommendCalory(UserScreensPart.Member m, String day, Double loggedWeight) {
        try {
            double height = Double.parseDouble(m.height);
            double weight = loggedWeight != null ? loggedWeight : Double.parseDouble(m.weight);
            int age = Period.between(LocalDate.parse(m.birth), LocalDate.parse(day)).getYears();
            double bmr = 10 * weight + 6.25 * height - 5 * age + (m.gender == 1 ? 5 : -161);
            double[] activity = {1.2, 1.2, 1.375, 1.55, 1.725};
            return (int) Math.round(bmr * activity[Math.max(0, Math.min(4, m.sport))]);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Double bmi(double weight, String heightCm) {
        try {
            double h = Double.parseDouble(heightCm) / 100;
            return h > 0 ? Math.round(weight / (h * h) * 10) / 10.0 : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private int sum(String key, String day, boolean sport) {
        int total = 0;
        for (Record r : records) {
            if (r.sport == sport && (r.userId + "|" + r.memberId).equals(key) && r.day.equals(day)) {
                total += r.realCalory;
            }
        }
        return total;
    }

    /** The days with any record of the member: meals, sports, weight, and water or defecation (FindPart). */
    private TreeSet<String> recordedDays(StandInServer server, int userId, int memberId) {
        TreeSet<String> days = new TreeSet<>(server.part(FindPart.class).recordedDays(userId, memberId));
        String key = userId + "|" + memberId;
        for (Record r : records) {
            if ((r.userId + "|" + r.memberId).equals(key)) {
                days.add(r.day);
            }
        }
        for (String w : weights.keySet()) {
            if (w.startsWith(key + "|")) {
                days.add(w.substring(key.length() + 1));
            }
        }
        return days;
    }

    private String healthLog(StandInServer server, String path, int userId, Map<String, String> p) {
        int memberId = intOf(p.get("memberId"), 0);
        String key = userId + "|" + memberId;
        String day = dayOf(p.get("recordTime"));
        UserScreensPart.Member member = member(server, userId, memberId);
        switch (path) {
            case "/joint/social/health/diet/save":
            case "/joint/social/health/sports/save": {
                boolean sport = path.contains("sports");
                List<Map<String, String>> items = objects(p.get(sport ? "sportsList" : "foodList"));
                if (member == null || items.isEmpty()) {
                    return error(40000, member == null ? "请先选择家庭成员" : "请选择要记录的内容");
                }
                StringBuilder out = new StringBuilder("[");
                for (Map<String, String> item : items) {
                    Record r = new Record(nextId++, userId, memberId, day, sport, sport ? "SPORT" : p.get("dietType"), item);
                    records.add(r);
                    out.append(out.length() > 1 ? "," : "").append("{\"id\":").append(r.id).append(",\"deleteId\":")
                            .append(r.id).append('}');
                }
                return ok(out.append(']').toString());
            }
            case "/joint/social/health/diet/delete":
            case "/joint/social/health/sports/delete": {
                int id = intOf(p.get("id"), -1);
                boolean removed = records.removeIf(r -> r.id == id && r.userId == userId);
                return removed ? ok("true") : error(40004, "记录不存在");
            }
            case "/joint/social/health/diet/query": {
                StringBuilder out = new StringBuilder("[");
                for (String meal : MEALS) {
                    StringBuilder list = new StringBuilder("[");
                    int total = 0;
                    for (Record r : records) {
                        if (!r.sport && (r.userId + "|" + r.memberId).equals(key) && r.day.equals(day) && meal.equals(r.dietType)) {
                            list.append(list.length() > 1 ? "," : "").append(recordJson(r));
                            total += r.realCalory;
                        }
                    }
                    if (list.length() > 1) {
                        out.append(out.length() > 1 ? "," : "").append("{\"dietType\":").append(str(meal))
                                .append(",\"totalCalory\":").append(total).append(",\"dietList\":").append(list).append("]}");
                    }
                }
                return ok(out.append(']').toString());
            }
            case "/joint/social/health/sports/query": {
                StringBuilder list = new StringBuilder("[");
                for (Record r : records) {
                    if (r.sport && (r.userId + "|" + r.memberId).equals(key) && r.day.equals(day)) {
                        list.append(list.length() > 1 ? "," : "").append(recordJson(r));
                    }
                }
                return ok("{\"totalCalory\":" + sum(key, day, true) + ",\"sportsList\":" + list + "]}");
            }
            case "/joint/social/health/weight/save": {
                double weight = doubleOf(p.get("weight"), 0);
                if (member == null || weight <= 0) {
                    return error(40000, member == null ? "请先选择家庭成员" : "请选择体重");
                }
                weights.put(key + "|" + day, weight);
                return ok("true");
            }
            case "/joint/social/health/weight/query": {
                Double weight = weightOn(key, day);
                Double bmi = weight == null || member == null ? null : bmi(weight, member.height);
                return ok("{\"weight\":" + weight + ",\"height\":" + (member == null ? null : numberOrNull(member.height))
                        + ",\"bmi\":" + bmi + ",\"recordTime\":" + str(day) + "}");
            }
            case "/joint/social/health/calory/list": {
                if (member == null) {
                    return error(40004, "请先选择家庭成员");
                }
                boolean diy = diyInUse.getOrDefault(key, false);
                StringBuilder out = new StringBuilder("[{\"id\":1,\"caloryType\":\"RECOMMEND\",\"caloryValue\":")
                        .append(recommendCalory(member, day, weightOn(key, day))).append(",\"enabled\":").append(diy ? 0 : 1).append('}');
                if (diyTargets.containsKey(key)) {
                    out.append(",{\"id\":2,\"caloryType\":\"DIY\",\"caloryValue\":").append(diyTargets.get(key))
                            .append(",\"enabled\":").append(diy ? 1 : 0).append('}');
                }
                return ok(out.append(']').toString());
            }
            case "/joint/social/health/calory/save": {
                if (member == null) {
                    return error(40004, "请先选择家庭成员");
                }
                if ("DIY".equals(p.get("caloryType"))) {
                    int value = intOf(p.get("caloryValue"), 0);
                    if (value < 1000 || value > 4000) {
                        return error(40000, "请在可选范围内输入");
                    }
                    diyTargets.put(key, value);
                    diyInUse.put(key, true);
                } else {
                    diyInUse.put(key, false);
                }
                return ok("true");
            }
            case "/joint/social/health/energy/query": {
                boolean diy = diyInUse.getOrDefault(key, false);
                int target = diy ? diyTargets.get(key) : member == null ? 0 : recommendCalory(member, day, weightOn(key, day));
                return ok("{\"caloryType\":" + str(diy ? "DIY" : "RECOMMEND") + ",\"caloryValue\":" + target
                        + ",\"recommendCalory\":" + target + ",\"dietCalory\":" + sum(key, day, false)
                        + ",\"sportCalory\":" + sum(key, day, true) + ",\"recordNum\":"
                        + recordedDays(server, userId, memberId).size() + "}");
            }
            case "/joint/social/health/calender/query": {
                StringBuilder out = new StringBuilder("[");
                for (String d : recordedDays(server, userId, memberId)) {
                    out.append(out.length() > 1 ? "," : "").append("{\"recordTime\":").append(str(d)).append('}');
                }
                return ok(out.append(']').toString());
            }
            default:
                return weekly(server, path, userId, memberId, p);
        }
    }

    private static String recordJson(Record r) {
        return "{\"id\":" + r.id + ",\"foodId\":" + r.itemId + ",\"name\":" + str(r.name) + ",\"thumbImageUrl\":"
                + str(r.thumb) + ",\"selectedValue\":" + r.selected + ",\"caloryValue\":" + r.calory
                + ",\"dietType\":" + str(r.dietType) + "}";
    }

    /** A week of one kind (startTime to endTime, one entry a day, null on days without a record). */
    private String weekly(StandInServer server, String path, int userId, int memberId, Map<String, String> p) {
        LocalDate start;
        try {
            start = LocalDate.parse(p.get("startTime"));
        } catch (RuntimeException e) {
            return error(40000, "startTime");
        }
        String key = userId + "|" + memberId;
        UserScreensPart.Member member = member(server, userId, memberId);
        FindPart find = server.part(FindPart.class);
        StringBuilder list = new StringBuilder("[");
        int days = 0, total = 0, sportTotal = 0, max = 0;
        Double lastWeight = null, lastBmi = null;
        for (int i = 0; i < 7; i++) {
            String day = start.plusDays(i).toString();
            list.append(i > 0 ? "," : "").append("{\"recordTime\":").append(str(day));
            if (path.contains("/weight/")) {
                Double w = weights.get(key + "|" + day);
                Double b = w == null || member == null ? null : bmi(w, member.height);
                list.append(",\"weight\":").append(w).append(",\"bmi\":").append(b);
                if (w != null) {
                    days++;
                    lastWeight = w;
                    lastBmi = b;
                }
            } else if (path.contains("/energy/")) {
                int eat = sum(key, day, false), burn = sum(key, day, true);
                boolean any = records.stream().anyMatch(r -> (r.userId + "|" + r.memberId).equals(key) && r.day.equals(day));
                list.append(",\"calory\":").append(any ? eat : null).append(",\"sportCalory\":").append(any ? burn : null);
                if (any) {
                    days++;
                    total += eat;
                    sportTotal += burn;
                    max = Math.max(max, eat);
                }
            } else {
                boolean water = path.contains("/water/");
                int v = find.dailyTotal(userId, memberId, day, water ? "DRINK_WATER" : "DEFECATION");
                list.append(water ? ",\"water\":" : ",\"defecation\":").append(v > 0 ? v : null);
                if (v > 0) {
                    days++;
                    total += v;
                }
            }
            list.append('}');
        }
        list.append(']');
        if (path.contains("/weight/")) {
            return ok("{\"totalDays\":" + days + ",\"weight\":" + lastWeight + ",\"bmi\":" + lastBmi + ",\"weightList\":" + list + "}");
        }
        if (path.contains("/energy/")) {
            return ok("{\"totalDays\":" + days + ",\"totalCalory\":" + total + ",\"sportTotalCalory\":" + sportTotal
                    + ",\"avgCalory\":" + (days == 0 ? 0 : total / days) + ",\"maxCalory\":" + max + ",\"caloryList\":" + list + "}");
        }
        if (path.contains("/water/")) {
            return ok("{\"totalDays\":" + days + ",\"totalWater\":" + str(String.valueOf(total)) + ",\"avgWater\":"
                    + str(String.format(Locale.ROOT, "%.1f", days == 0 ? 0.0 : (double) total / days)) + ",\"waterList\":" + list + "}");
        }
        return ok("{\"totalDays\":" + days + ",\"totalDefecation\":" + total + ",\"defecationList\":" + list + "}");
    }

    // ---------------------------------------------------------------- BMI / BMR

    /** BMI (kg/m², one decimal) and the basal rate (Mifflin-St Jeor) of the inputs; kept in the member's history when save is 1. */
    private String bmiCalculate(int userId, Map<String, String> p) {
        double height = doubleOf(p.get("height"), 0), weight = doubleOf(p.get("weight"), 0);
        int memberId = intOf(p.get("memberId"), 0);
        if (height <= 0 || weight <= 0) {
            return error(40000, "请选择身高和体重");
        }
        double bmi = Math.round(weight / Math.pow(height / 100, 2) * 10) / 10.0;
        String bmr = "null";
        long birth = (long) doubleOf(p.get("birth"), 0);
        if (birth > 0 && p.get("gender") != null) {
            int age = Period.between(java.time.Instant.ofEpochMilli(birth).atZone(java.time.ZoneId.systemDefault()).toLocalDate(),
                    LocalDate.now()).getYears();
            bmr = String.valueOf(Math.round(10 * weight + 6.25 * height - 5 * age + (intOf(p.get("gender"), 0) == 1 ? 5 : -161)));
        }
        String json = "{\"memberId\":" + memberId + ",\"createTime\":" + System.currentTimeMillis() + ",\"gender\":"
                + p.getOrDefault("gender", "null") + ",\"birth\":" + (birth > 0 ? birth : null) + ",\"height\":" + height
                + ",\"weight\":" + weight + ",\"bmi\":" + bmi + ",\"bmr\":" + bmr + ",\"nickName\":" + str(p.get("nickName"))
                + ",\"save\":" + intOf(p.get("save"), 0) + ",\"type\":" + intOf(p.get("type"), 0) + "}";
        if (intOf(p.get("save"), 0) == 1) {
            bmiHistory.computeIfAbsent(userId + "|" + memberId, k -> new ArrayList<>()).add(json);
        }
        return ok(json);
    }

    private String bmiHistory(int userId, Map<String, String> p) {
        List<String> kept = bmiHistory.getOrDefault(userId + "|" + intOf(p.get("memberId"), 0), List.of());
        int limit = intOf(p.get("limit"), 10);
        StringBuilder out = new StringBuilder("[");
        for (int i = kept.size() - 1; i >= 0 && kept.size() - i <= limit; i--) {
            out.append(out.length() > 1 ? "," : "").append(kept.get(i));
        }
        return ok(out.append(']').toString());
    }

    // ---------------------------------------------------------------- questionnaires

    /** The state of a user's questionnaire (1 done, 2 answering, 0 not started), as FindPart's detail shows it. */
    public int evaluationStatus(int userId, String psyId) {
        return evaluationStates.getOrDefault(userId + "|" + psyId, 0);
    }

    private String evaluation(StandInServer server, String path, int userId, Map<String, String> p) {
        String psyId = p.get("psyId");
        String member = String.valueOf(intOf(p.get("familyMemberId"), 0));
        switch (path) {
            case "/joint/social/evaluation/list":
            case "/joint/social/evaluation/mine":
                return evaluationList(server, path.endsWith("mine"), userId, p);
            case "/joint/social/evaluation/guide": {
                String[] g = guides.get(psyId);
                return g == null ? error(40004, "问卷不存在")
                        : ok("{\"id\":" + g[1] + ",\"title\":" + str(g[2]) + ",\"content\":" + str(g[3]) + ",\"coverUrl\":\"\"}");
            }
            case "/joint/social/evaluation/scoreRange": {
                StringBuilder out = new StringBuilder("[");
                for (String[] r : ranges) {
                    if (r[1].equals(psyId)) {
                        out.append(out.length() > 1 ? "," : "").append("{\"startNum\":").append(r[2]).append(",\"endNum\":")
                                .append(r[3]).append(",\"conclusion\":").append(str(r[4])).append('}');
                    }
                }
                return ok(out.append(']').toString());
            }
            case "/joint/social/evaluation/questions": {
                if (paidOrder(server, userId, psyId) == null) {
                    return error(40010, "请先购买问卷");
                }
                Sheet sheet = sheet(userId, psyId, member, p.get("orderNo"));
                StringBuilder list = new StringBuilder("[");
                for (String[] q : questions) {
                    if (q[1].equals(psyId)) {
                        String answer = sheet.answers.get(q[2]);
                        list.append(list.length() > 1 ? "," : "").append("{\"id\":").append(q[2]).append(",\"questionId\":")
                                .append(q[2]).append(",\"psyId\":").append(psyId).append(",\"sort\":").append(q[3])
                                .append(",\"type\":1,\"question\":").append(str(q[4])).append(",\"answer\":").append(str(answer))
                                .append(",\"isAnswer\":").append(answer != null).append(",\"optionList\":").append(optionsJson(q[2]))
                                .append('}');
                    }
                }
                return ok("{\"familyMemberId\":" + member + ",\"vipFailure\":false,\"list\":" + list + "]}");
            }
            case "/joint/social/evaluation/saveAnswer": {
                if (paidOrder(server, userId, psyId) == null) {
                    return error(40010, "请先购买问卷");
                }
                Sheet sheet = sheet(userId, psyId, member, p.get("orderNo"));
                Map<String, List<String>> chosen = new LinkedHashMap<>();
                for (Map<String, String> o : objects(p.get("list"))) {
                    chosen.computeIfAbsent(o.get("questionId"), k -> new ArrayList<>()).add(o.get("id"));
                }
                chosen.forEach((q, ids) -> sheet.answers.put(q, String.join(",", ids)));
                sheet.time = System.currentTimeMillis();
                if ("true".equals(p.get("isEnd"))) {
                    long count = questions.stream().filter(q -> q[1].equals(psyId)).count();
                    if (sheet.answers.size() < count) {
                        return error(40000, "还有未完成的题目");
                    }
                    sheet.score = score(sheet);
                    sheet.status = 1;
                }
                evaluationStates.put(userId + "|" + psyId, sheet.status);
                return ok("true");
            }
            default: {
                Sheet sheet = sheets.get(userId + "|" + psyId + "|" + member);
                String[] e = evaluationOf(server, psyId);
                if (e == null) {
                    return error(40004, "问卷不存在");
                }
                boolean done = sheet != null && sheet.status == 1;
                String[] range = done ? range(psyId, sheet.score) : null;
                String suggestions = range == null ? "[]"
                        : "[{\"title\":" + str(range[5]) + ",\"content\":" + str(range[6]) + ",\"secList\":[]}]";
                return ok("{\"psyId\":" + psyId + ",\"userId\":" + userId + ",\"title\":" + str(e[2]) + ",\"briefIntroduce\":"
                        + str(e[2]) + ",\"coverUrl\":\"\",\"examSum\":" + e[9] + ",\"evaluateStatus\":" + (sheet == null ? 0 : sheet.status)
                        + ",\"evaluateScore\":" + (done ? sheet.score : null) + ",\"isBuy\":" + (paidOrder(server, userId, psyId) == null ? 0 : 1)
                        + ",\"evaluateContent\":" + str(range == null ? null : "<h3>" + range[4] + "</h3><p>得分：" + sheet.score
                        + "</p><p>" + range[6] + "</p>") + ",\"appEvaluateContent\":" + str(suggestions) + "}");
            }
        }
    }

    /** The sheet of the member; a finished one starts over when answered under another order (a retest). */
    private Sheet sheet(int userId, String psyId, String member, String orderNo) {
        String key = userId + "|" + psyId + "|" + member;
        Sheet sheet = sheets.get(key);
        if (sheet == null || (sheet.status == 1 && orderNo != null && !orderNo.isEmpty() && !orderNo.equals(sheet.orderNo))) {
            sheet = new Sheet();
            sheet.orderNo = orderNo;
            sheets.remove(key);
            sheets.put(key, sheet);
        }
        return sheet;
    }

    private String optionsJson(String questionId) {
        StringBuilder out = new StringBuilder("[");
        for (String[] o : options) {
            if (o[1].equals(questionId)) {
                out.append(out.length() > 1 ? "," : "").append("{\"id\":").append(o[2]).append(",\"questionId\":").append(o[1])
                        .append(",\"optionKey\":").append(str(o[3])).append(",\"content\":").append(str(o[4]))
                        .append(",\"score\":").append(o[5]).append('}');
            }
        }
        return out.append(']').toString();
    }

    /** The sum of the scores of the options chosen. */
    private int score(Sheet sheet) {
        int total = 0;
        for (String ids : sheet.answers.values()) {
            for (String id : ids.split(",")) {
                for (String[] o : options) {
                    if (o[2].equals(id)) {
                        total += Integer.parseInt(o[5]);
                    }
                }
            }
        }
        return total;
    }

    /** The score range the score falls in (the last one above the top). */
    private String[] range(String psyId, int score) {
        String[] last = null;
        for (String[] r : ranges) {
            if (r[1].equals(psyId)) {
                last = r;
                if (score >= Integer.parseInt(r[2]) && score <= Integer.parseInt(r[3])) {
                    return r;
                }
            }
        }
        return last;
    }

    private static String[] evaluationOf(StandInServer server, String psyId) {
        FindPart find = server.part(FindPart.class);
        synchronized (find) {
            return find.evaluationById(psyId);
        }
    }

    private static String paidOrder(StandInServer server, int userId, String psyId) {
        FindPart find = server.part(FindPart.class);
        synchronized (find) {
            return find.paidOrder(userId, psyId);
        }
    }

    /**
     * The questionnaires of a kind (questionType), a page at a time, with the user's purchase and
     * answering state; "mine" lists those the user answered, last answered first.
     */
    private String evaluationList(StandInServer server, boolean mine, int userId, Map<String, String> p) {
        String type = p.get("questionType");
        List<String[]> all;
        FindPart find = server.part(FindPart.class);
        synchronized (find) {
            all = new ArrayList<>(find.evaluations);
        }
        List<String> items = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        for (String[] e : all) {
            if (!e[3].equals(type)) {
                continue;
            }
            List<Integer> members = new ArrayList<>();
            Sheet last = null;
            for (Map.Entry<String, Sheet> s : sheets.entrySet()) {
                if (s.getKey().startsWith(userId + "|" + e[1] + "|")) {
                    members.add(0, Integer.parseInt(s.getKey().substring(s.getKey().lastIndexOf('|') + 1)));
                    last = last == null || s.getValue().time > last.time ? s.getValue() : last;
                }
            }
            if (mine && last == null) {
                continue;
            }
            String paid = paidOrder(server, userId, e[1]);
            int status = last == null ? 0 : last.status;
            items.add("{\"id\":" + e[1] + ",\"title\":" + str(e[2]) + ",\"briefIntroduce\":" + str(e[2])
                    + ",\"coverUrl\":\"\",\"thumbnail\":\"\",\"price\":" + e[4] + ",\"crossPrice\":" + e[5] + ",\"marketPrice\":" + e[5]
                    + ",\"productId\":" + e[6] + ",\"skuId\":" + e[7] + ",\"exclusiveVip\":" + e[8] + ",\"isVipExpire\":"
                    + "1".equals(e[8]) + ",\"evaltionNum\":" + e[10] + ",\"isBuy\":" + (paid == null ? 0 : 1) + ",\"orderId\":"
                    + str(last != null && last.orderNo != null ? last.orderNo : paid) + ",\"evalutionStatus\":" + status
                    + ",\"evaluateStatus\":" + status + ",\"button\":" + str(status == 1 ? "查看结果" : status == 2 ? "继续测评" : "开始测评")
                    + ",\"familyMemberIds\":" + members + "}");
            times.add(last == null ? 0 : last.time);
        }
        if (mine) {
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                order.add(i);
            }
            order.sort((a, b) -> Long.compare(times.get(b), times.get(a)));
            StringBuilder out = new StringBuilder("[");
            for (int i : order) {
                out.append(out.length() > 1 ? "," : "").append(items.get(i));
            }
            return ok(out.append(']').toString());
        }
        int page = intOf(p.get("pageNum"), 1), size = intOf(p.get("pageSize"), 10);
        int from = Math.min(items.size(), Math.max(0, (page - 1) * size));
        List<String> part = items.subList(from, Math.min(items.size(), from + size));
        return ok("{\"pageNum\":" + page + ",\"pageSize\":" + size + ",\"total\":" + items.size() + ",\"isLastPage\":"
                + ((long) page * size >= items.size()) + ",\"list\":[" + String.join(",", part) + "]}");
    }

    // ---------------------------------------------------------------- Zhouyi

    /** Stem and branch index (0..59) of the year, month, day and hour pillars of a solar birth time. */
    static int[] pillars(int year, int month, int day, int hour) {
        int y = month < 2 || (month == 2 && day < JIE_DAY[1]) ? year - 1 : year;
        int yearIdx = Math.floorMod(y - 4, 60);
        int branch = (day < JIE_DAY[month - 1] ? month - 1 : month) % 12;
        int firstStem = (yearIdx % 10 % 5 * 2 + 2) % 10;
        int monthStem = (firstStem + Math.floorMod(branch - 2, 12)) % 10;
        int dayIdx = (int) Math.floorMod(LocalDate.of(year, month, day).toEpochDay() + 2440588 + 49, 60L);
        int hourBranch = (hour + 1) / 2 % 12;
        int hourStem = (dayIdx % 10 % 5 * 2 + hourBranch) % 10;
        return new int[] {yearIdx, sixty(monthStem, branch), dayIdx, sixty(hourStem, hourBranch)};
    }

    private static int sixty(int stem, int branch) {
        for (int i = 0; i < 60; i++) {
            if (i % 10 == stem && i % 12 == branch) {
                return i;
            }
        }
        return 0;
    }

    /** What a stem is to the day master: 比肩, 劫财, 食神, 伤官, 偏财, 正财, 七杀, 正官, 偏印, 正印. */
    private static String tenGod(int dayStem, int stem) {
        int me = dayStem / 2, other = stem / 2, rel = Math.floorMod(other - me, 5);
        String[][] names = {{"比肩", "劫财"}, {"食神", "伤官"}, {"偏财", "正财"}, {"七杀", "正官"}, {"偏印", "正印"}};
        return names[rel][dayStem % 2 == stem % 2 ? 0 : 1];
    }

    private String zhouyi(String path, int userId, Map<String, String> p) {
        switch (path) {
            case "/joint/app/zhouyi/member/save": {
                int year = intOf(p.get("birthYear"), 0), month = intOf(p.get("birthMonth"), 0), day = intOf(p.get("birthDay"), 0);
                try {
                    LocalDate.of(year, month, day);
                } catch (RuntimeException e) {
                    return error(40000, "请选择出生日期");
                }
                births.put(userId, new int[] {intOf(p.get("sex"), 1), year, month, day, intOf(p.get("birthHour"), 0)});
                birthLunar.put(userId, p.get("lunarDate"));
                return ok("true");
            }
            case "/joint/app/zhouyi/luck/today":
            case "/joint/app/zhouyi/luck/detail": {
                int[] b = births.get(userId);
                LocalDate today;
                try {
                    today = LocalDate.of(intOf(p.get("nowYear"), 0), intOf(p.get("nowMonth"), 0), intOf(p.get("nowDay"), 0));
                } catch (RuntimeException e) {
                    today = LocalDate.now();
                }
                if (b == null) {
                    return path.endsWith("today") ? ok("{\"isEffective\":1}") : error(40004, "请先填写出生信息");
                }
                int[] birth = pillars(b[1], b[2], b[3], b[4]);
                int master = birth[2] % 10 / 2;
                int todayIdx = (int) Math.floorMod(today.toEpochDay() + 2440588 + 49, 60L);
                int todayElement = todayIdx % 10 / 2;
                // the element that feeds the day master, or the one it feeds on a day of its own element
                String[] lucky = elements[todayElement == master ? (master + 1) % 5 : (master + 4) % 5];
                String[] wealth = elements[(master + 2) % 5];
                String romantic = new String[] {"西方", "南方", "东方", "北方"}[birth[0] % 12 % 4];
                if (path.endsWith("today")) {
                    return ok("{\"isEffective\":2,\"luckyColor\":" + str(lucky[3]) + ",\"luckyNumber\":" + str(lucky[4])
                            + ",\"luckyFood\":" + str(lucky[5]) + ",\"fortunePosition\":" + str(wealth[6])
                            + ",\"romanticPosition\":" + str(romantic) + "}");
                }
                // what today's stem and branch (its main hidden stem) are to the day master
                String masterText = STEMS[birth[2] % 10] + elements[master][2];
                String stemGod = STEMS[todayIdx % 10] + " " + tenGod(birth[2] % 10, todayIdx % 10);
                String branchGod = BRANCHES[todayIdx % 12] + " " + tenGod(birth[2] % 10, BRANCH_MAIN_STEM[todayIdx % 12]);
                return ok("{\"birthYear\":" + b[1] + ",\"birthMonth\":" + b[2] + ",\"birthDay\":" + b[3] + ",\"birthHour\":" + b[4]
                        + ",\"sex\":" + b[0] + ",\"lunarDate\":" + str(birthLunar.getOrDefault(userId, STEMS[birth[0] % 10] + BRANCHES[birth[0] % 12] + "年"))
                        + ",\"nowDate\":" + str(today.toString()) + ",\"masterGold\":" + str(stemGod)
                        + ",\"branchGold\":" + str(branchGod)
                        + ",\"luckyColor\":" + str(lucky[3]) + ",\"luckyColorDesc\":" + str("今日宜用" + lucky[2] + "，" + lucky[3] + "助运")
                        + ",\"luckyNumber\":" + str(lucky[4]) + ",\"luckyNumberDesc\":" + str(lucky[2] + "的数字是" + lucky[4])
                        + ",\"luckyFood\":" + str(lucky[5]) + ",\"luckyFoodDesc\":" + str("多吃" + lucky[5] + "，补" + lucky[2] + "气")
                        + ",\"fortunePosition\":" + str(wealth[6]) + ",\"fortunePositionDesc\":" + str(masterText + "以" + wealth[2] + "为财，财位在" + wealth[6])
                        + ",\"romanticPosition\":" + str(romantic) + ",\"romanticPositionDesc\":" + str("属" + ZODIAC[birth[0] % 12] + "，桃花在" + romantic)
                        + "}");
            }
            case "/joint/app/zhouyi/divination/submit": {
                int year = intOf(p.get("year"), 0), month = intOf(p.get("month"), 0), day = intOf(p.get("day"), 0);
                int hour = intOf(p.get("hour"), 0);
                try {
                    LocalDate.of(year, month, day);
                } catch (RuntimeException e) {
                    return error(40000, "请选择出生日期");
                }
                int id = nextId++;
                String json = reading(id, year, month, day, hour, p);
                readings.add(new Reading(id, userId, p.getOrDefault("sex", "male"), p.get("gregorianCalendar"),
                        p.get("lunarCalendar"), json));
                return ok(json);
            }
            case "/joint/app/zhouyi/divination/detail": {
                int id = intOf(p.get("id"), -1);
                for (Reading r : readings) {
                    if (r.id == id && r.userId == userId) {
                        return ok(r.json);
                    }
                }
                return error(40004, "测算记录不存在");
            }
            case "/joint/app/zhouyi/divination/recordList": {
                List<Reading> mine = new ArrayList<>();
                for (int i = readings.size() - 1; i >= 0; i--) {
                    if (readings.get(i).userId == userId) {
                        mine.add(readings.get(i));
                    }
                }
                int page = intOf(p.get("pageNum"), 1), size = intOf(p.get("pageSize"), 20);
                StringBuilder list = new StringBuilder("[");
                for (int i = Math.max(0, (page - 1) * size); i < Math.min(mine.size(), page * size); i++) {
                    Reading r = mine.get(i);
                    list.append(list.length() > 1 ? "," : "").append("{\"id\":").append(r.id).append(",\"orderNo\":null,\"sex\":")
                            .append(str(r.sex)).append(",\"gregorianCalendar\":").append(str(r.solar))
                            .append(",\"lunarCalendar\":").append(str(r.lunar)).append('}');
                }
                return ok("{\"pageNum\":" + page + ",\"pageSize\":" + size + ",\"total\":" + mine.size() + ",\"isLastPage\":"
                        + ((long) page * size >= mine.size()) + ",\"list\":" + list + "]}");
            }
            default: {
                String skuId = p.getOrDefault("productList", "").replaceAll("(?s).*\"productId\"\\s*:\\s*(\\d+).*", "$1");
                String orderNo = "ZY" + (100000 + orders.size() + 1);
                orders.put(orderNo, new String[] {String.valueOf(userId), skuId, p.get("bizRemark"), "UNPAID"});
                return ok("{\"appId\":\"wx-standin\",\"partnerId\":\"standin\",\"prepayId\":" + str("prepay-" + orderNo)
                        + ",\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\"standin\",\"timeStamp\":"
                        + str(String.valueOf(System.currentTimeMillis() / 1000)) + ",\"sign\":\"standin\"}");
            }
        }
    }

    /**
     * A bazi reading: the four pillars with their ten gods, elements and nayin, and the count of the
     * five elements. The paid parts (the day master's reading and the rest) are given only once the
     * reading is paid, which does not happen here.
     */
    private String reading(int id, int year, int month, int day, int hour, Map<String, String> p) {
        int[] pl = pillars(year, month, day, hour);
        int[] count = new int[5];
        String[] tg = new String[4], dz = new String[4], qz = new String[4], wx = new String[4], ny = new String[4];
        for (int i = 0; i < 4; i++) {
            int stem = pl[i] % 10, branch = pl[i] % 12;
            count[stem / 2]++;
            count[BRANCH_ELEMENT[branch]]++;
            tg[i] = STEMS[stem];
            dz[i] = BRANCHES[branch];
            qz[i] = i == 2 ? "日主" : tenGod(pl[2] % 10, stem);
            wx[i] = elements[stem / 2][2] + elements[BRANCH_ELEMENT[branch]][2];
            ny[i] = NAYIN[pl[i] / 2];
        }
        int strongest = 0, weakest = 0;
        for (int i = 1; i < 5; i++) {
            strongest = count[i] > count[strongest] ? i : strongest;
            weakest = count[i] < count[weakest] ? i : weakest;
        }
        String analysis = "五行" + elements[strongest][2] + "最旺（" + count[strongest] + "个），"
                + (count[weakest] == 0 ? "缺" + elements[weakest][2] : elements[weakest][2] + "最弱（" + count[weakest] + "个）")
                + "；日主" + tg[2] + elements[pl[2] % 10 / 2][2] + "。";
        return "{\"id\":" + id + ",\"bz\":" + str(String.join("", tg[0], dz[0], " ", tg[1], dz[1], " ", tg[2], dz[2], " ", tg[3], dz[3]))
                + ",\"scbzmp\":{\"gl\":" + mp(year + "年", month + "月", day + "日", hour + "时") + ",\"tg\":" + mp(tg) + ",\"qz\":"
                + mp(qz) + ",\"dz\":" + mp(dz) + ",\"wx\":" + mp(wx) + ",\"ny\":" + mp(ny) + "},\"wxtj\":{\"num\":{\"mu\":"
                + count[0] + ",\"huo\":" + count[1] + ",\"tu\":" + count[2] + ",\"jin\":" + count[3] + ",\"shui\":" + count[4]
                + "},\"analysis\":" + str(analysis) + "},\"rzml\":null,\"nmsx\":null,\"bzcs\":null,\"smth\":null,\"payStatus\":0"
                + ",\"bizRemarkType\":\"DIVINATION\",\"callBackUrl\":\"\",\"year\":" + year + ",\"month\":" + month + ",\"day\":"
                + day + ",\"hour\":" + hour + ",\"lunarYear\":" + p.get("lunarYear") + ",\"lunarMonth\":" + p.get("lunarMonth")
                + ",\"lunarDay\":" + p.get("lunarDay") + ",\"lunarHour\":" + p.get("lunarHour") + "}";
    }

    private static String mp(String... v) {
        return "{\"year\":" + str(v[0]) + ",\"month\":" + str(v[1]) + ",\"day\":" + str(v[2]) + ",\"hour\":" + str(v[3]) + "}";
    }

    private static String productJson(String[] f) {
        return "{\"productSpuId\":" + f[2] + ",\"productSkuId\":" + f[3] + ",\"productTitle\":" + str(f[4])
                + ",\"productSubTitle\":" + str(f[5]) + ",\"headImg\":\"\",\"thumbnail\":\"\",\"marketPrice\":" + f[6]
                + ",\"salePrice\":" + f[7] + ",\"spuPublicStatus\":1,\"publicStatus\":1}";
    }

    /** The mini-program page of a share key, with the source and the sharer as its query. */
    private String pagePath(Map<String, String> p) {
        String page = pagePaths.get(p.get("key"));
        if (page == null) {
            return error(40004, "分享页面不存在");
        }
        String extra = p.getOrDefault("extraParam", "{}");
        Matcher source = Pattern.compile("\"sourceCode\"\\s*:\\s*\"([^\"]*)\"").matcher(extra);
        Matcher sharer = Pattern.compile("\"shareUserId\"\\s*:\\s*(\\d+)").matcher(extra);
        String query = "?sourceCode=" + (source.find() ? source.group(1) : "") + "&shareUserId=" + (sharer.find() ? sharer.group(1) : "");
        return ok("{\"appId\":\"wx-standin\",\"originId\":\"gh_standin\",\"pagePath\":" + str(page + query)
                + ",\"qrCode\":\"https://img.example/qr/zhouyi.png\"}");
    }

    /** A user's Zhouyi pay orders as "productSkuId:state" (for tests). */
    public synchronized List<String> zhouyiOrders(int userId) {
        List<String> out = new ArrayList<>();
        for (String[] o : orders.values()) {
            if (o[0].equals(String.valueOf(userId))) {
                out.add(o[1] + ":" + o[3]);
            }
        }
        return out;
    }

    /** The weight a member logged on a day, or null (for tests). */
    public synchronized Double weight(int userId, int memberId, String day) {
        return weights.get(userId + "|" + memberId + "|" + day);
    }

    /** The calories eaten (or burnt, sport) a member logged on a day (for tests). */
    public synchronized int calories(int userId, int memberId, String day, boolean sport) {
        return sum(userId + "|" + memberId, day, sport);
    }

    // ---------------------------------------------------------------- helpers

    /** The flat objects of a JSON array text. */
    private static List<Map<String, String>> objects(String array) {
        List<Map<String, String>> out = new ArrayList<>();
        if (array == null) {
            return out;
        }
        int depth = 0, start = -1;
        boolean quoted = false;
        for (int i = 0; i < array.length(); i++) {
            char c = array.charAt(i);
            if (quoted) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    quoted = false;
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == '{' && depth++ == 0) {
                start = i;
            } else if (c == '}' && --depth == 0) {
                Map<String, String> fields = new LinkedHashMap<>();
                StandInServer.parseFlatJson(array.substring(start, i + 1), fields);
                out.add(fields);
            }
        }
        return out;
    }

    private static String dayOf(String s) {
        try {
            return LocalDate.parse(s).toString();
        } catch (RuntimeException e) {
            return LocalDate.now().toString();
        }
    }

    private static String numberOrNull(String s) {
        try {
            return String.valueOf(Double.parseDouble(s));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static int intOf(String s, int fallback) {
        return (int) doubleOf(s, fallback);
    }

    static double doubleOf(String s, double fallback) {
        try {
            return s == null || s.isEmpty() || "null".equals(s) ? fallback : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String str(String s) {
        return s == null ? "null" : "\"" + StandInServer.esc(s) + "\"";
    }

    static String ok(String data) {
        return "{\"code\":20000,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    static String error(int code, String message) {
        return "{\"code\":" + code + ",\"msg\":" + str(message) + ",\"data\":null}";
    }
}
