/*
 * Drives the public-service screens through the app's own activities, fragments and tasks against
 * the AppDriver test server, then checks what each screen shows and what the server stored.
 * Screens are reached in three ways: through the main tile (tile), as a fragment hosted in
 * BaseAutoActivity (open), or from a task's result (expertScreen). Form helpers write into
 * SignUpEt fields, and Reply turns a task callback into a value a test can wait on. The dialog
 * helpers read or press whatever dialog() returns, so each press has to come after the wait for
 * that dialog's text. Saved images are counted as files under the external storage directory,
 * which mountStorage marks as mounted before each test.
 */
package com.pelnoro.nsfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelnoro.nsfw.model.ApplyInfo;
import com.pelnoro.nsfw.model.Course;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.qrcode.activity.CaptureActivity;
import com.pelnoro.nsfw.task.CourseApplyTask;
import com.pelnoro.nsfw.task.CourseListTask;
import com.pelnoro.nsfw.task.CourseMarkTask;
import com.pelnoro.nsfw.task.WechatInfoTask;
import com.pelnoro.nsfw.task.ZxsListTask;
import com.pelnoro.nsfw.view.MainActivity;
import com.pelnoro.nsfw.view.bsfw.ui.CalculateSpinner;
import com.pelnoro.nsfw.view.gzfw.pxbm.PxbmApplySuccessFragment;
import com.pelnoro.nsfw.view.gzfw.pxbm.PxbmListAdapter;
import com.pelnoro.nsfw.view.gzfw.pxbm.PxbmMarkFragment;
import com.pelnoro.nsfw.view.gzfw.ui.SignUpEt;
import com.pelnoro.nsfw.view.gzfw.zxsyy.YNZZInfoFragment;
import com.pelnoro.nsfw.view.gzfw.zxsyy.ZxsInfoFragment;
import com.pelnoro.nsfw.view.gzfw.zxsyy.zc.ZcZxsListFragment;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseAutoActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.calendar.DayCellView;
import com.pelnoro.nsfwlib.calendar.YwCalendarView;
import com.pelnoro.nsfwlib.exception.NetworkUnavailableException;
import com.pelnoro.nsfwlib.exception.NsfwException;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wyp.library.task.TaskCallback;

/**
 * 公众服务: 征期日历, 青税微博, 咨询室预约 (专场, 疑难杂症, experts, cancel, check-in) and the training
 * courses, against the replacement server; then the refusals the server computes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GzfwTest extends AppDriver {

    /**
     * Runs before every test so that screens writing images see mounted storage; one test later
     * points the storage root at a plain file to make writes fail.
     */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static View screen(Activity activity) {
        // The decor view holds the whole window, so text searches through it see every view the
        // activity shows, not only its content layout.
        return activity.getWindow().getDecorView();
    }

    /** The screen of a fragment, opened as the app opens it. */
    private static Activity open(BaseFragment fragment) {
        return start(BaseAutoActivity.class, BaseActivity.newIntent(RuntimeEnvironment.getApplication(), fragment));
    }

    /** The 公众服务 tile's screen. */
    private static Activity tile(String name) {
        // The tile is clicked by its visible label on MainActivity, and follow hands back the
        // activity that click started.
        Activity main = start(MainActivity.class, null);
        click(screen(main), name);
        return follow(main);
    }

    private static String waitDialog(String text) {
        // The dialog's texts are joined with "|" so that one contains check can match text from
        // any view in it. waitFor polls until the expected text is there, which gives a task time
        // to answer before the dialog is read.
        waitFor(() -> String.join("|", texts(dialog().getWindow().getDecorView())).contains(text));
        // The texts are read again after the wait, so the returned string is the dialog as it
        // stood once the expected text arrived.
        return String.join("|", texts(dialog().getWindow().getDecorView()));
    }

    /** Presses a dialog button by its place (the hidden labels leave some blank). */
    private static void press(int button) {
        // Buttons are found by the integer tag of their position (0 is the first), not by label.
        // Idling the main looper then runs whatever the click posted, such as finishing the
        // activity, before the caller asserts.
        dialog().getWindow().getDecorView().findViewWithTag(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fill(Activity form, int id, String value) {
        ((SignUpEt) form.findViewById(id)).valueEdit.setText(value);
    }

    /** How many files of this name the external storage (or a folder of it) holds. */
    private static int saved(String folder, String prefix) {
        // File.list returns null when the folder is missing or unreadable, and that counts as zero
        // files. An empty folder name searches the storage root itself; for example, after one
        // confirmed save, saved("", "松税微信_") is 1.
        String[] names = new File(Environment.getExternalStorageDirectory(), folder).list((dir, name) -> name.startsWith(prefix));
        return names == null ? 0 : names.length;
    }

    /** The result (or error) a task hands its caller. */
    private static class Reply implements TaskCallback {
        /**
         * Null means no answer yet, and either callback replaces it with the result or the error.
         */
        Object value;

        public void onTaskFailed(int taskId, Object error) { value = error; }

        public void onTaskSuccess(int taskId, Object result) { value = result; }

        Object await() {
            // waitFor polls until a callback has set the value. The task id is ignored, so each
            // Reply serves one task.
            waitFor(() -> value != null);
            return value;
        }
    }

    /** The first expert of the list task, on the screen the app shows for one. */
    private static Activity expertScreen() {
        // The list task runs first and its first ApplyInfo is set on the fragment before open, so
        // the screen is built around that expert.
        Reply reply = new Reply();
        new ZxsListTask(reply).execute();
        ZxsInfoFragment fragment = new ZxsInfoFragment();
        fragment.expert = (ApplyInfo) ((List<?>) reply.await()).get(0);
        return open(fragment);
    }

    private static DayCellView day(YwCalendarView calendar, int day) {
        // Only enabled cells are searched, because the grid's whole weeks also take in days of the
        // months before and after, and those repeat day numbers. get() throws if the shown month
        // has no enabled cell with that day.
        return calendar.adapter.days.stream().filter(c -> c.enabled && c.date.get(Calendar.DAY_OF_MONTH) == day).findFirst().get();
    }

    private static List<Integer> markedDays(YwCalendarView calendar) {
        // A day counts as marked when its button shows 征. The result lists the day numbers of
        // enabled cells in grid order, for example [15].
        return calendar.adapter.days.stream().filter(c -> c.enabled && "征".contentEquals(c.button.getText()))
                .map(c -> c.date.get(Calendar.DAY_OF_MONTH)).collect(Collectors.toList());
    }

    private static String monthTitle(Calendar month) {
        // Calendar.MONTH is zero-based, so one is added: month index 0 gives "1月".
        return month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
    }

    @Test
    public void calendarMarksTheServersDaysStepsMonthsAndListsADaysEvents() {
        Activity zsrl = tile("征期日历");
        YwCalendarView calendar = (YwCalendarView) zsrl.findViewById(R.id.calendarView);
        // The marks come from the server, so the grid is read only after at least one day is
        // marked.
        waitFor(() -> !markedDays(calendar).isEmpty());
        assertTrue(texts(screen(zsrl)).contains("征期日历"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The calendar opens on the current month, so the title is compared with a Calendar for
        // now.
        Calendar month = Calendar.getInstance();
        assertEquals(monthTitle(month), calendar.monthTitle.getText().toString());
        // Whole weeks from the Sunday of the week of the 1st.
        Calendar first = calendar.adapter.days.get(0).date;
        assertEquals(Calendar.SUNDAY, first.get(Calendar.DAY_OF_WEEK));
        // Day 1 must fall less than seven days after the first cell. For example, if the 1st is a
        // Wednesday, the first cell is the Sunday three days earlier.
        assertTrue(day(calendar, 1).date.getTimeInMillis() - first.getTimeInMillis() < 7 * 24 * 3600 * 1000L);
        // Only the 15th carries the 征 mark. Other days can still carry event text without it, as
        // day 10 shows.
        assertEquals(List.of(15), markedDays(calendar));
        assertEquals("增值税、消费税申报", day(calendar, 10).eventText.getText().toString());

        // Clicking a day writes its events into eventsView: the mark's title line first, then each
        // event as name and description.
        day(calendar, 15).button.performClick();
        assertEquals("征期截止日\n个人所得税代扣代缴申报：扣缴义务人申报代扣代缴的个人所得税。",
                ((TextView) zsrl.findViewById(R.id.eventsView)).getText().toString());

        // Stepping a month forward fetches again, and the new month's marks and event text replace
        // the old ones.
        calendar.nextButton.performClick();
        month.add(Calendar.MONTH, 1);
        assertEquals(monthTitle(month), calendar.monthTitle.getText().toString());
        assertEquals(List.of(15), markedDays(calendar));
        assertEquals("企业所得税季度预缴申报", day(calendar, 12).eventText.getText().toString());
        // Two steps back land one month before the starting month, which checks that stepping
        // backwards also reloads the marks.
        calendar.prevButton.performClick();
        calendar.prevButton.performClick();
        month.add(Calendar.MONTH, -2);
        assertEquals(monthTitle(month), calendar.monthTitle.getText().toString());
        assertEquals(List.of(15), markedDays(calendar));
    }

    @Test
    public void weiboShowsTheServersQrCodeSavesItOnConfirmAndOpensTheLink() {
        Activity qswb = tile("青税微博");
        ImageView image = (ImageView) qswb.findViewById(R.id.image1);
        // The image arrives from the server asynchronously; it counts as loaded once the drawable
        // is a bitmap.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // Tapping the image asks before saving. Cancelling must leave storage untouched, and
        // confirming writes exactly one file with the 松税微信_ prefix in the storage root.
        image.performClick();
        assertTrue(waitDialog("是否要保存图片").contains("确定"));
        clickDialogButton("取消");
        assertEquals(0, saved("", "松税微信_"));
        image.performClick();
        clickDialogButton("确定");
        assertEquals(1, saved("", "松税微信_"));

        // The link button starts a VIEW intent at the server's page. getNextStartedActivity reads
        // the intent Robolectric recorded without launching anything.
        click(screen(qswb), "访问青税微博");
        Intent link = shadowOf(qswb).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.baseUrl() + "pages/qswb.html", link.getData().toString());
    }

    /** 专场咨询 list (opened as ZxsListFragment opens it) → the session's screen. */
    private static Activity session(String name) {
        // The list fills from the server, so the session's name is waited for before its row is
        // used.
        Activity list = open(new ZcZxsListFragment());
        waitFor(() -> find(screen(list), name) != null);
        assertTrue(texts(screen(list)).containsAll(List.of("小微企业税收优惠专场", "出口退税专场", "个人所得税专场")));
        ((View) find(screen(list), name).getParent()).findViewById(R.id.arrowbtn).performClick();
        return follow(list);
    }

    /** The apply form of a 专场 or 疑难杂症 screen, filled in. */
    private static Activity applyForm(Activity info) {
        click(screen(info), "我要预约");
        Activity form = follow(info);
        // contactnati holds the question, contactdanwan the company and name the person. The tests
        // later read the last two back from the success screen and the question from the server.
        fill(form, R.id.contactnati, "发票领用问题");
        fill(form, R.id.contactdanwan, "青浦某公司");
        fill(form, R.id.name, "张三");
        return form;
    }

    @Test
    public void sessionBookingTakesAPlaceAndItsSuccessScreenSavesAScreenshot() {
        Activity info = session("小微企业税收优惠专场");
        assertTrue(texts(screen(info)).containsAll(List.of("青浦区公园路100号三楼会议室", "陈老师",
                "小微企业所得税、增值税优惠政策解读与答疑。", "名额有限，请尽早预约。")));
        Activity form = applyForm(info);
        click(screen(form), "提交预约");
        // Submitting opens the success screen, which shows the person and the company from the
        // form.
        Activity done = follow(form);
        assertTrue(texts(screen(done)).containsAll(List.of("张三", "青浦某公司")));
        // The session booking is stored under zczxs_apply with the session's id, "1" for the first
        // session, and the question as content.
        Map<String, String> applied = server.stored("zczxs_apply").get(0);
        assertEquals("1", applied.get("id"));
        assertEquals("发票领用问题", applied.get("content"));

        click(screen(done), "保存截图");
        // Success dialogs begin with "^_^". The screenshot lands in the nsfw folder with the NF_BM
        // prefix.
        assertTrue(waitDialog("截图已成功保存到您的相册中").startsWith("^_^"));
        assertEquals(1, saved("nsfw", "NF_BM"));
        // Pressing the first button of the success dialog closes the success screen.
        press(0);
        assertTrue(done.isFinishing());
    }

    @Test
    public void difficultIssueRequestIsCheckedThenSent() {
        // This form is the same booking form, opened from YNZZInfoFragment instead of a session,
        // so no session id is sent, as the null id below shows.
        Activity form = applyForm(open(new YNZZInfoFragment()));
        // With the question cleared, the app refuses with a dialog. Only the second submission
        // reaches the server, which is why entry 0 holds the corrected question.
        fill(form, R.id.contactnati, "");
        click(screen(form), "提交预约");
        waitDialog("咨询难题不能为空");
        press(0);
        fill(form, R.id.contactnati, "跨区迁移的清税");
        click(screen(form), "提交预约");
        Activity done = follow(form);
        assertTrue(texts(screen(done)).containsAll(List.of("张三", "青浦某公司")));
        Map<String, String> sent = server.stored("zczxs_apply").get(0);
        assertNull(sent.get("id"));
        assertEquals("跨区迁移的清税", sent.get("content"));
    }

    @Test
    public void expertIsBookedByDateAndSlot() {
        Activity info = expertScreen();
        assertTrue(texts(screen(info)).containsAll(List.of("王老师（注册税务师）", "每周二、周四 9:00-11:00", "擅长企业所得税、增值税政策咨询。")));
        ImageView photo = (ImageView) info.findViewById(R.id.image);
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);

        click(screen(info), "我要预约");
        Activity form = follow(info);
        assertTrue(texts(screen(form)).contains("请提前十分钟到达咨询室。"));
        fill(form, R.id.name, "青浦某公司");
        Spinner dates = ((CalculateSpinner) form.findViewById(R.id.appointmentDate)).spinner;
        // Index 1 picks the second offered date and the second time period, whose label is
        // "10:00-11:00".
        dates.setSelection(1);
        ((CalculateSpinner) form.findViewById(R.id.appointmentTimePeriod)).spinner.setSelection(1);
        click(screen(form), "提交预约");
        Activity done = follow(form);
        // The chosen date is read back from the spinner, so the check does not depend on today's
        // date.
        String date = (String) dates.getSelectedItem();
        assertTrue(texts(screen(done)).containsAll(List.of("青浦某公司", date, "10:00-11:00")));
        Map<String, String> booked = server.stored("zxs_apply").get(0);
        // The server receives the date as apply_time and the period label as apply_time_interval.
        assertEquals(date, booked.get("apply_time"));
        assertEquals("10:00-11:00", booked.get("apply_time_interval"));

        click(screen(done), "保存截图");
        waitDialog("截图已成功保存到您的相册中");
        press(0);
        assertTrue(done.isFinishing());
    }

    @Test
    public void appointmentIsCancelledByPhoneAfterABadAndAnUnknownOne() {
        Activity info = open(new YNZZInfoFragment());
        click(screen(info), "取消预约");
        Activity cancel = follow(info);
        EditText phone = (EditText) cancel.findViewById(R.id.editText);
        // Three numbers are tried in order: one that fails the phone-format check, one with no
        // booking on the server, and one that cancels. Each answer is a dialog that leaves the
        // screen open until 确定 is pressed. Only the last one is stored, and after its dialog is
        // confirmed the screen finishes.
        for (String[] tryIt : new String[][] {{"2390000000", "联系方式格式错误，请输入正确的手机号"},
                {"13800000000", "未查询到该手机号的预约记录"}, {"13900000003", "已成功取消预约！"}}) {
            phone.setText(tryIt[0]);
            cancel.findViewById(R.id.commitBtn).performClick();
            waitDialog(tryIt[1]);
            assertFalse(cancel.isFinishing());
            clickDialogButton("确定");
        }
        assertTrue(cancel.isFinishing());
        assertEquals(1, server.stored("cancel").size());
        assertEquals("13900000003", server.stored("cancel").get(0).get("tel"));
    }

    /** Taps 扫码签到 and hands back what CaptureActivity returns for this code. */
    private static void scan(Activity mark, String qrcodeId) {
        // The scanner is never run. Its intent is checked to target CaptureActivity, and then a
        // RESULT_OK reply carrying {"qrcode_id": code} under "result" is delivered as if a scan
        // had finished. Idling lets the screen act on that result.
        click(screen(mark), "扫码签到");
        Intent scanner = shadowOf(mark).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        Intent result = new Intent().putExtra("result", "{\"qrcode_id\":\"" + qrcodeId + "\"}");
        shadowOf(mark).receiveResult(scanner, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void expertCheckInSendsTheScannedCode() {
        Activity info = expertScreen();
        click(screen(info), "签到");
        Activity mark = follow(info);
        scan(mark, "ZX-0001");
        waitDialog("^_^");
        press(0);
        assertTrue(mark.isFinishing());
        // The expert check-in sends the scanned id to the server as course_qrcode under zxs_mark.
        assertEquals("ZX-0001", server.stored("zxs_mark").get(0).get("course_qrcode"));
    }

    @Test
    public void courseListSignUpAndItsScreenshot() {
        Reply list = new Reply();
        new CourseListTask(list).execute();
        // The course list comes straight from the task, and the adapter is built by hand. Its
        // click listener stores the item it is handed, so the chosen course can be read
        // afterwards.
        ArrayList<?> courses = (ArrayList<?>) list.await();
        Object[] chosen = new Object[1];
        PxbmListAdapter adapter = new PxbmListAdapter(RuntimeEnvironment.getApplication(), (from, item) -> chosen[0] = item);
        adapter.setItems(courses);
        View row = adapter.getView(0, null, null);
        Calendar day = Calendar.getInstance();
        // The first course is a week from today at 14:00. %tF formats the date part, and the row's
        // texts are exactly its title and that time.
        day.add(Calendar.DATE, 7);
        assertEquals(List.of("增值税申报实务", String.format("%tF 14:00:00", day)), texts(row));
        // The full course and the one past its sign-up deadline offer no sign-up.
        assertEquals(View.GONE, adapter.getView(1, null, null).findViewById(R.id.arrowbtn).getVisibility());
        assertEquals(View.GONE, adapter.getView(2, null, null).findViewById(R.id.arrowbtn).getVisibility());
        row.findViewById(R.id.arrowbtn).performClick();
        Course course = (Course) chosen[0];

        // Map.of is immutable, so the entries are copied into the HashMap that the task and the
        // success screen both take.
        HashMap<String, Object> form = new HashMap<String, Object>(Map.of("course_id", course.id, "name", "王五", "tel", "13911112222"));
        Reply reply = new Reply();
        new CourseApplyTask(reply).execute(form);
        // On success the apply task hands back the server's message string, and the server stores
        // the course id as "1".
        assertEquals("报名成功", reply.await());
        assertEquals("1", server.stored("course_apply").get(0).get("course_id"));

        PxbmApplySuccessFragment success = new PxbmApplySuccessFragment();
        success.course = course;
        // The success screen takes the person's name from applyParams and the title from course.
        success.applyParams = form;
        Activity done = open(success);
        assertTrue(texts(screen(done)).containsAll(List.of("王五", "增值税申报实务")));
        click(screen(done), "保存截图");
        waitDialog("截图已成功保存到您的相册中");
        assertEquals(1, saved("nsfw", "NF_BM"));
        clickDialogButton("确定");
        assertTrue(done.isFinishing());
    }

    @Test
    public void fullSessionTakenSlotFullCourseAndUnknownCheckInCodeAreRefused() {
        // The second session is full on the server, so the booking is refused, the form stays open
        // and nothing is stored.
        Activity form = applyForm(session("出口退税专场"));
        click(screen(form), "提交预约");
        waitDialog("该专场名额已满");
        press(0);
        assertFalse(form.isFinishing());
        assertTrue(server.stored("zczxs_apply").isEmpty());

        Activity info = expertScreen();
        click(screen(info), "我要预约");
        Activity booking = follow(info);
        // The date and period spinners stay at their first entries, a slot the server reports as
        // taken.
        fill(booking, R.id.name, "青浦某公司");
        click(screen(booking), "提交预约");
        waitDialog("该时段已被预约，请选择其他时段");
        press(0);
        assertTrue(server.stored("zxs_apply").isEmpty());

        Reply reply = new Reply();
        // Course 2 is full. The failure arrives through onTaskFailed as an NsfwException carrying
        // the server's message.
        new CourseApplyTask(reply).execute(new HashMap<String, Object>(Map.of("course_id", 2, "name", "王五")));
        assertEquals("该课程名额已满", ((NsfwException) reply.await()).getMessage());

        // A consultation's code is no course's.
        Activity mark = open(new PxbmMarkFragment());
        // ZX-0001 is the code the expert check-in accepted, and here it is rejected. The screen
        // stays open and course_mark stays empty.
        scan(mark, "ZX-0001");
        waitDialog("二维码无效，未找到对应的签到信息");
        press(0);
        assertFalse(mark.isFinishing());
        assertTrue(server.stored("course_mark").isEmpty());
    }

    @Test
    public void weiboImageThatCannotBeWrittenIsNotReportedSaved() throws Exception {
        Activity qswb = tile("青税微博");
        ImageView image = (ImageView) qswb.findViewById(R.id.image1);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // The storage root is a plain file, so no image can be written under it.
        ShadowEnvironment.setExternalStorageDirectory(File.createTempFile("storage", null).toPath());
        image.performClick();
        clickDialogButton("确定");
        // A failed write is reported by a toast rather than a dialog.
        assertEquals("图片保存失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkInAndWeiboTasksReportANetworkFailureOnce() {
        // With the server stopped, each task can only fail, with NetworkUnavailableException.
        server.stop();
        List<Object> calls = new ArrayList<Object>();
        TaskCallback record = new TaskCallback() {
            public void onTaskFailed(int taskId, Object error) { calls.add(error); }

            public void onTaskSuccess(int taskId, Object result) { calls.add(result); }
        };
        new CourseMarkTask(record).execute(new HashMap<String, Object>());
        // Each task is waited on in turn, so the first recorded call belongs to CourseMarkTask.
        waitFor(() -> calls.size() >= 1);
        new WechatInfoTask(record).execute();
        waitFor(() -> calls.size() >= 2);
        // Idling after both answers lets any extra callback that was posted run, so a count of
        // exactly two means one report per task.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, calls.size());
        assertTrue(calls.get(0) instanceof NetworkUnavailableException);
        assertTrue(calls.get(1) instanceof NetworkUnavailableException);
    }
}
