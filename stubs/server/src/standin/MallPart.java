// Stand-in for the app's own backend, the mall part: the mall home lists, categories, products
// and their SKUs, product coupons, the shopping cart and its stock check, checkout (address,
// coupon, the user's credits that UserScreensPart holds) and orders, the mall user/brand look-ups,
// the brand's customer service contact and paying an order by instalments (the lending channels'
// offers, the borrower's name on the ID, the loan asked for; pay ends unpaid). State in memory,
// seeded from stubs/server/seed-mall.txt.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the mall, cart, coupon, order, address and instalment paths from in-memory maps that
 * loadSeed fills, and loading fails on any seed record kind it does not know. For paths it does
 * not handle, and for cashier calls on orders it does not hold, answer returns null. Each request
 * first takes UserScreensPart's lock, when that part is present, and then this one's, because
 * checkout reads and spends credits held there. An order goes from a product list through
 * confirmOrder's unsaved quote to addOrder, which takes stock, the coupon and credits; cancelOrder
 * returns all three. askLoan only records the lending channel.
 */
public final class MallPart implements StandInServer.Part {

    /** The brand the mall answers for (queryExBrandId). */
    public static final int BRAND_ID = 7;

    public static final class Category {
        public final int id;
        public final String name;

        Category(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static final class Sku {
        public final int skuId;
        public final int spuId;
        public final String name;
        public final double salePrice;
        public volatile int stock;
        public final double credit;

        Sku(int skuId, int spuId, String name, double salePrice, int stock, double credit) {
            this.skuId = skuId;
            this.spuId = spuId;
            this.name = name;
            this.salePrice = salePrice;
            this.stock = stock;
            this.credit = credit;
        }
    }

    public static final class Product {
        public final int spuId;
        public final int categoryId;
        public final String title;
        public final String subTitle;
        public final String thumbnail;
        public final double marketPrice;
        public final int saleNum;
        public final boolean hot;
        public final boolean weekend;
        public final String otherAttrs;
        public final String label;
        /** 1 on sale, 0 taken off. */
        public volatile int publicStatus = 1;
        public final List<Sku> skus = new ArrayList<>();

        Product(int spuId, int categoryId, String title, String subTitle, String thumbnail, double marketPrice,
                int saleNum, boolean hot, boolean weekend, String otherAttrs, String label) {
            this.spuId = spuId;
            this.categoryId = categoryId;
            this.title = title;
            this.subTitle = subTitle;
            this.thumbnail = thumbnail;
            this.marketPrice = marketPrice;
            this.saleNum = saleNum;
            this.hot = hot;
            this.weekend = weekend;
            this.otherAttrs = otherAttrs;
            this.label = label;
        }

        double minPrice() {
            return skus.stream().mapToDouble(s -> s.salePrice).min().orElse(0);
        }

        double maxPrice() {
            return skus.stream().mapToDouble(s -> s.salePrice).max().orElse(0);
        }

        int totalStock() {
            return skus.stream().mapToInt(s -> s.stock).sum();
        }

        /** The most credits take off a unit of any of its SKUs (yuan). */
        double maxCredit() {
            return skus.stream().mapToDouble(s -> s.credit).max().orElse(0);
        }
    }

    public static final class Coupon {
        public final int couponId;
        public final int spuId;
        public final String name;
        public final double amount;
        public final String usage;
        /** Where it can be used (couponUsage): SKU the product spuId, ALL any goods, COURSE_* courses only. */
        public final String scope;
        /** The goods amount an order needs before the coupon can be used (0: none). */
        public final double minimum;

        Coupon(int couponId, int spuId, String name, double amount, String usage, String scope, double minimum) {
            this.couponId = couponId;
            this.spuId = spuId;
            this.name = name;
            this.amount = amount;
            this.usage = usage;
            this.scope = scope;
            this.minimum = minimum;
        }
    }

    /** A line of a user's cart. */
    public static final class CartLine {
        public final int id;
        public final int skuId;
        public volatile int num;
        public volatile String status = "CHECKED";

        CartLine(int id, int skuId, int num) {
            this.id = id;
            this.skuId = skuId;
            this.num = num;
        }
    }

    /** A delivery address of a user. */
    public static final class Address {
        public final int id;
        public volatile String userName;
        public volatile String telNumber;
        public volatile String provinceName;
        public volatile String cityName;
        public volatile String countyName;
        public volatile String detailInfo;
        public volatile int sex;
        public volatile int isDefault;

        Address(int id) {
            this.id = id;
        }
    }

    /** An order: WAIT_PAY until paid (never here: pay ends unpaid), CLOSED when cancelled. */
    public static final class Order {
        public final String orderNo;
        public final String user;
        public final Map<Integer, Integer> lines = new LinkedHashMap<>(); // skuId -> count
        public final long createTime = System.currentTimeMillis();
        public volatile String status = "WAIT_PAY";
        public volatile double total;
        /** The coupon used (0: none) and the address the goods go to. */
        public volatile int couponId;
        public volatile int addressId;
        /** The credits spent on it and the money they took off. */
        public volatile int creditNum;
        public volatile double creditAmount;
        /** The pay method of the last payment started (prePay) and the lending channel asked to pay it (null: none). */
        public volatile String payMethod;
        public volatile String loanChannel;

        Order(String orderNo, String user) {
            this.orderNo = orderNo;
            this.user = user;
        }
    }

    private final Map<Integer, Category> categories = new LinkedHashMap<>();
    private final Map<Integer, Product> products = new LinkedHashMap<>();
    private final Map<Integer, Sku> skus = new LinkedHashMap<>();
    private final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    private final Map<String, List<CartLine>> carts = new LinkedHashMap<>();
    private final Map<String, Set<Integer>> takenCoupons = new LinkedHashMap<>();
    private final Map<String, Set<Integer>> usedCoupons = new LinkedHashMap<>();
    private final Map<String, List<Address>> addresses = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Loan> loans = new LinkedHashMap<>();
    private final Map<Integer, String[]> customerService = new LinkedHashMap<>();
    /** Each user's name on the ID, as the instalment check page gave it. */
    private final Map<String, String> idNames = new LinkedHashMap<>();
    private int nextOrderNo = 1;
    private int nextCartLineId = 1;
    private int nextAddressId = 1;
    private int nextCouponId = 9001;
    /** How many credits take ¥1 off (the seed's credits line). */
    private int creditsPerYuan = 10;

    /**
     * A lending channel that pays orders by instalments: it lends up to limit on an order of at
     * least minimum, in offers valid from a day before until validDays after they are asked for
     * (a negative count: offers already past).
     */
    public static final class Loan {
        public final String channelCode;
        public final String channelName;
        public final double limit;
        public final double minimum;
        public final int validDays;

        Loan(String channelCode, String channelName, double limit, double minimum, int validDays) {
            this.channelCode = channelCode;
            this.channelName = channelName;
            this.limit = limit;
            this.minimum = minimum;
            this.validDays = validDays;
        }

        String loanCode(String orderNo) {
            return channelCode + "-" + orderNo;
        }

        boolean valid() {
            return validDays > 0;
        }
    }

    public MallPart() {
        this(defaultSeed());
    }

    public MallPart(Path seed) {
        try {
            if (seed != null && Files.exists(seed)) {
                loadSeed(seed);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Path defaultSeed() {
        return Paths.get(System.getProperty("standin.mallSeed", "stubs/server/seed-mall.txt"));
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed(Path seed) throws IOException {
        for (String[] f : StandInServer.seedRecords(seed)) {
            switch (f[0]) {
                case "category":
                    categories.put(i(f[1]), new Category(i(f[1]), f[2]));
                    break;
                case "product":
                    Product p = new Product(i(f[1]), i(f[2]), f[3], f[4], f[5], d(f[6]), i(f[7]),
                            "1".equals(f[8]), "1".equals(f[9]), f[10], f[11]);
                    products.put(p.spuId, p);
                    break;
                case "sku":
                    Sku s = new Sku(i(f[1]), i(f[2]), f[3], d(f[4]), i(f[5]), d(f[6]));
                    skus.put(s.skuId, s);
                    products.get(s.spuId).skus.add(s);
                    break;
                case "coupon":
                    Coupon c = new Coupon(i(f[1]), i(f[2]), f[3], d(f[4]), f[5], "SKU", d(f[6]));
                    coupons.put(c.couponId, c);
                    break;
                case "loan":
                    loans.put(f[1], new Loan(f[1], f[2], d(f[3]), d(f[4]), i(f[5])));
                    break;
                case "service":
                    customerService.put(i(f[1]), new String[] {f[2], f[3]});
                    break;
                case "credits":
                    creditsPerYuan = i(f[1]);
                    break;
                default:
                    throw new IOException("bad mall seed line: " + String.join("|", f));
            }
        }
    }

    private static int i(String s) {
        return Integer.parseInt(s.trim());
    }

    private static double d(String s) {
        return Double.parseDouble(s.trim());
    }

    // ---------------------------------------------------------------- state for tests

    public synchronized List<CartLine> cart(int userId) {
        return new ArrayList<>(carts.getOrDefault(String.valueOf(userId), List.of()));
    }

    public synchronized Sku sku(int skuId) {
        return skus.get(skuId);
    }

    public synchronized Product product(int spuId) {
        return products.get(spuId);
    }

    public synchronized List<Address> addresses(int userId) {
        return new ArrayList<>(addresses.getOrDefault(String.valueOf(userId), List.of()));
    }

    public synchronized List<Order> orders(int userId) {
        return orders.values().stream().filter(o -> o.user.equals(String.valueOf(userId))).toList();
    }

    public synchronized String idName(int userId) {
        return idNames.get(String.valueOf(userId));
    }

    public synchronized Set<Integer> takenCoupons(int userId) {
        return new LinkedHashSet<>(takenCoupons.getOrDefault(String.valueOf(userId), Set.of()));
    }

    /**
     * A coupon won elsewhere (the credits lucky draw) given to the user: it is theirs at once and
     * lists with their coupons (My prizes).
     */
    public synchronized void givePrizeCoupon(int userId, String name, double amount, String scope) {
        Coupon c = new Coupon(nextCouponId++, 0, name, amount, "Lucky draw prize", scope, 0);
        coupons.put(c.couponId, c);
        takenCoupons.computeIfAbsent(String.valueOf(userId), k -> new LinkedHashSet<>()).add(c.couponId);
    }

    // ---------------------------------------------------------------- dispatch

    @Override
    public String answer(StandInServer server, String path, Map<String, String> p,
            Map<String, byte[]> files, HttpExchange exchange) {
        // The checkout reads and spends the user's credits, which UserScreensPart holds; that part gives
        // this one prize coupons under its own lock, so its lock is taken first here too.
        UserScreensPart credits = server.part(UserScreensPart.class);
        synchronized (credits == null ? this : credits) {
            return answer(server, credits, path, p, exchange);
        }
    }

    private synchronized String answer(StandInServer server, UserScreensPart credits, String path, Map<String, String> p,
            HttpExchange exchange) {
        switch (path) {
            case "/joint/api/productItem/queryExBrandId":
                return ok(String.valueOf(BRAND_ID));
            case "/miniMall/api/external/user":
                return externalUser(server, exchange, p);
            case "/miniMall/api/mallHome/hotList":
                return ok(list(products.values().stream().filter(x -> x.hot).map(this::prodJson).toList()));
            case "/miniMall/api/mallHome/weekendList":
                return ok(list(products.values().stream().filter(x -> x.weekend).map(this::spuJson).toList()));
            case "/miniMall/api/mallHome/skuCategoryList":
            case "/miniMall/api/mallHome/spuCategoryList":
                return ok("{\"categoryList\":" + list(categories.values().stream().map(this::categoryJson).toList()) + "}");
            case "/miniMall/api/category/tree":
                return ok(categoryTree());
            case "/miniMall/api/product/listByCategory":
                return ok(goodsPage(i(p.getOrDefault("secondCategoryId", "0"))));
            case "/miniMall/api/product/detail":
                return productDetail(intParam(p, "productSpuId"));
            case "/miniMall/api/product/specs":
                return specs(intParam(p, "productSpuId"));
            case "/miniMall/order_api/product/detailBySkuIds":
                return ok(list(asked(exchange, p, "productSkuIds").stream().filter(skus::containsKey).map(this::skuJson).toList()));
            case "/miniMall/order_api/product/detailBySpuIds":
                return ok("{\"productSpuList\":" + list(asked(exchange, p, "productSpuIds").stream().filter(products::containsKey)
                        .map(id -> goodJson(products.get(id))).toList()) + "}");
            case "/miniMall/api/coupon/productCouponList":
                return productCoupons(userKey(p), intParam(p, "productSpuId"));
            case "/miniMall/api/coupon/receive":
                return receiveCoupon(userKey(p), intParam(p, "couponId"));
            case "/miniMall/order_api/shoppingCar/addShop":
                return addToCart(p.containsKey("[]") ? objects(p.get("[]")) : List.of(p));
            case "/miniMall/order_api/shoppingCar/list":
                return ok(cartJson(userKey(p)));
            case "/miniMall/order_api/shoppingCar/updateNum":
                return updateNum(userKey(p), intParam(p, "id"), intParam(p, "num"));
            case "/miniMall/order_api/shoppingCar/check":
                return check(userKey(p), ids(p.get("ids")), p.get("status"));
            case "/miniMall/order_api/shoppingCar/remove":
                return remove(userKey(p), ids(p.get("ids")));
            case "/miniMall/order_api/shoppingCar/checkStock":
                return checkStock(p.get("list"));
            case "/miniMall/order_api/order/confirmWithSplit":
                return confirmOrder(userKey(p), p, credits);
            case "/miniMall/order_api/coupon/confirmWithSplit/list":
                return checkoutCoupons(userKey(p), p);
            case "/miniMall/order_api/order/addWithSplit":
                return addOrder(userKey(p), p, credits);
            case "/miniMall/order_api/pay/createOrderNew":
                return createPay(strParam(p, "orderNo"));
            case "/miniMall/order_api/order/getOrderList":
                return ok(ordersJson(userKey(p), strParam(p, "orderStatus")));
            case "/miniMall/order_api/order/detailWithSplit":
                return orderDetail(strParam(p, "orderNo"));
            case "/miniMall/order_api/order/revocation":
                return cancelOrder(strParam(p, "orderNo"), credits);
            case "/miniMall/order_api/order/confirmGoods":
                return confirmGoods(strParam(p, "orderNo"));
            case "/tradeApi/trade/loadCheckout":
                // Only the mall's own orders (here and in prePay); another part's (course orders, deposits) go on to it.
                return orders.containsKey(strParam(p, "orderNumber")) ? checkout(strParam(p, "orderNumber")) : null;
            case "/tradeApi/trade/prePay":
                return orders.containsKey(strParam(p, "orderNumber")) ? prePay(strParam(p, "orderNumber"), strParam(p, "payMethod")) : null;
            case "/miniMall/api/customer/info": {
                String[] contact = customerService.get(intParam(p, "brandId"));
                return contact == null ? fail(404, "该品牌没有客服")
                        : ok("{\"wxChatId\":" + str(contact[0]) + ",\"wxChatCode\":" + str(server.baseUrl() + contact[1]) + "}");
            }
            case "/userApi/loancoupon/checkLoansByMobileAndItemNo":
                return loanOffers(server, strParam(p, "itemNo"), strParam(p, "mobile"));
            case "/userApi/trade/queryMaxLoanAmount": {
                Order o = orders.get(strParam(p, "orderNumber"));
                Loan loan = o == null ? null : loanOf(o, strParam(p, "loanCouponCode"));
                return loan == null ? "{\"code\":\"0\",\"msg\":\"没有这个分期\",\"data\":null}"
                        : ok("{\"maxLoanAmount\":\"" + num(Math.min(o.total, loan.limit)) + "\"}");
            }
            case "/UserAccount/user_service/svbk/userAccount/addUserInfo": {
                String name = strParam(p, "userName");
                if (name.isEmpty() || userKey(p).equals("0")) {
                    return "{\"rs\":0,\"resultMessage\":\"请填写身份证姓名\"}";
                }
                idNames.put(userKey(p), name);
                return "{\"rs\":1,\"resultMessage\":\"ok\"}";
            }
            case "/UserAccount/user_service/svbk/userAccount/getUserInfo": {
                String id = strParam(p, "ids[]");
                String name = idNames.get(id);
                return "{\"rs\":1,\"resultMessage\":[" + (name == null ? ""
                        : "{\"id\":" + str(id) + ",\"userName\":" + str(name) + "}") + "]}";
            }
            case "/userApi/trade/changeLoanAndPaySingle":
                return askLoan(strParam(p, "orderNumber"), strParam(p, "payMethod"));
            case "/tradeApi/trade/cancelOrder": {
                if (!orders.containsKey(strParam(p, "orderNumber"))) {
                    return null;
                }
                String answer = cancelOrder(strParam(p, "orderNumber"), credits);
                return answer.contains("\"code\":200") ? ok("true") : answer;
            }
            case "/miniMallFreeStudy/memberInfo/myCoupons":
                return myCoupons(server, exchange, p);
            case "/miniMall/api/address/list":
                return ok(addressesJson(userKey(p)));
            case "/miniMall/api/address/save":
                return saveAddress(userKey(p), 0, p);
            case "/miniMall/api/address/modify":
                return saveAddress(userKey(p), intParam(p, "id"), p);
            case "/miniMall/api/address/delete":
                return deleteAddress(intParam(p, "id"));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- envelopes

    static String ok(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"msgDetail\":\"\",\"data\":" + data + "}";
    }

    static String fail(int code, String message) {
        return "{\"code\":" + code + ",\"msg\":\"" + StandInServer.esc(message) + "\",\"msgDetail\":\""
                + StandInServer.esc(message) + "\",\"data\":null}";
    }

    private static String list(List<String> items) {
        return "[" + String.join(",", items) + "]";
    }

    private static String str(String s) {
        return s == null ? "null" : "\"" + StandInServer.esc(s) + "\"";
    }

    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static int intParam(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isBlank() || "null".equals(v)) {
            return 0;
        }
        return (int) Double.parseDouble(v.replace("\"", "").trim());
    }

    /** The cart and coupons belong to the request's userId (the mall user id, the app user's id here). */
    private static String userKey(Map<String, String> p) {
        String v = p.get("userId");
        return v == null || v.isBlank() ? "0" : v.replace("\"", "").trim();
    }

    private static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        if (csv == null) {
            return out;
        }
        for (String s : csv.replace("\"", "").split(",")) {
            if (!s.isBlank()) {
                out.add(Integer.parseInt(s.trim()));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- user and brand

    private String externalUser(StandInServer server, HttpExchange exchange, Map<String, String> p) {
        StandInServer.User user = server.caller(exchange, p);
        if (user == null) {
            return "{\"code\":401,\"msg\":\"not signed in\",\"data\":null}";
        }
        return "{\"code\":20000,\"msg\":\"ok\",\"data\":{\"userId\":" + user.userId + "}}";
    }

    // ---------------------------------------------------------------- products

    private String prodJson(Product x) {
        Sku first = x.skus.isEmpty() ? null : x.skus.get(0);
        return "{\"productName\":" + str(x.title) + ",\"productSkuId\":" + (first == null ? 0 : first.skuId)
                + ",\"productSpuId\":" + x.spuId + ",\"thumbnail\":" + str(x.thumbnail) + ",\"saleNum\":" + x.saleNum
                + ",\"salePrice\":" + num(x.minPrice()) + ",\"skuTitle\":" + str(first == null ? null : first.name)
                + ",\"productId\":" + (first == null ? 0 : first.skuId) + ",\"productType\":\"PRODUCT\"}";
    }

    private String spuJson(Product x) {
        return "{\"productSpuId\":" + x.spuId + ",\"thumbnail\":" + str(x.thumbnail) + ",\"salePrice\":"
                + num(x.minPrice()) + ",\"productName\":" + str(x.title) + ",\"saleNum\":" + x.saleNum
                + ",\"marketPrice\":" + num(x.marketPrice) + "}";
    }

    private String categoryJson(Category c) {
        return "{\"categoryName\":" + str(c.name) + ",\"categoryId\":" + c.id + ",\"productList\":"
                + list(products.values().stream().filter(x -> x.categoryId == c.id).map(this::spuJson).toList()) + "}";
    }

    /** One first-level category "全部" whose second-level ones are the seeded categories. */
    private String categoryTree() {
        List<String> seconds = categories.values().stream()
                .map(c -> "{\"secondCategoryName\":" + str(c.name) + ",\"secondCategoryId\":" + c.id
                        + ",\"secondShowName\":" + str(c.name) + "}")
                .toList();
        return "{\"firstCategory\":[{\"firstCategoryName\":\"全部\",\"firstShowName\":\"全部\",\"firstCategoryId\":1,"
                + "\"secondCategory\":" + list(seconds) + "}]}";
    }

    private String goodJson(Product x) {
        Sku first = x.skus.isEmpty() ? null : x.skus.get(0);
        return "{\"productSpuId\":" + x.spuId + ",\"productSkuId\":" + (first == null ? 0 : first.skuId)
                + ",\"title\":" + str(x.title) + ",\"subTitle\":" + str(x.subTitle) + ",\"headImg\":" + str(x.thumbnail)
                + ",\"productId\":" + (first == null ? 0 : first.skuId) + ",\"publicStatus\":" + x.publicStatus
                + ",\"marketPrice\":" + num(x.marketPrice) + ",\"minSalePrice\":" + num(x.minPrice())
                + ",\"maxSalePrice\":" + num(x.maxPrice()) + ",\"saleCount\":" + x.saleNum + ",\"productSkuNum\":"
                + x.skus.size() + ",\"thumbnail\":" + str(x.thumbnail) + ",\"label\":" + str(x.label) + "}";
    }

    /** The ids a look-up asks for (a JSON array), when the brand it names (brandId header) is the mall's; else none. */
    private static List<Integer> asked(HttpExchange exchange, Map<String, String> p, String key) {
        boolean ours = String.valueOf(BRAND_ID).equals(exchange.getRequestHeaders().getFirst("brandId"));
        return ours ? ids(p.getOrDefault(key, "").replaceAll("[\\[\\]]", "")) : List.of();
    }

    private String skuJson(int skuId) {
        Sku s = skus.get(skuId);
        Product x = products.get(s.spuId);
        return "{\"productSkuId\":" + s.skuId + ",\"productTitle\":" + str(x.title) + ",\"headImg\":" + str(x.thumbnail)
                + ",\"marketPrice\":" + num(x.marketPrice) + ",\"salePrice\":" + num(s.salePrice) + "}";
    }

    private String goodsPage(int categoryId) {
        List<String> goods = products.values().stream().filter(x -> x.categoryId == categoryId).map(this::goodJson).toList();
        return "{\"total\":" + goods.size() + ",\"list\":" + list(goods) + ",\"pageNum\":1,\"pageSize\":100,\"size\":"
                + goods.size() + ",\"pages\":1,\"isFirstPage\":true,\"isLastPage\":true}";
    }

    private String productDetail(int spuId) {
        Product x = products.get(spuId);
        if (x == null) {
            return fail(404, "no such product");
        }
        List<String> amounts = coupons.values().stream().filter(c -> c.spuId == spuId).map(c -> num(c.amount)).toList();
        List<String> attrs = new ArrayList<>();
        for (String a : x.otherAttrs.isEmpty() ? new String[0] : x.otherAttrs.split(",")) {
            attrs.add("{\"title\":" + str(a) + ",\"content\":" + str(a + " for every order") + "}");
        }
        String productAttrs = "[{\"attr_key\":\"Category\",\"attr_value\":" + str(categories.get(x.categoryId).name) + "}]";
        return ok("{\"productId\":" + (x.skus.isEmpty() ? 0 : x.skus.get(0).skuId) + ",\"productSpuId\":" + x.spuId
                + ",\"headImg\":" + str(x.thumbnail) + ",\"productTitle\":" + str(x.title) + ",\"productSubTitle\":"
                + str(x.subTitle) + ",\"productAttrs\":" + str(productAttrs) + ",\"descInfoImgs\":null,\"productStock\":"
                + x.totalStock() + ",\"saleCount\":" + x.saleNum + ",\"marketPrice\":" + num(x.marketPrice)
                + ",\"creditDeductionAmount\":" + num(x.maxCredit()) + ",\"minSalePrice\":" + num(x.minPrice()) + ",\"maxSalePrice\":"
                + num(x.maxPrice()) + ",\"productSkuNum\":" + x.skus.size() + ",\"otherAttrsList\":" + list(attrs)
                + ",\"otherAttrs\":" + str(x.otherAttrs) + ",\"publicStatus\":" + x.publicStatus + ",\"couponList\":"
                + list(amounts) + ",\"label\":" + str(x.label) + "}");
    }

    private String specs(int spuId) {
        Product x = products.get(spuId);
        if (x == null) {
            return fail(404, "no such product");
        }
        List<String> list = x.skus.stream().map(s -> "{\"productSkuId\":" + s.skuId + ",\"skuName\":" + str(s.name)
                + ",\"thumbnail\":" + str(x.thumbnail) + ",\"salePrice\":" + num(s.salePrice) + ",\"marketPrice\":"
                + num(x.marketPrice) + ",\"skuStock\":" + s.stock + ",\"creditDeductionAmount\":" + num(s.credit) + "}")
                .toList();
        return ok("{\"productSpuId\":" + x.spuId + ",\"thumbnail\":" + str(x.thumbnail) + ",\"marketPrice\":"
                + num(x.marketPrice) + ",\"minSalePrice\":" + num(x.minPrice()) + ",\"maxSalePrice\":" + num(x.maxPrice())
                + ",\"skuList\":" + list(list) + ",\"totalStock\":" + x.totalStock() + ",\"creditDeductionAmount\":"
                + num(x.maxCredit()) + "}");
    }

    // ---------------------------------------------------------------- coupons

    private String couponJson(Coupon c, boolean taken) {
        return "{\"couponAmount\":" + num(c.amount) + ",\"couponId\":" + c.couponId + ",\"couponName\":" + str(c.name)
                + ",\"couponStatus\":" + (taken ? 1 : 0) + ",\"couponUsage\":" + str(c.usage)
                + ",\"endTime\":4102444800000,\"startTime\":1700000000000,\"validEndTime\":\"2099-12-31\","
                + "\"validStartTime\":\"2024-01-01\"}";
    }

    private String productCoupons(String user, int spuId) {
        Set<Integer> taken = takenCoupons.getOrDefault(user, Set.of());
        return ok("{\"list\":" + list(coupons.values().stream().filter(c -> c.spuId == spuId)
                .map(c -> couponJson(c, taken.contains(c.couponId))).toList()) + "}");
    }

    private String receiveCoupon(String user, int couponId) {
        if (!coupons.containsKey(couponId)) {
            return fail(404, "no such coupon");
        }
        Set<Integer> taken = takenCoupons.computeIfAbsent(user, k -> new LinkedHashSet<>());
        if (!taken.add(couponId)) {
            return fail(400, "coupon already taken");
        }
        return ok("true");
    }

    /**
     * The signed-in user's coupons: couponType 1 the valid ones (couponStatus 0); 2 the used ones
     * (couponStatus 2; none expires here).
     */
    private String myCoupons(StandInServer server, HttpExchange exchange, Map<String, String> p) {
        StandInServer.User user = server.caller(exchange, p);
        int type = intParam(p, "couponType");
        if (user == null || (type != 1 && type != 2)) {
            return ok("[]");
        }
        List<String> out = new ArrayList<>();
        for (int id : (type == 1 ? takenCoupons : usedCoupons).getOrDefault(String.valueOf(user.userId), Set.of())) {
            Coupon c = coupons.get(id);
            out.add("{\"couponId\":" + c.couponId + ",\"couponName\":" + str(c.name) + ",\"couponAmount\":"
                    + num(c.amount) + ",\"couponUsage\":" + str(c.scope) + ",\"couponContent\":" + str(c.usage)
                    + ",\"couponStatus\":" + (type == 1 ? 0 : 2) + ",\"validStartTime\":\"2024-01-01T00:00:00.000+0000\",\"validEndTime\":\"2099-12-31T00:00:00.000+0000\"}");
        }
        return ok(list(out));
    }

    // ---------------------------------------------------------------- cart

    /** Adds every line the request holds ({productId, productNum} each, the array's user's): all of them or none. */
    private String addToCart(List<Map<String, String>> items) {
        Map<Integer, Integer> adding = new LinkedHashMap<>();
        for (Map<String, String> item : items) {
            if (!skus.containsKey(intParam(item, "productId"))) {
                return fail(404, "no such product");
            }
            if (intParam(item, "productNum") <= 0) {
                return fail(400, "quantity must be at least 1");
            }
            adding.merge(intParam(item, "productId"), intParam(item, "productNum"), Integer::sum);
        }
        if (adding.isEmpty()) {
            return fail(404, "no such product");
        }
        List<CartLine> lines = carts.computeIfAbsent(userKey(items.get(0)), k -> new ArrayList<>());
        for (Map.Entry<Integer, Integer> e : adding.entrySet()) {
            CartLine line = lines.stream().filter(l -> l.skuId == e.getKey()).findFirst().orElse(null);
            if ((line == null ? 0 : line.num) + e.getValue() > skus.get(e.getKey()).stock) {
                return fail(400, "库存不足");
            }
        }
        adding.forEach((skuId, num) -> {
            CartLine line = lines.stream().filter(l -> l.skuId == skuId).findFirst().orElse(null);
            if (line == null) {
                lines.add(new CartLine(nextCartLineId++, skuId, num));
            } else {
                line.num += num;
            }
        });
        return ok("true");
    }

    private String cartJson(String user) {
        List<String> items = new ArrayList<>();
        double total = 0;
        for (CartLine l : carts.getOrDefault(user, List.of())) {
            Sku s = skus.get(l.skuId);
            Product x = products.get(s.spuId);
            if ("CHECKED".equals(l.status) && x.publicStatus == 1 && s.stock > 0) {
                total += s.salePrice * l.num;
            }
            items.add("{\"id\":" + l.id + ",\"productId\":" + s.skuId + ",\"productNum\":" + l.num + ",\"productSpuId\":"
                    + x.spuId + ",\"title\":" + str(x.title) + ",\"productName\":" + str(x.title) + ",\"skuName\":"
                    + str(s.name) + ",\"thumbnail\":" + str(x.thumbnail) + ",\"salePrice\":" + num(s.salePrice)
                    + ",\"itemPrice\":" + num(s.salePrice) + ",\"creditDeductionAmount\":" + num(s.credit)
                    + ",\"stockNum\":" + s.stock + ",\"publicStatus\":" + x.publicStatus + ",\"status\":" + str(l.status) + "}");
        }
        return "{\"productList\":" + list(items) + ",\"totalAmount\":" + num(Math.round(total * 100) / 100.0)
                + ",\"discountsAmount\":0}";
    }

    private CartLine line(String user, int id) {
        return carts.getOrDefault(user, List.of()).stream().filter(l -> l.id == id).findFirst().orElse(null);
    }

    private String updateNum(String user, int id, int delta) {
        CartLine l = line(user, id);
        if (l == null) {
            return fail(404, "no such cart line");
        }
        int wanted = l.num + delta;
        if (wanted < 1 || wanted > skus.get(l.skuId).stock) {
            return ok("false");
        }
        l.num = wanted;
        return ok("true");
    }

    private String check(String user, List<Integer> ids, String status) {
        String s = "CHECKED".equals(status) ? "CHECKED" : "UNCHECK";
        for (int id : ids) {
            CartLine l = line(user, id);
            if (l != null) {
                l.status = s;
            }
        }
        return ok("true");
    }

    private String remove(String user, List<Integer> ids) {
        List<CartLine> lines = carts.getOrDefault(user, new ArrayList<>());
        boolean removed = lines.removeIf(l -> ids.contains(l.id));
        return ok(String.valueOf(removed));
    }

    private static final Pattern STOCK_ITEM =
            Pattern.compile("\\{[^}]*?\"productSkuId\"\\s*:\\s*(\\d+)[^}]*?\"buyCount\"\\s*:\\s*(\\d+)[^}]*}");

    private String checkStock(String listJson) {
        if (listJson == null) {
            return fail(400, "list missing");
        }
        boolean notPublic = false;
        List<String> out = new ArrayList<>();
        Matcher m = STOCK_ITEM.matcher(listJson);
        while (m.find()) {
            int skuId = Integer.parseInt(m.group(1));
            Sku s = skus.get(skuId);
            if (s == null) {
                notPublic = true;
                continue;
            }
            Product x = products.get(s.spuId);
            notPublic |= x.publicStatus != 1;
            out.add("{\"productSkuId\":" + skuId + ",\"isStock\":" + (s.stock > 0) + ",\"stockNum\":" + s.stock + "}");
        }
        return ok("{\"isHaveNotPublicProduct\":" + notPublic + ",\"list\":" + list(out) + "}");
    }

    // ---------------------------------------------------------------- orders

    /** The objects of a JSON array text, each read as its flat map of key -> value text. */
    private static List<Map<String, String>> objects(String arrayJson) {
        List<Map<String, String>> out = new ArrayList<>();
        String json = arrayJson == null ? "" : arrayJson;
        int depth = 0;
        int start = -1;
        boolean inString = false;
        for (int k = 0; k < json.length(); k++) {
            char c = json.charAt(k);
            if (inString) {
                if (c == '\\') {
                    k++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' && depth++ == 0) {
                start = k;
            } else if (c == '}' && --depth == 0) {
                Map<String, String> object = new LinkedHashMap<>();
                StandInServer.parseFlatJson(json.substring(start, k + 1), object);
                out.add(object);
            }
        }
        return out;
    }

    /** skuId -> count of a productList [{productId, productNum}], or null when a SKU is unknown. */
    private Map<Integer, Integer> lines(String listJson) {
        Map<Integer, Integer> out = new LinkedHashMap<>();
        for (Map<String, String> item : objects(listJson)) {
            int skuId = intParam(item, "productId");
            if (!skus.containsKey(skuId)) {
                return null;
            }
            out.merge(skuId, intParam(item, "productNum"), Integer::sum);
        }
        return out;
    }

    private String lineJson(int skuId, int count) {
        Sku s = skus.get(skuId);
        Product x = products.get(s.spuId);
        return "{\"productId\":" + skuId + ",\"productNum\":" + count + ",\"productSpuId\":" + x.spuId
                + ",\"productName\":" + str(x.title) + ",\"title\":" + str(x.title) + ",\"skuName\":" + str(s.name)
                + ",\"thumbnail\":" + str(x.thumbnail) + ",\"headImg\":" + str(x.thumbnail) + ",\"itemPrice\":"
                + num(s.salePrice) + ",\"salePrice\":" + num(s.salePrice) + "}";
    }

    private double amount(Map<Integer, Integer> lines) {
        double total = 0;
        for (Map.Entry<Integer, Integer> e : lines.entrySet()) {
            total += skus.get(e.getKey()).salePrice * e.getValue();
        }
        return Math.round(total * 100) / 100.0;
    }

    /** The user's address with this id, else their default one, or null. */
    private Address address(String user, int id) {
        List<Address> mine = addresses.getOrDefault(user, List.of());
        return mine.stream().filter(a -> a.id == id).findFirst()
                .orElse(mine.stream().filter(a -> a.isDefault == 1).findFirst().orElse(null));
    }

    private String addressJson(Address a) {
        return a == null ? "null" : "{\"id\":" + a.id + ",\"userName\":" + str(a.userName) + ",\"telNumber\":"
                + str(a.telNumber) + ",\"provinceName\":" + str(a.provinceName) + ",\"cityName\":" + str(a.cityName)
                + ",\"countyName\":" + str(a.countyName) + ",\"detailInfo\":" + str(a.detailInfo)
                + ",\"sex\":" + a.sex + ",\"isDefault\":" + a.isDefault + "}";
    }

    /**
     * Whether the coupon can be used on goods of these SKUs worth goodsAmount: ALL on any goods, SKU
     * on its product's; the goods must reach its minimum.
     */
    private boolean usable(Coupon c, java.util.Collection<Integer> skuIds, double goodsAmount) {
        boolean fits = "ALL".equals(c.scope)
                || ("SKU".equals(c.scope) && skuIds.stream().anyMatch(id -> skus.containsKey(id) && skus.get(id).spuId == c.spuId));
        return fits && goodsAmount >= c.minimum;
    }

    /**
     * The coupon an order gets: none unless useCoupon; the chosen couponId when the user holds it
     * and it can be used, else (no id chosen) the largest one that can.
     */
    private Coupon orderCoupon(String user, Map<String, String> p, Map<Integer, Integer> lines) {
        if (!"true".equals(p.get("useCoupon"))) {
            return null;
        }
        int chosen = intParam(p, "couponId");
        double goods = amount(lines);
        return takenCoupons.getOrDefault(user, Set.of()).stream().map(coupons::get)
                .filter(c -> (chosen == 0 || c.couponId == chosen) && usable(c, lines.keySet(), goods))
                .max(java.util.Comparator.comparingDouble(c -> c.amount)).orElse(null);
    }

    /** What credits do for an order: whether its goods take any, how many of the user's they take and the money that is. */
    private record Credit(boolean takes, int num, double amount) {
    }

    /**
     * The credits the goods take: each SKU's creditDeduction (yuan a unit) at creditsPerYuan credits a
     * yuan, no more than is left to pay after the coupon nor than the user's balance (UserScreensPart).
     */
    private Credit credits(String user, Map<Integer, Integer> lines, Coupon coupon, UserScreensPart credits) {
        double most = 0;
        for (Map.Entry<Integer, Integer> e : lines.entrySet()) {
            most += skus.get(e.getKey()).credit * e.getValue();
        }
        double goods = amount(lines);
        most = Math.min(most, goods - (coupon == null ? 0 : Math.min(coupon.amount, goods)));
        int balance = credits == null || !user.matches("\\d+") ? 0 : credits.creditsOf(Integer.parseInt(user));
        int num = (int) Math.min(balance, Math.floor(most * creditsPerYuan + 1e-6));
        return new Credit(most > 0, num, Math.round(num * 100.0 / creditsPerYuan) / 100.0);
    }

    /**
     * An order or a quote: its goods, the coupon's offer and, when useCredit, the money the credits
     * take off (which a quote names whether they are used or not).
     */
    private String orderBody(String orderNo, String status, Map<Integer, Integer> lines, long createTime, Coupon coupon,
            Address address, boolean useCredit, Credit credit) {
        double total = amount(lines);
        double offer = coupon == null ? 0 : Math.min(coupon.amount, total);
        double allOffers = Math.round((offer + (useCredit ? credit.amount() : 0)) * 100) / 100.0;
        double pay = Math.round((total - allOffers) * 100) / 100.0;
        List<String> items = new ArrayList<>();
        lines.forEach((sku, count) -> items.add(lineJson(sku, count)));
        String couponUser = coupon == null ? "null" : "{\"id\":\"" + coupon.couponId + "\",\"couponId\":" + coupon.couponId
                + ",\"couponName\":" + str(coupon.name) + ",\"couponAmount\":\"" + num(coupon.amount) + "\"}";
        // The order screens name an unpaid order UNPAID (the cashier's paymentStatus stays WAIT_PAY).
        return "{\"orderNo\":" + str(orderNo) + ",\"orderStatus\":" + str("WAIT_PAY".equals(status) ? "UNPAID" : status)
                + ",\"createTime\":" + createTime
                + ",\"expiredTime\":" + (createTime + 30 * 60 * 1000L) + ",\"currentTime\":" + System.currentTimeMillis()
                + ",\"totalAmount\":" + num(total) + ",\"receivableAmount\":" + num(pay) + ",\"productAmount\":"
                + num(total) + ",\"expressAmount\":0,\"totalOfferAmount\":" + num(allOffers) + ",\"offerAmount\":" + num(offer)
                + ",\"canUseCredit\":" + (useCredit && credit.takes()) + ",\"creditNum\":" + credit.num()
                + ",\"creditDeductionAmount\":" + num(credit.amount())
                + ",\"couponUser\":" + couponUser + ",\"isSplit\":0,"
                + "\"addressCheckRule\":\"ALL\",\"address\":" + addressJson(address) + ",\"productList\":" + list(items)
                + ",\"splitProductList\":[{\"expressFee\":0,\"listAmount\":" + num(total) + ",\"productInfoList\":"
                + list(items) + "}]}";
    }

    private String orderBody(Order o) {
        return orderBody(o.orderNo, o.status, o.lines, o.createTime, coupons.get(o.couponId), address(o.user, o.addressId),
                o.creditNum > 0, new Credit(o.creditNum > 0, o.creditNum, o.creditAmount));
    }

    /** The order as it would be: lines, the address chosen (else the default), the coupon, amounts; nothing is kept. */
    private String confirmOrder(String user, Map<String, String> p, UserScreensPart credits) {
        Map<Integer, Integer> lines = lines(p.get("productList"));
        if (lines == null || lines.isEmpty()) {
            return fail(400, "no such product");
        }
        if (lines.values().stream().anyMatch(n -> n < 1)) {
            return fail(400, "购买数量至少为1");
        }
        for (Map.Entry<Integer, Integer> e : lines.entrySet()) {
            if (e.getValue() > skus.get(e.getKey()).stock) {
                return fail(400, "库存不足");
            }
        }
        Coupon coupon = orderCoupon(user, p, lines);
        return ok(orderBody("", null, lines, System.currentTimeMillis(), coupon, address(user, intParam(p, "addressId")),
                "true".equals(p.get("useCredit")), credits(user, lines, coupon, credits)));
    }

    /**
     * The coupons the user holds, for the checkout's chooser: isCanUse 1 those the goods (skuIds,
     * productAmount) can use, 2 the others.
     */
    private String checkoutCoupons(String user, Map<String, String> p) {
        List<Integer> skuIds = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(String.valueOf(p.get("skuIds")));
        while (m.find()) {
            skuIds.add(Integer.parseInt(m.group()));
        }
        double goods = p.get("productAmount") == null ? 0 : d(p.get("productAmount"));
        List<String> out = new ArrayList<>();
        for (int id : takenCoupons.getOrDefault(user, Set.of())) {
            Coupon c = coupons.get(id);
            out.add("{\"id\":\"" + c.couponId + "\",\"couponId\":" + c.couponId + ",\"couponName\":" + str(c.name)
                    + ",\"couponAmount\":\"" + num(c.amount) + "\",\"couponUsage\":" + str(c.scope) + ",\"isCanUse\":"
                    + (usable(c, skuIds, goods) ? 1 : 2) + ",\"couponValidStartTime\":\"2024-01-01\","
                    + "\"couponValidEndTime\":\"2099-12-31\",\"startTime\":\"2024.01.01\",\"endTime\":\"2099.12.31\"}");
        }
        return ok(list(out));
    }

    /**
     * A new unpaid order to the address chosen (else the default); its SKUs are held (stock), the
     * coupon it uses and, when useCredit, the credits it takes are spent, and they leave the cart when it came from the cart.
     */
    private String addOrder(String user, Map<String, String> p, UserScreensPart credits) {
        Map<Integer, Integer> lines = lines(p.get("productList"));
        if (lines == null || lines.isEmpty()) {
            return fail(400, "no such product");
        }
        if (lines.values().stream().anyMatch(n -> n < 1)) {
            return fail(400, "购买数量至少为1");
        }
        Address address = address(user, intParam(p, "addressId"));
        if (address == null) {
            return fail(400, "请先添加收货地址");
        }
        for (Map.Entry<Integer, Integer> e : lines.entrySet()) {
            Sku s = skus.get(e.getKey());
            if (e.getValue() > s.stock || products.get(s.spuId).publicStatus != 1) {
                return fail(400, "库存不足");
            }
        }
        Coupon coupon = orderCoupon(user, p, lines);
        Order o = new Order(String.format(Locale.ROOT, "M%08d", nextOrderNo++), user);
        o.lines.putAll(lines);
        o.addressId = address.id;
        double offer = coupon == null ? 0 : Math.min(coupon.amount, amount(lines));
        Credit credit = "true".equals(p.get("useCredit")) ? credits(user, lines, coupon, credits) : new Credit(false, 0, 0);
        o.creditNum = credit.num();
        o.creditAmount = credit.amount();
        o.total = Math.round((amount(lines) - offer - credit.amount()) * 100) / 100.0;
        if (coupon != null) {
            o.couponId = coupon.couponId;
            takenCoupons.get(user).remove(coupon.couponId);
            usedCoupons.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(coupon.couponId);
        }
        if (credit.num() > 0) {
            credits.addCredits(Integer.parseInt(user), -credit.num(), "Mall order " + o.orderNo);
        }
        lines.forEach((sku, count) -> skus.get(sku).stock -= count);
        if ("SHOP_CAR".equals(strParam(p, "secChannelCode"))) {
            carts.getOrDefault(user, new ArrayList<>()).removeIf(l -> lines.containsKey(l.skuId));
        }
        orders.put(o.orderNo, o);
        return ok(str(o.orderNo));
    }

    /** The WeChat prepay parameters of an unpaid order; the payment itself never completes here. */
    private String createPay(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || !"WAIT_PAY".equals(o.status)) {
            return fail(400, "order cannot be paid");
        }
        return ok(prepayJson(orderNo));
    }

    /** A payment started for an order (prePay), the mall's or another part's: what the pay SDKs are handed. */
    static String prepayJson(String orderNo) {
        return "{\"partnerId\":\"standin-partner\",\"prepayId\":\"prepay-" + orderNo + "\",\"packageValue\":"
                + "\"Sign=WXPay\",\"nonceStr\":\"" + orderNo + "\",\"timeStamp\":\""
                + (System.currentTimeMillis() / 1000) + "\",\"sign\":\"standin\",\"orderInfo\":\"out_trade_no=" + orderNo
                + "&sign=standin\"}";
    }

    private String ordersJson(String user, String status) {
        List<String> out = new ArrayList<>();
        for (Order o : orders.values()) {
            boolean wanted = status.isEmpty() || "ALL".equals(status) || ("UNPAID".equals(status) && "WAIT_PAY".equals(o.status))
                    || status.equals(o.status);
            if (o.user.equals(user) && wanted) {
                out.add(orderBody(o));
            }
        }
        java.util.Collections.reverse(out);
        return list(out);
    }

    private String orderDetail(String orderNo) {
        Order o = orders.get(orderNo);
        return o == null ? fail(404, "no such order") : ok(orderBody(o));
    }

    /** Cancels an unpaid order; its stock, the coupon and the credits it used come back. */
    private String cancelOrder(String orderNo, UserScreensPart credits) {
        Order o = orders.get(orderNo);
        if (o == null) {
            return fail(404, "no such order");
        }
        if (!"WAIT_PAY".equals(o.status)) {
            return fail(400, "only an unpaid order can be cancelled");
        }
        o.status = "CLOSED";
        o.lines.forEach((sku, count) -> skus.get(sku).stock += count);
        if (o.couponId != 0 && usedCoupons.getOrDefault(o.user, Set.of()).remove(o.couponId)) {
            takenCoupons.computeIfAbsent(o.user, k -> new LinkedHashSet<>()).add(o.couponId);
        }
        if (o.creditNum > 0) {
            credits.addCredits(Integer.parseInt(o.user), o.creditNum, "Mall order " + o.orderNo + " cancelled");
        }
        return ok("\"ok\"");
    }

    private String confirmGoods(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) {
            return fail(404, "no such order");
        }
        if (!"WAIT_RECEIVING".equals(o.status) && !"DELIVERED".equals(o.status)) {
            return fail(400, "the goods have not been sent");
        }
        o.status = "COMPLETE";
        return ok("true");
    }

    /** The cashier's view of an order: amounts, the pay methods, the time left. */
    private String checkout(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) {
            return fail(404, "no such order");
        }
        String payment = "WAIT_PAY".equals(o.status) ? "WAIT_PAY" : "CLOSED".equals(o.status) ? "CANCELLED" : "PAYMENT_SUCCESS";
        return checkoutJson(o.orderNo, payment, o.createTime, o.orderNo, "Mall order", o.total, offers(o).isEmpty() ? 0 : 1,
                o.loanChannel == null ? 0 : 1, loanRow(o));
    }

    /**
     * The cashier's view of an order (loadCheckout), the mall's or another part's: its state, the milliseconds
     * left to pay (what remains of the half hour from createTime), the amount, and WeChat Pay and Alipay followed
     * by any loan rows.
     */
    static String checkoutJson(String orderNo, String payment, long createTime, String itemNo, String title, double amount,
            int canChangeLoan, int isContainLoan, String loanRows) {
        long left = Math.max(0, createTime + 30 * 60 * 1000L - System.currentTimeMillis());
        return "{\"code\":200,\"rs\":1,\"result\":\"1\",\"msg\":\"ok\",\"data\":{\"orderNumber\":" + str(orderNo)
                + ",\"paymentStatus\":" + str(payment) + ",\"expiredDate\":\"" + left + "\",\"itemNo\":"
                + str(itemNo) + ",\"itemTitle\":" + str(title) + ",\"totalAmount\":" + num(amount)
                + ",\"paidAmount\":0,\"waitPaidAmount\":" + num(amount) + ",\"canChangeLoan\":"
                + canChangeLoan + ",\"isContainLoan\":" + isContainLoan + ","
                + "\"payBankList\":[{\"isLoan\":0,\"payMethodCode\":\"FM_WEIXIN\",\"payMethodName\":\"WeChat Pay\",\"sort\":1},"
                + "{\"isLoan\":0,\"payMethodCode\":\"FM_ALIPAY\",\"payMethodName\":\"Alipay\",\"sort\":2}"
                + loanRows + "]}}";
    }

    /** The loan asked for an order, as the cashier lists it: applied for, not yet lent. */
    private String loanRow(Order o) {
        Loan loan = o.loanChannel == null ? null : loans.get(o.loanChannel);
        if (loan == null) {
            return "";
        }
        return ",{\"isLoan\":1,\"payMethodCode\":" + str(loan.channelCode) + ",\"payMethodName\":" + str(loan.channelName)
                + ",\"tradeAmount\":" + num(Math.min(o.total, loan.limit)) + ",\"tradeStatus\":\"apply\",\"payMaxLimitAmount\":"
                + num(loan.limit) + ",\"sort\":3}";
    }

    private String prePay(String orderNo, String payMethod) {
        Order o = orders.get(orderNo);
        if (o == null || !"WAIT_PAY".equals(o.status)) {
            return fail(400, "order cannot be paid");
        }
        o.payMethod = payMethod;
        return ok(prepayJson(orderNo));
    }

    // ---------------------------------------------------------------- instalments

    /** The channels that lend on an unpaid order: its total reaches their minimum. */
    private List<Loan> offers(Order o) {
        if (!"WAIT_PAY".equals(o.status)) {
            return List.of();
        }
        return loans.values().stream().filter(l -> o.total >= l.minimum).toList();
    }

    private Loan loanOf(Order o, String loanCode) {
        return offers(o).stream().filter(l -> l.loanCode(o.orderNo).equals(loanCode)).findFirst().orElse(null);
    }

    /** The offers for the order the cashier names (itemNo) to the account of that phone; none to an unknown phone. */
    private String loanOffers(StandInServer server, String orderNo, String mobile) {
        Order o = orders.get(orderNo);
        if (o == null) {
            return "{\"flag\":0,\"msg\":\"没有这个订单\",\"data\":null}";
        }
        List<Loan> offers = server.user(mobile) == null ? List.of() : offers(o);
        long now = System.currentTimeMillis();
        long day = 24 * 60 * 60 * 1000L;
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<String> out = new ArrayList<>();
        for (Loan l : offers) {
            long start = l.valid() ? now - day : now + (l.validDays - 2) * day;
            long end = now + (l.valid() ? l.validDays : l.validDays - 1) * day;
            out.add("{\"channelCode\":" + str(l.channelCode) + ",\"channelName\":" + str(l.channelName) + ",\"loanAmount\":"
                    + num(Math.min(o.total, l.limit)) + ",\"loanCode\":" + str(l.loanCode(o.orderNo))
                    + ",\"loanValidityStartTime\":" + str(f.format(new java.util.Date(start)))
                    + ",\"loanValidityEndTime\":" + str(f.format(new java.util.Date(end))) + "}");
        }
        return "{\"flag\":1,\"data\":{\"canLoan\":" + (out.isEmpty() ? 0 : 1) + ",\"loanInfoList\":" + list(out) + "}}";
    }

    /**
     * The order is to be paid by the channel's loan, for a borrower whose name on the ID is on
     * file; the loan is applied for and the order stays unpaid.
     */
    private String askLoan(String orderNo, String channelCode) {
        Order o = orders.get(orderNo);
        Loan loan = loans.get(channelCode);
        if (o == null || loan == null || !loan.valid() || !offers(o).contains(loan)) {
            return "{\"code\":\"0\",\"msg\":\"该订单不能用这个渠道分期\",\"data\":null}";
        }
        if (!idNames.containsKey(o.user)) {
            return "{\"code\":\"0\",\"msg\":\"请先填写身份证姓名\",\"data\":null}";
        }
        o.loanChannel = loan.channelCode;
        return "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"orderNumber\":" + str(o.orderNo)
                + ",\"payStatus\":\"分期申请已提交，放款前订单仍待支付\",\"payInfo\":\"\"}}";
    }

    // ---------------------------------------------------------------- addresses

    private static String strParam(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || "null".equals(v)) {
            return "";
        }
        v = v.trim();
        return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
    }

    private String addressesJson(String user) {
        List<String> items = new ArrayList<>();
        for (Address a : addresses.getOrDefault(user, List.of())) {
            items.add("{\"id\":" + a.id + ",\"userName\":" + str(a.userName) + ",\"telNumber\":" + str(a.telNumber)
                    + ",\"provinceName\":" + str(a.provinceName) + ",\"cityName\":" + str(a.cityName)
                    + ",\"countyName\":" + str(a.countyName) + ",\"detailInfo\":" + str(a.detailInfo)
                    + ",\"sex\":" + a.sex + ",\"isDefault\":" + a.isDefault + "}");
        }
        return list(items);
    }

    /** A new address (id 0) or a change to one; the default one stays unique, the first is the default. */
    private String saveAddress(String user, int id, Map<String, String> p) {
        List<Address> mine = addresses.computeIfAbsent(user, k -> new ArrayList<>());
        Address a;
        if (id == 0) {
            a = new Address(nextAddressId++);
        } else {
            a = mine.stream().filter(x -> x.id == id).findFirst().orElse(null);
            if (a == null) {
                return "{\"code\":404,\"msg\":\"no such address\",\"data\":null}";
            }
        }
        String name = strParam(p, "userName");
        String phone = strParam(p, "telNumber");
        if (name.isEmpty() || !phone.matches("1\\d{10}")) {
            return "{\"code\":400,\"msg\":\"name and an 11-digit phone are needed\",\"data\":null}";
        }
        a.userName = name;
        a.telNumber = phone;
        a.provinceName = strParam(p, "provinceName");
        a.cityName = strParam(p, "cityName");
        a.countyName = strParam(p, "countyName");
        a.detailInfo = strParam(p, "detailInfo");
        a.sex = intParam(p, "sex");
        a.isDefault = intParam(p, "isDefault") == 1 || mine.isEmpty() ? 1 : 0;
        if (a.isDefault == 1) {
            mine.forEach(x -> x.isDefault = 0);
            a.isDefault = 1;
        }
        if (id == 0) {
            mine.add(a);
        }
        return "{\"code\":20000,\"msg\":\"ok\",\"data\":" + a.id + "}";
    }

    private String deleteAddress(int id) {
        for (List<Address> mine : addresses.values()) {
            if (mine.removeIf(x -> x.id == id)) {
                if (mine.stream().noneMatch(x -> x.isDefault == 1) && !mine.isEmpty()) {
                    mine.get(0).isDefault = 1;
                }
                return "{\"code\":20000,\"msg\":\"ok\",\"data\":true}";
            }
        }
        return "{\"code\":404,\"msg\":\"no such address\",\"data\":null}";
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "MallPart(%d products, %d carts)", products.size(), carts.size());
    }
}
