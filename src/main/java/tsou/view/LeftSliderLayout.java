package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The side menu layout; OtherView only declares a field of this type. */
public class LeftSliderLayout extends FrameLayout {

    public LeftSliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
