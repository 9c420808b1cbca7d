/*
 * Draws its bitmap itself, at half size and centred on the point (x, y), and animates it. Each new
 * bitmap restarts a handler loop that runs ten steps, 35 ms apart. Each step lifts the image 9
 * pixels and lowers its alpha by 25, so it fades from 250 to 0 while rising 90 pixels. start and
 * stop share the handler and runnable fields, and onDraw reads y and alpha as the loop changes
 * them.
 */
package ru.pelveno.animal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("DrawAllocation")
public class SandboxView extends ImageView {
	
	private Matrix transform = new Matrix();

	Bitmap bitmap;

	private int width;
	private int height;
	
	int count = 0;
	int yCount = 0;
	
	/**
	 * Paint alpha runs from 0 to 255; ten steps of 25 taken from 250 end at exactly 0.
	 */
	int alpha = 250;
	
	Handler handler;
	Runnable runnable;
	
	public SandboxView(Context context) {
		super(context, null);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	public SandboxView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		setImageResource(R.drawable.icons);

	}

	public SandboxView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setImageResource(int resId) {
		if(resId != 0) {
			setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
		}
	}
	
	/**
	 * Package-visible centre of the drawn image; both start at 0 and only y changes here, so each
	 * later bitmap starts 90 pixels higher than the last one did.
	 */
	float x;
	float y;

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// The reset and restart come before the null check, so a null bitmap still replays the
		// fade on the current image.
		count = 0;
		alpha = 250;
		stop(); start();
		if(bitmap != null) {
			if(this.bitmap != null && this.bitmap != bitmap) {
				// the previous bitmap is dropped without being recycled
				this.bitmap = null;
			}
			// The bitmap is kept only in this field and never handed to ImageView, so onDraw is
			// what shows it.
			this.bitmap = bitmap;
			if(bitmap != null) {
				width = bitmap.getWidth();
				height = bitmap.getHeight();
			}
		}
	}
	 public void stop(){ 
// Clearing every callback and nulling both fields lets start build a fresh pair without two loops
// running at once.
if (handler!=null) { 
handler.removeCallbacks(runnable); 
handler.removeMessages(0);
handler.removeCallbacksAndMessages(null);
handler = null;
runnable = null;
}
}
	 
	 public void start() {
		 handler = new Handler();
				 runnable = new Runnable() {
						@Override
						public void run() {
							
							// move up and fade out over ten steps
							if(count<=9){
							
							// count runs from 0 to 9, giving ten steps: after the tenth, y is 90
							// lower and alpha is 0.
							y -= 9;
							alpha-=25;
							count++;
							
							handler.postDelayed(this, 35);
							invalidate();
							
							} else {stop(); count = 0;
							
							}
						}
					};
				handler.postDelayed(runnable, 35);
		
		
	 }
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();

		transform.reset();
		// Moving the bitmap's centre to the origin before scaling keeps (x, y) as its centre; a
		// 200x100 bitmap is drawn 100x50 from (x-50, y-25).
		transform.postTranslate(-width/2f, -height/2f);
		transform.postScale(0.5f, 0.5f);
		transform.postTranslate(x, y);
		paint.setAlpha(alpha);
		
		// A view built without attributes has no image until one is set.
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, transform, paint);
		}
		// Requesting another draw from inside onDraw redraws the view every frame, not only when
		// the runnable invalidates it.
		invalidate();
        
	}
}
