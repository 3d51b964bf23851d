/*
 * Shows a message with its time and name exactly as passed in, with no decryption or splitting,
 * and offers to add it to the device calendar. onCreate converts the millisecond timestamp in
 * longnumber into the strNow date fields. ADDCALENDAR either requests calendar permissions or
 * opens the calendar's insert screen straight away; when permission is requested,
 * onRequestPermissionsResult performs the same insert after a grant. The event description is the
 * raw message text, and every calendar outcome closes the activity.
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
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class my_messageshow extends Activity {
    /**
     * Static view fields are shared by every instance of this activity and are reassigned in each
     * onCreate.
     */
    public static TextView message_title;
    public static Button my_message_finish;
    public static TextView my_message_message;
    public static TextView my_message_time;
    public static TextView my_message_name;
    String message;
    String time;
    String name;
    String longnumber;
    /**
     * These hold the date parts of longnumber and are filled only when it has more than 12
     * characters; both calendar paths check that same length before parsing them.
     */
    private String strNow1,strNow2,strNow3,strNow4,strNow5,strNow6;
    Button my_calendar_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_messageshow);
        my_message_finish=findViewById(R.id.my_message_finish);
        my_message_message=findViewById(R.id.my_message_message);
        my_message_time=findViewById(R.id.my_message_time);
        my_message_name=findViewById(R.id.my_message_name);
        findViewById(R.id.my_message_finish).setOnClickListener(ExitListener);
        my_calendar_button = findViewById(R.id.my_calendar_button);
        findViewById(R.id.my_calendar_button).setOnClickListener(ADDCALENDAR);
        Intent intent=getIntent();
        // The extras and the message, time, name and longnumber strings must be non-null, because
        // they are dereferenced below without checks.
        message=intent.getExtras().getString("message");
        time=intent.getExtras().getString("time");
        name=intent.getExtras().getString("name");
        longnumber=intent.getExtras().getString("longnumber");
        // A millisecond timestamp has at least 13 digits today, and anything shorter leaves the
        // strNow fields null.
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
            SimpleDateFormat sdfNow4 = new SimpleDateFormat("KK");
            strNow4 = sdfNow4.format(date4);
            Date date5 = new Date(Long.parseLong(longnumber));
            SimpleDateFormat sdfNow5 = new SimpleDateFormat("mm");
            strNow5 = sdfNow5.format(date5);
            Date date6 = new Date(Long.parseLong(longnumber));
            SimpleDateFormat sdfNow6 = new SimpleDateFormat("a", Locale.KOREA);
            strNow6 = sdfNow6.format(date6);
            // convert the afternoon hour to 24-hour form
            if(strNow6.equals("오후"))
            {
                // KK yields hours 0 to 11, so an afternoon marker adds 12: 9 PM gives "09" and
                // becomes 21, and 12:10 PM gives "00" and becomes 12.
                strNow4=String.valueOf(Integer.parseInt(strNow4)+12);
            }
        }

        // Unlike the received-message screen, the three texts are shown unchanged, commas
        // included.
        my_message_message.setText(message);
        my_message_time.setText(time);
        my_message_name.setText(name);

    }
    private View.OnClickListener ExitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.my_message_finish:
                    finish();

                    break;

            }
        }
    };


    /**
     * On a tap of the calendar button, this requests the missing calendar permissions or opens the
     * event insert form and closes this screen.
     */
    private View.OnClickListener ADDCALENDAR = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.my_calendar_button:
                    // If either READ_CALENDAR or WRITE_CALENDAR is missing, both are requested
                    // under code 12; the two branches below make identical requests.
                    if(ContextCompat.checkSelfPermission(my_messageshow.this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(my_messageshow.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED ){
                        if (ActivityCompat.shouldShowRequestPermissionRationale(my_messageshow.this, android.Manifest.permission.READ_CONTACTS)) {
                            ActivityCompat.requestPermissions(my_messageshow.this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 12);
                            System.out.println("Calendar"+"if");
                        } else {
                            ActivityCompat.requestPermissions(my_messageshow.this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 12);
                            System.out.println("Calendar"+"else");
                        }

                    }
                    else {
                        // The form opens only when name and message are non-empty and the
                        // timestamp was long enough to fill the date fields; otherwise the
                        // activity just closes.
                        if(!name.equals("")&&longnumber.length()>12&&!message.equals("")) {
                            Calendar beginTime = Calendar.getInstance();
                            // The month is reduced by one because Calendar months start at zero,
                            // for example "11" becomes 10 (November). The seconds and milliseconds
                            // come from the current time.
                            beginTime.set(Integer.parseInt(strNow1), Integer.parseInt(strNow2) - 1, Integer.parseInt(strNow3), Integer.parseInt(strNow4), Integer.parseInt(strNow5));
                            Calendar endTime = Calendar.getInstance();
                            endTime.set(Integer.parseInt(strNow1), Integer.parseInt(strNow2) - 1, Integer.parseInt(strNow3), Integer.parseInt(strNow4), Integer.parseInt(strNow5));
                            // The begin and end times are built from the same fields, so the event
                            // starts and ends at the same minute, and the description is the
                            // message text itself.
                            Intent intent = new Intent(Intent.ACTION_INSERT)
                                    .setData(CalendarContract.Events.CONTENT_URI)
                                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                                    .putExtra(CalendarContract.Events.TITLE, "[AI 리마인드] \n")
                                    .putExtra(CalendarContract.Events.DESCRIPTION, message)
                                    .putExtra(CalendarContract.Events.EVENT_LOCATION, "")
                                    ;
                            startActivity(intent);
                        }
                        // The activity closes after the insert form is launched and also when the
                        // guard above fails.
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
                // Only the first entry, READ_CALENDAR, decides the outcome, and an empty result
                // array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    System.out.println("onRequestPermissionsResult_"+"승인");
                    if(!name.equals("")&&longnumber.length()>12&&!message.equals("")) {
                        Calendar beginTime = Calendar.getInstance();
                        beginTime.set(Integer.parseInt(strNow1), Integer.parseInt(strNow2) - 1, Integer.parseInt(strNow3), Integer.parseInt(strNow4), Integer.parseInt(strNow5));
                        Calendar endTime = Calendar.getInstance();
                        endTime.set(Integer.parseInt(strNow1), Integer.parseInt(strNow2) - 1, Integer.parseInt(strNow3), Integer.parseInt(strNow4), Integer.parseInt(strNow5));
                        Intent intent = new Intent(Intent.ACTION_INSERT)
                                .setData(CalendarContract.Events.CONTENT_URI)
                                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                                .putExtra(CalendarContract.Events.TITLE, "[AI 리마인드] ")
                                .putExtra(CalendarContract.Events.DESCRIPTION,message)
                                .putExtra(CalendarContract.Events.EVENT_LOCATION, "")
                                ;
                        startActivity(intent);
                    }
                    finish();
                } else {
                    System.out.println("onRequestPermissionsResult_"+"거부");
                    // On denial or cancellation, a short toast is shown and the activity closes
                    // with no event created.
                    Toast.makeText(this, "캘린더에 일정을 추가하기 위해서는 권한허용이 필요 합니다.", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                break;
        }
    }

}
