/*
 * Robolectric tests of the main screen after login. They cover the toolbar on each tab, the notice
 * and hint clip, exiting with back twice, the daily red packet rain, the update prompt, the
 * seller's scan icon, and two dialogs used directly. A create listener records every MediaPlayer
 * the app makes, so a test can ask by resource name which clip was created or is playing. Dialogs
 * are found through dialogs(), which keeps only showing dialogs whose context unwraps to the given
 * activity; shown() pumps the looper until a dialog of the wanted type appears.
 */
package com.ixvoto.runtaixing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixvoto.runtaixing.dialog.CharacterDialog;
import com.ixvoto.runtaixing.dialog.NoticeDialog;
import com.ixvoto.runtaixing.dialog.RedEnvelopesDialog;
import com.ixvoto.runtaixing.dialog.RedEnvelopesStartDialog;
import com.ixvoto.runtaixing.dialog.VideoDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** Every clip the app creates, in order (MediaPlayer.create records its raw resource). */
    private final List<ShadowMediaPlayer> clips = new ArrayList<>();

    @Before
    public void setUp() {
        Host.start();
        // Set after Host.start in each test. The list belongs to the test instance, so it starts
        // empty every time.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> clips.add(shadow));
    }

    private static String name(ShadowMediaPlayer clip) {
        // Throws for a resource id of 0, which is why created() checks the id first.
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(clip.getSourceResId());
    }

    /** The clip playing now (starting one stops the one before). */
    private String playing() {
        // reduce keeps the last match, so when several players are started the most recently
        // created one wins. Returns null when none is started.
        return clips.stream().filter(c -> c.getState() == ShadowMediaPlayer.State.STARTED)
                .map(MainScreenTest::name).reduce((a, b) -> b).orElse(null);
    }

    private boolean created(String clip) {
        return clips.stream().anyMatch(c -> c.getSourceResId() != 0 && name(c).equals(clip));
    }

    /** The dialogs this screen shows (those of earlier tests' screens may still arrive). */
    static Stream<Dialog> dialogs(Activity owner) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && of(d.getContext(), owner));
    }

    private static boolean of(Context context, Activity owner) {
        // An Activity is itself a ContextWrapper, so the loop must stop when it reaches owner. Any
        // wrappers around the dialog's context are peeled off until then.
        while (context != owner && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == owner;
    }

    private static <T extends Dialog> T shown(Activity owner, Class<T> type) {
        // Polls for up to 20 real seconds, then fails the test.
        Host.idleUntil(() -> dialogs(owner).anyMatch(type::isInstance));
        // Returns the first match. With Dialog.class, that is any dialog of the owner.
        return type.cast(dialogs(owner).filter(type::isInstance).findFirst().get());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void mainScreenShowsPointsNoticeHintAndTabsThenBackTwiceExits() {
        Activity main = Host.login("13600000001", "");
        Host.idleUntil(() -> text(main, R.id.toolbar_integral_text).equals("积分2"));
        // This account gets no scan icon, unlike the seller in sellerScanIconShowsOnHomeTabOnly.
        assertFalse(visible(main, R.id.toolbar_right_iv));
        NoticeDialog notice = shown(main, NoticeDialog.class);
        assertEquals("重走长征路活动开始啦！每天走路、学党史、攒积分，兑换精美礼品。",
                ((TextView) notice.findViewById(R.id.tv_tips)).getText().toString());
        notice.findViewById(R.id.iv_dismiss).performClick();
        assertFalse(notice.isShowing());
        // treasures left on the route off the fixed points: the hint clip follows 6 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Checking at 5 and then at 7 simulated seconds brackets the 6-second delay.
        assertFalse(created("voice_05"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(created("voice_05"));

        Host.click(main, R.id.tab_rank);
        assertEquals(main.getString(R.string.tab_rank), text(main, R.id.toolbar_title));
        assertFalse(visible(main, R.id.toolbar_integral_text));
        // Each tab starts its own clip.
        assertEquals("voice_12", playing());
        Host.click(main, R.id.tab_long_march);
        assertTrue(visible(main, R.id.iv_run_title));
        assertEquals("", text(main, R.id.toolbar_title));
        assertEquals("voice_06", playing());
        Host.click(main, R.id.tab_horn);
        assertFalse(visible(main, R.id.iv_run_title));
        assertEquals(main.getString(R.string.tab_hour), text(main, R.id.toolbar_title));
        Host.click(main, R.id.tab_home);
        assertFalse(visible(main, R.id.toolbar_title));
        assertTrue(visible(main, R.id.toolbar_integral_text));
        // each clip let go of its player when the next one started
        assertEquals(1, clips.stream().filter(c -> c.getState() != ShadowMediaPlayer.State.END).count());

        // The same down event is sent twice: the first only warns with a toast, the second
        // finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", Host.toast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void redPacketRainOnceADayGivesAReward() {
        Activity main = Host.login("13600000002", "");
        RedEnvelopesStartDialog start = shown(main, RedEnvelopesStartDialog.class);
        // frames only when the clock moves, so the packets can be tapped while they fall
        ShadowChoreographer.setPaused(true);
        start.findViewById(R.id.iv_open).performClick();
        View rain = main.findViewById(R.id.redPacket);
        assertTrue(rain.isShown());
        // tap the right half only: packets fall across the whole width
        for (int frame = 0; frame < 360 && rain.isShown(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Real time passes too, so replies from other threads are handled between frames.
            Host.idle(16);
            for (int y = 0; y < rain.getHeight() && rain.isShown(); y += 10) {
                for (int x = rain.getWidth() / 2; x < rain.getWidth() && rain.isShown(); x += 10) {
                    // Sends a bare ACTION_DOWN every 10 px, with no matching up event.
                    rain.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                }
            }
        }
        // The rain view hiding is taken as a reward packet having been caught.
        assertFalse("no reward packet was caught", rain.isShown());
        // Frames run again so the reward dialog can appear.
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RedEnvelopesDialog reward = shown(main, RedEnvelopesDialog.class);
        assertTrue(((TextView) reward.findViewById(R.id.tv_title)).getText().toString().startsWith("恭喜您获得"));
        assertFalse(((TextView) reward.findViewById(R.id.tv_integral)).getText().toString().isEmpty());
        reward.findViewById(R.id.iv_return).performClick();
        assertFalse(reward.isShowing());

        // A second MainActivity in the same process, on the same day, shows the notice but not the
        // rain again.
        Activity sameDay = Robolectric.buildActivity(MainActivity.class).setup().get();
        shown(sameDay, NoticeDialog.class);
        Host.idle(1000);
        assertTrue(dialogs(sameDay).noneMatch(d -> d instanceof RedEnvelopesStartDialog));
    }

    @Test
    public void olderInstalledVersionPromptsUpdateThatCanBeDeclined() throws Exception {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo installed = packages.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // Version 0 makes the installed app older than the version the backend reports.
        installed.versionCode = 0;
        shadowOf(packages).installPackage(installed);
        Activity main = Host.login("13600000003", "");
        // Dialog.class matches any dialog. At this point the update prompt is expected to be the
        // only one, since the notice waits for it.
        Dialog prompt = shown(main, Dialog.class);
        assertEquals("有新版本，是否升级？？", ((TextView) prompt.findViewById(R.id.tv_tips)).getText().toString());
        assertTrue(dialogs(main).noneMatch(d -> d instanceof NoticeDialog));
        prompt.findViewById(R.id.btn_neg).performClick();
        // Declining lets the usual notice and rain start dialogs follow.
        shown(main, NoticeDialog.class);
        shown(main, RedEnvelopesStartDialog.class);
        assertFalse(main.isFinishing());

        Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Accepting on a fresh screen opens the download page in a browser.
        shown(again, Dialog.class).findViewById(R.id.btn_pos).performClick();
        Intent browser = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://runapp.example/download", browser.getDataString());
    }

    /** Opening the scanner from the icon is ScannerTest's. */
    @Test
    public void sellerScanIconShowsOnHomeTabOnly() {
        Activity main = Host.login("13800000001", "");
        assertTrue(visible(main, R.id.toolbar_right_iv));
        ImageView scan = main.findViewById(R.id.toolbar_right_iv);
        // The icon is checked by the resource its drawable was created from.
        assertEquals(R.drawable.scan, shadowOf(scan.getDrawable()).getCreatedFromResId());
        Host.click(main, R.id.tab_rank);
        assertFalse(visible(main, R.id.toolbar_right_iv));
        Host.click(main, R.id.tab_home);
        assertTrue(visible(main, R.id.toolbar_right_iv));
    }

    @Test
    public void videoAndCharacterDialogsShowWhenCalled() {
        Activity main = Host.login("13600000005", "");
        // The dialog is built directly here, not reached through the app's own flow.
        VideoDialog video = new VideoDialog(main, R.style.CustomDialog);
        video.show();
        video.start("https://runapp.example/video/1.mp4");
        VideoView player = video.findViewById(R.id.video);
        // The video plays as soon as start is called after show.
        assertTrue(player.isPlaying());
        List<View> dismissed = new ArrayList<>();
        // The listener receives the view that was clicked.
        video.setItemOnClickDismiss(dismissed::add);
        View close = video.findViewById(R.id.tv_dismiss);
        // The text close button reports to the listener and hides itself but leaves the dialog
        // open; only the image close button dismisses it.
        close.performClick();
        assertEquals(List.of(close), dismissed);
        assertFalse(close.isShown());
        assertTrue(video.isShowing());
        video.findViewById(R.id.iv_dismiss).performClick();
        assertFalse(video.isShowing());

        CharacterDialog characters = new CharacterDialog(main, R.style.CustomDialog);
        characters.show();
        assertTrue(characters.findViewById(R.id.gv_content) instanceof GridView);
        // Tapping next closes the character dialog.
        characters.findViewById(R.id.tv_next).performClick();
        assertFalse(characters.isShowing());
    }
}
