/*
 * Builds an IGuide from a type string: "home" gives a HomeGuide, and any other value throws a
 * RuntimeException.
 */
package com.drarivia.android.railfi.base.guide;

import android.app.Activity;

public class GuideFactory {
	
	public IGuide process(Activity context,String type){
		if(type.equals("home")){
			return new HomeGuide(context);
		}
		throw new RuntimeException("no this type");
	}
}
