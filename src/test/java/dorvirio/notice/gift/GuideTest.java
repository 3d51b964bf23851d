/*
 * Checks the guide screen: six pages with a matching row of six dots, the finish button, and the
 * "don't show again" box. That box writes the "first" preference so that the next launch skips
 * straight to the home screen of the mode saved in "login_set_num".
 */
package dorvirio.notice.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private final SharedPreferences pref =
            RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);

    private String next(app_introduce a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pagesDotsAndFinishButtonRouteByMode() {
        app_introduce a = Robolectric.buildActivity(app_introduce.class).setup().get();
        ViewPager pager = a.findViewById(R.id.guidePages);
        ViewGroup dots = a.findViewById(R.id.viewGroup);
        // Pages and dots are expected to match one for one.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(6, dots.getChildCount());
        pager.setCurrentItem(2);
        // After moving to page 2, the test expects dot 2 to be drawn with page_not and dot 0 with
        // page_select.
        assertEquals(R.drawable.page_not, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.page_select, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());

        Ui.touch(a.findViewById(R.id.finishbutton));
        // With no mode saved, finishing the guide opens login.
        assertEquals(login.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void dontShowAgainSkipsTheGuideNextTime() {
        pref.edit().putString("login_set_num", "2").commit();
        app_introduce a = Robolectric.buildActivity(app_introduce.class).setup().get();
        ((CheckBox) a.findViewById(R.id.exit)).setChecked(true);
        // Checking the box stores "여러번실행" under "first", the value the next launch reads.
        assertEquals("여러번실행", pref.getString("first", ""));
        assertEquals(login.class.getName(), next(a)); // the box routes by login_set_number.txt, unset here

        app_introduce again = Robolectric.buildActivity(app_introduce.class).setup().get();
        // With "first" and "login_set_num" = "2" stored, the guide opens PhoneList and finishes at
        // once instead of showing its pages.
        assertEquals(PhoneList.class.getName(), next(again));
        assertTrue(again.isFinishing());
    }
}
