/*
 * Offers three ways to share the same promotional text and the app's store page: the Facebook
 * share dialog, a KakaoTalk link message, or the system share chooser. onCreate sets up the
 * Facebook SDK and then binds each button to its own listener. Only the chooser path closes this
 * activity afterward; the other two leave it open behind the app being shared to.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.kakao.kakaolink.AppActionBuilder;
import com.kakao.kakaolink.AppActionInfoBuilder;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.kakao.util.KakaoParameterException;

public class share extends Activity {
	public static Button share_facebook;
	public static Button share_kakao;
	public static Button share_defaul;
	public static TextView alarm_count_text;
	private ShareLinkContent content;
	private ShareDialog shareDialog;
	
	private boolean m_isVibrator = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The Facebook SDK is initialized before the layout is built and before any ShareDialog is
		// created, because the dialog needs an initialized SDK.
		FacebookSdk.sdkInitialize(this);
		AppEventsLogger.activateApp(this);

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share);
		share_facebook = (Button)findViewById(R.id.share_facebook);
		share_kakao = (Button)findViewById(R.id.share_kakao);
		share_defaul = (Button)findViewById(R.id.share_defaul);
		
		findViewById(R.id.share_facebook).setOnClickListener(Facebook); 
		findViewById(R.id.share_kakao).setOnClickListener(Kakao);
		findViewById(R.id.share_defaul).setOnClickListener(Default);

	}
	private View.OnClickListener Facebook = new View.OnClickListener() {
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.share_facebook:
				  // The link content is rebuilt on every tap, with title, image and description
				  // pointing at the store page.
				  content = new ShareLinkContent.Builder()
					    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=dorvirio.notice.gift"))
					    .setContentTitle("AI 리마인드")
					    .setImageUrl(Uri.parse("https://lh3.googleusercontent.com/Uo0J4udID4vezSCq71iGNsKhcZ4pIUHj2glwNL6MHd9EyBLULlxdjSsCzwfW5Q2HuZNo=w300-rw"))
					    .setContentDescription(
					        "AI 리마인드\n\n알람 선물 그리고 즐거움!\n서로의 약속을 \"선물전송\"과 함께 설정함으로써 서로의 신뢰성과 친밀도를 향상시킬 수 있는 AI 리마인드!")
					    .build();
				  shareDialog = new ShareDialog(share.this);
				  // AUTOMATIC mode lets the SDK choose between the native app dialog and a web
				  // fallback.
				  shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

				break;
			}
		}
	};
	private View.OnClickListener Kakao = new View.OnClickListener() {
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.share_kakao:
				try{
				    final KakaoLink kakaoLink = KakaoLink.getKakaoLink(share.this);
				    final KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
				    
				    // The image is requested at 81 by 81.
				    kakaoTalkLinkMessageBuilder.addImage("https://lh3.googleusercontent.com/Uo0J4udID4vezSCq71iGNsKhcZ4pIUHj2glwNL6MHd9EyBLULlxdjSsCzwfW5Q2HuZNo=w300-rw", 81, 81);
				    kakaoTalkLinkMessageBuilder.addText("AI 리마인드\n\n알람 선물 그리고 즐거움!\n서로의 약속을 \"선물전송\"과 함께 설정함으로써 서로의 신뢰성과 친밀도를 향상시킬 수 있는 AI 리마인드!");
				    // Adds one button with separate launch parameters for Android and for iOS
				    // phones, plus the store page as a fallback URL.
				    kakaoTalkLinkMessageBuilder.addAppButton("AI 리마인드 설치하기",
				        new AppActionBuilder()
				            .addActionInfo(AppActionInfoBuilder.createAndroidActionInfoBuilder()
				                .setExecuteParam("execparamkey2=2222")
				                .setMarketParam("referrer=kakaotalklink")
				                .build())
				            .addActionInfo(AppActionInfoBuilder.createiOSActionInfoBuilder(AppActionBuilder.DEVICE_TYPE.PHONE)
				                .setExecuteParam("execparamkey2=2222")
				                .build())
				            .setUrl("https://play.google.com/store/apps/details?id=dorvirio.notice.gift")
				            .build());			   
				    // This lets recipients forward the message on.
				    kakaoTalkLinkMessageBuilder.setForwardable(true);
				    
				    // Building or sending the message can throw on bad parameters. The exception
				    // is only logged, and the screen stays as it is.
				    kakaoLink.sendMessage(kakaoTalkLinkMessageBuilder, share.this);           
				}catch (KakaoParameterException e) {
				    Log.i("Kakao Exception:", e.getMessage().toString());
				}
				break;
			}
		}
	};
	private View.OnClickListener Default = new View.OnClickListener() {
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.share_defaul:
				// A plain-text ACTION_SEND reaches any app that accepts shared text.
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				String subject = "AI 리마인드";
				String text = "AI 리마인드\n\n알람 선물 그리고 즐거움!\n서로의 약속을 \"선물전송\"과 함께 설정함으로써 서로의 신뢰성과 친밀도를 향상시킬 수 있는 AI 리마인드!\n"+"https://play.google.com/store/apps/details?id=dorvirio.notice.gift";
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				intent.putExtra(Intent.EXTRA_TEXT, text);
				// sms_body and address are extras that messaging apps may read; other targets
				// ignore them.
				intent.putExtra("sms_body", "01000000000");    
				intent.putExtra("address", "01000000000"); 
			    // 메시지 목록 중에서 하나를 선택할 수 있는 다이얼로그 표시
			    final Intent chooser = Intent.createChooser(intent, "친구에게 공유하기");
			    startActivity(chooser);
				// Closes this screen as soon as the chooser is launched, unlike the other two
				// share paths.
				finish();
				
				break;
			}
		}
	};
	
}
