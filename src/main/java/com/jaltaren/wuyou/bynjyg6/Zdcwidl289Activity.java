/*
 * Sets one fixed layout as this screen's content when created; the activity holds no state and
 * handles no input.
 */
package com.jaltaren.wuyou.bynjyg6;

import android.app.Activity;
import android.os.Bundle;

import com.hh.wallpaper.tutu.R;

public class Zdcwidl289Activity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bz_com_jaltaren_wuyou_bynjyg6_activity_zdcwidl289);
	}
}
