/*
 * Robolectric tests of the home screen and the screens it opens, run against the stub
 * ContentServer. Each test launches MainActivity and lets the main looper deliver the results of
 * the background loads, then checks the views that OtherView built. Taps are followed through
 * Skip's intents into ChannelActivity and NewsContentActivity.
 */
package tsou.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import java.time.Duration;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ContentServer;
import tsou.activity.zszhxian.ui.*;
import tsou.lib.activity.*;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.*;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        // Each background load runs at once; its result still waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static fields keep their values from one test to the next, so the area, the user and the
        // ad flags are reset here.
        AppShareData.area = AppShareData.userId = "";
        TsouConfig.AD_HAS_TITLE = TsouConfig.AD_HAS_POINTS = true;
    }

    /** Starts screen as Android does (with intent), and lets its loads finish. */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start and resume. idle then runs the queued onPostExecute calls,
        // including those of loads that earlier results started.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Activity launch() {
        return start(MainActivity.class, null);
    }

    /** The screen that from has just started. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // This is the intent that from passed to startActivity. Starting the target with it
        // delivers the Skip.BEAN extra.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    private static OtherView home(Activity activity) {
        // The OtherView is the single child that MainActivity set as content.
        return (OtherView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static GridView grid(Activity activity, int container) {
        // Containers ll1 and ll4 each hold a grid with the id gv_normal, so the search starts at
        // the container.
        return activity.findViewById(container).findViewById(R.id.gv_normal);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void startShowsHomeLayoutWithWeatherHidden() {
        // Uses create alone with no idle, so no load result has arrived yet and the weather block
        // is still hidden.
        Activity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, StaticConstant.sWidth);
        assertNotNull(home(activity).findViewById(R.id.ll4));
        assertEquals(View.GONE, home(activity).findViewById(R.id.wll).getVisibility());
    }

    @Test
    public void newsRowsHidePictureForNoLogoAndLastDivider() {
        GridView news = grid(launch(), R.id.ll4);
        assertEquals(4, news.getChildCount());
        String[] titles = {"Bridge reopens", "Market day", "Choir wins", "Library hours"};
        for (int i = 0; i < 4; i++) {
            View row = news.getChildAt(i);
            assertEquals(titles[i], text(row.findViewById(R.id.news_item_title)));
            // Row 1 has no logo, so its picture box is gone. Only the last row hides its divider.
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, row.findViewById(R.id.rl_img).getVisibility());
            assertEquals(i == 3 ? View.GONE : View.VISIBLE, row.findViewById(R.id.item_line).getVisibility());
        }
        // The time view carries the item's description.
        assertEquals("The bridge is open again.", text(news.getChildAt(0).findViewById(R.id.news_item_time)));
        assertNotNull(((ImageView) news.getChildAt(0).findViewById(R.id.news_item_image)).getDrawable());
    }

    @Test
    public void emptyNewsAnswerKeepsWhatWasShown() {
        Activity activity = launch();
        // Area 9 has no news in the stub data, so the second load gets an empty answer, and the
        // grid must keep its earlier rows.
        AppShareData.area = "9";
        home(activity).new NewsInfo().execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bridge reopens", text(grid(activity, R.id.ll4).getChildAt(0).findViewById(R.id.news_item_title)));
    }

    @Test
    public void tappingNewsRowOpensItem() {
        Activity activity = launch();
        grid(activity, R.id.ll4).getChildAt(2).performClick();
        ViewGroup content = next(activity, NewsContentActivity.class).findViewById(android.R.id.content);
        // The content view joins the title, the time and the description.
        assertEquals("Choir wins\n2026-12-03 17:10:00\n\nThe choir took first prize.", text(content.getChildAt(0)));
    }

    @Test
    public void weatherShowsIconTemperaturesAndCityOfTheArea() {
        Activity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wll).getVisibility());
        // The format is lowest~highest℃, then CRLF, then the city; area 2 gives other values.
        assertEquals("12~20℃\r\nRiverton", text(activity.findViewById(R.id.wtxt)));
        assertNotNull(((ImageView) activity.findViewById(R.id.wimg)).getDrawable());
        AppShareData.area = "2";
        assertEquals("8~15℃\r\nHillside", text(launch().findViewById(R.id.wtxt)));
    }

    @Test
    public void weatherStaysHiddenWhenServerHasNone() {
        AppShareData.area = "9";
        // Area 9 has no weather, so the server answers 404 and the load reports FAILED.
        // WeatherUtil then never calls back, and the block stays GONE.
        assertEquals(View.GONE, launch().findViewById(R.id.wll).getVisibility());
    }

    @Test
    public void channelGridAndAutoScrollingAdBar() {
        Activity activity = launch();
        GridView cells = grid(activity, R.id.ll1);
        // Six cells in server order, with channel 101 appearing twice; each cell keeps its bean as
        // the adapter item.
        assertEquals(6, cells.getChildCount());
        String ids = "";
        for (int i = 0; i < 6; i++) {
            ids += ((ChannelBean) cells.getAdapter().getItem(i)).getId() + " ";
        }
        assertEquals("101 102 104 101 103 105 ", ids);
        assertNotNull(((ImageView) cells.getChildAt(0).findViewById(R.id.item_image)).getDrawable());
        ViewGroup ad = activity.findViewById(R.id.ad_lay);
        // Children of the ad bar: 1 is the title, 2 the point row, and 4 the Next button that
        // openNavigator adds.
        ViewGroup points = (ViewGroup) ad.getChildAt(2);
        assertEquals("Spring fair", text(ad.getChildAt(1)));
        assertEquals(R.drawable.tb, point(points, 0));
        assertEquals(R.drawable.tb1, point(points, 1));
        // Three seconds fire the auto-scroll once, which moves the bar to the second ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("New bus lines", text(ad.getChildAt(1)));
        assertEquals(R.drawable.tb, point(points, 1));
        // Expects Next to wrap from the second ad back to the first.
        ad.getChildAt(4).performClick();
        assertEquals(R.drawable.tb, point(points, 0));
    }

    private static int point(ViewGroup points, int i) {
        // The resource the drawable came from tells the selected point (tb) from a normal one
        // (tb1).
        return shadowOf(((ImageView) points.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void adFlagsHideTitleAndPoints() {
        // Set before launch so the home screen is built with these flags.
        TsouConfig.AD_HAS_TITLE = TsouConfig.AD_HAS_POINTS = false;
        ViewGroup ad = launch().findViewById(R.id.ad_lay);
        assertEquals(View.GONE, ad.getChildAt(1).getVisibility());
        assertEquals(View.GONE, ad.getChildAt(2).getVisibility());
    }

    @Test
    public void tappingCellOpensChannelNewsAndItsItems() {
        Activity activity = launch();
        grid(activity, R.id.ll1).getChildAt(0).performClick();
        ChannelActivity channel = next(activity, ChannelActivity.class);
        ListView list = channel.getListView();
        assertEquals(2, list.getCount());
        // Taps the second of the channel's two items.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("Main Street lights", next(channel, NewsContentActivity.class).getTitle().toString());
    }

    @Test
    public void loginCheckFollowsUserId() {
        OtherView view = home(launch());
        // Both checks read AppShareData.userId at call time. An empty id means logged out, and
        // setting the id after launch turns both true.
        assertFalse(view.isUserLogin() || view.hasUserId());
        AppShareData.userId = "u7";
        assertTrue(view.isUserLogin() && view.hasUserId());
    }

    @Test
    public void getInfo2LoadsThatPageIntoList1() throws Exception {
        OtherView view = home(launch());
        // The looper is not idled after this call, so list1 must already hold the page when
        // getInfo2 returns; the field is private, hence the reflection.
        view.getInfo2();
        java.lang.reflect.Field list1 = OtherView.class.getDeclaredField("list1");
        list1.setAccessible(true);
        assertEquals(2, ((List<?>) list1.get(view)).size());
    }
}
