/*
 * Stand-in for the step-counter library's TodayStepService (there is no step sensor here): its
 * binder reports the step count handed to setCurrentSteps, the stand-in's only addition.
 */
package com.today.step.lib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TodayStepService extends Service {

    private static volatile int sCurrentSteps;

    public static void setCurrentSteps(int steps) {
        sCurrentSteps = steps;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ISportStepInterface.Stub() {
            @Override
            public int getCurrentTimeSportStep() {
                return sCurrentSteps;
            }
        };
    }
}
