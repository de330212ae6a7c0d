/*
 * Stand-in for XBanner (com.stx.xhb.xbanner), which no registry serves: a looping banner of one
 * page per model, each inflated from the given layout and filled by the XBannerAdapter, turned by
 * a timer on the main thread while auto-play runs.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

public class XBanner extends RelativeLayout {

    /** Fills a page with the model at a position of the list given to setData. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, View view, int position);
    }

    private static final int AUTO_PLAY_MS = 5000;
    /** Pages a looping banner offers on each side of its start. */
    private static final int LOOP_PAGES = 10000;

    private final ViewPager pager;
    private XBannerAdapter adapter;
    private int layoutResId;
    private int count;
    private boolean autoPlay;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && count > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                postDelayed(this, AUTO_PLAY_MS);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    /** One page per model, from layoutResId. The tips are not shown. */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        this.layoutResId = layoutResId;
        this.count = models == null ? 0 : models.size();
        pager.setAdapter(new Pages());
        pager.setCurrentItem(count > 1 ? LOOP_PAGES * count : 0, false);
    }

    public void startAutoPlay() {
        autoPlay = true;
        removeCallbacks(nextPage);
        postDelayed(nextPage, AUTO_PLAY_MS);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(nextPage);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return count > 1 ? 2 * LOOP_PAGES * count : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, page, position % count);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
