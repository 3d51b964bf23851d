/*
 * Tests alarms exchanged between users through server Alarm records, where a sender's S slots
 * mirror the receiver's R slots. Receive_Alarm_service copies incoming alarms into
 * receive_alarm.txt, downloads their photos, marks the sender's slots and opens SMSAlarmYesOrNo.
 * alarm_service then schedules them, and deleting or ringing one resets its R slot to "false".
 * Screen_service turns a pending chat count into one ReceiveSMS screen that leads to
 * PopUpActivity. Send_Alarm_service and s_alarm_service ring a sent alarm back to its sender
 * through send_alarm_alarm.
 */
package dorvirio.notice.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiveTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File ship = new File(Environment.getExternalStorageDirectory(), "Gift_ship");

    /**
     * Registers the server user and writes the login name along with login_set_number "2", the
     * value a phone login stores.
     */
    private void loggedIn(String phone, String name) throws Exception {
        Servers.user(phone, name);
        Ui.file("login_name.txt", name);
        Ui.file("login_set_number.txt", "2");
    }

    @Before
    public void launched() {
        Ui.launch();
        ship.mkdirs();
    }

    /** The fields after the name, as the send flow writes them into both slots. */
    private String alarm(long when, String memo, String photo) throws Exception {
        return "#" + when + "#2030/1/1 (Tue) AM 9:00,6#" + PopUpActivity.Encrypt(memo, "key").trim() + "%"
                + PopUpActivity.Encrypt("Google-ringtone", "key").trim() + "#10#7#0" + photo;
    }

    /**
     * Peeks without consuming, so later getNextStartedActivity calls still return the same intent.
     */
    private String startedClass() {
        Intent next = shadowOf(app).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aFriendsAlarmArrivesAndRings() throws Exception {
        loggedIn("01060000002", "R(01060000002)");
        Servers.user("01060000001", "S(01060000001)");
        long soon = System.currentTimeMillis() + 120000;
        String plain = alarm(soon, "점심", "");
        // Set one day after the plain alarm, so the photo alarm is listed second and is the one
        // left after row 0 is deleted.
        String photo = alarm(soon + 86400000L, "사진", "#AIremind61");
        // The same two alarms go into the sender's S1 and S2 slots and into the receiver's R1 and
        // R2 slots.
        DynamoDBManager.Alarm sender = Servers.slots("S(01060000001)");
        sender.setS1("R(01060000002)" + plain);
        sender.setS2("R(01060000002)" + photo);
        Servers.mapper().save(sender);
        DynamoDBManager.Alarm me = Servers.slots("R(01060000002)");
        me.setR1("S(01060000001)" + plain);
        me.setR2("S(01060000001)" + photo);
        Servers.mapper().save(me);
        File picture = File.createTempFile("photo", ".JPEG");
        Files.write(picture.toPath(), new byte[] {9, 8, 7});
        // Uploads the photo under the key named by the alarm's photo field, so the receiver can
        // download it.
        AmazonClientManager.s3(app).putObject("airemindimage", "photo/AIremind61.JPEG", picture);

        ServiceController<Receive_Alarm_service> service = Robolectric.buildService(Receive_Alarm_service.class).create();
        // Waits until the service has opened the yes/no prompt.
        Servers.await(() -> SMSAlarmYesOrNo.class.getName().equals(startedClass()));
        service.destroy();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(alarm_service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // RestartService answers the broadcast of the destroyed service
        assertEquals(Receive_Alarm_service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        List<String> lines = Files.readAllLines(new File(ship, "receive_alarm.txt").toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(1).endsWith("#AIremind61"));
        // The downloaded photo keeps its three bytes.
        assertEquals(3, new File(ship, "PhotoDown/AIremind61.JPEG").length());
        // Each sender slot's flag changes from 0 to 1. S1 ends ...#10#7#1, and S2's "#0#" becomes
        // "#1#" before #AIremind61.
        assertTrue(Servers.slots("S(01060000001)").getS1().endsWith("#1"));
        assertEquals("R(01060000002)" + photo.replace("#0#", "#1#"), Servers.slots("S(01060000001)").getS2());

        SMSAlarmYesOrNo ask = Robolectric.buildActivity(SMSAlarmYesOrNo.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The prompt shows the number of new alarms: "2".
        assertEquals("2", ((TextView) ask.findViewById(R.id.alarm_count_text)).getText().toString());
        // alarm_service (which the receiving service started) schedules them.
        ServiceController<alarm_service> scheduler = Robolectric.buildService(alarm_service.class).create();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Both received alarms are scheduled.
        Servers.await(() -> shadowOf(alarms).getScheduledAlarms().size() == 2);
        scheduler.destroy();

        ask.findViewById(R.id.Yes_button).performClick();
        receivealarmadd list = Ui.open(receivealarmadd.class, ask);
        assertEquals(2, receivealarmadd.Receiveadapter.getCount());
        // Opening the list also offers the first new alarm to the calendar.
        assertEquals(CalendarMessage.class.getName(), Ui.next(list)); // the calendar offer for the first new one
        SMSAlarmYesOrNo again = Robolectric.buildActivity(SMSAlarmYesOrNo.class, ask.getIntent()).setup().get();
        // No finishes the prompt without opening anything.
        again.findViewById(R.id.No_button).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());

        // Deleting the plain one, listed before the one with a photo, removes its line, alarm and slot.
        android.widget.ListView rows = list.findViewById(R.id.receivealarm_list);
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting row 0 resets R1 on the server to "false", removes its file line and cancels its
        // alarm.
        Servers.await(() -> "false".equals(Servers.slots("R(01060000002)").getR1()));
        assertEquals(1, Files.readAllLines(new File(ship, "receive_alarm.txt").toPath()).size());
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        // The one left rings: sender, memo, photo and tone, and its slot is cleared.
        Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        alarm_alarm ringing = Robolectric.buildActivity(alarm_alarm.class, fired).setup().get();
        assertEquals("S(01060000001)", ((TextView) ringing.findViewById(R.id.name_message)).getText().toString());
        assertEquals("사진", ((TextView) ringing.findViewById(R.id.text_message)).getText().toString());
        // The photo alarm sets a background, plays google_ringtone and, once rung, resets R2 to
        // "false".
        assertTrue(ringing.findViewById(R.id.alarm_background).getBackground() != null);
        assertEquals(R.raw.google_ringtone, shadowOf(ringing.mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ringing.mp).getState());
        Servers.await(() -> "false".equals(Servers.slots("R(01060000002)").getR2()));
    }

    @Test
    public void aChatRequestOpensOnceAndLeadsToTheChat() throws Exception {
        loggedIn("01060000004", "R(01060000004)");
        Servers.user("01060000003", "S(01060000003)");
        DynamoDBManager.UserPreference me = Servers.mapper().load(DynamoDBManager.UserPreference.class, "01060000004");
        // The pending chat value is the sender's name, a slash and a count. After polling,
        // SMSMessageCount.txt holds "1".
        me.setSMS_count("S(01060000003)/1");
        Servers.mapper().save(me);

        ServiceController<Screen_service> poller = Robolectric.buildService(Screen_service.class).create();
        Servers.await(() -> ReceiveSMS.class.getName().equals(startedClass()));
        assertEquals(Time_service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ReceiveSMS request = Robolectric.buildActivity(ReceiveSMS.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("1", PhoneList.read_file(app, "SMSMessageCount.txt"));
        // ReceiveSMS must open only once even though the poll runs again.
        Thread.sleep(6000); // one more poll while the request is shown
        assertNull(shadowOf(app).getNextStartedActivity());
        poller.destroy();

        // DeviceProvider is registered under the sms authority before OK is pressed. OK leads to
        // PopUpActivity and stores the sender's bare number in number.txt.
        Robolectric.setupContentProvider(DeviceProvider.class, "sms");
        request.findViewById(R.id.sms_ok_button).performClick();
        Servers.await(() -> shadowOf(request).peekNextStartedActivity() != null);
        assertEquals(PopUpActivity.class.getName(), Ui.next(request));
        assertEquals("01060000003", PhoneList.read_file(app, "number.txt"));
    }

    @Test
    public void aSentAlarmRemindsTheSender() throws Exception {
        loggedIn("01060000005", "S(01060000005)");
        long soon = System.currentTimeMillis() + 120000;
        // The sent alarm is stored both in the sender's S1 slot and in send_alarm.txt.
        String sent = "T(01060000006)" + alarm(soon, "회의", "");
        DynamoDBManager.Alarm me = Servers.slots("S(01060000005)");
        me.setS1(sent);
        Servers.mapper().save(me);
        Files.write(new File(ship, "send_alarm.txt").toPath(), (sent + "\n").getBytes());

        ServiceController<Send_Alarm_service> sync = Robolectric.buildService(Send_Alarm_service.class).create();
        // Waits for Send_Alarm_service to start a service, then runs s_alarm_service directly to
        // schedule the alarm.
        Servers.await(() -> shadowOf(app).peekNextStartedService() != null);
        sync.destroy();
        ServiceController<s_alarm_service> scheduler = Robolectric.buildService(s_alarm_service.class).create();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Servers.await(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        scheduler.destroy();
        send_alarm_alarm ringing = Robolectric.buildActivity(send_alarm_alarm.class, fired).setup().get();
        assertEquals("T(01060000006)", ((TextView) ringing.findViewById(R.id.name_message)).getText().toString());
        // A sent alarm is labelled "To" with the recipient's name, and its line is cleared from
        // send_alarm.txt.
        assertEquals("To", ((TextView) ringing.findViewById(R.id.ToOrFrom)).getText().toString());
        assertEquals("", new String(Files.readAllBytes(new File(ship, "send_alarm.txt").toPath())).trim());
    }
}
