/*
 * Exercises the points tab of the main screen, and the standalone points activity, through
 * Robolectric. Users earn points by reading stories and reporting steps, then exchange goods by
 * tapping grid rows and confirming dialogs, and toasts carry the server's answers. The methods
 * reader, pointsTab and exchange are static so that MineTest can reuse them to reach a user
 * holding a coupon. The private helpers find goods by name among the laid-out grid rows. Each
 * waiting step counts dialogs or toasts before acting, so it waits for a new one rather than
 * accepting one already shown.
 */
package com.ixvoto.runtaixing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoto.runtaixing.activity.NewIntegralActivity;
import com.ixvoto.runtaixing.activity.WebViewActivity;
import com.ixvoto.runtaixing.dialog.IntegralDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.function.ToIntFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PointsTest {
    @Before
    public void setUp() {
        Host.start();
    }

    /** Logs in (2 points for the day's sign-in) and reads the given stories as the bugle tab opens them (10 each). */
    static Activity reader(String phone, String... stories) {
        Activity main = Host.login(phone, "");
        for (String id : stories) {
            // Each story opens its own WebViewActivity carrying these extras.
            Intent page = new Intent(main, WebViewActivity.class).putExtra("type", "1").putExtra("id", id)
                    .putExtra("title", "故事").putExtra("url", "https://runapp.example/story/" + id + ".html");
            // Counting the dialogs shown before the page starts makes the wait below require a new
            // IntegralDialog; otherwise the one from the previous story would satisfy it at once.
            int shown = ShadowDialog.getShownDialogs().size();
            Robolectric.buildActivity(WebViewActivity.class, page).setup();
            Host.idleUntil(() -> ShadowDialog.getShownDialogs().size() > shown
                    && ShadowDialog.getLatestDialog() instanceof IntegralDialog);
        }
        return main;
    }

    /** The points tab once its points and both sections of goods show. */
    static View pointsTab(Activity main) {
        Host.click(main, R.id.tab_integral);
        Host.idle(1);
        // The tab's fragment is looked up by its tag "integral" after one idle pass lets the tab
        // switch run.
        return loaded(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("integral").getView());
    }

    private static View loaded(View screen) {
        RecyclerView grid = screen.findViewById(R.id.gv_content);
        // Eight rows, which include the two section headings at positions 0 and 4, together with a
        // non-empty points figure, mean both sections and the points have been shown.
        Host.idleUntil(() -> grid.getChildCount() == 8 && !text(screen, R.id.tv_kdhjf).isEmpty());
        return screen;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View goods(View screen, String name) {
        RecyclerView grid = screen.findViewById(R.id.gv_content);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            // Heading rows have no tv_name and are skipped.
            if (row.findViewById(R.id.tv_name) != null && name.equals(text(row, R.id.tv_name))) {
                return row;
            }
        }
        throw new AssertionError("no goods " + name);
    }

    private static String state(View screen, String name) {
        return text(goods(screen, name), R.id.tv_state);
    }

    /** Taps the goods and returns the dialog it opens. */
    private static Dialog tap(View screen, String name) {
        // The same counting makes the wait end only on a dialog opened by this tap.
        int shown = ShadowDialog.getShownDialogs().size();
        goods(screen, name).performClick();
        Host.idleUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the goods, confirms, and returns the server's answer as the toast shows it. */
    static String exchange(View screen, String name) {
        Dialog confirm = tap(screen, name);
        assertEquals("是否兑换商品？", text(confirm.getWindow().getDecorView(), R.id.tv_tips));
        // Counting toasts first makes the wait end only on the toast raised by this exchange.
        int shown = ShadowToast.shownToastCount();
        confirm.findViewById(R.id.btn_pos).performClick();
        Host.idleUntil(() -> ShadowToast.shownToastCount() > shown);
        return Host.toast();
    }

    @Test
    public void goodsBySectionExchangeAfterConfirmation() {
        View tab = pointsTab(reader("13300000001", "1", "2"));
        // 22 = 2 for the sign-in plus 10 for each of the two stories.
        assertEquals("22", text(tab, R.id.tv_kdhjf));
        RecyclerView grid = tab.findViewById(R.id.gv_content);
        assertEquals("积分兑换", text(grid.getChildAt(0), R.id.title));
        assertEquals("集字兑换", text(grid.getChildAt(4), R.id.title));
        assertEquals("积分：20", text(goods(tab, "满50减10优惠券"), R.id.tv_integral));
        // The state reads '库存\n' followed by the stock; the label is three characters, so
        // substring(3) leaves only the number.
        int stock = Integer.parseInt(state(tab, "满50减10优惠券").substring(3));
        assertEquals("兑换成功", exchange(tab, "满50减10优惠券"));
        // Spending 20 points leaves 22 - 20 = 2, and the stock drops by one.
        Host.idleUntil(() -> "2".equals(text(tab, R.id.tv_kdhjf)) && state(tab, "满50减10优惠券").equals("库存\n" + (stock - 1)));
    }

    @Test
    public void refusedWhenStockOrPointsFallShort() throws IOException {
        Activity main = reader("13300000003", "1", "2", "3");
        RankTest.reportSteps(main, 10000);
        View tab = pointsTab(main);
        // 67 = 2 for the sign-in + 3 × 10 for the stories + 35 for the 10000 reported steps.
        assertEquals("67", text(tab, R.id.tv_kdhjf));
        // Exchanges towels until the row reads sold out; each pass waits for the state text to
        // change, so the next pass reads the new stock.
        while (!"已兑完".equals(state(tab, "运动毛巾"))) {
            String left = state(tab, "运动毛巾");
            assertEquals("兑换成功", exchange(tab, "运动毛巾"));
            Host.idleUntil(() -> !left.equals(state(tab, "运动毛巾")));
        }
        Dialog before = ShadowDialog.getLatestDialog();
        goods(tab, "运动毛巾").performClick();
        // A sold-out item opens no dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        // The points that remain are too few for the cup, and the exchange is refused.
        assertEquals("积分不足", exchange(tab, "定制水杯"));
    }

    /** The names on the cards lined up with the card at index first, along the given axis. */
    private static String cards(Dialog dialog, int first, ToIntFunction<View> axis) {
        GridView grid = dialog.findViewById(R.id.gv_content);
        Host.idleUntil(() -> grid.getChildCount() > 0);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Compares every card's coordinate with that of the card at index first: getTop
            // collects a row and getLeft a column, in child order.
            if (axis.applyAsInt(grid.getChildAt(i)) == axis.applyAsInt(grid.getChildAt(first))) {
                s.append(text(grid.getChildAt(i), R.id.tv_thick));
            }
        }
        return s.toString();
    }

    @Test
    public void characterGoodsShowTheCardsTheyNeedAndRefuseWhenShort() {
        View tab = pointsTab(Host.login("13300000004", ""));
        assertEquals("集齐：奋进新征程", text(goods(tab, "纪念徽章"), R.id.tv_word));
        Dialog badge = tap(tab, "纪念徽章");
        // The badge needs five cards, all in the first row.
        assertEquals("奋进新征程", cards(badge, 0, View::getTop));
        badge.findViewById(R.id.iv_dismiss).performClick();
        Dialog lottery = tap(tab, "幸运抽奖券");
        assertEquals("永远跟党走", cards(lottery, 0, View::getTop));
        lottery.findViewById(R.id.iv_dismiss).performClick();
        // All ten read as two columns, the right one first.
        Dialog shirt = tap(tab, "长征纪念T恤");
        assertEquals("永远跟党走", cards(shirt, 1, View::getLeft));
        assertEquals("奋进新征程", cards(shirt, 0, View::getLeft));
        shirt.findViewById(R.id.tv_next).performClick();
        // Going on without the needed cards is refused with a toast, and the dialog closes.
        assertEquals("兑换字福卡不足", Host.toast());
        assertFalse(shirt.isShowing());
    }

    @Test
    public void refreshShowsPointsEarnedMeanwhileAndRulesOpenAsPages() throws IOException {
        Activity main = Host.login("13300000005", "");
        View tab = pointsTab(main);
        // The user starts with 2 points from the sign-in; 3000 reported steps and a
        // pull-to-refresh raise the figure to 7.
        assertEquals("2", text(tab, R.id.tv_kdhjf));
        RankTest.reportSteps(main, 3000);
        SmartRefreshLayout layout = tab.findViewById(R.id.refreshLayout);
        RankTest.pull(layout, layout::autoRefresh);
        Host.idleUntil(() -> "7".equals(text(tab, R.id.tv_kdhjf)));

        // Each click is debounced until the main looper runs again.
        for (int rules : new int[] {R.id.fl_jfgz, R.id.fl_dhgz}) {
            tab.findViewById(rules).performClick();
            Host.idle(1);
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // Each rule page opens with its label as the page title.
            assertEquals(((TextView) tab.findViewById(rules)).getText(), page.getStringExtra("title"));
        }
    }

    @Test
    public void newIntegralActivityExchangesLikeTheTab() {
        reader("13300000006", "1", "2");
        // The standalone activity is checked on its decor view with the same readiness condition
        // as the tab, after the user has earned 22 points from two stories.
        View screen = loaded(Robolectric.buildActivity(NewIntegralActivity.class).setup().get().getWindow().getDecorView());
        assertEquals("22", text(screen, R.id.tv_kdhjf));
        assertEquals("兑换成功", exchange(screen, "满50减10优惠券"));
        Host.idleUntil(() -> "2".equals(text(screen, R.id.tv_kdhjf)));
    }
}
