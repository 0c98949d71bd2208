package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** One ad of the ad bar: its title and picture URL. */
public class ADBean extends TsouBean {
    private String title, logo;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }
}
