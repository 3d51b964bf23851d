/*
 * Backs a list of gift rows, each pairing an image file path with a display name, and binds them
 * into the giftbox_list layout. Callers fill it through add and remove. getView inflates a row
 * only when the list view passes no recycled view, and caches that row's two child views in a tag
 * holder. On every bind it points the PhoneList static fields at the current row's views, then
 * sets the name and decodes the image from disk.
 */
package dorvirio.notice.gift;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GiftBoxAdapter extends BaseAdapter{
	
	/**
	 * Rows in the order add was called; positions from getView and remove index straight into it.
	 */
	private ArrayList<ListContents> m_List;
	
	private class CustomHolder
	{
		ImageView gift_pic;
		TextView gift_name;
	}
	
	// msg1: image file path, msg2: gift name
	public class ListContents
	{
		
		String msg1;
		String msg2;
		
		ListContents(String _msg1, String _msg2)
		{
			this.msg1=_msg1;
			this.msg2=_msg2;
		}
	
	}
	
	public GiftBoxAdapter()
	{
		m_List = new ArrayList<ListContents>();
	}
	
	public void add(String _msg1,String _msg2)
	{	
		m_List.add(new ListContents(_msg1,_msg2));
	}
	
	/**
	 * Shifts later rows down one position and throws for an index outside the list. Nothing here
	 * calls notifyDataSetChanged, so the caller must refresh the list view.
	 */
	public void remove(int _position)
	{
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

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		Context context = parent.getContext();

		if(v==null)
		{
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			System.out.println("CustomAdapter2");
			v = vi.inflate(R.layout.giftbox_list,null);
			// Counts only fresh inflations, never rebinds of recycled views.
			MainActivity.customAdapter_count=MainActivity.customAdapter_count+1;
		
			PhoneList.gift_pic = (ImageView)v.findViewById(R.id.gift_pic);
			PhoneList.gift_name = (TextView)v.findViewById(R.id.gift_name);
			
			CustomHolder holder = new CustomHolder();
			holder.gift_pic=PhoneList.gift_pic;
			holder.gift_name=PhoneList.gift_name;
			v.setTag(holder);
			
		}
		else
		{
			// A recycled row already carries its holder from the first branch, so no findViewById
			// lookups are repeated.
			CustomHolder holder = (CustomHolder)v.getTag();
			PhoneList.gift_pic=holder.gift_pic;
			PhoneList.gift_name=holder.gift_name;
		}
		
		 PhoneList.gift_name.setText(m_List.get(position).msg2);
		 // The image file is decoded again on every bind, recycled rows included, on whichever
		 // thread calls getView.
		 Drawable Dr = new BitmapDrawable(BitmapFactory.decodeFile(m_List.get(position).msg1)); 
		 System.out.println("giftboxFilePath:"+m_List.get(position).msg1);
		 PhoneList.gift_pic.setBackgroundDrawable(Dr);
		return v;
	}

}
