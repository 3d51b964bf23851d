/*
 * Backs a friend list view. Each entry carries a name, two count strings and a flag that decides
 * whether the count and gift widgets are shown. The adapter keeps the caller's list by reference
 * plus a private copy of it. add, remove, getCount and getView all work on the copy, while filter
 * rebuilds the caller's list from the copy by matching names. getView routes each row's views
 * through static FriendList fields before setting them.
 */
package dorvirio.notice.gift;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Friend_list_Adapter extends BaseAdapter{

	Context mContext = null;
	/**
	 * The caller's list, kept by reference; filter is the only method that changes it.
	 */
	private List<ListContents> M_List = null;
	/**
	 * Copy filled once from the caller's list at construction; it stays the full set that filter
	 * searches.
	 */
	private ArrayList<ListContents> m_List;
	
	
	

	public Friend_list_Adapter(Context context, List<Friend_list_Adapter.ListContents> listcontent) {
		mContext = context;
		M_List = listcontent;
		m_List = new ArrayList<Friend_list_Adapter.ListContents>();
		this.m_List.addAll(listcontent);
	}

	/**
	 * Appends to the copy only; the caller's list gains the entry only when filter next copies
	 * matches across.
	 */
	public void add(String _msg1, String _msg2, String _msg3,int compare_send_share) {
		
		m_List.add(new ListContents(_msg1, _msg2, _msg3,compare_send_share));
	}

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
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		CustomHolder holder = null;

		Context context = parent.getContext();

		
		LinearLayout Lay_out = null;
		
		// A null convertView means a new facebook_friend row is inflated and its views are cached
		// in a holder stored as the tag.
		if (v == null) {

			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 

				v = vi.inflate(R.layout.facebook_friend, null);

				FriendList.freind_name = (TextView) v
						.findViewById(R.id.freind_name);
				FriendList.send_count = (TextView) v
						.findViewById(R.id.send_count);
				FriendList.receive_count = (TextView) v
						.findViewById(R.id.receive_count);
				
				FriendList.line11=(ImageView) v.findViewById(R.id.line11);
				FriendList.line22=(ImageView) v.findViewById(R.id.line22);
				FriendList.send_gift=(ImageView) v.findViewById(R.id.send_gift);
				FriendList.receive_gift=(ImageView) v.findViewById(R.id.receive_gift);
				FriendList.Heart=(ImageView) v.findViewById(R.id.Heart);
				
				Lay_out = (LinearLayout) v.findViewById(R.id.friend_list_Lay_out);
				System.out.println("Friend_lis_Adapter");

				holder = new CustomHolder();
				holder.name = FriendList.freind_name;
				holder.send_count = FriendList.send_count;
				holder.receive_count = FriendList.receive_count;
				holder.line11=FriendList.line11;
				holder.line22=FriendList.line22;
				holder.send_gift=FriendList.send_gift;
				holder.receive_gift=FriendList.receive_gift;
				holder.Heart=FriendList.Heart;
				holder.Lay_out = Lay_out;
				v.setTag(holder);
			}

		 else {
			// A reused row's cached views are put back into the static FriendList fields, because
			// the binding below writes only through those fields.
			holder = (CustomHolder) v.getTag();
			FriendList.freind_name = holder.name;
			FriendList.send_count = holder.send_count;
			FriendList.receive_count = holder.receive_count;
			FriendList.line11 = holder.line11;
			FriendList.line22 = holder.line22;
			FriendList.send_gift=holder.send_gift;
			FriendList.receive_gift=holder.receive_gift;
			FriendList.Heart=holder.Heart;
			Lay_out = holder.Lay_out;
			
		}
		
	
		 System.out.println("Friend_lis_Adaptername"+m_List.get(position).msg1+",Friend_lis_Adaptercompare:"+m_List.get(position).compare_send_share);
		 FriendList.freind_name.setText(m_List.get(position).msg1);
		 FriendList.send_count.setText(m_List.get(position).msg2);
		 FriendList.receive_count.setText(m_List.get(position).msg3);
		 // Both branches set every widget's visibility, because a recycled row keeps whatever the
		 // previous entry left behind. A flag of 0 hides the counts, dividers, gift icons and
		 // heart; 1 shows them. Other values leave them as they were.
		 if(m_List.get(position).compare_send_share==0)
		 {
				Lay_out.setBackgroundColor(Color.rgb(255, 255, 255));
				System.out.println("Friend_lis_Adapter_if");
				FriendList.receive_count.setVisibility(View.INVISIBLE);
				FriendList.send_count.setVisibility(View.INVISIBLE);
				FriendList.line11.setVisibility(View.INVISIBLE);
				FriendList.line22.setVisibility(View.INVISIBLE);
				FriendList.send_gift.setVisibility(View.INVISIBLE);
				FriendList.receive_gift.setVisibility(View.INVISIBLE);
				FriendList.Heart.setVisibility(View.INVISIBLE);
		 }
		 else if(m_List.get(position).compare_send_share==1)
		 {
			 System.out.println("Friend_lis_Adapter_else if");
			 Lay_out.setBackgroundColor(Color.rgb(255, 255, 255));
			 FriendList.receive_count.setVisibility(View.VISIBLE);
			 FriendList.send_count.setVisibility(View.VISIBLE);
			 FriendList.line11.setVisibility(View.VISIBLE);
			 FriendList.line22.setVisibility(View.VISIBLE);
			 FriendList.send_gift.setVisibility(View.VISIBLE);
			 FriendList.receive_gift.setVisibility(View.VISIBLE);
			 FriendList.Heart.setVisibility(View.VISIBLE);
		 }
		
		
		
		return v;
	}


	
	/**
	 * Static, so entries can be built without an adapter instance, which the constructor's list
	 * argument needs.
	 */
	public static class ListContents {
		public String msg1;
		String msg2;
		String msg3;
		int compare_send_share;
		
	

		public ListContents(String _msg1, String _msg2, String _msg3,int compare_send_share) {
			this.msg1 = _msg1;
			this.msg2 = _msg2;
			this.msg3 = _msg3;
			this.compare_send_share=compare_send_share;
		
			
		}
		public String getMsg1() {
			return this.msg1;
		}

		public String getMsg2() {
			return this.msg2;
		}
		public String getMsg3() {
			return this.msg3;
		}

	}
	private class CustomHolder {
		View viewLeft;
		View viewRight;
		TextView name;
		TextView send_count;
		TextView receive_count;
		LinearLayout Lay_out; 
		ImageView line11;
		ImageView line22;
		ImageView send_gift;
		ImageView receive_gift;
		ImageView Heart;
	}
	
	/**
	 * Matching is a case-insensitive substring test on msg1 in the default locale: the query "ki"
	 * keeps "Kim" and "Nikita" but drops "Lee". An empty query restores every entry.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		// Clearing the caller's list leaves the separately built copy untouched, so repeated
		// filters always search the full set.
		M_List.clear();
		if (charText.length() == 0) {
			M_List.addAll(m_List);
		} 
		else 
		{
			for (ListContents wp : m_List) 
			{
				if (wp.getMsg1().toLowerCase(Locale.getDefault()).contains(charText)) 
				{
					M_List.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

}
