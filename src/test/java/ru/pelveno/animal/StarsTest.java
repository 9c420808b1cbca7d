package ru.pelveno.animal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
		ListView list = stars.findViewById(R.id.countryLV);
		assertTrue(list.getAdapter() instanceof MySimpleAdapter);
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			assertEquals(names[i], row.getText().toString());
		}
		LinearLayout banner = stars.findViewById(R.id.AdMobADV);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		controller.pause().stop().destroy();
		assertTrue(stars.isDestroyed());
	}

	@Test
	public void bothScreensStartFromTheLauncher() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("ru.pelveno.animal");
		assertEquals(2, RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).size());
	}
}
