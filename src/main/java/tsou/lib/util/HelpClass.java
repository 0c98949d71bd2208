/*
 * isEmpty treats null and "" alike; a space counts as content.
 */
package tsou.lib.util;

public class HelpClass {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
