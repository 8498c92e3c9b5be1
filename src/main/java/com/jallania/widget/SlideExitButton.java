/*
 * Slide-to-exit control. Pressing shows a hint layout with a wobbling handle image, dragging left
 * moves the button with the finger, and reaching the left edge stops lock task and exits.
 * Releasing snaps the button back and fades the hint out over three seconds, after which
 * HideListener hides it. setup must run before the first touch, because onTouchEvent uses the
 * fields it sets.
 */
package com.jallania.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.game.particles.DimensionIds;

import app.main.BaseActivity;

public class SlideExitButton extends ImageButton {

	private int touchOffset;
	private BaseActivity activity;
	private Animation fadeOutAnimation;
	private Animation wobbleAnimation = null;
	private RelativeLayout slideLayout;
	private ImageView handleImage;
	private HideListener hideListener;
	private int originalLeft;

	public void setup(BaseActivity activity, RelativeLayout layout, ImageView handleImage) {
		this.activity = activity;
		this.slideLayout = layout;
		this.handleImage = handleImage;

		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(3000);
		hideListener = new HideListener();
		fadeOutAnimation.setAnimationListener(hideListener);
	}
	
	public SlideExitButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The listener is removed before cancelling, so the cancel cannot reach HideListener
			// and hide the layout just shown; UP and CANCEL attach it again.
			fadeOutAnimation.setAnimationListener(null);
			fadeOutAnimation.cancel();
			
			slideLayout.setVisibility(View.VISIBLE);
			// Half the width keeps the button centered under the finger.
			touchOffset = getWidth()/2;
			originalLeft = getLeft();
			if(wobbleAnimation==null) {
				// Built only once, from the left position at the first touch. With left 600 and
				// edgeMargin 20, the handle slides 580 px left and back, one second each way,
				// forever.
				wobbleAnimation =
				new TranslateAnimation(0, -getLeft()+getResources().getDimensionPixelSize(DimensionIds.edgeMargin), 0, 0);
				wobbleAnimation.setDuration(1000);
				wobbleAnimation.setRepeatCount(Animation.INFINITE);
				wobbleAnimation.setRepeatMode(Animation.REVERSE);
			}
			handleImage.startAnimation(wobbleAnimation);
			
			break;
		case MotionEvent.ACTION_MOVE:
			// the button follows the finger to the left; reaching the edge exits
			if(event.getRawX()<originalLeft) {
				// Example: width 100, originalLeft 600 and the finger at raw x 50 give a left of
				// 0, which triggers the exit.
				int x = (int)event.getRawX()-touchOffset;
				layout(
						x,
						getTop(),
						x+getWidth(),
						getBottom()
						);			
				if(getLeft()<=0) {
					// Lock task is stopped first, then the activity finishes.
					activity.stopLockTask();
					activity.exit();
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			slideLayout.startAnimation(fadeOutAnimation);
			fadeOutAnimation.setAnimationListener(hideListener);
			layout(
					originalLeft,
					getTop(),
					originalLeft+getWidth(),
					getBottom()
					);
			break;
		case MotionEvent.ACTION_UP:
			slideLayout.startAnimation(fadeOutAnimation);
			fadeOutAnimation.setAnimationListener(hideListener);
			layout(
					originalLeft,
					getTop(),
					originalLeft+getWidth(),
					getBottom()
					);
			break;
		}
		
		invalidate();
		// Returning true keeps MOVE and UP events coming after DOWN.
		return true;
	}
	
	class HideListener implements Animation.AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
			// wobbleAnimation is already set here, because the fade only starts on UP or CANCEL,
			// after a DOWN has created it.
			slideLayout.setVisibility(View.GONE);
			wobbleAnimation.cancel();
		}

		@Override
		public void onAnimationRepeat(Animation animation) { }

		@Override
		public void onAnimationStart(Animation animation) { }
		
	}
}
