/*
 * Backs a list of alarm entries. add appends entries to an in-memory list, and getView fills an
 * alarm_list2 row from the entry at a given position, reusing rows where it can. Each row's views
 * are cached in a CustomHolder tag, but every bind first points the static FriendList text fields
 * at the current row's views and then writes through those fields. So those statics always refer
 * to the row bound most recently. Binding also sets the row background from New_count and wires
 * the row's button to toggle MainActivity.alarm_count.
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

public class CustomAdapter3 extends BaseAdapter {

	
    public static String Facebook_your_id;
    public static String Facebook_your_name;
	public static int customAdapter_count;

	/**
	 * Entries in display order; the position passed to getView, getItem and remove indexes
	 * straight into this list.
	 */
	private ArrayList<ListContents> m_List;

	public CustomAdapter3() {
		m_List = new ArrayList<ListContents>();
	}

	public void add(String _msg, String _msg2,String _msg3, int _type,int _newcount,String d_day,int before_time) {

		m_List.add(new ListContents(_msg, _msg2,_msg3, _type, _newcount,d_day,before_time));

	}

	/**
	 * Later entries shift down by one, so a position taken before a remove points at a different
	 * entry afterwards.
	 */
	public void remove(int _position) {
		m_List.remove(_position);
	}

	@Override
	public int getCount() {
		return m_List.size();
	}

	public Object getItem(int position) {
		return m_List.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an entry's id changes when an earlier entry is
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

	
		View v = convertView;
		CustomHolder holder = null;

		Context context = parent.getContext();

		LinearLayout Lay_out=null;
		// A null convertView means there is no row to reuse, so a new one is inflated and its
		// views are cached in a holder set as the row's tag.
		if (v == null) {

			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			{
				System.out.println("CustomAdapter2");
				v = vi.inflate(R.layout.alarm_list2, null);
				// This counter goes up once per inflation, not once per bind, so it counts row
				// views created rather than entries shown.
				MainActivity.customAdapter_count++;// 어댑터 수
				FriendList.first_text2 = (TextView)v.findViewById(R.id.first_text2);
				FriendList.sender_text2 = (TextView)v.findViewById(R.id.sender_text2);
				FriendList.message_text2 = (TextView)v.findViewById(R.id.message_text2);
				FriendList.dotdot2 = (TextView)v.findViewById(R.id.dotdot2);
				FriendList.d_day2 = (TextView)v.findViewById(R.id.d_day2);
				FriendList.before2 = (TextView)v.findViewById(R.id.before2);
			    Lay_out=(LinearLayout)v.findViewById(R.id.Lay_out2);
				holder = new CustomHolder();
				holder.first_text = FriendList.first_text2;
				holder.sender_text = FriendList.sender_text2;
				holder.message_text = FriendList.message_text2;
				holder.d_day = FriendList.d_day2;
				holder.before2=FriendList.before2;
				holder.dotdot=FriendList.dotdot2;
				holder.Lay_out=Lay_out;
				v.setTag(holder);
			}

		}

		else {
	
			// The reused row's cached views are copied back into the static FriendList fields. The
			// binding below writes only through those fields, so without this step the entry's
			// text would land in whichever row was inflated last.
			holder = (CustomHolder) v.getTag();
			FriendList.first_text2 = holder.first_text;
			FriendList.sender_text2 = holder.sender_text;
			FriendList.message_text2 = holder.message_text;
			FriendList.d_day2 = holder.d_day;
			FriendList.before2=holder.before2;
			FriendList.dotdot2=holder.dotdot;
			Lay_out=holder.Lay_out;
			 
			
		}

		    
		// An msg2 longer than 30 characters shows an ellipsis marker: 31 characters gives "...",
		// while exactly 30 gives an empty marker.
		if(m_List.get(position).msg2.length()>30){
			FriendList.dotdot2.setText("...");
		} else {
			FriendList.dotdot2.setText("");
		}
		// before_time picks the reminder lead: 0 to 3 mean 1 to 4 hours before, 4 means 6 hours, 5
		// a day and 6 the appointment time itself. Any other value leaves the label's text
		// unchanged.
		if(m_List.get(position).before_time==0)
		{
			FriendList.before2.setText("1 시간 전에 알림이 울립니다.");
		}
		else if(m_List.get(position).before_time==1)
		{
			FriendList.before2.setText("2 시간 전에 알림이 울립니다.");
		}
		else if(m_List.get(position).before_time==2)
		{
			FriendList.before2.setText("3 시간 전에 알림이 울립니다.");
		}
		else if(m_List.get(position).before_time==3)
		{
			FriendList.before2.setText("4 시간 전에 알림이 울립니다.");
		}
		else if(m_List.get(position).before_time==4)
		{
			FriendList.before2.setText("6 시간 전에 알림이 울립니다.");
		}
		else if(m_List.get(position).before_time==5)
		{
			FriendList.before2.setText("하루 전에 알림이 울립니다.");
		}
		else if(m_List.get(position).before_time==6)
		{
			FriendList.before2.setText("약속 시간에 알림이 울립니다.");
		}
		FriendList.first_text2.setText(m_List.get(position).msg);
		FriendList.sender_text2.setText(m_List.get(position).msg2);		
		FriendList.message_text2.setText(m_List.get(position).msg3);
		FriendList.d_day2.setText(m_List.get(position).d_day);
		
		// New_count 1 picks the selector4 background and 0 the plain selector; any other value
		// keeps whatever background the row already had.
		if(m_List.get(position).New_count==1){
			Lay_out.setBackgroundResource(R.drawable.selector4);
		}
		else if(m_List.get(position).New_count==0){
		Lay_out.setBackgroundResource(R.drawable.selector);
		}

		
	Button alarm_mark=(Button)v.findViewById(R.id.alarm_mark2);
	// Not focusable, so the button does not take focus away from the list row and row clicks still
	// reach the list.
	alarm_mark.setFocusable(false);
	// A new listener replaces the old one on every bind. Each click flips
	// MainActivity.alarm_count: 1 becomes 0, and any other value becomes 1.
	alarm_mark.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
		System.out.println("button click");
		if(MainActivity.alarm_count==1)
		{
			MainActivity.alarm_count=0;
		}
		else
		{
			MainActivity.alarm_count=1;
		}
		
	}
	});

		
		
		return v;
	}

	private class CustomHolder {
		View viewLeft;
		View viewRight;
		TextView first_text;
		TextView sender_text;
		TextView message_text;
		TextView d_day;
		TextView before2;
		TextView dotdot;
		LinearLayout Lay_out; 
	}

	public class ListContents {
		String msg;
		String msg2;
		String msg3;
		int type;
		int New_count;
		String d_day;
		int before_time;
		
		ListContents(String _msg, String _msg2, String _msg3,int _type,int _newcount,String d_day,int before_time) {
			this.msg = _msg;
			this.msg2 = _msg2;
			this.msg3= _msg3;
			this.type = _type;
			this.New_count=_newcount;
			this.d_day=d_day;
			this.before_time=before_time;
		}

	}

}
