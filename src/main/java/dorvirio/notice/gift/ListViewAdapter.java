/*
 * Binds friend entries into facebook_friend rows and routes taps on a row to one of two flows. A
 * name containing "(" starts the Facebook flow: the name is saved to selectname.txt and MusicList
 * opens. Any other name is treated as a contact whose phone number follows a line break. For a
 * contact, a background thread scans DynamoDBManager's alarm table for an entry with that number
 * and opens SendOrSms on a match or ShereCheck otherwise. A Handler on the UI thread shows and
 * dismisses a progress dialog around the scan. The bound row views are also mirrored into static
 * fields on app_introduce, which always point at the most recently bound row.
 */
package dorvirio.notice.gift;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter extends BaseAdapter{
	
	Context mContext;
	LayoutInflater inflater;
	/**
	 * Same list object the caller passed in, not a copy, so filter's clear and refill also change
	 * the caller's list.
	 */
	private List<Friend_list> friendlist = null;
	/**
	 * Snapshot taken at construction; filter rebuilds the displayed list only from this copy.
	 */
	private ArrayList<Friend_list> arraylist;
	private ProgressDialog mProgressDialog;
	private String[] str;
	/**
	 * Tapped number with any "-" removed, compared against each alarm table entry.
	 */
	private String Click_phone_number;
	/**
	 * Text after the line break in the tapped contact's name, written by onClick and read later by
	 * the lookup thread.
	 */
	private String number;
	/**
	 * Last matching alarm table entry with ")" appended; it is saved to selectname.txt and passed
	 * to SendOrSms.
	 */
	private String PhoneNumberFullName;
	Progress_handler progress_handler;
	private String compare;
	/**
	 * Set true when the thread starts and false after one full pass; after an InterruptedException
	 * it stays true, so the loop sleeps and tries again.
	 */
	private boolean running;
	public ListViewAdapter(Context context, List<Friend_list> worldpopulationlist)
	{
		mContext = context;
		this.friendlist = worldpopulationlist;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<Friend_list>();
		this.arraylist.addAll(worldpopulationlist);
		
		
	}
	
	/**
	 * Holds one row's child views so recycled rows skip findViewById. It is stored as the row
	 * view's tag.
	 */
	public class ViewHolder
	{
		TextView name;
		TextView send_count;
		TextView receive_count;
		ImageView line11;
		ImageView line22;
		ImageView send_gift;
		ImageView receive_gift;
		ImageView Heart;
		ImageView facebook_pic;
		LinearLayout Lay_out;
		View viewRight;
		View viewLeft;
	}

	@Override
	public int getCount() {
		return friendlist.size();
	}

	@Override
	public Friend_list getItem(int position) {
		return friendlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		LinearLayout Lay_out;
		
		if(view == null) 
		{
			
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.facebook_friend, null);
			holder.name = (TextView) view.findViewById(R.id.freind_name);
			holder.send_count = (TextView) view.findViewById(R.id.send_count);
			holder.receive_count = (TextView) view.findViewById(R.id.receive_count);
			holder.facebook_pic = (ImageView) view.findViewById(R.id.facebook_pic);
			holder.Heart= (ImageView) view.findViewById(R.id.Heart);
			
			// The same row views are also published to app_introduce statics, and the code below
			// changes visibility and images through those statics. The statics therefore must be
			// reassigned on every bind, as both branches do.
			app_introduce.send_count = (TextView) view.findViewById(R.id.send_count);
			app_introduce.receive_count = (TextView) view.findViewById(R.id.receive_count);
			app_introduce.line11 = (ImageView) view.findViewById(R.id.line11);
			app_introduce.line22 = (ImageView) view.findViewById(R.id.line22);
			app_introduce.send_gift= (ImageView) view.findViewById(R.id.send_gift);
			app_introduce.receive_gift= (ImageView) view.findViewById(R.id.receive_gift);
			app_introduce.Heart= (ImageView) view.findViewById(R.id.Heart);
			app_introduce.facebook_pic = (ImageView) view.findViewById(R.id.facebook_pic);
			Lay_out = (LinearLayout) view.findViewById(R.id.friend_list_Lay_out);
			
			holder.send_count=app_introduce.send_count;
			holder.receive_count=app_introduce.receive_count;
			holder.line11=app_introduce.line11;
			holder.line22=app_introduce.line22;
			holder.send_gift=app_introduce.send_gift;
			holder.receive_gift=app_introduce.receive_gift;
			holder.Heart=app_introduce.Heart;
			holder.facebook_pic=app_introduce.facebook_pic;
			holder.Lay_out=Lay_out;
			
			view.setTag(holder);
		
		}
		else
		{
			holder = (ViewHolder)view.getTag();
			app_introduce.send_count=holder.send_count;
			app_introduce.receive_count=holder.receive_count;
			app_introduce.line11=holder.line11;
			app_introduce.line22=holder.line22;
			app_introduce.send_gift=holder.send_gift;
			app_introduce.receive_gift=holder.receive_gift;
			app_introduce.Heart=holder.Heart;
			app_introduce.facebook_pic=holder.facebook_pic;
			Lay_out=holder.Lay_out;
		
			
		}
		// Set the results into TextViews
		
		if(friendlist.get(position).getPhonnumber_count()==1)
		{
			
			// Long names are split before the first "(" onto two lines. For example
			// "abcdefghij(xyz)" has 15 characters and becomes "abcdefghij", a line break, then
			// "(xyz)".
			if(friendlist.get(position).getName().length()>12){
				
				String[] split_name_email=friendlist.get(position).getName().split("\\(");
				String name_email=split_name_email[0]+"\n("+split_name_email[1];
				holder.name.setText(name_email);
			}
			else
			{
				holder.name.setText(friendlist.get(position).getName());
			}
			
			// The second branch below runs for this same count and sets this view's background
			// again, from the Gift_ship folder.
			Drawable Dr = new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString()+"/facebook_photo/"+friendlist.get(position).getFacebook_id()+".PNG")); 
			app_introduce.facebook_pic.setBackgroundDrawable(Dr);
		}
		else
		{
			holder.name.setText(friendlist.get(position).getName());
		}

		holder.send_count.setText(friendlist.get(position).getSend_count());
		holder.receive_count.setText(friendlist.get(position).getReceive_count());
		
		
		// Counts other than 0 and 1 match neither branch, so a recycled row keeps the background,
		// visibility and images from the row it last showed.
		if(friendlist.get(position).getPhonnumber_count()==0)
		{
			Lay_out.setBackgroundColor(Color.rgb(255,255,255));
			System.out.println("Friend_lis_Adapter_if");
			app_introduce.receive_count.setVisibility(View.VISIBLE);
			app_introduce.send_count.setVisibility(View.VISIBLE);
			app_introduce.line11.setVisibility(View.VISIBLE);
			app_introduce.line22.setVisibility(View.VISIBLE);
			app_introduce.send_gift.setVisibility(View.VISIBLE);
			app_introduce.receive_gift.setVisibility(View.VISIBLE);
			app_introduce.Heart.setVisibility(View.VISIBLE);
			app_introduce.facebook_pic.setBackgroundResource(R.drawable.profile);
						
			// Facebook ids longer than 5 characters get the red heart. Shorter or placeholder ids
			// get the plain heart.
			if(friendlist.get(position).getFacebook_id().length()>5)
			{
				
				app_introduce.Heart.setBackgroundResource(R.drawable.red_heart);
			}
			else
			{
				app_introduce.Heart.setBackgroundResource(R.drawable.heart);
			}
			
			
		}
		else if(friendlist.get(position).getPhonnumber_count()==1)
		{
			System.out.println("Friend_lis_Adapter_else if");
			Lay_out.setBackgroundColor(Color.rgb(255,255,255));
			app_introduce.receive_count.setVisibility(View.VISIBLE);
			app_introduce.send_count.setVisibility(View.VISIBLE);
			app_introduce.line11.setVisibility(View.VISIBLE);
			app_introduce.line22.setVisibility(View.VISIBLE);
			app_introduce.send_gift.setVisibility(View.VISIBLE);
			app_introduce.receive_gift.setVisibility(View.VISIBLE);
			app_introduce.Heart.setVisibility(View.VISIBLE);
			Drawable Dr = new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString()+"/Gift_ship/facebook_profile/"+friendlist.get(position).getFacebook_id()+".PNG")); 
			app_introduce.facebook_pic.setBackgroundDrawable(Dr);
			app_introduce.Heart.setBackgroundResource(R.drawable.red_heart);
			
		}
		
		// A new listener replaces the old one on every bind, so a recycled view always acts on the
		// position it currently shows.
		view.setOnClickListener(new View.OnClickListener() {
		@Override
		
		public void onClick(View arg0) {
			compare="";
			number="";
			compare=friendlist.get(position).getName();
			
			
			System.out.println("ListViewAdapter_name:"+friendlist.get(position).getName());
			System.out.println("ListViewAdapter_phonenumber:"+friendlist.get(position).getPhonnumber_count());
			System.out.println("ListViewAdapter_compare:"+compare);
			
			// Names without "(" are expected to hold "name", a line break, then the number. The
			// number is read from the second line.
			if(!compare.contains("("))
			{
			
				String[] split_name=friendlist.get(position).getName().split("\n");
				Toast.makeText(mContext, "전화번호"+":"+split_name[1],Toast.LENGTH_SHORT).show();
				number=split_name[1];
				String Phone_number = "smsto:"+number;
				
				// The handler is created here on the UI thread, so handleMessage and posted
				// runnables run on the UI thread while the lookup runs on the new thread.
				progress_handler = new Progress_handler();
				Thread thread = new AIremind_login();
				thread.start();
			
			}
			else{
				System.out.println("facebook_id:"+friendlist.get(position).getFacebook_id());
				
				Intent intent = new Intent(mContext, MusicList.class);
				
				 try
			        {                    
			            // MODE_PRIVATE overwrites the file, so it holds only the last selected
			            // name. A write failure is ignored and MusicList still starts.
			            FileOutputStream fos3 = mContext.openFileOutput("selectname.txt", Context.MODE_PRIVATE);
			           
			            
			            fos3.write(friendlist.get(position).getName().getBytes());
			                      
			            fos3.close();
			        }
			        catch(IOException e) 
			        {
			        
			        }
			    
				mContext.startActivity(intent);
			}
			
			
			
			
			}

			
		});

		return view;
	}
	
	// Filters the list by name
	public void filter(String charText) {
		// Lowercasing both the query and each name makes the match case-insensitive. The default
		// locale is used for both.
		charText = charText.toLowerCase(Locale.getDefault());
		// The displayed list is emptied first; an empty query then restores every entry from the
		// snapshot.
		friendlist.clear();
		if (charText.length() == 0) {
			friendlist.addAll(arraylist);
		}
		else
		{
			for (Friend_list wp : arraylist) 
			{
				if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) 
				{
					friendlist.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}
	
	
	/**
	 * Every message it receives opens a new indeterminate progress dialog and stores it in
	 * mProgressDialog.
	 */
	public class Progress_handler extends Handler
	{
		@Override
		public void handleMessage(Message msg) 
		{
			mProgressDialog = ProgressDialog.show(mContext, "", "상대방 가입여부 확인중입니다....", true);
		}
	}
	
	class AIremind_login extends Thread
	{
		
		@Override
		public void run() 
		{

			running = true;

			while (running)
			{
				try 
				{
					// The one-second wait comes before the dialog is requested, so the dialog
					// appears about a second after the tap.
					Thread.sleep(1000);

					Message msg = progress_handler.obtainMessage();

					progress_handler.sendMessage(msg);

					System.out.println("ListViewAdapter thread");
					
					// 여기서 데이터 읽어서...
					try
					{
						// Refreshes DynamoDBManager.alarm_table_id. Any exception from the scan or
						// the matching goes to the catch below, which skips both activity
						// launches.
						DynamoDBManager.Alarm_table_id_scan();
						PhoneNumberFullName="";

				        System.out.println("ListViewAdapter thread1");
				        int equal_count = 0;
				        
					    // Every entry is checked, so with several matches the last one wins
					    // PhoneNumberFullName.
					    for(int i =0;i<DynamoDBManager.alarm_table_id.size();i++)
					    {
					    	 // An entry is split at each "("; str[1] is the part after the first
					    	 // one. An entry with no "(" has no str[1], and indexing it throws
					    	 // into the catch below.
					    	 str = DynamoDBManager.alarm_table_id.get(i).split("\\(");
					    	 
					    	 
					    	 Click_phone_number="";
					    	 //클릭한 사람의 전화번호와 가입된 사람중에 전화번호가 같은사람이 있으면....
					    	 if(number.contains("-"))
					    	 {
					    		 // For example "12-34" becomes "1234", which matches an entry
					    		 // "abc(1234" exactly. PhoneNumberFullName then becomes
					    		 // "abc(1234)".
					    		 Click_phone_number = number.replace("-", "");
					    	 }
					    	 else
					    	 {
					    		 Click_phone_number=number;
					    	 }
					    	
					    	 
					    	 if(Click_phone_number.equals(str[1]))
					    	 {
					    		 
					    		 equal_count = equal_count+1;
					    		 PhoneNumberFullName=DynamoDBManager.alarm_table_id.get(i)+")";
					  
					    	 }   	 
					    }
					    
					    System.out.print("clickname:"+str[0]+str[1]);
					    
					    // Each match raised the counter, so any match opens SendOrSms and no match
					    // opens ShereCheck with the number as typed, dashes included.
					    if(equal_count!=0)
						{
					    	
					    	System.out.println("PhoneNumberFullName:"+PhoneNumberFullName);
					    	
					    	try
					        {                    
					            FileOutputStream fos3 = mContext.openFileOutput("selectname.txt", Context.MODE_PRIVATE);
					           
					            
					            fos3.write(PhoneNumberFullName.getBytes());
					                      
					            fos3.close();
					        }
					        catch(IOException e) 
					        {
					        
					        }
					    	
					    	
					    	// Activities are started from the background thread using the
					    	// adapter's Context.
					    	Intent intent2 = new Intent(mContext, SendOrSms.class);
					    	intent2.putExtra("fullname", PhoneNumberFullName);
					    	intent2.putExtra("number", Click_phone_number);
					    	mContext.startActivity(intent2);
						}
					    else
					    {
					    	
					    	Intent intent = new Intent(mContext, ShereCheck.class);
							intent.putExtra("number",number);
							mContext.startActivity(intent);
					    	
					    	
					    }

					   
					}
					catch (Exception e) 
					{
						System.out.println("인터넷 연결 안됨");
						// If the scan fails before the show message has been handled,
						// mProgressDialog may still be null or an earlier dialog.
						if (mProgressDialog != null) 
						{
							
							mProgressDialog.dismiss();

						}
					}
				
					
					// This runs after a match, no match or failure, and the loop then ends. It goes
					// through the handler after the show message, so the dialog is shown first.
					progress_handler.post(new Runnable() {
						public void run() {
							mProgressDialog.dismiss();
						}
					});

					// One pass is the normal case: the loop ends after a match, no match or a
					// caught failure.
					running = false;

				} 
				catch (InterruptedException ex)
				{
					// Reached only if the sleep is interrupted. The loop then repeats, because
					// running is still true.
					if (mProgressDialog != null) 
					{

						mProgressDialog.dismiss();

					}
					Log.e("SampleJavaThread", "Exception in thread.", ex);
				}
			}
		}
		
	}


}
