/* Stand-in for the step-counter library's TodayStepManager: nothing to set up, as there is no step sensor here. */
package com.today.step.lib;

import android.content.Context;

public class TodayStepManager {

    public static void init(Context application) {
    }
}
