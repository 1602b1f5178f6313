/*
 * Shows one Knowledge entry, looked up by the long "kID" extra, with its name, description and an
 * optional picture read from the app's assets. onCreate sets the detail layout and calls
 * setupViewAndData. It then opens the database helpers and only after that runs initUI, which
 * queries them. If the extra is missing or the lookup returns null, the activity finishes at once.
 * A banner button opens a fixed web address in the browser.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Utility;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.database.KnowledgeSQL;
import de.evvenix.apps.hek.model.Knowledge;

import java.io.InputStream;

/**
 * Shows details information of a Knowledge
 */
public class KnowledgeInfoActivity extends BaseActivity {

    private DBHelper dbHelper;
    private KnowledgeSQL knowledgeSQL;
    private Knowledge knowledge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);
        setupViewAndData();
        initDB();
        // initDB must have run first, because initUI reads knowledgeSQL and would throw a
        // NullPointerException on a null field.
        initUI();
    }

    private void initDB() {
        dbHelper = new DBHelper(this);
        knowledgeSQL = new KnowledgeSQL(dbHelper);
    }

    private void initUI() {
        // Get the knowledge object from id
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // Bundle.getLong returns 0 when "kID" is absent, so the lookup is then done for id 0.
            long infoID = extra.getLong("kID");
            knowledge = knowledgeSQL.getByID(infoID);
        }

        if (knowledge != null) {

            // set image banner
            try {
                // If the layout has no banner button, the null view throws inside this try and is
                // ignored, so the rest of the screen still loads.
                ImageButton ibImage = (ImageButton) findViewById(R.id.imageButtonBanner);
                ibImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.health-insurance.example"));
                        startActivity(i);
                    }
                });
            } catch (Exception ignored) {
            }

            TextView txtTitle = (TextView) findViewById(R.id.name);
            txtTitle.setText(knowledge.getName());
            tvTitle.setText(knowledge.getName());

            TextView txtDescription = (TextView) findViewById(R.id.description);
            txtDescription.setText(knowledge.getDescription() + "\n\n\n");

            ImageView iv = (ImageView) findViewById(R.id.knowledgeImage);
            Bitmap bmImg = null;

            // setup the image
            if (!Utility.isNullOrEmpty(knowledge.getImage())) {
                try {
                    // The asset name wraps the image key in a fixed prefix and the "_XS.jpg"
                    // suffix, so a key "abc" opens prefix + "abc_XS.jpg".
                    String file = "Fotolia_" + knowledge.getImage() + "_XS.jpg";
                    InputStream ims = getAssets().open(file);
                    // decodeStream returns null for data it cannot decode, and a missing asset
                    // makes open throw; in both cases bmImg stays null and the image is hidden
                    // below.
                    bmImg = BitmapFactory.decodeStream(ims);
                    ims.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bmImg != null) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageBitmap(bmImg);
            } else {
                // GONE rather than INVISIBLE, so the empty image takes no space in the layout.
                iv.setVisibility(View.GONE);
            }

        } else {
            finish();
        }
    }

}
