/*
 * Checks the entry screen: the launcher intent opens it, its first button builds the database file
 * and moves on to the leagues screen, and its second button sends a mail. One test also calls
 * DataHelper directly to show that a database already on disk is never rebuilt.
 */
package haggai.jdh;

import static haggai.jdh.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void launcherStartsMainScreen() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof SoccerActivity);
		assertEquals("Open leagues", text(main, R.id.button1));
	}

	@Test
	public void openLeaguesBuildsDatabaseAndOpensLeagues() throws Exception {
		File db = RuntimeEnvironment.getApplication().getDatabasePath("soccer.db");
		Activity main = launch();
		// Launching alone must not build the database; only the tap below does.
		assertFalse(db.exists());
		Intent sent = tap(main, R.id.button1);
		assertTrue(db.exists());
		assertEquals(LeaguesActivity.class.getName(), sent.getComponent().getClassName());
	}

	@Test
	public void secondCreateLeavesBuiltDatabase() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		DataHelper dh = new DataHelper(context);
		dh.createDataBase();
		// Opened read-write because openDatabase opens read-only. The deleted row marks this built
		// file, so a rebuild would be visible.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("soccer.db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		db.delete("leagues", "Div = ?", new String[] { "E0" });
		db.close();
		// The file now exists, so createDataBase returns at once without running the script again.
		// The E0 row stays deleted, leaving 3 of the 4 leagues.
		dh.createDataBase();
		dh.openDatabase();
		assertEquals(3, dh.myDatabase.query("leagues", null, null, null, null, null, null).getCount());
		dh.close();
	}

	@Test
	public void contactButtonSendsMail() throws Exception {
		Intent mail = tap(launch(), R.id.button2);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "contact@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Feeds on Soccer Tables", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
