/*
 * Shows the entries stored as lines of Gift_ship/my_alarm.txt on external storage as a list sorted
 * on each line's second "#" field, with a live clock above it. onCreate reads every line, splits
 * it on "#", moves the fields into the shared listv table, sorts the table and fills Myadapter.
 * The click and long-click listeners reread the file and rebuild the same sorted table, so that a
 * list position points at the same entry. A click opens my_messageshow with that entry, and a
 * confirmed long click removes the row, cancels its alarm and rewrites the file without that line.
 * Tapping the add area opens clock for a result, and a result code of 1 becomes an encrypted
 * message passed to CalendarMessage, while a worker thread refreshes the clock text once a second
 * until onDestroy stops it.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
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

//This is a page that displays the list of my alarm added messages.
public class myalarmadd extends Activity {
    /**
     * Static, so these views, lists and tables are shared by every instance and by the listeners
     * below, and each reread of the file replaces them.
     */
    public static TextView My_alarm_time;
    public static My_CustomAdapter Myadapter;
    public static ListView myalarm_list;
    public static String remove_receive_alarm;
    public static AlarmManager mManager;
    /**
     * Set together with alarm_cancel_str during a delete, and both must be set before
     * pendingIntent() is called, because it builds its intent from them.
     */
    public static int Delete_request_code;
    public static String delete_requestcode;

    public static ArrayList<String> My_alarm_cut;
    public static ArrayList<String> check_myalarm;
    public static ArrayList<String> remove_alarm_array;
    public static String[] My_alarm_cut2;
    public static String[][] My_alarm_cut3;
    /**
     * Sorted rows, one per file line, with ten columns: 0 is file field 1 (the sort key), 1 is
     * field 2, 2 is field 0, and 3 to 6 are fields 3 to 6.
     */
    public static String[][] listv;

    public static TextView first_text3;
    public static TextView sender_text3;
    public static TextView dotdot3;
    public static TextView mydot;
    public static TextView message_text3;

    /**
     * Background colors for the add area: downcolor while a finger is pressed on it, upcolor again
     * once it is lifted.
     */
    String upcolor = "#ffd700";
    String downcolor = "#FFCC00";

    private String Date_time_text;
    private String alarm_cancel_str;

    page_my_clock_handler my_clock_handler;
    page_my_clock my_clock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myalamadd);

        // Kept in a static field so the delete dialog can cancel the alarm that belongs to the
        // removed entry.
        mManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        //알림관리자

        myalarm_list = (ListView) findViewById(R.id.myalarm_list);
        // The adapter is attached before any rows are added, so rows added further down appear
        // without setting it again.
        Myadapter = new My_CustomAdapter(); //My_CustomAdapter갖고 온다.
        myalarm_list.setAdapter(Myadapter);

        My_alarm_time = (TextView) findViewById(R.id.My_time);
        //시간을 textview에 나타나게 만드는 handler
        my_clock_handler = new page_my_clock_handler();
        my_clock = new page_my_clock();
        // The handler is created on the main thread here, so its messages run on that thread; it
        // must exist before the thread starts, because run() uses it right away.
        my_clock.start(); //my_clock thread이다.

        //SD 카드 경로를 얻어온다.
        String SdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        My_alarm_cut = new ArrayList<String>();
        // A fixed 100 by 100 table, so the file can hold at most 100 lines with at most 100 fields
        // each; any field a line lacks stays null.
        My_alarm_cut3 = new String[100][100];
        int my_alarm_count = 0;
        // If the file is missing, FileInputStream throws, the catch below only prints the error,
        // and My_alarm_cut stays empty, so the list shows its empty view.
        try {
            StringBuffer str_sb = new StringBuffer();
            File file_folder = new File(SdPath, "Gift_ship");
            // mkdir only creates the folder when it is absent; it does not create my_alarm.txt.
            file_folder.mkdir(); //폴더 생성합니다.
            File File_txt = new File(file_folder, "my_alarm.txt");
            FileInputStream file_number_fis = new FileInputStream(File_txt);
            BufferedReader my_alarm_bf = new BufferedReader(new InputStreamReader(file_number_fis));
            String my_alarm_str = my_alarm_bf.readLine();
            while (my_alarm_str != null) {
                my_alarm_count++;
                My_alarm_cut.add(my_alarm_str);
                System.out.println("clcok_str:" + my_alarm_str);
                my_alarm_str = my_alarm_bf.readLine();
            }
            my_alarm_bf.close();
        } catch (Exception e) {
            //예외
            e.printStackTrace();
        }
        // One row per line read, so with an empty or missing file the table has length zero and
        // both loops below are skipped.
        listv = new String[(My_alarm_cut.size())][10];

        for (int ma = 0; ma < My_alarm_cut.size(); ma++) {
            System.out.println("My_alarm_cut[" + ma + "]:" + My_alarm_cut.get(ma));

            // A line "a#b#c#d#e#f#g" gives seven pieces; row ma then gets listv[ma][0]="b",
            // [1]="c", [2]="a", and [3] to [6] = "d" to "g".
            My_alarm_cut2 = My_alarm_cut.get(ma).split("#");
            for (int e = 0; e < My_alarm_cut2.length; e++) {
                My_alarm_cut3[ma][e] = My_alarm_cut2[e];
                System.out.println("My_alarm_cut3[" + ma + "][" + e + "] : " + My_alarm_cut3[ma][e]);
            }

            listv[ma][0] = My_alarm_cut3[ma][1];
            listv[ma][1] = My_alarm_cut3[ma][2];
            listv[ma][2] = My_alarm_cut3[ma][0];
            listv[ma][3] = My_alarm_cut3[ma][3];
            listv[ma][4] = My_alarm_cut3[ma][4];
            listv[ma][5] = My_alarm_cut3[ma][5];
            listv[ma][6] = My_alarm_cut3[ma][6];
        }
        // Compares column 0 as text, so "1690000000000" comes before "1700000000000". For digit
        // strings of equal length this matches numeric order, but "999" would sort after "1000".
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
        if (my_alarm_count > 0) {
            // Arrays.asList is backed by listv, so this sort reorders the rows of listv itself.
            Collections.sort(Arrays.asList(listv), noAsc);
        }

        for (int d = 0; d < My_alarm_cut.size(); d++) {
            System.out.println("clock_long_time[" + d + "]:" + listv[d][0]);

            long D_day = Long.parseLong(new String(listv[d][0])) - System.currentTimeMillis();

            System.out.println("D_day:" + D_day);
            long D_DAY = (D_day / (24 * 60 * 60 * 1000));
            System.out.println("D_DAY:" + D_DAY);

            String[] listv2 = listv[d][2].split("\\(");

            // Rows go in sorted order, so adapter position d matches listv row d, and the
            // listeners depend on that when they rebuild the table. The adapter gets file fields
            // 2, 3 and 0 of each line.
            Myadapter.add(listv[d][1], listv[d][3], listv[d][2], 0);
            Myadapter.notifyDataSetChanged();
        }

        ViewGroup layout = (ViewGroup) findViewById(R.id.my_alarm_addclick);

        // ACTION_DOWN darkens the area and ACTION_UP restores its color and opens clock; returning
        // false lets the view's own touch handling run as well.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //선택일때
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //색변경.
                    layout.setBackgroundColor(Color.parseColor(downcolor));

                    Log.d("컬러테스트", "down");
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //색변경 = 일반적인 메인 컬러.
                    layout.setBackgroundColor(Color.parseColor(upcolor));

                    Log.d("컬러테스트", "up");
                    // Request code 1; onActivityResult below branches on the result code, not this
                    // request code.
                    Intent intent = new Intent(getApplicationContext(), clock.class);
                    //알람을 맞추는 곳으로 넘어간다. 시간을 설정할수 있는 곳이다.
                    myalarmadd.this.startActivityForResult(intent, 1);
                }
                return false;
            }
        });

        myalarm_list.setOnItemLongClickListener(new ListViewItemLongClickListener());
        //선택한 알람을 삭제하게 만들어주는 곳이다.
        myalarm_list.setOnItemClickListener(mItemClickListener);

        TextView tv = (TextView) findViewById(R.id.empty);
        ListView mListView = (ListView) findViewById(R.id.myalarm_list);
        // The empty TextView is shown whenever the adapter has no rows, for example when the file
        // could not be read.
        mListView.setEmptyView(tv); //컨텐츠가 없을 경우 실행.

    }

    /**
     * Rebuilds the sorted table from the file instead of reading the adapter, then joins each row
     * back into file field order, so check_myalarm.get(position) is the clicked line's fields 0 to
     * 5.
     */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            //SD 카드 경로를 얻어온다.
            String SdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

            My_alarm_cut = new ArrayList<>();
            check_myalarm = new ArrayList<>();

            // A local table of 100 by 10, so here each line supplies at most ten fields.
            String[][] My_alarm_cut3 = new String[100][10];
            int my_alarm_count = 0;
            try {
                StringBuffer str_sb = new StringBuffer();
                File file_folder = new File(SdPath, "Gift_ship");
                file_folder.mkdir(); //폴더 생성합니다.
                File File_txt = new File(file_folder, "my_alarm.txt");
                FileInputStream file_number_fis = new FileInputStream(File_txt);
                BufferedReader my_alarm_bf = new BufferedReader(new InputStreamReader(file_number_fis));
                String my_alarm_str = my_alarm_bf.readLine();
                while (my_alarm_str != null) {
                    My_alarm_cut.add(my_alarm_str);
                    my_alarm_count++;
                    my_alarm_str = my_alarm_bf.readLine();

                }
                my_alarm_bf.close();

            } catch (Exception e) {
                //예외
                e.printStackTrace();
            }
            listv = new String[(My_alarm_cut.size())][10];
            for (int ma = 0; ma < My_alarm_cut.size(); ma++) {

                String[] My_alarm_cut2 = My_alarm_cut.get(ma).split("#");
                for (int e = 0; e < My_alarm_cut2.length; e++) {
                    My_alarm_cut3[ma][e] = My_alarm_cut2[e];

                }

                listv[ma][0] = My_alarm_cut3[ma][1];
                listv[ma][1] = My_alarm_cut3[ma][2];
                listv[ma][2] = My_alarm_cut3[ma][0];
                listv[ma][3] = My_alarm_cut3[ma][3];
                listv[ma][4] = My_alarm_cut3[ma][4];
                listv[ma][5] = My_alarm_cut3[ma][5];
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
            // Without this sort the positions would follow file order and not the adapter's sorted
            // order.
            if (my_alarm_count > 0) {
                Collections.sort(Arrays.asList(listv), noAsc); //아무동작 안할경우 정렬안됨.
            }

            // Joining columns 2, 0, 1, 3, 4, 5 restores file fields 0 to 5, so "a#b#c#d#e#f#g"
            // becomes "a#b#c#d#e#f".
            for (int a = 0; a < My_alarm_cut.size(); a++) {
                check_myalarm.add(
                        listv[a][2]
                                + "#" + listv[a][0]
                                + "#" + listv[a][1]
                                + "#" + listv[a][3]
                                + "#" + listv[a][4]
                                + "#" + listv[a][5]
                );

            }
            // After the split, index 0 is file field 0 (sent as "time"), 1 is field 1
            // ("longnumber"), 2 is field 2 ("message") and 3 is field 3 ("name").
            String[] item_cut = check_myalarm.get(position).split("#");

            Intent intent = new Intent(getApplicationContext(), my_messageshow.class);
            intent.putExtra("message", item_cut[2]);
            //받은메시지
            intent.putExtra("time", item_cut[0]);
            //받은시간
            intent.putExtra("name", item_cut[3]);
            //누가보낸사람
            intent.putExtra("longnumber", item_cut[1]);
            myalarmadd.this.startActivity(intent);
            //내부에 있는 my_messageshow로 넘어감.
        }
    };

    int selectedPos = -1;

    /**
     * A long click asks for confirmation; only the positive button changes anything, and returning
     * true stops the long click from also firing as a normal click.
     */
    public class ListViewItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       final int position, long id) {
            // position is final, so the dialog button uses the row that was long-pressed even
            // after selectedPos changes.
            selectedPos = position;

            //삭제 할것인지 물어보는 다이얼로그를 생성합니다.
            AlertDialog.Builder alertDlg = new AlertDialog.Builder(myalarmadd.this);
            alertDlg.setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 리스트뷰 아이템 삭제
                    Myadapter.remove(position);

                    //SD 카드 경로를 얻어온다.
                    String SdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

                    // The adapter row is already gone, but the file still holds the line, so the
                    // sorted table rebuilt here keeps the same positions as before the removal.
                    My_alarm_cut = new ArrayList<>();
                    MainActivity.remove_array = new ArrayList<>();
                    remove_alarm_array = new ArrayList<>();

                    String[][] My_alarm_cut3 = new String[100][10];
                    int my_alarm_count = 0;
                    try {
                        StringBuffer str_sb = new StringBuffer();
                        File file_folder = new File(SdPath, "Gift_ship");
                        file_folder.mkdir(); //폴더 생성합니다.
                        File File_txt = new File(file_folder, "my_alarm.txt");
                        FileInputStream file_number_fis = new FileInputStream(File_txt);
                        BufferedReader my_alarm_bf = new BufferedReader(new InputStreamReader(file_number_fis));
                        String my_alarm_str = my_alarm_bf.readLine();
                        while (my_alarm_str != null) {
                            My_alarm_cut.add(my_alarm_str);
                            my_alarm_count++;
                            my_alarm_str = my_alarm_bf.readLine();

                        }
                        my_alarm_bf.close();

                    } catch (Exception e) {
                        //예외
                        e.printStackTrace();
                    }
                    // Built the same way as in onCreate, including column 6, so the rebuilt lines
                    // below carry all seven file fields.
                    listv = new String[(My_alarm_cut.size())][10];


                    for (int ma = 0; ma < My_alarm_cut.size(); ma++) {
                        String[] My_alarm_cut2 = My_alarm_cut.get(ma).split("#");
                        for (int e = 0; e < My_alarm_cut2.length; e++) {
                            My_alarm_cut3[ma][e] = My_alarm_cut2[e];
                        }

                        listv[ma][0] = My_alarm_cut3[ma][1];
                        listv[ma][1] = My_alarm_cut3[ma][2];
                        listv[ma][2] = My_alarm_cut3[ma][0];
                        listv[ma][3] = My_alarm_cut3[ma][3];
                        listv[ma][4] = My_alarm_cut3[ma][4];
                        listv[ma][5] = My_alarm_cut3[ma][5];
                        listv[ma][6] = My_alarm_cut3[ma][6];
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
                    if (my_alarm_count > 0) {
                        Collections.sort(Arrays.asList(listv), noAsc);
                    }

                    // Each entry is a full seven-field line in file order, which is what the
                    // rewrite below compares against the file.
                    for (int m = 0; m < My_alarm_cut.size(); m++) {
                        System.out.println("myalarmadd_long_time[" + m + "]:" + listv[m][0]);

                        remove_alarm_array.add(
                                listv[m][2]
                                        + "#" + listv[m][0]
                                        + "#" + listv[m][1]
                                        + "#" + listv[m][3]
                                        + "#" + listv[m][4]
                                        + "#" + listv[m][5]
                                        + "#" + listv[m][6]
                        );
                        System.out.println("myalarmadd_remove_alarm_array[" + m + "]번 :" + remove_alarm_array.get(m));
                    }

                    delete_requestcode = "";
                    System.out.println("remove_my_alarm");
                    remove_receive_alarm = "";
                    // Must be read before the file is rewritten, since the table was built from
                    // the file as it was before the delete.
                    remove_receive_alarm = remove_alarm_array.get(position);

                    // Takes characters 5 to 12 of the sort key: for "1700012345678" this gives
                    // "12345678", which becomes request code 12345678.
                    delete_requestcode = listv[position][0].substring(5, 13); //321715004
                    Delete_request_code = Integer.parseInt(delete_requestcode);
                    alarm_cancel_str = listv[position][2]
                            + "#" + listv[position][0]
                            + "#" + listv[position][1]
                            + "#" + listv[position][3]
                            + "#" + listv[position][4]
                            + "#" + listv[position][5]
                            + "#" + listv[position][6];
                    // To match the alarm it cancels, the PendingIntent must have the same target,
                    // data and request code as the one that scheduled it, so the order above
                    // matters.
                    mManager.cancel(pendingIntent());
                    System.out.println("remove_receive");

                    System.out.println("clock_text_remove");

                    String upperPath2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Gift_ship/"; //상위경로
                    String Path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Gift_ship/" + "my_alarm.txt"; //다음경로 >


                    // Points to the same file as Path2: it is read from File_txt2 and then written
                    // through Path2.
                    File File_txt2 = new File(upperPath2, "my_alarm.txt");

                    String change_str2 = "";
                    try {
                        BufferedReader br2 = new BufferedReader(new InputStreamReader(new FileInputStream(File_txt2)));
                        String line2;
                        System.out.println("remove_array.get(position):" + remove_alarm_array.get(position));
                        int p2 = 0;
                        // p2 is only set to 10 when a line matches or the file ends, so this loop
                        // reads as many lines as it needs and copies each non-matching one.
                        for (p2 = 0; p2 < 10; ) {
                            line2 = br2.readLine();
                            //읽어들인 줄이 삭제할 데이터와 같거나 파일이 끝나면 for문을 멈춘다.
                            if (line2 == null || line2.equals(remove_alarm_array.get(position))) {
                                // The match must be exact, so only a stored line that rejoining
                                // its seven fields reproduces is removed; with duplicates only the
                                // first one is dropped.
                                p2 = 10;

                                Log.d("mstag", "삭제되는 데이터 = " + line2);
                            } else {
                                change_str2 = change_str2 + line2 + "\r\n";
                            }
                        }
                        // Copies the lines after the removed one; if the first loop stopped at the
                        // end of the file, this reads null at once.
                        while ((line2 = br2.readLine()) != null) { //라인넘버를 line에 1개씩 갖고 온다.
                            change_str2 = change_str2 + line2 + "\r\n"; //line에 내용을 한줄씩 더해준다.
                        }

                        // FileWriter without append replaces the whole file, and every kept line
                        // ends in "\r\n".
                        FileWriter fw2 = new FileWriter(Path2);
                        fw2.write(change_str2);
                        fw2.close();
                        br2.close();

                    } catch (Exception e2) {
                        //예외
                        e2.printStackTrace();
                    }

                    // Refreshes the list so the row removed at the top of this handler disappears
                    // on screen.
                    Myadapter.notifyDataSetChanged();
                    // listVIew 갱신
                    dialog.dismiss();

                }
            });
            alertDlg.setNegativeButton(R.string.button_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //취소
                    dialog.dismiss();
                }
            });
            // The dialog text fills the alert_msg_delete format with the adapter item at the
            // pressed position.
            alertDlg.setMessage(String.format(getString(R.string.alert_msg_delete), Myadapter.getItem(position)));
            alertDlg.show();

            return true;
        }
    }

    @Override
/**
 * - startActivityForResult()를 이용해 결과값이 필요할 때 호출되는 함수
 * - startActivityForResult로 intent를 넘겨주었을 경우 해당 intent에 대한 결과값을 처리하기 위한 콜백 함수
 */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //startActivityForResult를 이용해 다른 액티비티로부터 데이터를 받은 후 호출되는 함수
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 does anything; any other result code leaves the screen unchanged.
        // Case 1 expects data to carry a "key" extra.
        switch (resultCode) {
            case 1:
                //data에 들어있는 키 값을 가져와 String key변수에 저장
                String key = data.getStringExtra("key");
                Intent i;
                String[] key_ref;
                String SendName;
                String addCalendarDateTime;
                String CalendarMessage;
                // "n#t#x#m" has four pieces, so SendName = "n", the date-time value = "t" and the
                // message = "m"; piece 2 is skipped.
                if (key.contains("#")) {
                    key_ref = key.split("#");
                    // A key with three or fewer pieces, or with no "#", falls back to the same
                    // fixed defaults.
                    if (key_ref.length > 3) {
                        SendName = key_ref[0];
                        addCalendarDateTime = key_ref[1];
                        CalendarMessage = key_ref[3];
                    } else {
                        SendName = "SendName";
                        addCalendarDateTime = "1486306800000";
                        CalendarMessage = "일정";
                    }
                } else {
                    SendName = "SendName";
                    addCalendarDateTime = "1486306800000";
                    CalendarMessage = "일정";
                }

                // If Encrypt throws, en stays empty, and CalendarMessage then receives just "%".
                String en = "";
                try {
                    // Base64 with flag 0 puts line breaks in its output, so they are stripped to
                    // keep the value on one line.
                    en = Encrypt(CalendarMessage, "key").replace("\n", "");
                    Log.i("code ", "Encrypted Text is " + en);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i = new Intent(this, CalendarMessage.class);
                i.putExtra("SendName", SendName);
                i.putExtra("addCalendarDateTime", addCalendarDateTime);
                i.putExtra("CalendarMessage", en + "%"); // CalendarMessage reads the "memo%gift" form
                startActivity(i);
                break;
        }

    }

    /**
     * Encrypts the UTF-8 bytes of text with AES in CBC mode with PKCS5 padding and returns the
     * result as Base64. A 5-byte text pads to 16 bytes and gives 24 Base64 characters; a 16-byte
     * text gets a full extra block, 32 bytes, giving 44.
     */
    public static String Encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // AES needs a 16-byte key here, so the key's bytes are copied into a zeroed 16-byte array.
        byte[] keyBytes = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        int len = b.length;
        // Longer keys are cut to their first 16 bytes, and shorter ones leave the remaining bytes
        // zero.
        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        // The same 16 bytes serve as the IV, so equal text and key always give the same output.
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);


        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);


        byte[] results = cipher.doFinal(text.getBytes("UTF-8"));


        // Flag 0 is Base64.DEFAULT, which adds line breaks to the encoded text.
        return Base64.encodeToString(results, 0);
    }

    /**
     * Rebuilds the intent for My_alarm_alarm from alarm_cancel_str and Delete_request_code; both
     * must be set before this is called.
     */
    private PendingIntent pendingIntent() {
        System.out.println("m_Delete_request_code:" + Delete_request_code);
        Intent intent = new Intent(getApplicationContext(), My_alarm_alarm.class);
        intent.setData(Uri.parse(alarm_cancel_str));
        // FLAG_UPDATE_CURRENT returns the matching existing PendingIntent if there is one, so the
        // cancel below and AlarmManager.cancel act on the scheduled alarm.
        PendingIntent pi = PendingIntent.getActivity(this,
                Delete_request_code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Cancels the PendingIntent itself; the caller then passes it to AlarmManager.cancel to
        // drop the alarm too.
        pi.cancel();
        return pi;
    }

    /**
     * Runs on the main thread, since it was created there in onCreate, so it may set the TextView;
     * the message content is ignored and each message just redraws the current time.
     */
    public class page_my_clock_handler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            long now = System.currentTimeMillis();
            Date date = new Date(now);
            // Two-digit year, weekday in brackets, the AM/PM marker and a 12-hour time with
            // seconds.
            SimpleDateFormat sdfNow = new SimpleDateFormat("yy/MM/dd(E) a hh:mm:ss");
            String strNow = sdfNow.format(date);
            My_alarm_time.setText(strNow);

        }
    }

    /**
     * Stopping the flag lets the clock thread leave its loop after its current sleep, up to about
     * a second after the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clock ends with the screen that shows it.
        my_clock.running = false;
    }

    class page_my_clock extends Thread { //Clock 시간을 textview에 뿌려주는 쓰레드다.
        /**
         * volatile, so the main thread's write in onDestroy is seen by the clock thread's loop.
         */
        private volatile boolean running = true;

        @Override
        public void run() {
            // Sends one message and then sleeps; an interrupt is only logged, and the loop keeps
            // going until running is false.
            while (running) {
                try {
                    // 메인 화면을 멈추지않게하기위해 작업스레드에서 시간을 처리한다.
                    Message S_clock_msg = my_clock_handler.obtainMessage(); //핸들러 통해서 textview에 clock 다시 뜨게 만드는 애다.
                    my_clock_handler.sendMessage(S_clock_msg);
                    // About one update per second, so the seconds field changes on screen roughly
                    // once a second.
                    Thread.sleep(1000); //1000당 초
                } catch (InterruptedException ex) {
                    Log.e("SampleJavaThread", "Exception in thread.", ex);
                }
            }
        }
    }


}
