/*
 * Shows one received message (its text, time, sender name and an optional gift label) and offers
 * to copy it into the device calendar. onCreate reads four string extras and decrypts the name
 * extra with Decrypt. It also splits the millisecond timestamp in longnumber into the strNow date
 * fields. Those fields are shared with the calendar path: ADDCALENDAR either asks for calendar
 * permissions or builds an insert intent straight away, and when permission is requested
 * onRequestPermissionsResult repeats the same intent building after a grant. Every calendar
 * outcome ends the activity with finish().
 */
package dorvirio.notice.gift;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class messageshow extends Activity {
    /**
     * These views are static, so every instance of this activity shares them and each onCreate
     * overwrites them with its own layout's views.
     */
    public static TextView message_title;
    public static Button message_finish;
    public static TextView message_message;
    public static TextView message_time;
    public static TextView message_name;
    public static TextView message_gift;
    String message;
    String time;
    /**
     * name_cut holds the time text with its last character dropped; name keeps the raw, still
     * encrypted extra.
     */
    String name,name_cut;
    /**
     * A millisecond epoch timestamp as text; it only counts as usable when it has more than 12
     * digits.
     */
    String longnumber;
    /**
     * Decrypted text of the first '%' segment of name; it is shown as the sender name and later
     * becomes the calendar event description.
     */
    String decryption_message;
    /**
     * Year, month, day, hour, minute and the AM/PM marker taken from longnumber; they are only set
     * when longnumber has more than 12 characters, and the calendar code checks the same condition
     * before parsing them.
     */
    private String strNow1,strNow2,strNow3,strNow4,strNow5,strNow6;
    private Button Add_calendar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.messageshow);
        message_finish=findViewById(R.id.message_finish);
        message_message=findViewById(R.id.message_message);
        message_time=findViewById(R.id.message_time);
        message_name=findViewById(R.id.message_name);
        message_gift=findViewById(R.id.message_gift);
        Add_calendar=findViewById(R.id.calendar_button);
        findViewById(R.id.message_finish).setOnClickListener(ExitListener);
        findViewById(R.id.calendar_button).setOnClickListener(ADDCALENDAR);

        Intent intent=getIntent();
        // The extras bundle and the message, time, name and longnumber values must all be present,
        // since the code below calls methods on each of them without null checks.
        message=intent.getExtras().getString("message");
        time=intent.getExtras().getString("time");
        name=intent.getExtras().getString("name");
        longnumber=intent.getExtras().getString("longnumber");
        intent.getExtras().getString("receiveOrsend_count");
        System.out.println("messageshow_message:"+message);


        // A 13-digit millisecond value is the shortest that passes this check, so short or blank
        // strings skip the date split entirely.
        if(longnumber.length()>12) {
            Date date1 = new Date(Long.parseLong(longnumber));
            SimpleDateFormat sdfNow1 = new SimpleDateFormat("yyyy");
            strNow1 = sdfNow1.format(date1);
            Date date2 = new Date(Long.parseLong(longnumber));
            SimpleDateFormat sdfNow2 = new SimpleDateFormat("MM");
            strNow2 = sdfNow2.format(date2);
            Date date3 = new Date(Long.parseLong(longnumber));
            SimpleDateFormat sdfNow3 = new SimpleDateFormat("dd");
            strNow3 = sdfNow3.format(date3);
            Date date4 = new Date(Long.parseLong(longnumber));
            // "KK" formats the hour as 0 to 11, so the afternoon correction below is needed to
            // reach 24-hour form.
            SimpleDateFormat sdfNow4 = new SimpleDateFormat("KK");
            strNow4 = sdfNow4.format(date4);
            Date date5 = new Date(Long.parseLong(longnumber));
            SimpleDateFormat sdfNow5 = new SimpleDateFormat("mm");
            strNow5 = sdfNow5.format(date5);
            Date date6 = new Date(Long.parseLong(longnumber));
            // Korean locale is fixed here so the marker compared below does not depend on the
            // device language; the other formatters use the default locale and time zone.
            SimpleDateFormat sdfNow6 = new SimpleDateFormat("a", Locale.KOREA);
            strNow6 = sdfNow6.format(date6);
            // convert the afternoon hour to 24-hour form
            if(strNow6.equals("오후"))
            {
                // Example: 3:05 PM gives "03" from KK, and 3 + 12 = 15; 12:30 PM gives "00", which
                // becomes 12.
                strNow4=String.valueOf(Integer.parseInt(strNow4)+12);
            }
        }
        // Both results start empty, so a failed decryption leaves blank text in the views instead
        // of null.
        decryption_message="";
        String decryption_select_gift = "";
        String Message;

        // name holds the encrypted sender name and, after '%', the encrypted gift
        if(name.contains("%")) {
            // If nothing follows the '%', the split yields one element and the message_cut[1]
            // access throws inside the try, so the gift stays "" while the already decrypted name
            // is kept.
            String[] message_cut = name.split("%");
            try {
                decryption_message = Decrypt(message_cut[0], "key");
                decryption_select_gift = Decrypt(message_cut[1], "key");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (time.contains(",")) {
                // Any comma anywhere in time causes the final character to be removed, for example
                // "10:30," becomes "10:30".
                name_cut = time.substring(0, time.length() - 1);
                message_time.setText(name_cut);
            } else {

                message_time.setText(time);
            }
            if (message.contains(",")) {
                // Only the text before the first comma is shown, for example "hello,abc" shows
                // "hello".
                String[] message_cut_1 = message.split(",");
                Message = message_cut_1[0];
            } else {
                Message = message;
            }
            message_message.setText(Message);
            message_name.setText(decryption_message);
            message_gift.setText(decryption_select_gift);
        }
        else{
            try {
                // Without a '%', the whole name extra is one ciphertext and the gift view is
                // cleared.
                decryption_message = Decrypt(name, "key");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (time.contains(",")) {
                name_cut = time.substring(0, time.length() - 1);
                message_time.setText(name_cut);
            } else {

                message_time.setText(time);
            }
            if (message.contains(",")) {
                String[] message_cut_1 = message.split(",");
                Message = message_cut_1[0];
            } else {
                Message = message;
            }
            message_message.setText(Message);
            message_name.setText(decryption_message);
            message_gift.setText("");
        }

    }
    /**
     * Closes the activity when the finish button is tapped; other view ids are ignored.
     */
    private View.OnClickListener ExitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.message_finish:
                    finish();
                    break;
            }
        }
    };



    /**
     * Runs the calendar flow: it asks for permissions when they are missing, and otherwise opens
     * the calendar insert screen and ends this activity.
     */
    private View.OnClickListener ADDCALENDAR = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.calendar_button:
                    // Both READ_CALENDAR and WRITE_CALENDAR must be granted; if either is missing,
                    // both are requested together.
                    if(ContextCompat.checkSelfPermission(messageshow.this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(messageshow.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED ){
                        if (ActivityCompat.shouldShowRequestPermissionRationale(messageshow.this, android.Manifest.permission.READ_CONTACTS)) {
                            // Request code 12 routes the answer to the case 12 branch of
                            // onRequestPermissionsResult; both branches make the same request and
                            // differ only in the log line.
                            ActivityCompat.requestPermissions(messageshow.this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 12);
                            System.out.println("Calendar"+"if");
                        } else {
                            ActivityCompat.requestPermissions(messageshow.this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 12);
                            System.out.println("Calendar"+"else");
                        }

                    }
                    else {
                        // The insert screen opens only when name and message are non-empty and the
                        // timestamp was long enough to fill the strNow fields; otherwise the
                        // activity just closes.
                        if(!name.equals("")&&longnumber.length()>12&&!message.equals("")) {
                            String decryption_message_from_other_hp="";
                            if(message.contains("%"))
                            {
                                String[] message_cut = message.split("%");
                                try {
                                    decryption_message_from_other_hp = Decrypt(message_cut[0], "key");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            Calendar beginTime = Calendar.getInstance();
                            // Calendar months count from zero, so "03" becomes 2 (March). The
                            // seconds and milliseconds keep the values from
                            // Calendar.getInstance(), so begin and end share the same minute.
                            beginTime.set(Integer.parseInt(strNow1), Integer.parseInt(strNow2) - 1, Integer.parseInt(strNow3), Integer.parseInt(strNow4), Integer.parseInt(strNow5));
                            Calendar endTime = Calendar.getInstance();
                            endTime.set(Integer.parseInt(strNow1), Integer.parseInt(strNow2) - 1, Integer.parseInt(strNow3), Integer.parseInt(strNow4), Integer.parseInt(strNow5));
                            // ACTION_INSERT on the events URI opens the calendar app's new-event
                            // form prefilled with these extras. The title here ends with a
                            // newline, unlike the one built in onRequestPermissionsResult.
                            Intent intent = new Intent(Intent.ACTION_INSERT)
                                    .setData(CalendarContract.Events.CONTENT_URI)
                                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                                    .putExtra(CalendarContract.Events.TITLE, "[AI 리마인드] \n")
                                    .putExtra(CalendarContract.Events.DESCRIPTION, decryption_message)
                                    .putExtra(CalendarContract.Events.EVENT_LOCATION, "")
                                    ;
                            startActivity(intent);
                        }
                        // This activity closes whether or not the insert screen was started.
                        finish();
                    }
                    break;

            }
        }
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 12:
                // Only the first result, READ_CALENDAR, is checked. An empty array, which happens
                // when the request is interrupted, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    System.out.println("onRequestPermissionsResult_"+"승인");
                    // This applies the same guard and date fields as the click path.
                    if(!name.equals("")&&longnumber.length()>12&&!message.equals("")) {
                        String decryption_message_from_other_hp="";
                        if(message.contains("%"))
                        {
                            String[] message_cut = message.split("%");
                            try {
                                decryption_message_from_other_hp = Decrypt(message_cut[0], "key");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        Calendar beginTime = Calendar.getInstance();
                        beginTime.set(Integer.parseInt(strNow1), Integer.parseInt(strNow2) - 1, Integer.parseInt(strNow3), Integer.parseInt(strNow4), Integer.parseInt(strNow5));
                        Calendar endTime = Calendar.getInstance();
                        endTime.set(Integer.parseInt(strNow1), Integer.parseInt(strNow2) - 1, Integer.parseInt(strNow3), Integer.parseInt(strNow4), Integer.parseInt(strNow5));
                        Intent intent = new Intent(Intent.ACTION_INSERT)
                                .setData(CalendarContract.Events.CONTENT_URI)
                                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                                .putExtra(CalendarContract.Events.TITLE, "[AI 리마인드] ")
                                .putExtra(CalendarContract.Events.DESCRIPTION,decryption_message)
                                .putExtra(CalendarContract.Events.EVENT_LOCATION, "")
                                ;
                        startActivity(intent);
                    }
                    finish();
                } else {
                    System.out.println("onRequestPermissionsResult_"+"거부");
                    // On denial, a short toast is shown and the activity closes without creating
                    // an event.
                    Toast.makeText(this, "캘린더에 일정을 추가하기 위해서는 권한허용이 필요 합니다.", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    // AES/CBC decryption of Base64 text; the padded key bytes also serve as the IV
    public static String Decrypt(String text, String key) throws Exception
    {
        // CBC with PKCS5 padding requires a 16-byte IV and removes the padding after decryption;
        // wrong key bytes or corrupt input make doFinal throw.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // A fixed 16-byte buffer gives an AES-128 key no matter how long the key string is.
        byte[] keyBytes = new byte[16];
        byte[] b= key.getBytes("UTF-8");

        int len= b.length;
        // Keys longer than 16 UTF-8 bytes are cut to 16; shorter ones leave the remaining bytes
        // zero, so a 5-byte key fills slots 0 to 4 and slots 5 to 15 stay 0.
        if (len > keyBytes.length)
        {
            len = keyBytes.length;
        }

        System.arraycopy(b, 0, keyBytes, 0, len);

        SecretKeySpec keySpec= new SecretKeySpec(keyBytes, "AES");
        // The same 16 key bytes serve as the IV, so the sender must encrypt with that IV for the
        // first block to decode correctly.
        IvParameterSpec ivSpec=new IvParameterSpec(keyBytes);


        cipher.init(Cipher.DECRYPT_MODE,keySpec,ivSpec);
        // The input is Base64 text, which is decoded to raw ciphertext bytes before decryption;
        // malformed Base64 throws here as well.
        byte[] results=cipher.doFinal(android.util.Base64.decode(text, Base64.DEFAULT));

        return new String(results,"UTF-8");
    }
}
