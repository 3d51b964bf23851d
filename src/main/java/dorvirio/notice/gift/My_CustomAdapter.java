/*
 * Backs the alarm list in myalarmadd with rows of three strings and a type code; add appends the
 * rows and getView shows them in the my_alarm_list layout. getView reuses row views through a
 * holder kept in the view tag. On each call it copies that row's text views into myalarmadd's
 * static fields and then writes the texts through those fields, so the fields point at whichever
 * row was drawn last.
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

public class My_CustomAdapter extends BaseAdapter {
	/**
	 * Row data in display order; each row's position doubles as its item id.
	 */
	private ArrayList<ListContents> m_List = new ArrayList<ListContents>();
	public static int customAdapter_count;
	public static String Facebook_your_id;
	public static String Facebook_your_name;

	public void add(String _msg, String _msg2 ,String _msg3, int _type) {
		m_List.add(new ListContents(_msg, _msg2 ,_msg3, _type));
	}

	public void remove(int _position) {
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

	public View getView(int position, View convertView, ViewGroup parent) {
		// prepare return value
		View v = convertView;
		Context context = parent.getContext();
		CustomHolder holder;

		// A slot with no view yet inflates the row and caches its views in a holder tag, so later
		// calls skip findViewById.
		if (v == null) {

			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			System.out.println("CustomAdapter2");

			v = vi.inflate(R.layout.my_alarm_list, null);

			myalarmadd.first_text3 = (TextView) v.findViewById(R.id.first_text3);
			myalarmadd.sender_text3 = (TextView) v
					.findViewById(R.id.sender_text3);
			myalarmadd.message_text3 = (TextView) v
					.findViewById(R.id.message_text3);
			myalarmadd.dotdot3 = (TextView) v.findViewById(R.id.dotdot3);
			LinearLayout Lay_out = (LinearLayout) v.findViewById(R.id.Lay_out);

			holder = new CustomHolder();
			holder.first_text = myalarmadd.first_text3;
			holder.sender_text = myalarmadd.sender_text3;
			holder.message_text = myalarmadd.message_text3;
			holder.dotdot = myalarmadd.dotdot3;
			holder.Lay_out = Lay_out;
			v.setTag(holder);

		}

		else {

			// A recycled row restores its cached views instead of looking them up again.
			holder = (CustomHolder) v.getTag();
			myalarmadd.first_text3 = holder.first_text;
			myalarmadd.sender_text3 = holder.sender_text;
			myalarmadd.message_text3 = holder.message_text;
			myalarmadd.dotdot3 = holder.dotdot;
			LinearLayout layout = holder.Lay_out;

		}

		String message_cut = m_List.get(position).msg2;
		System.out.println("message_cut:" + message_cut);
		System.out.println("message_cut.length():" + message_cut.length());

		// Shows "..." beside the second text when it is longer than 30 characters, such as 31
		// characters, and clears the marker otherwise because a recycled row may still carry it
		// from an earlier item.
		if (m_List.get(position).msg2.length() > 30) {
			myalarmadd.dotdot3.setText("...");

		
			System.out.println("message_cut2:" + message_cut);
		} else {
			myalarmadd.dotdot3.setText("");
		}

		if (m_List.get(position).msg3.length() > 3) {

		}

		myalarmadd.first_text3.setText(m_List.get(position).msg);

		myalarmadd.sender_text3.setText(m_List.get(position).msg2);

		myalarmadd.message_text3.setText(m_List.get(position).msg3);

		Button alarm_mark = (Button) v.findViewById(R.id.alarm_mark3);
		// Kept non-focusable so the button does not take focus from the row and block list item
		// clicks.
		alarm_mark.setFocusable(false);
		alarm_mark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("button click");
				if (MainActivity.alarm_count == 1) {
				}
			}
		});

		return v;

	}

	private class CustomHolder {
		TextView first_text;
		TextView sender_text;
		TextView message_text;
		TextView dotdot;

		View viewLeft;
		View viewRight;
		LinearLayout Lay_out;

	}

	/**
	 * One row's texts: msg, msg2 and msg3 fill the first, sender and message text views.
	 */
	public class ListContents {
		String msg;
		String msg2;
		String msg3;
		int type;

		ListContents(String _msg, String _msg2, String _msg3, int _type) {
			msg = _msg;
			msg2 = _msg2;
			msg3 = _msg3;
			type = _type;
		}

	}

}
