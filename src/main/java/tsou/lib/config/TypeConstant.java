/*
 * Type names; NEWS tags BaseView's channel result and the news items that are opened.
 */
package tsou.lib.config;

public class TypeConstant {
    public static final String NEWS = "news";
}
