/*
 * Stand-in for the weather library's weather page (com.svkj.weatherlib, not served by any registry):
 * no weather service can be had here, so the page shows a placeholder text.
 */
package com.svkj.weatherlib.ry;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hh.wallpaper.tutu.R;

public class SVWeatherFragmentRyFourBlue extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView placeholder = new TextView(inflater.getContext());
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setText(R.string.weather_placeholder);
        return placeholder;
    }
}
