/*
 * Tests the personal alarm feature end to end. The add flow runs notice → myalarmadd → clock →
 * My_MusicList → MyPhotoSelect, optionally continuing to MyGalleryOrCamera. It writes one
 * '#'-separated line per alarm to Gift_ship/my_alarm.txt. My_alarm_service reads that file and
 * schedules an AlarmManager alarm whose intent opens My_alarm_alarm. Other tests cover showing and
 * deleting a row, a failed save, the list screens' clock threads, and adapter row recycling. Tests
 * share my_alarm.txt and the static myalarmadd.Myadapter, so rung replaces that adapter before
 * each scheduling.
 */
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
import android.view.View;
import android.widget.BaseAdapter;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File ship = new File(Environment.getExternalStorageDirectory(), "Gift_ship");
    /**
     * The file every test reads or writes alarms through. It lives under the same Gift_ship
     * directory that loggedIn creates.
     */
    private final File alarms = new File(ship, "my_alarm.txt");

    @Before
    public void loggedIn() throws Exception {
        Ui.launch();
        // Every saved line and calendar description starts with this login name.
        Ui.file("login_name.txt", "Me(01050000001)");
        ship.mkdirs();
    }

    /** myalarmadd's add area → clock (the date, 08:05, memo, tone 3 in My_MusicList) → MyPhotoSelect. */
    private MyPhotoSelect newAlarm(myalarmadd list, int year, String memo) {
        // The add area is driven by a touch event rather than a click, so an ACTION_UP at (1,1) is
        // dispatched to it directly.
        list.findViewById(R.id.my_alarm_addclick).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        clock clock = Ui.open(clock.class, list);
        ((DatePicker) clock.findViewById(R.id.clock_date)).updateDate(year, 5, 1);
        ((TimePicker) clock.findViewById(R.id.clock_time)).setHour(8);
        ((TimePicker) clock.findViewById(R.id.clock_time)).setMinute(5);
        ((EditText) clock.findViewById(R.id.clock_memo)).setText(memo);
        clock.findViewById(R.id.clock_tone_button).performClick();
        My_MusicList tones = Ui.open(My_MusicList.class, clock);
        ListView rows = tones.findViewById(R.id.my_list);
        // Picking position 3 makes 3 the tone field of the saved line.
        rows.performItemClick(null, 3, 3);
        tones.findViewById(R.id.my_music_check).performClick();
        clock.findViewById(R.id.clock_next_button).performClick();
        MyPhotoSelect photo = Ui.open(MyPhotoSelect.class, clock);
        // Robolectric does not route results between activities, so the clock's result code and
        // intent are handed back to the list by hand.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                shadowOf(clock).getResultCode(), shadowOf(clock).getResultIntent());
        return photo;
    }

    /**
     * The epoch millis of local June 1, 08:05:00.000 in the given year, which is the moment
     * newAlarm picks. Milliseconds are zeroed so the value matches the saved field exactly.
     */
    private long millis(int year) {
        Calendar c = Calendar.getInstance();
        c.set(year, Calendar.JUNE, 1, 8, 5, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void twoAlarmsOneWithAPhotoAreSavedAndListed() throws Exception {
        notice start = Robolectric.buildActivity(notice.class).setup().get();
        start.findViewById(R.id.my_alarm).performClick();
        myalarmadd list = Ui.open(myalarmadd.class, start);

        MyPhotoSelect plain = newAlarm(list, 2031, "운동");
        // Cancelling the photo screen saves the alarm without a photo and then opens the calendar
        // offer.
        plain.findViewById(R.id.my_photo_sign_cancel_button).performClick();
        CalendarMessage offer = Ui.open(CalendarMessage.class, list);
        // Calendar permissions are granted before OK so that pressing it starts the insert intent.
        // Its description is the login name, a slash and the memo.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        offer.findViewById(R.id.calendar_ok_button).performClick();
        assertEquals("Me(01050000001)/운동", shadowOf(offer).getNextStartedActivity().getStringExtra(CalendarContract.Events.DESCRIPTION));
        // Saving also starts My_alarm_service.
        assertEquals(My_alarm_service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        MyPhotoSelect withPhoto = newAlarm(list, 2020, "지난 일"); // already past: kept, never rung
        withPhoto.findViewById(R.id.my_photo_sign_ok_button).performClick();
        MyGalleryOrCamera gallery = Ui.open(MyGalleryOrCamera.class, withPhoto);
        gallery.findViewById(R.id.gallery_button).performClick();
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // The chooser wraps a pick intent whose EXTRA_OUTPUT names the file the screen expects.
        // The test writes three bytes there as the picked picture.
        File picture = new File(((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT))
                .<android.net.Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath());
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent());

        List<String> lines = Files.readAllLines(alarms.toPath());
        assertEquals(2, lines.size());
        // Line layout: name#millis#display date#memo#tone#volume#photo, with 0 as the photo field
        // when there is none. For 2031 this gives Me(01050000001)#<millis(2031)>#2031/6/1 (Sun) AM
        // 8:05#운동#3#<volume>#0.
        assertEquals("Me(01050000001)#" + millis(2031) + "#2031/6/1 (Sun) AM 8:05#운동#3#" + My_MusicList.moving_CurrentVolume + "#0", lines.get(0));
        String[] photoLine = lines.get(1).split("#");
        assertEquals("지난 일", photoLine[3]);
        // The photo field plus ".JPEG" is the picture's file name, and the file sits in
        // Gift_ship/MyPhoto.
        assertEquals(picture.getName(), photoLine[6] + ".JPEG");
        assertEquals(new File(ship, "MyPhoto"), picture.getParentFile());
        assertEquals(2, myalarmadd.Myadapter.getCount());
        assertTrue(gallery.isFinishing());
    }

    /** My_alarm_service schedules the line; what it hands the AlarmManager opens My_alarm_alarm. */
    private My_alarm_alarm rung(String line) throws Exception {
        // Writes a single alarm line and replaces the static adapter so rows from earlier tests
        // are gone. It starts the service once and waits for it to schedule an alarm. It then
        // takes the intent saved inside that alarm's PendingIntent, destroys the service, and
        // opens My_alarm_alarm with that intent.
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
        // One minute ahead keeps the alarm in the future, so it is scheduled.
        long soon = System.currentTimeMillis() + 60000;
        My_alarm_alarm ringing = rung("Me(01050000001)#" + soon + "#soon#물 마시기#3#7#0");
        assertEquals("물 마시기", ((TextView) ringing.findViewById(R.id.My_text_message)).getText().toString());
        // Tone 3 plays best_christmas_tone_ringtone, and the player is left started.
        assertEquals(R.raw.best_christmas_tone_ringtone, shadowOf(ringing.mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ringing.mp).getState());
        // The rung alarm's line is removed from the file.
        assertEquals("", new String(Files.readAllBytes(alarms.toPath())).trim());
    }

    @Test
    public void toneTwentySixVibratesAndThePhotoShows() throws Exception {
        new File(ship, "MyPhoto").mkdirs();
        // Photo field 77 refers to MyPhoto/77.JPEG. Tapping the background opens PhotoImage with
        // "77".
        Files.write(new File(ship, "MyPhoto/77.JPEG").toPath(), new byte[] {1});
        long soon = System.currentTimeMillis() + 60000;
        My_alarm_alarm ringing = rung("Me(01050000001)#" + soon + "#soon#산책#26#7#77");
        // Tone 26 vibrates the device.
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        ringing.findViewById(R.id.my_alarm_background).performClick();
        Intent photo = shadowOf(ringing).getNextStartedActivity();
        assertEquals(PhotoImage.class.getName(), photo.getComponent().getClassName());
        assertEquals("77", photo.getStringExtra("PhotoImage"));
    }

    @Test
    public void anAlarmIsShownThenDeleted() throws Exception {
        long later = millis(2032) + 12 * 3600000L; // an afternoon, read by the phone's English locale
        StringBuilder file = new StringBuilder();
        for (int i = 0; i < 10; i++) { // ten later alarms stand before it in the file
            // These ten lines are all in 2033 and differ by i milliseconds and by memo. The 2032
            // line comes last in the file yet is expected at row 0, so the list is ordered by
            // time.
            file.append("Me(01050000001)#" + (millis(2033) + i) + "#2033/6/1 (Wed) AM 8:05#" + i + "#3#7#0\n");
        }
        Files.write(alarms.toPath(), (file + "Me(01050000001)#" + later + "#2032/6/1 (Tue) PM 8:05#병원#3#7#0\n").getBytes());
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
        // The calendar begin time lies within the alarm's minute: at least later and under later
        // plus 60 seconds.
        assertTrue(begin >= later && begin < later + 60000); // the alarm's minute

        assertTrue(rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0)); // no plain click after it
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the deletion has finished before the file is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Carriage returns are stripped so only line contents are compared. Exactly the ten 2033
        // lines remain.
        assertEquals(file.toString().trim(), new String(Files.readAllBytes(alarms.toPath())).replace("\r", "").trim());
        assertEquals(10, myalarmadd.Myadapter.getCount());
    }

    @Test
    public void aFailedSaveIsNotReportedAsSaved() throws Exception {
        myalarmadd list = Robolectric.buildActivity(myalarmadd.class).setup().get();
        // Creating a directory at the file's path makes writing the file fail, so the toast must
        // be the failure text.
        alarms.mkdir(); // the alarm file can't be written
        newAlarm(list, 2031, "운동").findViewById(R.id.my_photo_sign_cancel_button).performClick();
        // The expected text is the failure message, not the saved one.
        assertEquals("저장하지 못했습니다.", ShadowToast.getTextOfLatestToast());
    }

    /** The list screens' clocks tick while they are shown and end with them. */
    @Test
    public void theListScreensClocksEndWithThem() throws Exception {
        // Each list screen is built with the extras it reads: sendalarmadd gets New_send_message,
        // and receivealarmadd gets an empty new_string list.
        check(myalarmadd.page_my_clock.class, Robolectric.buildActivity(myalarmadd.class));
        check(sendalarmadd.page_send_clock.class, Robolectric.buildActivity(sendalarmadd.class,
                new Intent().putExtra("New_send_message", "")));
        check(receivealarmadd.page_receive_clock.class, Robolectric.buildActivity(receivealarmadd.class,
                new Intent().putStringArrayListExtra("new_string", new java.util.ArrayList<String>())));
    }

    private void check(Class<?> clock, ActivityController<?> screen) throws Exception {
        // Counts threads whose name is the clock class. The test polls up to 40 × 50 ms = 2 s for
        // one more to appear after setup, then expects the count to drop back within 1.5 s of
        // destroy.
        int before = Ui.threads(clock.getName()).size();
        screen.setup();
        for (int i = 0; i < 40 && Ui.threads(clock.getName()).size() == before; i++) Thread.sleep(50);
        assertEquals(before + 1, Ui.threads(clock.getName()).size());
        screen.pause().stop().destroy();
        Thread.sleep(1500);
        assertEquals(before, Ui.threads(clock.getName()).size());
    }

    /** Rows 0 (long) and 1 (short) drawn, then each redrawn in the other's view: each shows only its own "...". */
    private View[] recycled(BaseAdapter adapter, int dotdot) {
        ListView parent = new ListView(app);
        View a = adapter.getView(0, null, parent);
        View b = adapter.getView(1, null, parent);
        // Row 0 is redrawn into b, and row 1 into a. a ends up showing the short row and must be
        // blank; b shows the long row and must show "...".
        adapter.getView(0, b, parent);
        adapter.getView(1, a, parent);
        assertEquals("", ((TextView) a.findViewById(dotdot)).getText().toString());
        assertEquals("...", ((TextView) b.findViewById(dotdot)).getText().toString());
        return new View[] {a, b};
    }

    /** The three alarm lists' recycled rows, and the sent list's alarm mark, which flips its own row's type. */
    @Test
    public void recycledRowsShowOnlyTheirOwnEllipsis() throws Exception {
        // Longer than thirty characters, so its row shows "...". "짧다" stays short.
        String longText = "이 메모는 서른 글자를 넘어서 줄임표가 붙어야 하는 아주 긴 메모입니다";
        My_CustomAdapter mine = new My_CustomAdapter();
        mine.add("t", longText, "n", 0);
        mine.add("t", "짧다", "n", 0);
        recycled(mine, R.id.dotdot3);

        CustomAdapter2 sent = new CustomAdapter2();
        // Row 0 starts with type 1, and row 1 with type 0.
        sent.add("t", longText, "m", 1, 0, "D-1", 0);
        sent.add("t", "짧다", "m", 0, 0, "D-1", 0);
        View[] rows = recycled(sent, R.id.dotdot);
        // rows[1] now shows item 0, so its mark flips item 0 from 1 to 0. Then rows[0], now
        // showing item 1, flips item 1 from 0 to 1. The mark acts on the row its view currently
        // shows, not the row it first drew.
        rows[1].findViewById(R.id.alarm_mark).performClick();
        assertEquals(0, ((CustomAdapter2.ListContents) sent.getItem(0)).type);
        rows[0].findViewById(R.id.alarm_mark).performClick();
        assertEquals(1, ((CustomAdapter2.ListContents) sent.getItem(1)).type);

        CustomAdapter3 received = new CustomAdapter3();
        received.add("t", longText, "m", 0, 0, "D-1", 0);
        received.add("t", "짧다", "m", 0, 0, "D-1", 0);
        recycled(received, R.id.dotdot2);
    }
}
