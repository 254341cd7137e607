/*
 * Shows every game one team played in one season, one row per game: date, home team, away team,
 * full-time score and half-time score. The team, season and league name come in as extras from the
 * league table screen. onCreate opens the games cursor and reads it once to build the rows.
 * onDestroy closes it along with the database helper.
 */
package haggai.jdh;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;

public class GamesActivity extends Activity {

	Cursor c;
	DataHelper dh;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.games);
		
		Bundle extras = getIntent().getExtras(); // get The Intent
        String sChosenTeam = extras.getString("ChosenTeam");
        int iSeason = extras.getInt("ChosenSeason");
        String sLeagueName = extras.getString("ChosenLeague");
		
		// The season is an int added straight into the SQL. The team name is bound twice, once for
		// each placeholder, so a game matches whether the team played at home or away.
		String sSql = "SELECT date, hometeam, awayteam, fthg, ftag, hthg, htag from games " + 
        " where season= " + iSeason +      
        " and " + " (awayteam=? or HomeTeam = ?)"; 
		
		dh = new DataHelper(getApplicationContext());
		try {
			// A failed copy is only printed; openDatabase still runs afterwards.
			dh.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		dh.openDatabase();
		
		c = dh.myDatabase.rawQuery(sSql, new String[] { String.valueOf(sChosenTeam), String.valueOf(sChosenTeam) });
		
		TextView tvLeague = (TextView) findViewById(R.id.GamesLeagueTextView);
		tvLeague.setText(sLeagueName);
		
		TextView tvSeason = (TextView) findViewById(R.id.GamesSeasonTextView);
		// Season 2011 is shown as 2010-2011.
		tvSeason.setText((iSeason-1) + "-" + iSeason);
		
		TextView tvTeam = (TextView) findViewById(R.id.GamesTeamTextView);
		tvTeam.setText(sChosenTeam);  
		
		TableLayout tl = (TableLayout) findViewById(R.id.GamesTableLayout);
		int current = 0;
		if  (c.moveToFirst()) {            
            do {   
            	Log.d("myApp", c.getString(0) + "," + c.getInt(1));            	
            	
            	     TableRow tr = new TableRow(this);
            	 // Row ids start at 100. The cell ids below use current, then current+200 up to
            	 // current+800, one offset per column.
            	 tr.setId(current + 100);
            	 tr.setLayoutParams(new TableRow.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ));
            	
                 addTextViewToRow(tr,c.getString(0),current+200, Color.WHITE);	
                 
                 addTextViewToRow(tr," " + c.getString(1),current,Color.LTGRAY);
                 
                 addTextViewToRow(tr,"  " + c.getString(2),current+400,Color.WHITE);
                 
                 // Columns 3 to 6 are home and away full-time goals, then home and away half-time
                 // goals. A 2-1 game that stood 1-0 at half time reads 2-1 (1-0).
                 addTextViewToRow(tr,"  " +  c.getInt(3),current+500,Color.LTGRAY);
                 	
                 addTextViewToRow(tr,"-" +  c.getInt(4),current+600,Color.WHITE);
                 
                 addTextViewToRow(tr," (" + c.getInt(5),current+700,Color.LTGRAY);
                 
                 addTextViewToRow(tr,"-" + c.getInt(6)  + ")  ",current+800,Color.WHITE);
                 
                 tl.addView(tr, new TableLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ));
                 current++;
            } while (c.moveToNext());
		}
		
	}
	
	private void addTextViewToRow(TableRow _r, String _text, int _id, int _color)
	{
		TextView cellTV = new TextView(this);
        cellTV.setId(_id);
     
        cellTV.setText(_text);
        cellTV.setTextColor(_color);
        
        Display display = getWindowManager().getDefaultDisplay(); 
        int height = display.getHeight();  
        // Each cell is a twentieth of the display height, e.g. 40 pixels on an 800-pixel display.
        cellTV.setHeight(height / 20);
        
        cellTV.setLayoutParams(new TableRow.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ));
        _r.addView(cellTV);
       
	}		
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		c.close();
		dh.close();
	}
}
