/*
 * Builds the content server's request URLs by appending each argument to HOST as given, with no
 * encoding.
 */
package tsou.lib.util;

import tsou.lib.base.AppShareData;

public class ServersPort {
    private static final String HOST = "http://news.example/MobiSoft/";
    private static final ServersPort INSTANCE = new ServersPort();

    public static ServersPort getInstance() {
        return INSTANCE;
    }

    public String Pro_List(String id, int page) {
        return HOST + "Pro_List?id=" + id + "&page=" + page;
    }

    /** The first page of a channel's news in the current area. */
    public String News_List(String id) {
        // Reads AppShareData.area at call time, so an empty area ends the URL in "area=". Example:
        // id 101 with area 2 gives ".../News_List?id=101&size=10&page=1&area=2".
        return HOST + "News_List?id=" + id + "&size=10&page=1&area=" + AppShareData.area;
    }

    public String Channel_List(String cid) {
        return HOST + "Channel_List?cid=" + cid;
    }

    public String AD_List(String cid) {
        return HOST + "AD_List?cid=" + cid;
    }

    public String Weather(String area) {
        return HOST + "Weather?area=" + area;
    }
}
