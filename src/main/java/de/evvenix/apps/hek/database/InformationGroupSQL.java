/*
 * Loads the information groups of a category and the information entries in one group, joining
 * each with its image name. Both queries open the database with prepareForSelectQuery and build
 * objects through a private mapper that reads columns by name. They close the cursor and the
 * helper in finally. On SQLiteException the list collected so far is returned, which may be empty.
 */
package de.evvenix.apps.hek.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import de.evvenix.apps.hek.model.Information;
import de.evvenix.apps.hek.model.InformationGroup;

import java.util.ArrayList;
import java.util.List;

public class InformationGroupSQL extends CommonSQL {

	// Tables Name
	private static final String TABLE_INFORMATION_GROUP = "information_group";
	private static final String TABLE_INFORMATION_PARAM = "information_parameter";
	private static final String TABLE_IMAGE = "image_information";
	private static final String TABLE_INFORMATION = "information";
	// Column Name
	private static final String ID = "id";
	private static final String IMG_NAME = "img_name";
	private static final String TITLE = "title";
	private static final String CONTENT = "content";
	private static final String TYPE = "type";
	private static final String DESCRIPTION = "description";
	private static final String URL = "url";

	public InformationGroupSQL() {

	}

	public InformationGroupSQL(Context c) {
		super(c);
	}

	public InformationGroupSQL(DBHelper dbHelper) {
		super(dbHelper);
	}

	/**
	 * Reads columns by name, so the query must select id, img_name, title, type and description.
	 * img_name is trimmed of surrounding whitespace.
	 */
	private InformationGroup getInfoGroupFromCursor(Cursor c) {
		InformationGroup obj = new InformationGroup();
		obj.setId(c.getInt(c.getColumnIndex(ID)));
		obj.setImageName(c.getString(c.getColumnIndex(IMG_NAME)).trim());
		obj.setTitle(c.getString(c.getColumnIndex(TITLE)));
		obj.setType(c.getInt(c.getColumnIndex(TYPE)));
		obj.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
		return obj;
	}

	/**
	 * Works like getInfoGroupFromCursor, but the result must also contain content and url columns.
	 */
	private Information getInfoFromCursor(Cursor c) {
		Information obj = new Information();
		obj.setId(c.getInt(c.getColumnIndex(ID)));
		obj.setImageName(c.getString(c.getColumnIndex(IMG_NAME)).trim());
		obj.setTitle(c.getString(c.getColumnIndex(TITLE)));
		obj.setContent(c.getString(c.getColumnIndex(CONTENT)));
		obj.setType(c.getInt(c.getColumnIndex(TYPE)));
		obj.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
		obj.setUrl(c.getString(c.getColumnIndex(URL)));

		return obj;
	}

	public List<InformationGroup> getInfoGroupByCategoryId(int catID) {

		ArrayList<InformationGroup> list = new ArrayList<InformationGroup>();
		Cursor c = null;
		try {
			prepareForSelectQuery();
			// The joins have no ON clauses; the WHERE links each group to its image and its
			// parameter rows. A group with several information_parameter rows in the category
			// matches once per row, and DISTINCT collapses those rows into one. For example, three
			// entries in category 5 still give a single group.
			c = database.rawQuery("select distinct " + "ig." + ID + ", ii."
					+ IMG_NAME + ", ig." + TITLE + ", ig." + TYPE + ", ig."
					+ DESCRIPTION + " from " + TABLE_INFORMATION_GROUP
					+ " as ig " + "inner join " + TABLE_IMAGE + " as ii "
					+ "inner join " + TABLE_INFORMATION_PARAM + " as ip "
					+ "where ig.img_id = ii." + ID
					+ " and ip.group_id = ig." + ID
					+ " and ip.category_id = " + catID, null);
			if ((c != null) && c.moveToFirst()) {
				do {
					InformationGroup obj = getInfoGroupFromCursor(c);
					list.add(obj);
				} while (c.moveToNext());
			}
		} catch (SQLiteException se) {
		} finally {
			DBHelper.closeCursor(c);
			// Closes through the helper, not the database field directly.
			dbHelper.close();
		}
		return list;
	}

	public List<Information> getInformationsByGroupAndCategory(int categoryID,
			int groupID) {
		ArrayList<Information> list = new ArrayList<Information>();
		Cursor c = null;
		try {
			prepareForSelectQuery();
			// The image comes from the information row's img_id, but the description is the
			// group's, not the entry's. Both the category and the group must match the same
			// information_parameter row.
			c = database.rawQuery("select distinct " + "i." + ID + ", ii."
					+ IMG_NAME + ", i." + TITLE + ", i." + CONTENT + ", i."
					+ TYPE + ", ig." + DESCRIPTION + ", i." + URL + " from "
					+ TABLE_INFORMATION_GROUP + " as ig " + "inner join "
					+ TABLE_IMAGE + " as ii " + "inner join "
					+ TABLE_INFORMATION_PARAM + " as ip " + "inner join "
					+ TABLE_INFORMATION + " as i " + "where i.img_id = ii." + ID
					+ " and ip.group_id = ig." + ID
					+ " and ip.info_id = i." + ID
					+ " and ip.category_id = " + categoryID
					+ " and ip.group_id = " + groupID, null);

			if ((c != null) && c.moveToFirst()) {
				do {
					Information obj = getInfoFromCursor(c);
					list.add(obj);
				} while (c.moveToNext());
			}
		} catch (SQLiteException se) {
		} finally {
			DBHelper.closeCursor(c);
			dbHelper.close();
		}
		return list;
	}

}
