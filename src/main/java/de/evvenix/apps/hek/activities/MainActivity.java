/*
 * Home screen with three buttons that open BabyFunctionActivity, SchwangerschaftActivity and
 * AboutHEKActivity. The activity itself is the single click listener for all three buttons. A
 * click on ivDrawer is passed to the click handling of BaseActivity, and every other click starts
 * the activity chosen by comparing the clicked view with each button.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import de.evvenix.apps.hek.R;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private Button btnBaby;
    private Button btnSchwangerschaft;
    private Button btnAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initGUI();
        setupViewAndData();
    }

    private void initGUI() {
        btnBaby = (Button) findViewById(R.id.btnBaby);
        btnSchwangerschaft = (Button) findViewById(R.id.btnSchwangerschaft);
        btnAbout = (Button) findViewById(R.id.btnAbout);

        // set on click listener
        btnBaby.setOnClickListener(this);
        btnSchwangerschaft.setOnClickListener(this);
        btnAbout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; ivDrawer belongs to BaseActivity, so its clicks go to the
        // superclass handler instead of starting a screen.
        if (v == ivDrawer) {
            super.onClick(v);
        } else {
            Intent intent = null;
            if (v == btnBaby) {
                intent = new Intent(MainActivity.this, BabyFunctionActivity.class);
            } else if (v == btnSchwangerschaft) {
                intent = new Intent(MainActivity.this, SchwangerschaftActivity.class);
            } else if (v == btnAbout) {
                intent = new Intent(MainActivity.this, AboutHEKActivity.class);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The main title is reapplied on each resume, after returning from any of the three
        // screens.
        setTitle(R.string.title_main);
    }
}
