/*
 * Backs a chat-style list of SMS entries, each holding a message text, a date string and a type
 * code. Entries are appended with add and removed by position. getView inflates sms_chat rows and
 * caches their child views in a CustomHolder tag, so recycled rows skip findViewById. Type 0 draws
 * an inbox bubble aligned left. Type 1 draws an outbox bubble aligned right. Type 2 centres the
 * row and shows both side images.
 */
package dorvirio.notice.gift;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SMS_CustomAdapter extends BaseAdapter{
	
	
	   

	    public class ListContents
	    {
	        String msg;
	        String DateTime;
		    int type;

	        ListContents(String _msg, String _msg2 , int _type)
	        {
	        // Calling length() makes a null message throw here, when it is added rather than when
	        // it is drawn.
	        _msg.length();
	        msg = _msg;

	        DateTime = _msg2;
	        type = _type;
	    }
	  }

	    private ArrayList<ListContents> m_List;

	  public SMS_CustomAdapter()
	    {

	        m_List = new ArrayList<ListContents>();

	    }

	    public void add(String _msg, String _msg2, int _type)
	    {

	        m_List.add(new ListContents(_msg, _msg2, _type));

	    }

	    public void remove(int _position)
	    {
	        // Later entries shift down by one; the list redraws only after notifyDataSetChanged is
	        // called.
	        m_List.remove(_position);
	    }


	    @Override
	    public int getCount()
	    {
	        return m_List.size();
	    }

	    @Override
	   public Object getItem(int position)
	    {
	        return m_List.get(position);
	    }

	    @Override
	    public long getItemId(int position)
	    {
	        // The position doubles as the id, so the ids of later entries change when an earlier
	        // one is removed.
	        return position;
	    }

	    @Override
	   public View getView(int position, View convertView, ViewGroup parent)
	    {
	        TextView  m_TextView;
	        LinearLayout layout;
	        LinearLayout sms_layout;
	        View viewRight;
	        View viewLeft;
	        TextView date_text;
	        Context context = parent.getContext();

	        // A fresh row is inflated without attaching it to the parent, and its child views are
	        // saved in the tag; a recycled row reuses the saved views.
	        if (convertView == null)
	        {
	            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	            convertView = inflater.inflate(R.layout.sms_chat, parent, false);

	            layout = (LinearLayout) convertView.findViewById(R.id.layout);
	            m_TextView = (TextView) convertView.findViewById(R.id.text);
	            viewRight = (View) convertView.findViewById(R.id.imageViewright);
	            viewLeft  = (View) convertView.findViewById(R.id.imageViewleft);
	            date_text = (TextView) convertView.findViewById(R.id.sms_date);
	            sms_layout = (LinearLayout) convertView.findViewById(R.id.sms_layout);
	            
	            CustomHolder holder = new CustomHolder();
	            holder.m_TextView = m_TextView;
	            holder.layout = layout;
	            holder.sms_layout = sms_layout;
	            holder.viewRight =  viewRight;
	            holder.viewLeft = viewLeft;
	            holder.date_text = date_text;

	            convertView.setTag(holder);
	        }

	        else
	        {
	            CustomHolder holder = (CustomHolder) convertView.getTag();
	            m_TextView = holder.m_TextView;
	            layout = holder.layout;
	            sms_layout = holder.sms_layout;
	            viewRight =  holder.viewRight;
	            viewLeft = holder.viewLeft;
	            date_text = holder.date_text;
	  
	            }
	        
	        m_TextView.setText(m_List.get(position).msg);
	        date_text.setText(m_List.get(position).DateTime);
	        
	        // Each type sets its own background, gravity and image visibility, because a recycled
	        // row keeps whatever the previous entry set.
	        if (m_List.get(position).type==0)
	        {
	        	sms_layout.setBackgroundResource(R.drawable.inbox2);
	            layout.setGravity(Gravity.LEFT);
	            date_text.setGravity(Gravity.LEFT);
	            viewRight.setVisibility(viewRight.GONE);
	    		viewLeft.setVisibility(viewLeft.GONE);
	            
	        }else if (m_List.get(position).type==1)
	        {
	        	sms_layout.setBackgroundResource(R.drawable.outbox_w);
	            layout.setGravity(Gravity.RIGHT);
	            date_text.setGravity(Gravity.RIGHT);
	            viewRight.setVisibility(viewRight.GONE);
	    		viewLeft.setVisibility(viewLeft.GONE);
	        }
	        else if (m_List.get(position).type==2)
	        {
	            
	        	layout.setGravity(Gravity.CENTER);
	        	date_text.setGravity(Gravity.CENTER);
	        	viewRight.setVisibility(viewRight.VISIBLE);
	    		viewLeft.setVisibility(viewLeft.VISIBLE);
	            
	        }

	        return convertView;
	    }

	    /**
	     * Holds the row's child views so each later getView on a recycled row can reach them
	     * through the tag.
	     */
	    private class CustomHolder
	    {
	        LinearLayout layout;
	        LinearLayout sms_layout;
	        TextView m_TextView;                             //텍스트 선언
	        View viewRight;        
	    	View viewLeft;
	    	TextView date_text;

	    }
	

}
