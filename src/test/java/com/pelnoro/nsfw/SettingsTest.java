/*
 * Drives the app's 设置, 税务知识 and 办税服务 screens under Robolectric and checks both what the user sees
 * (dialogs, toasts, started intents, finishing activities) and what the replacement server
 * recorded through server.stored(kind). Each test begins at the main screen through tab(), then
 * walks tiles and rows with click, clickRow and follow, which hands back the activity that the
 * last action started. Dialog and toast checks wait for their text first, because replies arrive
 * from the server asynchronously. Failure paths use server.failNext to make exactly one matching
 * request fail, or server.stop to cut every later connection.
 */
package com.pelnoro.nsfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfw.model.Questionnaire;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.LaunchActivity;
import com.pelnoro.nsfw.view.settings.SzGuideActivity;
import com.pelnoro.nsfw.view.sz.ui.WjdcCellTrueFalse;
import com.pelnoro.nsfwlib.NsfwApplication;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 税务知识 and 设置 (hotline, feedback, guide, favourites, update check) and the questionnaires of
 * 办税服务, each reached from its tile.
 */
public class SettingsTest extends AppDriver {

    private static View screen(Activity activity) {
        // Text searches start at the decor view rather than the content view, so texts anywhere in
        // the activity's window are found.
        return activity.getWindow().getDecorView();
    }

    /** The main screen, reached by a later launch, with this tab chosen. */
    private static Activity tab(String name, String tile) {
        // Set before start(), since LaunchActivity reads the flag while it starts; the casts and
        // clicks in the tests rely on follow() then reaching the main screen.
        NsfwApplication.instance.isFirstLaunch = false;
        Activity main = follow(start(LaunchActivity.class, null));
        click(screen(main), name);
        // Returning only once the tile's text exists lets callers click it straight away.
        waitFor(() -> find(screen(main), tile) != null);
        return main;
    }

    /** Clicks the list row that shows this text, as a tap on that row does. */
    private static void clickRow(Activity activity, String text) {
        // list() returns the first AdapterView of a depth-first walk, so on a screen with several
        // lists the first one is used.
        AdapterView<?> list = list(screen(activity));
        waitFor(() -> find(list, text) != null);
        View row = find(list, text);
        // find() can return a view nested inside the row layout, such as its TextView;
        // getPositionForView needs the list's direct child, so the loop climbs parents until it
        // reaches that child.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // performItemClick runs the listener synchronously, but work it posts (an activity start,
        // a dialog) runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AdapterView<?> list(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        // The instanceof test is repeated on each pass, so a leaf view ends the loop at once, and
        // a subtree without a list yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String dialogText() {
        // Joining all the dialog's texts with "|" lets one contains() call look for a text in any
        // view of the dialog.
        return String.join("|", texts(dialog().getWindow().getDecorView()));
    }

    /** Waits for the dialog that shows this text and returns all its texts. */
    private static String waitDialog(String text) {
        waitFor(() -> dialogText().contains(text));
        // Texts are read again after the wait, so the string that is returned describes the dialog
        // as it is now.
        return dialogText();
    }

    private static String submitToast(Activity activity) {
        // Without the reset, a toast left over from an earlier submit would end the wait at once
        // and be returned.
        ShadowToast.reset();
        click(screen(activity), "提交");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void hotlineRowDials12366() {
        Activity main = tab("税务知识", "沟通交流");
        click(screen(main), "沟通交流");
        Activity list = follow(main);
        clickRow(list, "12366热线");
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI only opens the dialer and places no call.
        assertEquals("tel:12366", dial.getData().toString());
    }

    /** 设置 → 意见反馈 → row → the form. */
    private static Activity feedbackForm(Activity main) {
        click(screen(main), "意见反馈");
        Activity menu = follow(main);
        clickRow(menu, "意见反馈");
        return follow(menu);
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneRefused() {
        Activity form = feedbackForm(tab("设置", "意见反馈"));
        ((EditText) form.findViewById(R.id.content_et)).setText("   ");
        click(screen(form), "提交");
        waitDialog("请输入您的宝贵意见！");
        clickDialogButton("确定");
        assertFalse(form.isFinishing());
        assertEquals(0, server.stored("feedback").size());

        ((EditText) form.findViewById(R.id.content_et)).setText(" 希望增加夜间办税 ");
        click(screen(form), "提交");
        waitDialog("提交成功");
        assertEquals("希望增加夜间办税", server.stored("feedback").get(0).get("searchTitle"));
        clickDialogButton("确定");
        assertTrue(form.isFinishing());
    }

    @Test
    public void feedbackErrorsShowTheirMessage() {
        Activity main = tab("设置", "意见反馈");
        Activity form = feedbackForm(main);
        // Only the next insertYjfk.do request fails; the server answers returnCode 500 with the
        // busy message, and nothing is stored.
        server.failNext("insertYjfk.do");
        ((EditText) form.findViewById(R.id.content_et)).setText("建议");
        click(screen(form), "提交");
        String shown = waitDialog("服务器繁忙，请稍后重试");
        assertFalse(shown.contains("提交成功"));
        clickDialogButton("确定");
        assertEquals(0, server.stored("feedback").size());

        // The form is reopened from the same main screen, so the second attempt starts with a
        // fresh form.
        Activity again = feedbackForm(main);
        // From here on every request fails to connect, so the app must show its
        // network-unavailable dialog rather than a success.
        server.stop();
        ((EditText) again.findViewById(R.id.content_et)).setText("建议");
        click(screen(again), "提交");
        assertFalse(waitDialog("网络连接不可用").contains("提交成功"));
    }

    @Test
    public void guideHasFourPagesAndTheLastButtonClosesIt() {
        Activity main = tab("设置", "基本功能介绍");
        click(screen(main), "基本功能介绍");
        Activity guide = follow(main);
        assertTrue(guide instanceof SzGuideActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.yw_guide_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // While the first page is shown the start button cannot be found; it appears only on the
        // last of the four pages.
        assertEquals(null, find(screen(guide), "开始体验"));
        // false switches pages without scrolling; idling the looper lets the pager lay out page
        // index 3 before the click.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        click(screen(guide), "开始体验");
        assertTrue(guide.isFinishing());
    }

    /** Opens a 帮助 item from 设置 and taps its favourite button; returns the detail screen. */
    private static Activity toggleFavourite(Activity main, Activity help, String title) {
        clickRow(help, title);
        NewsMxActivity detail = (NewsMxActivity) follow(main);
        // The navigation bar's right button is the favourite toggle; the toast it shows is checked
        // by the caller.
        detail.navigationBar.rightItem.performClick();
        return detail;
    }

    @Test
    public void favouritesFromNewsAreListedSearchedOpenedAndRemoved() {
        Activity main = tab("设置", "收藏");
        click(screen(main), "帮助");
        Activity help = follow(main);
        toggleFavourite(main, help, "如何收藏一条资讯");
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        toggleFavourite(main, help, "如何查看最新通知");

        click(screen(main), "收藏");
        Activity favourites = follow(main);
        waitFor(() -> texts(screen(favourites)).containsAll(List.of("如何收藏一条资讯", "如何查看最新通知")));
        EditText search = (EditText) favourites.findViewById(R.id.wyp_search_edit);
        search.setText("收藏");
        // The search runs on an Enter key-down event; setText alone does not filter the list.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Only 如何收藏一条资讯 contains 收藏, so once filtering has run the other title must disappear.
        waitFor(() -> !texts(screen(favourites)).contains("如何查看最新通知"));
        clickRow(favourites, "如何收藏一条资讯");
        NewsMxActivity detail = (NewsMxActivity) follow(favourites);
        assertTrue(detail.getIntent().getStringExtra("address").endsWith("ggfw_findANotice.do?fromType=1&id=40702"));
        // Tapping the toggle on an item that is already a favourite removes it.
        detail.navigationBar.rightItem.performClick();
        assertEquals("已取消收藏！", ShadowToast.getTextOfLatestToast());

        // The list is opened again from 设置, so it reflects the removal instead of the filtered
        // view.
        click(screen(main), "收藏");
        Activity after = follow(main);
        waitFor(() -> texts(screen(after)).contains("如何查看最新通知"));
        assertFalse(texts(screen(after)).contains("如何收藏一条资讯"));
    }

    @Test
    public void updateCheckSaysUpToDateOrOffersTheNewVersion() {
        Activity main = tab("设置", "检测更新");
        ShadowToast.reset();
        click(screen(main), "检测更新");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本，无需更新，感谢您的关注", ShadowToast.getTextOfLatestToast());

        // verCode 2 is above the app's versionCode 1 (as stated by the server's setUpdate), so the
        // second check must offer an update dialog.
        server.setUpdate(2, 0);
        click(screen(main), "检测更新");
        assertTrue(waitDialog("暂不更新").contains("更新提示"));
        clickDialogButton("暂不更新");
        // Choosing 暂不更新 must leave the main screen open.
        assertFalse(main.isFinishing());
    }

    /** 办税服务 → 调查问卷 → 纳税人满意度调查: the questionnaire list. */
    private static Activity questionnaires() {
        Activity main = tab("办税服务", "调查问卷");
        click(screen(main), "调查问卷");
        Activity kinds = follow(main);
        clickRow(kinds, "纳税人满意度调查");
        return follow(kinds);
    }

    @Test
    public void questionnaireIsAnsweredInFullAndStored() throws Exception {
        Activity list = questionnaires();
        clickRow(list, "办税服务满意度调查");
        Activity form = follow(list);
        // Each submit before every question is answered must be refused with the same toast, and
        // nothing may be stored.
        assertEquals("请答完全部题目", submitToast(form));
        click(screen(form), "基本满意");
        assertEquals("请答完全部题目", submitToast(form));
        click(screen(form), "网上办税厅");
        click(screen(form), "手机客户端");
        assertEquals("请答完全部题目", submitToast(form));
        assertEquals(0, server.stored("questionnaire").size());

        View yesNo = find(screen(form), "您是否愿意继续使用本客户端？");
        // The question text sits inside a WjdcCellTrueFalse cell; the loop climbs to that cell so
        // its own btn is clicked, not a btn belonging to another question.
        while (!(yesNo instanceof WjdcCellTrueFalse)) {
            yesNo = (View) yesNo.getParent();
        }
        yesNo.findViewById(R.id.btn).performClick();
        click(screen(form), "填写");
        Activity advice = follow(form);
        ((EditText) advice.findViewById(R.id.content_et)).setText("多宣传网上办税");
        click(screen(advice), "确定");
        assertTrue(advice.isFinishing());
        waitFor(() -> texts(screen(form)).contains("多宣传网上办税"));

        assertEquals("提交成功", submitToast(form));
        assertTrue(form.isFinishing());
        JSONObject sent = new JSONObject(server.stored("questionnaire").get(0).get("jsonString"));
        assertEquals("1001", sent.getString("questionnaire_id"));
        JSONArray answers = sent.getJSONArray("question_list");
        StringBuilder byId = new StringBuilder();
        for (int i = 0; i < answers.length(); i++) {
            JSONObject a = answers.getJSONObject(i);
            byId.append(a.getString("id")).append('=').append(a.get("value")).append(';');
        }
        // Expected order: question 1 single choice B, question 2 multiple choice as the string
        // "[B, C]" (the server strips the brackets and splits on commas), question 3 the
        // true/false value, and question 4 the advice text.
        assertEquals("1=B;2=[B, C];3=true;4=多宣传网上办税;", byId.toString());
    }

    @Test
    public void questionnaireErrorsAreShownAndNothingIsStored() {
        // The list request fails, so the screen shows the busy dialog and finishes after 确定.
        server.failNext("questionnaire_list.do");
        Activity failed = questionnaires();
        waitDialog("服务器繁忙，请稍后重试");
        clickDialogButton("确定");
        assertTrue(failed.isFinishing());

        // A questionnaire the server no longer knows: its refusal keeps the form open.
        Activity list = questionnaires();
        waitFor(() -> find(screen(list), "网上办税使用情况调查") != null);
        ListView rows = (ListView) list.findViewById(R.id.wjdc_lv);
        ((Questionnaire) rows.getAdapter().getItem(1)).id = "9999";
        clickRow(list, "网上办税使用情况调查");
        Activity form = follow(list);
        // A single answer is enough here, because the submission is refused for its questionnaire
        // id.
        click(screen(form), "每月");
        assertEquals("提交失败，请重试一遍", submitToast(form));
        assertFalse(form.isFinishing());
        assertEquals(0, server.stored("questionnaire").size());
    }
}
