// Stand-in for the app's own backend, the sound and meditation part: the kinds of meditation
// course, a page of the courses of a kind ("sound" for the sounds), the lessons of a course and
// the play records a listener leaves (a course's listeners and a lesson's plays count them).
// State in memory, seeded from stubs/server/seed-muse.txt (or -Dstandin.museSeed).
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

public final class MusePart implements StandInServer.Part {

    /** A course: type 0 free, 1 for members of the VIP kind only. */
    public static final class Course {
        public final int courseId;
        public final String courseType;
        public final int type;
        public final String title;
        public final String intro;
        public final String picture;
        public final int seededListeners;
        public final Set<Integer> listeners = new LinkedHashSet<>();
        public final List<Lesson> lessons = new ArrayList<>();

        Course(int courseId, String courseType, int type, String title, String intro, String picture, int seededListeners) {
            this.courseId = courseId;
            this.courseType = courseType;
            this.type = type;
            this.title = title;
            this.intro = intro;
            this.picture = picture;
            this.seededListeners = seededListeners;
        }

        public int viewTotal() {
            return seededListeners + listeners.size();
        }
    }

    /** A lesson (one audio) of a course. */
    public static final class Lesson {
        public final int courseDetailId;
        public final int courseId;
        public final String title;
        public final int duration;
        public final String audio;
        public volatile int plays;

        Lesson(int courseDetailId, int courseId, String title, int duration, String audio) {
            this.courseDetailId = courseDetailId;
            this.courseId = courseId;
            this.title = title;
            this.duration = duration;
            this.audio = audio;
        }
    }

    private final List<String[]> kinds = new ArrayList<>(); // id, courseType, courseName, tab type
    private final Map<Integer, Course> courses = new LinkedHashMap<>();

    public MusePart() {
        Path seed = Paths.get(System.getProperty("standin.museSeed", "stubs/server/seed-muse.txt"));
        try {
            if (Files.exists(seed)) {
                loadSeed(seed);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void loadSeed(Path seed) throws IOException {
        for (String[] f : StandInServer.seedRecords(seed)) {
            switch (f[0]) {
                case "kind":
                    kinds.add(java.util.Arrays.copyOfRange(f, 1, 5));
                    break;
                case "course":
                    courses.put(Integer.parseInt(f[1]), new Course(Integer.parseInt(f[1]), f[2], Integer.parseInt(f[3]), f[4],
                            f[5], f[6], Integer.parseInt(f[7])));
                    break;
                case "lesson":
                    courses.get(Integer.parseInt(f[2])).lessons.add(new Lesson(Integer.parseInt(f[1]),
                            Integer.parseInt(f[2]), f[3], Integer.parseInt(f[4]), f[5]));
                    break;
                default:
                    throw new IOException("bad muse seed line: " + String.join("|", f));
            }
        }
    }

    // ---------------------------------------------------------------- state, for tests

    public synchronized Course course(int courseId) {
        return courses.get(courseId);
    }

    // ---------------------------------------------------------------- endpoints

    @Override
    public synchronized String answer(StandInServer server, String path, Map<String, String> p,
            Map<String, byte[]> files, HttpExchange exchange) {
        switch (path) {
            case "/joint/social/muse/courseType":
                return courseKinds(p.get("type"));
            case "/joint/social/muse/courseList":
                return coursePage(server, String.valueOf(p.get("courseType")), number(p.get("pageNum"), 1),
                        number(p.get("pageSize"), 20));
            case "/joint/social/muse/courseDetails":
                return lessons(server, number(p.get("courseId"), 0));
            case "/joint/social/muse/addPlayRecord": {
                StandInServer.User user = server.caller(exchange, p);
                return user == null ? error(40001, "Sign in first.")
                        : addPlayRecord(user.userId, number(p.get("courseId"), 0), number(p.get("courseDetailId"), 0));
            }
            default:
                return null;
        }
    }

    private String courseKinds(String tabType) {
        StringBuilder out = new StringBuilder();
        for (String[] k : kinds) {
            if (k[3].equals(tabType)) {
                out.append(out.length() > 0 ? "," : "").append(String.format(Locale.ROOT,
                        "{\"id\":%s,\"courseType\":\"%s\",\"courseName\":\"%s\",\"type\":\"%s\"}", k[0],
                        StandInServer.esc(k[1]), StandInServer.esc(k[2]), StandInServer.esc(k[3])));
            }
        }
        return ok("[" + out + "]");
    }

    /** One page (from 1) of the courses of a kind. */
    private String coursePage(StandInServer server, String courseType, int pageNum, int pageSize) {
        List<Course> all = courses.values().stream().filter(c -> c.courseType.equals(courseType)).toList();
        int size = Math.max(1, pageSize);
        int pages = Math.max(1, (all.size() + size - 1) / size);
        int page = Math.min(Math.max(1, pageNum), pages);
        StringBuilder out = new StringBuilder();
        for (Course c : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
            out.append(out.length() > 0 ? "," : "").append(String.format(Locale.ROOT,
                    "{\"courseId\":%d,\"type\":%d,\"title\":\"%s\",\"briefIntroduction\":\"%s\",\"backgroundImg\":\"%s\","
                            + "\"courseAmount\":%d,\"totalDuration\":\"%d\",\"viewTotal\":%d}", c.courseId, c.type,
                    StandInServer.esc(c.title), StandInServer.esc(c.intro), StandInServer.esc(server.baseUrl() + c.picture),
                    c.lessons.size(), c.lessons.stream().mapToInt(l -> l.duration).sum(), c.viewTotal()));
        }
        return ok(String.format(Locale.ROOT, "{\"list\":[%s],\"pageNum\":%d,\"pageSize\":%d,\"pages\":%d,\"isLastPage\":%b}",
                out, page, size, pages, page == pages));
    }

    private String lessons(StandInServer server, int courseId) {
        Course c = courses.get(courseId);
        if (c == null) {
            return error(40004, "No such course.");
        }
        StringBuilder out = new StringBuilder();
        for (Lesson l : c.lessons) {
            out.append(out.length() > 0 ? "," : "").append(String.format(Locale.ROOT,
                    "{\"courseDetailId\":%d,\"courseId\":%d,\"title\":\"%s\",\"backgroundImg\":\"%s\",\"audioUrl\":\"%s\","
                            + "\"duration\":%d,\"viewTotal\":%d,\"briefIntroduction\":\"%s\"}", l.courseDetailId, c.courseId,
                    StandInServer.esc(l.title), StandInServer.esc(server.baseUrl() + c.picture),
                    StandInServer.esc(server.baseUrl() + l.audio), l.duration, l.plays, StandInServer.esc(c.intro)));
        }
        return ok("[" + out + "]");
    }

    /** A play of a lesson: the lesson counts it, the course counts its listener once. */
    private String addPlayRecord(int userId, int courseId, int courseDetailId) {
        Course c = courses.get(courseId);
        Lesson lesson = c == null ? null
                : c.lessons.stream().filter(l -> l.courseDetailId == courseDetailId).findFirst().orElse(null);
        if (lesson == null) {
            return error(40004, "No such lesson.");
        }
        lesson.plays++;
        c.listeners.add(userId);
        return ok("true");
    }

    private static int number(String value, int fallback) {
        try {
            return (int) Double.parseDouble(value.replace("\"", "").trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String ok(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    private static String error(int code, String message) {
        return "{\"code\":" + code + ",\"msg\":\"" + StandInServer.esc(message) + "\",\"data\":null}";
    }
}
