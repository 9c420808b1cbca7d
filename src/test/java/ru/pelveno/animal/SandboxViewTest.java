/*
 * Drives a SandboxView on Robolectric's paused main looper, advancing time in 35 ms ticks. It
 * checks that each tick lowers alpha by 25 and y by 9 until ten ticks stop the run, and that a
 * draw maps the bitmap to half size centred on x and y. It also checks that a new bitmap restarts
 * the run, while resource id 0 and a view built without attributes change nothing.
 */
package ru.pelveno.animal;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SandboxViewTest {

	private static SandboxView fromLayout() {
		// The context-plus-attributes constructor is the path these tests rely on for a loaded
		// bitmap and a running animation.
		return new SandboxView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
	}

	@Test
	public void risesAndFadesInTenStepsThenStops() {
		SandboxView view = fromLayout();
		assertNotNull(view.bitmap);
		for (int step = 1; step <= 10; step++) {
			ShadowLooper.idleMainLooper(35, MILLISECONDS);
			// Step 4, for example, expects alpha 250 - 25 * 4 = 150 and y -36.
			assertEquals(250 - 25 * step, view.alpha);
			assertEquals(-9f * step, view.y, 0f);
		}
		// An eleventh tick ends the run: handler is cleared, and alpha and y keep their tenth
		// values, 0 and -90.
		ShadowLooper.idleMainLooper(35, MILLISECONDS);
		assertNull(view.handler);
		assertEquals(0, view.alpha);
		assertEquals(-90f, view.y, 0f);
	}

	@Test
	public void drawsTheBitmapAtHalfSizeCentredOnXY() {
		SandboxView view = fromLayout();
		view.x = 100;
		view.y = 60;
		final Matrix[] drawn = new Matrix[1];
		final int[] alpha = new int[1];
		view.onDraw(new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
				// Copies the matrix so the assertion sees its value at draw time.
				drawn[0] = new Matrix(matrix);
				alpha[0] = paint.getAlpha();
			}
		});
		float w = view.bitmap.getWidth(), h = view.bitmap.getHeight();
		RectF area = new RectF(0, 0, w, h);
		drawn[0].mapRect(area);
		// Mapping the whole bitmap rectangle must give a box w/2 by h/2 around (100, 60); a 40 by
		// 20 bitmap would land at 90..110 by 55..65.
		assertEquals(new RectF(100 - w / 4, 60 - h / 4, 100 + w / 4, 60 + h / 4), area);
		assertEquals(250, alpha[0]);
	}

	@Test
	public void newBitmapRestartsWhileResourceZeroIdleStopAndBareDrawChangeNothing() {
		SandboxView view = fromLayout();
		// Three ticks leave count at 3 and alpha at 175 before the image calls.
		ShadowLooper.idleMainLooper(3 * 35, MILLISECONDS);
		Bitmap icon = view.bitmap;
		view.setImageResource(0);
		assertSame(icon, view.bitmap);
		assertEquals(3, view.count);

		Bitmap other = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		view.setImageBitmap(other);
		assertSame(other, view.bitmap);
		// A new bitmap resets count to 0, and the next tick gives 225, so alpha restarted from
		// 250.
		assertEquals(0, view.count);
		ShadowLooper.idleMainLooper(35, MILLISECONDS);
		assertEquals(225, view.alpha);

		// A view made with only a context must accept stop and a draw without throwing.
		SandboxView bare = new SandboxView(RuntimeEnvironment.getApplication());
		bare.stop();
		bare.onDraw(new Canvas());
	}
}
