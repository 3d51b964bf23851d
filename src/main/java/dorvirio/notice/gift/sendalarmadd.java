/*
 * Lists the alarms stored one per line in Gift_ship/send_alarm.txt on external storage, each line
 * a '#'-separated record whose fields are re-read and sorted by their time field in onCreate, on a
 * tap and on a long press. onCreate fills the adapter with a decrypted message, shortened
 * recipient names, a day or hour countdown and a highlight flag for the record passed in the
 * launching intent. A background thread posts a message each second so the handler refreshes the
 * clock label until onDestroy stops it. A tap opens messageshow for the chosen record. A long
 * press asks for confirmation, then cancels the matching PendingIntent, starts a thread that calls
 * DynamoDBManager.Send_alarm_delete, and rewrites the file without the chosen line. List positions
 * are used as indices into the re-sorted listv, so the adapter order and the sort order must
 * agree.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class sendalarmadd extends Activity {

    public static final String TAG = "sendalarmadd";
    private int Photo_count;

    private Button sendalarmadd_back;

    /**
     * Rows are added in the sorted file order built in onCreate; the listeners rely on that order
     * when they map a list position back to a row of listv.
     */
    public static CustomAdapter2 Sendadapter;

    public static AmazonClientManager clientManager = null;
    private String Date_time_text;

    public static TextView senddot;

    public static AlarmManager mManager;
    /**
     * Taken from the launching intent; the literal "String" means nothing new to show, otherwise
     * it is a '#' record that is opened in CalendarMessage and compared against each row to set
     * the highlight flag.
     */
    private String New_send_message;

    page_send_clock_handler send_clock_handler;
    page_send_clock send_clock;

    public static TextView Send_alarm_time; // 여기서 현재시간보여주기

    /**
     * Set on long press to the selected record rejoined with '#', including field 6 and field 7
     * when present; it becomes the data URI of the PendingIntent to cancel, so it must equal the
     * data used when that alarm was registered.
     */
    private String alarm_cancel_str; // 취소할 목록정보 넘기기


    /**
     * Eight characters cut from the selected time string, parsed into Delete_request_code, which
     * is the request code of the PendingIntent to cancel.
     */
    public static String delete_requestcode;
    public static  int Delete_request_code;
    public static String remove_send_alarm;

    /**
     * Rebuilt on each long press with one entry per sorted row: the record with field 6 forced to
     * 0, forced to 1, and cut after field 5 with a trailing '#'.
     */
    public static ArrayList<String> remove_alarm_array,remove_alarm_array2, remove_alarm_array3;
    /**
     * One row per file line, columns reordered from the file: 0 time in milliseconds, 1 date text,
     * 2 names, 3 encrypted message, 4 and 5 copied as is, 6 a number used as the row's color type,
     * 7 an optional extra field.
     */
    public static String[][] listv;
    public static ArrayList<String> Send_alarm_cut,check_myalarm;
    public static String[] Send_alarm_cut2;
    /**
     * Sized 100 by 100 in onCreate, so that pass handles at most 100 lines of up to 100 fields.
     */
    public static String[][] Send_alarm_cut3;
    public static TextView sender_text3,  dotdot3;

    public static TextView message_text3, first_text3;
    public static ListView sendalarm_list;

    String upcolor = "#ffd700";
    String downcolor = "#FFCC00";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendalamadd);

        New_send_message = "";
        Intent intent = getIntent();
        // The intent must carry this extra; the rest of onCreate compares it by value.
        New_send_message = intent.getExtras().getString("New_send_message");
        System.out.print("New_send_message:" + New_send_message);

        ArrayList<String> send_m_list_cut;
        send_m_list_cut = new ArrayList<String>();

        if(New_send_message.equals("String")){
            System.out.print("New_send_message_if");
        }else{
            System.out.print("New_send_message_else");

            String Calendarname;
            String CalendarLongNumber;
            String CalendarMessage1;

            // Needs more than three '#' fields and takes fields 0, 1 and 3, skipping the date text
            // in field 2; any other input falls back to a fixed name, time and message.
            if(New_send_message.contains("#") == true) {
                String[] calendar_alarm_cut = New_send_message.split("#");
                if(calendar_alarm_cut.length > 3) {
                    Calendarname = calendar_alarm_cut[0];
                    CalendarLongNumber = calendar_alarm_cut[1];
                    CalendarMessage1 = calendar_alarm_cut[3];
                }else{
                    Calendarname="SendName";
                    CalendarLongNumber = "1486306800000";
                    CalendarMessage1 = "일정";
                }
            }else{
                Calendarname="SendName";
                CalendarLongNumber = "1486306800000";
                CalendarMessage1 = "일정";
            }

            // Opens CalendarMessage on top of this screen, so this list is only seen after that
            // screen closes.
            Intent i = new Intent(sendalarmadd.this,CalendarMessage.class);
            i.putExtra("SendName",Calendarname); // 알람 이름
            i.putExtra("addCalendarDateTime", CalendarLongNumber); // 알람 시간
            i.putExtra("CalendarMessage",CalendarMessage1); // 알람 메세지
            startActivity(i);
        }

        mManager = (AlarmManager)this.getSystemService(ALARM_SERVICE);

        sendalarm_list = (ListView) findViewById(R.id.sendalarm_list);

        Sendadapter = new CustomAdapter2();
        sendalarm_list.setAdapter(Sendadapter);
        FriendList.sendalarmadd_activity_check = 123;

        clientManager = new AmazonClientManager(sendalarmadd.this);
        Send_alarm_time = (TextView) findViewById(R.id.Send_time);

        // The handler is created on the main thread before the clock thread starts, because the
        // thread posts through send_clock_handler and the handler must touch the TextView on the
        // UI thread.
        send_clock_handler = new page_send_clock_handler();
        send_clock = new page_send_clock();
        send_clock.start(); // 현재시간상시 체크 쓰레드

        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        int i;
        int send_alarm_count = 0;

        Send_alarm_cut = new ArrayList<String>();

        Send_alarm_cut3 = new String[100][100];

        // mkdir creates the Gift_ship folder if it is absent; a missing or unreadable file is
        // caught here, so the list simply stays empty and send_alarm_count stays 0.
        try {
            StringBuffer buffer = new StringBuffer();
            File f = new File(sdPath, "Gift_ship");
            f.mkdir();
            File file = new File(f, "send_alarm.txt");
            FileInputStream fis = new FileInputStream(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));

            String str = br.readLine();
            while (str != null) {
                send_alarm_count++;
                Send_alarm_cut.add(str);
                System.out.println("clock_str:" + str);
                str = br.readLine();
            }
            br.close(); //반드시 닫아줘야한다.
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 배열 길이 지정
        listv = new String[Send_alarm_cut.size()][10];

        // Each line must have at least seven fields, because column 6 is parsed as an int below;
        // fields past index 7 are dropped. Example: "A#1234567890123#D#M#x#y#2" becomes the row
        // [1234567890123, D, A, M, x, y, 2, null].
        for (i = 0; i < Send_alarm_cut.size(); i++) {
            System.out.println("Send_alarm_cut[" + i + "]:" + Send_alarm_cut.get(i));
            Send_alarm_cut2 = Send_alarm_cut.get(i).split("#");

            //cut2 -> cut3로 넣어줌
            for (int i2 = 0; i2 < Send_alarm_cut2.length; i2++) {
                Send_alarm_cut3[i][i2] = Send_alarm_cut2[i2];
                System.out.println("Send_alarm_cut3[" + i + "][" + i2 + "] : " + Send_alarm_cut3[i][i2]);
            }
            listv[i][0] = Send_alarm_cut3[i][1];
            listv[i][1] = Send_alarm_cut3[i][2];
            listv[i][2] = Send_alarm_cut3[i][0];
            listv[i][3] = Send_alarm_cut3[i][3];
            listv[i][4] = Send_alarm_cut3[i][4];
            listv[i][5] = Send_alarm_cut3[i][5];
            listv[i][6] = Send_alarm_cut3[i][6];
            listv[i][7] = Send_alarm_cut3[i][7];
        }

        // Orders rows by comparing the time strings as text, which matches numeric order only
        // while all times have the same number of digits; it never returns 0.
        Comparator<String[]> noAsc = new Comparator<String[]>() {
            @Override
            public int compare(String[] arr1, String[] arr2) {
                if (arr1[0].compareTo(arr2[0]) > 0) {
                    System.out.println("arr1[0]\ufffd\ufffd \u016d" + arr1[0] + "\n\ufffd\ufffd" + arr2[0]);
                    return 1;
                } else {
                    System.out.println("arr1[0]\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd" + arr1[0] + "\n\ufffd\ufffd" + arr2[0]);
                    return -1;
                }
            }
        };

        if (send_alarm_count > 0) {
            // Arrays.asList is backed by listv, so sorting the list reorders the rows of listv in
            // place.
            Collections.sort(Arrays.asList(listv), noAsc);
        }

        String decryption_message;

        for (i = 0; i < Send_alarm_cut.size(); i++) {

            System.out.println("clock_long_time[" + i + "]:" + listv[i][0]);

            long D_day; // 알람까지 남은 시간

            // Milliseconds left until the alarm time; negative once the time has passed.
            D_day = Long.parseLong(new String(listv[i][0])) - System.currentTimeMillis();
            System.out.println("D_day:" + D_day);
            long D_DAY = D_day / (1000 * 60 * 60 * 24);
            System.out.println("D_DAY:" + D_DAY);

            // Column 6 must be a plain integer or this throws and onCreate stops.
            int count_color = Integer.parseInt(listv[i][6]);
            System.out.println("clock_send_m_List.get(position).type:" + count_color);
            System.out.println("sendalarmadd_message:"+listv[i][3]);

            decryption_message="";
            // Only the part before the first '%' is Base64-decoded and decrypted; if decryption
            // throws, decryption_message stays empty and the row shows no message.
            if(listv[i][3].contains("%") == true) {
                System.out.println("sendalarmadd_contain_true");
                String[] listv_cut = listv[i][3].split("%");
                System.out.println("sendalarmadd_listv_cut[0]:"+listv_cut[0]);
                try {
                    decryption_message = Decrypt(listv_cut[0],"key");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println("sendalarmadd_decryption_message(true):"+decryption_message);
            }else{ // %구분자가 없는 경우
                System.out.println("sendalarmadd_contain_false");
                try {
                    decryption_message = Decrypt(listv[i][3],"key");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println("sendalarmadd_decryption_message(false):"+decryption_message);
            }

            // Counts the commas in the name column; a comma-separated list is shown as its first
            // name plus the comma count minus one. Example: "A,B,C," has three commas and becomes
            // "A님  외  2명".
            int contain_count = 0;
            for(int I1 = 0; I1 < listv[i][2].length(); I1++){
                if(listv[i][2].charAt(I1) == ','){
                    contain_count++;
                }
            }
            String[] MultiName_cut = listv[i][2].split("\\(");
            int contain_count2 = contain_count - 1;

            if(listv[i][2].contains(",") == true) {
                MultiName_cut = listv[i][2].split(",");
                listv[i][2] = MultiName_cut[0] + "님  외  " + contain_count2 + "명";
            }

            int New_count = 0;
            String compare_Send_alarm_cut = "";
            // Rebuilds the first six fields in file order, using the name column after it may have
            // been shortened, so a record with comma-separated names matches only if
            // New_send_message holds the shortened text; the shortened name also stays in listv.
            compare_Send_alarm_cut = listv[i][2] + "#" + listv[i][0] + "#" + listv[i][1] + "#" + listv[i][3] + "#" + listv[i][4] + "#" + listv[i][5];
            System.out.println("compare_Send_alarm_cut:"+compare_Send_alarm_cut);

            // A matching row gets New_count 1, which the adapter receives as its highlight flag.
            if(compare_Send_alarm_cut.equals(New_send_message)){
                New_count = 1;
            }

            String date_text;

            // The date column may carry a second value after a comma; only the part before the
            // first comma is shown.
            if(listv[i][1].contains(",") == true) {
                String[] date_cut = listv[i][1].split(",");
                date_text = date_cut[0];
            }else{
                date_text = listv[i][1];
            }

            long l;
            String d_day_str;
            l = Long.parseLong(new String(listv[i][0])) - System.currentTimeMillis();
            // Integer division picks whole units. Example: 90,000,000 ms is at least 86,400,000,
            // giving "1일 후"; 7,200,000 ms gives "2시간 후"; any negative value gives "지난알림".
            if (D_day >= 0) {
                if (D_day >= (1000 * 60 * 60 * 24)) {
                    long d_day = D_day / (1000 * 60 * 60 * 24);
                    d_day_str = String.valueOf(d_day) + "일 후";
                } else {
                    long d_day = D_day / (1000 * 60 * 60);
                    d_day_str = String.valueOf(d_day) + "시간 후";
                }
            } else {
                d_day_str = "지난알림";
            }

            // Defaults to 6; a date column such as "D,10" sets it to 10, and the part after the
            // comma must parse as an int.
            int before_time_number = 6;
            if(listv[i][1].contains(",") == true) {
                String[] before_time_cut = listv[i][1].split(",");
                before_time_number = Integer.parseInt(before_time_cut[1]);
            }

            // Row order here is the sorted order, which the tap and long-press handlers reproduce
            // by sorting the file again.
            Sendadapter.add(date_text, decryption_message, listv[i][2], count_color, New_count,d_day_str,before_time_number);
            Sendadapter.notifyDataSetChanged();
        }

        sendalarm_list.setOnItemLongClickListener(new ListViewItemLongClickListener());

        sendalarm_list.setOnItemClickListener(mItemClickListener);

        TextView tv = (TextView) findViewById(R.id.send_empty);

        ListView mListView = (ListView) findViewById(R.id.sendalarm_list);

        // Shows the send_empty view whenever the adapter has no rows.
        mListView.setEmptyView(tv);

        sendalarmadd_back = (Button) findViewById(R.id.sendalarmadd_back);
        sendalarmadd_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 현정보 삭제하기
    class send_alarm_table_delete extends Thread
    {
        /**
         * The loop body runs once: after a 10 ms sleep it reads the login name and calls the
         * delete, then clears running; only an interrupted sleep makes it loop again.
         */
        private boolean running = true;
        @Override
        public void run()
        {
            while (running)
            {
                try
                {
                    sleep(10);

                    String login_name = "";
                    try {
                        // Reads login_name.txt from the app's private files; if reading fails the
                        // exception is swallowed and the delete call still runs with the name as
                        // initialized.
                        FileInputStream fis = openFileInput("login_name.txt");
                        // The buffer is sized by available(), and each read fills it from offset 0
                        // until the stream reports its end.
                        byte[] data = new byte[fis.available()];
                        while (data.length > 0 && fis.read(data) != -1) {}
                        fis.close();
                        login_name = new String(data);
                    } catch (IOException e) {}

                    DynamoDBManager.Send_alarm_delete(login_name);
                    running = false;
                } catch (InterruptedException ex) {
                    Log.e("SampleJavaThread", "Exception in thread.", ex);
                }
            }
        }
    }

    // 리스트뷰 메뉴 구현
    public class ListViewItemLongClickListener implements AdapterView.OnItemLongClickListener
    {
        /**
         * Re-reads and re-sorts the file so that position indexes the same record the adapter
         * shows, builds the candidate forms of that record, and shows a yes/no dialog whose yes
         * button performs the delete.
         */
        public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id)
        {
            selectedPos = position;
            Photo_count = 0;
            final AlertDialog.Builder alertDlg = new AlertDialog.Builder(sendalarmadd.this);

            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

            int i;
            int send_alarm_count = 0;

            Send_alarm_cut = new ArrayList<String>();
            // Every long press starts with fresh, empty lists, including the remove_array held by
            // MainActivity.
            MainActivity.remove_array = new ArrayList<String>();
            remove_alarm_array = new ArrayList<String>();
            remove_alarm_array2 = new ArrayList<String>();
            remove_alarm_array3 = new ArrayList<String>();

            // This local array shadows the static one and holds at most 100 lines of 10 fields.
            String[][] Send_alarm_cut3;
            Send_alarm_cut3 = new String[100][10];

            try {
                StringBuffer buffer = new StringBuffer();
                File f = new File(sdPath, "Gift_ship");
                f.mkdir();
                File file = new File(f, "send_alarm.txt");
                FileInputStream fis = new FileInputStream(file);
                BufferedReader br = new BufferedReader(new InputStreamReader(fis));

                String str = br.readLine();
                while (str != null) {
                    Send_alarm_cut.add(str); // 알람저장
                    send_alarm_count++;
                    str = br.readLine();
                }
                br.close(); //반드시 닫아줘야한다.
            } catch (Exception e) {
                e.printStackTrace();
            }

            listv = new String[Send_alarm_cut.size()][10];
            for (i = 0; i < Send_alarm_cut.size(); i++)
            {
                String[] Send_alarm_cut2 = Send_alarm_cut.get(i).split("#");

                //cut2 -> cut3로 넣어줌
                for (int i2 = 0; i2 < Send_alarm_cut2.length; i2++) {
                    Send_alarm_cut3[i][i2] = Send_alarm_cut2[i2];
                }
                listv[i][0] = Send_alarm_cut3[i][1];    //시간
                listv[i][1] = Send_alarm_cut3[i][2];
                listv[i][2] = Send_alarm_cut3[i][0];
                listv[i][3] = Send_alarm_cut3[i][3];
                listv[i][4] = Send_alarm_cut3[i][4];
                listv[i][5] = Send_alarm_cut3[i][5];
                listv[i][6] = Send_alarm_cut3[i][6];
                // Column 7 is filled only when the line has exactly eight fields, so it stays null
                // for seven-field lines and for longer ones.
                if(Send_alarm_cut2.length == 8) { listv[i][7] = Send_alarm_cut3[i][7]; }
            }

            Comparator<String[]> noAsc = new Comparator<String[]>() {
                @Override
                public int compare(String[] arr1, String[] arr2) {
                    if (arr1[0].compareTo(arr2[0]) > 0) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            };

            if (send_alarm_count > 0)
            {
                Collections.sort(Arrays.asList(listv), noAsc);
            }
            System.out.println("sendalarmaddlistv[" + position +"][0]:"+listv[position][0]);
            System.out.println("sendalarmaddlistv[" + position +"][1]:"+listv[position][1]);
            System.out.println("sendalarmaddlistv[" + position +"][2]:"+listv[position][2]);
            System.out.println("sendalarmaddlistv[" + position +"][3]:"+listv[position][3]);
            System.out.println("sendalarmaddlistv[" + position +"][4]:"+listv[position][4]);
            System.out.println("sendalarmaddlistv[" + position +"][5]:"+listv[position][5]);
            System.out.println("sendalarmaddlistv[" + position +"][6]:"+listv[position][6]);
            System.out.println("sendalarmaddlistv[" + position +"][7]:"+listv[position][7]);

            // For each row the file line is rebuilt with field 6 as 0 and as 1, since the delete
            // below matches the stored line against those two forms. Example: a row A, T, D, M, x,
            // y, 2, z yields "A#T#D#M#x#y#0#z" and "A#T#D#M#x#y#1#z", while alarm_cancel_str keeps
            // the stored 2.
            for (i = 0; i < Send_alarm_cut.size(); i++) {

                String[] Send_alarm_cut_cut = Send_alarm_cut.get(i).split("#");

                System.out.println("sendalarmadd_long_time[" + i + "]:"+listv[i][0]);

                if(listv[i][7] != null) {
                    remove_alarm_array.add(listv[i][2] + "#" + listv[i][0] + "#" + listv[i][1] + "#" + listv[i][3] + "#" + listv[i][4] + "#" + listv[i][5] + "#" + 0 + "#" + listv[i][7]);
                    remove_alarm_array2.add(listv[i][2] + "#" + listv[i][0] + "#" + listv[i][1] + "#" + listv[i][3] + "#" + listv[i][4] + "#" + listv[i][5] + "#" + 1 + "#" + listv[i][7]);
                    // alarm_cancel_str depends only on position, so every pass of the loop sets it
                    // to the same value.
                    alarm_cancel_str = listv[position][2] + "#" + listv[position][0] + "#" + listv[position][1] + "#" + listv[position][3] + "#" + listv[position][4] + "#" + listv[position][5] + "#" + listv[position][6] + (listv[position][7] != null ? "#" + listv[position][7] : "");
                }
                else {
                    remove_alarm_array.add(listv[i][2] + "#" + listv[i][0] + "#" + listv[i][1] + "#" + listv[i][3] + "#" + listv[i][4] + "#" + listv[i][5] + "#" + 0);
                    remove_alarm_array2.add(listv[i][2] + "#" + listv[i][0] + "#" + listv[i][1] + "#" + listv[i][3] + "#" + listv[i][4] + "#" + listv[i][5] + "#" + 1);
                    alarm_cancel_str = listv[position][2] + "#" + listv[position][0] + "#" + listv[position][1] + "#" + listv[position][3] + "#" + listv[position][4] + "#" + listv[position][5] + "#" + listv[position][6] + (listv[position][7] != null ? "#" + listv[position][7] : "");
                }

                remove_alarm_array3.add(listv[i][2] + "#" + listv[i][0] + "#" + listv[i][1] + "#" + listv[i][3] + "#" + listv[i][4] + "#" + listv[i][5] + "#");
                System.out.println("sendalarmadd_remove_alarm_array[" + i + "]번 :" + remove_alarm_array.get(i));
            }

            alertDlg.setPositiveButton (R.string.button_yes, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    Thread send_alarm_delete_thread = new send_alarm_table_delete();

                    String txtPath="";
                    String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Gift_ship/";
                    txtPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Gift_ship//send_alarm.txt";

                    // The adapter row is removed before the file is rewritten.
                    Sendadapter.remove(position);
                    delete_requestcode = "";

                    System.out.println("remove_send_alarm");
                    remove_send_alarm = "";
                    if(remove_alarm_array3.size() > 0) {
                        remove_send_alarm = remove_alarm_array3.get(position);
                    }

                    System.out.println("send_alarm_alarm alarm_cancel_str:"+alarm_cancel_str);
                    // Requires a time string of at least 13 characters and takes characters 5 to
                    // 12. Example: "1234567890123" gives "67890123", so the request code is
                    // 67890123; eight digits always fit in an int.
                    delete_requestcode = listv[position][0].substring(5, 13);
                    Delete_request_code = Integer.parseInt(delete_requestcode); // int로 다시 변환
                    try {
                        // Cancels through the AlarmManager held by s_alarm_service; any exception
                        // is only printed and the delete continues.
                        s_alarm_service.mManager.cancel(pendingIntent());
                    } catch(Exception e){
                        System.out.println("sendalarmadd_s_alarm_service.mManager.cancel error");
                    }
                    // The server-side delete runs on its own thread while the file is rewritten
                    // here.
                    send_alarm_delete_thread.start(); // 현정보 삭제하기

                    System.out.println("remove_receive");
                    System.out.println("clock_text_remove");
                    File file = new File(sdPath, "send_alarm.txt");
                    try {
                        String dummy = "";
                        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                        System.out.println("remove_array.get(position):"+remove_alarm_array.get(position));
                        System.out.println("remove_array2.get(position):"+remove_alarm_array2.get(position));
                        // The counter only works as a stop flag: it jumps to 10 on end of file or
                        // on the first line equal to either form at position; that line is skipped
                        // and the lines before it are kept.
                        for (int i = 0; i < 10; ) {
                            String line = br.readLine();
                            // A line is removed only when its field 6 is 0 or 1 and the rest
                            // matches exactly; if no line matches, the file is written back with
                            // the same lines.
                            if (line == null || line.equals(remove_alarm_array.get(position))||line.equals(remove_alarm_array2.get(position))) {
                                i = 10;
                                Log.d("mstag", "삭제되는 데이터 = " + line);
                            } else {
                                dummy += line + "\r\n";
                            }
                        }

                        // Copies every remaining line, so only the first matching line is dropped;
                        // all lines are rejoined with "\r\n".
                        while (true) {
                            String line = br.readLine();
                            if(line == null)
                                break;
                            dummy += line + "\r\n";
                        }

                        // 내용 덮어씀.
                        FileWriter fw = new FileWriter(txtPath);
                        fw.write(dummy);
                        fw.close();
                        br.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Sendadapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });

            alertDlg.setNegativeButton (R.string.button_no, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });

            // The dialog text is the alert_msg_delete format filled with the adapter item at the
            // pressed position.
            alertDlg.setMessage(String.format(getString(R.string.alert_msg_delete), Sendadapter.getItem(position)));
            alertDlg.show();
            return true;
        }
    }

    // 알람 취소하기
    private PendingIntent pendingIntent() {
        // Must run after the long-press handler has set alarm_cancel_str and Delete_request_code,
        // because both go into the intent that has to match the one used when the alarm was
        // registered.
        System.out.println("s_Delete_request_code:"+Delete_request_code);
        // 여기에 intent를 감싼 pendingIntent를 만들어 놓는다.
        Intent i = new Intent(getApplicationContext(),send_alarm_alarm.class);
        // The data URI is part of intent matching, so the record string must equal the one used
        // when the PendingIntent was first created.
        i.setData(Uri.parse(alarm_cancel_str));
        // With FLAG_UPDATE_CURRENT this returns the existing PendingIntent when the component,
        // data and request code match one already registered.
        PendingIntent pi = PendingIntent.getActivity(this, Delete_request_code,i, PendingIntent.FLAG_UPDATE_CURRENT);
        // Cancelling the token makes it unusable; the same token is then handed to
        // AlarmManager.cancel by the caller.
        pi.cancel(); // 알람레시버가 사라져라
        return pi;
    }

    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id)
        {

            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

            int i;
            int my_alarm_count = 0;

            // Re-reads and re-sorts the file in the same way as onCreate so that position points
            // at the tapped record; at most 100 lines are handled, keeping fields 0 to 5.
            Send_alarm_cut = new ArrayList<String>();
            check_myalarm = new ArrayList<String>();

            String[][] My_alarm_cut3;
            My_alarm_cut3 = new String[100][10];

            try {
                StringBuffer buffer = new StringBuffer();
                File f = new File(sdPath, "Gift_ship");
                f.mkdir();
                File file = new File(f, "send_alarm.txt");
                FileInputStream fis = new FileInputStream(file);
                BufferedReader br = new BufferedReader(new InputStreamReader(fis));

                String str = br.readLine();
                while (str != null) {
                    Send_alarm_cut.add(str);
                    my_alarm_count++;
                    str = br.readLine(); // 다음줄 이동
                }
                br.close(); //반드시 닫아줘야한다.
            } catch (Exception e) {
                e.printStackTrace();
            }

            listv = new String[Send_alarm_cut.size()][10];
            for (i = 0; i < Send_alarm_cut.size(); i++)
            {
                String[] My_alarm_cut2 = Send_alarm_cut.get(i).split("#");

                //cut2 -> cut3로 넣어줌
                for (int i2 = 0; i2 < My_alarm_cut2.length; i2++) {
                    My_alarm_cut3[i][i2] = My_alarm_cut2[i2];
                }
                listv[i][0] = My_alarm_cut3[i][1]; //롱타임
                listv[i][1] = My_alarm_cut3[i][2];
                listv[i][2] = My_alarm_cut3[i][0];
                listv[i][3] = My_alarm_cut3[i][3];
                listv[i][4] = My_alarm_cut3[i][4];
                listv[i][5] = My_alarm_cut3[i][5];
            }

            Comparator<String[]> noAsc = new Comparator<String[]>() {
                @Override
                public int compare(String[] arr1, String[] arr2) {
                    if (arr1[0].compareTo(arr2[0]) > 0) {
                        System.out.println("arr1[0]\ufffd\ufffd \u016d" + arr1[0] + "\n\ufffd\ufffd" + arr2[0]);
                        return 1;
                    } else {
                        System.out.println("arr1[0]\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd" + arr1[0] + "\n\ufffd\ufffd" + arr2[0]);
                        return -1;
                    }
                }
            };

            if (my_alarm_count > 0)
            {
                Collections.sort(Arrays.asList(listv), noAsc);
            }

            for (i = 0; i < Send_alarm_cut.size(); i++)
            {
                // Rebuilds each record in file order, so item_cut below holds 0 names, 1 time, 2
                // date text, 3 stored message.
                check_myalarm.add(listv[i][2]+"#"+listv[i][0]+"#"+listv[i][1]+"#"+listv[i][3]+"#"+listv[i][4]+"#"+listv[i][5]);
            }

            String[] item_cut = check_myalarm.get(position).split("#");

            final Intent intent = new Intent(getApplicationContext(), messageshow.class);
            // The extras are filled as stored: "message" gets the date column, "time" the name
            // column, "name" the undecrypted message column and "longnumber" the time in
            // milliseconds.
            intent.putExtra("message", item_cut[2]);
            intent.putExtra("time", item_cut[0]);
            intent.putExtra("name", item_cut[3]);
            intent.putExtra("longnumber", item_cut[1]);
            // This screen always passes "0" for receiveOrsend_count.
            intent.putExtra("receiveOrsend_count", "0");
            startActivity(intent);
        }
    };
    
    /**
     * Position of the last long-pressed row; -1 until the first long press.
     */
    int selectedPos = -1;

    //현재시간 표시해주기
    public class page_send_clock_handler extends Handler {
        /**
         * Runs on the main thread once per message from page_send_clock and writes the current
         * time, formatted as a two-digit year, month, day, weekday, AM/PM marker and 12-hour time,
         * into the static Send_alarm_time label.
         */
        public void handleMessage(Message msg) {

            long now = System.currentTimeMillis();
            Date date = new Date(now);
            SimpleDateFormat sdfNow = new SimpleDateFormat("yy/MM/dd(E) a hh:mm:ss");
            String strNow = sdfNow.format(date);

            sendalarmadd.Send_alarm_time.setText(strNow);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clock ends with the screen that shows it.
        send_clock.running = false;
    }

    /**
     * Posts an empty message to the handler, then sleeps a second, until running is cleared; an
     * interrupt is only logged and the loop goes on.
     */
    class page_send_clock extends Thread {
        /**
         * volatile so the false written by onDestroy on the main thread is seen by this loop,
         * which then ends after at most one more sleep.
         */
        private volatile boolean running = true;

        @Override
        public void run() {
            while (running) {
                try {
                    Message S_clock_msg = send_clock_handler.obtainMessage();
                    send_clock_handler.sendMessage(S_clock_msg);
                    sleep(1000);
                } catch (InterruptedException ex) {
                    Log.e("SampleJavaThread", "Exception in thread.", ex);
                }
            }
        }
    }


    /**
     * Uses AES in CBC mode with PKCS5 padding; the key's UTF-8 bytes are copied into 16 bytes,
     * shorter keys padded with zero bytes and longer ones cut at 16, and the same 16 bytes serve
     * as the IV. Example: a 5-byte key fills bytes 0 to 4 and leaves bytes 5 to 15 zero.
     */
    public static String Decrypt(String text, String key) throws Exception
    {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        byte [] keyBytes= new byte[16];
        byte[] b= key.getBytes("UTF-8");

        int len= b.length;
        if (len > keyBytes.length) len = keyBytes.length;

        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);

        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

        // The text is Base64-decoded with default flags; bad Base64 or bad padding throws, and the
        // callers in onCreate catch it and keep an empty message.
        byte [] results = cipher.doFinal(Base64.decode(text, 0));
        return new String(results,"UTF-8");
    }
}
