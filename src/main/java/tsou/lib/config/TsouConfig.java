package tsou.lib.config;

import android.view.Gravity;

/** The app's settings: its channel id on the content server and how the ad bar looks. */
public class TsouConfig {
    public static String APP_CID = "2812";
    public static boolean AD_COMPATIBLE = true;
    public static boolean AD_HAS_TITLE = true;
    public static boolean AD_HAS_POINTS = true;
    public static boolean AD_NAV_ABLE = true;
    public static int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
    public static boolean AD_AUTO_SCROLL = true;
    /** Ad bar size in 640-based design units. */
    public static int AD_WIDTH = 640;
    public static int AD_HEIGHT = 280;
}
