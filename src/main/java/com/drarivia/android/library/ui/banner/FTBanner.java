/*
 * Runs an auto-scrolling endless banner. It finds a ViewPagerCustomDuration and a LinearLayout of
 * indicator dots under a root view and binds them to a BaseViewPageAdapter. setAdapter and
 * setPointView must be called before setData: without an adapter setData returns false, and with
 * no dot layout no dots are built. setData fills the adapter, builds one dot per item and jumps to
 * a page far from zero. Page selection highlights the matching dot by modulo. A repeating 5-second
 * task posted on the pager advances pages, and any touch on the pager makes the next tick skip its
 * advance.
 */
package com.drarivia.android.library.ui.banner;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.library.ui.BaseViewPageAdapter;
import com.drarivia.android.library.ui.R;

import java.util.ArrayList;

public class FTBanner<T> {


    ViewPagerCustomDuration viewPager;
    BaseViewPageAdapter<T> pagerAdapter;
    /**
     * Cleared by every touch. The next tick only sets it back to true without moving, so a touch
     * delays auto-advance by one period.
     */
    boolean canAutoCarousel = true;
    LinearLayout pointsLayout;
    /**
     * Layout resource for one dot. The default 0 makes initPoints build no dots.
     */
    private int pointResourceId;
    private Uri pointNorUri;
    private Uri pointHlUri;
    private ArrayList<ImageView> pointsImageView = new ArrayList<>();
    /**
     * canAutoPlay decides whether a tick acts and reposts itself. isAutoPlaying stops
     * startAutoPlay from posting a second chain.
     */
    private boolean canAutoPlay = false;
    private boolean isAutoPlaying = false;

    public FTBanner(View bannerRoot) {
        viewPager = (ViewPagerCustomDuration) bannerRoot.findViewById(R.id.common_banner_viewPager);
        pointsLayout = (LinearLayout) bannerRoot.findViewById(R.id.common_banner_pointsLayout);
        if (viewPager != null && pointsLayout != null) {
            // The touch listener returns false, so the pager still handles the swipe itself.
            viewPager.setOnTouchListener(onTouchListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
            viewPager.setScrollDurationFactor(5.0);
        } else {
            throw new RuntimeException("viewPager or pointsLayout is null");
        }
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void setAdapter(BaseViewPageAdapter<T> adapter) {
        if (adapter != null) {
            pagerAdapter = adapter;
            viewPager.setAdapter(adapter);
        }
    }

    public boolean setData(ArrayList<T> data) {
        // Data is accepted only once per adapter, when the adapter has none. Later calls return
        // false and change nothing.
        if (pagerAdapter != null && (pagerAdapter.getData() == null || pagerAdapter.getData().size() <= 0)) {
            pagerAdapter.setData(data);
            initPoints();
            // With 4 items this is page 400, which maps to index 0 and leaves room to scroll
            // backwards. For an empty list it is 0, which fails the count check, so no jump
            // happens.
            setCurrHint(data.size() * 100);
            return true;
        }
        return false;
    }

    public ArrayList<T> getData() {
        return pagerAdapter.getData();
    }

    private boolean setCurrHint(int position) {
        // The range check uses the adapter's count. With a BannerAdapter holding data, that count
        // is Integer.MAX_VALUE.
        if (position < 0 || position >= pagerAdapter.getCount()) {
            return false;
        }
        viewPager.setCurrentItem(position, true);
        return true;
    }

    public void setPointView(int pointResourceId, Uri pointNorUri, Uri pointHlUri) {
        this.pointResourceId = pointResourceId;
        this.pointNorUri = pointNorUri;
        this.pointHlUri = pointHlUri;
    }

    //===================================point======================

    private void initPoints() {
        // Existing dots are removed first, so repeated calls replace the dots instead of adding
        // more.
        pointsLayout.removeAllViews();
        pointsImageView.clear();
        Context context = pointsLayout.getContext();
        if (context != null && pointResourceId > 0) {
            int pointLength = pagerAdapter.getDataSize();
            GLogger.e("cxy", "pointLength" + pointLength);
            LayoutInflater layoutInflater = LayoutInflater.from(viewPager.getContext());

            for (int i = 0; i < pointLength; i++) {

                // Inflated without attaching so pointsLayout's layout params apply. The dot is
                // then added explicitly and kept in pointsImageView for updatePoints.
                ImageView imageView = (ImageView) layoutInflater.inflate(pointResourceId, pointsLayout, false);

                pointsLayout.addView(imageView);
                pointsImageView.add(imageView);
            }

        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {


            // Maps the endless page number to a dot. With 5 items, page 503 highlights dot 3.
            updatePoints(position % pagerAdapter.getDataSize());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


    };

    //延时5秒自动轮播
    Runnable timeTask = new Runnable() {

        @Override
        public void run() {
            // The task reposts itself before acting, so the chain keeps running. Once canAutoPlay
            // is false, a tick neither moves nor reposts, and the chain ends.
            if (canAutoPlay) {
                isAutoPlaying = true;
                viewPager.postDelayed(this, 5000);
                if (!canAutoCarousel) {
                    canAutoCarousel = true;
                } else {
                    if (viewPager != null) {
                        int currItem = viewPager.getCurrentItem();
                        currItem++;
                        // Wraps to page 0 once the next page would pass the adapter's count.
                        if (currItem >= pagerAdapter.getCount()) {
                            currItem = 0;
                        }
                        viewPager.setCurrentItem(currItem);
                    }
                }
            }

        }
    };

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            canAutoCarousel = false;
            return false;
        }
    };

    private void updatePoints(int currPosition) {

        if (pointsImageView != null) {
            int pointsImageViewLength = pointsImageView.size();
            // An out-of-range position highlights the first dot instead.
            if (currPosition < 0 || currPosition >= pointsImageViewLength) {
                currPosition = 0;
            }
            for (int i = 0; i < pointsImageViewLength; i++) {
                ImageView item = pointsImageView.get(i);
                if (i == currPosition) {
                    // Exactly one dot gets the highlight URI; every other dot is reset to the
                    // normal URI.
                    item.setImageURI(pointHlUri);
                } else {
                    item.setImageURI(pointNorUri);
                }
            }
        }
    }

    //===================================AutoPlay======================
    public void startAutoPlay() {
        // isAutoPlaying is set at once, so a second call before the first tick posts no second
        // chain.
        if (!isAutoPlaying) {
            isAutoPlaying = true;
            canAutoPlay = true;
            // The first advance happens one full period after starting, not immediately.
            viewPager.postDelayed(timeTask, 5000);
        }
    }


    public void stopAutoPlay() {
        // Clearing both flags means a tick that is already running will not repost, and
        // removeCallbacks drops any pending tick. A later startAutoPlay then begins a fresh chain.
        canAutoPlay = false;
        isAutoPlaying = false;
        if (timeTask != null) {
            viewPager.removeCallbacks(timeTask);
        }
    }


    public void setPagingEnabled(boolean enabled) {
        viewPager.setPagingEnabled(enabled);
    }


}
