/*
 * Lists the titles of a channel's first news page and opens the tapped item. The ChannelBean
 * arrives as the Skip.BEAN extra, and its id drives one News_List load through Async. The result
 * reaches the lambda on the main thread and fills mNews and the adapter in the same order, so a
 * list position picks the bean that is handed on to NewsContentActivity.
 */
package tsou.lib.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.common.Async;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;

/** A channel's news titles; tapping one opens the item. */
public class ChannelActivity extends ListActivity {
    /**
     * Stays empty until a load succeeds. After a failed load no adapter is set, so there are no
     * rows to tap.
     */
    private List<NewsListBean> mNews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChannelBean channel = (ChannelBean) getIntent().getSerializableExtra(Skip.BEAN);
        setTitle(channel.getTitle());
        Async.<List<NewsListBean>>load(this, ServersPort.getInstance().News_List(channel.getId()),
                new TypeToken<List<NewsListBean>>() {}.getType(), (status, news, from) -> {
                    if (status == AsyncResult.ResultType.SUCCESS) {
                        mNews = news;
                        List<String> titles = new ArrayList<>();
                        for (NewsListBean item : news) {
                            titles.add(item.getTitle());
                        }
                        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
                    }
                });
    }

    @Override
    protected void onListItemClick(ListView list, View row, int position, long id) {
        // The position indexes mNews directly because the titles were built from it in the same
        // order.
        NewsListBean item = mNews.get(position);
        new Skip(this).skipToNewsContentActivity(item.getIid(), TypeConstant.NEWS, "0", "", item);
    }
}
