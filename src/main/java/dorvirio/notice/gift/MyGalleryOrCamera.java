/*
 * Takes or picks the photo for the user's own alarm and saves the alarm with it. Each button calls
 * getTempFile, which draws a fresh random id, creates the target file and passes its Uri to the
 * camera or the gallery chooser. onActivityResult puts the last id drawn into the alarm line from
 * the set_time extra and appends that line to my_alarm.txt. It then rebuilds myalarmadd's list
 * from the file, restarts My_alarm_service and closes the clock screen and itself.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The photo of my own alarm: taken or picked as GalleryOrCamera does, but kept on the phone as
 * Gift_ship/MyPhoto/<id>.JPEG, where My_alarm_alarm and PhotoImage read it. The alarm line, its
 * photo field set to the id, is then saved as MyPhotoSelect saves one without a photo.
 */
public class MyGalleryOrCamera extends Activity {
    private static final int PICK_FROM_CAMERA = 1;
    private static final int PICK_FROM_GALLERY = 2;
    private String set_time;
    /**
     * Each getTempFile call overwrites this id, and onActivityResult writes the last one drawn,
     * which names the file that was last handed out.
     */
    private int photoID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gallery_or_camera);
        set_time = getIntent().getStringExtra("set_time");
        findViewById(R.id.camera_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the picture straight into the created file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempFile());
                startActivityForResult(intent, PICK_FROM_CAMERA);
            }
        });
        findViewById(R.id.gallery_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                // The picker is asked to crop and to write its result into the same file.
                intent.putExtra("crop", "true");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempFile());
                startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_GALLERY);
            }
        });
        // A touch outside the window does not finish this activity.
        setFinishOnTouchOutside(false);
    }

    private Uri getTempFile() {
        // The id is in the range 0 to Integer.MAX_VALUE - 1 and becomes the file name, for example
        // "4711.JPEG".
        photoID = new SecureRandom().nextInt(Integer.MAX_VALUE);
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gift_ship/MyPhoto");
        dir.mkdirs();
        File file = new File(dir, photoID + ".JPEG");
        try {
            // The empty file is made ahead of time; a failure is only logged and the Uri is still
            // returned.
            file.createNewFile();
        } catch (IOException e) {
            System.out.println("MyGalleryOrCamera_fileCreation fail");
        }
        return Uri.fromFile(file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // a cancelled capture or pick leaves this screen open, as in GalleryOrCamera
        if (resultCode != RESULT_OK) return;
        // set_time holds a whole '#'-separated alarm line, which needs at least seven fields since
        // index 6 is the photo field. A line whose seventh field is "0" leaves here with it set to
        // the id, for example "4711".
        String[] fields = set_time.trim().split("#");
        fields[6] = String.valueOf(photoID);
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gift_ship/";
        try {
            // The file is opened in append mode, so earlier alarms stay. A write failure is
            // ignored and the steps below still run.
            FileOutputStream fos = new FileOutputStream(new File(sdPath, "my_alarm.txt"), true);
            fos.write((android.text.TextUtils.join("#", fields) + "\n").getBytes());
            fos.close();
        } catch (IOException e) {
        }

        // myalarmadd's list again, by time, as MyPhotoSelect rebuilds it
        ArrayList<String[]> lines = new ArrayList<String[]>();
        for (String line : PhoneList.read_lines(sdPath + "my_alarm.txt")) {
            lines.add(line.split("#"));
        }
        // Rows are ordered by field 1, compared as strings rather than numbers.
        Collections.sort(lines, new Comparator<String[]>() {
            public int compare(String[] a, String[] b) {
                return a[1].compareTo(b[1]);
            }
        });
        // A fresh adapter replaces the old one. It is attached only if myalarmadd's list view
        // exists, but it is filled either way.
        myalarmadd.Myadapter = new My_CustomAdapter();
        if (myalarmadd.myalarm_list != null) {
            myalarmadd.myalarm_list.setAdapter(myalarmadd.Myadapter);
        }
        for (String[] line : lines) {
            // A row gets fields 2 and 3 and field 0 cut before its first '('; for example
            // "name(123)" gives "name".
            myalarmadd.Myadapter.add(line[2], line[3], line[0].split("\\(")[0], 0);
        }
        myalarmadd.Myadapter.notifyDataSetChanged();

        Intent myIntent = new Intent(this, My_alarm_service.class);
        // The service is stopped before being started, so a running instance is replaced rather
        // than left as it is.
        stopService(myIntent);
        startService(myIntent);
        Toast.makeText(this, "저장되었습니다.", Toast.LENGTH_SHORT).show();
        // The clock screen is closed as well when it is still open.
        if (clock.clock_Activity != null) {
            clock.clock_Activity.finish();
        }
        finish();
    }
}
