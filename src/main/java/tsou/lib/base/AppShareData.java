package tsou.lib.base;

/** Values shared by the whole app: the logged-in user ("" for none) and the chosen area. */
public class AppShareData {
    public static String userId = "";
    public static String area = "";
}
