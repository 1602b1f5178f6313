/*
 * Shows an information page about a VIP baby care offer. The header and body text come from string
 * resources, and an image is forced visible. Two buttons each dial a fixed phone number through
 * callPhone.
 */
package de.evvenix.apps.hek.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.evvenix.apps.hek.R;

public class VipBabyActivity extends Activity{
	ImageView imageView;
	TextView tvHeader;
	TextView tvContent;
	Button btncall1,btncall2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infobabyvipcare);
		tvHeader=(TextView) findViewById(R.id.name);
		tvContent=(TextView) findViewById(R.id.textView2);
		btncall1=(Button)findViewById(R.id.button1);
		btncall2=(Button)findViewById(R.id.button2);

		tvHeader.setText(getResources().getText(R.string.vipbaby_header));
		tvContent.setText(getResources().getText(R.string.vipbaby));
		imageView=(ImageView) findViewById(R.id.imageView2);
		// The image is made visible in code, whatever visibility the layout gives it.
		imageView.setVisibility(View.VISIBLE);

		btncall1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callPhone("0800555010");
			}
		});
		btncall2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callPhone("040555010000");
			}
		});
	}
	
	/**
	 * Builds a tel: URI from the number and starts ACTION_CALL. That action places the call
	 * directly rather than opening the dialer, and it needs the CALL_PHONE permission. The
	 * activity is started for a result with request code 0.
	 */
	public void callPhone(String number){
		Intent callintent=new Intent(Intent.ACTION_CALL);
		callintent.setData(Uri.parse("tel:"+number));
		startActivityForResult(callintent,0);
	}
}
