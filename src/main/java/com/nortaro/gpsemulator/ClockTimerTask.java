/*
 * On each timer tick, posts a ClockUpdate holding this task to the handler of the query's
 * activity.
 */
package com.nortaro.gpsemulator;

import java.util.TimerTask;

class ClockTimerTask extends TimerTask {
    /**
     * Kept so each tick can reach the query's activity.
     */
    final TimeZoneDBquery task;

    ClockTimerTask(final TimeZoneDBquery task)
    {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.handler.post(new ClockUpdate(this));
    }
}
