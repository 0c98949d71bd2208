package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ChannelActivity;
import tsou.lib.activity.NewsContentActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;

/** Opens the app's other screens, handing them the bean to show. */
public class Skip {
    /**
     * ChannelActivity and NewsContentActivity read the bean back under this key and cast it
     * without checking, so the bean must be present.
     */
    public static final String BEAN = "bean";
    private final Context mContext;

    public Skip(Context context) {
        mContext = context;
    }

    public void skipToNewsContentActivity(String id, String type, String chid, String title, TsouBean bean) {
        // The extra travels by Serializable, which every TsouBean is.
        mContext.startActivity(new Intent(mContext, NewsContentActivity.class).putExtra(BEAN, bean));
    }

    public void skipToListActivity(ChannelBean bean) {
        mContext.startActivity(new Intent(mContext, ChannelActivity.class).putExtra(BEAN, bean));
    }
}
