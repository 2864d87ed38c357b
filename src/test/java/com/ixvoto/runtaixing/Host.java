package com.ixvoto.runtaixing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoto.runtaixing.activity.LoginActivity;
import com.ixvoto.runtaixing.step.lib.TodayStepService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The host's part of starting the app under Robolectric, as Android and the device would do it: the
 * backend stand-in reached through the JVM's proxy setting, media info for the voice clips, the step
 * sensor, MainActivity's bind connected to the real step service, and the main looper idled while
 * the network works.
 */
public final class Host {
    public static StandInServer backend;
    public static TodayStepService stepService;

    private Host() {
    }

    public static void start() {
        if (backend == null) {
            backend = StandInServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        try {
            // Each test is a new app process: ButterKnife's clicks are on (it turns them back on from
            // a task on the main looper, which a test may end before), and the screens of earlier
            // tests no longer hear EventBus events.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Application app = RuntimeEnvironment.getApplication();
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        stepService = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TodayStepService.class), stepService.onBind(new Intent()));
    }

    /** The network is down while during runs: the backend stops answering, then comes back as it was. */
    public static void offline(Runnable during) {
        try {
            Field field = StandInServer.class.getDeclaredField("server");
            field.setAccessible(true);
            HttpServer down = (HttpServer) field.get(backend);
            down.stop(0);
            try {
                during.run();
            } finally {
                back(field, down);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void back(Field field, HttpServer down) {
        try {
            Method handle = StandInServer.class.getDeclaredMethod("handle", HttpExchange.class);
            handle.setAccessible(true);
            HttpServer up = HttpServer.create(down.getAddress(), 0);
            up.createContext("/", exchange -> {
                try {
                    handle.invoke(backend, exchange);
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
            });
            up.start();
            field.set(backend, up);
        } catch (ReflectiveOperationException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static ShadowSensorManager sensors() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
    }

    /** The step counter reports its running total since the device booted. */
    public static void stepCounter(float total) {
        SensorManager manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor counter = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {total}).build());
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting on the main looper");
    }

    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in through the login screen as a user would and returns the main screen it opens. */
    public static Activity login(String phone, String invitation) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_time).performClick();
        idleUntil(() -> backend.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(backend.smsCode(phone));
        ((EditText) login.findViewById(R.id.et_invitation)).setText(invitation);
        login.findViewById(R.id.bt_login).performClick();
        idleUntil(login::isFinishing);
        return next(login);
    }

    /** The text of the latest toast: ToastUtils shows its text in a custom view. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    public static View click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        return view;
    }
}
