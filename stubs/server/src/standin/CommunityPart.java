// Stand-in for the community backend's core (the bbsa part): ads (a Find sku tab's own, with those
// of every tab) and their teacher sign-ups,
// topics (the Find tab's topic list too, and each sku tab's hot topics) with their visits and subscriptions, report reasons and share page paths, kept in memory and seeded
// from stubs/server/seed-community.txt (or -Dstandin.community.seed); and the feeds, post detail,
// comments and replies, comment praises, follows and user pages over the posts PostingPart keeps
// (PostingPart.store). Whoever signs up through an ad gets an order number; a comment sent shows
// under its post; a deleted post leaves the lists, a comment deleted by its author leaves its post with
// its replies; a private one shows to its author only. Each author shown carries the VIPs they hold now
// (UserScreensPart).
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommunityPart implements StandInServer.Part {

    /** An ad of one placement (templateKey), of one sku's Find tab or (sku null) of any. */
    public static final class Ad {
        public final String templateKey;
        public final int id;
        public final int directType;
        public final int style;
        public final int experienceCourseId;
        public final String pagePath;
        public final String pageParam;
        public final String positionPic;
        public final String h5Url;
        public final String sku;

        Ad(String[] f) {
            templateKey = f[1];
            id = Integer.parseInt(f[2]);
            directType = Integer.parseInt(f[3]);
            style = Integer.parseInt(f[4]);
            experienceCourseId = Integer.parseInt(f[5]);
            pagePath = "-".equals(f[6]) ? null : f[6];
            pageParam = f[7];
            positionPic = f[8];
            h5Url = "-".equals(f[9]) ? null : f[9];
            sku = f.length > 10 && !"-".equals(f[10].trim()) ? f[10].trim() : null;
        }

        String json() {
            return "{\"id\":" + id + ",\"directType\":" + directType + ",\"style\":" + style
                    + ",\"experienceCourseId\":" + experienceCourseId + ",\"pagePath\":" + str(pagePath)
                    + ",\"pageParam\":" + pageParam + ",\"positionPic\":" + str(positionPic)
                    + ",\"h5Url\":" + str(h5Url) + "}";
        }
    }

    /** A sign-up of a user for a trial course through an ad. */
    public static final class SignUp {
        public final int userId;
        public final int adId;
        public final int experienceCourseId;
        public final String orderNo;

        SignUp(int userId, int adId, int experienceCourseId, String orderNo) {
            this.userId = userId;
            this.adId = adId;
            this.experienceCourseId = experienceCourseId;
            this.orderNo = orderNo;
        }
    }

    /** A report of a post or a comment (kind "post" or "comment") for one of the report reasons. */
    public static final class Report {
        public final int userId;
        public final String kind;
        public final int id;
        public final int reasonId;

        Report(int userId, String kind, int id, int reasonId) {
            this.userId = userId;
            this.kind = kind;
            this.id = id;
            this.reasonId = reasonId;
        }
    }

    private final List<Ad> ads = new ArrayList<>();
    private final Map<Integer, String[]> courses = new LinkedHashMap<>();   // experienceCourseId -> fields
    private final Map<Integer, String[]> topics = new LinkedHashMap<>();    // topicId -> fields
    private final Map<Integer, String> reportReasons = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> subscriptions = new LinkedHashMap<>(); // topicId -> userIds
    private final Map<Integer, Integer> topicVisits = new LinkedHashMap<>();        // topicId -> visits
    private final List<SignUp> signUps = new ArrayList<>();
    private int nextOrder = 1;
    private final List<Report> reports = new ArrayList<>();

    public CommunityPart() {
        Path seed = Paths.get(System.getProperty("standin.community.seed", "stubs/server/seed-community.txt"));
        if (Files.exists(seed)) {
            try {
                for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
                    if (line.isBlank() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\\s*\\|\\s*");
                    switch (f[0].trim()) {
                        case "ad": ads.add(new Ad(f)); break;
                        case "course": courses.put(Integer.parseInt(f[1]), f); break;
                        case "topic":
                            topics.put(Integer.parseInt(f[1]), f);
                            topicVisits.put(Integer.parseInt(f[1]), Integer.parseInt(f[6]));
                            break;
                        case "report": reportReasons.put(Integer.parseInt(f[1]), f[2]); break;
                        default: break;
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Override
    public synchronized String answer(StandInServer server, String path, Map<String, String> params,
            Map<String, byte[]> files, HttpExchange exchange) {
        StandInServer.User caller = server.caller(exchange, params);
        int userId = caller == null ? 0 : caller.userId;
        switch (path) {
            case "/joint/app/api/ad/listExistNull":
                return adList(params.get("templateKey"), params.get("ext"));
            case "/joint/app/api/discoveryChannel/signExperienceCourse":
                return signUp(userId, intOf(params.get("adId")), intOf(params.get("experienceCourseId")));
            case "/joint/social/topic/selectTopicList":
                return topicPage(PostingPart.store(server), params, userId);
            case "/joint/social/topic/topicDetail":
                return topicDetail(PostingPart.store(server), intOf(params.containsKey("topicId") ? params.get("topicId") : query(exchange, "topicId")), userId);
            case "/joint/social/topic/subscribeTopic":
                return subscribe(intOf(params.get("topicId")), userId, !"2".equals(params.getOrDefault("handleType", "1")));
            case "/joint/social/task/selectReportReason":
                return reportReasons();
            case "/miniMallFreeStudy/memberInfo/isVipProduct":
                return ok(String.valueOf(UserScreensPart.of(server) != null
                        && UserScreensPart.of(server).sellsVip(intOf(params.get("skuId")))));
            case "/joint/integral/share":
                return share(server, intOf(params.get("exId")), userId);
            case "/joint/app/skipUrl/getPagePath":
                return pagePath(params);
            case "/joint/social/interest/getUserInterest":
                return userInterest(server, userId);
            case "/joint/social/interest/submitUserInterest":
                return submitInterest(userId, params.getOrDefault("skuList", ""));
            default:
                return posts(server, path, params, userId);
        }
    }

    // ---------------------------------------------------------------- posts, through PostingPart's store

    /** commentId -> users who praised it. */
    private final Map<Integer, Set<Integer>> commentPraises = new LinkedHashMap<>();
    /** taskId -> times the post was opened. */
    private final Map<Integer, Integer> hits = new LinkedHashMap<>();
    /** taskIds of posts made private (isProtected). */
    private final Set<Integer> privatePosts = new LinkedHashSet<>();

    private String posts(StandInServer server, String path, Map<String, String> params, int userId) {
        PostingPart.Store store = PostingPart.store(server);
        if (userId > 0) {
            store.knowUser(userId, params.get("nickName"), params.get("avatarUrl"));
        }
        int page = Math.max(intOf(params.get("page")), 1);
        int pageSize = intOf(params.getOrDefault("pageSize", "20"));
        switch (path) {
            case "/joint/social/task/choiceList": {
                // The curated feed of one sku (skuType) and one second-level tab (courseType), when given.
                String skuType = params.getOrDefault("skuType", "");
                String courseType = params.getOrDefault("courseType", "");
                List<PostingPart.Post> chosen = new ArrayList<>();
                for (PostingPart.Post post : store.posts()) {
                    if ((skuType.isEmpty() || skuType.equals(post.get("skuType")))
                            && (courseType.isEmpty() || courseType.equals(post.courseType()))) {
                        chosen.add(post);
                    }
                }
                return ok(PostingPart.Store.pageJson(listFor(store, chosen, userId), page, pageSize));
            }
            case "/joint/social/task/recommendTaskList":
                return ok(PostingPart.Store.pageJson(listFor(store, store.posts(), userId), page, pageSize));
            case "/joint/social/interactive/recommendList":
                return ok(PostingPart.Store.pageJson(recommendUsers(store, userId), page, pageSize));
            case "/joint/social/task/attentionTaskList": {
                List<PostingPart.Post> followed = new ArrayList<>();
                for (PostingPart.Post post : store.posts()) {
                    if (store.follows(userId, post.authorId)) {
                        followed.add(post);
                    }
                }
                return ok(PostingPart.Store.pageJson(listFor(store, followed, userId), page, pageSize));
            }
            case "/joint/social/topic/selectTopicTaskList": {
                int topicId = intOf(params.get("topicId"));
                List<PostingPart.Post> inTopic = new ArrayList<>();
                for (PostingPart.Post post : store.posts()) {
                    if (intOf(post.get("topicId")) == topicId) {
                        inTopic.add(post);
                    }
                }
                if (intOf(params.get("type")) == 2) { // 热门: most likes and comments first, newest first among equals (the store's order)
                    inTopic.sort((a, b) -> Integer.compare(b.likes.size() + b.comments.size(), a.likes.size() + a.comments.size()));
                }
                return ok(PostingPart.Store.pageJson(listFor(store, inTopic, userId), page, pageSize));
            }
            case "/joint/social/interactive/stuTaskList": {
                int author = intOf(params.get("stuUserId"));
                List<PostingPart.Post> own = new ArrayList<>();
                for (PostingPart.Post post : store.posts()) {
                    if (post.authorId == author && (author == userId || !privatePosts.contains(post.taskId))) {
                        own.add(post);
                    }
                }
                return ok(PostingPart.Store.pageJson(listFor(store, own, userId), page, pageSize));
            }
            case "/joint/social/interactive/stuBaseInfo":
                return userProfile(server, store, intOf(params.get("stuUserId")), userId);
            case "/joint/social/interactive/clickAttention":
            case "/joint/social/interactive/cancelAttention": {
                int target = intOf(params.get("followedId"));
                if (userId == 0 || target == 0 || target == userId) {
                    return error(40003, "Cannot follow this user.");
                }
                store.knowUser(target, params.get("followedNickName"), params.get("followedAvatarUrl"));
                store.follow(userId, target, path.endsWith("clickAttention"));
                return ok("true");
            }
            case "/joint/social/topic/hotCommentTopicList":
                return hotTopics(store, params.getOrDefault("skuType", "").trim(), userId);
            case "/joint/social/interactive/likeTask":
            case "/joint/social/interactive/cancelLikeTask": {
                if (userId == 0) {
                    return error(40001, "Please sign in first.");
                }
                if (store.post(intOf(params.get("taskId"))) == null) {
                    return null; // not a community post: a later part (the painting library) answers
                }
                store.like(intOf(params.get("taskId")), userId, path.endsWith("likeTask") && !path.endsWith("cancelLikeTask"));
                return ok("true");
            }
            case "/joint/social/task/taskDetail":
                return postDetail(store, intOf(params.get("taskId")), userId);
            case "/joint/social/interactive/findAllComment": {
                PostingPart.Post post = store.post(intOf(params.get("taskId")));
                if (post == null) {
                    return error(40004, "No such post.");
                }
                List<Object> list = new ArrayList<>();
                for (PostingPart.Comment c : post.comments) {
                    if (c.replyToCommentId == null) {
                        list.add(comment(server, store, post, c, userId));
                    }
                }
                return ok(PostingPart.Store.pageJson(list, page, pageSize));
            }
            case "/joint/social/interactive/pushComment": {
                int taskId = intOf(params.get("taskId"));
                String content = params.getOrDefault("content", "").trim();
                if (userId == 0) {
                    return error(40001, "Please sign in.");
                }
                if (content.isEmpty() || store.post(taskId) == null) {
                    return error(40003, "Nothing to comment on.");
                }
                PostingPart.Comment c = store.addComment(taskId, userId, content, null);
                return ok(PostingPart.json(comment(server, store, store.post(taskId), c, userId)));
            }
            case "/joint/social/interactive/pusMultiComment":
            case "/joint/social/interactive/selectMultiComment": {
                int commentId = intOf(params.get("commentId"));
                PostingPart.Post post = null;
                PostingPart.Comment parent = null;
                for (PostingPart.Post p : store.posts()) {
                    for (PostingPart.Comment c : p.comments) {
                        if (c.commentId == commentId) {
                            post = p;
                            parent = c;
                        }
                    }
                }
                if (parent == null) {
                    return error(40004, "No such comment.");
                }
                if (path.endsWith("selectMultiComment")) {
                    return ok(PostingPart.json(replies(server, store, post, rootOf(post, parent), userId)));
                }
                String content = params.getOrDefault("content", "").trim();
                if (userId == 0) {
                    return error(40001, "Please sign in.");
                }
                if (content.isEmpty()) {
                    return error(40003, "Nothing to reply.");
                }
                PostingPart.Comment reply = store.addComment(post.taskId, userId, content, parent.commentId);
                return ok(PostingPart.json(subComment(server, store, post, reply, userId)));
            }
            case "/joint/social/interactive/thumbsupComment":
            case "/joint/social/interactive/cancelThumbsupComment": {
                if (userId == 0) {
                    return error(40001, "Please sign in.");
                }
                Set<Integer> who = commentPraises.computeIfAbsent(intOf(params.get("commentId")), k -> new LinkedHashSet<>());
                if (path.endsWith("cancelThumbsupComment")) {
                    who.remove(userId);
                } else {
                    who.add(userId);
                }
                return ok("true");
            }
            case "/joint/social/interactive/findThumbsUpInfo": {
                PostingPart.Post post = store.post(intOf(params.get("taskId")));
                if (post == null) {
                    return error(40004, "No such post.");
                }
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, Long> like : post.likes.entrySet()) {
                    list.add(PostingPart.map("thumUserId", like.getKey(), "thumNickName", store.nameOf(like.getKey()),
                            "thumAvatar", store.avatarOf(like.getKey()), "thumTime", like.getValue(), "vipList", vipsOf(server, like.getKey())));
                }
                return ok(PostingPart.Store.pageJson(list, page, pageSize));
            }
            case "/joint/social/task/extraHandle": {
                if ("1".equals(params.get("handleType"))) {
                    return report(store, params, userId);
                }
                if ("3".equals(params.get("handleType")) && "2".equals(params.get("type"))) {
                    return deleteComment(store, intOf(params.get("commentId")), userId);
                }
                PostingPart.Post post = store.post(intOf(params.get("taskId")));
                if (post == null || post.authorId != userId) {
                    return error(40003, "Only the author can do this.");
                }
                if ("3".equals(params.get("handleType"))) {
                    post.fields.put("deleted", "1");
                }
                return ok("true");
            }
            case "/joint/social/task/updatePublicStatus": {
                int taskId = intOf(params.get("taskId"));
                PostingPart.Post post = store.post(taskId);
                if (post == null || post.authorId != userId) {
                    return error(40003, "Only the author can do this.");
                }
                boolean nowPrivate = !privatePosts.remove(taskId);
                if (nowPrivate) {
                    privatePosts.add(taskId);
                }
                return ok(nowPrivate ? "1" : "0");
            }
            default:
                return null;
        }
    }

    /** Authors worth following for this viewer: others who posted, not followed yet, with their latest pictures. */
    private List<Object> recommendUsers(PostingPart.Store store, int viewer) {
        Map<Integer, List<String>> pictures = new LinkedHashMap<>();
        for (PostingPart.Post post : store.posts()) {
            if (post.authorId == viewer || "1".equals(post.get("deleted")) || privatePosts.contains(post.taskId)
                    || store.follows(viewer, post.authorId)) {
                continue;
            }
            List<String> pics = pictures.computeIfAbsent(post.authorId, k -> new ArrayList<>());
            for (String url : post.picUrls) {
                if (pics.size() < 3) {
                    pics.add(url);
                }
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, List<String>> e : pictures.entrySet()) {
            out.add(PostingPart.map("userId", e.getKey(), "nickName", store.nameOf(e.getKey()),
                    "avatarUrl", store.avatarOf(e.getKey()), "motto", "", "picUrls", e.getValue(),
                    "attentionStatus", store.attentionStatus(viewer, e.getKey())));
        }
        return out;
    }

    /** The posts a list shows this viewer: deleted ones and others' private ones left out. */
    private List<Object> listFor(PostingPart.Store store, List<PostingPart.Post> posts, int viewer) {
        List<Object> out = new ArrayList<>();
        for (PostingPart.Post post : posts) {
            if (!listed(post, viewer)) {
                continue;
            }
            out.add(store.postFor(post, viewer));
        }
        return out;
    }

    private boolean listed(PostingPart.Post post, int viewer) {
        return !"1".equals(post.get("deleted")) && (!privatePosts.contains(post.taskId) || post.authorId == viewer);
    }

    /** A post's page; its comment count is the feeds' one (store.postFor): every comment, replies included. */
    private String postDetail(PostingPart.Store store, int taskId, int viewer) {
        PostingPart.Post post = store.post(taskId);
        if (post == null || "1".equals(post.get("deleted"))) {
            return error(40004, "No such post.");
        }
        int seen = hits.merge(taskId, 1, Integer::sum);
        Map<String, Object> m = store.postFor(post, viewer);
        m.remove("replyList");
        m.remove("isLikeIt");
        m.put("isThumbsup", post.likes.containsKey(viewer));
        m.put("hits", seen);
        m.put("isValid", 1);
        m.put("isProtected", privatePosts.contains(taskId) ? 1 : 0);
        return ok(PostingPart.json(m));
    }

    private Map<String, Object> comment(StandInServer server, PostingPart.Store store, PostingPart.Post post,
            PostingPart.Comment c, int viewer) {
        Set<Integer> who = commentPraises.getOrDefault(c.commentId, Set.of());
        List<Object> replies = replies(server, store, post, c, viewer);
        return PostingPart.map("commentId", c.commentId, "replyUserId", c.userId, "replyNickName", store.nameOf(c.userId),
                "replyAvatar", store.avatarOf(c.userId), "replyContent", c.content, "replyTime", c.time, "isTeacher", 0,
                "isLikeIt", who.contains(viewer), "thumbsUpCommentNum", who.size(), "vipList", vipsOf(server, c.userId),
                "childCommentNum", replies.size(), "isMaster", c.userId == post.authorId ? 1 : 0,
                "childCommentList", replies);
    }

    private Map<String, Object> subComment(StandInServer server, PostingPart.Store store, PostingPart.Post post,
            PostingPart.Comment c, int viewer) {
        Set<Integer> who = commentPraises.getOrDefault(c.commentId, Set.of());
        PostingPart.Comment to = null;
        for (PostingPart.Comment other : post.comments) {
            if (c.replyToCommentId != null && other.commentId == c.replyToCommentId) {
                to = other;
            }
        }
        return PostingPart.map("commentId", c.commentId, "replyUserId", c.userId, "replyNickName", store.nameOf(c.userId),
                "replyAvatar", store.avatarOf(c.userId), "replyContent", c.content, "replyTime", c.time, "isTeacher", 0,
                "isLikeIt", who.contains(viewer), "thumbsUpCommentNum", who.size(), "isMulti", 1,
                "isMaster", c.userId == post.authorId ? 1 : 0,
                "preNickName", to == null ? "" : store.nameOf(to.userId), "preUserId", to == null ? 0 : to.userId,
                "preIsMaster", to != null && to.userId == post.authorId ? 1 : 0, "vips", vipsOf(server, c.userId));
    }

    /** Every reply under a top-level comment (replies to replies included), oldest first. */
    private List<Object> replies(StandInServer server, PostingPart.Store store, PostingPart.Post post,
            PostingPart.Comment top, int viewer) {
        List<Object> out = new ArrayList<>();
        for (PostingPart.Comment c : post.comments) {
            if (c.replyToCommentId != null && rootOf(post, c) == top) {
                out.add(subComment(server, store, post, c, viewer));
            }
        }
        return out;
    }

    private static PostingPart.Comment rootOf(PostingPart.Post post, PostingPart.Comment c) {
        PostingPart.Comment at = c;
        while (at != null && at.replyToCommentId != null) {
            PostingPart.Comment up = null;
            for (PostingPart.Comment other : post.comments) {
                if (other.commentId == at.replyToCommentId) {
                    up = other;
                }
            }
            if (up == null) {
                break;
            }
            at = up;
        }
        return at;
    }

    /** A seeded topic's name ("" for a topic not seeded). */
    String topicName(int topicId) {
        String[] t = topics.get(topicId);
        return t == null ? "" : t[2];
    }

    /** The VIPs a user holds now (UserScreensPart: the paid VIP orders), as the badge rows read them. */
    static List<Object> vipsOf(StandInServer server, int userId) {
        List<Object> out = new ArrayList<>();
        UserScreensPart vips = UserScreensPart.of(server);
        if (vips != null) {
            for (int kind : vips.activeVips(userId)) {
                out.add(PostingPart.map("vipStatus", 1, "skuId", kind));
            }
        }
        return out;
    }

    /** A user's page: the user's counters as Mine counts them (PostingPart.countsOf), and whether the viewer follows. */
    private String userProfile(StandInServer server, PostingPart.Store store, int userId, int viewer) {
        Map<String, Integer> counts = PostingPart.countsOf(server, userId);
        return ok(PostingPart.json(PostingPart.map("userId", userId, "nickName", store.nameOf(userId), "avatarUrl",
                store.avatarOf(userId), "fansNum", counts.get("fansNum"), "attentionNum", counts.get("attentionNum"),
                "thumbsUpNum", counts.get("thumbsUpNum"),
                "attentionStatus", store.attentionStatus(viewer, userId), "vipList", vipsOf(server, userId))));
    }

    /** The seeded topics of the sku asked for (every topic when none is), with the count and newest of the posts the feeds list. */
    private String hotTopics(PostingPart.Store store, String skuType, int viewer) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, String[]> t : topics.entrySet()) {
            if (!skuType.isEmpty() && !skuType.equals(skuOfTopic(store, t.getKey()))) {
                continue;
            }
            int count = 0;
            PostingPart.Post newest = null;
            for (PostingPart.Post post : store.posts()) {
                if (intOf(post.get("topicId")) == t.getKey() && listed(post, viewer)) {
                    count++;
                    if (newest == null) {
                        newest = post;
                    }
                }
            }
            out.add(PostingPart.map("topicId", t.getKey(), "topicName", t.getValue()[2], "participateNum", count,
                    "userId", newest == null ? 0 : newest.authorId,
                    "nickName", newest == null ? "" : store.nameOf(newest.authorId),
                    "avatarUrl", newest == null ? "" : store.avatarOf(newest.authorId),
                    "content", newest == null ? "" : newest.fields.getOrDefault("content", "")));
        }
        return ok(PostingPart.json(out));
    }

    // ---------------------------------------------------------------- interests (UserInterestSelectActivity)

    /** userId -> the skus the user chose; a user not in here has never chosen. */
    private final Map<Integer, Set<Integer>> interests = new LinkedHashMap<>();

    private String userInterest(StandInServer server, int userId) {
        Set<Integer> chosen = interests.get(userId);
        List<Object> skus = new ArrayList<>();
        for (Map.Entry<String, String> sku : PostingPart.store(server).skuNames().entrySet()) {
            int skuId = intOf(sku.getKey());
            skus.add(PostingPart.map("skuId", skuId, "skuName", sku.getValue(),
                    "status", chosen != null && chosen.contains(skuId) ? 1 : 0));
        }
        return ok(PostingPart.json(PostingPart.map("isFirst", chosen == null ? 1 : 0, "skuList", skus)));
    }

    private String submitInterest(int userId, String skuList) {
        if (userId == 0) {
            return error(40001, "Please sign in first.");
        }
        Set<Integer> chosen = new LinkedHashSet<>();
        Matcher m = Pattern.compile("\\d+").matcher(skuList);
        while (m.find()) {
            chosen.add(Integer.parseInt(m.group()));
        }
        if (chosen.isEmpty()) {
            return error(40002, "Choose at least one interest.");
        }
        interests.put(userId, chosen);
        return ok("true");
    }

    public synchronized Set<Integer> interestsOf(int userId) {
        return new LinkedHashSet<>(interests.getOrDefault(userId, Set.of()));
    }

    public synchronized void clearInterests(int userId) {
        interests.remove(userId);
    }

    // ---------------------------------------------------------------- state, for tests

    public synchronized List<SignUp> signUps() {
        return new ArrayList<>(signUps);
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized Set<Integer> commentPraisers(int commentId) {
        return new LinkedHashSet<>(commentPraises.getOrDefault(commentId, Set.of()));
    }

    public synchronized boolean isPrivate(int taskId) {
        return privatePosts.contains(taskId);
    }

    public synchronized boolean subscribed(int topicId, int userId) {
        return subscriptions.getOrDefault(topicId, Set.of()).contains(userId);
    }

    // ---------------------------------------------------------------- answers

    /** A placement's ads: those of the sku asked for (ext's skuId, a Find tab's), with those that name none. */
    private String adList(String templateKey, String ext) {
        Map<String, String> asked = new LinkedHashMap<>();
        if (ext != null) {
            StandInServer.parseFlatJson(ext, asked);
        }
        StringBuilder out = new StringBuilder("[");
        for (Ad ad : ads) {
            if (ad.templateKey.equals(templateKey) && (ad.sku == null || ad.sku.equals(asked.get("skuId")))) {
                out.append(out.length() > 1 ? "," : "").append(ad.json());
            }
        }
        return ok(out.append(']').toString());
    }

    private String signUp(int userId, int adId, int experienceCourseId) {
        String[] course = courses.get(experienceCourseId);
        Ad ad = null;
        for (Ad a : ads) {
            if (a.id == adId) {
                ad = a;
            }
        }
        if (course == null || ad == null || ad.experienceCourseId != experienceCourseId) {
            return error(40004, "No such trial course.");
        }
        String orderNo = "TC" + (100000 + nextOrder++);
        signUps.add(new SignUp(userId, adId, experienceCourseId, orderNo));
        return ok("{\"orderNo\":" + str(orderNo) + ",\"userName\":" + str(course[4]) + ",\"wxChatCode\":"
                + str(course[3]) + ",\"wxChatId\":" + str(course[2]) + "}");
    }

    /** The topic list of the Find tab, a page of every topic with its visits, participants and whether the caller follows it. */
    private String topicPage(PostingPart.Store store, Map<String, String> params, int userId) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, String[]> t : topics.entrySet()) {
            int topicId = t.getKey();
            out.add(PostingPart.map("topicId", topicId, "topicName", t.getValue()[2], "topicDetail", t.getValue()[3],
                    "topicPicUrl", t.getValue()[5], "visitNum", topicVisits.get(topicId),
                    "participateNum", participants(store, topicId),
                    "isSubscribe", subscriptions.getOrDefault(topicId, Set.of()).contains(userId) ? 1 : 0));
        }
        return ok(PostingPart.Store.pageJson(out, intOf(params.get("page")), intOf(params.getOrDefault("pageSize", "10"))));
    }

    /** The seeded participants of a topic and everyone who has posted in it since. */
    private int participants(PostingPart.Store store, int topicId) {
        Set<Integer> authors = new LinkedHashSet<>();
        for (PostingPart.Post post : store.posts()) {
            if (intOf(post.get("topicId")) == topicId) {
                authors.add(post.authorId);
            }
        }
        return Integer.parseInt(topics.get(topicId)[7]) + authors.size();
    }

    /** How often a topic's page was opened, the seeded visits included (for tests). */
    public synchronized int topicVisits(int topicId) {
        return topicVisits.getOrDefault(topicId, 0);
    }

    /** A topic's page; each opening counts as a visit. */
    private String topicDetail(PostingPart.Store store, int topicId, int userId) {
        String[] t = topics.get(topicId);
        if (t == null) {
            return error(40004, "No such topic.");
        }
        topicVisits.merge(topicId, 1, Integer::sum);
        Set<Integer> subs = subscriptions.getOrDefault(topicId, Set.of());
        return ok("{\"topicId\":" + topicId + ",\"topicName\":" + str(t[2]) + ",\"topicDetail\":" + str(t[3])
                + ",\"topicRule\":" + str(t[4]) + ",\"topicPicUrl\":" + str(t[5]) + ",\"isSubscribe\":"
                + (subs.contains(userId) ? 1 : 0) + ",\"subscribeNum\":" + subs.size() + ",\"topicStatus\":" + t[8]
                + ",\"studentTypeArray\":[" + t[9] + "]" + skuOf(store, topicId)
                + ",\"visitNum\":" + topicVisits.get(topicId) + ",\"participateNum\":" + participants(store, topicId) + "}");
    }

    /** The sku whose categories hold the topic (seed-posting.txt), as the detail's skuId and skuName; none when no sku has it. */
    private static String skuOf(PostingPart.Store store, int topicId) {
        String skuType = store.skuOfCategory(topicId);
        return skuType == null ? "" : ",\"skuId\":" + skuType + ",\"skuName\":" + str(store.skuNames().get(skuType));
    }

    /** The sku a topic belongs to: its seed line's sku, else the sku whose categories hold it (seed-posting.txt); null for none. */
    private String skuOfTopic(PostingPart.Store store, int topicId) {
        String[] t = topics.get(topicId);
        return t.length > 10 && !"-".equals(t[10]) ? t[10].trim() : store.skuOfCategory(topicId);
    }

    private String subscribe(int topicId, int userId, boolean on) {
        if (!topics.containsKey(topicId)) {
            return error(40004, "No such topic.");
        }
        if (userId == 0) {
            return error(40001, "Please sign in.");
        }
        Set<Integer> subs = subscriptions.computeIfAbsent(topicId, k -> new LinkedHashSet<>());
        if (on) {
            subs.add(userId);
        } else {
            subs.remove(userId);
        }
        return ok("{\"topicId\":" + topicId + ",\"subscribeStatus\":" + (on ? 1 : 0) + "}");
    }

    private String reportReasons() {
        StringBuilder out = new StringBuilder("[");
        for (Map.Entry<Integer, String> e : reportReasons.entrySet()) {
            out.append(out.length() > 1 ? "," : "").append("{\"reasonId\":").append(e.getKey())
                    .append(",\"reasonName\":").append(str(e.getValue())).append('}');
        }
        return ok(out.append(']').toString());
    }

    /** A report of a post, or (type 2) of a comment, for one of the report reasons. */
    private String report(PostingPart.Store store, Map<String, String> params, int userId) {
        if (userId == 0) {
            return error(40001, "Please sign in.");
        }
        int reasonId = intOf(params.get("reportId"));
        if (!reportReasons.containsKey(reasonId)) {
            return error(40002, "Choose a reason.");
        }
        boolean comment = "2".equals(params.get("type"));
        int id = intOf(params.get(comment ? "commentId" : "taskId"));
        boolean found = false;
        for (PostingPart.Post post : store.posts()) {
            if (comment) {
                for (PostingPart.Comment c : post.comments) {
                    found |= c.commentId == id;
                }
            } else {
                found |= post.taskId == id && !"1".equals(post.get("deleted"));
            }
        }
        if (!found) {
            return error(40004, comment ? "No such comment." : "No such post.");
        }
        reports.add(new Report(userId, comment ? "comment" : "post", id, reasonId));
        return ok("true");
    }

    /** A comment deleted by its author, with every reply under it (replies to replies too). */
    private String deleteComment(PostingPart.Store store, int commentId, int userId) {
        for (PostingPart.Post post : store.posts()) {
            for (PostingPart.Comment c : post.comments) {
                if (c.commentId != commentId) {
                    continue;
                }
                if (c.userId != userId) {
                    return error(40003, "Only the author can do this.");
                }
                List<PostingPart.Comment> gone = new ArrayList<>();
                for (PostingPart.Comment other : post.comments) {
                    for (PostingPart.Comment at = other; at != null; at = parentOf(post, at)) {
                        if (at == c) {
                            gone.add(other);
                            break;
                        }
                    }
                }
                synchronized (store) {
                    post.comments.removeAll(gone);
                }
                return ok("true");
            }
        }
        return error(40004, "No such comment.");
    }

    private static PostingPart.Comment parentOf(PostingPart.Post post, PostingPart.Comment c) {
        for (PostingPart.Comment other : post.comments) {
            if (c.replyToCommentId != null && other.commentId == c.replyToCommentId) {
                return other;
            }
        }
        return null;
    }

    /** A post shared: the sharer's share task of the credits page (UserScreensPart) is done. */
    private String share(StandInServer server, int taskId, int userId) {
        if (userId == 0) {
            return error(40001, "Please sign in.");
        }
        if (PostingPart.store(server).post(taskId) == null) {
            return error(40004, "No such post.");
        }
        UserScreensPart credits = UserScreensPart.of(server);
        if (credits != null) {
            credits.taskDone(userId, "share");
        }
        return ok("true");
    }

    /** The share page: the page path of the extraParam's url with the item's id as query. */
    private String pagePath(Map<String, String> params) {
        String extra = params.getOrDefault("extraParam", "{}");
        Matcher url = Pattern.compile("\"url\"\\s*:\\s*\"([^\"]*)\"").matcher(extra);
        Matcher id = Pattern.compile("\"(taskId|productionId|topicId|opusId)\"\\s*:\\s*(\\d+)").matcher(extra);
        String page = url.find() ? url.group(1) : "/pages/index/index";
        String query = id.find() ? "?" + id.group(1) + "=" + id.group(2) : "";
        return ok("{\"appId\":\"wx-standin\",\"originId\":\"gh_standin\",\"pagePath\":" + str(page + query)
                + ",\"qrCode\":\"https://img.example/qr/share.png\"}");
    }

    // ---------------------------------------------------------------- helpers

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

    private static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim().replace("\"", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(String s) {
        return s == null ? "null" : "\"" + StandInServer.esc(s) + "\"";
    }

    static String ok(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    static String error(int code, String message) {
        return "{\"code\":" + code + ",\"msg\":\"" + StandInServer.esc(message) + "\",\"data\":null}";
    }
}
