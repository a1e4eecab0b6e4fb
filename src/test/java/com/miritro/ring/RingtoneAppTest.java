/*
 * Robolectric tests that drive the app end to end. They cover the splash screen handing off to
 * HomeActivity or staying when offline, tapping a row to play a sound, the stop button, the
 * back-button dialog, and the set dialog's ringtone and contact paths. The helpers home, tap,
 * back, choose and pick wrap repeated steps; home must run first because it fills the home and
 * list fields the others read. MediaPlayer and the ad classes are simulated, so time advances only
 * by idling the main looper.
 */
package com.miritro.ring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.*;

import android.app.AlertDialog;
import android.content.*;
import android.media.*;
import android.net.*;
import android.os.Looper;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.*;

import com.free.ringtone.notification.messenger.sound.effect.music.dance.party.rave.R;
import com.google.android.gms.ads.InterstitialAd;
import com.miritro.javafile.SettingDialog;

import java.io.File;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class RingtoneAppTest {
	HomeActivity home;
	ListView list;

	@Before
	public void sounds() {
		// Every sound is reported as 100 ms long with no preparation delay, so one second of
		// idling is enough to reach completion.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	void home(Intent intent) throws Exception {
		home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		list = home.findViewById(R.id.main_grid_view);
		// The sleep gives the background loader time to publish its rows; idling the looper then
		// delivers the queued progress updates to the list.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	int stop() {
		return home.findViewById(R.id.stop).getVisibility();
	}

	View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void startOpensHomeWithRingtones() throws Exception {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		// Waits long enough for the splash screen to start its next activity and finish.
		Thread.sleep(4500);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		home(next);
		Set<String> names = new HashSet<>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(((TextView) row(i).findViewById(R.id.name)).getText().toString());
		}
		// The row names must be exactly these three, so splash_sound, which the loader skips, must
		// not appear.
		assertEquals(Set.of("bell", "buzz", "chime"), names);
	}

	@Test
	public void splashWithoutNetworkStays() {
		// Clearing the active network makes the connectivity check report offline.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		assertTrue(((TextView) splash.findViewById(R.id.statusInfo)).length() > 0);
		// When offline, the splash screen shows a status message and starts no activity.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	MediaPlayer tap(int position) {
		list.performItemClick(null, position, position);
		// Reads RingtonePlayer's private static player, which the tap should have just created.
		return getStaticField(com.miritro.javafile.RingtonePlayer.class, "player");
	}

	@Test
	public void tapPlaysShowsAdAndEndHidesStop() throws Exception {
		home(null);
		// Keeps the interstitial held before the tap so the test can tell it was replaced
		// afterwards.
		Object ad = getField(home, "interstitial");
		MediaPlayer player = tap(0);
		assertTrue(player.isPlaying());
		assertEquals(HomeActivity.ringtons.get(0).getRingtoneid(), shadowOf(player).getSourceResId());
		assertEquals(View.VISIBLE, stop());
		InterstitialAd next = getField(home, "interstitial");
		// After the tap, a different interstitial object must be in place, and it must be loaded.
		assertTrue(next != ad && next.isLoaded());
		// One simulated second outlasts the 100 ms sound, and its completion must hide the stop
		// button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, stop());
	}

	@Test
	public void stopButtonAndOneSoundAtATime() throws Exception {
		home(null);
		MediaPlayer first = tap(0);
		MediaPlayer second = tap(1);
		// Starting the second sound stops and releases the first, leaving it in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		home.findViewById(R.id.stop).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
		assertEquals(View.GONE, stop());
	}

	void back(int button) {
		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backDialog() throws Exception {
		home(null);
		back(AlertDialog.BUTTON_NEGATIVE);
		// The negative button starts an ACTION_VIEW intent rather than closing; the positive
		// button finishes the activity.
		assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
		back(AlertDialog.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
	}

	void choose(int choice) throws Exception {
		home(null);
		row(0).findViewById(R.id.set).performClick();
		// The item index follows the dialog's choices: 0 is ringtone, 1 notification, 2 contact.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
	}

	@Test
	public void setAsRingtone() throws Exception {
		choose(0);
		File file = new File(SettingDialog.filePath);
		// The copied file's byte length confirms that the whole raw resource was written.
		assertEquals(2444, file.length());
		// Type 1 is RingtoneManager.TYPE_RINGTONE, so the default ringtone must now point at the
		// copied file.
		assertEquals(Uri.fromFile(file), RingtoneManager.getActualDefaultRingtoneUri(home, 1));
	}

	void pick(Intent pick, String id) {
		// Hands the contact picker a result whose data URI ends in the given contact id.
		shadowOf(home).receiveResult(pick, HomeActivity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, id)));
	}

	@Test
	public void contactRingtone() throws Exception {
		choose(2);
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		ShadowContentResolver contacts = shadowOf(home.getContentResolver());
		pick(pick, "8");
		// Before any cursor is set, picking contact 8 must update nothing and show no success
		// toast.
		assertTrue(contacts.getUpdateStatements().isEmpty());
		assertFalse(ShadowToast.getTextOfLatestToast().startsWith("Ringtone assigned"));
		RoboCursor ann = new RoboCursor();
		ann.setColumnNames(List.of(Contacts._ID, Contacts.DISPLAY_NAME));
		ann.setResults(new Object[][] { { "7", "Ann" } });
		// The fake cursor makes contact 7 resolve to the name Ann.
		contacts.setCursor(ann);
		pick(pick, "7");
		ContentValues values = contacts.getUpdateStatements().get(0).getContentValues();
		// The update must store the copied file's path as the contact's custom ringtone.
		assertEquals(SettingDialog.filePath, values.getAsString(Contacts.CUSTOM_RINGTONE));
		assertEquals("Ringtone assigned to: Ann", ShadowToast.getTextOfLatestToast());
	}
}
