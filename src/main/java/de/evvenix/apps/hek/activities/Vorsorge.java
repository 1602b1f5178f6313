/*
 * Screen with two buttons: the first opens the JuniorSparBuch activity, and the second places a
 * phone call through ACTION_CALL. onCreate inflates the layout, looks up both buttons and wires
 * each click to one of the two public methods.
 */
package de.evvenix.apps.hek.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import de.evvenix.apps.hek.R;

/**
 * このパートはアプリの「Vorsorge」のトピック情報を提供する。
 * ここで、JuniorSparBuchへのエントランスと電話をかけるボタンがある。
 *
 */
public class Vorsorge extends Activity {


	/** Called when the activity is first created. onCreate方法は画面のオブジェクトの生成とクリックイベントを設定する。 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or both lookups return null and setting the
        // listeners throws.
        setContentView(R.layout.vorsorge);

        //Declaring the two buttons of the view
        final Button btnJunior = (Button) findViewById(R.id.button1);
        final Button btncall=(Button) findViewById(R.id.button2);
      // click event on junior
        btnJunior.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				juniorActivity();
			}
		});
        
        btncall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callPhone();
			}
		});
        
    }
    
    /**
	 * Start a JuniorSparBuchtopic activity
	 */
	public void juniorActivity(){
	
		Intent intent = new Intent(this, JuniorSparBuch.class);
		  this.startActivity(intent);
	}



	public void callPhone(){
		// ACTION_CALL dials without showing the dialer first, which requires the CALL_PHONE
		// permission; without it, starting the intent throws a SecurityException.
		Intent callintent= new Intent (android.content.Intent.ACTION_CALL);
		callintent.setData(Uri.parse("tel:08000000000"));
		startActivityForResult(callintent,0);
	}
}
