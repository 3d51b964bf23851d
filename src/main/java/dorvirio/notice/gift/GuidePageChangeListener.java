package dorvirio.notice.gift;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

/**
 * Moves app_introduce's dot: the current page's dot takes page_not and the others page_select,
 * as app_introduce sets them for the first page.
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    private ImageView[] imageViews;

    public GuidePageChangeListener(ImageView[] imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setBackgroundResource(i == position ? R.drawable.page_not : R.drawable.page_select);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
