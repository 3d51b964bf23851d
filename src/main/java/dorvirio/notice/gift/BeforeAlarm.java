/*
 * Lets the user pick one reminder lead time from a single-choice list and returns the chosen row
 * index to the calling activity. Tapping a row stores its index in Position and shows its label in
 * a toast. The confirm and back buttons both finish with that index, used as the result code and
 * as the before_Position extra. Position starts at 10, which is what the caller receives when no
 * row was tapped.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class BeforeAlarm extends Activity {
    MediaPlayer mp;
    private Button music_list_back;
    public static float Mul = 0.5f;
    public static int music_check = 0;
    public static int music_check_number = 0;
    
    
    private String name;
    
    public static int nCurrentVolume;
    public static int moving_CurrentVolume;

    int music_count = 0;
    
    public static int zero=0;
    public static int one=0;
    public static int two=0;
    public static int three=0;
    public static int four=0;
    private String[] cut_Facebook_friend_id;
    private String[] cut_Facebook_friend_name_id;
    private String select_gift;
    private ArrayList<String> select_friends;
    private String Facebook_friend_id;
    private String Facebook_friend_name_id;
    private int Position;
    ListView listView;
    ArrayList<String> items;
    ArrayAdapter<String> adapter;
    String title;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.before_alarm);
      
      
        // 10 marks that nothing was chosen. It lies outside the row indices 0–6, so the caller can
        // tell an untouched list from a real choice.
        Position = 10;
        items = new ArrayList<String>();
      this.select_friends = new ArrayList<String>();
        // The order of these adds sets the returned index: the first label is 0 and the seventh,
        // last label is 6.
        items.add("1시간 전");
        items.add("2시간 전");
        items.add("3시간 전");
        items.add("4시간 전");
        items.add("6시간 전");
        items.add("하루 전");
        items.add("없음");
        
        adapter = new ArrayAdapter<String>(this,R.layout.list_item_single_choice, items);
        
        listView = (ListView)findViewById(R.id.before_alarm_list);
        listView.setAdapter(adapter);
        // Single-choice mode keeps only the last tapped row checked, which matches the single
        // Position value that is returned.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        
        listView.setOnItemClickListener(mItemClickListener);
        
        findViewById(R.id.before_alarm_check).setOnClickListener(mClickListener);
        
        music_count = 26;
        
        
        
        
        select_gift = "진동";
        
        
        
        music_list_back = (Button)findViewById(R.id.before_alarm_back);
        // Back also returns the current Position, so leaving with back after tapping a row still
        // delivers that choice instead of cancelling it.
        music_list_back.setOnClickListener(new View.OnClickListener() {
   public void onClick(View v) {
    Intent intent = new Intent();
    intent.putExtra("before_Position", Position);
    setResult(Position,intent);
    finish();
   }

  });  
        
    }
    
    @Override
    public void onPause() {
     super.onPause();
    }
    
    private boolean m_isVibrator = true;
    private void vibrator()
    {
      
    }
    
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
   public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Puts a fixed prefix before the tapped label and shows it as feedback for the tap.
    String mes = "미리알림 : "+items.get(position);
    Toast.makeText(BeforeAlarm.this, mes, Toast.LENGTH_SHORT).show();
       
    // Overwrites any earlier choice, so only the last tap is returned.
    Position = position;
   }
  };
  View.OnClickListener mClickListener = new View.OnClickListener() {
   public void onClick(View v) {
    
    switch (v.getId()) {
     
    case R.id.before_alarm_check:
    {     
     // Every branch uses Position itself as the result code. For example, tapping the third row
     // makes Position 2 and returns result code 2 with before_Position 2, so the code and the
     // extra agree.
     if(Position == 10){
      Intent intent = new Intent();
      intent.putExtra("before_Position", Position);
      setResult(Position,intent);
      finish();
     }else if(Position==0){
      Intent intent = new Intent();
      intent.putExtra("before_Position", Position);
      setResult(0,intent);
      finish();
     }else if(Position==1){
      Intent intent = new Intent();
      intent.putExtra("before_Position", Position);
      setResult(1,intent);
      finish();
     }else if(Position==2){
      Intent intent = new Intent();
      intent.putExtra("before_Position", Position);
      setResult(2,intent);
      finish();
     }else if(Position==3){
      Intent intent = new Intent();
      intent.putExtra("before_Position", Position);
      setResult(3,intent);
      finish();
     }else if(Position==4){
      Intent intent = new Intent();
      intent.putExtra("before_Position", Position);
      setResult(4,intent);
      finish();
     }else if(Position==5){
      Intent intent = new Intent();
      intent.putExtra("before_Position", Position);
      setResult(5,intent);
      finish();
     }else if(Position==6){
      Intent intent = new Intent();
      intent.putExtra("before_Position", Position);
      setResult(6,intent);
      finish();
     }
     
     finish();
    }
    }
   }
  }; 
}
