/*
 * Drives the gift-sending screens under Robolectric against the local servers and checks what each
 * flow leaves behind: the intents it starts, the lines in Gift_ship/send_alarm.txt, and the S and
 * R slots of the sender's and recipients' Alarm rows. The @Before step registers ME and writes its
 * login name, so every test runs as a logged-in user whose ten slots start as "false". Helpers
 * chain the screens in the order the app opens them: tap picks a list row, toneAndTime walks tone,
 * date, time and the reminder offset, and memo sends the text and waits. The helpers sent and ring
 * supply the file lines and the expected ring time that the tests compare against.
 */
package dorvirio.notice.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendTest {
    /**
     * The sender's display name in the "Name(number)" form; it is both the key of the sender's
     * Alarm row and the content of login_name.txt.
     */
    private static final String ME = "Me(01040000001)";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder on the emulated external storage where the tests put the contact file and read back
     * send_alarm.txt.
     */
    private final File ship = new File(Environment.getExternalStorageDirectory(), "Gift_ship");

    /**
     * Ui.launch runs first, then the server rows and the login file are created; mkdirs makes the
     * folder exist before any test writes phone_number.txt into it.
     */
    @Before
    public void loggedIn() throws Exception {
        Ui.launch();
        Servers.user("01040000001", ME);
        Ui.file("login_name.txt", ME);
        ship.mkdirs();
    }

    /**
     * performItemClick needs a row view, so one is built from the adapter; the row index is passed
     * as both position and id, so a listener that reads either one sees the same row.
     */
    private void tap(Activity screen, int list, int row) {
        ListView view = screen.findViewById(list);
        view.performItemClick(view.getAdapter().getView(row, null, view), row, row);
    }

    /** MusicList (tone 5) → clock_send (2030-01-15 19:30, one hour before) → the photo step. */
    private Activity toneAndTime(Activity music, Class<? extends clock_send> step) {
        // Row 5 is the tone that the single-friend test later finds as field 4 ("5") and as the
        // second half of the decrypted message field.
        tap(music, R.id.list, 5);
        music.findViewById(R.id.music_check).performClick();
        // Opens whichever clock screen the caller names (single or multi) from the intent the
        // music screen started.
        clock_send clock = Ui.open(step, music);
        ((DatePicker) clock.findViewById(R.id.clock_date)).updateDate(2030, 0, 15);
        ((TimePicker) clock.findViewById(R.id.clock_time)).setHour(19);
        ((TimePicker) clock.findViewById(R.id.clock_time)).setMinute(30);
        // The before button starts BeforeAlarm for a result; its request intent is kept so the
        // result can be handed back to the same request below.
        clock.findViewById(R.id.clock_before_button).performClick();
        Intent asked = shadowOf(clock).peekNextStartedActivityForResult().intent;
        BeforeAlarm before = Ui.open(BeforeAlarm.class, clock);
        tap(before, R.id.before_alarm_list, 0);
        before.findViewById(R.id.before_alarm_check).performClick();
        // Separately built activities do not pass results to each other here, so BeforeAlarm's
        // result code and intent are fed to the clock by hand before Next is pressed.
        shadowOf(clock).receiveResult(asked, shadowOf(before).getResultCode(), shadowOf(before).getResultIntent());
        clock.findViewById(R.id.clock_next_button).performClick();
        return clock;
    }

    /**
     * Expected ring time, in the same default time zone the app uses: 2030-01-15 19:30:00.000
     * minus 3,600,000 ms, which is 18:30 that day.
     */
    private long ring() {
        Calendar appointment = Calendar.getInstance();
        appointment.set(2030, Calendar.JANUARY, 15, 19, 30, 0);
        // Calendar.getInstance carries the current milliseconds; without zeroing them the expected
        // value would be off by up to 999 ms.
        appointment.set(Calendar.MILLISECOND, 0);
        return appointment.getTimeInMillis() - 3600000L;
    }

    private AlarmMemo memo(Class<? extends AlarmMemo> screen, Activity from, String text) throws Exception {
        AlarmMemo memo = Ui.open(screen, from);
        ((EditText) memo.findViewById(R.id.memo_text)).setText(text);
        memo.findViewById(R.id.memo_send_button).performClick();
        // The memo screen finishes once its send work is done, so waiting on isFinishing also
        // waits for the file and server writes.
        Servers.await(memo::isFinishing);
        return memo;
    }

    private List<String> sent() throws Exception {
        // Files.readAllLines throws if send_alarm.txt was never written, so this helper is only
        // for tests that expect a record.
        return Files.readAllLines(new File(ship, "send_alarm.txt").toPath());
    }

    @Test
    public void tappingAContactOpensSendingOrAnInvite() throws Exception {
        Servers.user("01040000002", "Friend(01040000002)");
        // Contacts are "Name/phone" lines; only Friend has a server account, so the two rows take
        // the two different branches tested below.
        Files.write(new File(ship, "phone_number.txt").toPath(), "Friend/010-4000-0002\nStranger/010-4999-0000\n".getBytes());
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putString("login_set_num", "2").putString("first", "여러번실행").commit();
        // The preferences are written before app_introduce is set up, and PhoneList is opened from
        // the intent app_introduce started.
        PhoneList home = Ui.open(PhoneList.class, Robolectric.buildActivity(app_introduce.class).setup().get());
        ListView contacts = home.findViewById(R.id.phone_list);
        ListAdapter rows = contacts.getAdapter();

        // Friend's dashed number "010-4000-0002" matches the registered id "01040000002", so the
        // tap should lead to SendOrSms with that id and the full server name.
        rows.getView(0, null, contacts).performClick();
        // the lookup ends without the screen's help; its dialog then shows and goes
        for (int i = 0; i < 200 && (shadowOf(home).peekNextStartedActivity() == null
                || !Ui.threads(ListViewAdapter.AIremind_login.class.getName()).isEmpty()); i++) Thread.sleep(50);
        // Running the main looper lets the posted dialog dismissal happen before the dialog is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        Intent send = shadowOf(home).getNextStartedActivity();
        assertEquals(SendOrSms.class.getName(), send.getComponent().getClassName());
        assertEquals("Friend(01040000002)", send.getStringExtra("fullname"));
        assertEquals("01040000002", send.getStringExtra("number"));

        // Stranger has no account, so the tap leads to the invite screen, which gets the number
        // still in its dashed form.
        rows.getView(1, null, contacts).performClick();
        Servers.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent invite = shadowOf(home).getNextStartedActivity();
        assertEquals(ShereCheck.class.getName(), invite.getComponent().getClassName());
        assertEquals("010-4999-0000", invite.getStringExtra("number"));
    }

    @Test
    public void tickedFriendsWithDigitsInTheirNamesAreFound() throws Exception {
        // The digit inside "Kim2" checks that the name is matched as a whole and not cut where the
        // digits of the number begin.
        Servers.user("01040000007", "Kim2(01040000007)");
        Files.write(new File(ship, "phone_number.txt").toPath(), "Kim2/010-4000-0007\n".getBytes());
        MultiPhoneList pick = Robolectric.buildActivity(MultiPhoneList.class).setup().get();
        tap(pick, R.id.multi_list, 0);
        pick.findViewById(R.id.multi_check).performClick();
        Servers.await(() -> shadowOf(pick).peekNextStartedActivity() != null);
        Intent next = shadowOf(pick).getNextStartedActivity();
        assertEquals(MultiMusicList.class.getName(), next.getComponent().getClassName());
        // The next screen receives the full server name, number included, not the bare contact
        // name.
        assertEquals(Collections.singletonList("Kim2(01040000007)"), next.getStringArrayListExtra("Multifriends"));
    }

    @Test
    public void anAlarmToOneFriendFillsTheirSlotAndMine() throws Exception {
        Servers.user("01040000003", "Friend(01040000003)");
        // The selected friend's name is put in selectname.txt before SendOrSms opens.
        Ui.file("selectname.txt", "Friend(01040000003)");
        SendOrSms choice = Robolectric.buildActivity(SendOrSms.class, new Intent()
                .putExtra("fullname", "Friend(01040000003)").putExtra("number", "01040000003")).setup().get();
        choice.findViewById(R.id.send_or_sms_sign_ok_button).performClick();
        Activity clock = toneAndTime(Ui.open(MusicList.class, choice), clock_send.class);
        PhotoSelect photo = Ui.open(PhotoSelect.class, clock);
        // Cancel on the photo step sends the alarm without a photo, so the record has seven fields
        // and no photo id.
        photo.findViewById(R.id.photo_sign_cancel_button).performClick();
        AlarmMemo memo = memo(AlarmMemo.class, photo, "영화 보자");

        String record = sent().get(0);
        String[] fields = record.split("#");
        // Field order: recipient, ring time in ms, shown date text with the reminder index,
        // encrypted memo%tone, tone index, then two fields this test does not check.
        assertEquals(7, fields.length);
        assertEquals("Friend(01040000003)", fields[0]);
        assertEquals(String.valueOf(ring()), fields[1]);
        assertTrue(fields[2].endsWith("7:30,0"));
        // Memo text and tone name are each encrypted separately with the key "key", so the field
        // is split on '%' and both halves decrypted.
        assertEquals("영화 보자%Darth_Vader-ringtone", messageshow.Decrypt(fields[3].split("%")[0], "key")
                + "%" + messageshow.Decrypt(fields[3].split("%")[1], "key"));
        assertEquals("5", fields[4]);
        // The sender's S1 slot holds exactly the line written to the file.
        assertEquals(record, Servers.slots(ME).getS1());
        // The friend's R1 is the same record with the first field changed to the sender, for
        // example "Me(01040000001)#<ring>#...".
        assertEquals(ME + record.substring(record.indexOf('#')), Servers.slots("Friend(01040000003)").getR1());

        // An earlier alarm with a photo comes first in the list, though it is second in the file.
        String older = "Other(01049999999)#1800000000000#2027/1/15 (Fri) PM 7:30,6#" + PopUpActivity.Encrypt("m", "key").trim()
                + "%" + PopUpActivity.Encrypt("g", "key").trim() + "#0#7#0#AIremind1";
        Files.write(new File(ship, "send_alarm.txt").toPath(), (older + "\n").getBytes(), java.nio.file.StandardOpenOption.APPEND);
        sendalarmadd list = Ui.open(sendalarmadd.class, memo);
        // The list holds both records, and the new alarm sits at index 1, after the earlier one.
        assertEquals(2, sendalarmadd.Sendadapter.getCount());
        assertEquals(1, ((CustomAdapter2.ListContents) sendalarmadd.Sendadapter.getItem(1)).New_count); // marked new
        // Opening the list also starts CalendarMessage for the alarm just added.
        assertEquals(CalendarMessage.class.getName(), Ui.next(list)); // the calendar offer for the new alarm
        tap(list, R.id.sendalarm_list, 1);
        messageshow shown = Ui.open(messageshow.class, list);
        // messageshow shows the decrypted memo in message_name and the recipient in message_time.
        assertEquals("영화 보자", ((TextView) shown.findViewById(R.id.message_name)).getText().toString());
        assertEquals("Friend(01040000003)", ((TextView) shown.findViewById(R.id.message_time)).getText().toString());

        // A long press and "yes" delete it, here and in my S slot.
        ListView rows = list.findViewById(R.id.sendalarm_list);
        // The long click is called directly on row 1, the new alarm, and the dialog's positive
        // button confirms the delete.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting resets the sender's S1 slot to "false" on the server, and the file keeps only
        // the older line.
        Servers.await(() -> "false".equals(Servers.slots(ME).getS1()));
        assertEquals(Collections.singletonList(older), sent());
    }

    @Test
    public void aFullFriendIsToldAndNothingIsWritten() throws Exception {
        Servers.user("01040000004", "Full(01040000004)");
        DynamoDBManager.Alarm full = Servers.slots("Full(01040000004)");
        for (String slot : new String[] {"R1", "R2", "R3", "R4", "R5"}) {
            Servers.set(full, slot, "Other#1#t,6#m%g#0#7#0");
        }
        Servers.mapper().save(full);
        // The memo screen is built straight from the extras that the earlier steps would pass,
        // skipping the tone and clock screens.
        Intent memoIntent = new Intent().putExtra("name", "Full(01040000004)").putExtra("clock_send_date_time", "1893456000000")
                .putExtra("set_time", "2030/1/1 (Tue) AM 9:00").putExtra("select_gift", "Alarm").putExtra("PhotoCount", "0");
        AlarmMemo memo = Robolectric.buildActivity(AlarmMemo.class, memoIntent).setup().get();
        ((EditText) memo.findViewById(R.id.memo_text)).setText("six");
        memo.findViewById(R.id.memo_send_button).performClick();
        Servers.await(memo::isFinishing);

        // The refusal shows a toast that names the recipient and the count of alarms already
        // received (5).
        assertEquals("Full(01040000004)님께서 받으신 알림이 5개 입니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("false", Servers.slots(ME).getS1());
        // Neither the sender's S1 nor the local file changes when the recipient is full.
        assertTrue(!new File(ship, "send_alarm.txt").exists());
    }

    @Test
    public void anAlarmWithAPhotoToTwoFriends() throws Exception {
        Servers.user("01040000005", "A(01040000005)");
        Servers.user("01040000006", "B(01040000006)");
        // The friends list is passed as a string ArrayList under "Multifriends", as the picker
        // test shows MultiPhoneList sending it.
        MultiMusicList music = Robolectric.buildActivity(MultiMusicList.class, new Intent().putExtra("Multifriends",
                new ArrayList<String>(Arrays.asList("A(01040000005)", "B(01040000006)")))).setup().get();
        MultiPhotoSelect photo = Ui.open(MultiPhotoSelect.class, toneAndTime(music, Multi_clock_send.class));
        photo.findViewById(R.id.photo_sign_ok_button).performClick();
        // PhotoUp is created under Gift_ship before the gallery step runs, for the photo handling
        // that follows.
        new File(ship, "PhotoUp").mkdirs();
        MultiGalleryOrCamera gallery = Ui.open(MultiGalleryOrCamera.class, photo);
        gallery.findViewById(R.id.gallery_button).performClick();
        // The gallery request is answered with RESULT_OK and an empty intent; the screen then
        // finishes once its upload work ends.
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        Servers.await(gallery::isFinishing);
        memo(MultiAlarmMemo.class, gallery, "team");

        String record = sent().get(0);
        String[] fields = record.split("#");
        // The recipient field lists every friend, each followed by a comma, the last one as well.
        assertEquals("A(01040000005),B(01040000006),", fields[0]);
        // With a photo the record gains an eighth field, the photo id, which also names the stored
        // image.
        assertTrue(fields[7].startsWith("AIremind"));
        assertEquals(record, Servers.slots(ME).getS1());
        String received = ME + record.substring(record.indexOf('#'));
        // Each friend's R1 gets the same record, with the first field replaced by the sender.
        assertEquals(received, Servers.slots("A(01040000005)").getR1());
        assertEquals(received, Servers.slots("B(01040000006)").getR1());
        // The photo is stored in the "airemindimage" bucket under "photo/<photo id>.JPEG".
        assertTrue(AmazonClientManager.s3(app).doesObjectExist("airemindimage", "photo/" + fields[7] + ".JPEG"));
    }
}
