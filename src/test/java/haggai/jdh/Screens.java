/*
 * Helpers that move between screens the way the app does. Each tap is performed on a live
 * activity, the intent it tried to start is taken from Robolectric's record, and start builds the
 * target activity from that same intent. Chaining these, as leagues and seasons do, reaches any
 * screen from the launcher, so each helper call repeats the whole walk from the start.
 */
package haggai.jdh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Walks the app as a user does: from the launcher, then into each screen with the intent it was sent. */
class Screens {

	static Activity start(Intent intent) throws ClassNotFoundException {
		// The target class is read from the intent's component, so an intent with no explicit
		// component fails here.
		Class<? extends Activity> screen =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Activity launch() throws ClassNotFoundException {
		return start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("haggai.jdh"));
	}

	static Intent sent(Activity from) {
		// Takes the next started intent off Robolectric's queue, so each call sees a later one, or
		// null if the screen started nothing.
		return shadowOf(from).getNextStartedActivity();
	}

	static Intent tap(Activity screen, int viewId) {
		screen.findViewById(viewId).performClick();
		return sent(screen);
	}

	static Intent tapRow(Activity screen, int listId, int position) {
		shadowOf((ListView) screen.findViewById(listId)).performItemClick(position);
		return sent(screen);
	}

	static Activity leagues() throws ClassNotFoundException {
		return start(tap(launch(), R.id.button1));
	}

	/** The league's seasons, from the leagues screen's row leaguePosition. */
	static Activity seasons(int leaguePosition) throws ClassNotFoundException {
		return start(tapRow(leagues(), R.id.listView1, leaguePosition));
	}

	static String text(Activity screen, int viewId) {
		return ((TextView) screen.findViewById(viewId)).getText().toString();
	}

	static String cells(View row) {
		StringBuilder cells = new StringBuilder();
		// Each child must be a TextView. Texts are joined with "|" and nothing comes before the
		// first, so cells a, b, c read "a|b|c".
		for (int i = 0; i < ((TableRow) row).getChildCount(); i++) {
			cells.append(i > 0 ? "|" : "").append(((TextView) ((TableRow) row).getChildAt(i)).getText());
		}
		return cells.toString();
	}
}
