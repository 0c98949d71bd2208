/*
 * Holds an id, title and logo, and has no getters for them.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ImageListBean extends TsouBean {
    private String id, title, logo;
}
