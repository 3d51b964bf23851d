/*
 * Gates entry to AIremindLogin behind a terms agreement stored in the "termspref" preferences. On
 * first run it shows a checkbox and a next button. Pressing next while the box is checked saves a
 * marker and moves to login. Once the marker is saved, later launches skip straight to login. Two
 * more buttons open before_login2 and before_login1 without leaving this screen.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class terms extends Activity {
	CheckBox termscheck;
	TextView textpriv;
	TextView textterm;
	Button termsbutton;
	SharedPreferences termspref;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.terms);

		textpriv = (TextView) findViewById(R.id.textpriv);
		textterm = (TextView) findViewById(R.id.textterm);
		termscheck = (CheckBox) findViewById(R.id.termscheck);
		// Mode 0 is MODE_PRIVATE.
		termspref= getSharedPreferences("termspref", 0);
		termsbutton = (Button)findViewById(R.id.termsbutton);
		
		// terms already agreed before: go straight to login
		if(termspref.getString("first", "").equals("여러번")){
			Intent i= new Intent(this, AIremindLogin.class);
		        
		  startActivity(i); //Activity 전환
		  finish();
			}
		textpriv.setText("Privacy Statement");
		textterm.setText("Terms of Use");
		termscheck.setText("All agree");
		termsbutton.setText("next");
		
	   termscheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
	     @Override
	 public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
	}
	     
	});
 termsbutton.setOnTouchListener(new View.OnTouchListener()
	 {
			public boolean onTouch(View v, MotionEvent event) {
				// Acts on the press rather than the release. Returning false lets the button still
				// handle the touch normally.
				if(event.getAction()==MotionEvent.ACTION_DOWN)
		 		{
					// If the box is unchecked, the press does nothing.
					if(termscheck.isChecked()){
						// The marker is saved before leaving, so the next launch takes the
						// shortcut in onCreate.
						savePreferences();
						Intent in = new Intent(terms.this, AIremindLogin.class);
						startActivity(in);
						finish();
					}
		 		}
			return false;
			}
		});
  Button userterms = (Button)findViewById(R.id.userterms);
  userterms.setOnTouchListener(new View.OnTouchListener()
		 {
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN)
			 		{
					// This starts on top of this screen, so pressing back returns here.
					Intent in = new Intent(terms.this, before_login2.class);
					startActivity(in);
			 		}
				return false;
				}
			});	
			Button privacy = (Button)findViewById(R.id.privacy);
			privacy.setOnTouchListener(new View.OnTouchListener()
				 {
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction() == MotionEvent.ACTION_DOWN)
					 		{
							Intent in = new Intent(terms.this, before_login1.class);
							startActivity(in);
					 		}
						return false;
						}
			});			
}
			
   private void savePreferences(){
			 SharedPreferences.Editor editor = termspref.edit();
			 editor.putString("first", "여러번");
		   // commit() writes synchronously, so the marker is stored before the caller's finish()
		   // runs.
		   editor.commit();
  }
}
