/*
 * Backs a list of alarm rows with an in-memory list of ListContents entries. getView either
 * inflates or recycles a row and caches its views in a CustomHolder tag. In both paths it also
 * writes those views into FriendList's static fields, then fills them from the entry at that
 * position. Each row's alarm button flips the entry's type between 1 and 0 and swaps its icon.
 */
package dorvirio.notice.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter2 extends BaseAdapter {
	 static public int customAdapter_count = 0;
	 static public String Facebook_your_id = null;
	 static public String Facebook_your_name = null;
	 /**
	  * Rows in display order; positions given to getView, getItem and remove index this list
	  * directly.
	  */
	 private ArrayList<ListContents> m_List;
	 
	 /**
	  * One row's data: msg, msg2 and msg3 fill the first, sender and message texts, and type picks
	  * the clock icon. New_count picks the background, d_day is shown as given, and before_time
	  * selects the reminder lead text.
	  */
	 public class ListContents
	 {
		 public String msg;
		 String msg2;
		 String msg3;
		 int type;
		 int New_count;
		 String d_day;
		 int before_time;
		
		 ListContents(String _msg, String _msg2, String _msg3, int _type, int _newcount, String d_day, int before_time)
		{
			msg = _msg;
			msg2 = _msg2;
			msg3 = _msg3;
			type = _type;
			New_count = _newcount;
			this.d_day=d_day;
			this.before_time=before_time;
		}
	}
	 

	  
	 public CustomAdapter2() {
	  m_List = new ArrayList<ListContents>();
	 }

	 
	 
	 public void add(String _msg, String _msg2, String _msg3, int _type, int _newcount, String d_day, int before_time) {
	  m_List.add(new ListContents(_msg, _msg2, _msg3, _type, _newcount, d_day, before_time));
	 }
	 
	 /**
	  * Later entries shift down by one, so a position held from before the call now points at the
	  * next row; an out-of-range index throws IndexOutOfBoundsException.
	  */
	 public void remove(int _position){
	  m_List.remove(_position);
	 }

	 @Override
	 public int getCount() {
	  return m_List.size();
	 }

	 @Override
	 public Object getItem(int position) {
	  return m_List.get(position);
	 }

	 /**
	  * The id is just the position, so it changes when an earlier row is removed.
	  */
	 public long getItemId(int position) {
	  return position;
	 }

	 @Override
	 public View getView(final int position, View convertView, ViewGroup parent) {
	  View v = convertView;
	  
	  final Context context = parent.getContext();
	 	      
	  LinearLayout Lay_out ;
	  
      // A null convertView means there is no row to recycle. The layout is inflated,
      // MainActivity.customAdapter_count rises by one per inflation rather than per item, and the
      // views found are kept in a holder tag so later binds skip findViewById.
      if (v == null) {
         LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         System.out.println("CustomAdapter2");
         v = vi.inflate(R.layout.alarm_list,null);
         MainActivity.customAdapter_count++;
         
         FriendList.first_text = (TextView)v.findViewById(R.id.first_text);                    //메세지 객체 초기화
         FriendList.sender_text = (TextView)v.findViewById(R.id.sender_text);               //보낸사람 객체 초기화
         FriendList.message_text = (TextView)v.findViewById(R.id.message_text);
         FriendList.alarm_mark = (Button)v.findViewById(R.id.alarm_mark);
         FriendList.dotdot = (TextView)v.findViewById(R.id.dotdot);
         FriendList.d_day1 = (TextView)v.findViewById(R.id.d_day1);
         FriendList.before1 = (TextView)v.findViewById(R.id.before1);

         Lay_out = (LinearLayout)v.findViewById(R.id.Lay_out);

         CustomHolder holder = new CustomHolder();
         
         holder.first_text  = FriendList.first_text;
         holder.sender_text = FriendList.sender_text;
         holder.message_text = FriendList.message_text;
         holder.alarm_mark= FriendList.alarm_mark;
         holder.d_day = FriendList.d_day1;
         holder.before1 = FriendList.before1;
         holder.dotdot = FriendList.dotdot;
         
         holder.Lay_out =  Lay_out;

         v.setTag(holder);
         
        }else{
        	
         // For a recycled row, the holder's views are copied back into FriendList's statics, so
         // after each bind those statics point at the row bound last.
         CustomHolder holder = (CustomHolder)v.getTag();
         
         FriendList.first_text = holder.first_text;                    //메세지 객체 초기화
         FriendList.sender_text = holder.sender_text;               //보낸사람 객체 초기화
         FriendList.message_text = holder.message_text;
         FriendList.alarm_mark = holder.alarm_mark;             //알람 타입 마크 초기화
         FriendList.d_day1=holder.d_day;
         FriendList.before1= holder.before1;
         FriendList.dotdot = holder.dotdot;
         Lay_out = holder.Lay_out;
         
        } 
      	// More than 30 characters in msg2 shows an ellipsis marker; exactly 30 does not.
      	if(m_List.get(position).msg2.length()>30)
      		FriendList.dotdot.setText("...");	
      	else
      		FriendList.dotdot.setText("");
      	
      	// Lead time by code: 0 is 1 hour, 1 is 2, 2 is 3, 3 is 4, 4 is 6 hours, 5 is one day and 6
      	// is the appointment time. Any other value sets nothing, so a recycled row keeps its
      	// previous text.
      	if(m_List.get(position).before_time==0)
      	{
      		FriendList.before1.setText("1 시간 전에 알림이 울립니다.");
      	}else if(m_List.get(position).before_time==1)
      	{
      		FriendList.before1.setText("2 시간 전에 알림이 울립니다.");
      	}else if(m_List.get(position).before_time==2)
      	{
      		FriendList.before1.setText("3 시간 전에 알림이 울립니다.");
      	}else if(m_List.get(position).before_time==3)
      	{
      		FriendList.before1.setText("4 시간 전에 알림이 울립니다.");
      	}else if(m_List.get(position).before_time==4)
      	{
      		FriendList.before1.setText("6 시간 전에 알림이 울립니다.");
      	}else if(m_List.get(position).before_time==5)
      	{
      		FriendList.before1.setText("하루 전에 알림이 울립니다.");
      	}else if(m_List.get(position).before_time==6)
      	{
      		FriendList.before1.setText("약속 시간에 알림이 울립니다.");
      	}
      	
      	
      	
      	FriendList.first_text.setText(m_List.get(position).msg);
      	FriendList.sender_text.setText(m_List.get(position).msg2);
      	FriendList.message_text.setText(m_List.get(position).msg3);
      	FriendList.d_day1.setText(m_List.get(position).d_day);
      	
      	// Only type 1 (yellow clock) and 0 (plain clock) set an icon, and only New_count 1 and 0
      	// set a background; other values leave a recycled row's old look.
      	System.out.println("m_List.get(position).type:"+m_List.get(position).type);
        // 알람 종류에 따라 아이콘을 설정한다.
        if(m_List.get(position).type ==1)
	    	  FriendList.alarm_mark.setBackgroundResource(R.drawable.clockyellow);
		  else if(m_List.get(position).type ==0)
			  FriendList.alarm_mark.setBackgroundResource(R.drawable.clock111);

        // 새 메시지는 배경을 다르게 표시한다.
        if(m_List.get(position).New_count ==1)
        	Lay_out.setBackgroundResource(R.drawable.selector4);
        else if(m_List.get(position).New_count == 0)
        	Lay_out.setBackgroundResource(R.drawable.selector);     
        
        
		 // The listener is replaced on every bind, so it captures this call's position. Making the
		 // button non-focusable keeps it from taking focus from the row, so row clicks still reach
		 // the list.
		 final Button alarm_mark = (Button)v.findViewById(R.id.alarm_mark); 
		 alarm_mark.setFocusable(false);

		 alarm_mark.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) 
			   {
				   System.out.println("button click");
				   // Any type other than 1 becomes 1, so a value of 2 turns yellow on the first
				   // tap. The change is written into the list entry, so the next bind of this
				   // position shows it.
				   if(m_List.get(position).type==1)
				   { alarm_mark.setBackgroundResource(R.drawable.clock111);	m_List.get(position).type=0;}
				   else
				   { alarm_mark.setBackgroundResource(R.drawable.clockyellow); m_List.get(position).type=1;}
				   
			   }
			});
	     
	 return v;
  }

	 /**
	  * View cache that getView keeps as each row's tag.
	  */
	 private class CustomHolder {
	          TextView first_text;
	          TextView sender_text;
	          TextView message_text;
	          Button alarm_mark;
	          View viewLeft;
	          View viewRight;
	          LinearLayout Lay_out;
	          TextView d_day;
	          TextView before1;
	          TextView dotdot;
	    }
	
}
