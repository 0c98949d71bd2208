/*
 * Stores the screen width, then makes a new OtherView the activity's whole content.
 */
package tsou.activity.zszhxian.ui;

import android.app.Activity;
import android.os.Bundle;

import tsou.lib.config.StaticConstant;
import tsou.view.OtherView;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before OtherView is built, because OtherView reads this width.
        StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
        setContentView(new OtherView(this));
    }
}
