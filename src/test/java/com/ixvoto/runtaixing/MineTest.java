/*
 * Drives the mine screen through Robolectric as a logged-in user would. Each test logs in through
 * Host, opens the mine screen from the main activity and reads the text of its views, then follows
 * taps into the history, all-records, prize and character screens and dialogs. The static helpers
 * at the top are shared with the points and rank tests, which call openMine, inviteCode and the
 * text readers to reach the same states. Host.start runs before every test. Later steps depend on
 * earlier ones in the same test, such as an invitation code being read before friends sign up with
 * it.
 */
package com.ixvoto.runtaixing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoto.runtaixing.activity.HistoryActivity;
import com.ixvoto.runtaixing.activity.IntegralActivity;
import com.ixvoto.runtaixing.activity.LoginActivity;
import com.ixvoto.runtaixing.activity.MineActivity;
import com.ixvoto.runtaixing.dialog.AddressDialog;
import com.ixvoto.runtaixing.dialog.CharacterExchangeDialog;
import com.ixvoto.runtaixing.util.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Before
    public void setUp() {
        Host.start();
    }

    /**
     * Reads a TextView's text under any root, so it serves activity windows, dialog decor views
     * and single list rows alike; a missing id or a view that is not a TextView fails the test
     * with an exception.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Goes through the decor view so that ids anywhere in the activity's window are found.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Opens the mine screen from the home title bar, once its four requests have answered (every
     * user has a score record: the day's sign-in).
     */
    static MineActivity openMine(Activity main) {
        Host.click(main, R.id.toolbar_mine_text);
        MineActivity mine = (MineActivity) Host.next(main);
        // Each part of the condition marks one result being shown: the loading anchor hidden, the
        // invitation count and the points filled in, and at least one score record listed.
        Host.idleUntil(() -> mine.findViewById(R.id.loading_anchor).getVisibility() == View.GONE
                && !text(mine, R.id.tv_invitation).isEmpty() && !text(mine, R.id.tv_stay_integral).isEmpty()
                && ((ViewGroup) mine.findViewById(R.id.recycler_integral)).getChildCount() > 0);
        return mine;
    }

    /** The invitation code the user's invitation screen shows, opened from the main screen. */
    static String inviteCode(Activity main) {
        Host.click(main, R.id.iv_invitation);
        Activity invitation = Host.next(main);
        // Waiting for text longer than the label means a code has been appended, so the substring
        // below is never empty.
        Host.idleUntil(() -> text(invitation, R.id.tv_my_invitation).length() > "我的邀请码：".length());
        return text(invitation, R.id.tv_my_invitation).substring("我的邀请码：".length());
    }

    /** The prize grid's item showing the named prize. */
    static View prize(MineActivity mine, String name) {
        GridView grid = mine.findViewById(R.id.recycler_prize);
        // Only the child views the grid has laid out are searched; a prize that is not laid out is
        // reported as missing by the AssertionError below.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text(grid.getChildAt(i), R.id.tv_name).equals(name)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no prize " + name);
    }

    static void tap(MineActivity mine, View item) {
        GridView grid = mine.findViewById(R.id.recycler_prize);
        // The child index is passed as the adapter position, which matches only while the grid's
        // first item sits at child 0, as it does on a screen that has not scrolled.
        int position = grid.indexOfChild(item);
        grid.performItemClick(item, position, grid.getItemIdAtPosition(position));
    }

    /** The texts a list shows in one column, row by row. */
    private static String rows(ViewGroup list, int column) {
        StringBuilder s = new StringBuilder();
        // Every row, including the last, is followed by ';', so an empty list gives an empty
        // string and a single row gives, for example, "签到;".
        for (int i = 0; i < list.getChildCount(); i++) {
            s.append(text(list.getChildAt(i), column)).append(';');
        }
        return s.toString();
    }

    @Test
    public void mineShowsStepsPointsRecordsPrizesStepHistoryAndCharacters() {
        Activity main = Host.login("13900000002", "");
        Host.stepCounter(1000);
        // With two counter readings of 1000 and then 1234, the day's steps shown below are 234 =
        // 1234 - 1000.
        Host.stepCounter(1234);
        MineActivity mine = openMine(main);
        assertEquals("234", text(mine, R.id.tv_steps));
        // The 2 points come from the day's sign-in, which is the only score record listed below.
        assertEquals("我的积分:2", text(mine, R.id.tv_integral));
        assertEquals("2", text(mine, R.id.tv_stay_integral));
        // No friends have been invited yet, out of a limit of 10.
        assertEquals("0/10", text(mine, R.id.tv_invitation));
        assertEquals("签到;", rows(mine.findViewById(R.id.recycler_integral), R.id.tv_name));
        assertEquals("抽奖一次", text(prize(mine, "幸运抽奖券"), R.id.tv_money));
        assertEquals("10元", text(prize(mine, "满50减10优惠券"), R.id.tv_money));

        Host.click(mine, R.id.rl_history);
        HistoryActivity history = (HistoryActivity) Host.next(mine);
        RecyclerView steps = history.findViewById(R.id.recycler);
        Host.idleUntil(() -> steps.getChildCount() > 0);
        assertEquals("9100;12050;8800;10400;", rows(steps, R.id.tv_number));

        Host.click(mine, R.id.rl_character);
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CharacterExchangeDialog);
        GridView cards = ShadowDialog.getLatestDialog().findViewById(R.id.gv_content);
        // Waiting for all ten cards keeps the card string below from being read while the grid is
        // still short.
        Host.idleUntil(() -> cards.getChildCount() == 10);
        // Two columns of five, read as a couplet: 永远跟党走 on the right, 奋进新征程 on the left.
        assertEquals("奋;永;进;远;新;跟;征;党;程;走;", rows(cards, R.id.tv_thick));
    }

    @Test
    public void couponPrizeShowsPickupPlacesAndIsWrittenOffAfterConfirming() {
        MineActivity mine = openMine(Host.login("13900000002", ""));
        tap(mine, prize(mine, "满50减10优惠券"));
        Dialog pickup = ShadowDialog.getLatestDialog();
        assertTrue(pickup instanceof AddressDialog);
        RecyclerView places = pickup.findViewById(R.id.recycler);
        Host.idleUntil(() -> places.getChildCount() > 0);
        assertEquals("泰兴市人民路商场;", rows(places, R.id.tv_address));
        assertEquals("0523-87650003;", rows(places, R.id.tv_phone));
        // The prize item's validity text is '有效期' followed by the end date; dropping the prefix
        // leaves that date, which the dialog must show after today's date.
        String until = text(prize(mine, "满50减10优惠券"), R.id.tv_integral).substring("有效期".length());
        assertEquals("有效时间：" + LocalDate.now() + "至" + until, text(pickup.getWindow().getDecorView(), R.id.tv_time));
        // The pickup dialog's positive button opens a second dialog about on-site write-off; only
        // that dialog's positive button sends the redemption.
        pickup.findViewById(R.id.btn_pos).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("需在指定地点当面核销,私自核销无效!", text(confirm.getWindow().getDecorView(), R.id.tv_tips));
        confirm.findViewById(R.id.btn_pos).performClick();
        Host.idleUntil(() -> "已兑换".equals(text(prize(mine, "满50减10优惠券"), R.id.tv_state)));
        assertEquals("兑换成功", Host.toast());
        // A successful redemption closes the pickup dialog as well as marking the prize.
        assertFalse(pickup.isShowing());

        tap(mine, prize(mine, "满50减10优惠券"));
        // Tapping a redeemed coupon opens nothing new: the latest dialog is still the confirmation
        // from before.
        assertSame(confirm, ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    public void prizeWonAfterARedeemedOneShowsNoStateOnRefresh() throws IOException {
        // Three stories and 10000 steps give 67 points, enough to exchange the 20-point coupon
        // twice.
        Activity main = PointsTest.reader("13900000021", "1", "2", "3");
        RankTest.reportSteps(main, 10000);
        View tab = PointsTest.pointsTab(main);
        assertEquals("兑换成功", PointsTest.exchange(tab, "满50减10优惠券"));
        MineActivity mine = openMine(main);
        tap(mine, prize(mine, "满50减10优惠券"));
        // The first press confirms the pickup dialog and the second confirms the write-off dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Host.idleUntil(() -> "已兑换".equals(text(prize(mine, "满50减10优惠券"), R.id.tv_state)));

        // a second coupon: the exchange tells this screen to reload its prizes
        assertEquals("兑换成功", PointsTest.exchange(tab, "满50减10优惠券"));
        GridView grid = mine.findViewById(R.id.recycler_prize);
        Host.idleUntil(() -> grid.getChildCount() == 2);
        // The reloaded grid lists the new coupon first with an empty state and the redeemed one
        // second; a state kept from the earlier first item would show '已兑换' twice.
        assertEquals(";已兑换;", rows(grid, R.id.tv_state));
    }

    @Test
    public void invitedFriendsCountAndPreviewKeepsTwoNewestOfAllRecords() {
        // User 13200000001 gives out its code, and the two friends below sign up with it.
        String code = inviteCode(Host.login("13200000001", ""));
        Host.login("13200000002", code);
        Host.login("13200000003", code);
        MineActivity mine = openMine(Host.login("13200000001", ""));
        assertEquals("2/10", text(mine, R.id.tv_invitation));
        // 42 = 2 for the sign-in plus 20 for each of the two friends, matching the +20;+20;+2;
        // records checked below.
        assertEquals("42", text(mine, R.id.tv_stay_integral));
        // The preview lists only the two newest records, both invitations; the older sign-in
        // appears only on the all-records screen.
        assertEquals("邀请好友;邀请好友;", rows(mine.findViewById(R.id.recycler_integral), R.id.tv_name));

        Host.click(mine, R.id.tv_more);
        IntegralActivity all = (IntegralActivity) Host.next(mine);
        RecyclerView records = all.findViewById(R.id.recycler_integral);
        Host.idleUntil(() -> records.getChildCount() > 0);
        assertEquals("+20;+20;+2;", rows(records, R.id.tv_number));
    }

    @Test
    public void allRecordsLoadMoreThatFailsAsksForTheSamePageAgain() {
        String code = inviteCode(Host.login("13200000021", ""));
        // the day's sign-in and thirty invited friends: one record past the first page of 30
        for (int i = 101; i <= 130; i++) {
            RankTest.signUp("13200000" + i, code);
        }
        MineActivity mine = openMine(Host.login("13200000021", ""));
        Host.click(mine, R.id.tv_more);
        IntegralActivity all = (IntegralActivity) Host.next(mine);
        RecyclerView records = all.findViewById(R.id.recycler_integral);
        // The first page holds 30 of the 31 records.
        Host.idleUntil(() -> records.getAdapter().getItemCount() == 30);
        SmartRefreshLayout layout = all.findViewById(R.id.refreshLayout);
        // The first load-more runs offline and fails. The second, online, must fetch the same
        // page, so exactly one record is added and none is skipped or doubled.
        Host.offline(() -> RankTest.pull(layout, layout::autoLoadMore));
        RankTest.pull(layout, layout::autoLoadMore);
        assertEquals(31, records.getAdapter().getItemCount());
    }

    @Test
    public void logoutFromMineForgetsUserAndLeavesOnlyLogin() {
        Activity main = Host.login("13200000004", "");
        MineActivity mine = openMine(main);
        Host.click(mine, R.id.toolbar_right_iv);
        // Confirms the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertNull(UserManager.getUserManager(mine).getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mine.isFinishing());
        // Both the mine screen and the main screen finish, leaving only the newly started login
        // screen.
        assertTrue(main.isFinishing());
    }
}
