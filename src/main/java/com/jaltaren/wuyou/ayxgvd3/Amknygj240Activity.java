/*
 * Shows a screen made only of its layout resource, set in onCreate, with no state or logic.
 */
package com.jaltaren.wuyou.ayxgvd3;

import android.app.Activity;
import android.os.Bundle;

import com.hh.wallpaper.tutu.R;

public class Amknygj240Activity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bz_com_jaltaren_wuyou_ayxgvd3_activity_amknygj240);

	}
}
