/*
 * Opens the home screen and the three settings pages under Robolectric, clicks their buttons and
 * boxes, and checks which activity or service starts or stops and what each page shows. Several
 * tests change a page and then open a new instance of it, to check that the change was kept and
 * restored on creation.
 */
package com.eltaria.sms.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** The home screen, its exit dialog and the three settings pages. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	static <T extends Activity> T open(Class<T> page) {
		// setup() takes the activity through create, start, resume and visible, so views and saved
		// choices are in place before a test reads them.
		return Robolectric.buildActivity(page).setup().get();
	}

	static boolean checked(Activity page, int id) {
		return ((CheckBox) page.findViewById(id)).isChecked();
	}

	@Test
	public void homeOpensEachPageAndInflatesItsMenu() {
		MainActivity home = open(MainActivity.class);
		assertTrue(checked(home, R.id.chkEvent));
		assertTrue(home.onCreateOptionsMenu(new RoboMenu(home)));
		// Buttons and pages pair by index: each button must start the page at the same position.
		int[] buttons = { R.id.btnCall, R.id.btnSms, R.id.btnBattery };
		Class<?>[] pages = { Call_Page.class, Sms_Page.class, Battery_Page.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(pages[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void homeKeepsTheCalendarBoxUnticked() {
		((CheckBox) open(MainActivity.class).findViewById(R.id.chkEvent)).setChecked(false);
		// A new home page shows the box unticked after another instance cleared it, and the static
		// MainActivity.event reads false.
		assertFalse(checked(open(MainActivity.class), R.id.chkEvent));
		assertFalse(MainActivity.event);
	}

	static Dialog pressBackAndClick(MainActivity home, int button) {
		// Back opens the exit dialog, and the latest shown dialog is the one clicked.
		home.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		return dialog;
	}

	@Test
	public void exitDialogButtons() {
		MainActivity home = open(MainActivity.class);
		// No closes the dialog and leaves home running; More opens a Google Play store page with
		// ACTION_VIEW; Yes finishes home.
		assertFalse(pressBackAndClick(home, R.id.cadbtnNo).isShowing());
		assertFalse(home.isFinishing());

		pressBackAndClick(home, R.id.cadbtnMore);
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/"));

		pressBackAndClick(home, R.id.cadbtnYes);
		assertTrue(home.isFinishing());
	}

	@Test
	public void callPageKeepsOneChoice() {
		Call_Page page = open(Call_Page.class);
		assertTrue(checked(page, R.id.chkBoth));
		((CheckBox) page.findViewById(R.id.chkKnown)).setChecked(true);
		assertFalse(checked(page, R.id.chkBoth));

		page = open(Call_Page.class);
		assertTrue(checked(page, R.id.chkKnown));
		assertFalse(checked(page, R.id.chkBoth));
		assertFalse(checked(page, R.id.chkUnknown));
	}

	@Test
	public void smsPageKeepsOneChoiceAndTheReadBox() {
		Sms_Page page = open(Sms_Page.class);
		// chkRead starts unticked and stands apart from the exclusive Known, Unknown and Both
		// choices.
		assertFalse(checked(page, R.id.chkRead));
		((CheckBox) page.findViewById(R.id.chkUnknown)).setChecked(true);
		((CheckBox) page.findViewById(R.id.chkRead)).setChecked(true);
		assertFalse(checked(page, R.id.chkBoth));

		page = open(Sms_Page.class);
		assertTrue(checked(page, R.id.chkUnknown));
		assertTrue(checked(page, R.id.chkRead));
		assertFalse(checked(page, R.id.chkBoth));
		assertFalse(checked(page, R.id.chkKnown));
	}

	@Test
	public void batteryPageShowsAndSavesTheAlert() {
		prefs.edit().putInt("pp", 40).commit();
		Battery_Page page = open(Battery_Page.class);
		Intent service = new Intent(page, Battery_Service.class);
		// Opening the page starts Battery_Service and shows the saved pp as slider position and
		// "40/100".
		assertEquals(service.getComponent(), shadowOf(page).getNextStartedService().getComponent());
		assertEquals(40, ((SeekBar) page.findViewById(R.id.seekBar1)).getProgress());
		assertEquals("40/100", ((TextView) page.findViewById(R.id.txtSeek)).getText().toString());

		((SeekBar) page.findViewById(R.id.seekBar1)).setProgress(30);
		// Moving the slider saves pp at once, and 15 applies only if the key is missing; unticking
		// chkBettry stops the service.
		assertEquals(30, prefs.getInt("pp", 15));
		((CheckBox) page.findViewById(R.id.chkBettry)).setChecked(false);
		assertEquals(service.getComponent(), shadowOf(page).getNextStoppedService().getComponent());

		page = open(Battery_Page.class);
		assertFalse(checked(page, R.id.chkBettry));
		assertEquals("30/100", ((TextView) page.findViewById(R.id.txtSeek)).getText().toString());
	}
}
