/*
 * Opens the Stars screen, lays it out at a fixed 720 by 1280 size and checks that its list shows
 * every entry of dost_names in order through MySimpleAdapter. It also checks for a banner view in
 * the ad container, and that the manifest gives the package two launcher activities.
 */
package ru.pelveno.animal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StarsTest {

	@Test
	public void listShowsEveryNameWithBannerAndCloses() {
		ActivityController<Stars> controller = Robolectric.buildActivity(Stars.class).setup();
		Stars stars = controller.get();
		assertTrue((stars.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		String[] names = stars.getResources().getStringArray(R.array.dost_names);
		View decor = stars.getWindow().getDecorView();
		// Robolectric does no layout by itself, so measuring and laying out the decor view at
		// phone size is what makes the list create its row views.
		decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 720, 1280);
		ListView list = stars.findViewById(R.id.countryLV);
		assertTrue(list.getAdapter() instanceof MySimpleAdapter);
		assertEquals(names.length, list.getAdapter().getCount());
		assertTrue(list.getHeight() > 0);
		// A child count equal to the array length means every row fits on screen; a longer array
		// would leave only the visible rows as children.
		assertEquals(names.length, list.getChildCount());
		for (int i = 0; i < names.length; i++) {
			TextView row = (TextView) list.getChildAt(i);
			assertEquals(names[i], row.getText().toString());
		}
		LinearLayout banner = stars.findViewById(R.id.AdMobADV);
		// The ad container's first child must be the banner view.
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// Running the lifecycle to destroy must finish without throwing.
		controller.pause().stop().destroy();
		assertTrue(stars.isDestroyed());
	}

	@Test
	public void bothScreensStartFromTheLauncher() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("ru.pelveno.animal");
		// Exactly two activities of this package answer MAIN with the LAUNCHER category, so each
		// gets its own launcher entry.
		assertEquals(2, RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).size());
	}
}
