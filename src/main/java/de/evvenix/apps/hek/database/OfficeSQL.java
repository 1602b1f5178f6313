/*
 * Reads office rows into Office objects in two ways. One returns a list sorted by name, without
 * offices in three cities; the other returns a single office by id. Both open the database, map
 * each row through getDataFromCursor and close the cursor and helper in finally. On
 * SQLiteException the list is empty or the result is null.
 */
package de.evvenix.apps.hek.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import de.evvenix.apps.hek.common.Utility;
import de.evvenix.apps.hek.model.Office;

import java.util.ArrayList;

public class OfficeSQL extends CommonSQL
{

	// table
	public static final String TABLE = "office";
	// column
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String STREET = "street";
	public static final String POSTCODE = "post_code";
	public static final String CITY = "city";
	public static final String EMAIL = "email";
	public static final String PHONE = "phone";
	public static final String CALLPHONE = "callphone";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";

	public OfficeSQL()
	{
	}

	public OfficeSQL(Context c)
	{
		super(c);
	}

	public OfficeSQL(DBHelper dbHelper)
	{
		super(dbHelper);
	}


	public ArrayList<Office> retrieveOfficeList()
	{
		ArrayList<Office> list = new ArrayList<Office>();
		Cursor c = null;
		try
		{
			prepareForSelectQuery();
			// Any office whose name contains one of these three city names is excluded. The rest
			// are sorted by name ascending.
			String query = "SELECT * FROM " + TABLE + " where "
					+ NAME + " not like '%D\u00fcsseldorf%' and "
					+ NAME + " not like '%Stuttgart%' and "
					+ NAME + " not like '%Frankfurt%' order by " + NAME;


			c = database.rawQuery(query,
					null);
			if ((c != null) && c.moveToFirst())
			{
				do
				{
					Office obj = getDataFromCursor(c);
					list.add(obj);
				}
				while (c.moveToNext());
			}
		}
		catch (SQLiteException e)
		{
		} finally
		{
			DBHelper.closeCursor(c);
			dbHelper.close();
		}
		return list;
	}

	public Office getByID(long id)
	{
		Office obj = null;
		Cursor c = null;
		try
		{
			prepareForSelectQuery();
			// Returns null when no office has the id.
			c = database.rawQuery(
					"SELECT * FROM " + TABLE + " WHERE " + ID + " = '" + id
							+ "'", null);
			if ((c != null) && c.moveToFirst())
			{
				obj = getDataFromCursor(c);
			}
		}
		catch (SQLiteException se)
		{
		} finally
		{
			DBHelper.closeCursor(c);
			dbHelper.close();
		}
		return obj;
	}

	/**
	 * Reads columns by name. Latitude and longitude are read as doubles.
	 */
	private Office getDataFromCursor(Cursor c)
	{
		Office obj = new Office();
		obj.setId(c.getInt(c.getColumnIndex(ID)));
		obj.setName(c.getString(c.getColumnIndex(NAME)));
		obj.setPostCode(c.getString(c.getColumnIndex(POSTCODE)));
		obj.setStreet(c.getString(c.getColumnIndex(STREET)));
		// Spaces are stripped from the phone number, so "0211 12 34" becomes "02111234". A null or
		// empty value leaves the telephone unset.
		String value = c.getString(c.getColumnIndex(PHONE));
		if(!Utility.isNullOrEmpty(value)) {
			obj.setTelephone(value.replace(" ",""));
		}
		obj.setCity(c.getString(c.getColumnIndex(CITY)));
		obj.setLatitude(c.getDouble(c.getColumnIndex(LATITUDE)));
		obj.setLongitude(c.getDouble(c.getColumnIndex(LONGITUDE)));
		return obj;
	}

}
