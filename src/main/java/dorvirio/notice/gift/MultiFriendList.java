/*
 * Shows the names stored in FaceBookFriend_name_id.txt in a multiple-choice list and passes the
 * checked names to MultiMusicList. onCreate reads the file, splits it on commas and binds the
 * pieces through an ArrayAdapter. After each row tap, select_friends is rebuilt from the list's
 * checked positions. The multi_check button sends that list on as the "Multifriends" extra, or
 * shows a toast when it is empty.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MultiFriendList extends Activity {
	
	/**
	 * One list item per comma-separated piece of the file, in file order; positions here match
	 * list view positions.
	 */
	ArrayList<String> items; 
	ArrayAdapter<String> adapter; //ArrayAdapter 선언
	ListView listView; //ListView 선언
	private Button music_list_back;
	public static int zero,one,two,three,four;
	public static int music_check,music_check_number;
	public static int nCurrentVolume,moving_CurrentVolume;
	public static float Mul = 0.5f;
	MediaPlayer mp;
	private boolean m_isVibrator = true;
	private String Facebook_friend_id;
	private String Facebook_friend_name_id;
	private String[] cut_Facebook_friend_id;
	private String[] cut_Facebook_friend_name_id;
	private String select_gift;
	private String name;
	int music_count = 0;
	public static int Position;
	String title;
	/**
	 * Names currently checked. onCreate starts it empty, and each row tap replaces it with a fresh
	 * list.
	 */
	private ArrayList<String> select_friends;
	
	
	
	// check item view 클릭 이벤트 리스너 
		AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
			// The whole selection is rebuilt on each tap, so unchecking a row also removes it.
			// SparseBooleanArray.get gives false for positions never touched.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String s = "Select item = " + items.get(position);
				Position = position;
				
				SparseBooleanArray checkedItems = listView.getCheckedItemPositions();
				int count = adapter.getCount();
				select_friends = new ArrayList<String>();
				
				for(int i=0;i<listView.getCount();i++)
				{
					System.out.println("checkedItems("+i+"):"+checkedItems.get(i));
					if(checkedItems.get(i))
					{
						System.out.println("true_item.get("+i+"):"+items.get(i));
						select_friends.add(items.get(i));
					}
				}
			
			}
		};
		
			View.OnClickListener mClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch(v.getId())
					{
					case R.id.multi_check:
						// Before any row tap, the empty list from onCreate makes this show the
						// toast.
						if(select_friends.size()==0)
						{
							Toast.makeText(MultiFriendList.this, "선택하신 친구가 없습니다.", Toast.LENGTH_SHORT).show();
							
						}
						else
						{
							for(int i=0;i<select_friends.size();i++)
							{
								System.out.println("select_friends.get("+i+"):"+select_friends.get(i));
							}
							Intent intent = new Intent(MultiFriendList.this, MultiMusicList.class);	
							// An ArrayList<String> is passed through the Serializable overload of
							// putExtra.
							intent.putExtra("Multifriends",select_friends);
							startActivity(intent);
						}
					}
				}
			};
			
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.multi_friend_list);
		Position =0;
		name="";
		name = getIntent().getStringExtra("name");
		System.out.println("name_MusicList:"+name);
		
		
		
 		items = new ArrayList<String>();
 		select_friends = new ArrayList<String>();
 		
 		try
		{
			FileInputStream fis = openFileInput("FaceBookFriend_name_id.txt");                            
					byte[] data = new byte[fis.available()];                     
					
					// A zero-length buffer would make read return 0 forever and never -1; the
					// length check keeps an empty file from looping endlessly.
					while(data.length > 0 && fis.read(data) != -1){} 
					        
					fis.close();  
					Facebook_friend_name_id=new String(data);
		            
		}
		catch(IOException e) 
		{
			
		}
 		
 		// If the file is missing, the IOException leaves this null, so no names are added and the
 		// list is empty.
 		if (Facebook_friend_name_id != null && !Facebook_friend_name_id.equals(""))
        {
        	// For example "a,b,c" gives three entries. Splitting also drops trailing empty pieces,
        	// so "a,b," gives two.
        	cut_Facebook_friend_name_id = Facebook_friend_name_id.split(",");
        	
        	System.out.println("cut_Facebook_friend_name_id:"+cut_Facebook_friend_name_id);
        }
		
		
		if (cut_Facebook_friend_name_id != null)
		{
			for(int I=0;I<cut_Facebook_friend_name_id.length;I++)
			{
				//이름을 넣어준다..
				items.add(cut_Facebook_friend_name_id[I]);
			}
		}
 		
 		// 리스트뷰에 연결할 아답터를 생성한다.
		
		adapter = new ArrayAdapter<String>(this, 
				R.layout.multi_friend_item_multi_choice, items);

		// 아답터를 설정한다.
		listView = (ListView) findViewById(R.id.multi_list);
		listView.setAdapter(adapter);
		// Multiple-choice mode is what lets getCheckedItemPositions report every checked row in
		// the click listener.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		
		
		listView.setOnItemClickListener(mItemClickListener);
		
		
		findViewById(R.id.multi_check).setOnClickListener(mClickListener);
		
		music_count=26;
		
		select_gift="진동";
		
		music_list_back=(Button)findViewById(R.id.multi_list_back);
		music_list_back.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});

		
	}
	
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	
	private void vibrator()
	{
	}
	
}
