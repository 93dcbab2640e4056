// Stand-in for the backend of the painting library and the picture maker: the paintings, the home
// page's category tabs, the search filters, each user's likes, browse history and member credits,
// and the picture-maker banners, kept in memory and seeded from stubs/server/seed-painting.txt (or
// -Dstandin.painting.seed). Liking a painting's task counts it; viewing a painting puts it first in
// the user's history; a member spends one credit to unlock a painting's originals.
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
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class PaintingPart implements StandInServer.Part {

    /** A painting of the library; its taskId is the community post that carries likes and comments. */
    public static final class Painting {
        public final int opusId;
        public final int taskId;
        public final String name;
        public final String author;
        public final String time;
        public final String category;
        public final String content;
        public final String quality;
        public final String images;
        public final String lineDrawing;
        public final String synopsis;
        public volatile int likes;
        public final int comments;
        public volatile int views;

        Painting(String[] f) {
            opusId = Integer.parseInt(f[1].trim());
            taskId = Integer.parseInt(f[2].trim());
            name = f[3];
            author = f[4];
            time = f[5];
            category = f[6];
            content = f[7];
            quality = f[8];
            images = f[9];
            lineDrawing = f[10];
            synopsis = f[11];
            likes = Integer.parseInt(f[12].trim());
            comments = Integer.parseInt(f[13].trim());
            views = Integer.parseInt(f[14].trim());
        }

        String firstImage() {
            return images.isEmpty() ? "" : images.split(",")[0];
        }
    }

    private final Map<Integer, Painting> paintings = new LinkedHashMap<>();
    private final List<String[]> homeCategories = new ArrayList<>(); // displayValue, value, searchTxt
    private final List<String[]> filterCategories = new ArrayList<>(); // categoryName, filters
    private final List<String[]> banners = new ArrayList<>(); // showImageUrl, useVipStatus, frameId, sceneId
    private final List<String[]> frames = new ArrayList<>(); // frameId, thumbnail, original, assembleType, useVipStatus
    private final List<String[]> scenes = new ArrayList<>(); // sceneId, thumbnail, original, useVipStatus, crop rect
    private final List<String[]> trialClasses = new ArrayList<>(); // userId, classId, className, skuId, skuName, taskId
    private final List<String[]> lessons = new ArrayList<>(); // classId, taskDetailId, courseName, chapter, lecturer, liveStart
    private final List<String[]> giftCourses = new ArrayList<>(); // skuId, courseId, itemName, coverPic, signUpCount, buyers
    private final Map<Integer, Integer> credits = new LinkedHashMap<>(); // member userId -> credits left
    private final Map<Integer, Set<Integer>> likedTasks = new LinkedHashMap<>(); // userId -> taskIds
    private final Map<Integer, List<Integer>> history = new LinkedHashMap<>(); // userId -> opusIds, newest first
    private final Map<Integer, Set<Integer>> unlocked = new LinkedHashMap<>(); // userId -> opusIds
    private final Random random = new Random();

    public PaintingPart() {
        Path seed = Paths.get(System.getProperty("standin.painting.seed", "stubs/server/seed-painting.txt"));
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
                case "P":
                    Painting painting = new Painting(f);
                    paintings.put(painting.opusId, painting);
                    break;
                case "C":
                    homeCategories.add(new String[] {f[1], f[2], f[3]});
                    break;
                case "S":
                    filterCategories.add(new String[] {f[1], f[2]});
                    break;
                case "V":
                    credits.put(Integer.parseInt(f[1].trim()), Integer.parseInt(f[2].trim()));
                    break;
                case "B":
                    banners.add(new String[] {f[1], f[2], f[3], f[4]});
                    break;
                case "FR":
                    frames.add(new String[] {f[1], f[2], f[3], f[4], f[5]});
                    break;
                case "SC":
                    scenes.add(new String[] {f[1], f[2], f[3], f[4], f[5]});
                    break;
                case "TC":
                    trialClasses.add(new String[] {f[1], f[2], f[3], f[4], f[5], f[6]});
                    break;
                case "LS":
                    lessons.add(new String[] {f[1], f[2], f[3], f[4], f[5], f[6]});
                    break;
                case "GC":
                    giftCourses.add(new String[] {f[1], f[2], f[3], f[4], f[5], f[6]});
                    break;
                default:
                    throw new IOException("bad painting seed line: " + String.join("|", f));
            }
        }
    }

    // ---------------------------------------------------------------- state, for tests

    public synchronized Painting painting(int opusId) {
        return paintings.get(opusId);
    }

    public synchronized boolean liked(int userId, int taskId) {
        return likedTasks.getOrDefault(userId, Set.of()).contains(taskId);
    }

    public synchronized List<Integer> history(int userId) {
        return new ArrayList<>(history.getOrDefault(userId, List.of()));
    }

    public synchronized int credits(int userId) {
        return credits.getOrDefault(userId, 0);
    }

    // ---------------------------------------------------------------- dispatch

    @Override
    public synchronized String answer(StandInServer server, String path, Map<String, String> p,
            Map<String, byte[]> files, HttpExchange exchange) {
        StandInServer.User caller = server.caller(exchange, p);
        int userId = caller == null ? 0 : caller.userId;
        posts = PostingPart.store(server);
        switch (path) {
            case "/miniMallFreeStudy/painting/homePaintingCategory":
                return ok(homeCategoriesJson());
            case "/miniMallFreeStudy/painting/randomPaintingId":
                return ok(String.valueOf(randomPainting(-1).opusId));
            case "/miniMallFreeStudy/painting/homePaintingList":
            case "/miniMallFreeStudy/miniMallFreeStudy/painting/list":
                return ok(page(search(p, userId), p, userId));
            case "/miniMallFreeStudy/miniMallFreeStudy/painting/homePage":
                return homePage(p.get("previousOpusId"), userId);
            case "/miniMallFreeStudy/miniMallFreeStudy/painting/categoryScreen":
                return ok(categoryScreenJson());
            case "/miniMallFreeStudy/painting/categoryChannel":
                return ok(categoryChannelJson());
            case "/miniMallFreeStudy/miniMallFreeStudy/painting/replace":
                return ok(otherWatchingJson(userId));
            case "/miniMallFreeStudy/miniMallFreeStudy/painting/info":
                return info(intParam(p, "opusId", 0), userId);
            case "/miniMallFreeStudy/painting/recordBrowseHistory":
                return recordHistory(intParam(p, "opusId", 0), userId);
            case "/miniMallFreeStudy/painting/browseHistory":
                return browseHistory(p, userId);
            case "/joint/social/masterpiece/selectTaskRecordCount":
                return counts(intParam(p, "opusId", 0), userId);
            case "/joint/social/interactive/likeTask":
                return like(intParam(p, "taskId", 0), userId, true);
            case "/joint/social/interactive/cancelLikeTask":
                return like(intParam(p, "taskId", 0), userId, false);
            case "/miniMallFreeStudy/miniMallFreeStudy/memberInfo/isVip":
                return vip(intParam(p, "opusId", intParam(p, "skuId", 0)), userId);
            case "/miniMallFreeStudy/miniMallFreeStudy/painting/confirmStudyOpus":
                return unlock(intParam(p, "opusId", 0), userId);
            case "/miniMallFreeStudy/frame/banner/list":
                return ok(bannersJson(server));
            case "/miniMallFreeStudy/frame/frameList":
                return ok(framePage(frames, true, p));
            case "/miniMallFreeStudy/frame/sceneList":
                return ok(framePage(scenes, false, p));
            case "/joint/social/task/trailClassList":
                return ok(trialClassesJson(userId));
            case "/joint/social/task/shareCourseList":
                return ok(lessonsJson(userId));
            case "/miniMallFreeStudy/painting/studentCopyImage":
                return ok(PostingPart.Store.pageJson(copiesFor(intParam(p, "opusId", 0), userId),
                        intParam(p, "pageNum", 1), intParam(p, "pageSize", 20)));
            case "/miniMallFreeStudy/frame/studentOpus":
                return ok(PostingPart.Store.pageJson(studentWorks(), intParam(p, "pageNum", 1), intParam(p, "pageSize", 20)));
            case "/joint/api/classicalCourse/getOneCourseOfNoBuy":
                return giftCourse(intParam(p, "skuId", 0), userId);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- endpoints

    /** The paintings whose fields match every filter given (comma lists match any of their values). */
    private List<Painting> search(Map<String, String> p, int userId) {
        List<Painting> result = new ArrayList<>();
        String text = p.getOrDefault("inputText", "").trim();
        for (Painting painting : paintings.values()) {
            if (matches(p.get("opusCategory"), painting.category)
                    && matches(p.get("opusContent"), painting.content)
                    && matches(p.get("opusTime"), painting.time)
                    && matches(p.get("opusAuthor"), painting.author)
                    && (text.isEmpty() || painting.name.contains(text) || painting.author.contains(text)
                        || painting.time.contains(text))) {
                result.add(painting);
            }
        }
        // Without filters the list starts at the painting the app drew at random.
        String randomId = p.get("randomId");
        if (randomId != null && !randomId.isEmpty() && p.get("opusCategory") == null && text.isEmpty()) {
            int start = 0;
            for (int i = 0; i < result.size(); i++) {
                if (String.valueOf(result.get(i).opusId).equals(randomId.trim())) {
                    start = i;
                }
            }
            List<Painting> rotated = new ArrayList<>(result.subList(start, result.size()));
            rotated.addAll(result.subList(0, start));
            result = rotated;
        }
        return result;
    }

    private static boolean matches(String filter, String value) {
        if (filter == null || filter.trim().isEmpty()) {
            return true;
        }
        for (String option : filter.split(",")) {
            if (option.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private String page(List<Painting> all, Map<String, String> p, int userId) {
        int pageNum = Math.max(1, intParam(p, "pageNum", 1));
        int pageSize = Math.max(1, intParam(p, "pageSize", 20));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        StringBuilder list = new StringBuilder("[");
        for (int i = from; i < to; i++) {
            if (i > from) {
                list.append(',');
            }
            list.append(searchItemJson(all.get(i), userId));
        }
        list.append(']');
        return "{\"pageNum\":" + pageNum + ",\"pageSize\":" + pageSize + ",\"size\":" + (to - from)
                + ",\"total\":" + all.size() + ",\"isLastPage\":" + (to >= all.size()) + ",\"list\":" + list + "}";
    }

    private String searchItemJson(Painting painting, int userId) {
        return "{\"opusId\":" + painting.opusId + ",\"taskId\":" + painting.taskId
                + ",\"thumbnailImageUrl\":\"" + esc(painting.firstImage()) + "\",\"opusName\":\"" + esc(painting.name)
                + "\",\"opusAuthor\":\"" + esc(painting.author) + "\",\"opusTime\":\"" + esc(painting.time)
                + "\",\"isLike\":" + (liked(userId, painting.taskId) ? 1 : 0)
                + ",\"lineDrawingUrl\":\"" + esc(painting.lineDrawing) + "\",\"thumbsupNum\":" + painting.likes
                + ",\"commentNum\":" + painting.comments + ",\"visitNum\":" + painting.views
                + ",\"isCopy\":" + !copiesFor(painting.opusId, userId).isEmpty() + "}";
    }

    private Painting randomPainting(int except) {
        List<Painting> all = new ArrayList<>(paintings.values());
        if (all.size() > 1) {
            all.removeIf(painting -> painting.opusId == except);
        }
        return all.get(random.nextInt(all.size()));
    }

    private String homeCategoriesJson() {
        StringBuilder out = new StringBuilder("[");
        for (String[] c : homeCategories) {
            if (out.length() > 1) {
                out.append(',');
            }
            out.append("{\"displayValue\":\"").append(esc(c[0])).append("\",\"value\":\"").append(esc(c[1]))
                    .append("\",\"searchTxt\":\"").append(esc(c[2])).append("\"}");
        }
        return out.append(']').toString();
    }

    /** Each category with its filters as the JSON text the app parses (relationJsonStr.searchText). */
    private String categoryScreenJson() {
        StringBuilder out = new StringBuilder("{\"categoryList\":[");
        for (int i = 0; i < filterCategories.size(); i++) {
            String[] c = filterCategories.get(i);
            StringBuilder filters = new StringBuilder("{\"searchText\":[");
            String[] parts = c[1].split(";");
            for (int j = 0; j < parts.length; j++) {
                String[] kv = parts[j].split("=", 2);
                filters.append(j > 0 ? "," : "").append("{\"searchKey\":\"").append(esc(kv[0])).append("\",\"value\":[");
                String[] values = kv[1].split(",");
                for (int k = 0; k < values.length; k++) {
                    filters.append(k > 0 ? "," : "").append('"').append(esc(values[k])).append('"');
                }
                filters.append("]}");
            }
            filters.append("]}");
            out.append(i > 0 ? "," : "").append("{\"categoryName\":\"").append(esc(c[0]))
                    .append("\",\"relationJsonStr\":\"").append(esc(filters.toString())).append("\"}");
        }
        return out.append("]}").toString();
    }

    /** The category page: contents and dynasties with a cover each, and the authors by initial. */
    private String categoryChannelJson() {
        Map<String, String> contents = new LinkedHashMap<>();
        Map<String, String> times = new LinkedHashMap<>();
        Map<String, Set<String>> authorsByInitial = new LinkedHashMap<>();
        for (Painting painting : paintings.values()) {
            contents.putIfAbsent(painting.content, painting.firstImage());
            times.putIfAbsent(painting.time, painting.firstImage());
            authorsByInitial.computeIfAbsent(painting.author.substring(0, 1).toUpperCase(), k -> new LinkedHashSet<>())
                    .add(painting.author);
        }
        StringBuilder authors = new StringBuilder("[{\"name\":\"All\",\"list\":[");
        int i = 0;
        for (Map.Entry<String, Set<String>> e : authorsByInitial.entrySet()) {
            authors.append(i++ > 0 ? "," : "").append("{\"index\":\"").append(esc(e.getKey())).append("\",\"list\":[");
            int j = 0;
            for (String name : e.getValue()) {
                authors.append(j++ > 0 ? "," : "").append('"').append(esc(name)).append('"');
            }
            authors.append("]}");
        }
        authors.append("]}]");
        return "{\"content\":" + sortJson("Content", "opusContent", contents) + ",\"time\":"
                + sortJson("Dynasty", "opusTime", times) + ",\"author\":" + authors + "}";
    }

    private static String sortJson(String name, String searchKey, Map<String, String> items) {
        StringBuilder out = new StringBuilder("{\"name\":\"" + name + "\",\"searchKey\":\"" + searchKey + "\",\"list\":[");
        int i = 0;
        for (Map.Entry<String, String> e : items.entrySet()) {
            out.append(i++ > 0 ? "," : "").append("{\"name\":\"").append(esc(e.getKey())).append("\",\"cover\":\"")
                    .append(esc(e.getValue())).append("\",\"type\":0}");
        }
        return out.append("]}").toString();
    }

    /** "Others are watching": the most viewed paintings. */
    private String otherWatchingJson(int userId) {
        List<Painting> all = new ArrayList<>(paintings.values());
        all.sort((a, b) -> Integer.compare(b.views, a.views));
        StringBuilder out = new StringBuilder("{\"list\":[");
        for (int i = 0; i < Math.min(4, all.size()); i++) {
            Painting painting = all.get(i);
            out.append(i > 0 ? "," : "").append("{\"opusId\":").append(painting.opusId).append(",\"opusName\":\"")
                    .append(esc(painting.name)).append("\",\"opusAuthor\":\"").append(esc(painting.author))
                    .append("\",\"opusTime\":\"").append(esc(painting.time)).append("\",\"viewCount\":").append(painting.views)
                    .append(",\"commentCount\":").append(painting.comments).append(",\"likeCount\":").append(painting.likes)
                    .append(",\"isLike\":").append(liked(userId, painting.taskId)).append(",\"opusSynopsis\":\"")
                    .append(esc(painting.synopsis)).append("\",\"headImageUrl\":\"").append(esc(painting.firstImage()))
                    .append("\",\"thumbnailImageUrl\":\"").append(esc(painting.firstImage())).append("\",\"taskId\":")
                    .append(painting.taskId).append('}');
        }
        return out.append("]}").toString();
    }

    /** The older home page: one painting (a random one other than the previous). */
    private String homePage(String previousOpusId, int userId) {
        int previous = previousOpusId == null || previousOpusId.isEmpty() ? -1 : Integer.parseInt(previousOpusId.trim());
        Painting painting = randomPainting(previous);
        return ok("{\"opusName\":\"" + esc(painting.name) + "\",\"opusAuthor\":\"" + esc(painting.author)
                + "\",\"opusTime\":\"" + esc(painting.time) + "\",\"viewCount\":" + painting.views + ",\"commentCount\":"
                + painting.comments + ",\"likeCount\":" + painting.likes + ",\"isLike\":" + liked(userId, painting.taskId)
                + ",\"opusSynopsis\":\"" + esc(painting.synopsis) + "\",\"headImageUrl\":\"" + esc(painting.firstImage())
                + "\",\"opusId\":" + painting.opusId + ",\"taskId\":" + painting.taskId + "}");
    }

    private String info(int opusId, int userId) {
        Painting painting = paintings.get(opusId);
        if (painting == null) {
            return error("no such painting: " + opusId);
        }
        painting.views++;
        List<Painting> all = new ArrayList<>(paintings.values());
        int index = all.indexOf(painting);
        int next = all.get((index + 1) % all.size()).opusId;
        int upper = all.get((index - 1 + all.size()) % all.size()).opusId;
        return ok("{\"opusId\":" + painting.opusId + ",\"opusName\":\"" + esc(painting.name) + "\",\"opusAuthor\":\""
                + esc(painting.author) + "\",\"opusTime\":\"" + esc(painting.time) + "\",\"opusSize\":\"\",\"opusCategory\":\""
                + esc(painting.category) + "\",\"opusContent\":\"" + esc(painting.content) + "\",\"opusQuality\":\""
                + esc(painting.quality) + "\",\"headImageUrl\":\"" + esc(painting.firstImage()) + "\",\"lineDrawingUrl\":\""
                + esc(painting.lineDrawing) + "\",\"previewImageUrl\":\"" + esc(painting.images) + "\",\"opusSynopsis\":\""
                + esc(painting.synopsis) + "\",\"opusDetails\":\"" + esc(painting.synopsis) + "\",\"taskId\":" + painting.taskId
                + ",\"nextOpusId\":" + next + ",\"upperOpusId\":" + upper + ",\"smallImageUrl\":\""
                + esc(painting.firstImage()) + "\",\"visitNum\":" + painting.views + ",\"commentNum\":" + painting.comments
                + ",\"thumbsupNum\":" + painting.likes + ",\"isLike\":" + (liked(userId, painting.taskId) ? 1 : 0)
                + ",\"copyImageUrlSize\":" + copiesFor(painting.opusId, userId).size() + "}");
    }

    private String recordHistory(int opusId, int userId) {
        if (userId == 0) {
            return error("please sign in");
        }
        if (!paintings.containsKey(opusId)) {
            return error("no such painting: " + opusId);
        }
        List<Integer> seen = history.computeIfAbsent(userId, k -> new ArrayList<>());
        seen.remove(Integer.valueOf(opusId));
        seen.add(0, opusId);
        return ok("true");
    }

    private String browseHistory(Map<String, String> p, int userId) {
        List<Painting> seen = new ArrayList<>();
        for (int opusId : history.getOrDefault(userId, List.of())) {
            seen.add(paintings.get(opusId));
        }
        return ok(page(seen, p, userId));
    }

    private String counts(int opusId, int userId) {
        Painting painting = paintings.get(opusId);
        if (painting == null) {
            return error("no such painting: " + opusId);
        }
        return ok("{\"visitNum\":" + painting.views + ",\"commentNum\":" + painting.comments + ",\"thumbsupNum\":"
                + painting.likes + ",\"isLike\":" + (liked(userId, painting.taskId) ? 1 : 0) + "}");
    }

    /** Likes of a painting's task; other tasks are left to the community's part. */
    private String like(int taskId, int userId, boolean like) {
        Painting painting = null;
        for (Painting candidate : paintings.values()) {
            if (candidate.taskId == taskId) {
                painting = candidate;
            }
        }
        if (painting == null) {
            return null;
        }
        if (userId == 0) {
            return error("please sign in");
        }
        Set<Integer> liked = likedTasks.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        if (like && liked.add(taskId)) {
            painting.likes++;
        } else if (!like && liked.remove(taskId)) {
            painting.likes--;
        }
        return ok("true");
    }

    private String vip(int opusId, int userId) {
        Painting painting = paintings.get(opusId);
        boolean member = credits.containsKey(userId);
        boolean seen = unlocked.getOrDefault(userId, Set.of()).contains(opusId);
        return ok("{\"isVip\":" + member + ",\"balance\":" + credits.getOrDefault(userId, 0) + ",\"isSee\":" + seen
                + ",\"originImageUrl\":\"" + (seen && painting != null ? esc(painting.images) : "")
                + "\",\"lineDrawingUrl\":\"" + (seen && painting != null ? esc(painting.lineDrawing) : "") + "\"}");
    }

    /** A member spends one credit on a painting (once); others are refused. */
    private String unlock(int opusId, int userId) {
        if (!paintings.containsKey(opusId)) {
            return error("no such painting: " + opusId);
        }
        if (!credits.containsKey(userId)) {
            return error("members only");
        }
        Set<Integer> mine = unlocked.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        if (mine.contains(opusId)) {
            return ok("true");
        }
        int left = credits.get(userId);
        if (left <= 0) {
            return error("no credits left");
        }
        credits.put(userId, left - 1);
        mine.add(opusId);
        return ok("true");
    }

    private String bannersJson(StandInServer server) {
        StringBuilder out = new StringBuilder("[");
        for (String[] b : banners) {
            if (out.length() > 1) {
                out.append(',');
            }
            out.append("{\"showImageUrl\":\"").append(esc(server.baseUrl() + b[0])).append("\",\"useVipStatus\":").append(b[1].trim())
                    .append(",\"frameId\":").append(b[2].trim()).append(",\"sceneId\":").append(b[3].trim()).append('}');
        }
        return out.append(']').toString();
    }

    private String trialClassesJson(int userId) {
        StringBuilder out = new StringBuilder("[");
        for (String[] c : trialClasses) {
            if (!c[0].trim().equals(String.valueOf(userId))) {
                continue;
            }
            out.append(out.length() > 1 ? "," : "").append("{\"classId\":").append(c[1].trim())
                    .append(",\"className\":\"").append(esc(c[2])).append("\",\"expired\":0,\"expiredLabel\":\"\",\"skuId\":")
                    .append(c[3].trim()).append(",\"skuName\":\"").append(esc(c[4])).append("\",\"taskId\":").append(c[5].trim()).append('}');
        }
        return out.append(']').toString();
    }

    /** The lessons of the user's trial classes. */
    private String lessonsJson(int userId) {
        StringBuilder out = new StringBuilder("[");
        for (String[] c : trialClasses) {
            if (!c[0].trim().equals(String.valueOf(userId))) {
                continue;
            }
            for (String[] l : lessons) {
                if (!l[0].trim().equals(c[1].trim())) {
                    continue;
                }
                out.append(out.length() > 1 ? "," : "").append("{\"courseName\":\"").append(esc(l[2]))
                        .append("\",\"courseShortName\":\"").append(esc(l[2])).append("\",\"chapterName\":\"").append(esc(l[3]))
                        .append("\",\"lecturerName\":\"").append(esc(l[4])).append("\",\"liveStartTime\":").append(l[5].trim())
                        .append(",\"liveEndTime\":").append(Long.parseLong(l[5].trim()) + 3_600_000L)
                        .append(",\"taskDate\":").append(l[5].trim()).append(",\"taskDetailId\":").append(l[1].trim()).append('}');
            }
        }
        return out.append(']').toString();
    }

    /** A page of frames or scenes (PictureFrameEntity). */
    private static String framePage(List<String[]> items, boolean frame, Map<String, String> p) {
        int pageNum = Math.max(1, intParam(p, "pageNum", 1));
        int pageSize = Math.max(1, intParam(p, "pageSize", 100));
        int from = Math.min(items.size(), (pageNum - 1) * pageSize);
        int to = Math.min(items.size(), from + pageSize);
        StringBuilder list = new StringBuilder("[");
        for (int i = from; i < to; i++) {
            String[] it = items.get(i);
            list.append(i > from ? "," : "").append("{\"thumbnailImageUrl\":\"").append(esc(it[1]))
                    .append("\",\"originImageUrl\":\"").append(esc(it[2])).append('"');
            if (frame) {
                list.append(",\"frameId\":").append(it[0].trim()).append(",\"sceneId\":0,\"frameAssembleType\":")
                        .append(it[3].trim()).append(",\"useVipStatus\":").append(it[4].trim());
            } else {
                list.append(",\"sceneId\":").append(it[0].trim()).append(",\"frameId\":0,\"useVipStatus\":")
                        .append(it[3].trim()).append(",\"leftTopCoordinate\":\"").append(esc(it[4])).append('"');
            }
            list.append('}');
        }
        list.append(']');
        return "{\"total\":" + items.size() + ",\"pageNum\":" + pageNum + ",\"pageSize\":" + pageSize
                + ",\"pages\":" + Math.max(1, (items.size() + pageSize - 1) / pageSize) + ",\"nextPage\":"
                + (to < items.size() ? pageNum + 1 : 0) + ",\"isFirstPage\":" + (pageNum == 1)
                + ",\"isLastPage\":" + (to >= items.size()) + ",\"list\":" + list + "}";
    }

    // ---------------------------------------------------------------- students' works, in the community's posts

    /** The community's posts (PostingPart's store) of the server now answering. */
    private PostingPart.Store posts;

    /** The posts sent as copies of this painting (SendPostViewModel.sendCopyPainting), as the lists show them. */
    private List<Object> copiesFor(int opusId, int viewer) {
        List<Object> out = new ArrayList<>();
        for (PostingPart.Post post : posts.posts()) {
            if (post.get("opusId") != null && PostingPart.intOf(post.get("opusId")) == opusId
                    && !"1".equals(post.get("deleted"))) {
                out.add(posts.postFor(post, viewer));
            }
        }
        return out;
    }

    /**
     * The pictures students made in the picture maker (posts sent with a frame or a scene), each
     * marked VIP when its frame or scene is for members only.
     */
    private List<Object> studentWorks() {
        List<Object> out = new ArrayList<>();
        for (PostingPart.Post post : posts.posts()) {
            int frameId = PostingPart.intOf(post.get("picFrameId"));
            int sceneId = PostingPart.intOf(post.get("sceneId"));
            if ((frameId == 0 && sceneId == 0) || post.picUrls.isEmpty() || "1".equals(post.get("deleted"))) {
                continue;
            }
            out.add(PostingPart.map("id", post.taskId, "articleId", post.taskId, "studentWorksUrl", post.picUrls.get(0),
                    "frameId", frameId, "sceneId", sceneId,
                    "isVipSign", membersOnly(frames, frameId, 4) || membersOnly(scenes, sceneId, 3)));
        }
        return out;
    }

    private static boolean membersOnly(List<String[]> items, int id, int vipField) {
        for (String[] it : items) {
            if (it[0].trim().equals(String.valueOf(id))) {
                return "1".equals(it[vipField].trim());
            }
        }
        return false;
    }

    /** The first course of the sku this user has not bought, or no data when there is none. */
    private String giftCourse(int skuId, int userId) {
        for (String[] c : giftCourses) {
            if (c[0].trim().equals(String.valueOf(skuId))
                    && !java.util.Arrays.asList(c[5].split(",")).contains(String.valueOf(userId))) {
                return ok("[" + PostingPart.json(PostingPart.map("id", Integer.parseInt(c[1].trim()), "itemName", c[2],
                        "coverPic", c[3], "signUpCount", Integer.parseInt(c[4].trim()))) + "]");
            }
        }
        return ok("null");
    }

    // ---------------------------------------------------------------- helpers

    private static int intParam(Map<String, String> p, String name, int fallback) {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String ok(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    private static String error(String message) {
        return "{\"code\":500,\"msg\":\"" + esc(message) + "\",\"data\":null}";
    }

    private static String esc(String s) {
        return StandInServer.esc(s);
    }
}
