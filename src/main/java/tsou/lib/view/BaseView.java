/*
 * Base for screens built as views. The constructor first calls initView, then starts one
 * Channel_List load for TsouConfig.APP_CID. On success the channels, tagged with
 * TypeConstant.NEWS, go to onDataAttached on the main thread, and any exception it throws is
 * printed and dropped. A failed load never reaches onDataAttached.
 */
package tsou.lib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.ServersPort;

/** A screen as a view: builds itself with initView, then loads the app's channels and hands them to onDataAttached. */
public abstract class BaseView extends FrameLayout implements View.OnClickListener {
    protected Context mContext;
    protected View mContainer;
    /**
     * Created before initView so that initView can already use it.
     */
    protected CommonAsyncTask mCommonAsyncTask;

    public BaseView(Context context) {
        super(context);
        mContext = context;
        mCommonAsyncTask = new CommonAsyncTask(context);
        // This runs inside BaseView's constructor, so the subclass's own field initializers and
        // constructor body have not run yet when initView starts.
        initView();
        Async.<List<ChannelBean>>load(context, ServersPort.getInstance().Channel_List(TsouConfig.APP_CID),
                new TypeToken<List<ChannelBean>>() {}.getType(), (status, channels, from) -> {
                    if (status == AsyncResult.ResultType.SUCCESS) {
                        try {
                            onDataAttached(new AsyncResult<>(TypeConstant.NEWS, channels));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    protected abstract void initView();

    protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

    /** Inflates layout and adds it to this view. */
    protected View inflate(int layout, ViewGroup root) {
        View view = LayoutInflater.from(mContext).inflate(layout, root);
        addView(view);
        // Returns the inflated view so that callers can look up its children.
        return view;
    }
}
