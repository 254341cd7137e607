/*
 * Follows the Premier League's 2010-2011 season from its row into the league table, then from one
 * table row into that team's games. Along the way it checks the ranked rows and the extras carried
 * from screen to screen. Rows are compared as their cells joined by "|", so each expected string
 * keeps the exact spaces the screen puts in every cell.
 */
package haggai.jdh;

import static haggai.jdh.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableAndGamesTest {

	/** The Premier League's 2010-2011 table, as its season row opens it. */
	private static Activity table() throws Exception {
		return start(tapRow(seasons(0), R.id.SeasonslistView, 0));
	}

	@Test
	public void tableRanksTeamsByPointsThenGoalDifference() throws Exception {
		Activity table = table();
		assertEquals("Premier League", text(table, R.id.TablesLeagueTextView));
		assertEquals("2010-2011", text(table, R.id.TablesSeasonTextView));
		TableLayout rows = (TableLayout) table.findViewById(R.id.TablesTableLayout);
		assertEquals(5, rows.getChildCount());
		// Row 0 is the header; the rows after it hold teams in rank order.
		assertEquals("#|Team|Pts| P| W| D| L| GF| GA| GD   ", cells(rows.getChildAt(0)));
		// Man United: won 4 (2-1, 3-1, 2-0, 1-0), drew 2 (1-1, 0-0), lost none.
		assertEquals("1 |Man United| 14| 6| 4| 2| 0| 9| 3| 6", cells(rows.getChildAt(1)));
		// Arsenal and Man City both have 6 points; Arsenal's goal difference is the better.
		assertEquals("2 |Arsenal| 6| 6| 1| 3| 2| 6| 7| -1", cells(rows.getChildAt(2)));
		// Man City has 1 win and 3 draws, for 3 + 3 = 6 points, level with Arsenal. Its 6 scored
		// against 9 conceded gives -3, below Arsenal's -1, so it ranks third.
		assertEquals("3 |Man City| 6| 6| 1| 3| 2| 6| 9| -3", cells(rows.getChildAt(3)));
	}

	@Test
	public void tappedRowOpensThatTeamsGames() throws Exception {
		Activity table = table();
		((TableLayout) table.findViewById(R.id.TablesTableLayout)).getChildAt(3).performClick();
		Intent sent = sent(table);
		assertEquals(GamesActivity.class.getName(), sent.getComponent().getClassName());
		assertEquals("Man City", sent.getStringExtra("ChosenTeam"));
		// Row 0 of the seasons list, 2010-2011, travels on as its ending year 2011. The games
		// screen shows it again as "2010-2011".
		assertEquals(2011, sent.getIntExtra("ChosenSeason", 0));
		assertEquals("Premier League", sent.getStringExtra("ChosenLeague"));

		Activity games = start(sent);
		assertEquals("Premier League", text(games, R.id.GamesLeagueTextView));
		assertEquals("2010-2011", text(games, R.id.GamesSeasonTextView));
		assertEquals("Man City", text(games, R.id.GamesTeamTextView));
		TableLayout rows = (TableLayout) games.findViewById(R.id.GamesTableLayout);
		assertEquals(6, rows.getChildCount());
		// Row 0 is the header and row 1 the first game. The score is split across cells, so "1"
		// and "-3" are separate cells.
		assertEquals("11/09/10| Man City|  Man United|  1|-3| (1|-1)  ", cells(rows.getChildAt(1)));
	}
}
