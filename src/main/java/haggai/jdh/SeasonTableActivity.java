/*
 * Builds a league table for one division and season from the games table. It shows a header row
 * plus one row per team. League name, division and season come in as extras. The division is bound
 * into a single aggregate query, and the season year is added into it directly. Each team row can
 * be tapped: the handler uses the still-open cursor to find that team, then opens its game list
 * behind a progress dialog that onResume dismisses on return. onDestroy closes the cursor and the
 * database helper.
 */
package haggai.jdh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;

public class SeasonTableActivity extends Activity {

	Cursor c;
	DataHelper dh;
	/**
	 * Kept as fields because the row click handlers pass them on to the games screen.
	 */
	String sLeagueName;
    int iChosenSeason;
    /**
     * Shared by all row click handlers; only the latest dialog is kept.
     */
    ProgressDialog dialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tables);

		Bundle extras = getIntent().getExtras(); // get The Intent
        sLeagueName = extras.getString("ChosenLeague");
        String sChosenDiv = extras.getString("ChosenDiv"); 
        iChosenSeason = extras.getInt("ChosenSeason");
        
        // league table: home and away results of each team summed up, ordered by points and goal difference
        String sSql = "SELECT c.*, (c.GoalsScored - c.GoalsReceived) as GoalDifference " +
        " FROM  (SELECT b.Team, sum(b.s) as points, sum(b.Played) as Played, sum(b.Wins) as Wins, sum(b.Draws) as Draws " +
        ",       sum(b.Losses) as Losses, sum(b.GoalsScored) as GoalsScored, sum(b.GoalsReceived) as GoalsReceived,  " +
        "    sum(HTpoints) HTpoints, sum(HTWins) HTWins, sum(HTDraws) HTDraws, sum(HTLosses) HTLosses, " +
        "     sum(HTGoalsScored) HTGoalsScored, sum(HTGoalsReceived) HTGoalsReceived " +
        " FROM   (SELECT a.HomeTeam as Team , sum(CASE a.FTR WHEN 'H' then 3 WHEN 'D' then 1 WHEN 'A' then 0  END) as s, " +
        "            count(*) as Played, sum(CASE a.FTR WHEN 'H' then 1 END) as Wins, sum(CASE a.FTR WHEN 'D' then 1 END) as Draws, " + 
        "           sum(CASE a.FTR WHEN 'A' then 1 END) as Losses, sum(FTHG) as GoalsScored, sum(FTAG) as GoalsReceived, " +
        "                      sum(CASE HTR WHEN 'H' then 3 WHEN 'D' then 1 WHEN 'A' then 0  END) as HTpoints, " +
        "         sum(CASE HTR WHEN 'H' then 1 END) as HTWins, sum(CASE HTR WHEN 'D' then 1 END) as HTDraws, " +
        "        sum(CASE HTR WHEN 'A' then 1 END) as HTLosses, sum(HTHG) as HTGoalsScored, sum(HTAG) as HTGoalsReceived " +
        " FROM games as a " + 
        " WHERE  a.season= " + iChosenSeason +" and " + "a.Div = ? " +
        " GROUP BY a.HomeTeam " +  
        "       UNION ALL "+
        " SELECT AwayTeam  as Team, sum(CASE FTR WHEN 'H' then 0 WHEN 'D' then 1 WHEN 'A' then 3 END) as s, " +
        "      count(*) as Played, sum(CASE FTR WHEN 'A' then 1 END) as Wins, sum(CASE FTR WHEN 'D' then 1 END) as Draws, " + 
        "     sum(CASE FTR WHEN 'H' then 1 END) as Losses, sum(FTAG) as GoalsScored, sum(FTHG) as GoalsReceived,  " +
        "               sum(CASE HTR WHEN 'H' then 0 WHEN 'D' then 1 WHEN 'A' then 3 END) as HTpoints, " +
        "            sum(CASE HTR WHEN 'A' then 1 END) as HTWins, sum(CASE HTR WHEN 'D' then 1 END) as HTDraws, " +
        "           sum(CASE HTR WHEN 'H' then 1 END) as HTLosses, sum(HTAG) as HTGoalsScored, sum(HTHG) as HTGoalsReceived  " + 
        " FROM games aa " +  
        " WHERE  season= " + iChosenSeason + " and " + "aa.Div = ? " +
        " GROUP BY AwayTeam ) b " + 
        " GROUP BY Team ) c " + 
        " Order By c.points desc, GoalDifference desc";
		
		// The query splits each game into a home half and an away half. In the home half, FTR H
		// scores 3, D scores 1 and A scores 0, with FTHG as goals for and FTAG as goals against.
		// The away half is the mirror image, and the HT columns repeat this using HTR, HTHG and
		// HTAG. The outer query sums the two halves per team; sum skips the NULLs that CASE leaves
		// when there is no ELSE. So a team with 2 home wins and 1 away draw has 7 points.
		dh = new DataHelper(getApplicationContext());
		try {
			dh.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// A failed copy is only printed; the open and the query still run.
		dh.openDatabase();
		
		// Both placeholders, one per half of the union, take the same division.
		c = dh.myDatabase.rawQuery(sSql, new String[] { String.valueOf(sChosenDiv), String.valueOf(sChosenDiv) });
		
		TextView tvLeague = (TextView) findViewById(R.id.TablesLeagueTextView);
		tvLeague.setText(sLeagueName);
		
		TextView tvSeason = (TextView) findViewById(R.id.TablesSeasonTextView);
		tvSeason.setText((iChosenSeason-1) + "-" + iChosenSeason);  
		
		TableLayout tl = (TableLayout) findViewById(R.id.TablesTableLayout);
		
		TableRow trHeader = new TableRow(this);
		// The header labels follow the same column order as each team row below.
		trHeader.setId(10000);
		trHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		addTextViewToRow(trHeader,"#",10001, Color.WHITE);
		
		addTextViewToRow(trHeader,getString(R.string.team_name),10002, Color.LTGRAY);	

		addTextViewToRow(trHeader,getString(R.string.points),10003, Color.LTGRAY);
		
		addTextViewToRow(trHeader," " + getString(R.string.played), 10004, Color.LTGRAY);
		
		addTextViewToRow(trHeader," " + getString(R.string.wins),10005, Color.LTGRAY);
		
		addTextViewToRow(trHeader," " + getString(R.string.draws),10006, Color.LTGRAY);
	
		addTextViewToRow(trHeader," " + getString(R.string.losses),10007, Color.LTGRAY);
		
		addTextViewToRow(trHeader," " + getString(R.string.goals_scored) ,10008, Color.LTGRAY);
		
		addTextViewToRow(trHeader," " + getString(R.string.goals_received),10009, Color.LTGRAY);
	
		addTextViewToRow(trHeader," "  + getString(R.string.goals_difference) + "  " + " ",10010, Color.LTGRAY);
		
		
		tl.addView(trHeader, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT	, LayoutParams.WRAP_CONTENT));
		
		int current = 0;
		// Rows arrive sorted by points, then goal difference, so the counter current also gives
		// the rank: current 0 prints rank 1.
		if  (c.moveToFirst()) {            
            do {   
            	Log.d("myApp", c.getString(0) + "," + c.getInt(1));            	
            	
            	     TableRow tr = new TableRow(this);
            	 // The row id is the position plus 100; the click handler gets the position back
            	 // from it.
            	 tr.setId(current + 100);
            	 tr.setLayoutParams(new TableRow.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ));
            	
            	 addTextViewToRow(tr,(current + 1) + " ",current+300, Color.WHITE); 
            	 
                 addTextViewToRow(tr,c.getString(0),current+200, Color.WHITE);	
                 
                 // Result columns: 0 team, 1 points, 2 played, 3 wins, 4 draws, 5 losses, 6 goals
                 // scored, 7 goals received, 8 to 13 the half-time totals (not shown) and 14 goal
                 // difference.
                 addTextViewToRow(tr, " " + c.getInt(1),current, Color.WHITE);
                 
                 addTextViewToRow(tr," " + c.getInt(2),current+400, Color.WHITE);
                 
                 addTextViewToRow(tr," " +  c.getInt(3),current+500, Color.WHITE);
                 	
                 addTextViewToRow(tr," " +  c.getInt(4),current+600, Color.WHITE);
                 
                 addTextViewToRow(tr," " + c.getInt(5),current+700, Color.WHITE);
                 
                 addTextViewToRow(tr," " + c.getInt(6),current+800, Color.WHITE);
                 
                 addTextViewToRow(tr," " + c.getInt(7),current+900, Color.WHITE);
                 
                 addTextViewToRow(tr," " + c.getInt(14),current+1000, Color.WHITE);
                 
                 View.OnClickListener listener = new View.OnClickListener() {
                	    @Override
                	    public void onClick(final View v) {
                	      // the row id is the row position plus 100
                	      int n = v.getId() % 100;
                	      Log.d("myApp", "" + n);
                	      
                	      // Moving n rows on from the first row puts the cursor on the tapped
                	      // team: row id 103 gives n 3, the fourth team.
                	      c.moveToFirst();
                		  c.move(n);
                	      
                	       //Show the spinner at the start of processing
                	      dialog = new ProgressDialog(v.getContext());
              			  dialog.setIndeterminate(true);
              			  dialog.setCancelable(false);
              			  // The dialog can't be cancelled, so only onResume removes it, once the
              			  // user comes back here.
              			  dialog.show();	
              			  
                	      Intent myIntent = new Intent(v.getContext(), GamesActivity.class);
                	      myIntent.putExtra("ChosenTeam", c.getString(0));
                          myIntent.putExtra("ChosenSeason", iChosenSeason);
                          myIntent.putExtra("ChosenLeague", sLeagueName);
                          startActivity(myIntent);
                	    }
                	  };
                	
                	tr.setOnClickListener(listener);
                 
                 tl.addView(tr, new TableLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ));
                 current++;
            } while (c.moveToNext());
		}
        
	}
	
	private void addTextViewToRow(TableRow _r, String _text, int _id, int _color)
	{
		TextView cellTV = new TextView(this);
        
        cellTV.setId(_id);       
        Display display = getWindowManager().getDefaultDisplay(); 
        int height = display.getHeight();  
        // Each cell is a fifteenth of the display height, e.g. 48 pixels on a 720-pixel display.
        cellTV.setHeight(height / 15);
        
        cellTV.setText(_text);
        cellTV.setTextColor(_color);
        cellTV.setLayoutParams(new TableRow.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ));

        
        _r.addView(cellTV);
       
	}
	
	@Override
	public void onResume() {
		  super.onResume();
		  // Clears the dialog left over from a row tap when the games screen closes and this
		  // screen shows again.
		  if (dialog != null && dialog.isShowing()) {
		   dialog.dismiss();
		  }
		}
		
	@Override
	public void onDestroy() {
		super.onDestroy();
		c.close();
		dh.close();
	}
}
