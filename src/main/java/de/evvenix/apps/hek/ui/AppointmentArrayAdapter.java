/*
 * Detail list adapter for Reminder items. It puts an appointment or suggestion label before the
 * title and colours the title, detail and right-hand texts in one of two fixed colours. It extends
 * the raw DetailNameIDArrayAdapter, so its updateText(DetailNameID) overrides the parent's method.
 * The parent's getView calls it for each row after the view holder has been set.
 */
package de.evvenix.apps.hek.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ListView;

import de.evvenix.apps.hek.common.DetailNameID;
import de.evvenix.apps.hek.model.Reminder;

import java.util.List;

public class AppointmentArrayAdapter<T extends DetailNameID> extends
		DetailNameIDArrayAdapter {

	private static int suggestionColor = Color.rgb(171, 13, 19);
	private static int appointmentColor = Color.rgb(5, 67, 93);

	public AppointmentArrayAdapter(Context context, int resource,
			int textViewResourceId, List objects) {
		super(context, resource, textViewResourceId, objects);
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Also stores the given ListView and attaches itself to it. The parent's click handling needs
	 * that ListView to turn a clicked view back into a list position.
	 */
	public AppointmentArrayAdapter(Context context, ListView listView,
			int resource, List objects) {
		super(context, resource, objects);
		layoutInflater = LayoutInflater.from(context);
		setListView(listView);
		listView.setAdapter(this);
	}

	public AppointmentArrayAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
		layoutInflater = LayoutInflater.from(context);
	}
	
	protected void updateText(DetailNameID item) {
		if(item != null) {
			if(item instanceof Reminder ) {
				Reminder r = ((Reminder)item);
				// An agreed reminder (value 1) is labelled as an appointment in appointmentColor. Any
				// other value is shown as a suggestion in suggestionColor.
				if(r.getIsAgreed() == 1) {
					textHolder.title.setText("Termin:\n" + item.getName());
					textHolder.title.setTextColor(appointmentColor);
					textHolder.detail.setTextColor(appointmentColor);
					textHolder.rightView.setTextColor(appointmentColor);
				} else {		
					textHolder.title.setText("Vorschlag: Vereinbarung von\n" + item.getName());
					textHolder.title.setTextColor(suggestionColor);
					textHolder.detail.setTextColor(suggestionColor);
					textHolder.rightView.setTextColor(suggestionColor);
				}
			} else {
				// Items that are not Reminders get only the bare name, and this method sets no
				// colour for them.
				textHolder.title.setText(item.getName());
			}			
			textHolder.detail.setText(item.getDescription());
			textHolder.rightView.setText(item.getMoreInfo());
		}
	}
}
