/*
 * Home screen that sends each of its buttons to another activity and shows a monitor that depends
 * on the week. onCreate wires the views, opens the config and knowledge tables, loads the monitor
 * entries and starts the alarm service. onResume reloads the config each time the screen returns
 * and records the install date on first use. It also derives weeks from the stored due date and
 * decides whether the monitor and the rating prompt appear. The fields weeks and monitorStatus are
 * shared by updateMonitorStatus, toggleMonitor and selectMonitor, which pick a knowledge entry by
 * its week-based name.
 */
package de.evvenix.apps.hek.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Constants;
import de.evvenix.apps.hek.common.Utility;
import de.evvenix.apps.hek.database.ConfigSQL;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.database.KnowledgeSQL;
import de.evvenix.apps.hek.model.Config;
import de.evvenix.apps.hek.model.Knowledge;

import hek.pl.magot.vetch.ancal.reminder.AlarmService;

import java.io.InputStream;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainScreen extends BaseActivity {

	private ViewGroup layoutMonitor;
	private ImageButton btnStatusMonitor;

	private ImageButton btnSetting;
	/**
	 * Tracks which image btnSetting currently shows, so onResume swaps back to the normal image
	 * only after it was set to the not-ready one.
	 */
	private int resourceId = R.drawable.einstellung;

	private DBHelper dbHelper;
	private ConfigSQL configSQL;
	private KnowledgeSQL knowledgeSQL;
	private Config config;

	private ImageButton btnMonitor;
	private TextView textViewMonitor;
	/**
	 * Week count computed in onResume; the monitor is shown only for values from 1 to 40, and 0
	 * stands for no usable due date.
	 */
	private int weeks;
	/**
	 * Set to true in onResume when the stored "monitor_status" is "true", and flipped by
	 * toggleMonitor; onResume never sets it to false, so otherwise it keeps its last value.
	 */
	private boolean monitorStatus;

	private List<Knowledge> monitorEntries;
	private Knowledge selectedKnowledge;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setupViewAndData();

		dbHelper = new DBHelper(this);
		configSQL = new ConfigSQL(dbHelper);
		knowledgeSQL = new KnowledgeSQL(dbHelper);
		// Entries of knowledge group 12 are loaded once here and reused by updateMonitorStatus on
		// every resume, so they are not reread while the activity lives.
		monitorEntries = knowledgeSQL.getKnowledgeByGroupId(12L);

		/** Set info button action */
		ImageButton btnInfo = (ImageButton) findViewById(R.id.imageButtonInfo);
		btnInfo.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(MainScreen.this, Info.class);
				startActivity(i);
			}
		});

		/** Set calendar button action */
		ImageButton btnCalendar = (ImageButton) findViewById(R.id.imageButtonKalender);
		btnCalendar.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(MainScreen.this,
						ReminderListActivity.class);
				startActivity(i);
			}
		});

		/** Set setting button action */
		btnSetting = (ImageButton) findViewById(R.id.imageButtonTermine);
		btnSetting.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(MainScreen.this,
						DueDaySettingActivity.class);
				startActivity(i);
			}
		});

		/** Set GutZuWissen button action */
		ImageButton btnGutZuWissen = (ImageButton) findViewById(R.id.imageButtonGutZuWissen);
		btnGutZuWissen.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(MainScreen.this,
						KnowledgeGroupActivity.class);
				i.putExtra("title",
						MainScreen.this.getResources().getString(R.string.app_name));
				startActivity(i);
			}
		});

		/** Set impfungen button action */
		ImageButton btnImpfung = (ImageButton) findViewById(R.id.imageButtonImpfungen);
		// Opens the same Info activity as the info button.
		btnImpfung.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(MainScreen.this, Info.class);
				startActivity(i);
			}
		});

		/** Set vorsorge button action */
		ImageButton btnVorsorge = (ImageButton) findViewById(R.id.imageButtonVorsorge);
		btnVorsorge.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(MainScreen.this,
						KnowledgeListActivity.class);
				// Extras read by KnowledgeListActivity: the group is chosen by name and type, and
				// the no_alphabet and no_banner flags are set.
				i.putExtra("group_name", "Vorsorge");
				i.putExtra("group_type", 0);
				i.putExtra("no_alphabet", true);
				i.putExtra("no_banner", true);
				i.putExtra("title",
						MainScreen.this.getResources().getString(R.string.app_name));
				startActivity(i);
			}
		});

		/** Set kofferpacken button action */
		ImageButton btnSuitcasePacking = (ImageButton) findViewById(R.id.imageButtonKofferPacken);
		btnSuitcasePacking.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(MainScreen.this,
						SuitcasePackingActivity.class);
				startActivity(i);
			}
		});

		layoutMonitor = (ViewGroup) findViewById(R.id.linearLayoutMonitor);
		btnStatusMonitor = (ImageButton) findViewById(R.id.imageButtonStatusMonitor);
		btnStatusMonitor.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				selectMonitor();
			}
		});

		// Failures while finding or wiring the monitor button are swallowed so the rest of
		// onCreate still runs.
		try {
			btnMonitor = (ImageButton) findViewById(R.id.imageButtonMonitor);
			btnMonitor.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					toggleMonitor();
				}
			});
		} catch (Exception e) {
			// Ignore
		}

		try {
			textViewMonitor = (TextView) findViewById(R.id.textViewMonitor);
			textViewMonitor.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					toggleMonitor();
				}
			});

		} catch (Exception e) {
			// Ignore
		}

		// A failure to start the alarm service is ignored so the screen still opens.
		try {
			startService(new Intent(this, AlarmService.class));
		} catch (Exception ex) {
			// Ignore
		}
	}

	@Override
	protected void onResume() {
		// Reloaded on every resume so that values saved by other screens while this one was paused
		// take effect here.
		config = configSQL.loadConfig();

		Calendar now = Calendar.getInstance();
		// On the first resume with no stored install date, today is saved as the install date; the
		// rating prompt window is counted from it.
		if (Utility.isNullOrEmpty(config.getInstallDate())) {
			String date = Constants.SQL_DATE_FORMATTER.format(now.getTime());
			this.configSQL.save("install_date", date);
			config.setInstallDate(date);
		}

		String dueDateString = config.getDueDate();

		// Init Monitor
		if ("true".equals(config.getMonitorStatus())) {
			monitorStatus = true;
		}

		// Evaluate week
		weeks = 0;
		// Hidden by default; only the branch with weeks from 1 to 40 shows it, so a parse failure
		// leaves it hidden.
		setEnabledMonitor(false);
		if (!Utility.isNullOrEmpty(dueDateString)) {
			try {
				Date d = Constants.SQL_DATE_FORMATTER.parse(dueDateString);
				Calendar dueDate = Calendar.getInstance();
				dueDate.setTime(d);
				// Example: if Utility.getWeeks returns 12 for this due date, weeks is 28 and the
				// monitor text shows 28; a result of 40 or more gives weeks below 1, and the
				// monitor stays hidden.
				weeks = 40 - Utility.getWeeks(dueDate);

				if (weeks > 40) {
					setEnabledMonitor(false);
				} else if (weeks < 1) {
					setEnabledMonitor(false);
				} else {
					setEnabledMonitor(true);
					textViewMonitor.setText(String.format(getResources()
							.getString(R.string.monitor_text), weeks));
				}

				// A due date is now set, so the settings button returns to its normal image if it
				// was showing the not-ready one.
				if (resourceId == R.drawable.einstellungnotready) {
					btnSetting.setImageResource(R.drawable.einstellung);
					resourceId = R.drawable.einstellung;
				}
			} catch (Exception e) {
				// A due date that fails to parse, or any other error in this block, counts as no
				// week, and the monitor stays hidden.
				weeks = 0;
			}
		} else {
			// Disabled select due day button
			resourceId = R.drawable.einstellungnotready;
			btnSetting.setImageResource(R.drawable.einstellungnotready);
		}

		// Hides the monitor again on any path that left weeks below 1.
		if (weeks < 1) {
			setEnabledMonitor(false);
		}

		// Init monitor status
		updateMonitorStatus();

		// Show rating dialog
		if (!"y".equalsIgnoreCase(config.getIsRated())){
			int daysSinceInstall = 0;
			try {
				Date installDate = Constants.SQL_DATE_FORMATTER.parse(config.getInstallDate());
				// If the install date cannot be parsed, daysSinceInstall stays 0 and the prompt
				// remains possible.
				daysSinceInstall = (int) Utility.getDaysBetween(now.getTime(), installDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// The prompt is considered only while the day count from Utility.getDaysBetween is at
			// most 56.
			if (daysSinceInstall <= 56){
				Date ratingDate = null;
				try {
					if (!Utility.isNullOrEmpty(config.getRatingQuestionDate())){
						ratingDate = Constants.SQL_DATE_FORMATTER.parse(config.getRatingQuestionDate());
					}					
				} catch (Exception e){
					//ignore
				}
				// With no stored question date, or one that fails to parse, today is stored and no
				// dialog is shown; the first prompt can come only on a later resume.
				if (ratingDate == null){
					configSQL.save("r_q_date", Constants.SQL_DATE_FORMATTER.format(Calendar.getInstance().getTime()));
				} else {
					int days = (int) Utility.getDaysBetween(ratingDate, Calendar.getInstance().getTime());
					// When getDaysBetween reports 7, the stored date is reset to today and the
					// dialog shows; at 6 nothing happens. The date is stored before showing, so
					// the next prompt waits again whatever the user picks.
					if (days > 6){
						configSQL.save("r_q_date", Constants.SQL_DATE_FORMATTER.format(Calendar.getInstance().getTime()));
						showRatingDialog();
					}
				}
			}
		}

		super.onResume();
	}

	/**
	 * Choosing the rate button stores "rated" as "y" and starts both RatingWebViewActivity and a
	 * view intent for the store page. The later button only closes the dialog, so the stored
	 * question date delays the next prompt.
	 */
	private void showRatingDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Bewertung");
		alertDialog.setMessage("Gefällt Ihnen diese App?\nDann freuen wir uns über eine Bewertung.");
		
		alertDialog.setButton("Bewerten", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				configSQL.save("rated", "y");
				
				ratingActivity();
				
				String url = "https://market.android.com/details?id=de.evvenix.apps.hek";                                                 
				Intent i = new Intent(Intent.ACTION_VIEW);  
				i.setData(Uri.parse(url)); 
				startActivity(i);
			}
		});

		alertDialog.setButton2("Später", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.show();
	}

	/**
	 * Sets the button, its text and their layout to the same visibility; updateMonitorStatus may
	 * later change the button's visibility on its own.
	 */
	private void setEnabledMonitor(boolean enabled) {
		if (enabled) {
			btnMonitor.setVisibility(View.VISIBLE);
			textViewMonitor.setVisibility(View.VISIBLE);
			layoutMonitor.setVisibility(View.VISIBLE);
		} else {
			btnMonitor.setVisibility(View.GONE);
			textViewMonitor.setVisibility(View.GONE);
			layoutMonitor.setVisibility(View.GONE);
		}
	}

	private void ratingActivity() {
		Intent intent = new Intent(this, RatingWebViewActivity.class);
		startActivity(intent);
	}

	// OnClick -> Active monitor
	private void toggleMonitor() {
		monitorStatus = !monitorStatus;
		configSQL.save("monitor_status", "" + monitorStatus);
		updateMonitorStatus();
	}

	private void updateMonitorStatus() {
		// Resets the status button to its default image first, so an image from an earlier week
		// does not remain when no new one loads.
		btnStatusMonitor.setImageResource(R.drawable.hek_status_babybauch);

		Knowledge k = null;
		// Entries are matched by the prefix that selectMonitor names, e.g. "SSW 01 bis 06 -",
		// "SSW 08 -" or "SSW 28 -". If several match, the last one wins.
		String prefix = "SSW " + (weeks > 0 && weeks < 7 ? "01 bis 06"
				: (weeks > 6 && weeks < 10 ? "0" : "") + weeks) + " -";
		// Matching is by name prefix over the cached entries, not by a database query.
		for (Knowledge knowledge : monitorEntries) {
			if (knowledge.getName().startsWith(prefix)) {
				k = knowledge;
			}
		}

		// When on, the button is shown once a matching entry's asset image loads; with no match it
		// is hidden. If the entry has no image or the file can't be opened, the default image
		// stays and the button's visibility is left unchanged.
		if (monitorStatus) {
			if (!Utility.isNullOrEmpty(monitorEntries)) {
				if (k != null) {
					if (!Utility.isNullOrEmpty(k.getImage())) {
						try {
							String file = "Fotolia_" + k.getImage() + "_XS.jpg";

							InputStream imageInputStream = getAssets().open(
									file);
							Bitmap theImage = BitmapFactory
									.decodeStream(imageInputStream);
							imageInputStream.close();

							btnStatusMonitor.setImageBitmap(theImage);
							btnMonitor.setVisibility(View.VISIBLE);
						} catch (Exception e) {
							// Can not open a file
						}
					}
				} else {
					btnMonitor.setVisibility(View.GONE);
				}
			}

			// The button image follows the flag whether or not an entry matched.
			btnMonitor.setImageResource(R.drawable.hek_status_button_aktivieren);
		} else {
			btnMonitor.setImageResource(R.drawable.hek_status_button_deaktivieren);
			// When off, the button stays visible only if the current week has a matching entry.
			if (k != null) {
				btnMonitor.setVisibility(View.VISIBLE);
			} else {
				btnMonitor.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Opens the knowledge page for the current week by exact name. Weeks 1 to 6 share one entry,
	 * and weeks 7 to 9 are zero-padded, e.g. week 8 gives "SSW 08 - Mein Baby in meinem Bauch".
	 * Weeks 10 to 40 use the number as is. For any other week, or when getByName finds nothing,
	 * the tap does nothing.
	 */
	private void selectMonitor() {
		String name = " - Mein Baby in meinem Bauch";
		selectedKnowledge = null;
		if (weeks > 0 && weeks < 7) {
			name = "SSW 01 bis 06" + name;
			selectedKnowledge = knowledgeSQL.getByName(name);
		} else if (6 < weeks && weeks < 10) {
			name = "SSW 0" + weeks + name;
			selectedKnowledge = knowledgeSQL.getByName(name);
		} else if (9 < weeks && weeks < 41) {
			name = "SSW " + weeks + name;
			selectedKnowledge = knowledgeSQL.getByName(name);
		}

		if (selectedKnowledge != null) {
			Intent intent = new Intent(this, KnowledgeInfoActivity.class);
			intent.putExtra("kID", selectedKnowledge.getId());
			startActivity(intent);
		}
	}
}
