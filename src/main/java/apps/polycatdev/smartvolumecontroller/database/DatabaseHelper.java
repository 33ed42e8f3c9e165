/*
 * Stores timer rows in one SQLite table and returns them as Contact objects. Each row holds a
 * label, a mode string, start and end hour and minute, and seven day flags. addcontact,
 * deleteContact and getallData each open the database through getWritableDatabase into the shared
 * db field and close it before returning, so no caller receives an open handle. The table has no
 * key, so rows with the same label can coexist.
 */
package apps.polycatdev.smartvolumecontroller.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import apps.polycatdev.smartvolumecontroller.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	
	static String DB_NAME = "volumecontroller";  
	SQLiteDatabase db;
	/**
	 * Raising DB_VERSION on an installed copy makes the framework call onUpgrade, which discards
	 * every stored timer.
	 */
	static int DB_VERSION  = 3;
	
	String KEY_TABLE_NAME = "timer";
	String KEY_LABLE = "lable";
	String KEY_MODE = "profilemode";
	String KEY_STARTHOUR = "shour";
	String KEY_STARTMINUTE = "sminute";
	String KEY_ENDHOUR = "ehour";
	String KEY_ENDMINUTE = "eminute";
	String KEY_MON = "monday";
	String KEY_TUE = "tuesday";
	String KEY_WED = "wednesday";
	String KEY_THU = "thusday";
	String KEY_FRI = "friday";
	String KEY_SAT = "saterday";
	String KEY_SUN = "sunday";
	
	public DatabaseHelper(Context context) {
		
		super(context, DB_NAME, null, DB_VERSION);
	}
  
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order here fixes the cursor indexes used in getallData: 2 and 3 are the start and
		// end hours, 4 and 5 the start and end minutes, and 6 to 12 Monday to Sunday. Reordering
		// columns without updating those indexes swaps fields.
		String CREATE_TABLE_SCRIPT = "CREATE TABLE " + KEY_TABLE_NAME + "("
				+ KEY_LABLE + " TEXT," +
				          KEY_MODE + " TEXT," +
				          KEY_STARTHOUR + " INTEGER," +
				          KEY_ENDHOUR + " INTEGER," +
				          KEY_STARTMINUTE + " INTEGER," +
				          KEY_ENDMINUTE + " INTEGER," +
				          KEY_MON + " INTEGER," +
				          KEY_TUE + " INTEGER," +
				          KEY_WED + " INTEGER," +
				          KEY_THU + " INTEGER," +
				          KEY_FRI + " INTEGER," +
				          KEY_SAT + " INTEGER," +
				          KEY_SUN + " INTEGER)";
		
		db.execSQL(CREATE_TABLE_SCRIPT);
	}
	
	
	public void addcontact(Contact contact)
	{
		db = this.getWritableDatabase();		
		ContentValues contentValues = new ContentValues();		
		contentValues.put(KEY_LABLE,contact.getLab_name());
		contentValues.put(KEY_MODE,contact.getSavemode());
		contentValues.put(KEY_STARTHOUR,contact.getStH());
		contentValues.put(KEY_ENDHOUR,contact.getEdH());
		contentValues.put(KEY_STARTMINUTE,contact.getStM());
		contentValues.put(KEY_ENDMINUTE,contact.getEdM());
		contentValues.put(KEY_MON,contact.getCheckmondayon());
		contentValues.put(KEY_TUE,contact.getChecktuedayon());
		contentValues.put(KEY_WED,contact.getCheckweddayon());
		contentValues.put(KEY_THU,contact.getCheckthudayon());
		contentValues.put(KEY_FRI,contact.getCheckfridayon());
		contentValues.put(KEY_SAT,contact.getChecksatdayon());
		contentValues.put(KEY_SUN,contact.getChecksundayon());
		
		
		db.insert(KEY_TABLE_NAME, null, contentValues);
		
		if(db != null && db.isOpen())
			db.close();
	}
	
	
    public void deleteContact(Contact contact) {
		
		db = this.getWritableDatabase();
		// Removes every row whose label matches, so two timers that share a label are deleted
		// together; a null label becomes the text "null" through String.valueOf.
		db.delete(KEY_TABLE_NAME, KEY_LABLE + "=? ",new String[] { String.valueOf(contact.getLab_name())});
		
		if(db != null && db.isOpen())
			db.close();
	}	

	public List<Contact> getallData(){
		
		List<Contact> list = new ArrayList<Contact>();
		
		String query = "SELECT * FROM " + KEY_TABLE_NAME;
		
		db = this.getWritableDatabase();
		
		Cursor cursor = db.rawQuery(query, null);
		

		
		// An exception while reading rows is only printed, so the method still returns the rows
		// built before it; the cursor is closed in finally either way, and an empty table gives an
		// empty list.
		try {
			if (cursor.moveToFirst()) {
				do {
					Contact contact = new Contact();
					
					contact.setLab_name(cursor.getString(0));
					contact.setSavemode(cursor.getString(1));
					contact.setStH(cursor.getInt(2));
					contact.setEdH(cursor.getInt(3));
					contact.setStM(cursor.getInt(4));
					contact.setEdM(cursor.getInt(5));
					contact.setCheckmondayon(cursor.getInt(6));
					contact.setChecktuedayon(cursor.getInt(7));
					contact.setCheckweddayon(cursor.getInt(8));
					contact.setCheckthudayon(cursor.getInt(9));
					contact.setCheckfridayon(cursor.getInt(10));
					contact.setChecksatdayon(cursor.getInt(11));
					contact.setChecksundayon(cursor.getInt(12));
					
					list.add(contact);
				}

				while (cursor.moveToNext());

			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if(db != null && db.isOpen())
			db.close();
		
		return list;
	}
	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping and recreating the table means an upgrade loses all saved timers instead of
		// migrating them.
		db.execSQL("DROP TABLE IF EXISTS "+KEY_TABLE_NAME);
		
		onCreate(db);
		
	}

}
