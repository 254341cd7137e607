/*
 * Lists one league's seasons, newest first, and opens the league table for the season the user
 * taps. The league name and division come in as extras from the league list and are passed on
 * unchanged. The tapped position is turned back into a season year.
 */
package haggai.jdh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ChooseSeasonActivity extends Activity {
	
	String name;
	String sChosenDiv; 
	/**
	 * Newest season shown; it is always first in the list.
	 */
	int MAX_SEASON = 2011;
	ProgressDialog dialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seasons);
		Bundle extras = getIntent().getExtras(); // get The Intent
        name = extras.getString("ChosenLeague");
        sChosenDiv = extras.getString("ChosenDiv");
        int minimum_season = extras.getInt("minimum_season");
        TextView tv = (TextView) findViewById(R.id.SeasonsTextView);
        tv.setText(name);
        
        ArrayList<String> seasons = new ArrayList<String>();
        int i =0;
        // Each label joins the previous year and the season year. With minimum_season 2009 the
        // list is 2010-2011, 2009-2010, 2008-2009. If the minimum is above MAX_SEASON, the list is
        // empty.
        for(i = MAX_SEASON; i >= minimum_season; i--)
        {
        	seasons.add( (i-1) + "-" + i);
        }
		
		 ListView lv = (ListView) findViewById(R.id.SeasonslistView); //lv - the list view
		  // By using setAdpater method in listview we an add string array in list.
		  lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, seasons ));
		  
		  AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
			  @Override
			  public void onItemClick(AdapterView<?> parent, final View view,
		      int position, long id) {
				
				dialog = new ProgressDialog(parent.getContext());
				dialog.setIndeterminate(true);
			    // The dialog can't be cancelled, so it stays up until onResume dismisses it when
			    // the user comes back to this screen.
			    dialog.setCancelable(false);
			    dialog.show();	
				
			    Intent myIntent = new Intent(view.getContext(), SeasonTableActivity.class);
		        myIntent.putExtra("ChosenLeague", name);
		        myIntent.putExtra("ChosenDiv", sChosenDiv);
		        // Turns the position back into a year: position 0 is 2011 and position 2 is 2009.
		        myIntent.putExtra("ChosenSeason", MAX_SEASON - position);
		        startActivity(myIntent);
			  }
			}; 
				
		  lv.setOnItemClickListener(listener);
	
	}
	
	@Override
	public void onResume() {
		  super.onResume();
		  if (dialog != null && dialog.isShowing()) {
		   dialog.dismiss();
		  }
		}	

}
