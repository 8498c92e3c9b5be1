/*
 * Toggle button that shows one loaded bitmap when off and another when on, both at the same size.
 * set loads them from the layout attributes, and updateBackground swaps them on every check
 * change.
 */
package com.jallania.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import app.game.particles.DimensionIds;
import app.game.particles.StyleableIds;

import app.main.BitmapLoader;

public class ImageToggleButten extends ToggleButton {
	
	public final String tag = "ImageToggleButten";
	
	private BitmapDrawable checkedDrawable = null;
	private BitmapDrawable uncheckedDrawable = null;

	private void updateBackground() {
		// Both bitmaps must be loaded. If set failed, they stay null and the platform background
		// remains.
		if (checkedDrawable != null && uncheckedDrawable != null) {
			if (isChecked()) {
				setBackgroundDrawable(checkedDrawable);
			} else {
				setBackgroundDrawable(uncheckedDrawable);
			}
		}
	}
	
	public ImageToggleButten(Context context, AttributeSet attrs) {
		super(context, attrs);
		set(attrs);
	}

	private void set(AttributeSet attrs) {
		if(attrs==null) return;
		
		TypedArray a = null;
		
		try {
			a = getContext().obtainStyledAttributes(
					attrs, StyleableIds.imageToggleAttrs);
			
			// A missing width or height falls back to the edgeMargin dimension.
			int width = a.getDimensionPixelSize(StyleableIds.toggleWidthIndex, 
					getResources().getDimensionPixelSize(DimensionIds.edgeMargin)
					);
			int height = a.getDimensionPixelSize(StyleableIds.toggleHeightIndex,
					getResources().getDimensionPixelSize(DimensionIds.edgeMargin)
					);

			uncheckedDrawable = new BitmapDrawable(BitmapLoader.loadBitmap(
					a.getString(StyleableIds.offImageIndex), 
					width,
					height
					));
			checkedDrawable = new BitmapDrawable(BitmapLoader.loadBitmap(
					a.getString(StyleableIds.onImageIndex),
					width, height
					));
			updateBackground();
			
		} catch(Exception e){
			
		} finally {
	    	if(a!=null) a.recycle();
	    }
	}

	/**
	 * Every check change refreshes the background, as set() does once the bitmaps load.
	 */
	@Override
	public void setChecked(boolean checked) {
		// If ToggleButton's constructor calls this override, the drawable fields are still null at
		// that point, so updateBackground does nothing.
		super.setChecked(checked);
		updateBackground();
	}

}
