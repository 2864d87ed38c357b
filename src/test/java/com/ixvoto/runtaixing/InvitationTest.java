/*
 * Tests the invitation screen opened from the main screen's icon. The first test reads the code
 * once the backend sends it, then follows the share button to a chooser that wraps a send intent.
 * The second test stops the backend with Host.offline and expects only a failure toast. Every
 * media source the app sets up is recorded, so the tests can check which voice clips played and in
 * what order.
 */
package com.ixvoto.runtaixing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class InvitationTest {
    /**
     * JUnit builds a new instance for each test, so this list never carries clips over from
     * another test.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        Host.start();
        // Replaces the provider that Host.start installs, so this must run after it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    private static DataSource clip(Activity screen, int raw) {
        return DataSource.toDataSource("android.resource://" + screen.getPackageName() + "/" + raw);
    }

    /** A friend signing up with the code shown here is counted in MineTest. */
    @Test
    public void invitationShowsOwnCodeAndSharesItsLinkThroughTheChooserWithClips() {
        Activity main = Host.login("13200000011", "");
        // Drops the clips played during login and on the main screen.
        played.clear();
        Host.click(main, R.id.iv_invitation);
        Activity invitation = Host.next(main);
        // Text longer than the prefix means the code has arrived.
        Host.idleUntil(() -> MineTest.text(invitation, R.id.tv_my_invitation).length() > "我的邀请码：".length());
        String code = MineTest.text(invitation, R.id.tv_my_invitation).substring("我的邀请码：".length());
        assertEquals(List.of(clip(main, R.raw.voice_20)), played);

        Host.click(invitation, R.id.tv_integral);
        Intent chooser = shadowOf(invitation).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/index.html?phone=" + code));
        // Idling lets ButterKnife's click debounce re-enable clicks, for the tests after this one too.
        Host.idleUntil(() -> played.size() == 2);
        assertEquals(List.of(clip(main, R.raw.voice_20), clip(main, R.raw.voice_21)), played);
    }

    @Test
    public void noLinkIsSharedWhileTheCodeCouldNotBeHad() {
        Activity main = Host.login("13200000012", "");
        Host.offline(() -> {
            Host.click(main, R.id.iv_invitation);
            Activity invitation = Host.next(main);
            // The loading view going away marks the failed request as finished.
            Host.idleUntil(() -> invitation.findViewById(R.id.loading_anchor).getVisibility() == View.GONE);
            Host.click(invitation, R.id.tv_integral);
            // No activity was started, so no link is shared without a code.
            assertNull(shadowOf(invitation).getNextStartedActivity());
            assertEquals("邀请码获取失败", Host.toast());
        });
    }
}
