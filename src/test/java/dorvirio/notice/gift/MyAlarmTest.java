package dorvirio.notice.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File ship = new File(Environment.getExternalStorageDirectory(), "Gift_ship");
    private final File alarms = new File(ship, "my_alarm.txt");

    @Before
    public void loggedIn() throws Exception {
        Ui.launch();
        Ui.file("login_name.txt", "Me(01050000001)");
        ship.mkdirs();
    }

    /** myalarmadd's add area → clock (the date, 08:05, memo, tone 3 in My_MusicList) → MyPhotoSelect. */
    private MyPhotoSelect newAlarm(myalarmadd list, int year, String memo) {
        list.findViewById(R.id.my_alarm_addclick).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        clock clock = Ui.open(clock.class, list);
        ((DatePicker) clock.findViewById(R.id.clock_date)).updateDate(year, 5, 1);
        ((TimePicker) clock.findViewById(R.id.clock_time)).setHour(8);
        ((TimePicker) clock.findViewById(R.id.clock_time)).setMinute(5);
        ((EditText) clock.findViewById(R.id.clock_memo)).setText(memo);
        clock.findViewById(R.id.clock_tone_button).performClick();
        My_MusicList tones = Ui.open(My_MusicList.class, clock);
        ListView rows = tones.findViewById(R.id.my_list);
        rows.performItemClick(null, 3, 3);
        tones.findViewById(R.id.my_music_check).performClick();
        clock.findViewById(R.id.clock_next_button).performClick();
        MyPhotoSelect photo = Ui.open(MyPhotoSelect.class, clock);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                shadowOf(clock).getResultCode(), shadowOf(clock).getResultIntent());
        return photo;
    }

    private long millis(int year) {
        Calendar c = Calendar.getInstance();
        c.set(year, 5, 1, 8, 5, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void twoAlarmsOneWithAPhotoAreSavedAndListed() throws Exception {
        notice start = Robolectric.buildActivity(notice.class).setup().get();
        start.findViewById(R.id.my_alarm).performClick();
        myalarmadd list = Ui.open(myalarmadd.class, start);

        MyPhotoSelect plain = newAlarm(list, 2031, "운동");
        plain.findViewById(R.id.my_photo_sign_cancel_button).performClick();
        CalendarMessage offer = Ui.open(CalendarMessage.class, list);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        offer.findViewById(R.id.calendar_ok_button).performClick();
        assertEquals("Me(01050000001)/운동", shadowOf(offer).getNextStartedActivity().getStringExtra(CalendarContract.Events.DESCRIPTION));
        assertEquals(My_alarm_service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        MyPhotoSelect withPhoto = newAlarm(list, 2020, "지난 일"); // already past: kept, never rung
        withPhoto.findViewById(R.id.my_photo_sign_ok_button).performClick();
        MyGalleryOrCamera gallery = Ui.open(MyGalleryOrCamera.class, withPhoto);
        gallery.findViewById(R.id.gallery_button).performClick();
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        File picture = new File(((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT))
                .<android.net.Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath());
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent());

        List<String> lines = Files.readAllLines(alarms.toPath());
        assertEquals(2, lines.size());
        assertEquals("Me(01050000001)#" + millis(2031) + "#2031/6/1 (Sun) AM 8:05#운동#3#" + My_MusicList.moving_CurrentVolume + "#0", lines.get(0));
        String[] photoLine = lines.get(1).split("#");
        assertEquals("지난 일", photoLine[3]);
        assertEquals(picture.getName(), photoLine[6] + ".JPEG");
        assertEquals(new File(ship, "MyPhoto"), picture.getParentFile());
        assertEquals(2, myalarmadd.Myadapter.getCount());
        assertTrue(gallery.isFinishing());
    }

    /** My_alarm_service schedules the line; what it hands the AlarmManager opens My_alarm_alarm. */
    private My_alarm_alarm rung(String line) throws Exception {
        Files.write(alarms.toPath(), (line + "\n").getBytes());
        myalarmadd.Myadapter = new My_CustomAdapter();
        ServiceController<My_alarm_service> service = Robolectric.buildService(My_alarm_service.class).create().startCommand(0, 1);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Servers.await(() -> shadowOf(alarmManager).peekNextScheduledAlarm() != null);
        Intent fired = shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation).getSavedIntent();
        service.destroy();
        return Robolectric.buildActivity(My_alarm_alarm.class, fired).setup().get();
    }

    @Test
    public void aScheduledAlarmRingsItsToneAndLeavesTheList() throws Exception {
        long soon = System.currentTimeMillis() + 60000;
        My_alarm_alarm ringing = rung("Me(01050000001)#" + soon + "#soon#물 마시기#3#7#0");
        assertEquals("물 마시기", ((TextView) ringing.findViewById(R.id.My_text_message)).getText().toString());
        assertEquals(R.raw.best_christmas_tone_ringtone, shadowOf(ringing.mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ringing.mp).getState());
        assertEquals("", new String(Files.readAllBytes(alarms.toPath())).trim());
    }

    @Test
    public void toneTwentySixVibratesAndThePhotoShows() throws Exception {
        new File(ship, "MyPhoto").mkdirs();
        Files.write(new File(ship, "MyPhoto/77.JPEG").toPath(), new byte[] {1});
        long soon = System.currentTimeMillis() + 60000;
        My_alarm_alarm ringing = rung("Me(01050000001)#" + soon + "#soon#산책#26#7#77");
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        ringing.findViewById(R.id.my_alarm_background).performClick();
        Intent photo = shadowOf(ringing).getNextStartedActivity();
        assertEquals(PhotoImage.class.getName(), photo.getComponent().getClassName());
        assertEquals("77", photo.getStringExtra("PhotoImage"));
    }

    @Test
    public void anAlarmIsShownThenDeleted() throws Exception {
        long later = millis(2032);
        Files.write(alarms.toPath(), ("Me(01050000001)#" + later + "#2032/6/1 (Tue) AM 8:05#병원#3#7#0\n").getBytes());
        myalarmadd list = Robolectric.buildActivity(myalarmadd.class).setup().get();
        ListView rows = list.findViewById(R.id.myalarm_list);
        rows.performItemClick(null, 0, 0);
        my_messageshow shown = Ui.open(my_messageshow.class, list);
        assertEquals("병원", ((TextView) shown.findViewById(R.id.my_message_name)).getText().toString());
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        shown.findViewById(R.id.my_calendar_button).performClick();
        Intent insert = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        long begin = insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0);
        assertTrue(begin >= later && begin < later + 60000); // the alarm's minute

        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", new String(Files.readAllBytes(alarms.toPath())).trim());
        assertEquals(0, myalarmadd.Myadapter.getCount());
    }
}
