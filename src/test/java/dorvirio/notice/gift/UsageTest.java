package dorvirio.notice.gift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class UsageTest {
    @Before
    public void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    private void tap(Activity a, int row) {
        ListView list = a.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(row), row, row);
    }

    @Test
    public void chatMenuOpensTheUsageScreen() {
        Robolectric.setupContentProvider(DeviceProvider.class, "sms");
        PopUpActivity chat = Robolectric.buildActivity(PopUpActivity.class).setup().get();
        shadowOf(chat).clickMenuItem(R.id.sms_intro_button);
        assertEquals(SMSintro.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickersPlayTheTappedClip() {
        MusicList_sender sender = Robolectric.buildActivity(MusicList_sender.class).setup().get();
        tap(sender, 1);
        assertEquals(R.raw.amazing_ringtone_ringtone, shadowOf(sender.mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sender.mp).getState());

        MusicList_receiver receiver = Robolectric.buildActivity(MusicList_receiver.class).setup().get();
        tap(receiver, 2);
        assertEquals(R.raw.banana_song_ringtone, shadowOf(receiver.mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(receiver.mp).getState());
    }
}
