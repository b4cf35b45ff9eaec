/*
 * Shrinks and shifts ViewPager pages by how far each page's centre lies from the pager's centre,
 * and fades them by scroll position.
 */
package transition;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    private ViewPager mViewPager;
    private int mMaxTranslateOffsetX;

    public ScalePageTransformer(Context context) {
        mMaxTranslateOffsetX = dp2px(context, 180);
    }

    /**
     * Rounds to the nearest pixel: density 2.0 gives 180 * 2.0 + 0.5 = 360.5, truncated to 360.
     */
    private int dp2px(Context context, float dp){ return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    public void transformPage(View view, float position) {
        // The parent pager is cached from the first page seen.
        if (mViewPager == null) {
            mViewPager = (ViewPager) view.getParent();
        }

        int leftInScreen = view.getLeft() - mViewPager.getScrollX();
        int centerXInViewPager = leftInScreen + view.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - mViewPager.getMeasuredWidth() / 2;
        // With a 1000 px pager and a page centre 500 px to the right, offsetRate is 0.19, scale
        // 0.81, and translation is -0.19 times the maximum offset.
        float offsetRate = (float) offsetX * 0.38f / mViewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);
        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setTranslationX(-mMaxTranslateOffsetX * offsetRate);
        }

        // Position 0 gives alpha 1, position ±1 gives 0, and ±2 gives 1 again.
        view.setAlpha(Math.abs(Math.abs(position)-1));
    }
}
