/*
 * Formats the current time in the time zone named by the activity's zoneName and shows it, with a
 * localized prefix, in the fake-time label, which is then made visible; it reaches the activity
 * through the timer task's task reference.
 */
package com.nortaro.gpsemulator;

import android.annotation.SuppressLint;
import android.view.View;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimeZone;

class ClockUpdate implements Runnable {
        final ClockTimerTask timerTask;

        ClockUpdate(final ClockTimerTask timerTask)
        {
            this.timerTask = timerTask;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void run()
        {
            try{
                // TimeZone.getTimeZone falls back to GMT for an unknown ID, so a bad zone name
                // shows GMT time instead of failing.
                TimeZone timeZone = TimeZone.getTimeZone(timerTask.task.activity.zoneName);
                Calendar calendar = Calendar.getInstance(timeZone);
                // SHORT uses the default locale, giving for example 14:05 or 2:05 PM.
                DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
                dateFormat.setTimeZone(timeZone);
                String time = dateFormat.format(calendar.getTime());




                timerTask.task.activity.textHoraFake.setText(" " + timerTask.task.activity.getString(R.string.time_in_location) + time + " ") ;
                timerTask.task.activity.textHoraFake.setVisibility(View.VISIBLE);
            }
            catch (Exception e){e.printStackTrace();}
        }
}
