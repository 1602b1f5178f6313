/*
 * Shows a fixed information page with a header and body text taken from string resources, and two
 * call buttons; the layout's image is hidden. Each button passes its own number to callPhone,
 * which builds a tel: URI and starts an ACTION_CALL intent. Android places that call only when the
 * phone-call permission is granted.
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

public class BabyProgrammActivity extends Activity {
	TextView tvHeader, tvContent;
	Button btncall1, btncall2;
	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infobabyvipcare);

		tvHeader = (TextView) findViewById(R.id.name);
		tvContent = (TextView) findViewById(R.id.textView2);
		btncall1 = (Button) findViewById(R.id.button1);
		btncall2 = (Button) findViewById(R.id.button2);

		tvHeader.setText(getResources().getText(R.string.baby_care_header));
		tvContent.setText(getResources().getText(R.string.babycareprog));
		imageView = (ImageView) findViewById(R.id.imageView2);
		imageView.setVisibility(View.GONE);

		btncall1.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {
				callPhone("08005550100");

			}
		});
		btncall2.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {
				callPhone("040555010200");

			}
		});

	}

	public void callPhone(String number) {
		Intent callintent = new Intent(Intent.ACTION_CALL);
		callintent.setData(Uri.parse("tel:" + number));
		// Started for a result with request code 0, but this class does not override
		// onActivityResult, so no result is read.
		startActivityForResult(callintent, 0);
	}

}
