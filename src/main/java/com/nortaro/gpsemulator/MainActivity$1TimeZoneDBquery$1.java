package com.nortaro.gpsemulator;

import java.util.TimerTask;

/**
 * Fires on the Timer's background thread and only reposts the clock update to the activity
 * handler.
 */
class MainActivity$1TimeZoneDBquery$1 extends TimerTask {
    final MainActivity$1TimeZoneDBquery task;

    MainActivity$1TimeZoneDBquery$1(final MainActivity$1TimeZoneDBquery task)
    {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.handler.post(new MainActivity$1TimeZoneDBquery$1$1(this));
    }
}
