/*
 * Robolectric tests of the app's ringtone and friend picker screens and of the chat screen's menu.
 * Each test builds its activity with Robolectric and drives it by menu, list-row or button clicks.
 * It then checks the shadow MediaPlayer the activity keeps in its mp field, the shadow vibrator,
 * or the next intent the activity started. The @Before method sets the static ShadowMediaPlayer
 * info provider, which every test's clips depend on.
 */
package dorvirio.notice.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UsageTest {
    @Before
    public void sounds() {
        // Every data source is given a 300 ms clip with no preparation delay, so a clip a picker
        // loads can reach STARTED within the same test step.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /**
     * The row index is used as the position, as the id and as the child index, so this matches the
     * tapped row only while the list is scrolled to its top.
     */
    private void tap(Activity a, int row) {
        ListView list = a.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(row), row, row);
    }

    @Test
    public void chatMenuOpensTheUsageScreen() {
        // The provider is registered before the activity is built, because setup() runs creation
        // through resume at once.
        Robolectric.setupContentProvider(DeviceProvider.class, "sms");
        PopUpActivity chat = Robolectric.buildActivity(PopUpActivity.class).setup().get();
        // clickMenuItem calls the activity's options-item handler with this id, which should start
        // SMSintro.
        shadowOf(chat).clickMenuItem(R.id.sms_intro_button);
        assertEquals(SMSintro.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickersPlayTheTappedClip() {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        MusicList_sender sender = Robolectric.buildActivity(MusicList_sender.class).setup().get();
        // In the sender picker, row 1 loads amazing_ringtone_ringtone.
        tap(sender, 1);
        MediaPlayer clip = sender.mp;
        assertEquals(R.raw.amazing_ringtone_ringtone, shadowOf(clip).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(clip).getState());
        tap(sender, 4); // 진동: the clip stops and is freed, and the phone vibrates
        // The same object stays in mp after release, so the test can still read its END state
        // through the shadow.
        assertSame(clip, sender.mp);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
        assertTrue(shadowOf(vibrator).isVibrating());

        MusicList_receiver receiver = Robolectric.buildActivity(MusicList_receiver.class).setup().get();
        // The receiver picker's rows are laid out differently: row 2, not row 1, gives
        // banana_song_ringtone.
        tap(receiver, 2);
        clip = receiver.mp;
        assertEquals(R.raw.banana_song_ringtone, shadowOf(clip).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(clip).getState());
        tap(receiver, 4);
        assertSame(clip, receiver.mp);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
    }

    /** The tone pickers free each clip that the next tap or leaving replaces. */
    @Test
    public void theTonePickersFreeEachClip() {
        My_MusicList mine = Robolectric.buildActivity(My_MusicList.class).setup().get();
        ListView rows = mine.findViewById(R.id.my_list);
        // The clicks pass a null view, so the item handler must not use the view it gets.
        rows.performItemClick(null, 1, 1);
        MediaPlayer first = mine.mp;
        rows.performItemClick(null, 2, 2);
        // The second tap has to release the first clip before it replaces it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        ActivityController<MusicList> single = Robolectric.buildActivity(MusicList.class).setup();
        tap(single.get(), 1);
        first = single.get().mp;
        // Pausing alone, with no further tap, must free the playing clip.
        single.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        MultiMusicList multi = Robolectric.buildActivity(MultiMusicList.class,
                new Intent().putExtra("Multifriends", new ArrayList<String>())).setup().get();
        tap(multi, 1);
        first = multi.mp;
        tap(multi, 2);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    /** Without a tap, the friend pickers send the vibration that they name. */
    @Test
    public void thePickersDefaultToVibration() {
        MusicList single = Robolectric.buildActivity(MusicList.class).setup().get();
        single.findViewById(R.id.music_check).performClick();
        Intent next = shadowOf(single).getNextStartedActivity();
        // With no row tapped, position 26 and the text "진동" are sent; the default of -1 makes a
        // missing extra fail the check.
        assertEquals(26, next.getIntExtra("music_position", -1));
        assertEquals("진동", next.getStringExtra("select_gift"));

        MultiMusicList multi = Robolectric.buildActivity(MultiMusicList.class,
                new Intent().putExtra("Multifriends", new ArrayList<String>())).setup().get();
        multi.findViewById(R.id.music_check).performClick();
        next = shadowOf(multi).getNextStartedActivity();
        assertEquals(26, next.getIntExtra("music_position", -1));
        assertEquals("진동", next.getStringExtra("select_gift"));
    }
}
