/*
 * Wires a search box and an optional A-to-Z index to Android list views. Each public builder fills
 * an adapter with all items at setup. It then registers a text listener that, on each change,
 * rebuilds the shown list from the full list: it keeps the items whose isSearchingMatch accepts
 * the typed keyword, or every item when the box is empty. The sectioned variant also regroups the
 * filtered items by first letter through buildAdapter and redraws the letter index through
 * buildAToZListView. Both share alphabetKeys with the letter click handlers.
 */
package de.evvenix.apps.hek.ui;

import android.app.Activity;
import android.app.ListActivity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.DetailNameID;
import de.evvenix.apps.hek.common.NameID;
import de.evvenix.apps.hek.common.Searchable;
import de.evvenix.apps.hek.common.Utility;

import java.util.ArrayList;
import java.util.List;

public class SearchUtility
{
	/**
	 * Builds the sectioned list. searchItems, sectionItems and alphabetKeys are created here and
	 * captured by the listeners, so every later rebuild writes into the same lists and the same
	 * adapter set on listView. The search and hide buttons are optional and are skipped when null.
	 */
	public static <T extends NameID & Searchable> void buildSearchableListView(final Activity activity, final List<T> allItems, final ListView listView, final ViewGroup aToZListView, final TextView searchText, final View searchPanel, Button searchButton, ImageButton searchHideButton)
	{
		List<T> searchItems = new ArrayList<T>();
		List<T> sectionItems = new ArrayList<T>();

		// set on create
		searchItems.clear();
		searchItems.addAll(allItems);
		final List<String> alphabetKeys = new ArrayList<String>();
	 	final AlphabetArrayAdapter allItemsAdapter = new AlphabetArrayAdapter(activity);
		// With a null aToZListView this does nothing, so the adapter gets no sections, either at
		// setup or on later searches.
		bindDataToView(activity, listView, aToZListView, searchItems, sectionItems, alphabetKeys, "", allItemsAdapter);
		listView.setAdapter(allItemsAdapter);

		if (searchButton != null)
			searchButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					searchPanel.setVisibility(View.VISIBLE);
					searchText.requestFocus();
				}
			});
		
		// set on text changed
		searchText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				String searchKeyword = searchText.getText().toString();
				// Refilters from allItems each time, so deleting characters widens the result
				// again instead of narrowing the previous hits.
				searchItems.clear();
				if (!Utility.isNullOrEmpty(searchKeyword))
				{
					for (T item : allItems)
					{
						if (item.isSearchingMatch(searchKeyword))
							searchItems.add(item);
					}
				}
				else
				{
					searchItems.addAll(allItems);
				}
				// Sections and letter keys are rebuilt from the filtered list before the adapter
				// is told to redraw.
				bindDataToView(activity, listView, aToZListView, searchItems, sectionItems, alphabetKeys, "", allItemsAdapter);
				allItemsAdapter.notifyDataSetChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
		
		if (searchHideButton != null)
			searchHideButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// Clearing the text fires onTextChanged with an empty keyword, which restores
					// the full list.
					searchPanel.setVisibility(View.GONE);
					searchText.setText("");
				}
			});
	}
	
	/**
	 * Rebuilds the sections and the index only when an index container exists. The two calls must
	 * run in this order because the index reads the keys that buildAdapter has just written.
	 */
	private static <T extends NameID> void bindDataToView(Activity activity, ListView listView, ViewGroup aToZListView,
			List<T> searchItems, List<T> sectionItems, final List<String> alphabetKeys, String tempAlphabetKey, AlphabetArrayAdapter allItemsAdapter)
	{
		if (aToZListView != null)
		{
			buildAdapter(activity, searchItems, sectionItems, alphabetKeys, tempAlphabetKey, allItemsAdapter); 
			buildAToZListView(activity, listView, aToZListView, alphabetKeys, allItemsAdapter);
		}
	}
	
	/**
	 * Splits searchItems into runs of items whose names start with the same letter, compared
	 * case-insensitively, so items must arrive sorted by name for each letter to form one section.
	 * alphabetKeys is refilled in the same order as the sections, and every name needs at least
	 * one character. Example: Apfel, arzt, Bein gives keys A and B with two items and one item;
	 * each key keeps the first item's spelling.
	 */
	private static <T extends NameID> void buildAdapter(Activity activity, List<T> searchItems, 
			List<T> sectionItems, final List<String> alphabetKeys, String tempAlphabetKey, AlphabetArrayAdapter allItemsAdapter)
	{
		List<Pair<String, Adapter>> sectionAdapterPairList = new ArrayList<Pair<String, Adapter>>();
		alphabetKeys.clear();
		// Only the first section reuses the caller's list; each later section gets a fresh list at
		// the split, so earlier adapters keep their own items.
		sectionItems.clear(); 
		String s = "";

		for (int i = 0; i < searchItems.size(); i++)
		{
			T item = searchItems.get(i);
			String headChar = item.getName().substring(0, 1);
			
			if (i == 0) 
				s = headChar;
			if (!s.equalsIgnoreCase(headChar))
			{
				sectionAdapterPairList.add(new Pair<String, Adapter>(s, new NameIDArrayAdapter<T>(activity, R.layout.simple_list_view_item, android.R.id.text1, sectionItems)));
				alphabetKeys.add(s);
				sectionItems = new ArrayList<T>();
				sectionItems.add(item);
				s = headChar;
			}
			else
			{
				sectionItems.add(item);
			}
		}
		// Closes the last run. With no items the loop never runs, so this adds a single empty
		// section keyed by the empty string.
		sectionAdapterPairList.add(new Pair<String, Adapter>(s, new NameIDArrayAdapter<T>(activity, R.layout.simple_list_view_item, android.R.id.text1, sectionItems)));
		alphabetKeys.add(s);
		
		allItemsAdapter.setSections(sectionAdapterPairList);
	}
	
	/**
	 * Replaces the letter index with one bold white text view per key. Each view has weight 1 so
	 * the views share the container's space, and each is tagged with its raw key for the click
	 * lookup.
	 */
	private static void buildAToZListView(final Activity activity, final ListView listView, ViewGroup aToZListView, 
			final List<String> alphabetKeys, final AlphabetArrayAdapter allItemsAdapter)
	{
		aToZListView.removeAllViewsInLayout();
		for(String key : alphabetKeys)
		{
			TextView keyTextView = new TextView(activity);
			keyTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
			keyTextView.setTextColor(Color.WHITE);
			keyTextView.setTextSize(11);
			keyTextView.setText(key.toUpperCase());
			keyTextView.setTag(key);
			keyTextView.setTypeface(null, Typeface.BOLD);
			keyTextView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The target row is the item count of every section before the clicked key
					// plus the key's index, giving one extra row per preceding section. Example:
					// keys A, B, C with 3 and 2 items; tapping C gives 3 + 2 + 2 = 7.
					int selectionPosition = 0;
					for (int i = 0; i < alphabetKeys.indexOf(v.getTag()); i++)
					{
						String currentKey = alphabetKeys.get(i);
						int sectionCount = allItemsAdapter.sections.get(currentKey).getCount(); 
						selectionPosition += sectionCount;
					}
					// indexOf is -1 when the tag is not in alphabetKeys. The loop then does not
					// run, the sum is -1, and the check below selects row 0.
					selectionPosition += alphabetKeys.indexOf(v.getTag());
					
					if (selectionPosition >= 0)
						listView.setSelection(selectionPosition);
					else
						listView.setSelection(0);
				}
			});
			aToZListView.addView(keyTextView);
		}
	}
	
	/**
	 * Unlike the sectioned version, filtering edits the adapter's contents through clear and add.
	 * The activity receives item clicks only if it implements OnClickDetailListViewItemListener.
	 */
	public static <T extends DetailNameID & Searchable> void buildSearchableDetailListView(final ListActivity activity, final List<T> allItems, final TextView searchText, final View searchPanel)
	{
		List<T> searchItems = new ArrayList<T>();

		// set on create
		searchItems.addAll(allItems);
	 	final DetailNameIDArrayAdapter<T> allItemsAdapter = new DetailNameIDArrayAdapter<T>(activity, activity.getListView(), R.layout.detail_list_view_item, searchItems);
	 	
	 	if (activity instanceof OnClickDetailListViewItemListener)
	 		allItemsAdapter.setOnClickDetailListViewItemListener((OnClickDetailListViewItemListener)activity);
		
		// set on text changed
		searchText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				String searchKeyword = searchText.getText().toString();
				allItemsAdapter.clear();
				if (!Utility.isNullOrEmpty(searchKeyword))
				{
					for (T item : allItems)
					{
						if (item.isSearchingMatch(searchKeyword))
							allItemsAdapter.add(item);
					}
				}
				else
				{
					for (T item : allItems)
						allItemsAdapter.add(item);
				}
				allItemsAdapter.notifyDataSetChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
	}
	
	/**
	 * Same flow as the detail list, but with an AppointmentArrayAdapter over the same row layout.
	 */
	public static <T extends DetailNameID & Searchable> void buildSearchableReminderListView(final ListActivity activity, final List<T> allItems, final TextView searchText, final View searchPanel)
	{
		List<T> searchItems = new ArrayList<T>();

		// set on create
		searchItems.addAll(allItems);
	 	final AppointmentArrayAdapter<T> allItemsAdapter = new AppointmentArrayAdapter<T>(activity, activity.getListView(), R.layout.detail_list_view_item, searchItems);
	 	
	 	if (activity instanceof  OnClickDetailListViewItemListener)
	 		allItemsAdapter.setOnClickDetailListViewItemListener((OnClickDetailListViewItemListener)activity);
		
		// set on text changed
		searchText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				String searchKeyword = searchText.getText().toString();
				allItemsAdapter.clear();
				if (!Utility.isNullOrEmpty(searchKeyword))
				{
					for (T item : allItems)
					{
						if (item.isSearchingMatch(searchKeyword))
							allItemsAdapter.add(item);
					}
				}
				else
				{
					for (T item : allItems)
						allItemsAdapter.add(item);
				}
				allItemsAdapter.notifyDataSetChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
	}
	
	public static <T extends NameID & Searchable> void buildSearchableSimpleListView(final ListActivity activity, final List<T> allItems, final TextView searchText, final View searchPanel)
	{
		List<T> searchItems = new ArrayList<T>();

		// set on create
		searchItems.addAll(allItems);
	 	// The adapter is given searchItems, and the listener below edits that list in place before
	 	// notifying, rather than calling clear and add on the adapter.
	 	final NameIDArrayAdapter<T> allItemsAdapter = new NameIDArrayAdapter<T>(activity, R.layout.simple_list_view_item, searchItems);
		activity.setListAdapter(allItemsAdapter);
		
		// set on text changed
		searchText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				String searchKeyword = searchText.getText().toString();
				searchItems.clear();
				if (!Utility.isNullOrEmpty(searchKeyword))
				{
					for (T item : allItems)
					{
						if (item.isSearchingMatch(searchKeyword))
							searchItems.add(item);
					}
				}
				else
				{
					searchItems.addAll(allItems);
				}
				allItemsAdapter.notifyDataSetChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
	}
}
