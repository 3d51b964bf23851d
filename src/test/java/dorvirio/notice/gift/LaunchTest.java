/*
 * Checks where the splash activity add sends the user after its delay, which depends on the stored
 * login_set_num preference. With no preference set it leads to Processdialog, and with "2" it
 * leads to app_introduce. The @Before hook gives every media source a 300 ms duration with no
 * preparation delay, so any sound the splash plays can be prepared.
 */
package dorvirio.notice.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    @Before
    public void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /**
     * Builds add and requires Ui.shot to return a non-empty result. It then advances the main
     * looper by three seconds so the delayed launch runs, and returns the class of the activity
     * that was started.
     */
    private String launchedAfterSplash() throws Exception {
        add a = Robolectric.buildActivity(add.class).setup().get();
        assertTrue(Ui.shot(a, "add").length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunGoesToProcessdialog() throws Exception {
        assertEquals(Processdialog.class.getName(), launchedAfterSplash());
    }

    @Test
    public void setUpModeGoesToTheGuide() throws Exception {
        // commit writes the preference synchronously, so the value is stored before add is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE)
                .edit().putString("login_set_num", "2").commit();
        assertEquals(app_introduce.class.getName(), launchedAfterSplash());
    }
}
