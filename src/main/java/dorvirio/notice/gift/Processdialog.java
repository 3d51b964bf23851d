/*
 * Shows an indeterminate progress dialog while a worker thread reads the contacts with
 * ReadContacts. Then, on the main thread, it dismisses the dialog, opens app_introduce and
 * finishes.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * First run: reads the contacts behind a progress dialog, then goes on to the guide.
 */
public class Processdialog extends Activity {
    private ProgressDialog mProgressDialog;
    private Handler done_handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = ProgressDialog.show(this, "",
                "전화번호 목록을 가져오고 있습니다. 잠시만 기다려 주세요...", true);
        // The handler belongs to the main thread, where the dialog is dismissed and the next
        // screen started; the worker only posts an empty message to it.
        done_handler = new Handler() {
            public void handleMessage(Message msg) {
                mProgressDialog.dismiss();
                startActivity(new Intent(Processdialog.this, app_introduce.class));
                finish();
            }
        };
        new Thread() {
            public void run() {
                new ReadContacts().read(Processdialog.this);
                done_handler.sendEmptyMessage(0);
            }
        }.start();
    }
}
