/*
 * A news item that Gson fills from the server's JSON by field name; the screens show its title,
 * regtime and des.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class NewsListBean extends TsouBean {
    private String iid, title, logo, regtime, des;

    public String getIid() {
        return iid;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getRegtime() {
        return regtime;
    }

    public String getDes() {
        return des;
    }
}
