/*
 * Drives the leagues and seasons screens through the Screens helpers and checks what each list
 * shows and which extras each tap sends on. Every test starts again from the launcher, so a screen
 * is reached only by the taps a user would make. Each screen a test opens is built from the exact
 * intent the previous screen sent, so a wrong extra shows up as a wrong title or list further
 * along.
 */
package haggai.jdh;

import static haggai.jdh.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaguesAndSeasonsTest {

	@Test
	public void leaguesListNamesAndTapOpensThatLeaguesSeasons() throws Exception {
		Activity leagues = leagues();
		ListAdapter list = ((ListView) leagues.findViewById(R.id.listView1)).getAdapter();
		assertEquals(4, list.getCount());
		assertEquals("Premier League", list.getItem(0));
		assertEquals("Serie A", list.getItem(3));
		// Row 1 is La Liga. Besides its name, the intent carries its division code "SP1" and a
		// minimum_season of 2011.
		Intent sent = tapRow(leagues, R.id.listView1, 1);
		assertEquals(ChooseSeasonActivity.class.getName(), sent.getComponent().getClassName());
		assertEquals("La Liga", sent.getStringExtra("ChosenLeague"));
		assertEquals("SP1", sent.getStringExtra("ChosenDiv"));
		assertEquals(2011, sent.getIntExtra("minimum_season", 0));
	}

	@Test
	public void feedbackButtonSendsMail() throws Exception {
		Intent mail = tap(leagues(), R.id.LeaguesButtonEmail);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "feedback@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void seasonsRunDownToMinimumAndTapOpensThatSeasonsTable() throws Exception {
		Activity seasons = seasons(0);
		assertEquals("Premier League", text(seasons, R.id.SeasonsTextView));
		ListAdapter list = ((ListView) seasons.findViewById(R.id.SeasonslistView)).getAdapter();
		// Newest first: the Premier League rows run from 2010-2011 down to 2009-2010, two seasons
		// in all.
		assertEquals(2, list.getCount());
		assertEquals("2010-2011", list.getItem(0));
		assertEquals("2009-2010", list.getItem(1));
		Intent sent = tapRow(seasons, R.id.SeasonslistView, 1);
		assertEquals(SeasonTableActivity.class.getName(), sent.getComponent().getClassName());
		// A season is sent as the year it ends in, so the row "2009-2010" at position 1 sends
		// 2010.
		assertEquals(2010, sent.getIntExtra("ChosenSeason", 0));
		assertEquals("Premier League", sent.getStringExtra("ChosenLeague"));
		assertEquals("E0", sent.getStringExtra("ChosenDiv"));
	}

	@Test
	public void leagueStartingAfterNewestSeasonShowsEmptyList() throws Exception {
		Activity seasons = seasons(3);
		assertEquals("Serie A", text(seasons, R.id.SeasonsTextView));
		// Serie A, row 3 on the leagues screen, is expected to give no season rows at all.
		assertEquals(0, ((ListView) seasons.findViewById(R.id.SeasonslistView)).getAdapter().getCount());
	}
}
