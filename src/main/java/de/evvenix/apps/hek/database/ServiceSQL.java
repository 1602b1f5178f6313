/*
 * Reads every category together with the file name of its image, by joining the category table
 * with the image table on the category's image id.
 */
package de.evvenix.apps.hek.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import de.evvenix.apps.hek.model.Category;

import java.util.ArrayList;

public class ServiceSQL extends CommonSQL {
    private static final String TABLE_CATEGORY = "category";
    private static final String TABLE_IMAGE = "image_information";

    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String IMG_NAME = "img_name";
    private static final String DESCRIPTION = "description";

    public ServiceSQL() {

    }

    public ServiceSQL(Context c) {
        super(c);
    }

    public ServiceSQL(DBHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Reads by column name, matching the aliases in the select below. The name is trimmed.
     */
    private Category getDataFromCursor(Cursor c) {
        Category obj = new Category();
        obj.setId(c.getInt(c.getColumnIndex(ID)));
        obj.setName(c.getString(c.getColumnIndex(NAME)).trim());
        obj.setImageName(c.getString(c.getColumnIndex(IMG_NAME)));
        obj.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
        return obj;
    }

    /**
     * Returns an empty list when there are no rows or the query raises SQLiteException.
     */
    public ArrayList<Category> getAll() {
        ArrayList<Category> list = new ArrayList<>();
        Cursor c = null;
        try {
            // The join condition is in WHERE, so a category whose img_id matches no image row is
            // left out.
            String select = "select c.id, c.name, ii.img_name, c.description from "+TABLE_CATEGORY+" as c inner join "+TABLE_IMAGE+" as ii where c.img_id = ii.id";
            prepareForSelectQuery();
            c = database.rawQuery(select, null);
            if (c != null && c.moveToFirst()) {
                do {
                    list.add(getDataFromCursor(c));
                } while (c.moveToNext());
            }
        } catch (SQLiteException e) {
        } finally {
            DBHelper.closeCursor(c);
            dbHelper.close();
        }
        return list;
    }
}
