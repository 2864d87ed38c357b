/*
 * Robolectric tests that drive the bugle tab as a user would. They log in, switch to the tab, tap
 * lessons and rows, and then check what the started screens and the points dialog show. The
 * screens fill themselves from requests that answer later, so the helpers poll with Host.idleUntil
 * until the awaited text or state appears. Each test logs in with a phone number no other test
 * uses, keeping one test's watches and earned points apart from another's.
 */
package com.ixvoto.runtaixing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoto.runtaixing.dialog.IntegralDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The bugle tab's four lessons and the web pages they open. */
@RunWith(RobolectricTestRunner.class)
public class BugleTest {
    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void storiesShowSectionsOpenTheirPageAndCountWatches() {
        Activity main = bugle("13500000001");
        View story = row(main, "2. 黄桥烧饼");
        assertNotNull(find(decor(main), "泰兴"));
        assertNotNull(find(decor(main), "南京"));
        // Read before the tap, so the checks afterwards can require exactly one more.
        long watched = watches(story);
        // A visible iv_read marks a lesson this user has not done yet. After the visit it becomes
        // INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, story.findViewById(R.id.iv_read).getVisibility());

        story.performClick();
        Activity page = opened(main);
        assertEquals("黄桥烧饼", title(page));
        assertEquals("https://runapp.example/story/2.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("10积分", points());
        // Looked up again because the list may have rebound and replaced the row view held
        // earlier.
        story = row(main, "2. 黄桥烧饼");
        assertEquals(watched + 1, watches(story));
        assertEquals(View.INVISIBLE, story.findViewById(R.id.iv_read).getVisibility());

        // The backend counted the watch: the list as loaded anew shows it.
        story = row(bugle("13500000001"), "2. 黄桥烧饼");
        assertEquals(watched + 1, watches(story));
        assertEquals(View.INVISIBLE, story.findViewById(R.id.iv_read).getVisibility());
    }

    @Test
    public void sentenceIsReadAloudAndGivesPoints() {
        Activity main = bugle("13500000002");
        Host.click(main, R.id.sentence_tv);
        String text = "江山就是人民，人民就是江山。";
        assertEquals(View.VISIBLE, row(main, text).findViewById(R.id.iv_read).getVisibility());

        row(main, text).performClick();
        // Tapping the row reads the sentence through TextToSpeech, and the shadow records the last
        // text spoken.
        assertEquals(text, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // The points follow a request, so the test waits for the dialog instead of reading it at
        // once.
        Host.idleUntil(() -> points() != null);
        assertEquals("5积分", points());
        assertEquals(View.INVISIBLE, row(main, text).findViewById(R.id.iv_read).getVisibility());
    }

    @Test
    public void vanguardCountsTheViewAndOpensDetailsWithPoints() {
        Activity main = bugle("13500000003");
        Host.click(main, R.id.vanguard_tv);
        View vanguard = row(main, "十年社区志愿服务");
        assertEquals("王红", text(vanguard, R.id.tv_vanguard_name));
        // \D strips every non-digit, so "浏览12次" gives 12.
        int viewed = Integer.parseInt(text(vanguard, R.id.tv_play_num).replaceAll("\\D", ""));

        vanguard.performClick();
        Activity details = opened(main);
        // The count is text: one more view must read as the next number, not the digit "1" appended.
        assertEquals("浏览" + (viewed + 1) + "次", text(row(main, "十年社区志愿服务"), R.id.tv_play_num));
        assertEquals("十年社区志愿服务", text(decor(details), R.id.tv_title));
        assertEquals("    王红是社区的老党员，十年来坚持为独居老人送餐。\n    她说：帮助别人，是党员应尽的本分。",
                text(decor(details), R.id.tv_content));
        assertEquals("10积分", points());
    }

    @Test
    public void redTaixingOpensTwoFindListsAndTravelGroups() {
        Activity main = bugle("13500000004");
        redTaixing(main);
        Host.click(main, R.id.ll_word);
        Activity words = opened(main);
        assertEquals("咀嚼泰兴话", title(words));
        row(words, "“嘎里”是什么意思");
        // Checks that the words list does not also hold crafts entries; the crafts screen below
        // checks the reverse.
        assertNull(find(decor(words), "泰兴花鼓"));
        row(words, "“晓得”与“不晓得”").performClick();
        Activity info = opened(words);
        assertEquals("“晓得”与“不晓得”", title(info));
        // This page is loaded as HTML data with a base URL, not as a URL, so the check reads the
        // recorded data.
        assertEquals("<p>“晓得”就是“知道”，“不晓得”就是“不知道”。</p>",
                shadowOf((WebView) info.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        assertEquals("5积分", points());

        Host.click(main, R.id.ll_cloud);
        Activity crafts = opened(main);
        assertEquals("非遗上云端", title(crafts));
        row(crafts, "泰兴花鼓");
        assertNull(find(decor(crafts), "“嘎里”是什么意思"));

        Host.click(main, R.id.ll_red);
        Activity groups = opened(main);
        assertEquals("看红色泰兴", title(groups));
        row(groups, "银杏之乡踏秋行").performClick();
        Activity trip = opened(groups);
        assertEquals("银杏之乡踏秋行", text(decor(trip), R.id.tv_title));
        assertEquals("     深秋时节，古银杏林满地金黄，是徒步的好去处。", text(decor(trip), R.id.tv_content));
        assertEquals("10积分", points());
    }

    @Test
    public void findListRefreshThatFailsLeavesNoRowToTap() {
        Activity main = bugle("13500000007");
        redTaixing(main);
        Host.click(main, R.id.ll_word);
        Activity words = opened(main);
        row(words, "“嘎里”是什么意思");
        RecyclerView list = words.findViewById(R.id.recycler);
        SmartRefreshLayout layout = words.findViewById(R.id.refreshLayout);
        // Pulls to refresh while Host.offline is in force, so the refresh request fails.
        Host.offline(() -> RankTest.pull(layout, layout::autoRefresh));
        // Taps every row still attached. Any exception from a tap fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
        }
        // After the failed refresh the list holds no rows at all.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void onlyTheActiveLessonsIconIsRed() {
        Activity main = bugle("13500000005");
        // The order is story, sentence, vanguard, red Taixing; the story lesson starts out active.
        assertArt(main, R.drawable.listen_party_history_red, R.drawable.read_everyday_black,
                R.drawable.study_party_member_black, R.drawable.see_red_taixing_black);
        Host.click(main, R.id.sentence_tv);
        assertArt(main, R.drawable.listen_party_history_black, R.drawable.read_everyday_red,
                R.drawable.study_party_member_black, R.drawable.see_red_taixing_black);
        Host.click(main, R.id.vanguard_tv);
        assertArt(main, R.drawable.listen_party_history_black, R.drawable.read_everyday_black,
                R.drawable.study_party_member_red, R.drawable.see_red_taixing_black);
        Host.click(main, R.id.red_taixing_tv);
        assertArt(main, R.drawable.listen_party_history_black, R.drawable.read_everyday_black,
                R.drawable.study_party_member_black, R.drawable.see_red_taixing_red);
        Host.click(main, R.id.story_tv);
        assertArt(main, R.drawable.listen_party_history_red, R.drawable.read_everyday_black,
                R.drawable.study_party_member_black, R.drawable.see_red_taixing_black);
    }

    /** A story page (here of the second section) or a description gives its points on the first visit only. */
    @Test
    public void webPagesGivePointsOnlyOnce() {
        Activity main = bugle("13500000006");
        row(main, "1. 雨花台英烈").performClick();
        Activity page = opened(main);
        assertEquals("https://runapp.example/story/3.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("10积分", points());
        // Closes the dialog, so points() below returns null unless the next visit raises a new
        // one.
        dismiss();
        row(main, "1. 雨花台英烈").performClick();
        opened(main);
        assertNull(points());

        redTaixing(main);
        Host.click(main, R.id.ll_cloud);
        Activity crafts = opened(main);
        row(crafts, "泰兴花鼓").performClick();
        opened(crafts);
        assertEquals("5积分", points());
        dismiss();
        row(crafts, "泰兴花鼓").performClick();
        opened(crafts);
        assertNull(points());
    }

    // ---- helpers: the screen as a user sees it ----

    private static Activity bugle(String phone) {
        Activity main = Host.login(phone, "");
        Host.click(main, R.id.tab_horn);
        return main;
    }

    private static void redTaixing(Activity main) {
        Host.click(main, R.id.red_taixing_tv);
        // Waits until the red Taixing lesson's entries are part of the view tree.
        Host.idleUntil(() -> main.findViewById(R.id.ll_word) != null);
    }

    /** The list row (a RecyclerView's child) that shows the text, once it has loaded. */
    private static View row(Activity screen, String text) {
        Host.idleUntil(() -> find(decor(screen), text) != null);
        View v = find(decor(screen), text);
        // The text must lie inside a RecyclerView. Above the decor view the parent is no longer a
        // View, and the cast fails.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View decor(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    private static TextView find(View view, String text) {
        // isShown skips text on hidden lessons or tabs, and the search is depth-first, so the
        // first visible match in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity the screen started, once its request has answered, with its own requests done. */
    private static Activity opened(Activity from) {
        // peekNextStartedActivity only looks at the intent without consuming it, so Host.next can
        // still take it.
        Host.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Activity next = Host.next(from);
        // A GONE loading_anchor is taken to mean the new screen's requests have finished.
        Host.idleUntil(() -> next.findViewById(R.id.loading_anchor).getVisibility() == View.GONE);
        return next;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String title(Activity screen) {
        return text(decor(screen), R.id.toolbar_title);
    }

    /** The play count a story row shows; a story nobody watched shows none. */
    private static long watches(View story) {
        TextView count = story.findViewById(R.id.tv_play_num);
        // "12次播放" gives 12, and a hidden count means zero watches.
        return count.getVisibility() == View.VISIBLE ? Long.parseLong(count.getText().toString().replace("次播放", "")) : 0;
    }

    private static void assertArt(Activity main, int story, int sentence, int vanguard, int redTaixing) {
        int[] ids = {R.id.story_tv, R.id.sentence_tv, R.id.vanguard_tv, R.id.red_taixing_tv};
        int[] art = {story, sentence, vanguard, redTaixing};
        for (int i = 0; i < ids.length; i++) {
            ImageView icon = main.findViewById(ids[i]);
            // Entry names are compared instead of ids so a failure prints readable drawable names.
            // getCreatedFromResId gives the resource the icon's drawable was loaded from.
            assertEquals(main.getResources().getResourceEntryName(art[i]),
                    main.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
        }
    }

    private static void dismiss() {
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dismiss).performClick();
    }

    /** The points the latest dialog shows, or null when the latest is no points dialog. */
    private static String points() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest until another is shown, so isShowing is what tells a
        // closed dialog from a new one.
        return d instanceof IntegralDialog && d.isShowing()
                ? ((TextView) d.findViewById(R.id.tv_integral)).getText().toString() : null;
    }
}
