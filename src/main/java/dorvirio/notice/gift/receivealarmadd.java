/*
 * Lists the received alarms kept as '#'-separated lines in Gift_ship/receive_alarm.txt on external
 * storage, ordered by the millisecond time in each line's second field, under a clock that updates
 * every second. onCreate may first forward the leading entry of the "new_string" extra to
 * CalendarMessage. It then reads the file into the shared listv table, with columns reordered so
 * the time comes first, sorts it and fills Receiveadapter. The tap handler and the long-press
 * delete handler each reread and re-sort the file the same way, so a list position picks the same
 * record the adapter shows at that row. Deleting a row cancels its alarm with a request code cut
 * from the time, starts a thread that sends a remote delete for the login name, and rewrites the
 * file without that line.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class receivealarmadd extends Activity{
    /**
     * Static so other classes can reach the service fetched in onCreate; the delete path cancels
     * through alarm_service.mManager, not this field.
     */
    public static AlarmManager mManager;

    /**
     * Static adapter behind receivealarm_list: onCreate adds rows in sorted record order, and the
     * delete dialog removes rows by list position.
     */
    public static CustomAdapter3 Receiveadapter;
    /**
     * Receive_alarm_cut holds the raw file lines in file order; remove_alarm_array and
     * check_myalarm hold the same lines rebuilt in sorted order for the delete and tap handlers.
     */
    public static ArrayList<String> Receive_alarm_cut, remove_alarm_array,check_myalarm;
    public static TextView Receive_alarm_time,receivedot;
    page_receive_clock_handler receive_clock_handler;
    page_receive_clock receive_clock;
    private Button receivealarmadd_back;
    private int Photo_count;
    /**
     * The full file line of the record last chosen for deletion.
     */
    public static String remove_receive_alarm;

    String upcolor="#ffd700";
    String downcolor="#FFCC00";
    public static ListView receivealarm_list;
    public static AmazonClientManager clientManager = null;
    private ArrayList<String> New_Receive_String;

    public static String[] Receive_alarm_cut2;
    private String Date_time_text;

    /**
     * Fields of each file line after splitting on '#', indexed by line, before any reordering or
     * sorting.
     */
    public static String[][] Receive_alarm_cut3;
    /**
     * Sorted records shared by onCreate and both click handlers: column 0 is file field 1 (the
     * time), column 1 is file field 2, column 2 is file field 0, and columns 3 onward match the
     * file, so joining columns 2,0,1,3,... with '#' gives back the file line.
     */
    public static String[][] listv;
    public static TextView dotdot3;
    public static TextView first_text3;
    public static TextView sender_text3;
    public static TextView message_text3;
    public static String delete_requestcode;
    /**
     * Becomes the data Uri of the intent built by pendingIntent, so it must hold the exact line of
     * the record being cancelled.
     */
    private String alarm_cancel_str;
    public static int Delete_request_code;
    /**
     * Rereads and re-sorts the file on each tap rather than reusing listv, then takes the record
     * at the tapped position from that fresh order.
     */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView <?> av, View v, int position, long id) {
            String SdPath =  Environment.getExternalStorageDirectory().getAbsolutePath();
            String[][] My_alarm_cut3;;

            receivealarmadd.Receive_alarm_cut=new ArrayList<String>();
            check_myalarm=new ArrayList<String>();
            int my_alarm_count=0;

            My_alarm_cut3 = new String[100][10];
            try
            {
                StringBuffer buffer=new StringBuffer();
                // mkdir makes sure the folder exists; if the file itself is missing, the stream
                // constructor throws, the catch logs it, and the list stays empty.
                File f=  new File(SdPath,"Gift_ship");
                f.mkdir();
                File file = new File(f,"receive_alarm.txt");
                FileInputStream  fis = new FileInputStream(file);
                BufferedReader buffer2 = new BufferedReader( new InputStreamReader(fis));
                String str = buffer2.readLine();
                while(str!=null)
                {
                    receivealarmadd.Receive_alarm_cut.add(str);
                    str = buffer2.readLine();
                    my_alarm_count++;
                }
                buffer2.close();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            String[] My_alarm_cut2;

            // One row per line with ten columns; columns with no source field stay null.
            listv = new String[receivealarmadd.Receive_alarm_cut.size()][10];
            for(int i=0;i< receivealarmadd.Receive_alarm_cut.size();i++) {

                My_alarm_cut2 = receivealarmadd.Receive_alarm_cut.get(i).split("#");

                for (int j = 0; j < My_alarm_cut2.length; j++) {
                    My_alarm_cut3[i][j] = My_alarm_cut2[j];
                }
                // Moves the time into column 0 so the comparator can sort on it.
                listv[i][0] = My_alarm_cut3[i][1];
                listv[i][1] = My_alarm_cut3[i][2];
                listv[i][2] = My_alarm_cut3[i][0];
                listv[i][3] = My_alarm_cut3[i][3];
                listv[i][4] = My_alarm_cut3[i][4];
                listv[i][5] = My_alarm_cut3[i][5];
            }
            // Orders rows by comparing the time strings as text, which matches numeric order when
            // both have the same number of digits, e.g. "0500" before "0900".
            Comparator<String[]> noAsc = new Comparator<String[]>() {
                public int compare(String[] arr1, String[] arr2) {
                    //   오름차순
                    int su;
                    if (arr1[0].compareTo(arr2[0])>0)
                    {
                        System.out.println("arr1[0]\ufffd\ufffd \u016d"+arr1[0]+"\n\ufffd\ufffd"+arr2[0]);
                        return su =1;
                    }
                    else
                    {
                        System.out.println("arr1[0]\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd"+arr1[0]+"\n\ufffd\ufffd"+arr2[0]);
                        return su = -1;
                    }

                }
            };
            // Sorting the list view of listv from Arrays.asList reorders listv itself, since that
            // list writes through to the array; an empty file skips the sort.
            if(my_alarm_count>0)Collections.sort(Arrays.asList(listv), noAsc);
            for(int i=0;i< receivealarmadd.Receive_alarm_cut.size();i++) {
                // Rebuilds each line in file field order with six fields, so check_myalarm indices
                // follow the sorted order.
                check_myalarm.add(listv[i][2]+"#"+listv[i][0]+"#"+listv[i][1]+"#"+listv[i][3]+"#"+listv[i][4]+"#"+listv[i][5]);
            }
            // After the split, index 0 is file field 0, 1 is the time, 2 is file field 2 and 3 is
            // file field 3; these fill the extras below.
            String[] item_cut= receivealarmadd.check_myalarm.get(position).split("#");
            Intent newmessage =new Intent(getApplicationContext(),messageshow.class);
            newmessage.putExtra("message",item_cut[2]);
            newmessage.putExtra("time",item_cut[0]);
            newmessage.putExtra("name",item_cut[3]);
            newmessage.putExtra("longnumber",item_cut[1]);
            newmessage.putExtra("receiveOrsend_count","1");
            startActivity(newmessage);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receivealamadd);

        // Replaced on the next line by the "new_string" extra; the caller must supply that list,
        // because a missing extra leaves null and size() would then fail.
        New_Receive_String=new ArrayList<String>();

        Intent get_New_Receive_String=getIntent();
        New_Receive_String=get_New_Receive_String.getStringArrayListExtra("new_string");

        mManager = (AlarmManager)getSystemService(ALARM_SERVICE);

        // An empty list means nothing new arrived, so no CalendarMessage screen is opened.
        if(New_Receive_String.size()<1)
        {

            System.out.println("receivealarmadd_new_string_if");

        }
        else
        {
            System.out.println("receivealarmadd_new_string:"+New_Receive_String.get(0));

            String Calendarname,CalendarLongNumber,CalendarMessage1;
            // Name, time and message are taken from fields 0, 1 and 3 only when the first entry
            // has a '#' and more than three fields; otherwise the fixed fallback values are sent.
            if(New_Receive_String.get(0).contains("#")) {
                String[] calendar_alarm_cut = New_Receive_String.get(0).split("#");
                if (calendar_alarm_cut.length > 3) {
                    Calendarname = calendar_alarm_cut[0];
                    CalendarLongNumber = calendar_alarm_cut[1];
                    CalendarMessage1 = calendar_alarm_cut[3];
                } else {
                    Calendarname = "SendName";
                    CalendarLongNumber = "1486306800000";
                    CalendarMessage1 = "일정";
                }
            }
            else
            {
                Calendarname = "SendName";
                CalendarLongNumber = "1486306800000";
                CalendarMessage1 = "일정";
            }
            // CalendarMessage opens on top, while the rest of onCreate still builds this list
            // beneath it.
            Intent i = new Intent(this, CalendarMessage.class);
            i.putExtra("SendName",Calendarname);
            i.putExtra("addCalendarDateTime",CalendarLongNumber);
            i.putExtra("CalendarMessage",CalendarMessage1);
            startActivity(i);
        }

        receivealarm_list=(ListView)findViewById(R.id.receivealarm_list);
        // The adapter is attached before it is filled; each add below is followed by
        // notifyDataSetChanged so rows appear.
        Receiveadapter=new CustomAdapter3();
        receivealarm_list.setAdapter(Receiveadapter);

        FriendList.receivealarmadd_activity_check=123;

        clientManager= new AmazonClientManager(this);


        Receive_alarm_time=(TextView)findViewById(R.id.Receive_time);
        // The handler is created on the main thread, so handleMessage runs there and may update
        // the TextView; the thread only posts messages to it.
        receive_clock_handler =new page_receive_clock_handler();
        receive_clock = new page_receive_clock();
        // The clock starts here and stops when onDestroy clears its running flag.
        receive_clock.start();

        String SdPath =  Environment.getExternalStorageDirectory().getAbsolutePath();
        receivealarmadd.Receive_alarm_cut=new ArrayList<String>();
        int my_alarm_count=0;

        receivealarmadd.Receive_alarm_cut3=new String[100][100];

        try
        {

            StringBuffer buffer=new StringBuffer();
            File f=  new File(SdPath,"Gift_ship");
            f.mkdir();
            File file = new File(f,"receive_alarm.txt");
            FileInputStream fis = new FileInputStream(file);
            BufferedReader buffer2 = new BufferedReader( new InputStreamReader(fis));
            String str = buffer2.readLine();
            while(str!=null)
            {
                // The count only decides whether sorting is needed.
                my_alarm_count++;
                receivealarmadd.Receive_alarm_cut.add(str);
                System.out.println("clcok_str:"+str);
                str = buffer2.readLine();
            }

            buffer2.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        listv = new String[ receivealarmadd.Receive_alarm_cut.size()][10];
        for(int i=0;i< receivealarmadd.Receive_alarm_cut.size();i++) {

            System.out.println("My_alarm_cut["+i+"]:"+ receivealarmadd.Receive_alarm_cut.get(i));
            receivealarmadd.Receive_alarm_cut2= receivealarmadd.Receive_alarm_cut.get(i).split("#");

            for (int j = 0; j < receivealarmadd.Receive_alarm_cut2.length; j++) {
                receivealarmadd.Receive_alarm_cut3[i][j] = receivealarmadd.Receive_alarm_cut2[j];
                System.out.println("My_alarm_cut3["+i+"]["+j+"] : "+receivealarmadd.Receive_alarm_cut3[i][j]);

            }
            listv[i][0] = receivealarmadd.Receive_alarm_cut3[i][1];
            listv[i][1] = receivealarmadd.Receive_alarm_cut3[i][2];
            listv[i][2] = receivealarmadd.Receive_alarm_cut3[i][0];
            listv[i][3] = receivealarmadd.Receive_alarm_cut3[i][3];
            listv[i][4] = receivealarmadd.Receive_alarm_cut3[i][4];
            listv[i][5] = receivealarmadd.Receive_alarm_cut3[i][5];
            // Unlike the click handlers' first pass, onCreate also copies column 6, which the loop
            // below parses as an integer.
            listv[i][6] = receivealarmadd.Receive_alarm_cut3[i][6];
        }
        Comparator<String[]> noAsc = new Comparator<String[]>() {
            public int compare(String[] arr1, String[] arr2) {
                //   오름차순
                int su;
                if (arr1[0].compareTo(arr2[0])>0)
                {
                    System.out.println("arr1[0]\ufffd\ufffd \u016d"+arr1[0]+"\n\ufffd\ufffd"+arr2[0]);
                    return su =1;
                }
                else
                {
                    System.out.println("arr1[0]\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd"+arr1[0]+"\n\ufffd\ufffd"+arr2[0]);
                    return su = -1;
                }

            }
        };
        if(my_alarm_count>0)Collections.sort(Arrays.asList(listv), noAsc);
        for(int i=0;i< receivealarmadd.Receive_alarm_cut.size();i++) {
            System.out.println("clock_long_time["+i+"]:"+listv[i][0]);
            // Column 0 must be a decimal millisecond count; this parse has no guard around it.
            long long_time=Long.parseLong(new String(listv[i][0]));
            long D_day=long_time-System.currentTimeMillis();
            System.out.println("D_day:"+D_day);
            // The whole-day count is only logged; the label below is computed from D_day itself.
            long D_DAY=D_day/(1000*60*60*24);
            System.out.println("D_DAY:"+D_DAY);
            int count_color=Integer.parseInt(listv[i][6]);
            System.out.println("clock_send_m_List.get(position).type:"+count_color);
            // Passed to Decrypt, which turns it into both the AES key and the IV.
            String keyString = "key";
            String decryption_message="";
            // With a '%', only the text before the first '%' is decrypted; if decryption throws,
            // decryption_message stays "" and the row shows an empty message.
            if(listv[i][3].contains("%")) {
                System.out.println("receivealarmadd_contain_true");
                String[] listv_cut=listv[i][3].split("%");
                System.out.println("receivealarmadd_listv_cut[0]:" + listv_cut[0]);
                try {
                    decryption_message=Decrypt(listv_cut[0], keyString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println("receivealarmadd_decryption_message(true):" + decryption_message);
            }
            else
            {
                System.out.println("receivealarmadd_contain_false");
                try {
                    decryption_message=Decrypt(listv[i][3], keyString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println("receivealarmadd_decryption_message(false):"+decryption_message);
            }

            String[] Date_cut=listv[i][2].split("\\(");

            // Set to 1 when this record, rebuilt as a seven-field line, equals any entry of the
            // "new_string" extra, and passed to the adapter.
            int New_count=0;
            String compare_receivealarmadd_cut=listv[i][2]+"#"+listv[i][0]+"#"+listv[i][1]+"#"+listv[i][3]+"#"+listv[i][4]
                    +"#"+listv[i][5]+"#"+listv[i][6];

            System.out.println("compare_receivealarmadd_cut:"+compare_receivealarmadd_cut);

            for(int j=0;j<New_Receive_String.size();j++){
                if(compare_receivealarmadd_cut.equals(New_Receive_String.get(j))){
                    New_count=1;
                }
            }
            String date_text;
            // For a field such as "abc,3", the part before the comma is displayed and the number
            // after it is read below.
            if(listv[i][1].contains(","))date_text = listv[i][1].split(",")[0];
            else date_text=listv[i][1];

            long long_current_time = Long.parseLong(new String(listv[i][0]))-System.currentTimeMillis();
            String d_day_str;
            // 216,000,000 ms ahead is at least one day, giving 216000000 / 86400000 = 2 and "2일
            // 후"; 18,000,000 ms gives 18000000 / 3600000 = 5 and "5시간 후"; a negative value means
            // the time has passed.
            if(D_day>=0)
            {
                if(D_day>=1000*60*60*24){
                    long d_day = D_day/(1000*60*60*24);
                    d_day_str=String.valueOf(d_day)+"일 후";
                }else{
                    long d_day = D_day/(1000*60*60);
                    d_day_str=String.valueOf(d_day)+"시간 후";
                }
            }else{
                d_day_str="지난알림";
            }

            // Defaults to 6 unless field 2 has a comma, in which case the integer after the first
            // comma is used; a non-numeric value there throws.
            int before_time_number=6;
            if(listv[i][1].contains(","))before_time_number=Integer.parseInt(listv[i][1].split(",")[1]);

            System.out.println("receivealarmadd_d_day_str:"+d_day_str);


            // Passes the display text, the decrypted message, file field 0, a constant 0, the
            // new-record flag, the day label and the before-time number.
            receivealarmadd.Receiveadapter.add(date_text,decryption_message,listv[i][2],0,New_count, d_day_str,before_time_number);

            receivealarmadd.Receiveadapter.notifyDataSetChanged();
        }


        // A long press confirms and deletes; a plain tap opens the message screen.
        receivealarm_list.setOnItemLongClickListener(new ListViewItemLongClickListener());
        receivealarm_list.setOnItemClickListener(mItemClickListener);
        TextView tv = (TextView)findViewById(R.id.receive_empty);
        ListView mListView = (ListView)findViewById(R.id.receivealarm_list);

        // The empty-state TextView is shown in place of the list whenever the adapter has no rows.
        mListView.setEmptyView(tv);



        receivealarmadd_back=(Button)findViewById(R.id.receivealarmadd_back);
        receivealarmadd_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

    }
    /**
     * Decrypts Base64 AES-CBC text: the key's UTF-8 bytes are copied into a 16-byte array, cut off
     * after 16 bytes or padded with zero bytes if shorter, and that same array serves as key and
     * IV.
     */
    public static String Decrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] keyBytes = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        int len = b.length;
        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        // Because the IV equals the key bytes, the data must have been encrypted with the same key
        // string used as both.
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
        cipher.init(Cipher.DECRYPT_MODE,keySpec,ivSpec);
        // Base64 flag 0 is the default decoder; a wrong key or bad padding makes doFinal throw,
        // and the callers catch that.
        byte[] results = cipher.doFinal(Base64.decode(text,0));
        return new String(results,"UTF-8");
    }
    /**
     * Builds the intent the alarm is cancelled with; AlarmManager.cancel only matches a
     * PendingIntent created with the same request code and an intent with the same target class
     * and data.
     */
    private PendingIntent pendingIntent() {

        System.out.println("r_Delete_request_code:"+Delete_request_code);
        Intent i = new Intent(this.getApplicationContext(), alarm_alarm.class);
        // Using the record line as data keeps each alarm's intent distinct even when two records
        // share a request code.
        i.setData(Uri.parse(alarm_cancel_str));
        // FLAG_UPDATE_CURRENT returns the already existing matching PendingIntent, which is what
        // cancel needs to find.
        PendingIntent pi = PendingIntent.getActivity(this, Delete_request_code, i, PendingIntent.FLAG_UPDATE_CURRENT);

        return pi;

    }
    ////시간 쓰레드 시작
    public class page_receive_clock_handler extends Handler {
        /**
         * Receives one empty message per second from the clock thread and writes the current time
         * to the clock TextView on the main thread.
         */
        @Override
        public void handleMessage(Message msg) {
            long now = System.currentTimeMillis();
            Date date = new Date(now);
            // "a" gives the AM/PM marker and "hh" a 12-hour hour, with "E" inserting the short
            // weekday between the parentheses.
            SimpleDateFormat sdfNow = new SimpleDateFormat("yy/MM/dd(E) a hh:mm:ss");
            String strNow = sdfNow.format(date);

            receivealarmadd.Receive_alarm_time.setText(strNow);
        }

    };
    /**
     * Clearing running lets the clock loop exit after its current one-second sleep, so it stops
     * posting to this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clock ends with the screen that shows it.
        receive_clock.running = false;
    }

    /**
     * Posts an update request to the handler every second until running is cleared; volatile makes
     * the write from onDestroy visible to this thread.
     */
    class page_receive_clock extends Thread {
        private volatile boolean running = true;
        @Override
        public void run() {
            while (running) {
                try {
                    Message R_clock_msg;
                    // obtainMessage takes a Message from the shared pool; it carries no data and
                    // only triggers handleMessage.
                    R_clock_msg = receive_clock_handler.obtainMessage();
                    receive_clock_handler.sendMessage(R_clock_msg);
                    // If interrupted, the exception is logged and the loop goes on while running
                    // is still true.
                    Thread.sleep(1000);
                }
                catch (InterruptedException ex) {
                    Log.e("SampleJavaThread", "Exception in thread.", ex);
                }
            }
        }
    }
    /**
     * Runs one pass: it reads the login name, requests the remote delete for it and then ends.
     */
    class receive_alarm_table_delete extends Thread {
        private boolean running = true;
        @Override
        public void run() {
            while (running) {
                try {
                    Thread.sleep(10);

                    String login_name="";
                    try {
                        FileInputStream in = receivealarmadd.this.openFileInput("login_name.txt");
                        // The buffer is sized from available() and filled by the read loop; if the
                        // file cannot be opened, login_name stays "".
                        byte[] NameBuffer = new byte[in.available()];
                        while (in.read(NameBuffer) != (-1)) {
                        }
                        in.close();
                        login_name = new String(NameBuffer);
                    } catch (IOException e) {

                    }

                    // The remote delete call runs on this worker thread, not on the UI thread.
                    DynamoDBManager.Receive_alarm_delete(login_name);
                    // The loop ends after one delete; an interrupt during the sleep skips the
                    // delete, so the loop retries it.
                    running=false;
                }
                catch (InterruptedException ex) {
                    Log.e("SampleJavaThread", "Exception in thread.", ex);
                }
            }
        }
    }
    int selectedPos = -1;
    /**
     * 리스트뷰 항목을 길게 누르면 삭제 확인 후 항목 삭제
     *
     */
    public class ListViewItemLongClickListener implements AdapterView.OnItemLongClickListener {

        /**
         * Asks for confirmation before deleting; returning true consumes the long press, so the
         * plain tap listener does not also fire.
         */
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

            selectedPos = position;
            AlertDialog.Builder alertDlg = new AlertDialog.Builder(receivealarmadd.this);

            alertDlg.setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Created now but started only after the local alarm has been cancelled.
                    Thread receive_alarm_delete_thread = new receive_alarm_table_delete();

                    // The row leaves the adapter first, but the file still holds the record, so
                    // the rebuilt listv below still has it at this same position.
                    receivealarmadd.Receiveadapter.remove(position);

                    // Reset here and set to 1 when any line in the file has eight fields.
                    Photo_count=0;
                    String SdPath =  Environment.getExternalStorageDirectory().getAbsolutePath();

                    int n,my_alarm_count=0;
                    String[] My_alarm_cut2;

                    receivealarmadd.Receive_alarm_cut=new ArrayList<String>();
                    MainActivity.remove_array=new ArrayList<String>();
                    remove_alarm_array=new ArrayList<String>();
                    String[][] My_alarm_cut3 = new String[100][10];
                    try
                    {
                        StringBuffer buffer=new StringBuffer();
                        File f=  new File(SdPath,"Gift_ship");
                        f.mkdir();
                        File file = new File(f,"receive_alarm.txt");
                        FileInputStream fis = new FileInputStream(file);
                        BufferedReader buffer2 = new BufferedReader( new InputStreamReader(fis));
                        String str = buffer2.readLine();
                        while(str!=null)
                        {
                            receivealarmadd.Receive_alarm_cut.add(str);
                            my_alarm_count++;
                            str = buffer2.readLine();

                        }

                        buffer2.close();

                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                    listv = new String[ receivealarmadd.Receive_alarm_cut.size()][10];
                    for(int i=0;i< receivealarmadd.Receive_alarm_cut.size();i++) {

                        My_alarm_cut2 = receivealarmadd.Receive_alarm_cut.get(i).split("#");

                        for (int j2 = 0; j2 < My_alarm_cut2.length; j2++) {
                            My_alarm_cut3[i][j2] = My_alarm_cut2[j2];
                        }
                        listv[i][0] = My_alarm_cut3[i][1];
                        listv[i][1] = My_alarm_cut3[i][2];
                        listv[i][2] = My_alarm_cut3[i][0];
                        listv[i][3] = My_alarm_cut3[i][3];
                        listv[i][4] = My_alarm_cut3[i][4];
                        listv[i][5] = My_alarm_cut3[i][5];

                        listv[i][6] = My_alarm_cut3[i][6];
                        // Lines with eight fields carry an extra column 7; shorter lines leave it
                        // null, which picks the seven-field join below.
                        if(My_alarm_cut2.length==8)
                        {
                            listv[i][7] = My_alarm_cut3[i][7];
                            Photo_count=1;
                        }
                    }
                    Comparator<String[]> noAsc = new Comparator<String[]>() {
                        public int compare(String[] arr1, String[] arr2) {
                            //   오름차순
                            int su;
                            if (arr1[0].compareTo(arr2[0])>0)
                            {
                                return su =1;
                            }
                            else
                            {
                                return su = -1;
                            }

                        }
                    };
                    // Same ordering as onCreate, so position points at the record the user
                    // pressed.
                    if(my_alarm_count>0)Collections.sort(Arrays.asList(listv), noAsc);
                    for(int i=0;i< receivealarmadd.Receive_alarm_cut.size();i++) {
                        System.out.println("myalarmadd_long_time["+i+"]:" + listv[i][0]);
                        // Rebuilds each line with seven or eight fields, exactly as it appears in
                        // the file, so the text comparison during the rewrite can find it.
                        if(listv[i][7] != null) {
                            remove_alarm_array.add(listv[i][2] + "#" + listv[i][0] + "#" + listv[i][1] + "#" + listv[i][3] + "#"
                                    + listv[i][4] + "#" + listv[i][5] + "#" + listv[i][6] + "#" + listv[i][7]);
                        }
                        else
                        {
                            remove_alarm_array.add(listv[i][2] + "#" + listv[i][0] + "#" + listv[i][1] + "#" + listv[i][3] + "#"
                                    + listv[i][4] + "#" + listv[i][5] + "#" + listv[i][6]);
                        }
                        System.out.println("myalarmadd_remove_alarm_array["+i+"]번 :" + remove_alarm_array.get(i));
                    }

                    delete_requestcode="";
                    System.out.println("remove_my_alarm");
                    remove_receive_alarm="";
                    remove_receive_alarm=remove_alarm_array.get(position);
                    System.out.println("remove_receive_alarm:"+remove_receive_alarm);
                    // Characters 5 through 12 of the time become the request code; for
                    // "1000012345678" that is "12345678", giving 12345678.
                    delete_requestcode = listv[position][0].substring(5,13);
                    Delete_request_code = Integer.parseInt(delete_requestcode);

                    // Same line text as remove_alarm_array at this position; pendingIntent uses it
                    // as the intent data.
                    if(listv[position][7] != null)
                    {
                        alarm_cancel_str=listv[position][2]+"#"+listv[position][0]+"#"+listv[position][1]+"#"+listv[position][3]+"#"+listv[position][4]+"#"+listv[position][5]+"#"+listv[position][6]+"#"+listv[position][7];
                    }
                    else
                    {
                        alarm_cancel_str=listv[position][2]+"#"+listv[position][0]+"#"+listv[position][1]+"#"+listv[position][3]+"#"+listv[position][4]+"#"+listv[position][5]+"#"+listv[position][6];
                    }

                    // Cancels through the service's AlarmManager before the remote delete and the
                    // file rewrite.
                    alarm_service.mManager.cancel(pendingIntent());

                    receive_alarm_delete_thread.start();

                    System.out.println("remove_receive");


                    System.out.println("clock_text_remove");

                    // Both paths point to the receive_alarm.txt file that all the readers in this
                    // class use.
                    final String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gift_ship/";
                    final String txtPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gift_ship/" + "/receive_alarm.txt";
                    final File file = new File(sdPath, "receive_alarm.txt");
                    try {
                        String s1 = "";
                        String line = "";
                        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                        System.out.println("remove_array.get(position):" + remove_alarm_array.get(position));
                        // Reads lines until it finds the first one equal to the chosen record or
                        // reaches the end; setting n to 10 ends the loop, and each line before the
                        // match is kept.
                        for (n = 0; n < 10; ) {

                            line = br.readLine();
                            String item_cut=line;

                            // Only the first matching line is dropped; any later duplicates are
                            // copied by the loop below.
                            if (item_cut == null || item_cut.equals(remove_alarm_array.get(position))) {
                                n = 10;
                                Log.d("mstag", "삭제되는 데이터 = " + line);
                            } else {
                                s1 += (line + "\r\n");
                            }
                        }
                        // Copies every line after the removed one unchanged, ending each with
                        // "\r\n".
                        while ((line = br.readLine()) != null) {
                            s1 += (line + "\r\n");
                        }
                        // The whole new content is already in s1, so truncating the file here
                        // loses nothing still unread.
                        FileWriter fw = new FileWriter(txtPath);
                        fw.write(s1);
                        fw.close();
                        br.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Refreshes the list after the adapter row was removed earlier in this
                    // handler.
                    Receiveadapter.notifyDataSetChanged();

                    dialog.dismiss();
                }
            });

            alertDlg.setNegativeButton(R.string.button_no, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });

            // The confirmation text is the alert_msg_delete format filled with the adapter item at
            // the pressed position.
            alertDlg.setMessage(String.format(getString(R.string.alert_msg_delete), Receiveadapter.getItem(position)));
            alertDlg.show();

            return true;
        }

    }

}
