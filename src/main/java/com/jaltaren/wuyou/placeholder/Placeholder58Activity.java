/*
 * Shows one fixed layout resource as its whole screen; onCreate sets that layout and the class
 * defines nothing else.
 */
package com.jaltaren.wuyou.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.hh.wallpaper.tutu.R;

public class Placeholder58Activity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bz_com_jaltaren_wuyou_gtaktc2_activity_aqagggc58);
    }
}
