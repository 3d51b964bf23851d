/*
 * Tests the SMS chat PopUpActivity, where a proposal and an agreement exchanged by SMS become an
 * alarm. The @Before step installs a content provider for the SMS store, a stub isms service, the
 * device number and the logged-in user. chatWith opens the chat through SendOrSms, send types and
 * sends a message, receive builds real SMS-DELIVER PDUs and hands them to the chat's own receiver,
 * and doubleBack leaves the chat. savedAs then checks that the resulting alarm reached the list,
 * the file and both users' slots, at the time computed in Seoul by seoul.
 */
package dorvirio.notice.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SmsChatTest {
    /**
     * Matches the line number "+821070000001" set below, so the logged-in user is the owner of
     * this phone.
     */
    private static final String ME = "Me(01070000001)";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a controller so that later messages can be delivered to the same chat with
     * newIntent.
     */
    private ActivityController<PopUpActivity> chat;

    /** An SMS-DELIVER PDU from a national number, its text in UCS-2. */
    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0x00); // no service centre
        b.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes; an 11-digit number takes six bytes below.
        b.write(from.length());
        // The type-of-address byte; 0x81 has no international flag, so the digits are read back as
        // written, without a plus.
        b.write(0x81);
        // Digits are packed two per byte, the second digit in the high nibble; an odd count is
        // padded with F. For "01070000002" the first byte is 0x10 and the last 0xF2.
        for (int i = 0; i < from.length(); i += 2) {
            int hi = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            b.write(hi << 4 | (from.charAt(i) - '0'));
        }
        b.write(0x00); // protocol
        b.write(0x08); // UCS-2
        // Fills the seven-octet timestamp slot that the SMS-DELIVER layout puts here.
        b.write(new byte[] {0x62, 0x21, 0x71, 0, 0, 0, 0}, 0, 7);
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // For UCS-2 the length byte counts octets, two per character, so "ok" gives 4.
        b.write(body.length);
        b.write(body, 0, body.length);
        return b.toByteArray();
    }

    @Before
    public void chatOpened() throws Exception {
        Ui.launch();
        Robolectric.setupContentProvider(DeviceProvider.class, "sms");
        // the phone's SMS service, which SmsManager asks for the subscription when it divides a message
        org.robolectric.shadows.ShadowServiceManager.addBinderService("isms", com.android.internal.telephony.ISms.class,
                (com.android.internal.telephony.ISms) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {com.android.internal.telephony.ISms.class},
                        (proxy, method, args) -> method.getName().equals("asBinder") ? new android.os.Binder()
                                : method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? false : null));
        // The number the app reads from the phone, matching the user registered below.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+821070000001");
        Servers.user("01070000001", ME);
        Ui.file("login_name.txt", ME);
    }

    /** SendOrSms's "SMS" button opens the chat with the friend, PopUpActivity on top of the task. */
    private void chatWith(String friend, String phone) throws Exception {
        // The friend gets a server account and ten empty slots, so an agreed alarm can be written
        // to their R1.
        Servers.user(phone, friend);
        SendOrSms choice = Robolectric.buildActivity(SendOrSms.class,
                new Intent().putExtra("fullname", friend).putExtra("number", phone)).setup().get();
        // The cancel button of SendOrSms is the one that opens the chat; the test waits for
        // SendOrSms to finish before taking its started intent.
        choice.findViewById(R.id.send_or_sms_sign_cancel_button).performClick();
        Servers.await(choice::isFinishing);
        chat = Robolectric.buildActivity(PopUpActivity.class, shadowOf(choice).getNextStartedActivity()).setup();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, PopUpActivity.class);
        // The activity service then reports a single task with PopUpActivity as its top activity.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
    }

    private void send(String text) {
        ((EditText) chat.get().findViewById(R.id.SMS_Input)).setText(text);
        chat.get().findViewById(R.id.SMS_SEND_BUTTON).performClick();
    }

    /** The device hands the SMS to the receiver that the chat registered, with the chat as context, as Android does. */
    private void receive(String from, String... parts) {
        Object[] pdus = new Object[parts.length];
        // Each part becomes its own PDU, in order, under the "pdus" extra, the way a multi-part
        // SMS arrives.
        for (int i = 0; i < parts.length; i++) pdus[i] = pdu(from, parts[i]);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", pdus);
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.intentFilter.hasAction("android.intent.action.SCREEN_ON")) { // the chat's own filter
                // The receiver is called directly, with the chat as its context.
                registered.broadcastReceiver.onReceive(chat.get(), sms);
            }
        }
        // The receiver starts an activity; its intent is passed to the running chat as a new
        // intent instead of building a second chat.
        chat.newIntent(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Two back presses in a row; afterwards the tests expect either a started list screen or a
     * finished chat.
     */
    private void doubleBack() {
        chat.get().onBackPressed();
        chat.get().onBackPressed();
    }

    /** Seoul's Monday of this week (the chat's weeks start there), plus weeks, days and time. */
    private long seoul(int weeks, DayOfWeek day, int hour, int minute) {
        // Monday 00:00 of the current week in Seoul; nextOrSame then stays inside that week, so on
        // a Thursday, seoul(1, WEDNESDAY, 12, 30) gives next week's Wednesday at 12:30 Seoul time,
        // in epoch ms.
        ZonedDateTime monday = ZonedDateTime.now(ZoneId.of("Asia/Seoul"))
                .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).truncatedTo(ChronoUnit.DAYS);
        return monday.plusWeeks(weeks).with(TemporalAdjusters.nextOrSame(day)).with(LocalTime.of(hour, minute))
                .toInstant().toEpochMilli();
    }

    private void savedAs(String friend, long when) throws Exception {
        // The saved alarm shows up as a started sendalarmadd screen, which is built from that
        // intent.
        Servers.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        sendalarmadd list = Robolectric.buildActivity(sendalarmadd.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(1, sendalarmadd.Sendadapter.getCount());
        String line = Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "Gift_ship/send_alarm.txt").toPath()).get(0);
        // The file line must start with the friend and the exact ring time, for example
        // "F(01070000002)#<ms>#".
        assertTrue(line.startsWith(friend + "#" + when + "#"));
        assertEquals(line, Servers.slots(ME).getS1());
        // The friend's R1 has the same time, but with the sender's name first.
        assertTrue(Servers.slots(friend).getR1().startsWith(ME + "#" + when + "#"));
        list.finish();
    }

    @Test
    public void iProposeTheFriendAgrees() throws Exception {
        chatWith("F(01070000002)", "01070000002");
        send("다음주 수요일 오후 12시 30분 강남에서"); // 오후 12시 is noon
        assertEquals("01070000002", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertEquals(Collections.singletonList("[AI 리마인드]\n다음주 수요일 오후 12시 30분 강남에서"),
                shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts());
        receive("01070000002", "좋아 ok");
        doubleBack();
        // The agreed time is next week's Wednesday at 12:30 Seoul time.
        savedAs("F(01070000002)", seoul(1, DayOfWeek.WEDNESDAY, 12, 30));
    }

    @Test
    public void theFriendProposesIAgree() throws Exception {
        chatWith("G(01070000003)", "01070000003");
        // The proposal comes in two parts that only make sense together, so the parts have to be
        // joined before the day and hour are read.
        receive("01070000003", "이번주 금요일 ", "오전 10시 어때"); // a long SMS comes in parts
        send("ㅇㅋ");
        doubleBack();
        // The friend's proposal gives this week's Friday at 10:00; the reply is the agreement.
        savedAs("G(01070000003)", seoul(0, DayOfWeek.FRIDAY, 10, 0));
    }

    @Test
    public void aLongMessageIsSentInParts() throws Exception {
        chatWith("K(01070000006)", "01070000006");
        String text = "이번 주말에 시간 괜찮으면 같이 영화 보러 가자. 보고 싶은 영화가 있는데 혼자 보기엔 좀 그래서 너랑 같이 보고 싶어. 답장 줘!";
        send(text);
        java.util.List<String> parts = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts();
        // The text is too long for one SMS part, so it must be split into more than one part.
        assertTrue(parts.size() > 1);
        // Joined back together, the parts give exactly the prefix and the original text.
        assertEquals("[AI 리마인드]\n" + text, String.join("", parts));
    }

    @Test
    public void noTimeMakesNoAlarm() throws Exception {
        // Two earlier messages for this number are stored with date 1; the second one already has
        // the chat's prefix.
        for (String stored : new String[] {"지난주 고마워", "[AI 리마인드]\n또 보자"}) {
            ContentValues row = new ContentValues();
            row.put("Address", "01070000004");
            row.put("date", 1L);
            row.put("body", stored);
            app.getContentResolver().insert(Uri.parse("content://sms"), row);
        }
        chatWith("H(01070000004)", "01070000004");
        assertEquals(2, ((ListView) chat.get().findViewById(R.id.listView1)).getAdapter().getCount()); // once each
        send("안녕");
        receive("01070000004", "30분 뒤에 다음주 수요일 오후 7시"); // minutes before the hour: no time read
        receive("01070000004", "ok");
        doubleBack();
        // The chat finishes with no list screen started and the sender's S1 still "false", so no
        // alarm was made from these messages.
        assertTrue(chat.get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("false", Servers.slots(ME).getS1());
    }
}
