/*
 * Acts as a timed splash screen that prepares shared state before handing off to the next screen.
 * onCreate resets static state in other classes and creates twelve AmazonClientManager instances
 * held in static fields. It then plays a sound once, deletes a cached profile file and allocates a
 * new phoneBook array. Three seconds later a delayed handler reads two counters from private files
 * and makes sure four folders exist under Gift_ship. It then routes by the login_set_num
 * preference to either app_introduce or Processdialog, and finishes in both cases. getRunActivity
 * only writes running-task details to the log.
 */
package dorvirio.notice.gift;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class add extends Activity {
    private Activity add_activity;
    private BroadcastReceiver deleteReceiver;
    private List<ActivityManager.RunningTaskInfo> task_info;
    private int index;
    private int First_install;
    private int login_set_number;
    private String dummy;
    private int requestCode = 1000;
    public static PhoneBook phoneBook[];
    private ProgressDialog mProgressDialog;
    public boolean check = false;
    public static AmazonClientManager clientManager = null;
    public static AmazonClientManager clientManager1 = null;
    public static AmazonClientManager clientManager2 = null;
    public static AmazonClientManager clientManager3 = null;
    public static AmazonClientManager clientManager4 = null;
    public static AmazonClientManager clientManager5 = null;
    public static AmazonClientManager r_clientManager = null;
    public static AmazonClientManager r_clientManager1 = null;
    public static AmazonClientManager r_clientManager2 = null;
    public static AmazonClientManager r_clientManager3 = null;
    public static AmazonClientManager r_clientManager4 = null;
    public static AmazonClientManager r_clientManager5 = null;
    SharedPreferences pref;
    public static int SMSorDestroy;
    public static int permissionCheck;
    MediaPlayer mp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

        // The result is published through a static field for other classes; it is
        // PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
        permissionCheck= ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_SMS);
        // Static state in other classes is reset, so each launch starts with a new adapter, check
        // cleared and SMSorDestroy at 0.
        ReadContacts.check = false;
        myalarmadd.Myadapter = new My_CustomAdapter();
        SMSorDestroy = 0;

        setContentView(R.layout.add);

        // Built only for what its constructor does; the instance is not kept, and the same call is
        // made again below.
        new ReadContacts();
        // Twelve separate managers, six plain and six with the r_ prefix, each tied to this
        // activity and reached by other classes through these static fields.
        add.clientManager = new AmazonClientManager(this);
        add.clientManager1 = new AmazonClientManager(this);
        add.clientManager2 = new AmazonClientManager(this);
        add.clientManager3 = new AmazonClientManager(this);
        add.clientManager4 = new AmazonClientManager(this);
        add.clientManager5 = new AmazonClientManager(this);
        add.r_clientManager = new AmazonClientManager(this);
        add.r_clientManager1 = new AmazonClientManager(this);
        add.r_clientManager2 = new AmazonClientManager(this);
        add.r_clientManager3 = new AmazonClientManager(this);
        add.r_clientManager4 = new AmazonClientManager(this);
        add.r_clientManager5 = new AmazonClientManager(this);
        pref = getSharedPreferences("pref", MODE_PRIVATE);

        //background sound
        mp = MediaPlayer.create(getApplicationContext(), R.raw.mg);
        // Plays once; with looping off, the completion listener fires after playback and releases
        // the player.
        mp.setLooping(false);
        // The player frees itself once the sound has played.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) { player.release(); }
        });
        mp.start();

        System.out.println("requestPermission");
        // These defaults remain when the matching file below is missing or cannot be parsed.
        First_install = 0; //처음 설치했는지 확인
        login_set_number = 0; // 설정 완료했는지 확인
        progress_handler = new Progress_handler();

        // File collapses the doubled slash, so this names Gift_ship/profile_url.txt; delete simply
        // returns false when the file is absent.
        File urlfile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gift_ship//profile_url.txt");
        urlfile.delete();

        System.out.println("addActivity1");
        new ReadContacts();
        index = 0;
        // index restarts at 0 and phoneBook gets 1000 null slots, which caps how many entries it
        // can hold.
        phoneBook = new PhoneBook[1000];

        System.out.println("addActivity2");

        // This handler belongs to the main looper, so sendEmptyMessageDelayed(0, 3000) runs its
        // body once on the main thread three seconds later, while the sound and layout show.
        new Handler() {
            public void handleMessage(Message msg) {
                System.out.println("addActivity3");

                try {
                    // The buffer is sized by available() and filled until read returns -1; a file
                    // holding "2" gives login_set_number 2. An empty file gives a zero-length
                    // buffer and parseInt("") throws, which leaves the value at 0, as a missing
                    // file does.
                    FileInputStream fis = openFileInput("login_set_number.txt");
                    byte[] data = new byte[fis.available()];
                    while (data.length > 0 && fis.read(data) != -1)
                        ;
                    fis.close();
                    login_set_number = Integer.parseInt(new String(data));
                } catch (IOException | NumberFormatException e) {
                }
                try {
                    // Same whole-file read for First_install; a missing file leaves it at 0.
                    FileInputStream fis = openFileInput("First_install.txt");
                    byte[] data = new byte[fis.available()];
                    while (data.length > 0 && fis.read(data) != -1)
                        ;
                    fis.close();
                    First_install = Integer.parseInt(new String(data));
                } catch (IOException e) {
                }

                System.out.println("add_First_install:" + First_install);
                System.out.println("add_login_set_number:" + login_set_number);

                System.out.println("addActivity444555");
                String DownPhoto = Environment.getExternalStorageDirectory().getAbsolutePath() +"/Gift_ship//" + "PhotoDown";
                File file1 = new File(DownPhoto);
                // mkdir creates only the last folder, so these four succeed only when Gift_ship
                // already exists; a false result is ignored.
                if (!file1.exists()) {
                    file1.mkdir();
                }
                String UpPhoto = Environment.getExternalStorageDirectory().getAbsolutePath() +"/Gift_ship//" + "PhotoUp";
                File file2 = new File(UpPhoto);
                if (!file2.exists()) {
                    file2.mkdir();
                }
                String MyPhoto = Environment.getExternalStorageDirectory().getAbsolutePath() +"/Gift_ship//" + "MyPhoto";
                File file3 = new File(MyPhoto);
                if (!file3.exists()) {
                    file3.mkdir();
                }
                String VoicePath = Environment.getExternalStorageDirectory().getAbsolutePath() +"/Gift_ship//" + "VoiceFile";
                File voice_file = new File(VoicePath);
                if (!voice_file.exists()) {
                    voice_file.mkdir();
                }

                System.out.println("SharedPreference:" + pref.getString("login_set_num", ""));

                // Only "1" or "2" leads to app_introduce. Any other value, including an absent key
                // that reads as "", deletes the cached files and opens Processdialog.
                if (pref.getString("login_set_num", "").equals("1") || pref.getString("login_set_num", "").equals("2")) {
                    Intent i = new Intent(add.this, app_introduce.class);
                    startActivity(i);
                    finish();
                } else {
                    System.out.println("addActivity125512");
                    System.out.println("마스터테스트");
                    System.out.println("PhoneNumberLoad_delete_before");
                    // The cached phone_number.txt and send_alarm.txt are deleted before
                    // Processdialog opens; the second file is checked with exists first.
                    File mfile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gift_ship//phone_number.txt");
                    mfile.delete();
                    String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gift_ship//send_alarm.txt";
                    File file = new File(sdPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    Intent i = new Intent(add.this, Processdialog.class);
                    startActivity(i);
                    // Both branches finish this activity, so Back from the next screen does not
                    // return here.
                    finish();
                }
            }
        }.sendEmptyMessageDelayed(0, 3000);

    }
    public class Progress_handler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Shows an indeterminate dialog saying the phone list is loading; the reference is
            // kept in mProgressDialog so it can be dismissed later.
            mProgressDialog = ProgressDialog.show(add.this,    "",
                    "전화번호 목록을 가져오고 있습니다. 잠시만 기다려 주세요...", true);

        }
    }

    Progress_handler progress_handler;

    void getRunActivity(){ // 실행 중인 작업들의 activity 정보를 로그로 출력하는 함수
        ActivityManager activity_manager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        // Tasks are requested twice, with limits of 9999 and Integer.MAX_VALUE. The loops log each
        // task's top activity package and class, then each task's activity count. On newer Android
        // versions getRunningTasks returns only the caller's own tasks.
        task_info = activity_manager.getRunningTasks(9999);
        List<ActivityManager.RunningTaskInfo> services = activity_manager.getRunningTasks( Integer.MAX_VALUE );
        //로그에 출력.
        for(int i = 0; i < task_info.size() ; i++){
            Log.d("RunnigActask_info","["+i+"] activity:"+task_info.get(i).topActivity.getPackageName()+" >> "+task_info.get(i).topActivity.getClassName());
        }
        for(int i = 0; i < services.size(); i++){
            Log.e("RunnigAcservices",String.valueOf(services.get(i).numActivities));
        }
    }
}
