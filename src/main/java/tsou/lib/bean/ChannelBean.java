package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** A channel of the app: its id (the news list's id), title and logo. */
public class ChannelBean extends TsouBean {
    private String id, title, logo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }
}
