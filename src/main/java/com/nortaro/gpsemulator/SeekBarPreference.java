/*
 * A dialog preference that holds an integer picked on a SeekBar. The constructor reads the dialog
 * message, suffix, default and max from Android-namespace XML attributes. onSetInitialValue seeds
 * the bar's progress, drags echo the value into an EditText, and a click saves the progress and
 * notifies change listeners.
 */
package com.nortaro.gpsemulator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.preference.DialogPreference;

public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	private Context context;
	
	private SeekBar seekBar;
	private EditText valueText;
	private String suffix;
    private int defaultValue;

    public SeekBarPreference(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		this.context = context;

		// A resource id of 0 means the attribute is a literal string or absent, so the raw value
		// is read instead.
		int dialogMessageId = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "dialogMessage", 0);
		String dialogMessage;
		if(dialogMessageId == 0) dialogMessage = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "dialogMessage");
		else dialogMessage = context.getString(dialogMessageId);

		int suffixId = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
		// Stays null when android:text is absent, which onProgressChanged checks before appending.
		if(suffixId == 0) this.suffix = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
		else this.suffix = context.getString(suffixId);

		// Used as the fallback when no int has been stored yet.
		this.defaultValue = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res/android", "defaultValue", 0);
		int maxValue = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
		this.seekBar = new SeekBar(context);
		this.seekBar.setMax(maxValue);
    }

    @Override 
    public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
		// Only user drags update the text, so setProgress from onSetInitialValue leaves it alone;
		// with value 40 and suffix "m" it shows "40 m".
		if(fromTouch) {
			String text = String.valueOf(value);
			valueText.setText(this.suffix == null ? text : text.concat(" " + this.suffix));
		}
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {}

    @Override
    public void onStopTrackingTouch(SeekBar seek) {}

   	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		super.onSetInitialValue(restoreValue, defaultValue);
		if(restoreValue) {
			if(shouldPersist()) seekBar.setProgress(getPersistedInt(this.defaultValue));
		} else {
            // The default passed in must be an Integer or this cast throws.
            int temp = (Integer) defaultValue;
            seekBar.setProgress(temp);
		}
	}

	@Override
	public void onClick(View view) {
		// When the preference does not persist, the click neither saves nor notifies listeners.
		if(shouldPersist()) {
            int newValue = seekBar.getProgress();
            persistInt(newValue);
            callChangeListener(newValue);
        }
	}
}
