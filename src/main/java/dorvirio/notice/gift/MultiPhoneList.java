/*
 * Lets the user pick several contacts from a stored phone list and checks which of them are
 * registered on the server before moving on. onCreate reads "name/number" lines from
 * Gift_ship/phone_number.txt on external storage into a multiple-choice list. Each item tap
 * rebuilds select_friends from the rows that are currently checked. The confirm button starts
 * AIremind_login, which asks Progress_handler to show a progress dialog and compares the selected
 * numbers with the server's id list. It then opens MultiSignCheck if any selected number is
 * missing, or MultiMusicList with the registered names otherwise; select_friends and
 * mProgressDialog are shared between the UI thread and that worker thread.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MultiPhoneList extends Activity{
	public static float Mul = 0.5f;
	public static int music_check = 0;
	public static int music_check_number = 0;
	public static int zero;
	public static int one;
	public static int two;
	public static int three;
	public static int four;
	
	private ArrayList<String> select_number_name; //로그인한 친구들의 이름을 저장하는 배열
	private ArrayList<String> select_friends; //선택한 친구들을 저장하는 배열
	private ArrayList<String> select_friends2;
	private ArrayList<String> compare_friends;
	private ArrayList<Integer> diffent_friend;
	private String PhoneNumberFullName;
	public static int nCurrentVolume;
	public static int moving_CurrentVolume;
	private String select_gift;
    int music_count = 0;
    private String name;
    private Button music_list_back;
	private String[] cut_Facebook_friend_name_id;
	private String Facebook_friend_name_id;
	private String[] cut_Facebook_friend_id;
	private String Facebook_friend_id;
    private ArrayList<String> compare_result_friends;
    private String[] phone_multi_alarm_table_id;

	private boolean m_isVibrator  =true;
    /**
     * Static, so it outlives this screen; it is reset to 0 in each onCreate and set to the last
     * tapped row in onItemClick.
     */
    public static int Position = 0;
    /**
     * Loop flag for AIremind_login: set true when the thread starts and false after one full
     * check, so a normal run makes one pass; an InterruptedException during the sleep leaves it
     * true and the pass starts again.
     */
    private boolean running;
    public  static AmazonClientManager clientManager = null;
	Progress_handler progress_handler;
	/**
	 * Set on the UI thread by Progress_handler and dismissed at the end of the worker thread's
	 * pass.
	 */
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.multi_friend_list);
		
		Position = 0;

		name = "";
		// A missing extra gives null here, which only reaches the log line below.
		name = getIntent().getStringExtra("name");
		System.out.println("name_MusicList:"+name);
		
		items = new ArrayList<String>();
		// Starts empty, so the confirm button shows its "no friend selected" toast until at least
		// one row has been tapped.
		select_friends = new ArrayList<String>();
		
		clientManager = new AmazonClientManager(this);
		// Built on the UI thread in onCreate, so its messages are handled on the main looper even
		// when AIremind_login sends them.
		progress_handler = new Progress_handler();
		
	    String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	    //저장된 전화번호 파일을 읽는 부분
	    try 
	    { 
	        StringBuffer data = new StringBuffer();
	        File dir = new File(sdPath,"Gift_ship"); //파일경로 
	        // mkdir does nothing if the folder already exists; a newly created empty folder means
	        // the file open below fails.
	        dir.mkdir(); //디렉토리 생성
	        File myFile = new File(dir,"phone_number.txt");
	        // A missing file throws here; the catch below logs it and the list stays empty.
	        FileInputStream fis = new FileInputStream(myFile);
	        BufferedReader buffer = new BufferedReader(new InputStreamReader(fis)); 
	            
	        String str = buffer.readLine(); 
	        while(str!=null){
        		String[] phone_number_cut = str.split("/");
	            System.out.println("send_alarm_str.txt:"+str);

        		// Each line must hold a '/': "name/010-1234-5678" becomes the row
        		// "name\n010-1234-5678". A line without '/' throws at index 1, which ends reading
        		// through the catch and keeps the rows read so far.
        		items.add(phone_number_cut[0]+"\n"+phone_number_cut[1]);
	            str = buffer.readLine(); 
	        } 
	        buffer.close(); 
	    }catch (Exception e) 
	    { 
	        e.printStackTrace(); 
	    } 

		adapter = new ArrayAdapter<String>(this, R.layout.multi_friend_item_multi_choice, items);
		
		listView = (ListView)findViewById(R.id.multi_list);
		listView.setAdapter(adapter);
		// Multiple choice makes the ListView keep the checked positions that onItemClick reads
		// back.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setOnItemClickListener(mItemClickListener);
		
		findViewById(R.id.multi_check).setOnClickListener(mClickListener);
		music_count = 26;
		
		select_gift = "진동";
		
		music_list_back =(Button)findViewById(R.id.multi_list_back);
		music_list_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				    finish();
			}
		});
		
		
	}

	@Override
	public void onPause() {
		super.onPause();
	}



	ArrayAdapter<String> adapter;
	ListView listView;
	String title;
	MediaPlayer mp;
	ArrayList<String> items;
	
	  AdapterView.OnItemClickListener mItemClickListener =
				new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView parent, View view, int position, long id) {
		
					//체크된 친구들 가져오기
					String mes = "Select item = "+items.get(position);
					Toast.makeText(MultiPhoneList.this, mes+"  position:"+position, Toast.LENGTH_SHORT ).show();
					System.out.println("mes:"+mes);
					Position = position;
					
					System.out.println("items.get("+position+"):"+items.get(position));
					// ListView updates the check state before calling this listener, so the array
					// already includes this tap; positions never checked read as false.
					SparseBooleanArray checkedItems  = listView.getCheckedItemPositions(); 
					int count = adapter.getCount();
					
					// Rebuilt from scratch on each tap so unchecking a row removes it; with rows 0
					// and 2 checked the list becomes [items(0), items(2)].
					select_friends = new ArrayList<String>();
				
					/*
					 * 선택한 친구 번호 저장하는 부분
					 */
					for (int i = 0; i < listView.getCount(); i++) {
					    //checked위치랑 i값이 같고 그 값이 true인 경우에 아래의 작업 수행(체크되었다면)
						System.out.println("checkedItems("+i+"):"+checkedItems.get(i));
					    if (checkedItems.get(i) == true) { 
					    	System.out.println("true_item.get("+i+"):"+items.get(i));
							select_friends.add(items.get(i));
					    }
					}
					for (int i = 0; i < select_friends.size(); i++) {
						System.out.println("click_select_friends.get("+i+"):"+select_friends.get(i));
					}
					
				}
	    };
	
		//확인 버튼을 클릭했을때
		View.OnClickListener mClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				switch (v.getId()) {
				case R.id.multi_check: //선택한 친구들의 가입여부를 확인하는 스레드 시작

					if(select_friends.size()==0){
						
						Toast.makeText(MultiPhoneList.this, "선택하신 친구가 없습니다.",Toast.LENGTH_SHORT).show();							
					}
					 else {
						 // The server check runs off the UI thread; its results come back as new
						 // activity starts made from that thread.
						 Thread aIremind_login = new AIremind_login();
						 aIremind_login.start();
						}
						break;
				}
					
				
			}
		};
		
		private void vibrator(){
		}
	
		class AIremind_login extends Thread { //서버로부터 회원가입여부를 확인하기 위한 스레드
			@Override
			public void run() { 
		        running = true;   
				while(running){
					try {
						// The one-second sleep comes before the dialog request, so the dialog
						// appears only after that delay.
						Thread.sleep(1000);
						Message handler_msg_login = progress_handler.obtainMessage();
					    // Sending through the handler moves the ProgressDialog.show call onto the
					    // UI thread.
					    progress_handler.sendMessage(handler_msg_login);	
					    System.out.println("MultiPhoneList_ListViewAdapter thread");
					    // The loops below read DynamoDBManager.phone_multi_alarm_table_id after
					    // this call returns.
					    DynamoDBManager.Multi_Alarm_table_id_scan();

						PhoneNumberFullName = "";
						
						compare_friends = new ArrayList<String>();
						select_friends2 = new ArrayList<String>();
						
						for (int i = 0; i < select_friends.size(); i++) {
							// Keeps the number's digits only, so the entry "name\n010-1234-5678"
							// becomes "01012345678", whatever digits the name holds.
							select_friends2.add(select_friends.get(i).substring(select_friends.get(i).lastIndexOf("\n") + 1).replace("-", "").replaceAll("[^0-9]", ""));
						}
						
					 	for (int i = 0; i < DynamoDBManager.phone_multi_alarm_table_id.size(); i++) {
					 		// Each entry must contain '('; the text between the first and second
					 		// '(' is taken as the number, so "abc(01012345678" yields
					 		// "01012345678". An entry without '(' throws at index 1, and the catch
					 		// below handles only InterruptedException.
					 		phone_multi_alarm_table_id = DynamoDBManager.phone_multi_alarm_table_id.get(i).split("\\(");
							
							 System.out.println("phone_multi_alarm_table_id[1]:"+phone_multi_alarm_table_id[1]);
				                for (int j = 0; j < select_friends2.size(); j++) {
				             	System.out.println("select_friends.get("+j+"):"+select_friends2.get(j));
			               	
								String s = phone_multi_alarm_table_id[1];
								System.out.println("SAME_select_friends.get("+j+"):"+select_friends2.get(j));
								System.out.println("SAME_select_friends.get("+j+").length:"+select_friends2.get(j).length());
								System.out.println("SAME_phone_multi_alarm_table_id[1],length:"+phone_multi_alarm_table_id[1]+","+phone_multi_alarm_table_id[1].length());
					    	    System.out.println("SAME_:"+select_friends2.get(j).equals(phone_multi_alarm_table_id[1]));
				                	// A number that appears in several server entries is added to
				                	// compare_friends once per entry.
				                	if(select_friends2.get(j).equals(phone_multi_alarm_table_id[1])){
									 	 System.out.println("compare_friends1");
				                		 compare_friends.add(select_friends2.get(j));
					                	 System.out.println("compare_friends2");

				                	} 
				             }
				          
					 	}
					 	for (int i = 0; i < compare_friends.size(); i++) {
					 		System.out.println("compare_friends.get("+i+"):"+compare_friends.get(i));
						}
						
						
					 	/*
					 	 * 선택한 친구들 중 서버에 등록되지 않은 친구를 구분하는 부분
					 	 */
					 	diffent_friend = new ArrayList<Integer>();
					 	
					 	for (int i = 0; i < select_friends2.size(); i++) {
					 		diffent_friend.add(0);
						}
					 	
					 	compare_result_friends = new ArrayList<String>();

					 	for (int i = 0; i < select_friends2.size(); i++) {
							for (int j = 0; j < compare_friends.size(); j++) {
							   // Example: selected numbers ["01012345678", "01099998888"] with
							   // compare_friends ["01012345678"] give flags [1, 0], so only the
							   // second friend is reported.
							   if(select_friends2.get(i).replace("-","").equals(compare_friends.get(j))){
					     		   diffent_friend.set(i, 1);
					     	   }
							}
							
							if(diffent_friend.get(i)==0){
				     		   // Adds the full displayed row, name included, with dashes removed,
				     		   // rather than just the digits.
				     		   compare_result_friends.add(select_friends.get(i).replace("-",""));
					     	   }
						}
					 	for (int i = 0; i < compare_result_friends.size(); i++) {
							System.out.println("compare_result_friends.get("+i+"):"+compare_result_friends.get(i));
				     	}
					 	//1이면 겹치고 0이면 겹치지 않는거다
						select_number_name = new ArrayList<String>();
						
						// Any unmatched friend sends the user to MultiSignCheck with no extras;
						// names are looked up only when every selected number matched.
						if(compare_result_friends.size()!=0){ //등록되지 않은 친구가 포함된 경우 안내창을 띄움
					        Intent MultiSign_Check = new Intent(MultiPhoneList.this, MultiSignCheck.class); 
						    startActivity(MultiSign_Check);									   
						} else {
							select_number_name = DynamoDBManager.Multi_phone_login_name(compare_friends); //compare_friends에는 내가 선택한 친구들 중 서버에 등록된 친구들이 저장된다

							Intent Multi_select_file = new Intent(MultiPhoneList.this, MultiMusicList.class);
							// The list goes out under the key "Multifriends", the same key
							// MultiPhotoSelect reads.
							Multi_select_file.putExtra("Multifriends", select_number_name);
							startActivity(Multi_select_file);						 
						}
						 
						 for (int i = 0; i < select_number_name.size(); i++) {
						
						    System.out.println("MultiPhoneList_select_number_name.get("+i+"):"+select_number_name.get(i));
						 }

					   // Both branches end here, closing the progress dialog before the loop flag
					   // is cleared.
					   mProgressDialog.dismiss();

					   running = false;
					} catch (InterruptedException e) {  
						
						Log.e("SampleJavaThread", "Exception in thread.", e);    
					}
				}              
			}  
		}
		
		/**
		 * Treats every message the same and ignores its contents: it shows an indeterminate dialog
		 * that the user cannot cancel and keeps it in mProgressDialog.
		 */
		public class Progress_handler extends Handler {
			@Override
			public void handleMessage(Message msg) {	
				
				mProgressDialog = ProgressDialog.show(MultiPhoneList.this, "", "가입여부 확인중입니다....", true);

			}
		}
}
