/*
 * Start screen with two button handlers. One starts a plain-text mail intent. The other makes sure
 * the bundled database is created and opens it, logs its path and the league rows, closes it, and
 * then opens the league list.
 */
package haggai.jdh;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.io.IOException;

public class SoccerActivity extends Activity {
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}
	/**
	 * Takes a View, as a layout onClick handler must.
	 */
	public void onMyButtonClick(View view) {
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	        String[] aEmailList = {"contact@mail.example"};
	        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
	        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Feeds on "+getString(R.string.app_name));
	        emailIntent.setType("text/plain");
	        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Please write here what's on our mind.");
	        startActivity(emailIntent);
		}

	public void onButton1Click(View view) {
		DataHelper dh = new DataHelper(getApplicationContext());
		try {
			dh.createDataBase();
		} catch (IOException ioe) {
			// A failed copy stops the app here; the other screens only print the error.
			throw new Error("Unable to create database");
		}
		dh.openDatabase();
		
		// The league list is started only if the database opened.
		if (dh.myDatabase.isOpen()) {
			Log.d("myApp", "db is open");
			Log.d("myApp", dh.myDatabase.getPath());
		
			try {
		        // Walks the leagues and logs a counter, then opens the leagues screen. After the loop
		        // i is one more than the row count.
		        Cursor c = dh.myDatabase.query("leagues", new String[]{"_id","Div"}, null, null, null, null, null);
		        
		        int i = 1;
		        if  (c.moveToFirst()) {              
			        do {   
			        	Log.d("myApp",i+"");
			        	i++;
			        } while (c.moveToNext());
		        }
		        c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The helper is closed before leaving; LeaguesActivity opens its own.
			dh.close();
			startActivity(new Intent(this, LeaguesActivity.class));
		}
	}

}
