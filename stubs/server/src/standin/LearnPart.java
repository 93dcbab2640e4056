// Stand-in for the backend of the learn tab and the course centre: the course centre's skus and
// courses, each user's formal packages with their rounds' lessons, live room states and
// materials, the experience classes a user joined with their lessons, the public classes, and the
// class-reminder subscription, a round's lessons for the course download screen and what a lesson's
// live room is opened with, the before/after-class pages, a course's detail, reviews and free
// sign-up with its class teacher's QR code, the lesson files (/files/...) and failed-download
// reports. Kept in memory, seeded from stubs/server/seed-learn.txt (or -Dstandin.learn.seed).
// Study records, punches, lesson reminders, subscriptions and course sign-ups a user sends are
// kept and read back; switching the current public class moves the "current" mark.
// A class reminder of a lesson takes its class, round and sku from here (FREE for an experience
// class's lesson, PAID for a formal round's); an experience class's lessons are locked but for the
// class's own unexpired members (experience/lock). A formal lesson with homework is what the
// homework page (PostingPart) shows by the lesson's id, with its homework's task; its round's
// holders and an experience class's members are in the class the page names.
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
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LearnPart implements StandInServer.Part {

    /** A lesson of a formal round or of a class, with the state of its live room. */
    public static final class Lesson {
        public final int owner; // roundId or classId
        public final int id;
        public final int liveId;
        public final String name;
        public final int courseType;
        public final String startTime;
        public final int liveType;
        public volatile int roomStatus;
        public final String roomId;
        public final int taskType;
        public final int minutes;
        /** The homework's task (a picture of it), for a lesson with homework; "" where none is seeded. */
        public final String homework;

        Lesson(int owner, int id, int liveId, String name, int courseType, String startTime, int liveType,
                int roomStatus, String roomId, int taskType, int minutes, String homework) {
            this.owner = owner;
            this.id = id;
            this.liveId = liveId;
            this.name = name;
            this.courseType = courseType;
            this.startTime = startTime;
            this.liveType = liveType;
            this.roomStatus = roomStatus;
            this.roomId = roomId;
            this.taskType = taskType;
            this.minutes = minutes;
            this.homework = homework;
        }

        /** The start time, a seeded "TODAY" read as the day it is asked on. */
        public String start() {
            return startTime.startsWith("TODAY")
                    ? new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + startTime.substring(5)
                    : startTime;
        }
    }

    /** A course a user signed up for from its detail page (a free order is paid at once). */
    public static final class CourseOrder {
        public final int userId;
        public final String orderNo;
        public final String courseId;
        public final int courseType;
        public final String status;

        CourseOrder(int userId, String orderNo, String courseId, int courseType, String status) {
            this.userId = userId;
            this.orderNo = orderNo;
            this.courseId = courseId;
            this.courseType = courseType;
            this.status = status;
        }
    }

    /** A reminder a user booked for an experience lesson. */
    public static final class Reminder {
        public final int userId;
        public final int classId;
        public final int skuId;
        public final String itemNo;
        public final String channelCode;

        Reminder(int userId, int classId, int skuId, String itemNo, String channelCode) {
            this.userId = userId;
            this.classId = classId;
            this.skuId = skuId;
            this.itemNo = itemNo;
            this.channelCode = channelCode;
        }
    }

    private final List<String[]> skus = new ArrayList<>();
    private final List<String[]> trailCourses = new ArrayList<>();
    private final List<String[]> publicCourses = new ArrayList<>();
    private final List<String[]> advancedCourses = new ArrayList<>();
    private final List<String[]> courseTypes = new ArrayList<>();
    private final List<String[]> orders = new ArrayList<>();
    private final List<Lesson> roundLessons = new ArrayList<>();
    private final List<Lesson> classLessons = new ArrayList<>();
    private final List<String[]> materials = new ArrayList<>();
    private final List<String[]> recommends = new ArrayList<>();
    private final List<String[]> trailClasses = new ArrayList<>();
    private final List<String[]> publicClasses = new ArrayList<>();
    private final List<String[]> publicVideos = new ArrayList<>();
    private final List<String[]> comments = new ArrayList<>();
    private final List<String[]> teachers = new ArrayList<>();
    private final List<CourseOrder> courseOrders = new ArrayList<>();
    private final List<String[]> problemReports = new ArrayList<>();                 // {userId, category, fileName, fileUrl}
    private final Map<Integer, Integer> currentPublicClass = new LinkedHashMap<>(); // userId -> schedule id
    private final Map<Integer, int[]> lastStudy = new LinkedHashMap<>();            // userId -> {roundId, courseId}
    private final Map<Integer, Set<Integer>> punched = new LinkedHashMap<>();       // userId -> roundIds studied
    private final Set<Integer> subscribed = new LinkedHashSet<>();                  // users subscribed to class reminders
    private final List<Reminder> reminders = new ArrayList<>();

    public LearnPart() {
        Path seed = Paths.get(System.getProperty("standin.learn.seed", "stubs/server/seed-learn.txt"));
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
                case "SKU": skus.add(f); break;
                case "QTRAIL": trailCourses.add(f); break;
                case "QPUBLIC": publicCourses.add(f); break;
                case "QADV": advancedCourses.add(f); break;
                case "TYPE": courseTypes.add(f); break;
                case "ORDER": orders.add(f); break;
                case "LESSON":
                    roundLessons.add(new Lesson(num(f[1]), num(f[2]), num(f[3]), f[4], num(f[5]), f[6], num(f[7]),
                            num(f[8]), f[9], num(f[10]), num(f[11]), f.length > 12 ? f[12].trim() : ""));
                    break;
                case "MATERIAL": materials.add(f); break;
                case "RECOMMEND": recommends.add(f); break;
                case "TRAILCLASS": trailClasses.add(f); break;
                case "VIDEO":
                    classLessons.add(new Lesson(num(f[1]), num(f[2]), num(f[4]), f[3], 0, f[5], num(f[6]), num(f[7]),
                            f[4], 0, 0, ""));
                    break;
                case "PUBCLASS": publicClasses.add(f); break;
                case "PUBVIDEO": publicVideos.add(f); break;
                case "COMMENT": comments.add(f); break;
                case "TEACHER": teachers.add(f); break;
                default:
                    throw new IOException("bad learn seed line: " + String.join("|", f));
            }
        }
    }

    // ---------------------------------------------------------------- state, for tests

    public synchronized int[] lastStudy(int userId) {
        return lastStudy.get(userId);
    }

    public synchronized boolean subscribed(int userId) {
        return subscribed.contains(userId);
    }

    public synchronized List<Reminder> reminders() {
        return new ArrayList<>(reminders);
    }

    public synchronized Integer currentPublicClass(int userId) {
        return currentPublicClass.get(userId);
    }

    public synchronized List<String[]> problemReports() {
        return new ArrayList<>(problemReports);
    }

    public synchronized List<CourseOrder> courseOrders(int userId) {
        List<CourseOrder> out = new ArrayList<>();
        for (CourseOrder o : courseOrders) {
            if (o.userId == userId) {
                out.add(o);
            }
        }
        return out;
    }

    /** Sets a lesson's live room state (1/2 not started, 3 live, 4 replay, 5 replay not ready). */
    public synchronized void setRoomStatus(int liveId, int roomStatus) {
        for (Lesson lesson : allLessons()) {
            if (lesson.liveId == liveId) {
                lesson.roomStatus = roomStatus;
            }
        }
    }

    /** A lesson's live room state (as setRoomStatus sets it), or null where no lesson has that live id. */
    public synchronized Integer roomStatus(int liveId) {
        for (Lesson lesson : allLessons()) {
            if (lesson.liveId == liveId) {
                return lesson.roomStatus;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- dispatch

    @Override
    public synchronized String answer(StandInServer server, String path, Map<String, String> p,
            Map<String, byte[]> files, HttpExchange exchange) {
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        StandInServer.User caller = server.caller(exchange, p);
        int userId = caller == null ? intParam(p, "userId", 0) : caller.userId;
        if (path.startsWith("/files/") && "GET".equals(exchange.getRequestMethod())) {
            return serveFile(path, exchange);
        }
        switch (path) {
            case "/joint/app/api/classicalCourse/getAllSku":
                return ok(skusJson());
            case "/joint/app/api/qualityCourse/all":
                return ok(qualityCoursesJson(p.get("skuId")));
            case "/stApi/sartreApp/study/formalClasses":
                return ok(formalClassesJson(userId));
            case "/joint/itemOrder/getTypeByUserId":
                return ok(studentTypesJson(userId));
            case "/stApi/sartreApp/study/findCourseByRound":
            case "/stApi/sartreApp/study/findCourseByDate":
                return ok(roundJson(intParam(p, "roundId", 0), p.get("courseDate")));
            case "/stApi/sartreApp/courseRound/courseTypeList":
                return ok(courseTypesJson());
            case "/stApi/sartreApp/study/package/live/info":
                return ok(statusesJson(ids(p.get("videoIds"))));
            case "/joint/app/api/play/getLiveRoomStatusList":
                return ok(statusesJson(ids(p.get("videoList"))));
            case "/joint/app/study/experience/lock":
                return ok(experienceLockJson(userId, intParam(p, "classId", 0)));
            case "/joint/app/api/config/freeStudySystemTime":
                return ok(String.valueOf(System.currentTimeMillis()));
            case "/stApi/sartreApp/common/checkStudyPunch":
                return ok("{\"isStudyPunch\":" + punched.getOrDefault(userId, Set.of())
                        .contains(intParam(p, "roundId", 0)) + "}");
            case "/stApi/sartreApp/study/studyRecord":
                return studyRecord(userId, intParam(p, "roundId", 0), intParam(p, "courseId", 0));
            case "/stApi/sartreApp/material/database/query":
                return ok(materialsJson(server, intParam(p, "roundCourseId", 0)));
            case "/joint/app/api/studentStudy/experienceCourse/list":
                return ok(trailClassesJson(userId));
            case "/joint/app/api/task/list":
                return ok(taskJson(intParam(p, "classId", 0)));
            case "/joint/app/api/remind/liveCourse":
                reminders.add(new Reminder(userId, intParam(p, "classId", 0), intParam(p, "channelSku", 0),
                        p.getOrDefault("itemNo", ""), p.getOrDefault("channelCode", "")));
                return ok("true");
            case "/stApi/sartreApp/study/checkSubscribeForUserId":
                return ok(String.valueOf(subscribed.contains(userId)));
            case "/stApi/sartreApp/study/classSubscribeRecord":
                if (userId == 0) {
                    return error("not signed in");
                }
                subscribed.add(userId);
                return ok("\"ok\"");
            case "/stApi/sartreApp/study/getAppletsShareVo":
                return ok("{\"originalId\":\"gh_standin\",\"path\":\"pages/guide/index?userId=" + userId + "\"}");
            case "/joint/app/api/studentStudy/getPublicCourseList":
                return ok(publicClassesJson(userId));
            case "/joint/app/api/studentStudy/getPublicCourseDetail":
                return ok(publicClassDetailJson(userId));
            case "/joint/app/api/studentStudy/convertCurrentPublicCourse":
                currentPublicClass.put(userId, intParam(p, "scheduleId", 0));
                return ok("1");
            case "/stApi/sartreApp/download/lessonList":
                return ok(downloadLessonsJson(server, userId, intParam(p, "subjectId", 0)));
            case "/joint/app/api/play/getPlatformInitParam":
                return platformInitParam(userId, p.getOrDefault("roomId", ""));
            case "/joint/app/api/config/getCourseBeforeInfo":
                return ok(beforeClassJson(intParam(p, "classId", 0)));
            case "/joint/app/api/config/getCourseAfterInfo":
                return ok(afterClassJson(intParam(p, "taskDetailId", 0)));
            case "/joint/app/api/productItem/courseDetail":
                return courseDetail(userId, p.getOrDefault("courseId", ""), intParam(p, "courseType", 0));
            case "/joint/app/api/evaluate/courseComments":
                return ok(commentsJson(p.getOrDefault("courseId", "")));
            case "/joint/app/api/productOrder/createTrialOrder":
                return createTrialOrder(userId, p.getOrDefault("bizInfo", ""));
            case "/joint/app/api/vip/unlockCourse":
                // Courses are unlocked for members only, and a membership can't be bought here.
                return error("not a member");
            case "/joint/app/api/groupTeacherQrCode/getByOderNo":
                return teacherQrCode(server, userId, p.getOrDefault("orderNo", ""));
            case "/mobile_uc/problem_back/problemBack.action":
                // A failed download's report (DownloadService): kept with the file it names.
                problemReports.add(new String[] {p.getOrDefault("userId", ""), p.getOrDefault("problemCategory", ""),
                        p.getOrDefault("fileName", ""), p.getOrDefault("fileUrl", "")});
                return "{\"rs\":1,\"code\":200}";
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- course centre

    private String skusJson() {
        StringJoiner out = new StringJoiner(",", "[", "]");
        for (String[] s : skus) {
            out.add("{\"id\":" + s[1] + ",\"skuId\":" + s[1] + ",\"name\":\"" + StandInServer.esc(s[2]) + "\"}");
        }
        return out.toString();
    }

    private String qualityCoursesJson(String skuId) {
        StringJoiner trail = new StringJoiner(",", "[", "]");
        for (String[] c : trailCourses) {
            if (c[1].equals(skuId)) {
                trail.add("{\"id\":\"" + c[2] + "\",\"itemNo\":\"" + c[3] + "\",\"itemName\":\"" + StandInServer.esc(c[4])
                        + "\",\"skuName\":\"" + StandInServer.esc(c[5]) + "\",\"payPrice\":" + c[6]
                        + ",\"signUpCount\":" + c[7] + ",\"coverPic\":\"/img/course" + c[2] + ".png\"}");
            }
        }
        StringJoiner pub = new StringJoiner(",", "[", "]");
        for (String[] c : publicCourses) {
            if (c[1].equals(skuId)) {
                pub.add("{\"id\":" + c[2] + ",\"itemName\":\"" + StandInServer.esc(c[3]) + "\",\"theme\":\""
                        + StandInServer.esc(c[4]) + "\",\"payPrice\":" + c[5] + ",\"saleCount\":" + c[6]
                        + ",\"headImg\":\"/img/course" + c[2] + ".png\"}");
            }
        }
        StringJoiner adv = new StringJoiner(",", "[", "]");
        for (String[] c : advancedCourses) {
            if (c[1].equals(skuId)) {
                adv.add("{\"id\":\"" + c[2] + "\",\"itemNo\":\"" + c[3] + "\",\"itemName\":\"" + StandInServer.esc(c[4])
                        + "\",\"skuName\":\"" + StandInServer.esc(c[5]) + "\",\"price\":" + c[6]
                        + ",\"signUpCount\":" + c[7] + ",\"realPic\":\"/img/course" + c[2] + ".png\"}");
            }
        }
        return "{\"baseExperienceCourseInfoList\":" + trail + ",\"basePublicCourseInfoList\":" + pub
                + ",\"baseAdvancedCourseInfoList\":" + adv + "}";
    }

    // ---------------------------------------------------------------- formal packages

    /** What the user has bought, as the student types posting checks: 1 a formal package, 2 an experience class. */
    private String studentTypesJson(int userId) {
        StringJoiner types = new StringJoiner(",", "[", "]");
        if (orders.stream().anyMatch(o -> num(o[1]) == userId)) {
            types.add("1");
        }
        if (trailClasses.stream().anyMatch(c -> num(c[1]) == userId)) {
            types.add("2");
        }
        return types.toString();
    }

    private String formalClassesJson(int userId) {
        StringJoiner list = new StringJoiner(",", "[", "]");
        for (String[] o : orders) {
            if (num(o[1]) == userId) {
                list.add("{\"orderNo\":\"" + o[2] + "\",\"classId\":" + o[3] + ",\"className\":\"" + StandInServer.esc(o[4])
                        + "\",\"skuId\":" + o[5] + ",\"taskId\":" + o[6] + ",\"currentCoursesCount\":" + o[7]
                        + ",\"totalCoursesCount\":" + o[8] + ",\"servicesStartTime\":\"" + o[9]
                        + "\",\"servicesEndTime\":\"" + o[10] + "\",\"countDown\":365,\"paused\":false}");
            }
        }
        if (list.length() > 2) {
            return "{\"classType\":\"FORMAL\",\"formalClasses\":{\"validOrderList\":" + list + "}}";
        }
        StringJoiner rec = new StringJoiner(",", "[", "]");
        for (String[] r : recommends) {
            rec.add("{\"groupId\":" + r[1] + ",\"itemNo\":\"" + r[2] + "\",\"itemName\":\"" + StandInServer.esc(r[3])
                    + "\",\"itemPrince\":\"" + r[4] + "\",\"itemType\":\"" + r[5] + "\",\"classType\":\""
                    + StandInServer.esc(r[6]) + "\",\"tags\":\"" + StandInServer.esc(r[7]) + "\"}");
        }
        return "{\"classType\":\"EXPERIENCE\",\"recommendClasses\":" + rec + "}";
    }

    private String roundJson(int roundId, String courseDate) {
        String classId = "";
        for (String[] o : orders) {
            if (num(o[6]) == roundId) {
                classId = o[3];
            }
        }
        StringJoiner list = new StringJoiner(",", "[", "]");
        Set<String> types = new LinkedHashSet<>();
        StringJoiner dates = new StringJoiner(",", "[", "]");
        for (Lesson l : roundLessons) {
            if (l.owner != roundId) {
                continue;
            }
            dates.add("{\"courseDate\":\"" + l.start().substring(0, 10) + "\",\"satisfy\":" + (l.roomStatus == 4) + "}");
            if (courseDate != null && !courseDate.isEmpty() && !l.start().startsWith(courseDate.substring(0, Math.min(10, courseDate.length())))) {
                continue;
            }
            types.add("\"" + l.courseType + "\"");
            list.add("{\"id\":" + l.id + ",\"liveId\":" + l.liveId + ",\"taskId\":" + roundId + ",\"classId\":\"" + classId + "\",\"courseName\":\""
                    + StandInServer.esc(l.name) + "\",\"className\":\"" + StandInServer.esc(l.name) + "\",\"courseType\":"
                    + l.courseType + ",\"courseStartDate\":\"" + l.start() + "\",\"liveType\":" + l.liveType
                    + ",\"taskType\":" + l.taskType + ",\"isData\":"
                    + (hasMaterial(l.id) ? 1 : 0) + ",\"overDue\":false,\"freezing\":false,\"locked\":"
                    + (l.roomStatus == 1) + ",\"systemTime\":" + System.currentTimeMillis() + "}");
        }
        return "{\"courseList\":" + list + ",\"courseTypeList\":" + new ArrayList<>(types)
                + ",\"hasCourseDate\":" + dates + "}";
    }

    private boolean hasMaterial(int lessonId) {
        for (String[] m : materials) {
            if (num(m[1]) == lessonId) {
                return true;
            }
        }
        return false;
    }

    private String courseTypesJson() {
        StringJoiner out = new StringJoiner(",", "[", "]");
        for (String[] t : courseTypes) {
            out.add("{\"code\":" + t[1] + ",\"name\":\"" + StandInServer.esc(t[2]) + "\"}");
        }
        return out.toString();
    }

    private List<Lesson> allLessons() {
        List<Lesson> all = new ArrayList<>(roundLessons);
        all.addAll(classLessons);
        return all;
    }

    /** The states of the rooms of the given live (or lesson) ids, in the order asked. */
    private String statusesJson(List<Integer> ids) {
        StringJoiner out = new StringJoiner(",", "[", "]");
        for (int id : ids) {
            for (Lesson l : allLessons()) {
                if (l.liveId == id || (l.id == id && !roundLessons.contains(l))) {
                    out.add("{\"videoId\":" + id + ",\"roomId\":\"" + l.roomId + "\",\"roomStatus\":" + l.roomStatus
                            + ",\"uuid\":\"" + l.owner + l.id + l.liveId + "\",\"liveStartTime\":\"" + l.start()
                            + "\",\"liveStartTimeNum\":" + startMillis(l) + "}");
                    break;
                }
            }
        }
        return out.toString();
    }

    private static long startMillis(Lesson l) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(l.start()).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * Where a lesson belongs, from the first experience class or formal order that holds it:
     * {FREE or PAID, class, round, sku}; null when none does.
     */
    private String[] placeOf(Lesson l) {
        if (classLessons.contains(l)) {
            for (String[] c : trailClasses) {
                if (num(c[2]) == l.owner) {
                    return new String[] {"FREE", c[2], c[6], c[4]};
                }
            }
        } else {
            for (String[] o : orders) {
                if (num(o[6]) == l.owner) {
                    return new String[] {"PAID", o[3], String.valueOf(l.owner), o[5]};
                }
            }
        }
        return null;
    }

    /**
     * What a class reminder of the lesson with this live id carries (UserCenterPart): the lesson's id
     * as the row's id (the app opens that lesson), FREE for a lesson of an experience class, PAID for
     * one of a formal round, with the class, round and sku it belongs to; null when no lesson has this live id.
     */
    public synchronized String reminderFields(int liveId) {
        List<Lesson> all = new ArrayList<>(classLessons);
        all.addAll(roundLessons);
        for (Lesson l : all) {
            String[] at = l.liveId == liveId ? placeOf(l) : null;
            if (at != null) {
                return "\"id\":" + l.id + ",\"msgSubType\":\"" + at[0] + "\",\"classId\":\"" + at[1]
                        + "\",\"productPackageId\":" + at[1] + ",\"roundId\":" + at[2] + ",\"skuId\":" + at[3]
                        + ",\"courseId\":" + l.id + ",\"videoId\":" + l.id + ",\"liveType\":" + l.liveType;
            }
        }
        return null;
    }

    /**
     * The rooms of the rounds' and the experience classes' lessons, as the video room part keeps its
     * lessons (VideoRoomPart's "lesson" line: liveId, lesson id, task, name, class, sku, brand, lecturer,
     * start, video type), so each room these lessons open has its detail.
     */
    public synchronized List<String[]> roomLessons() {
        List<Lesson> all = new ArrayList<>(roundLessons);
        all.addAll(classLessons);
        List<String[]> out = new ArrayList<>();
        for (Lesson l : all) {
            String[] at = placeOf(l);
            if (at != null) {
                out.add(new String[] {"lesson", String.valueOf(l.liveId), String.valueOf(l.id), at[2], l.name, at[1], at[3],
                        "1", "", l.start(), String.valueOf(l.liveType)});
            }
        }
        return out;
    }

    /**
     * A formal round's lesson with homework (taskType 1), as the homework page asks for it by the
     * lesson's id (PostingPart's class info, laid out as its "class" seed line): the lesson as the
     * course and as the round detail, its round, name, lecturer (none here), start (ms), PAID, the
     * sku of the order holding the round, brand (none), the homework's task; null when no lesson
     * with homework has this id.
     */
    public synchronized String[] homeworkClass(int lessonId) {
        for (Lesson l : roundLessons) {
            String[] at = l.id == lessonId && l.taskType == 1 ? placeOf(l) : null;
            if (at != null) {
                return new String[] {"class", String.valueOf(l.id), String.valueOf(l.owner), String.valueOf(l.id), l.name,
                        "", String.valueOf(startMillis(l)), at[0], at[3], "0", l.homework};
            }
        }
        return null;
    }

    /**
     * Whether the user is in the class a homework page names: by a formal lesson's id, the user
     * holds the lesson's round; by an experience class's id, the user joined that class.
     */
    public synchronized boolean inClass(int userId, int classId) {
        for (Lesson l : roundLessons) {
            if (l.id == classId && orders.stream().anyMatch(o -> num(o[1]) == userId && num(o[6]) == l.owner)) {
                return true;
            }
        }
        return trailClasses.stream().anyMatch(c -> num(c[1]) == userId && num(c[2]) == classId);
    }

    /** An experience class's lessons stay locked (status true) but for a user who joined the class and whose class has not expired. */
    private String experienceLockJson(int userId, int classId) {
        boolean open = false;
        for (String[] c : trailClasses) {
            open |= num(c[1]) == userId && num(c[2]) == classId && num(c[7]) == 0;
        }
        return "{\"classId\":" + classId + ",\"status\":" + !open + "}";
    }

    private String studyRecord(int userId, int roundId, int courseId) {
        if (userId == 0) {
            return error("not signed in");
        }
        lastStudy.put(userId, new int[] {roundId, courseId});
        punched.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(roundId);
        return ok("true");
    }

    private String materialsJson(StandInServer server, int lessonId) {
        StringJoiner out = new StringJoiner(",", "[", "]");
        for (String[] m : materials) {
            if (num(m[1]) == lessonId) {
                out.add("{\"id\":" + m[2] + ",\"fileName\":\"" + StandInServer.esc(m[3]) + "\",\"filePath\":\"" + server.baseUrl() + m[4]
                        + "\",\"fileType\":" + m[5] + ",\"fileSize\":" + m[6] + "}");
            }
        }
        return out.toString();
    }

    // ---------------------------------------------------------------- course downloads, rooms

    /** The lessons of the caller's formal rounds of a sku (subjectId), as the course download screen lists them. */
    private String downloadLessonsJson(StandInServer server, int userId, int subjectId) {
        StringJoiner out = new StringJoiner(",", "[", "]");
        int order = 0;
        for (String[] o : orders) {
            if (num(o[1]) != userId || (subjectId != 0 && num(o[5]) != subjectId)) {
                continue;
            }
            for (Lesson l : roundLessons) {
                if (l.owner != num(o[6])) {
                    continue;
                }
                order++;
                StringJoiner files = new StringJoiner(",", "[", "]");
                for (String[] m : materials) {
                    if (num(m[1]) == l.id) {
                        files.add("{\"coursePdfId\":\"" + m[2] + "\",\"coursePdfName\":\"" + StandInServer.esc(m[3])
                                + "\",\"coursePdfUrlPrefix\":\"" + server.baseUrl() + "\",\"coursePdfUrL\":\"" + m[4] + "\",\"fileSize\":\"" + m[6] + "\"}");
                    }
                }
                String date = l.start().length() >= 10 ? l.start().substring(0, 10) : l.start();
                String time = l.start().length() >= 16 ? l.start().substring(11, 16) : "";
                out.add("{\"order\":" + order + ",\"teachUnitId\":" + l.id + ",\"teachUnitName\":\"" + StandInServer.esc(l.name)
                        + "\",\"courseOnShowId\":\"" + l.liveId + "\",\"attendClassDate\":\"" + date + "\",\"attendClassTime\":\"" + time
                        + "\",\"courseLiveStatus\":" + l.roomStatus + ",\"replayState\":0,\"isTraining\":0,\"liveProvider\":\"melsanor\""
                        + ",\"playWebcastId\":\"" + l.liveId + "\",\"attachmentList\":" + files + "}");
            }
        }
        return "{\"lessonList\":" + out + ",\"packageDatumList\":[]}";
    }

    /** What the live SDK opens a lesson's room with; only the caller's own rounds' rooms are known. */
    private String platformInitParam(int userId, String roomId) {
        if (userId == 0) {
            return error("not signed in");
        }
        for (Lesson l : roundLessons) {
            if (l.roomId.equals(roomId) || String.valueOf(l.liveId).equals(roomId)) {
                return ok("{\"token\":\"standin-" + userId + "-" + l.liveId + "\",\"platformId\":1,\"liveId\":" + l.liveId
                        + ",\"userName\":\"\",\"userAvatar\":\"\",\"userRole\":0,\"extra\":\"\",\"roomType\":" + l.liveType + "}");
            }
        }
        return error("no room " + roomId);
    }

    // ---------------------------------------------------------------- experience classes

    private String trailClassesJson(int userId) {
        StringJoiner out = new StringJoiner(",", "[", "]");
        for (String[] c : trailClasses) {
            if (num(c[1]) == userId) {
                out.add("{\"classId\":" + c[2] + ",\"className\":\"" + StandInServer.esc(c[3]) + "\",\"skuId\":" + c[4]
                        + ",\"skuName\":\"" + StandInServer.esc(c[5]) + "\",\"taskId\":" + c[6] + ",\"expired\":" + c[7] + "}");
            }
        }
        return out.toString();
    }

    /** A class's lessons, each with its class's sku, course, teacher and homework (its TRAILCLASS line). */
    private String taskJson(int classId) {
        String[] c = trailClasses.stream().filter(t -> num(t[2]) == classId).findFirst().orElse(null);
        StringJoiner out = new StringJoiner(",", "[", "]");
        for (Lesson l : classLessons) {
            if (l.owner == classId) {
                out.add("{\"id\":" + l.id + ",\"videoId\":" + l.id + ",\"courseName\":\"" + StandInServer.esc(l.name)
                        + "\",\"liveId\":" + l.liveId + ",\"liveStartTime\":\"" + l.start() + "\",\"videoType\":"
                        + l.liveType + ",\"classId\":" + classId + ",\"taskDetailId\":" + l.id
                        + ",\"isUnlock\":" + (l.roomStatus != 1) + ",\"className\":\"" + StandInServer.esc(l.name)
                        + "\",\"classTime\":\"" + l.start() + "\""
                        + (c == null ? "" : ",\"skuId\":" + c[4] + ",\"taskId\":" + c[6] + ",\"itemNo\":\"" + c[8]
                                + "\",\"teacherWxId\":\"" + StandInServer.esc(c[9]) + "\",\"isWork\":" + "1".equals(c[10]))
                        + "}");
            }
        }
        return "{\"videoList\":" + out + ",\"teacherUrl\":\"/img/teacher.png\",\"systemTime\":" + System.currentTimeMillis() + "}";
    }

    // ---------------------------------------------------------------- public classes

    private int currentPublic(int userId) {
        Integer current = currentPublicClass.get(userId);
        return current != null ? current : publicClasses.isEmpty() ? 0 : num(publicClasses.get(0)[1]);
    }

    private String publicClassJson(String[] c, int current, boolean withVideos) {
        StringBuilder out = new StringBuilder("{\"id\":" + c[1] + ",\"courseId\":" + c[2] + ",\"totalTitle\":\""
                + StandInServer.esc(c[3]) + "\",\"skuId\":" + c[4] + ",\"skuName\":\"" + StandInServer.esc(c[5])
                + "\",\"courseStatus\":" + c[6] + ",\"currentFlag\":" + (num(c[1]) == current ? 1 : 0));
        if (withVideos) {
            StringJoiner videos = new StringJoiner(",", "[", "]");
            for (String[] v : publicVideos) {
                if (v[1].equals(c[1])) {
                    videos.add("{\"id\":" + v[2] + ",\"title\":\"" + StandInServer.esc(v[3]) + "\",\"liveId\":" + v[4]
                            + ",\"videoType\":" + v[5] + ",\"videoTimeStr\":\"" + StandInServer.esc(v[6]) + "\"}");
                }
            }
            out.append(",\"detailVoList\":").append(videos);
        }
        return out.append('}').toString();
    }

    private String publicClassesJson(int userId) {
        int current = currentPublic(userId);
        StringJoiner out = new StringJoiner(",", "[", "]");
        for (String[] c : publicClasses) {
            out.add(publicClassJson(c, current, false));
        }
        return out.toString();
    }

    private String publicClassDetailJson(int userId) {
        int current = currentPublic(userId);
        for (String[] c : publicClasses) {
            if (num(c[1]) == current) {
                return publicClassJson(c, current, true);
            }
        }
        return "null";
    }

    // ---------------------------------------------------------------- before and after class

    /** The pre-class page: how many have booked the class (its package holders and experience-lesson reminders). */
    private String beforeClassJson(int classId) {
        Set<Integer> booked = new LinkedHashSet<>();
        for (String[] o : orders) {
            if (num(o[3]) == classId) {
                booked.add(num(o[1]));
            }
        }
        for (Reminder r : reminders) {
            if (r.classId == classId) {
                booked.add(r.userId);
            }
        }
        return "{\"coursePreviewPic\":null,\"defaultCoursePreviewPic\":\"/img/before-class.png\",\"subscribeNum\":"
                + booked.size() + "}";
    }

    /** The after-class page: the lesson's length (ms), once its room has been on. */
    private String afterClassJson(int lessonId) {
        long duration = 0;
        for (Lesson l : allLessons()) {
            if (l.id == lessonId && l.roomStatus >= 3) {
                duration = l.minutes * 60_000L;
            }
        }
        return "{\"courseSummaryPic\":null,\"defaultCourseSummaryPic\":\"/img/after-class.png\",\"courseDuration\":"
                + duration + "}";
    }

    // ---------------------------------------------------------------- course detail, sign-up, teacher

    /** A course of the course centre: an experience course (courseType 2) or a public course (5). */
    private String[] course(String courseId, int courseType) {
        for (String[] c : courseType == 2 ? trailCourses : publicCourses) {
            if (c[2].equals(courseId)) {
                return c;
            }
        }
        return null;
    }

    private CourseOrder courseOrder(int userId, String courseId) {
        for (CourseOrder o : courseOrders) {
            if (o.userId == userId && o.courseId.equals(courseId)) {
                return o;
            }
        }
        return null;
    }

    private String courseDetail(int userId, String courseId, int courseType) {
        String[] c = course(courseId, courseType);
        if (c == null) {
            return error("no course " + courseId);
        }
        boolean trail = courseType == 2;
        String price = trail ? c[6] : c[5];
        int signUps = num(trail ? c[7] : c[6]);
        for (CourseOrder o : courseOrders) {
            if (o.courseId.equals(courseId)) {
                signUps++;
            }
        }
        CourseOrder mine = courseOrder(userId, courseId);
        String skuName = trail ? c[5] : "";
        for (String[] sku : skus) {
            if (sku[1].equals(c[1])) {
                skuName = sku[2];
            }
        }
        return ok("{\"courseId\":" + c[2] + ",\"id\":" + c[2] + ",\"skuId\":" + c[1] + ",\"skuName\":\""
                + StandInServer.esc(skuName) + "\",\"itemNo\":\"" + c[2] + "\",\"itemName\":\""
                + StandInServer.esc(trail ? c[4] : c[3]) + "\",\"payPrice\":" + price + ",\"signUpCount\":" + signUps
                + ",\"coverPic\":\"/img/course" + c[2] + ".png\",\"label\":[\"" + StandInServer.esc(skuName)
                + "\",\"" + (trail ? "体验课" : "公开课") + "\"],\"memberFreeFlag\":" + (trail ? 0 : 1)
                + ",\"vipStatus\":0,\"unlockStatus\":0,\"creditDeductionSwitch\":0"
                + (mine == null ? "" : ",\"orderNumber\":\"" + mine.orderNo + "\",\"orderStatus\":\"" + mine.status + "\"")
                + "}");
    }

    /** Reviews of a course: the head (count, average of the 0-100 stars, count of each tag) and the reviews, newest first. */
    private String commentsJson(String courseId) {
        StringJoiner items = new StringJoiner(",", "[", "]");
        Map<String, Integer> tags = new LinkedHashMap<>();
        int count = 0;
        int stars = 0;
        for (int i = comments.size() - 1; i >= 0; i--) {
            String[] c = comments.get(i);
            if (!c[1].equals(courseId)) {
                continue;
            }
            count++;
            stars += num(c[4]);
            for (String tag : c[5].split(",")) {
                if (!tag.isEmpty()) {
                    tags.merge(tag, 1, Integer::sum);
                }
            }
            items.add("{\"userId\":" + c[2] + ",\"nickName\":\"" + StandInServer.esc(c[3]) + "\",\"starRate\":" + c[4]
                    + ",\"tabContent\":\"" + StandInServer.esc(c[5]) + "\",\"evaluateContent\":\"" + StandInServer.esc(c[6])
                    + "\",\"createTime\":" + c[7] + ",\"headImg\":\"\"}");
        }
        if (count == 0) {
            return "{}";
        }
        StringJoiner tagMap = new StringJoiner(",", "{", "}");
        tags.forEach((tag, n) -> tagMap.add("\"" + StandInServer.esc(tag) + "\":" + n));
        return "{\"evaluateTitle\":{\"evaluateCount\":" + count + ",\"starRateAvg\":" + stars / count
                + ",\"tabContentMap\":" + tagMap + "},\"evaluateInfos\":" + items + "}";
    }

    /** Signs the user up for a free experience course: the order is paid at once. A priced course is refused here. */
    private String createTrialOrder(int userId, String bizInfo) {
        if (userId == 0) {
            return error("not signed in");
        }
        String courseId = jsonField(bizInfo, "courseId");
        String[] c = course(courseId, 2);
        if (c == null) {
            return error("no course " + courseId);
        }
        if (Double.parseDouble(c[6]) > 0.001) {
            return error("not a free course");
        }
        CourseOrder order = courseOrder(userId, courseId);
        if (order == null) {
            order = new CourseOrder(userId, "TO" + userId + "-" + courseId, courseId, 2, "PAID");
            courseOrders.add(order);
        }
        return ok("{\"orderNo\":\"" + order.orderNo + "\"}");
    }

    /** The QR code of the teacher of the sku of an order the caller holds (a sign-up or a formal package). */
    private String teacherQrCode(StandInServer server, int userId, String orderNo) {
        String skuId = null;
        for (CourseOrder o : courseOrders) {
            if (o.userId == userId && o.orderNo.equals(orderNo)) {
                String[] c = course(o.courseId, o.courseType);
                skuId = c == null ? null : c[1];
            }
        }
        for (String[] o : orders) {
            if (num(o[1]) == userId && o[2].equals(orderNo)) {
                skuId = o[5];
            }
        }
        if (skuId == null) {
            return error("no order " + orderNo);
        }
        for (String[] t : teachers) {
            if (t[1].equals(skuId)) {
                return ok("{\"wxChatId\":\"" + StandInServer.esc(t[2]) + "\",\"wxChatCode\":\"" + server.baseUrl()
                        + "/files/teacher-qr-" + skuId + ".png\"}");
            }
        }
        return error("no teacher for sku " + skuId);
    }

    // ---------------------------------------------------------------- files

    /**
     * A lesson's material (a document of its seeded size) or a teacher's QR code (a PNG), from the
     * asked byte on ("Range: bytes=N-", as the downloads resume).
     */
    private String serveFile(String path, HttpExchange exchange) {
        byte[] body = null;
        for (String[] m : materials) {
            if (m[4].equals(path)) {
                body = document(m[3], num(m[6]));
            }
        }
        for (String[] t : teachers) {
            if (path.equals("/files/teacher-qr-" + t[1] + ".png")) {
                body = qrPng();
            }
        }
        try {
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                return "";
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            Matcher asked = Pattern.compile("bytes=(\\d+)-").matcher(range == null ? "" : range);
            int from = asked.find() ? Integer.parseInt(asked.group(1)) : 0;
            if (from >= body.length && body.length > 0) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                exchange.sendResponseHeaders(416, -1);
                return "";
            }
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/octet-stream");
            if (range != null) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(body, from, body.length - from);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "";
    }

    /** A document of the given size: a PDF head naming the file, padded with spaces. */
    private static byte[] document(String name, int size) {
        byte[] head = ("%PDF-1.4\n% " + name + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[Math.max(size, head.length)];
        java.util.Arrays.fill(out, (byte) ' ');
        System.arraycopy(head, 0, out, 0, head.length);
        return out;
    }

    /** A teacher's QR code: a plain placeholder (one solid square). */
    private static byte[] qrPng() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 120, 120);
        g.setColor(new java.awt.Color(0x2E7D32));
        g.fillRect(10, 10, 100, 100);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private static final Pattern NUMBER = Pattern.compile("(?:\"id\"\\s*:\\s*)?(\\d+)");
    private static final Pattern ID_FIELD = Pattern.compile("\"id\"\\s*:\\s*(\\d+)");

    /** The ids in a JSON array of numbers, or of objects with an "id". */
    private static List<Integer> ids(String json) {
        List<Integer> out = new ArrayList<>();
        if (json == null) {
            return out;
        }
        Matcher m = (json.contains("\"id\"") ? ID_FIELD : NUMBER).matcher(json);
        while (m.find()) {
            out.add(Integer.parseInt(m.group(1)));
        }
        return out;
    }

    /** A field's text in a JSON object's text, "" when it has none. */
    private static String jsonField(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1).trim() : "";
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int intParam(Map<String, String> p, String key, int fallback) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty() || "null".equals(value.trim())) {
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
        return "{\"code\":500,\"msg\":\"" + StandInServer.esc(message) + "\",\"data\":null}";
    }
}
