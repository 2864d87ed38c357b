/*
 * Tests the step service through its binder interface and the mine screen. Step counter readings
 * become a daily total, with the first reading only setting the base; the total for a day survives
 * a service restart, and a reading lower than the last one is taken as a counter that restarted
 * from zero. Without a step counter, the service counts each step detector event as one step.
 * restartService destroys the running service and builds a fresh one with Robolectric, returning
 * its local binder interface.
 */
package com.ixvoto.runtaixing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.ixvoto.runtaixing.activity.MineActivity;
import com.ixvoto.runtaixing.step.lib.TodayStepService;
import com.today.step.lib.ISportStepInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The step service counting the step sensor's readings by day, and the mine screen showing today's. */
@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {
    @Before
    public void setUp() {
        Host.start();
    }

    private static ISportStepInterface restartService() {
        Host.stepService.onDestroy();
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        // The service runs in this process, so asInterface returns the service's own Stub and
        // calls on it are direct.
        return ISportStepInterface.Stub.asInterface(service.onBind(new Intent()));
    }

    @Test
    public void mineEntryShowsTodaysCountedSteps() {
        Activity main = Host.login("13400000011", "");
        Host.stepCounter(1000);
        Host.stepCounter(1040);
        // Readings 1000, 1040 and 1100 give 40 + 60 = 100 steps, the count the mine screen shows.
        Host.stepCounter(1100);
        Host.click(main, R.id.toolbar_mine_text);
        Activity mine = Host.next(main);
        assertEquals(MineActivity.class, mine.getClass());
        assertEquals("100", ((TextView) mine.findViewById(R.id.tv_steps)).getText().toString());
    }

    @Test
    public void dayTotalSurvivesRestartAndCounterRestartsAfterReboot() throws Exception {
        // Today's date in the form getYesterdayStep takes; despite the method's name it is asked
        // for today here.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Host.stepCounter(200);
        Host.stepCounter(260);
        ISportStepInterface steps = restartService();
        // 260 - 200 = 60 steps, kept across the restart.
        assertEquals(60, steps.getYesterdayStep(day));
        // Counted from the last reading 260, this adds 40 for a total of 100.
        Host.stepCounter(300);
        // 25 is below 300, so the counter is taken to have restarted after a reboot and all 25
        // count: 100 + 25 = 125.
        Host.stepCounter(25);
        assertEquals(125, steps.getCurrentTimeSportStep());
        assertEquals(125, steps.getYesterdayStep(day));
    }

    @Test
    public void stepDetectorCountsEachStepWithoutCounter() throws Exception {
        SensorManager manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Removes the counter so the new service has only the detector.
        shadowOf(manager).removeSensor(manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER));
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(manager).addSensor(detector);
        ISportStepInterface steps = restartService();
        for (int i = 0; i < 3; i++) {
            // Each detector event counts one step, so three events give 3.
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(detector, new float[] {1}).build());
        }
        assertEquals(3, steps.getCurrentTimeSportStep());
    }
}
