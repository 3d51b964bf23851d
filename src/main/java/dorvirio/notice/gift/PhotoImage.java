/*
 * Shows one stored JPEG as the full background of its layout, taking the folder from the
 * alarm_alarm_count extra and the file name from the PhotoImage extra.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.widget.RelativeLayout;

public class PhotoImage extends Activity {

    private RelativeLayout layout;
    private String PhotoName;
    private String SendOrReceive;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_image);
        layout = (RelativeLayout) findViewById(R.id.PhotoImage);

        Intent i = getIntent();
        PhotoName = i.getStringExtra("PhotoImage");
        SendOrReceive = i.getStringExtra("alarm_alarm_count");

            // "1" reads from Gift_ship/PhotoUp, "2" from Gift_ship/MyPhoto and any other value
            // from Gift_ship/PhotoDown; the extra must be present, since equals is called on it. A
            // name "abc" under "1" loads Gift_ship/PhotoUp/abc.JPEG.
            if (SendOrReceive.equals("1")){

                Drawable Dr = new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString() + "/Gift_ship/PhotoUp/"+PhotoName+".JPEG"));
                layout.setBackgroundDrawable(Dr);
            }
            else if(SendOrReceive.equals("2"))
            {
                Drawable Dr = new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString() + "/Gift_ship/MyPhoto/"+PhotoName+".JPEG"));
                layout.setBackgroundDrawable(Dr);
            }
            else {
                Drawable Dr = new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString() + "/Gift_ship/PhotoDown/"+PhotoName+".JPEG"));
                layout.setBackgroundDrawable(Dr);

            }



    }



}
