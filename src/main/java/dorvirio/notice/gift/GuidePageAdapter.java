/*
 * Serves a fixed list of page views to a ViewPager. Each page is added to the container when the
 * pager asks for it and removed when the pager drops it. The view itself is the key object, so
 * isViewFromObject is an identity check.
 */
package dorvirio.notice.gift;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of app_introduce's guide: one inflated view a page, in the order of the list.
 */
public class GuidePageAdapter extends PagerAdapter {
    private ArrayList<View> pageViews;

    public GuidePageAdapter(ArrayList<View> pageViews, Context context) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }
}
