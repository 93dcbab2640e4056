// Stand-in for the community backend's posts (the bbsc part): what users send (posts of every
// kind: topic works, questions, notes, articles, class homework), the comments and likes on them
// and who follows whom, kept in memory and seeded from stubs/server/seed-posting.txt (or
// -Dstandin.posting.seed). A post sent shows in its author's lists ("my works"), in its class's
// homework wall and, through store(server), wherever CommunityPart lists posts; a comment or a like
// shows in "my comments"/"my praises" of whoever made it and in the lists of replies and likes its
// post's author receives; Mine's counters and a user page's count those lists (countsOf). A
// homework page's class is a seeded one or a learn-tab lesson with homework (LearnPart), and a
// lesson's hand-ins count however the app's senders name the lesson.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PostingPart implements StandInServer.Part {

    /** A post as the server keeps it. */
    public static final class Post {
        public final int taskId;
        public final int authorId;
        public final long createTime;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<String> picUrls = new ArrayList<>();
        /** userId -> time of the like, in order. */
        public final Map<Integer, Long> likes = new LinkedHashMap<>();
        public final List<Comment> comments = new ArrayList<>();

        Post(int taskId, int authorId, long createTime) {
            this.taskId = taskId;
            this.authorId = authorId;
            this.createTime = createTime;
        }

        public String get(String key) {
            return fields.get(key);
        }

        public String courseType() {
            return fields.getOrDefault("courseType", "");
        }
    }

    /** A comment on a post, or a reply to another comment of it. */
    public static final class Comment {
        public final int commentId;
        public final int taskId;
        public final int userId;
        public final String content;
        public final Integer replyToCommentId;
        public final long time;

        Comment(int commentId, int taskId, int userId, String content, Integer replyToCommentId, long time) {
            this.commentId = commentId;
            this.taskId = taskId;
            this.userId = userId;
            this.content = content;
            this.replyToCommentId = replyToCommentId;
            this.time = time;
        }
    }

    /** The community's shared state of one server: posts, comments, likes, follows. */
    public static final class Store {
        private final List<Post> posts = new ArrayList<>();
        private final Map<Integer, String[]> users = new LinkedHashMap<>();      // id -> name, avatar
        private final Map<Integer, Set<Integer>> follows = new LinkedHashMap<>(); // follower -> followed
        private final Map<String, String[]> skus = new LinkedHashMap<>();         // skuType -> seed line
        private final Map<Integer, String[]> classes = new LinkedHashMap<>();     // course id -> seed line
        private final List<String[]> noteCourses = new ArrayList<>();
        private int nextTaskId = 1;
        private int nextCommentId = 1;
        private long clock = 1_700_000_000_000L;
        private boolean seeding;
        private final StandInServer server;

        Store(StandInServer server, Path seed) {
            this.server = server;
            if (seed == null || !Files.exists(seed)) {
                return;
            }
            seeding = true;
            try {
                for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
                    if (line.isBlank() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\\s*\\|\\s*", -1);
                    for (int i = 0; i < f.length; i++) {
                        f[i] = f[i].trim();
                    }
                    switch (f[0]) {
                        case "user": users.put(Integer.parseInt(f[1]), new String[] {f[2], f[3]}); break;
                        case "sku": skus.put(f[1], f); break;
                        case "class": classes.put(Integer.parseInt(f[1]), f); break;
                        case "notecourse": noteCourses.add(f); break;
                        case "follow": follow(Integer.parseInt(f[1]), Integer.parseInt(f[2]), true); break;
                        case "post": seedPost(f); break;
                        case "comment": addComment(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3], null); break;
                        case "like": like(Integer.parseInt(f[1]), Integer.parseInt(f[2]), true); break;
                        default: break;
                    }
                }
                seeding = false;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        private void seedPost(String[] f) {
            // post | authorId | courseType | skuType | topicId | content | picUrls (;) | courseId | roundDetailId | liveId
            //      | title | opusId (a copy of a painting) | picFrameId | sceneId (made in the picture maker)
            Map<String, String> p = new LinkedHashMap<>();
            String[] keys = {null, null, "courseType", "skuType", "topicId", "content", "picUrls", "courseId",
                    "roundDetailId", "liveId", "title", "opusId", "picFrameId", "sceneId"};
            for (int i = 2; i < keys.length && i < f.length; i++) {
                if (!f[i].isEmpty()) {
                    p.put(keys[i], i == 6 ? f[i].replace(';', ',') : f[i]);
                }
            }
            addPost(Integer.parseInt(f[1]), p);
        }

        /** The seed's items a minute apart; what is made later, the time it is made (later than the one before). */
        private long tick() {
            clock = seeding ? clock + 60_000L : Math.max(clock + 1, System.currentTimeMillis());
            return clock;
        }

        public synchronized String nameOf(int userId) {
            String[] u = users.get(userId);
            return u == null ? "User " + userId : u[0];
        }

        public synchronized String avatarOf(int userId) {
            String[] u = users.get(userId);
            return u == null ? "" : u[1];
        }

        /** Remembers the name and picture a request gives for its user. */
        public synchronized void knowUser(int userId, String name, String avatar) {
            if (userId <= 0) {
                return;
            }
            String[] old = users.get(userId);
            users.put(userId, new String[] {
                    StandInServer.isBlank(name) ? (old == null ? "User " + userId : old[0]) : name,
                    StandInServer.isBlank(avatar) ? (old == null ? "" : old[1]) : avatar});
        }

        /** Adds a post (the fields of a taskSubmit request); a taskId of an own post rewrites it. */
        public synchronized Post addPost(int authorId, Map<String, String> request) {
            int editId = intOf(request.get("taskId"));
            Post old = editId > 0 ? post(editId) : null;
            Post post = old != null && old.authorId == authorId ? old : new Post(nextTaskId++, authorId, tick());
            for (String key : new String[] {"content", "title", "courseType", "skuType", "taskType", "topicId",
                    "topicName", "courseId", "courseName", "classId", "roundId", "roundDetailId", "courseTime",
                    "teacherName", "mouldName", "liveId", "liveTime", "noteType", "classType", "isProtected",
                    "is_original", "contentType", "extendField", "extendFieldType", "picFrameId", "sceneId", "opusId"}) {
                String v = request.get(key);
                if (v != null && !v.equals("null")) {
                    post.fields.put(key, v);
                }
            }
            String pics = request.get("picUrls");
            if (pics != null) {
                post.picUrls.clear();
                for (String url : pics.split(",")) {
                    if (!url.isBlank() && !url.equals("null")) {
                        post.picUrls.add(url.trim());
                    }
                }
            }
            if (post != old) {
                posts.add(0, post);
            }
            return post;
        }

        /** Adds fields to one's own post; false when there is no such post of this user. */
        public synchronized boolean markPost(int taskId, int userId, String... keyValues) {
            Post post = post(taskId);
            if (post == null || post.authorId != userId) {
                return false;
            }
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (keyValues[i + 1] != null && !keyValues[i + 1].equals("null")) {
                    post.fields.put(keyValues[i], keyValues[i + 1]);
                }
            }
            return true;
        }

        public synchronized Post post(int taskId) {
            for (Post p : posts) {
                if (p.taskId == taskId) {
                    return p;
                }
            }
            return null;
        }

        /** Every post, newest first. */
        /** skuType -> name, in seed order. */
        public synchronized Map<String, String> skuNames() {
            Map<String, String> out = new LinkedHashMap<>();
            for (String[] sku : skus.values()) {
                out.put(sku[1], sku[2]);
            }
            return out;
        }

        /** The skuType whose categories hold this category (a topic's id for topic works), or null. */
        public synchronized String skuOfCategory(int typeId) {
            for (String[] sku : skus.values()) {
                for (String item : sku[3].split(",")) {
                    if (intOf(item.trim().split(":", 2)[0]) == typeId) {
                        return sku[1];
                    }
                }
            }
            return null;
        }

        public synchronized List<Post> posts() {
            return new ArrayList<>(posts);
        }

        public synchronized Comment addComment(int taskId, int userId, String content, Integer replyToCommentId) {
            Post post = post(taskId);
            if (post == null) {
                return null;
            }
            Comment c = new Comment(nextCommentId++, taskId, userId, content, replyToCommentId, tick());
            post.comments.add(c);
            return c;
        }

        public synchronized boolean like(int taskId, int userId, boolean on) {
            Post post = post(taskId);
            if (post == null) {
                return false;
            }
            if (on) {
                post.likes.putIfAbsent(userId, tick());
            } else {
                post.likes.remove(userId);
            }
            return true;
        }

        public synchronized void follow(int userId, int targetId, boolean on) {
            Set<Integer> set = follows.computeIfAbsent(userId, k -> new LinkedHashSet<>());
            if (on) {
                set.add(targetId);
            } else {
                set.remove(targetId);
            }
        }

        public synchronized boolean follows(int userId, int targetId) {
            return follows.getOrDefault(userId, Collections.emptySet()).contains(targetId);
        }

        /** 0 not followed, 1 followed, 2 follows me only, 3 both; 4 is oneself. */
        public synchronized int attentionStatus(int viewer, int other) {
            if (viewer == other) {
                return 4;
            }
            boolean mine = follows(viewer, other);
            boolean theirs = follows(other, viewer);
            return mine && theirs ? 3 : mine ? 1 : theirs ? 2 : 0;
        }

        /** A post as the lists show it (PostListEntityObject) to this viewer. */
        public synchronized Map<String, Object> postFor(Post p, int viewer) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("taskId", p.taskId);
            m.put("authorId", p.authorId);
            m.put("nickName", nameOf(p.authorId));
            m.put("avatarUrl", avatarOf(p.authorId));
            m.put("content", p.fields.getOrDefault("content", ""));
            if (p.get("title") != null) {
                m.put("title", p.get("title"));
            }
            m.put("picUrls", new ArrayList<>(p.picUrls));
            m.put("createTime", p.createTime);
            m.put("courseType", p.courseType());
            m.put("formatType", "1");
            m.put("contentType", 1);
            m.put("thumbsUpNum", p.likes.size());
            m.put("commentNum", p.comments.size());
            m.put("hits", 0);
            m.put("isLikeIt", p.likes.containsKey(viewer));
            m.put("attentionStatus", attentionStatus(viewer, p.authorId));
            m.put("vipList", CommunityPart.vipsOf(server, p.authorId));
            String skuType = p.fields.getOrDefault("skuType", "");
            m.put("skuType", skuType);
            String[] sku = skus.get(skuType);
            if (sku != null) {
                m.put("skuName", sku[2]);
            }
            List<Object> values = new ArrayList<>();
            List<Object> categories = new ArrayList<>();
            int typeId = intOf(p.get("taskType"));
            if (typeId > 0) {
                String category = categoryName(skuType, typeId);
                values.add(map("taskTypeId", typeId, "taskTypeName", category));
                categories.add(category);
            }
            m.put("skuIdValueList", values);
            // the category's name, as the rows label a post (taskType)
            m.put("taskType", categories);
            int topicId = intOf(p.get("topicId"));
            if (topicId > 0) {
                m.put("topicId", topicId);
                String category = categoryName(skuType, topicId);
                CommunityPart community = server.part(CommunityPart.class);
                m.put("topicName", p.get("topicName") != null ? p.get("topicName")
                        : category.isEmpty() && community != null ? community.topicName(topicId) : category);
            }
            for (String key : new String[] {"courseId", "classId", "roundDetailId", "liveId", "noteType", "classType",
                    "isProtected"}) {
                int v = intOf(p.get(key));
                if (v > 0) {
                    m.put(key, v);
                }
            }
            if (p.get("courseName") != null) {
                m.put("courseName", p.get("courseName"));
            }
            if (p.get("mouldName") != null) {
                m.put("mouldName", p.get("mouldName"));
            }
            List<Object> replies = new ArrayList<>();
            for (Comment c : p.comments) {
                replies.add(map("commentId", String.valueOf(c.commentId), "taskId", String.valueOf(p.taskId),
                        "replyUserId", c.userId, "replyNickName", nameOf(c.userId), "replyAvatar", avatarOf(c.userId),
                        "replyContent", c.content, "replyTime", c.time, "isTeacher", 0, "thumbsUpCommentNum", 0));
            }
            m.put("replyList", replies);
            return m;
        }

        private String categoryName(String skuType, int typeId) {
            String[] sku = skus.get(skuType);
            if (sku != null && sku.length > 3) {
                for (String item : sku[3].split(",")) {
                    String[] kv = item.trim().split(":", 2);
                    if (kv.length == 2 && intOf(kv[0]) == typeId) {
                        return kv[1].trim();
                    }
                }
            }
            return "";
        }

        /** A page of items, as {pageNum, pageSize, size, total, isLastPage, list}. */
        public static String pageJson(List<?> items, int pageNum, int pageSize) {
            int num = Math.max(pageNum, 1);
            int size = pageSize > 0 ? pageSize : 20;
            int from = Math.min((num - 1) * size, items.size());
            int to = Math.min(from + size, items.size());
            List<?> page = items.subList(from, to);
            return "{\"pageNum\":" + num + ",\"pageSize\":" + size + ",\"size\":" + page.size() + ",\"total\":"
                    + items.size() + ",\"isLastPage\":" + (to >= items.size()) + ",\"list\":" + json(page) + "}";
        }
    }

    private static final Map<StandInServer, Store> STORES = new WeakHashMap<>();

    /** The community's shared state of this server (CommunityPart lists and records through it). */
    public static Store store(StandInServer server) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(server, s -> new Store(s,
                    Paths.get(System.getProperty("standin.posting.seed", "stubs/server/seed-posting.txt"))));
        }
    }

    @Override
    public String answer(StandInServer server, String path, Map<String, String> params, Map<String, byte[]> files,
            HttpExchange exchange) {
        Store store = store(server);
        StandInServer.User caller = server.caller(exchange, params);
        int me = caller != null ? caller.userId : intOf(params.get("userId"));
        if (caller != null) {
            store.knowUser(me, caller.name, null);
        }
        int page = intOf(params.containsKey("page") ? params.get("page") : params.get("pageNum"));
        int pageSize = intOf(params.get("pageSize"));
        switch (path) {
            case "/joint/social/task/taskSubmit":
                return submit(store, me, params);
            case "/joint/social/task/selectTypeListBySku":
                return ok(skuList(store, params.containsKey("skuList") ? params.get("skuList") : params.get("skuType")));
            case "/joint/social/mine/myTaskList":
                return ok(Store.pageJson(postsFor(store, me, mine(store, me, params.get("courseType"))), page, pageSize));
            case "/joint/social/task/selectUserSubmitTaskList":
                return ok(workTypes(store, me));
            case "/joint/social/mine/myComment":
                return ok(Store.pageJson(postsFor(store, me, commentedBy(store, me)), page, pageSize));
            case "/joint/social/mine/myThumbsUpDetail":
                return ok(Store.pageJson(postsFor(store, me, likedBy(store, me)), page, pageSize));
            case "/joint/social/mine/replyList":
                return ok(Store.pageJson(repliesTo(store, me, intOf(params.get("taskId"))), page, pageSize));
            case "/joint/social/mine/thumbsupList":
                return ok(Store.pageJson(likesOf(store, me, intOf(params.get("taskId"))), page, pageSize));
            case "/joint/social/task/selectNoteCourseList":
                return ok(Store.pageJson(noteCourses(store, me), page, pageSize));
            case "/joint/social/task/selectLiveVideoTaskList":
                return ok(Store.pageJson(postsFor(store, me, postsOfLive(store, params.get("courseType"),
                        intOf(params.get("liveId")))), page, pageSize));
            case "/joint/social/task/classTaskList":
                return ok(Store.pageJson(postsFor(store, me, homeworkOf(store, intOf(params.get("classId")))), page, pageSize));
            case "/joint/social/task/selectUserClassAndRoundStatus": {
                // a seeded class is open to everyone; a learn-tab lesson to its round's holders, an experience class to its members
                int classId = intOf(params.get("classId"));
                LearnPart learn = server.part(LearnPart.class);
                return ok(String.valueOf(me > 0 && (store.classes.containsKey(classId)
                        || (learn != null && learn.inClass(me, classId)))));
            }
            case "/joint/social/task/isSubmit":
                // by class (courseID), or by lesson (roundList: the lessons' taskDetailIds, as the picture maker sends)
                return ok(params.get("roundList") == null ? submitStatus(store, classOf(server, store, intOf(params.get("courseID"))),
                        me, intOf(params.get("courseID"))) : roundsStatus(store, me, params.get("roundList")));
            case "/stApi/sartreApp/courseRound/courseInfo":
                return classInfo(classOf(server, store, intOf(params.get("courseID"))));
            case "/joint/api/sp/getChapterInfo":
                return chapterInfo(store, me, intOf(query(exchange, "taskDetailId")));
            case "/joint/social/interactive/clickAttention":
            case "/joint/social/interactive/cancelAttention":
                if (me <= 0 || intOf(params.get("followedId")) <= 0) {
                    return error(400, "Whom to follow?");
                }
                store.knowUser(me, params.get("nickName"), params.get("avatarUrl"));
                store.follow(me, intOf(params.get("followedId")), path.endsWith("clickAttention"));
                return ok("true");
            case "/miniMallFreeStudy/frame/effects/log":
                // a post sent through the picture-frame maker: which frame and scene its picture used
                return ok(String.valueOf(store.markPost(intOf(params.get("articleId")), me,
                        "picFrameId", params.get("frameId"), "sceneId", params.get("sceneId"))));
            case "/miniMallFreeStudy/painting/uploadCopyImage":
                // a post sent as a copy of a painting of the library
                return ok(String.valueOf(store.markPost(intOf(params.get("articleId")), me,
                        "opusId", params.get("opusId"), "copyImageUrl", params.get("copyImageUrl"))));
            case "/joint/social/interactive/attentionList":
                return ok(Store.pageJson(attentionList(store, me, params.get("type")), page, pageSize));
            default:
                return null;
        }
    }

    /** What the community's base/uploadPicture answers: the links in the RespJavaBean envelope. */
    static String uploadEnvelope(String links) {
        return "{\"rs\":1,\"rsdesp\":\"ok\",\"resultMessage\":" + links + "}";
    }

    // ---------------------------------------------------------------- endpoints

    private static String submit(Store store, int me, Map<String, String> params) {
        if (me <= 0) {
            return error(401, "Please sign in first.");
        }
        if (StandInServer.isBlank(params.get("content")) && StandInServer.isBlank(params.get("picUrls"))) {
            return error(400, "A post needs words or pictures.");
        }
        store.knowUser(me, params.get("nickName"), params.get("avatarUrl"));
        Post post = store.addPost(me, params);
        return ok("{\"taskId\":" + post.taskId + "}");
    }

    /** The skus asked for (one skuType, or a JSON list of them as skuList), with their categories. */
    private static String skuList(Store store, String wanted) {
        List<Object> out = new ArrayList<>();
        Set<String> types = new LinkedHashSet<>();
        if (wanted != null) {
            for (String t : wanted.replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (!t.isEmpty() && !"0".equals(t)) {
                    types.add(t);
                }
            }
        }
        for (String[] sku : store.skus.values()) {
            if (!types.isEmpty() && !types.contains(sku[1])) {
                continue;
            }
            List<Object> list = new ArrayList<>();
            for (String item : sku[3].split(",")) {
                String[] kv = item.trim().split(":", 2);
                if (kv.length == 2) {
                    list.add(map("taskTypeId", intOf(kv[0]), "taskTypeName", kv[1].trim()));
                }
            }
            out.add(map("skuType", sku[1], "skuTypeName", sku[2], "list", list));
        }
        return json(out);
    }

    /** The posts still shown: a post its author deleted (fields deleted=1, CommunityPart) is left out. */
    private static List<Post> shown(Store store) {
        List<Post> out = new ArrayList<>();
        for (Post p : store.posts()) {
            if (!"1".equals(p.get("deleted"))) {
                out.add(p);
            }
        }
        return out;
    }

    private static List<Post> mine(Store store, int me, String courseType) {
        List<Post> out = new ArrayList<>();
        for (Post p : shown(store)) {
            if (p.authorId == me && (StandInServer.isBlank(courseType) || courseType.equals(p.courseType()))) {
                out.add(p);
            }
        }
        return out;
    }

    private static final String[][] WORK_TYPES = {
            {"PAID", "Class homework"}, {"FREE", "Trial homework"}, {"TOPIC", "Daily works"},
            {"QAA", "Questions"}, {"NEWS", "Articles"}, {"NOTE", "Notes"}};

    private static String workTypes(Store store, int me) {
        List<Object> out = new ArrayList<>();
        for (String[] type : WORK_TYPES) {
            out.add(map("courseType", type[0], "name", type[1], "num", mine(store, me, type[0]).size()));
        }
        return json(out);
    }

    private static List<Post> commentedBy(Store store, int me) {
        List<Post> out = new ArrayList<>();
        for (Post p : shown(store)) {
            for (Comment c : p.comments) {
                if (c.userId == me) {
                    out.add(p);
                    break;
                }
            }
        }
        return out;
    }

    private static List<Post> likedBy(Store store, int me) {
        List<Post> out = new ArrayList<>();
        for (Post p : shown(store)) {
            if (p.likes.containsKey(me)) {
                out.add(p);
            }
        }
        return out;
    }

    private static List<Object> postsFor(Store store, int me, List<Post> posts) {
        List<Object> out = new ArrayList<>();
        for (Post p : posts) {
            out.add(store.postFor(p, me));
        }
        return out;
    }

    /** Comments others made on my posts, and replies to my comments, newest first (PostCommentBean). */
    private static List<Object> repliesTo(Store store, int me, int taskId) {
        List<Comment> found = new ArrayList<>();
        for (Post p : shown(store)) {
            if (taskId > 0 && p.taskId != taskId) {
                continue;
            }
            for (Comment c : p.comments) {
                Comment to = c.replyToCommentId == null ? null : commentOf(p, c.replyToCommentId);
                boolean forMe = to != null ? to.userId == me : p.authorId == me;
                if (forMe && c.userId != me) {
                    found.add(c);
                }
            }
        }
        found.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> out = new ArrayList<>();
        for (Comment c : found) {
            Post p = store.post(c.taskId);
            Comment to = c.replyToCommentId == null ? null : commentOf(p, c.replyToCommentId);
            Map<String, Object> m = commentBean(store, p, c.userId);
            m.put("content", c.content);
            m.put("commentTime", c.time);
            m.put("replyType", to == null ? 1 : 2);
            if (to != null) {
                m.put("replyNickName", store.nameOf(to.userId));
                m.put("replyComment", to.content);
            }
            out.add(m);
        }
        return out;
    }

    /** Likes others gave my posts, newest first (PostCommentBean). */
    private static List<Object> likesOf(Store store, int me, int taskId) {
        List<Object[]> found = new ArrayList<>();
        for (Post p : shown(store)) {
            if (p.authorId != me || (taskId > 0 && p.taskId != taskId)) {
                continue;
            }
            for (Map.Entry<Integer, Long> like : p.likes.entrySet()) {
                if (like.getKey() != me) {
                    found.add(new Object[] {p, like.getKey(), like.getValue()});
                }
            }
        }
        found.sort((a, b) -> Long.compare((Long) b[2], (Long) a[2]));
        List<Object> out = new ArrayList<>();
        for (Object[] f : found) {
            Map<String, Object> m = commentBean(store, (Post) f[0], (Integer) f[1]);
            m.put("thumbsupTime", f[2]);
            m.put("thumbsupType", 1);
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> commentBean(Store store, Post p, int fromUser) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", fromUser);
        m.put("nickName", store.nameOf(fromUser));
        m.put("avatarUrl", store.avatarOf(fromUser));
        m.put("isTeacher", 0);
        m.put("isValid", 1);
        m.put("taskId", p.taskId);
        m.put("authorId", p.authorId);
        m.put("authorNickName", store.nameOf(p.authorId));
        m.put("taskDetail", p.fields.getOrDefault("content", ""));
        if (!p.picUrls.isEmpty()) {
            m.put("picUrls", p.picUrls.get(0));
        }
        m.put("courseType", p.courseType());
        m.put("formatType", "1");
        if (p.get("title") != null) {
            m.put("title", p.get("title"));
        }
        int topicId = intOf(p.get("topicId"));
        if (topicId > 0) {
            m.put("topicId", topicId);
        }
        return m;
    }

    private static Comment commentOf(Post p, int commentId) {
        for (Comment c : p.comments) {
            if (c.commentId == commentId) {
                return c;
            }
        }
        return null;
    }

    /** The live lessons I took notes in (my NOTE posts by liveId), then the seeded ones. */
    private static List<Object> noteCourses(Store store, int me) {
        Map<Integer, Map<String, Object>> byLive = new LinkedHashMap<>();
        for (Post p : mine(store, me, "NOTE")) {
            int liveId = intOf(p.get("liveId"));
            if (liveId <= 0) {
                continue;
            }
            Map<String, Object> m = byLive.computeIfAbsent(liveId, id -> map("liveId", id,
                    "courseName", p.get("courseName") != null ? p.get("courseName") : "Live lesson " + id,
                    "skuId", intOf(p.get("skuType")), "skuName", "", "focusNum", 0, "questionsNum", 0));
            m.put("focusNum", (Integer) m.get("focusNum") + 1);
        }
        for (String[] f : store.noteCourses) {
            // notecourse | liveId | skuId | skuName | courseName
            byLive.putIfAbsent(intOf(f[1]), map("liveId", intOf(f[1]), "skuId", intOf(f[2]), "skuName", f[3],
                    "courseName", f[4], "focusNum", postsOfLive(store, "NOTE", intOf(f[1])).size(), "questionsNum", 0));
        }
        return new ArrayList<>(byLive.values());
    }

    /** The posts of one kind (NOTE notes, QAA questions) taken in a live lesson. */
    private static List<Post> postsOfLive(Store store, String courseType, int liveId) {
        List<Post> out = new ArrayList<>();
        for (Post p : shown(store)) {
            if (p.courseType().equals(courseType) && intOf(p.get("liveId")) == liveId) {
                out.add(p);
            }
        }
        return out;
    }

    private static List<Post> homeworkOf(Store store, int classId) {
        List<Post> out = new ArrayList<>();
        for (Post p : shown(store)) {
            if (classId > 0 && intOf(p.get("courseId")) == classId
                    && ("PAID".equals(p.courseType()) || "FREE".equals(p.courseType()))) {
                out.add(p);
            }
        }
        return out;
    }

    private static String submitStatus(Store store, String[] c, int me, int classId) {
        List<Post> mine = new ArrayList<>();
        for (Post p : homeworkOf(store, classId)) {
            if (p.authorId == me) {
                mine.add(p);
            }
        }
        int roundDetailId = c == null ? 0 : intOf(c[3]);
        Post first = mine.isEmpty() ? null : mine.get(0);
        List<Object> list = new ArrayList<>();
        list.add(map("roundDetailId", roundDetailId, "subNum", homeworkOf(store, classId).size(),
                "submitFlag", first == null ? 0 : 1, "subTaskId", first == null ? 0 : first.taskId));
        return "{\"flag\":" + (first == null ? 0 : 1) + ",\"taskId\":" + (first == null ? 0 : first.taskId)
                + ",\"taskNum\":" + homeworkOf(store, classId).size() + ",\"list\":" + json(list) + "}";
    }

    /**
     * A lesson's hand-ins: the homework page's send names the lesson as the round detail (and its
     * class as the course), the picture maker's as both; a post with no round detail names it as
     * its course.
     */
    private static List<Post> handInsOf(Store store, int lessonId) {
        List<Post> out = new ArrayList<>();
        for (Post p : shown(store)) {
            int roundDetailId = intOf(p.get("roundDetailId"));
            if (lessonId > 0 && (roundDetailId > 0 ? roundDetailId == lessonId : intOf(p.get("courseId")) == lessonId)
                    && ("PAID".equals(p.courseType()) || "FREE".equals(p.courseType()))) {
                out.add(p);
            }
        }
        return out;
    }

    /** Each lesson's hand-in state for the caller. */
    private static String roundsStatus(Store store, int me, String roundList) {
        List<Object> list = new ArrayList<>();
        for (String id : roundList.replaceAll("[^0-9,]", "").split(",")) {
            List<Post> all = handInsOf(store, intOf(id));
            Post first = null;
            for (Post p : all) {
                first = first == null && p.authorId == me ? p : first;
            }
            list.add(map("roundDetailId", intOf(id), "subNum", all.size(),
                    "submitFlag", first == null ? 0 : 1, "subTaskId", first == null ? 0 : first.taskId));
        }
        return "{\"list\":" + json(list) + "}";
    }

    /** A class of the seed, else a learn-tab lesson with homework (LearnPart), by its id; null when neither. */
    private static String[] classOf(StandInServer server, Store store, int classId) {
        String[] c = store.classes.get(classId);
        LearnPart learn = c == null ? server.part(LearnPart.class) : null;
        return learn != null ? learn.homeworkClass(classId) : c;
    }

    private static String classInfo(String[] c) {
        // class | id | roundId | roundDetailId | courseName | lecturerName | startTime | workCourseType | skuId | brandId | taskDetail | resumeUrl
        if (c == null) {
            return error(404, "No such class.");
        }
        return ok(json(map("id", intOf(c[1]), "roundId", intOf(c[2]), "roundDetailId", intOf(c[3]), "courseName", c[4],
                "lecturerName", c[5], "courseStartDate", Long.parseLong(c[6]), "workCourseType", c[7],
                "skuId", intOf(c[8]), "brandId", intOf(c[9]), "taskDetail", c[10], "resumeUrl", c.length > 11 ? c[11] : null)));
    }

    private static String chapterInfo(Store store, int me, int taskDetailId) {
        for (String[] c : store.classes.values()) {
            if (intOf(c[3]) != taskDetailId) {
                continue;
            }
            Post mine = null;
            List<Post> all = homeworkOf(store, intOf(c[1]));
            for (Post p : all) {
                if (p.authorId == me) {
                    mine = p;
                    break;
                }
            }
            return ok(json(map("taskDetailId", taskDetailId, "chapterName", c[4], "courseName", c[4],
                    "courseShortName", c[4], "lecturerName", c[5], "liveStartTime", Long.parseLong(c[6]),
                    "taskDate", Long.parseLong(c[6]), "totalProductionNum", all.size(),
                    "currentUserProductionFlag", mine != null, "currentUserProductionId", mine == null ? 0 : mine.taskId)));
        }
        return error(404, "No such chapter.");
    }

    private static List<Object> attentionList(Store store, int me, String type) {
        List<Object> out = new ArrayList<>();
        Set<Integer> ids = new LinkedHashSet<>();
        if ("FANS".equals(type)) {
            for (Map.Entry<Integer, Set<Integer>> e : store.follows.entrySet()) {
                if (e.getValue().contains(me)) {
                    ids.add(e.getKey());
                }
            }
        } else {
            ids.addAll(store.follows.getOrDefault(me, Collections.emptySet()));
        }
        for (int id : ids) {
            out.add(map("userId", id, "nickName", store.nameOf(id), "avatar", store.avatarOf(id), "motto", "",
                    "attentionStatus", store.attentionStatus(me, id)));
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String json(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return "\"" + StandInServer.esc((String) value) + "\"";
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            out.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (out.length() > 1) {
                    out.append(',');
                }
                out.append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            out.append('[');
            for (Object item : (List<?>) value) {
                if (out.length() > 1) {
                    out.append(',');
                }
                out.append(json(item));
            }
            return out.append(']').toString();
        }
        return json(String.valueOf(value));
    }

    private static String query(HttpExchange exchange, String key) {
        String q = exchange.getRequestURI().getRawQuery();
        if (q == null) {
            return null;
        }
        for (String pair : q.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }

    static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim().replace("\"", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String ok(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    static String error(int code, String message) {
        return "{\"code\":" + code + ",\"msg\":\"" + StandInServer.esc(message) + "\",\"data\":null}";
    }

    /**
     * A user's counters (Mine's, a user page's), counted as the lists behind them count: whom the user
     * follows and their fans (attentionList ATTENTION, FANS), the likes and the comments others gave
     * them (thumbsupList, replyList), and their posts by the work types "my works" lists them in
     * (selectUserSubmitTaskList).
     */
    public static Map<String, Integer> countsOf(StandInServer server, int userId) {
        Store store = store(server);
        synchronized (store) {
            int posts = 0;
            for (String[] type : WORK_TYPES) {
                posts += mine(store, userId, type[0]).size();
            }
            Map<String, Integer> counts = new LinkedHashMap<>();
            counts.put("attentionNum", attentionList(store, userId, "ATTENTION").size());
            counts.put("fansNum", attentionList(store, userId, "FANS").size());
            counts.put("thumbsUpNum", likesOf(store, userId, 0).size());
            counts.put("taskNum", posts);
            counts.put("commentNum", repliesTo(store, userId, 0).size());
            return counts;
        }
    }

    /** For tests: the posts of one author, newest first, with their text. */
    public static List<String> contentsOf(StandInServer server, int authorId) {
        List<String> out = new ArrayList<>();
        for (Post p : store(server).posts()) {
            if (p.authorId == authorId) {
                out.add(p.fields.getOrDefault("content", ""));
            }
        }
        return out;
    }
}
