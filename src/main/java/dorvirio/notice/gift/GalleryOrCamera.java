/*
 * Lets the user take or pick a photo for an alarm, uploads it to an S3 bucket, and then opens
 * AlarmMemo with the alarm details it received plus the photo's name. Either button first creates
 * an empty file named after a random id in photoID and asks the camera or gallery to fill it. On
 * success, onActivityResult starts a clock thread. That thread posts to Progress_handler to show
 * an upload dialog, uploads the file if it exists, forwards the extras and finishes the screen;
 * onDestroy then dismisses the dialog.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.util.IOUtils;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;

public class GalleryOrCamera extends Activity {
	/**
	 * Request codes that tell onActivityResult which source returned.
	 */
	private static final int PICK_FROM_CAMERA = 1;
	private static final int PICK_FROM_GALLERY = 2;
	private String set_time;
	private String clock_send_date_time;
	private String name;
	private String PhotoCount;
	private String number;
	private String fullname;
	private int music_position;
	private int moving_Current_Volume;
	private int before_alarm;
	private String select_gift;
	private boolean m_isVibrator = true;
    /**
     * Set by getTempFile on each button press and read later by the upload thread to rebuild the
     * file path, the S3 key and the PhotoCount passed on. A second press replaces it, so only the
     * latest file is uploaded.
     */
    private int photoID;
    private Uri mTempImageUri;
    private ProgressDialog mProgressDialog;
    private AWSCredentials credentials;
	private AmazonS3 s3client;
	private String AWSAccessKeyId = "YOUR_AWS_ACCESS_KEY_ID";
	private String AWSScretKey = "YOUR_AWS_SECRET_KEY";
	private String BucketName = "airemindimage";
	 Progress_handler progress_handler;
	 public static Button ok_button, cancel_button;
	 private boolean running;
	 private ArrayList<String> New_Receive_string;
	 private InterstitialAd frontinterstitial;
	 private static final String TAG = "광고클릭!";
	 public static TextView alarm_count_text;
	private TextView alarm_total_count_text;
	 private String phoneNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery_or_camera);
		credentials = new BasicAWSCredentials(AWSAccessKeyId, AWSScretKey);
		s3client = AmazonClientManager.s3(this);
		
		 // Shows this screen over the lock screen, turns the display on and keeps it on while the
		 // screen is open.
		 getWindow().addFlags(

				    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | 

				    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | 

				    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |

				    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
         // The camera button gets OKButtonListener and the gallery button gets
         // CanCelButtonListener; each listener acts only on its own button's id.
         findViewById(R.id.camera_button).setOnClickListener(OKButtonListener);
         findViewById(R.id.gallery_button).setOnClickListener(CanCelButtonListener);
    	 Intent i = getIntent();

			set_time = i.getStringExtra("set_time");
			clock_send_date_time = i.getStringExtra("clock_send_date_time");
			name = i.getStringExtra("name");
			// Bundle.getInt gives 0 for a missing key, so absent numeric extras become 0.
			music_position = i.getExtras().getInt("music_position");
			moving_Current_Volume = i.getExtras().getInt("moving_CurrentVolume");
			select_gift = i.getStringExtra("select_gift");
			before_alarm = i.getExtras().getInt("beforealarm");
			PhotoCount=i.getStringExtra("PhotoCount");
			progress_handler = new Progress_handler();
			// A touch outside the window does not close it, so the user has to choose a source.
			setFinishOnTouchOutside(false);

	}

	   private File getTempFile() {
		    	// SecureRandom gives an id from 0 to Integer.MAX_VALUE - 1; the file becomes
		    	// AIremind<id>.JPEG in Gift_ship/PhotoUp on external storage.
		    	photoID = new SecureRandom().nextInt(Integer.MAX_VALUE);
		           
		        	File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Gift_ship/PhotoUp/","AIremind"+photoID+".JPEG");
		        	 try {
		  	            // createNewFile does not create missing folders; any failure is only
		  	            // logged, and the File is returned anyway for the camera or gallery to
		  	            // write.
		  	            file.createNewFile();
		  	        } catch (Exception e) {
		  	            Log.e("cklee", "fileCreation fail");
		  	        }
		            return file;
	    }
	   private Button.OnClickListener OKButtonListener = new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.camera_button:

					//이미지크롭 부분

					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString());
				 intent.putExtra("crop", "true");
				    intent.putExtra("aspectX", 0);
				    intent.putExtra("aspectY", 0);
				    // The crop extras ask for a 200 by 200 output.
				    intent.putExtra("outputX", 200);
				    intent.putExtra("outputY", 200);
			    
			    mTempImageUri = Uri.fromFile(getTempFile());
			    // Replaces the EXTRA_OUTPUT string set above, since a later put under the same key
			    // wins, so the camera writes into the temp file.
			    intent.putExtra(MediaStore.EXTRA_OUTPUT, mTempImageUri);
			    intent.putExtra("outputFormat",                                                                                                                                                                                
			            Bitmap.CompressFormat.JPEG.toString());
			    
			    try {
			        intent.putExtra("return-data", true);
			        startActivityForResult(intent, PICK_FROM_CAMERA);
			    } catch (ActivityNotFoundException e) {
			        // Do nothing for now
			    }

					break;
				}
			}
		};

		private Button.OnClickListener CanCelButtonListener = new Button.OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (v.getId()) {
				case R.id.gallery_button:
					//이미지 크롭하는 부분

					Intent intent = new Intent();
			        intent.setType("image/*");
			        intent.setAction(Intent.ACTION_GET_CONTENT);
			        	intent.putExtra("crop", "true");
					    intent.putExtra("aspectX", 500);
					    intent.putExtra("aspectY", 400);
					    // The gallery crop asks for a 500:400 aspect and a 1000 by 1000 output.
					    intent.putExtra("outputX", 1000);
					    intent.putExtra("outputY", 1000);
			    
			    mTempImageUri = Uri.fromFile(getTempFile());
			    intent.putExtra(MediaStore.EXTRA_OUTPUT, mTempImageUri);
			    intent.putExtra("outputFormat",
			            Bitmap.CompressFormat.JPEG.toString());
			    
			    try {
			        intent.putExtra("return-data", true);
			        // Wrapped in a chooser so the user picks which app supplies the image; if no
			        // app can handle it, the exception is ignored and nothing happens.
			        startActivityForResult(Intent.createChooser(intent,
			                "Complete action using"), PICK_FROM_GALLERY);
			    } catch (ActivityNotFoundException e) {
			        // Do nothing for now
			    }

					break;
				}
			}
		};

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
			// A cancelled capture or pick leaves this screen open, with nothing uploaded.
			if(requestCode == PICK_FROM_CAMERA && resultCode == RESULT_OK){
				clock Clock = new clock();
				Clock.start();
			}
			if(requestCode == PICK_FROM_GALLERY && resultCode == RESULT_OK){  
				// A gallery that does not crop leaves the file empty and hands back the picked
				// picture's uri instead, which is copied into the file.
				if (data != null && data.getData() != null && new File(mTempImageUri.getPath()).length() == 0) {
					try {
						InputStream in = getContentResolver().openInputStream(data.getData());
						FileOutputStream out = new FileOutputStream(mTempImageUri.getPath());
						IOUtils.copy(in, out);
						in.close();
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// The upload thread starts whether or not the copy succeeded, and it uploads
				// whatever the file holds.
				clock Clock = new clock();
				Clock.start();
			}
				}
		


		@Override
		public void onDestroy() {
			super.onDestroy();
			System.out.println("GalleryOrCamera_onDestroy");
			// The dialog exists only if an upload has started.
			if (mProgressDialog != null) {
	            mProgressDialog.dismiss();
	           
	        }

		}

	

		public class Progress_handler extends Handler {

			@Override
			public void handleMessage(Message msg) {

				// Runs on the UI thread, where the handler was created in onCreate, so the upload
				// thread can show the dialog by sending a message. Each message opens a new dialog
				// and overwrites mProgressDialog.
				mProgressDialog = ProgressDialog.show(
						GalleryOrCamera.this, "",
						"사진 업로드 중입니다....", true);

			}

		}

		// Uploads the picked photo to S3 and moves on to AlarmMemo.
		class clock extends Thread {
			/**
			 * Set to false at the end of the first pass, so the loop body runs once per thread.
			 */
			private boolean running = true;


			public void run() {

				while (running) {
					// Shows the upload dialog before the blocking upload begins.
					Message Msg = progress_handler.obtainMessage();
	                progress_handler.sendMessage(Msg);
				
				System.out.println("mTempImageUri:"+String.valueOf(mTempImageUri));
				File mfile=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Gift_ship/PhotoUp/","AIremind"+photoID+".JPEG");
				// Uploads only if the file exists, under key photo/AIremind<id>.JPEG. An
				// AmazonClientException, such as no network, is printed and the flow still goes on to AlarmMemo.
				if (mfile.exists()) {
					try {  

						PutObjectRequest putObjectRequest = new PutObjectRequest(
								BucketName, "photo/AIremind" + photoID + ".JPEG", new File(Environment.getExternalStorageDirectory().toString()+"/Gift_ship/PhotoUp/"+"AIremind"+photoID+".JPEG"));
					
						// Blocks this background thread until S3 answers; Android refuses network
						// calls on the UI thread, which is why the upload runs here.
						s3client.putObject(putObjectRequest);
					} catch (AmazonClientException ase) {

						ase.printStackTrace();
					}
					
				}
                 
				Intent intent = new Intent(GalleryOrCamera.this,
						(Class<?>) AlarmMemo.class);
				intent.putExtra("set_time", set_time);
				intent.putExtra("clock_send_date_time",String.valueOf(clock_send_date_time));
				intent.putExtra("name", name);
				intent.putExtra("music_position", music_position);
				intent.putExtra("moving_CurrentVolume", moving_Current_Volume);
				intent.putExtra("select_gift", select_gift);
				intent.putExtra("beforealarm", before_alarm);

				// PhotoCount now carries the uploaded file's name without its extension, for
				// example AIremind42 for photoID 42, replacing the value received in onCreate.
				intent.putExtra("PhotoCount", "AIremind"+photoID);
				startActivity(intent);
                running=false;
				// Closing this screen leads to onDestroy, which dismisses the upload dialog.
				finish();
			}
		}
	}
}
