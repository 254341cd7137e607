/*
 * Loads every row of the leagues table and lists the league names. Tapping a name opens the season
 * chooser with that league's name, division and earliest season. The cursor from onCreate stays
 * open because the click handler reads the tapped row from it; onDestroy closes it along with the
 * helper. A button handler also starts a plain-text mail intent.
 */
package haggai.jdh;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

public class LeaguesActivity extends Activity {
	Cursor c;
	DataHelper dh;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leagues);
		ListView lv = (ListView) findViewById(R.id.listView1);
		
		dh = new DataHelper(getApplicationContext());
		try {
			// A failed copy is only printed; the open and the query still go ahead.
			dh.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		dh.openDatabase();
		c = dh.myDatabase.query("leagues", null, null, null, null, null, null);
		
        ArrayList<String> results = new ArrayList<String>();
        // Names are added in cursor order, so list position p matches cursor row p.
        if  (c.moveToFirst()) {              
	        do {   
	        	results.add(c.getString(c.getColumnIndex("Name")));
	        } while (c.moveToNext());
        }
        
		  //lv - the list view
		  // By using setAdpater method in listview we an add string array in list.
		  lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results));

		  AdapterView.OnItemClickListener listener = new 
		  AdapterView.OnItemClickListener() {

		  @Override
		  public void onItemClick(AdapterView<?> parent, View view,
		      int position, long id) {
			  // move the cursor to the clicked league
			  c.moveToFirst();
			  // Moving p rows on from the first row lands on the tapped league; for example,
			  // position 2 is the third row.
			  c.move(position);
			  Log.d("myApp", position + "," + id);

			Intent myIntent = new Intent(view.getContext(), ChooseSeasonActivity.class);
	        myIntent.putExtra("ChosenLeague", c.getString(c.getColumnIndex("Name")));
	        myIntent.putExtra("ChosenDiv", c.getString(c.getColumnIndex("Div")));
	        myIntent.putExtra("minimum_season", c.getInt(c.getColumnIndex("minimum_season")));
	        startActivity(myIntent);

			  }
			}; 
				
		  lv.setOnItemClickListener(listener);
		}

	  /**
	   * Takes a View, the signature a layout onClick attribute needs. The subject is "Feeds on"
	   * followed by the app name.
	   */
	  public void emailButtonClick(View view) {
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	        String[] aEmailList = {"feedback@mail.example"};
	        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
	        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Feeds on "+getString(R.string.app_name));
	        emailIntent.setType("text/plain");
	        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Please mail here what's on our mind.");
	        startActivity(emailIntent);
		}

	 
		@Override
	  public void onDestroy() {
	    super.onDestroy();
	    c.close();
	    dh.close();
	  }

}
