/*
 * Inflates the layout through view binding and uses its toolbar as the action bar.
 */
package com.nortaro.gpsemulator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nortaro.gpsemulator.databinding.PrefActivityBinding;

/** Hosts SettingsFragment under its own toolbar. */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefActivityBinding binding = PrefActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarsettings);
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would duplicate it. commitNow applies the change before
        // onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.pref_container, new SettingsFragment()).commitNow();
        }
    }
}
