/*
 * Runs the app once against the stub server with real background threads and dumps the visible
 * view tree, asserting nothing.
 */
package tsou.view;

import android.app.Activity;
import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import server.ContentServer;
import tsou.activity.zszhxian.ui.MainActivity;

/** Starts the app on the stub server (mvn test -Dtest=Start) and prints each visible view's id and text. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ContentServer.start();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The executor is not overridden here, so loads run on real threads. Thirty rounds of a
        // 100 ms sleep followed by a main-looper idle give them about three seconds to arrive.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() == View.VISIBLE) {
            // Runs of whitespace become one space, so text with several lines prints on one line.
            String text = view instanceof TextView ? " " + ((TextView) view).getText().toString().replaceAll("\\s+", " ") : "";
            // A view with neither an id nor text is not printed, but its children still are.
            if (view.getId() != View.NO_ID || !text.isEmpty()) {
                System.out.println((view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId())) + text);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
