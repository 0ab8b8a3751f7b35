/*
 * Drives the app's screens under Robolectric along the path a user takes: the launcher opens the
 * category grid, a tapped cell sends an intent that opens a joke grid, and a tapped joke opens a
 * details screen. The tap, start and joke helpers chain these steps by taking the intent each
 * screen records and building the activity it resolves to. The tests then check grid contents, the
 * counter text, buttons, swipes, the clipboard, sharing and ad calls, which show up as log
 * entries.
 */
package com.alvirel.hindijokes2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** One test a job of the app, each started from the launcher entry and the screens' own intents. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * Application context shared by all helpers; it supplies the package manager, resources,
	 * preferences and system services.
	 */
	final Context app = RuntimeEnvironment.getApplication();

	/** Creates, starts and shows the activity that the package manager resolves the intent to. */
	Activity start(Intent intent) throws Exception {
		// Resolving through the package manager ties each step to the manifest entry rather than
		// to a hard-coded class; an intent that matches nothing gives a null and fails here.
		String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// setup() runs the activity through create, start, resume and becoming visible, so grids
		// and listeners exist before the test touches them.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	Activity launch() throws Exception {
		// Uses the package's launcher intent, so the test starts from the same screen a user's
		// launcher would open.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	static TextView cell(GridView grid, int position) {
		// Builds a fresh cell from the adapter with no recycled view, so the test can read it
		// without any layout pass; the cast holds only while the adapter's cells are TextViews.
		return (TextView) grid.getAdapter().getView(position, null, grid);
	}

	/** Taps a grid cell and starts the screen that the tap sends. */
	Activity tap(Activity screen, int gridId, int position) throws Exception {
		GridView grid = screen.findViewById(gridId);
		// Uses the position as the item id as well, and passes the cell to the grid's item-click
		// listener.
		grid.performItemClick(cell(grid, position), position, position);
		// The shadow records the started intent instead of opening a screen, so start() builds the
		// next one by hand; with no recorded intent this gets null and fails.
		return start(shadowOf(screen).getNextStartedActivity());
	}

	Activity joke(int category, int joke) throws Exception {
		// Path from the launcher to the category at index category, then to the joke at index joke
		// within it.
		return tap(tap(launch(), R.id.gridView1, category), R.id.gridViewSubCat, joke);
	}

	static String text(Activity details, int id) {
		return ((TextView) details.findViewById(id)).getText().toString();
	}

	static void assertCellColours(GridView grid) {
		// Checks only the first two cells, which must be grey and then white.
		assertEquals(Color.GRAY, ((ColorDrawable) cell(grid, 0).getBackground()).getColor());
		assertEquals(Color.WHITE, ((ColorDrawable) cell(grid, 1).getBackground()).getColor());
	}

	static void swipe(Activity screen, float from, float to) {
		// A press at x = from and a release at x = to on the same row, 10 ms apart, go through the
		// activity's own touch dispatch.
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, to, 100, 0));
	}

	@Test
	public void categoriesScreenListsThe37CategoriesAndResetsTheCounter() throws Exception {
		// Stores 3 under the counter first, so the final check of 0 shows that opening the
		// categories screen resets it.
		app.getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("key", 3).commit();
		Activity screen = launch();
		assertTrue(screen instanceof ActivityCat);
		GridView grid = screen.findViewById(R.id.gridView1);
		assertEquals(37, grid.getAdapter().getCount());
		assertEquals("बच्चो के जोक्स", cell(grid, 0).getText().toString());
		assertEquals("शरारती बच्चे के चुटकुले", cell(grid, 36).getText().toString());
		assertCellColours(grid);
		assertEquals(0, app.getSharedPreferences("count", Context.MODE_PRIVATE).getInt("key", -1));
	}

	@Test
	public void tappingACategoryListsItsJokesAsHtml() throws Exception {
		String[] jokes = app.getResources().getStringArray(R.array.cat0);
		Activity screen = tap(launch(), R.id.gridView1, 0);
		GridView grid = screen.findViewById(R.id.gridViewSubCat);
		assertEquals(jokes.length, grid.getAdapter().getCount());
		String shown = cell(grid, 0).getText().toString();
		// Jokes are stored as HTML, so the cell must show the rendered text and never a literal
		// break tag.
		assertEquals(Html.fromHtml(jokes[0]).toString(), shown);
		assertFalse(shown.contains("<br>"));
		assertCellColours(grid);
		// The last category, index 36, holds two jokes.
		assertEquals(2, tap(launch(), R.id.gridView1, 36).<GridView>findViewById(R.id.gridViewSubCat).getAdapter().getCount());
	}

	@Test
	public void tappingAJokeShowsItWithItsCounterAndAFadeIn() throws Exception {
		Activity details = joke(0, 2);
		// Index 2 of category 0 shows as the 1-based "3" out of its 8 jokes.
		assertEquals("3/8", text(details, R.id.tvNumber));
		assertEquals(Html.fromHtml(app.getResources().getStringArray(R.array.cat0)[2]).toString(), text(details, R.id.tvDetails));
		assertTrue(shadowOf(details.<TextView>findViewById(R.id.tvDetails)).getAnimations().get(0) instanceof AlphaAnimation);
	}

	@Test
	public void nextAndPreviousStopAtBothEndsWithAToast() throws Exception {
		Activity details = joke(1, 1);
		String last = text(details, R.id.tvDetails);
		details.findViewById(R.id.imageViewNext).performClick();
		assertEquals("अंतिम जोक्स", ShadowToast.getTextOfLatestToast());
		assertEquals("2/2", text(details, R.id.tvNumber));
		assertEquals(last, text(details, R.id.tvDetails));
		details.findViewById(R.id.imageViewPrevious).performClick();
		assertEquals("1/2", text(details, R.id.tvNumber));
		// Still one toast, so stepping back from the end moved without a message.
		assertEquals(1, ShadowToast.shownToastCount());
		details.findViewById(R.id.imageViewPrevious).performClick();
		assertEquals("प्रथम जोक्स", ShadowToast.getTextOfLatestToast());
		assertEquals("1/2", text(details, R.id.tvNumber));
	}

	@Test
	public void swipesOver150PixelsStepSilentlyWithinTheCategory() throws Exception {
		Activity details = joke(1, 0);
		// Moving 100 px does not change the joke; moving 200 px left goes forward and moving right
		// goes back.
		swipe(details, 200, 100);
		assertEquals("1/2", text(details, R.id.tvNumber));
		swipe(details, 300, 100);
		assertEquals("2/2", text(details, R.id.tvNumber));
		swipe(details, 300, 100);
		assertEquals("2/2", text(details, R.id.tvNumber));
		swipe(details, 100, 300);
		assertEquals("1/2", text(details, R.id.tvNumber));
		swipe(details, 100, 300);
		assertEquals("1/2", text(details, R.id.tvNumber));
		// Unlike the buttons, swipes at either end show no toast.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void copyPutsTheJokeOnTheClipboard() throws Exception {
		Activity details = joke(3, 1);
		details.findViewById(R.id.imageViewCopy).performClick();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text(details, R.id.tvDetails), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheJokeToWhatsAppOnlyWhenItIsInstalled() throws Exception {
		Activity details = joke(5, 0);
		details.findViewById(R.id.imageViewShare).performClick();
		assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(details).getNextStartedActivity());

		PackageInfo whatsApp = new PackageInfo();
		whatsApp.packageName = "com.whatsapp";
		// Registers the package with the shadow package manager so the app's installed check finds
		// it.
		shadowOf(app.getPackageManager()).installPackage(whatsApp);
		details.findViewById(R.id.imageViewShare).performClick();
		Intent chooser = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the actual send intent in its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("com.whatsapp", send.getPackage());
		String shared = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared.startsWith(text(details, R.id.tvDetails) + "\n\n"));
		// The shared text is the joke, a blank line, and then something ending with this app's
		// details?id= query.
		assertTrue(shared.endsWith("details?id=com.alvirel.hindijokes2017"));
	}

	@Test
	public void adsShowOnTheSixthOpeningSinceTheCategoriesScreenAndAtEverySeventhJoke() throws Exception {
		Activity jokes = tap(launch(), R.id.gridView1, 0);
		// Five openings from this categories screen, none of them the sixth.
		for (int i = 0; i < 5; i++) tap(jokes, R.id.gridViewSubCat, 0);
		// Going back to the categories screen resets the count, so the next five openings still
		// log nothing.
		jokes = tap(launch(), R.id.gridView1, 0);
		for (int i = 0; i < 5; i++) tap(jokes, R.id.gridViewSubCat, 0);
		assertEquals(0, ShadowLog.getLogsForTag("StartAppAd").size());
		tap(jokes, R.id.gridViewSubCat, 0);
		assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
		// Opening the joke at index 6 and then pressing Next add exactly one more showAd log entry
		// between them.
		tap(jokes, R.id.gridViewSubCat, 6).findViewById(R.id.imageViewNext).performClick();
		assertEquals(2, ShadowLog.getLogsForTag("StartAppAd").size());
	}
}
