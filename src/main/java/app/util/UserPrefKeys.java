package app.util;

/**
 * Keys of the user's settings: the SpHelper keys and the names the web pages read them under.
 */
public class UserPrefKeys {
    public static final String HAS_PACKAGE = "has_package";
    public static final String IS_TEACHER = "is_teacher";
    public static final String IS_VIP = "is_vip";
    public static final String LEARN_LABEL_SKU = "learn_label_sku";

    public static final String hasPackage = "hasPackage";
    public static final String isTeacher = "isTeacher";
    public static final String isVip = "isVip";
    public static final String pointVideoProgress = "pointVideoProgress";

    private UserPrefKeys() {
    }
}
