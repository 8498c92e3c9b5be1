/*
 * Image button whose background is a bitmap that BitmapLoader loads from a name in the layout
 * attributes, sized to the view's layout width and height.
 */
package com.jallania.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import app.game.particles.DimensionIds;
import app.game.particles.StyleableIds;

import app.main.BitmapLoader;

public class ImageButton extends android.widget.ImageButton {
	
	public ImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		set(attrs);
	}

	private void set(AttributeSet attrs) {
		// Only the XML constructor exists. With null attrs the platform background stays.
		if(attrs==null) return;

		TypedArray a = null;
		
		try {
			a = getContext().obtainStyledAttributes(
					attrs, StyleableIds.imageButtonAttrs);
			
			// A missing width or height falls back to buttonSize. Any exception leaves the default
			// background, and the finally block always recycles the TypedArray.
			setBackgroundDrawable(new BitmapDrawable(BitmapLoader.loadBitmap(
					a.getString(StyleableIds.buttonImageIndex),
					a.getDimensionPixelSize(StyleableIds.buttonWidthIndex,
							getResources().getDimensionPixelSize(DimensionIds.buttonSize)),
					a.getDimensionPixelSize(StyleableIds.buttonHeightIndex, 
							getResources().getDimensionPixelSize(DimensionIds.buttonSize))
					)));
		} catch(Exception e){
			
		} finally {
	    	if(a!=null) a.recycle();
	    }
	}
}
