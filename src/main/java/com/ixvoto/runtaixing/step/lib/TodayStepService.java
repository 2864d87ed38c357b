package com.ixvoto.runtaixing.step.lib;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.today.step.lib.ISportStepInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Counts the steps the step sensor reports and keeps each day's total under its "yyyy-MM-dd"
 * date, so earlier days stay readable after midnight and after a restart. It listens to the step
 * counter, or to the step detector (one event per step) on devices without a counter. The
 * counter gives the steps since boot: each reading adds its rise over the last one to today, and
 * a reading below the last one means the counter restarted from zero (a reboot).
 */
public class TodayStepService extends Service implements SensorEventListener {

    private static final String KEY_LAST_READING = "last_counter_reading";

    private SharedPreferences steps;
    private SensorManager sensorManager;
    private Sensor stepSensor;

    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return steps.getInt(today(), 0);
        }

        @Override
        public long getYesterdayStep(String date) {
            return steps.getInt(date, 0);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        steps = getSharedPreferences("today_step", MODE_PRIVATE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (stepSensor == null) {
            stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
        if (stepSensor != null) {
            sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        String today = today();
        int added;
        SharedPreferences.Editor editor = steps.edit();
        if (stepSensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            long reading = (long) event.values[0];
            long last = steps.getLong(KEY_LAST_READING, -1);
            // The first reading ever only sets the base: the steps before it are of unknown days.
            added = last < 0 ? 0 : (int) (reading >= last ? reading - last : reading);
            editor.putLong(KEY_LAST_READING, reading);
        } else {
            added = (int) event.values[0];
        }
        editor.putInt(today, steps.getInt(today, 0) + added).apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
