/*
 * Robolectric tests of the home tab. Each test logs in through Host with its own phone number,
 * then pumps the main looper with Host.idleUntil until the views filled from network replies are
 * ready. Views are looked up inside the fragment tagged "home", because the bugle tab reuses the
 * shortcut ids and an activity-wide lookup could find its copy. The tests check what the home tab
 * shows, that each shortcut opens the matching bugle section, and that points earned elsewhere
 * reach the toolbar only after a pull to refresh.
 */
package com.ixvoto.runtaixing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvoto.runtaixing.dialog.IntegralDialog;
import com.ixvoto.runtaixing.fragment.EveryDaySentenceFragment;
import com.ixvoto.runtaixing.fragment.PartyHistoryStoryFragment;
import com.ixvoto.runtaixing.fragment.PartyVanguardFragment;
import com.ixvoto.runtaixing.fragment.RedTaiXingFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Runs before every test, so each test starts with the proxy pointed at the backend,
     * ButterKnife clicks on, a fresh EventBus and the step service bound.
     */
    @Before
    public void setUp() {
        Host.start();
    }

    /** The home tab's own view (the bugle tab reuses the shortcut ids). */
    private static View home(Activity main) {
        // The main activity must already have added the fragment tagged "home"; otherwise
        // findFragmentByTag returns null and this call throws.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("home").getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String points(Activity main) {
        // The points label belongs to the activity's toolbar, so it is looked up on the activity
        // and not in the home fragment.
        return ((TextView) main.findViewById(R.id.toolbar_integral_text)).getText().toString();
    }

    private static String day(int plus) {
        // The result is month.day with no zero padding. LocalDate carries the offset across month
        // ends, so on the first of a month day(-1) gives the previous month and its last day.
        LocalDate d = LocalDate.now().plusDays(plus);
        return d.getMonthValue() + "." + d.getDayOfMonth();
    }

    @Test
    public void homeShowsBannerOnlineCountMarqueeSignInWeekAwardTickerAndPlaces() {
        Activity main = Host.login("13600000011", "");
        View home = home(main);
        // The regex accepts only a count that starts with a non-zero digit, so "0" or an empty
        // count keeps the wait going. A non-empty sign text shows that the sign-in reply has
        // arrived.
        Host.idleUntil(() -> text(home, R.id.tv_people_number).matches("当前在线人数：[1-9]\\d*")
                && home.findViewById(R.id.bullet_chat).isShown() && !text(home, R.id.tv_sign).isEmpty());
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.xbanner)).getChildAt(0);
        assertEquals(4, banner.getAdapter().getCount());
        // Compares the resource id that the first page's drawable was created from, read through
        // the drawable's shadow.
        assertEquals(R.drawable.mian_banner,
                shadowOf(((ImageView) banner.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals("每日步数达到3000、6000、10000步可分别获得积分奖励", text(home, R.id.bullet_chat));
        // first day signed in by this login; the next days show the points they would give
        assertEquals("已连续签到1天", text(home, R.id.tv_sign));
        // The seven-day strip runs from two days ago to four days ahead. Slot n shows today plus n
        // - 3, so the first slot is day(-2), the fourth is day(1) and the seventh is day(4).
        assertEquals(day(-2), text(home, R.id.tv_first_date));
        assertEquals(day(-1), text(home, R.id.tv_two_date));
        assertEquals(day(1), text(home, R.id.tv_four_date));
        assertEquals(day(4), text(home, R.id.tv_seven_date));
        assertEquals("+2", text(home, R.id.tv_week_four));
        assertEquals("+6", text(home, R.id.tv_week_seven));

        AbsListView broadcasters = home.findViewById(R.id.gv_broadcaster);
        Host.idleUntil(() -> broadcasters.getChildCount() == 2);
        assertEquals("主播小红", text(broadcasters.getChildAt(0), R.id.tv_speak));

        RecyclerView places = home.findViewById(R.id.recycler_message);
        Host.idleUntil(() -> places.getChildCount() == 2);
        assertEquals("泰兴科技馆", text(places.getChildAt(0), R.id.tv_name));
        assertEquals("泰兴市国庆路青少年活动中心二楼", text(places.getChildAt(1), R.id.tv_address));

        RecyclerView ticker = home.findViewById(R.id.recycler);
        Host.idleUntil(() -> ticker.getChildCount() > 0);
        View row = ticker.getChildAt(0);
        // The winner's number is masked as 1, then two digits, four asterisks and four digits.
        assertTrue(text(row, R.id.tv_phone).matches("恭喜1\\d\\d\\*{4}\\d{4}"));
        assertTrue(text(row, R.id.tv_winning).matches("获得.+"));
        // One simulated second later the offset must have grown, which shows that the ticker
        // scrolls by itself.
        int before = ticker.computeVerticalScrollOffset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ticker.computeVerticalScrollOffset() > before);
    }

    /** The invitation entry is InvitationTest's. */
    @Test
    public void fourShortcutsOpenTheirBugleSection() {
        Activity main = Host.login("13600000012", "");
        // These are parallel arrays: shortcut i must open sections[i].
        int[] shortcuts = {R.id.story_tv, R.id.sentence_tv, R.id.vanguard_tv, R.id.red_taixing_tv};
        Class<?>[] sections = {PartyHistoryStoryFragment.class, EveryDaySentenceFragment.class,
                PartyVanguardFragment.class, RedTaiXingFragment.class};
        // backwards, so that each jump changes the section shown
        for (int i = shortcuts.length - 1; i >= 0; i--) {
            // Going back to the home tab each time puts the shortcuts on screen again before the
            // click.
            Host.click(main, R.id.tab_home);
            home(main).findViewById(shortcuts[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((RadioButton) main.findViewById(R.id.tab_horn)).isChecked());
            assertEquals(main.getString(R.string.tab_hour), ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
            Fragment section = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(sections[i].getName());
            assertTrue(sections[i].getSimpleName(), section.isVisible());
        }
    }

    @Test
    public void pullToRefreshShowsPointsEarnedOnAnotherTab() {
        Activity main = Host.login("13600000013", "");
        // The starting balance has to be seen first; otherwise the later check that it has not
        // changed would prove nothing.
        Host.idleUntil(() -> points(main).equals("积分2"));
        home(main).findViewById(R.id.sentence_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sentences = ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(EveryDaySentenceFragment.class.getName()).getView().findViewById(R.id.sentence_rv);
        Host.idleUntil(() -> sentences.getChildCount() > 0);
        sentences.getChildAt(0).performClick();
        // The points dialog appearing is taken as the award having been made.
        Host.idleUntil(() -> MainScreenTest.dialogs(main).anyMatch(d -> d instanceof IntegralDialog));
        Host.click(main, R.id.tab_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("积分2", points(main));
        ((SmartRefreshLayout) home(main).findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh starts after a delay, so the simulated clock is moved on before waiting. 积分7
        // is the earlier 2 plus the 5 that the sentence gave.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.idleUntil(() -> points(main).equals("积分7"));
    }
}
