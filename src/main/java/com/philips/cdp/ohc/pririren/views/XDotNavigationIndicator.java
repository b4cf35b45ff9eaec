/*
 * Pairs a dot page indicator with previous and next labels that page a ViewPager through that
 * indicator. In right-to-left layouts the two labels swap direction. Each time a page is selected,
 * the label that can go no further in its direction is dimmed to half alpha. The layout is
 * inflated in the constructor, after the indicator colour attribute is read. setCustomView can
 * replace the layout. setViewPager must be given a pager with an adapter before any page selection
 * arrives, because onPageSelected reads the adapter's page count.
 */
package com.philips.cdp.ohc.pririren.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.StyleableAttrs;
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.Objects;

public class XDotNavigationIndicator extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * The context is stored only at the end of initViews, and setCustomView reads it to inflate
     * replacement layouts.
     */
    private Context context;
    private View inflatedView;
    private CustomDotNavigationIndicator dotIndicator;
    private Label prevButton, nextButton;
    /**
     * This holds a colour resource id, or -1 when the attribute is absent.
     */
    private int indicatorColor;
    /**
     * The direction is read once, when the views are first built.
     */
    private boolean rtl;

    public XDotNavigationIndicator(Context context) {
        this(context, null);
    }

    public XDotNavigationIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XDotNavigationIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // readAttributes must run first, because initViews applies indicatorColor.
        readAttributes(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflatedView = View.inflate(context, R.layout.viewdotnavigationindicator, null);
        addView(inflatedView);
        prevButton = (Label) inflatedView.findViewById(R.id.nav_btn_prev);
        nextButton = (Label) inflatedView.findViewById(R.id.nav_btn_next);
        dotIndicator = (CustomDotNavigationIndicator) inflatedView.findViewById(R.id.view_dot_navigator);
        // The colour is applied only when the attribute supplied a resource id, because
        // getResourceId returns the -1 default when it is missing.
        if (indicatorColor > -1) {
            dotIndicator.setIndicatorColor(indicatorColor);
        }
        rtl = NumberLocaleUtils.INSTANCE.isRightToLeftLayout();
        dotIndicator.setOnPageChangeListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Same alphas that updateAlphasLtr or updateAlphasRtl gives page 0.
        setButtonAlphas(rtl ? 0.5f : 1.0f, rtl ? 1.0f : 0.5f);
        this.context = context;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.XDotNavigationIndicator);
        // Index 0 is the first attribute in the styleable array.
        indicatorColor = ta.getResourceId(0, -1);
        // recycle hands the TypedArray back for reuse, so it must not be read after this.
        ta.recycle();
    }

    /**
     * Here, next moves to a higher index. For example, with 5 pages, position 4 gives next 0.5 and
     * previous 1.0. With a single page, position 0 matches the first branch.
     */
    private void updateAlphasLtr(final int position, final int pagesCount) {
        if (position == 0) {
            setButtonAlphas(1.0f, 0.5f);
        } else if (position == pagesCount - 1) {
            setButtonAlphas(0.5f, 1.0f);
        } else {
            setButtonAlphas(1.0f, 1.0f);
        }
    }

    /**
     * Here, next moves to a lower index, so page 0 dims next and the last page dims previous.
     */
    private void updateAlphasRtl(final int position, final int pagesCount) {
        if (position == pagesCount - 1) {
            setButtonAlphas(1.0f, 0.5f);
        } else if (position == 0) {
            setButtonAlphas(0.5f, 1.0f);
        } else {
            setButtonAlphas(1.0f, 1.0f);
        }
    }

    /**
     * The next label's alpha comes first, then the previous label's.
     */
    private void setButtonAlphas(final float nextButtonAlpha, final float prevButtonAlpha) {
        nextButton.setAlpha(nextButtonAlpha);
        prevButton.setAlpha(prevButtonAlpha);
    }

    /**
     * In right-to-left layouts, "next" on screen means a lower page index.
     */
    private void moveNext() {
        if (rtl) {
            dotIndicator.showPreviousPage();
        } else {
            dotIndicator.showNextPage();
        }
    }

    private void movePrevious() {
        if (rtl) {
            dotIndicator.showNextPage();
        } else {
            dotIndicator.showPreviousPage();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id, not by reference, so labels from a custom layout work as
        // long as they reuse the same ids.
        int id = v.getId();
        if (id == R.id.nav_btn_prev) {
            movePrevious();
        } else if (id == R.id.nav_btn_next) {
            moveNext();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        PririrenLog.d(XDotNavigationIndicator.class.getSimpleName(), "onPageScrollStateChanged");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PririrenLog.d(XDotNavigationIndicator.class.getSimpleName(), "onPageScrolled");
    }

    @Override
    public void onPageSelected(int position) {
        // requireNonNull throws a NullPointerException when the pager has no adapter.
        int pagesCount = Objects.requireNonNull(dotIndicator.getViewPager().getAdapter()).
                getCount();
        if (rtl) {
            updateAlphasRtl(position, pagesCount);
        } else {
            updateAlphasLtr(position, pagesCount);
        }
    }

    /**
     * The replacement layout must contain the same three ids, with matching view types, or the
     * casts and listener calls fail. The new dot indicator is a different instance from the one
     * setViewPager was given, and the stored indicator colour is not applied to it here.
     */
    public void setCustomView(int resourceId) {
        removeAllViews();
        inflatedView = LayoutInflater.from(context).inflate(resourceId, null);
        addView(inflatedView);
        prevButton = (Label) inflatedView.findViewById(R.id.nav_btn_prev);
        nextButton = (Label) inflatedView.findViewById(R.id.nav_btn_next);
        dotIndicator = (CustomDotNavigationIndicator) inflatedView.findViewById(R.id.view_dot_navigator);
        dotIndicator.setOnPageChangeListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setAlpha(0.5f);
    }

    public void setViewPager(ViewPager viewPager) {
        // Page changes then reach onPageSelected through the listener that was registered on the
        // dot indicator.
        dotIndicator.setViewPager(viewPager);
    }
}
