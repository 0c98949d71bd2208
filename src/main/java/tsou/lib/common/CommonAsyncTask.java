/*
 * Wraps the ad-list load for a screen. The context goes on to Async, and the result first fills
 * the given ADLayout, then reaches the caller's listener wrapped in an AsyncResult.
 */
package tsou.lib.common;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;

public class CommonAsyncTask {
    private final Context mContext;

    public CommonAsyncTask(Context context) {
        mContext = context;
    }

    /** Loads the ads of channel cid (the app's when null), shows them in adLayout, then reports. */
    public void taskInitAD(final ADLayout adLayout, String cid,
                           final Async.TaskStatusListener<AsyncResult<ADBean>> listener) {
        Async.<List<ADBean>>load(mContext, ServersPort.getInstance().AD_List(cid == null ? TsouConfig.APP_CID : cid),
                new TypeToken<List<ADBean>>() {}.getType(), (status, ads, from) -> {
                    if (status == AsyncResult.ResultType.SUCCESS) {
                        // Only a successful load replaces the ads; after a failure the bar keeps
                        // what it showed.
                        adLayout.setADs(ads);
                    }
                    // Called in both cases. After a failure the list is null, and msg is null
                    // every time.
                    listener.onResult(status, new AsyncResult<>(null, ads), from);
                });
    }
}
