/*
 * Opens SetingActivity under Robolectric and flips its four ToggleButtons, reading back what each
 * change wrote to that toggle's private preferences file under the key "true". Defaults show until
 * a file holds a value, and the sound and vibration toggles also drive the static media player and
 * the vibrator. The cancel button must clear every file, show a toast and exit with status 0. A
 * temporary SecurityManager catches that exit by turning checkExit into an exception, and it
 * allows every other permission check so the test can restore the previous manager.
 */
package ru.pelveno.animal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SetingActivityTest {

	private static SetingActivity open() {
		// setup runs the lifecycle through resume, so the screen is fully shown before any toggle
		// changes.
		return Robolectric.buildActivity(SetingActivity.class).setup().get();
	}

	private static boolean isChecked(SetingActivity activity, int id) {
		return ((ToggleButton) activity.findViewById(id)).isChecked();
	}

	/**
	 * setChecked fires the change listener only when the state really changes, so checking an
	 * already-checked toggle stores nothing.
	 */
	private static void check(SetingActivity activity, int id, boolean checked) {
		((ToggleButton) activity.findViewById(id)).setChecked(checked);
	}

	/**
	 * Returns the raw stored object, so an unwritten file gives null and a written one gives a
	 * boxed Boolean that assertEquals compares with true or false.
	 */
	private static Object stored(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll().get("true");
	}

	@Test
	public void opensWithDefaultsThenWithStoredStates() {
		SetingActivity first = open();
		assertTrue((first.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(isChecked(first, R.id.tog_sound));
		assertFalse(isChecked(first, R.id.tog_vibro));
		assertTrue(isChecked(first, R.id.tog_sluch));
		assertFalse(isChecked(first, R.id.tog_times));
		// Merely opening the screen writes no file.
		assertNull(stored(first, "Pref_sound"));

		String[] files = {"Pref_sound", "Pref_vibro", "Pref_sluchie", "Pref_times"};
		boolean[] values = {false, true, false, true};
		for (int i = 0; i < files.length; i++) {
			// commit writes synchronously, so the second activity sees these values when it reads
			// them on create.
			first.getSharedPreferences(files[i], Context.MODE_PRIVATE).edit().putBoolean("true", values[i]).commit();
		}
		// The second instance must show the opposite of each default, proving the stored value
		// wins over it.
		SetingActivity again = open();
		assertFalse(isChecked(again, R.id.tog_sound));
		assertTrue(isChecked(again, R.id.tog_vibro));
		assertFalse(isChecked(again, R.id.tog_sluch));
		assertTrue(isChecked(again, R.id.tog_times));
	}

	@Test
	public void timesAndSluchStoreEveryChange() {
		SetingActivity activity = open();
		check(activity, R.id.tog_times, true);
		assertEquals(true, stored(activity, "Pref_times"));
		check(activity, R.id.tog_times, false);
		assertEquals(false, stored(activity, "Pref_times"));
		// The sluch toggle starts on, so it is switched off first to cause a change.
		check(activity, R.id.tog_sluch, false);
		assertEquals(false, stored(activity, "Pref_sluchie"));
		check(activity, R.id.tog_sluch, true);
		assertEquals(true, stored(activity, "Pref_sluchie"));
	}

	@Test
	public void soundOffReleasesThePlayerAndOnPlaysTheSound() {
		// Registers the app's raw sound under its android.resource URI so the shadow player can
		// prepare it; without this, playback could not start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://ru.pelveno.animal/" + R.raw.sound),
				new ShadowMediaPlayer.MediaInfo());
		SetingActivity activity = open();
		check(activity, R.id.tog_sound, false);
		assertEquals(false, stored(activity, "Pref_sound"));
		// Switching sound off sets the static player to null, and switching it on creates one that
		// is already playing.
		assertNull(SetingActivity.mediaPlayer);
		check(activity, R.id.tog_sound, true);
		assertEquals(true, stored(activity, "Pref_sound"));
		assertTrue(SetingActivity.mediaPlayer.isPlaying());
		check(activity, R.id.tog_sound, false);
		assertNull(SetingActivity.mediaPlayer);
	}

	@Test
	public void vibroOnVibrates30MsAndOffOnlyStores() {
		SetingActivity activity = open();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		check(activity, R.id.tog_vibro, true);
		assertEquals(true, stored(activity, "Pref_vibro"));
		// The shadow vibrator records the length of the last vibration; turning vibration off must
		// only store false.
		assertEquals(30, shadowOf(vibrator).getMilliseconds());
		check(activity, R.id.tog_vibro, false);
		assertEquals(false, stored(activity, "Pref_vibro"));
	}

	private static void resetAndExpectExit(SetingActivity activity) {
		activity.findViewById(R.id.butcancel).performClick();
		try {
			// Idling two seconds runs whatever the click queued on the main looper, which must end
			// in System.exit(0) and so throw here.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			fail("the reset did not exit");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		}
		// CONTENT[4] is the text of the toast shown on reset.
		assertEquals(SetingActivity.CONTENT[4], ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetDeletesEverySettingShowsTheToastAndExits() {
		SecurityManager before = System.getSecurityManager();
		// checkExit turns System.exit into an exception carrying the status; the empty
		// checkPermission lets every other check through, including restoring the old manager in
		// finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			SetingActivity activity = open();
			File folder = new File(activity.getApplicationInfo().dataDir, "shared_prefs");
			// A reset with nothing stored must still show the toast and exit.
			resetAndExpectExit(activity);

			check(activity, R.id.tog_times, true);
			check(activity, R.id.tog_vibro, true);
			// Each toggle that changed writes its own file, so two changes leave exactly two
			// files.
			assertEquals(2, folder.list().length);
			resetAndExpectExit(activity);
			// The reset must delete the files themselves, not just clear their values.
			assertEquals(0, folder.list().length);
		} finally {
			System.setSecurityManager(before);
		}
	}

	@Test
	public void leavingTheScreenRunsTheInterstitial() {
		// Runs the whole lifecycle to destroy; the test passes as long as pause, stop and destroy
		// finish without throwing.
		assertTrue(Robolectric.buildActivity(SetingActivity.class).setup().pause().stop().destroy().get().isDestroyed());
	}
}
