package haggai.jdh;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's database: built once from the SQL shipped in assets, then opened for the screens.
 */
public class DataHelper {

	private static final String DB_NAME = "soccer.db";
	private static final String SQL_ASSET = "soccer.sql";

	private final Context myContext;
	public SQLiteDatabase myDatabase;

	public DataHelper(Context context) {
		myContext = context;
	}

	/** Builds the database from the shipped SQL on first use; an existing database is left as it is. */
	public void createDataBase() throws IOException {
		// An existing file is returned at once and never checked, so edits to the shipped script
		// do not reach a database that was already built.
		File dbFile = myContext.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		// Read the whole script first, so that a failed read leaves no half-built database.
		InputStream in = myContext.getAssets().open(SQL_ASSET);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int length;
		try {
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} finally {
			in.close();
		}
		SQLiteDatabase db = myContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		try {
			// Every statement runs in one transaction. If one fails, the exception skips
			// setTransactionSuccessful and endTransaction rolls the rest back.
			db.beginTransaction();
			// One statement a line, each ending with a semicolon.
			for (String statement : out.toString("UTF-8").split(";\\s*\n")) {
				// Pieces holding only whitespace are skipped, so execSQL never gets an empty
				// statement.
				if (statement.trim().length() > 0) {
					db.execSQL(statement);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void openDatabase() {
		// Read-only, since the screens only query. Without the built file, opening fails, so
		// createDataBase must run first.
		myDatabase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	public void close() {
		// Does nothing if openDatabase was never called.
		if (myDatabase != null) {
			myDatabase.close();
		}
	}
}
