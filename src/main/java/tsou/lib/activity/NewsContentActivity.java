/*
 * Shows a news bean, received as the Skip.BEAN extra, in one plain TextView and uses its title as
 * the window title.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import tsou.lib.bean.NewsListBean;
import tsou.lib.util.Skip;

/** Shows a news item: its title, time and description. */
public class NewsContentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsListBean news = (NewsListBean) getIntent().getSerializableExtra(Skip.BEAN);
        setTitle(news.getTitle());
        TextView text = new TextView(this);
        // Null fields print as "null". For example, title A, time T and des D give "A\nT\n\nD".
        text.setText(news.getTitle() + "\n" + news.getRegtime() + "\n\n" + news.getDes());
        setContentView(text);
    }
}
