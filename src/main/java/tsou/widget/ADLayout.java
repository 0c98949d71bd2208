/*
 * Builds the ad bar in code as stacked children: the picture (child 0), the title (1) and the
 * point row (2). openNavigator adds the Prev and Next buttons after them. setADs stores the list,
 * makes one point per ad and shows the first ad. show is the one place that moves mIndex and
 * repaints the picture, title and points, and the navigator, auto-scroll and setSelectRescource
 * all go through it.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.ADBean;

/** The ad bar: one ad's picture and title at a time over a point per ad; optionally a navigator and auto-scroll. */
public class ADLayout extends FrameLayout {
    private final XImageView mImage;
    private final TextView mTitle;
    private final LinearLayout mPoints;
    private List<ADBean> mADs = new ArrayList<>();
    /**
     * mIndex is the ad currently shown. mSelected and mNormal hold point drawables and stay 0
     * until setSelectRescource runs; setImageResource(0) shows no image.
     */
    private int mIndex, mSelected, mNormal;
    /**
     * Advances one ad and posts itself again, so once started it repeats every 3000 ms.
     */
    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            show(mIndex + 1);
            postDelayed(this, 3000);
        }
    };

    public ADLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImage = new XImageView(context, null);
        mImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setBackgroundColor(0x99000000);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPoints = new LinearLayout(context);
        addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
    }

    /**
     * show needs one point child per ad, so the points are rebuilt before it runs. An empty list
     * clears the points and leaves the picture and title as they were.
     */
    public void setADs(List<ADBean> ads) {
        mADs = ads;
        mPoints.removeAllViews();
        for (ADBean ad : ads) {
            ImageView point = new ImageView(getContext());
            point.setPadding(4, 4, 4, 4);
            mPoints.addView(point);
        }
        show(0);
    }

    private void show(int index) {
        if (mADs.isEmpty()) {
            return;
        }
        // Wraps around. With 3 ads, index -1 gives (-1+3)%3 = 2 and index 3 gives 6%3 = 0. Callers
        // only step by one, which keeps the index at or above -size.
        mIndex = (index + mADs.size()) % mADs.size();
        mImage.setImageURL(mADs.get(mIndex).getLogo());
        mTitle.setText(mADs.get(mIndex).getTitle());
        for (int i = 0; i < mADs.size(); i++) {
            ((ImageView) mPoints.getChildAt(i)).setImageResource(i == mIndex ? mSelected : mNormal);
        }
    }

    public void hideTitle() {
        mTitle.setVisibility(GONE);
    }

    public void hidePoint() {
        mPoints.setVisibility(GONE);
    }

    public View getADPointLayout() {
        return mPoints;
    }

    /** The images of the selected point and of the others. */
    public void setSelectRescource(int selected, int normal) {
        mSelected = selected;
        mNormal = normal;
        // Repaints the points with the new images while staying on the current ad.
        show(mIndex);
    }

    /** Adds buttons that show the previous and the next ad. */
    public void openNavigator() {
        addNavigator("Prev", Gravity.LEFT, -1);
        addNavigator("Next", Gravity.RIGHT, 1);
    }

    private void addNavigator(String text, int gravity, final int step) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> show(mIndex + step));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                gravity | Gravity.CENTER_VERTICAL));
    }

    public void openAutoScroll() {
        // Cancels any pending scroll first, so repeated calls never run two timers.
        removeCallbacks(mScroll);
        postDelayed(mScroll, 3000);
    }
}
