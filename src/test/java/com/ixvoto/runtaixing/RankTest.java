/*
 * Checks the rank tab's country and friends rankings through Robolectric, feeding them data by
 * reporting steps over HTTP, signing users up on the login screen and pulling the refresh layout.
 * reportSteps, signUp and pull are static and are also used by the points and mine tests. pull
 * drives SmartRefreshLayout by advancing the main looper in 50 ms steps until the layout leaves
 * its idle state and then returns to it. As a result, each gesture's request has finished before
 * the list is read.
 */
package com.ixvoto.runtaixing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoto.runtaixing.activity.LoginActivity;
import com.ixvoto.runtaixing.util.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class RankTest {
    @Before
    public void setUp() {
        Host.start();
    }

    /** Posts today's steps as the long-march page does, with the logged-in user's token. */
    static void reportSteps(Context context, int steps) throws IOException {
        UserManager user = UserManager.getUserManager(context);
        // The body is form-encoded with the user's id and the step count, and the token header
        // sends the request as the logged-in user.
        HttpURLConnection post = (HttpURLConnection) new URL("http://api-main.example/reportSteps").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("token", user.getToken());
        try (OutputStream body = post.getOutputStream()) {
            body.write(("userId=" + user.getUser().getId() + "&steps=" + steps).getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test; the response body is then read to the end.
        assertEquals(200, post.getResponseCode());
        post.getInputStream().readAllBytes();
    }

    private static View rankTab(Activity main) {
        Host.click(main, R.id.tab_rank);
        Host.idle(1);
        View tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("rank").getView();
        // The tab is returned only once the country ranking shows at least one row.
        Host.idleUntil(() -> ((RecyclerView) tab.findViewById(R.id.recycler_country)).getChildCount() > 0);
        return tab;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Each row as "name distance;". */
    private static String rows(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // For example, "133****0014 2.10公里;".
            s.append(text(list.getChildAt(i), R.id.tv_name)).append(' ')
                    .append(text(list.getChildAt(i), R.id.tv_mileage)).append(';');
        }
        return s.toString();
    }

    @Test
    public void countryRankingShowsDistanceFromReportedStepsWithMedals() throws IOException {
        Activity main = Host.login("13300000011", "");
        // 300000 steps show as 210.00 km, which is 0.7 m a step, and put this user first.
        reportSteps(main, 300000);
        View tab = rankTab(main);
        RecyclerView country = tab.findViewById(R.id.recycler_country);
        View first = country.getChildAt(0);
        // The phone number is masked, with its middle four digits shown as stars.
        assertEquals("133****0011", text(first, R.id.tv_name));
        assertEquals("210.00公里", text(first, R.id.tv_mileage));
        assertEquals(View.VISIBLE, first.findViewById(R.id.rank).getVisibility());
        // First place shows the medal view instead of a number, while fourth place shows its
        // number.
        assertEquals(View.GONE, first.findViewById(R.id.tv_rank).getVisibility());
        assertEquals("4", text(country.getChildAt(3), R.id.tv_rank));
        assertEquals(View.VISIBLE, country.getChildAt(3).findViewById(R.id.tv_rank).getVisibility());
    }

    @Test
    public void friendsRankingHoldsUserInviterAndInvitees() throws IOException {
        String code = "";
        int steps = 1000;
        // Each user signs up with the previous user's code, so ...12 invites ...13 and ...13
        // invites ...14, and they report 1000, 2000 and 3000 steps.
        for (String phone : new String[] {"13300000012", "13300000013", "13300000014"}) {
            Activity main = Host.login(phone, code);
            reportSteps(main, steps);
            steps += 1000;
            code = MineTest.inviteCode(main);
        }
        // Logs in as the middle user, whose friends are its inviter and its invitee.
        View tab = rankTab(Host.login("13300000013", ""));
        Host.click((Activity) tab.getContext(), R.id.tab_friend);
        RecyclerView friends = tab.findViewById(R.id.recycler_friend);
        assertEquals(View.VISIBLE, friends.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.recycler_country).getVisibility());
        Host.idle(100);
        // Rows are sorted by distance, most first: 3000, 2000 and 1000 steps give 2.10, 1.40 and
        // 0.70 km.
        assertEquals("133****0014 2.10公里;133****0013 1.40公里;133****0012 0.70公里;", rows(friends));
    }

    /** Signs a user up on the login screen alone: one more name in the country ranking. */
    static void signUp(String phone, String invitation) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // Tapping the timer view requests an SMS code; the test reads the code the backend holds
        // for the phone and types it in as a user would.
        login.findViewById(R.id.tv_time).performClick();
        Host.idleUntil(() -> Host.backend.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(Host.backend.smsCode(phone));
        ((EditText) login.findViewById(R.id.et_invitation)).setText(invitation);
        login.findViewById(R.id.bt_login).performClick();
        // The login screen finishing marks the sign-up as done.
        Host.idleUntil(login::isFinishing);
    }

    /** A pull on the layout, run until its animation and request have finished. */
    static void pull(SmartRefreshLayout layout, Runnable gesture) {
        gesture.run();
        // The first wait sees the pull start as the state leaves None; without it, the second wait
        // could end before the gesture had begun.
        Host.idleUntil(() -> advance() && layout.getState() != RefreshState.None);
        Host.idleUntil(() -> advance() && layout.getState() == RefreshState.None);
    }

    private static boolean advance() {
        // Advancing the looper clock by 50 ms on each check lets the layout's animations run;
        // returning true lets it lead each && so that it runs on every check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    @Test
    public void loadMoreAppendsNextPageAndRefreshStartsOver() {
        // With the three seed users, more than one page of 20.
        for (int i = 101; i <= 117; i++) {
            signUp("13300000" + i, "");
        }
        View tab = rankTab(Host.login("13300000100", ""));
        RecyclerView country = tab.findViewById(R.id.recycler_country);
        SmartRefreshLayout layout = tab.findViewById(R.id.refreshLayout);
        // The first page holds exactly 20 rows.
        assertEquals(20, country.getAdapter().getItemCount());
        String first = rows(country);
        pull(layout, layout::autoLoadMore);
        int all = country.getAdapter().getItemCount();
        assertTrue(all > 20);
        assertTrue(rows(country).startsWith(first));
        // Every name appears once after appending, so the load-more did not repeat rows of the
        // first page.
        assertEquals(all, Arrays.stream(rows(country).split(";")).map(r -> r.split(" ")[0]).distinct().count());
        pull(layout, layout::autoRefresh);
        // A refresh replaces the appended rows with the first page again.
        assertEquals(first, rows(country));
    }

    @Test
    public void refreshThatFailsLeavesNoStaleRowsInEitherRanking() {
        View tab = rankTab(Host.login("13300000021", ""));
        RecyclerView country = tab.findViewById(R.id.recycler_country);
        SmartRefreshLayout layout = tab.findViewById(R.id.refreshLayout);
        Host.offline(() -> pull(layout, layout::autoRefresh));
        // A failed refresh empties the list instead of keeping the earlier rows.
        assertEquals(0, country.getChildCount());

        Host.click((Activity) tab.getContext(), R.id.tab_friend);
        RecyclerView friends = tab.findViewById(R.id.recycler_friend);
        SmartRefreshLayout friendLayout = tab.findViewById(R.id.refreshLayout_friend);
        // Before the failure, the friends ranking holds one row: the user alone.
        Host.idleUntil(() -> friends.getChildCount() == 1);
        Host.offline(() -> pull(friendLayout, friendLayout::autoRefresh));
        assertEquals(0, friends.getChildCount());
    }
}
