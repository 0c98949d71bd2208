package tsou.lib.config;

public class StaticConstant {
    /** Screen width in pixels, set at start; OtherView scales its sizes from it. */
    public static int sWidth;
}
