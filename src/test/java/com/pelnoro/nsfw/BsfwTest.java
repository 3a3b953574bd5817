/*
 * Runs the 办税服务 screens end to end under Robolectric and checks the calculators' static rules
 * directly. Screen tests either start from the main tab or open a fragment inside
 * BaseAutoActivity. They then find views by their shown text, walk up to list rows, type into
 * calculator fields and read the result labels, using the helpers at the top. The arithmetic tests
 * call the calculators' static methods at band edges and rounding limits and expect exact values.
 * Screens that load data read from the replacement server that AppDriver starts before each test.
 */
package com.pelnoro.nsfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.MainActivity;
import com.pelnoro.nsfw.view.bsfw.BsdtDetailFragment;
import com.pelnoro.nsfw.view.bsfw.BsdtLocation;
import com.pelnoro.nsfw.view.bsfw.CalculateGsFragment;
import com.pelnoro.nsfw.view.bsfw.CalculateYhsFragment;
import com.pelnoro.nsfw.view.bsfw.CalculateZnjFragment;
import com.pelnoro.nsfw.view.bsfw.DtllListFragment;
import com.pelnoro.nsfw.view.bsfw.ui.CalculateCalendar;
import com.pelnoro.nsfw.view.bsfw.ui.CalculateEt;
import com.pelnoro.nsfw.view.bsfw.ui.CalculateLabel;
import com.pelnoro.nsfw.view.bsfw.ui.CalculateSpinner;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseAutoActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * 办税服务: the office map and its map apps, the three calculators and their rules, the hall's
 * waiting counts.
 */
public class BsfwTest extends AppDriver {

    /**
     * The decor view is the window's top view, so find, texts and click search everything the
     * activity shows.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The screen a tile of the 办税服务 tab opens. */
    private static Activity openTile(String tile) {
        // MainActivity is started fresh on each call, so a test that opens several tiles gets a
        // new main screen each time.
        Activity main = start(MainActivity.class, null);
        click(screen(main), "办税服务");
        // The tile can become findable only after the tab switch has run, so the looper is run
        // until a visible view with that text exists; clicking sooner would fail with no such
        // text.
        waitFor(() -> find(screen(main), tile) != null);
        click(screen(main), tile);
        // The tile starts another activity; follow builds that activity and returns it.
        return follow(main);
    }

    private static Activity open(BaseFragment fragment) {
        // The intent from BaseActivity.newIntent targets BaseAutoActivity, and callers then look
        // for the fragment's views in that activity's window.
        return start(BaseAutoActivity.class, BaseActivity.newIntent(RuntimeEnvironment.getApplication(), fragment));
    }

    /** Taps the list row that shows this text. */
    private static void clickRow(View root, String text) {
        // Precondition: the text is shown inside a ListView row. A missing text gives a null here,
        // and a text outside any list walks up until the cast to View fails.
        View row = find(root, text);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        // performItemClick needs the adapter position, which getPositionForView derives from the
        // row view, and the row's id, so the list's item click listener gets what a real tap would
        // give it.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /**
     * Writes into the EditText inside the CalculateEt with that id; the calculators read it when 计
     * 算 is clicked.
     */
    private static void type(View root, int id, String text) {
        ((CalculateEt) root.findViewById(id)).editText.setText(text);
    }

    /**
     * Reads the right-hand text of a CalculateLabel, where the calculators put each result, such
     * as 545.00元.
     */
    private static String shown(View root, int id) {
        return ((CalculateLabel) root.findViewById(id)).rightView.getText().toString();
    }

    /**
     * month is zero-based as in Calendar, so Calendar.MARCH is 2. The picker is opened from the
     * row's button, set, and confirmed, and the looper is run so the date-set callback has
     * finished before the next step.
     */
    private static void pickDate(View root, int id, int year, int month, int day) {
        ((CalculateCalendar) root.findViewById(id)).rightButton.performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Running the main looper lets any callback posted by the selection run before the test types
     * an amount.
     */
    private static void select(View root, int id, int position) {
        ((CalculateSpinner) root.findViewById(id)).spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog on screen (title, message, buttons). */
    private static String message() {
        // Text 0 is the dialog's title, so index 1 is its message; trim makes the comparison
        // ignore surrounding whitespace.
        return texts(dialog().getWindow().getDecorView()).get(1).trim();
    }

    /** Calculates and returns the message shown, closing it. */
    private static String calculateForMessage(View root) {
        // The button label has a space between its two characters, and find matches the whole text
        // exactly.
        click(root, "计 算");
        String message = message();
        // The dialog must be closed: dialog() returns the latest dialog, so if a later step shows
        // no dialog, this one would answer the next message() call.
        clickDialogButton("确定");
        return message;
    }

    /**
     * Looks only among the fields declared on the object's own class; an inherited field is not
     * found and NoSuchFieldException is thrown.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void officeAddressOpensTheInstalledMapAppsAtThatOffice() {
        Activity map = openTile("办税地图");
        View root = screen(map);
        // Matching is exact, so the address row has to be given with its 联系地址： prefix.
        assertTrue(texts(root).containsAll(List.of("第一税务所", "第十税务所", "第十三税务所",
                "联系地址：松江区泗泾镇非公路（镇政府西南大门对面）")));

        // No map app: a geo: intent at the office, and the toast where nothing takes it.
        click(root, "联系地址：松江新城园中路2号");
        // With no map app installed, the click still starts a geo: intent, which Robolectric
        // records so it can be read back.
        Uri geo = shadowOf(map).getNextStartedActivity().getData();
        // Latitude comes first, and the encoded address is the q parameter.
        assertEquals("geo:31.037442,121.234516?q=" + Uri.encode("松江新城园中路2号"), geo.toString());
        // With the activity check on, starting an intent that no installed app handles fails, and
        // the app answers with the toast. The check is switched off again so later starts are only
        // recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(root, "联系地址：松江新城园中路2号");
        assertEquals("手机无地图导航软件", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // Registering packages under these two names makes the address click offer both apps
        // instead of starting a geo: intent.
        for (String app : new String[] {"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app;
            shadowOf(map.getPackageManager()).installPackage(info);
        }
        click(root, "联系地址：松江新城园中路2号");
        // The chooser is a floating dialog (its style, not the screen's theme) listing both apps.
        assertTrue(dialog().getWindow().isFloating());
        View chooser = dialog().getWindow().getDecorView();
        // The chooser must show exactly these two texts in this order; any other visible text in
        // it would break the equality.
        assertEquals(List.of("高德地图", "百度地图"), texts(chooser));

        // The AMap row starts AMap's own URI scheme and uses the office name, not the address, as
        // poiname.
        clickRow(chooser, "高德地图");
        Uri amap = shadowOf(map).getNextStartedActivity().getData();
        assertEquals("androidamap", amap.getScheme());
        assertEquals("第一税务所", amap.getQueryParameter("poiname"));
        assertEquals("纳税服务", amap.getQueryParameter("sourceApplication"));
        // AMap takes GCJ-02: converted back to BD-09 (the standard forward formula) it is the office.
        double lat = Double.parseDouble(amap.getQueryParameter("lat"));
        double lon = Double.parseDouble(amap.getQueryParameter("lon"));
        // xPi scales degrees for the small sine and cosine corrections. z is the corrected radius
        // and theta the corrected angle, and the fixed offsets 0.006 and 0.0065 are then added to
        // latitude and longitude.
        double xPi = Math.PI * 3000 / 180;
        double z = Math.sqrt(lon * lon + lat * lat) + 2e-5 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lon) + 3e-6 * Math.cos(lon * xPi);
        // 2e-6 degrees is about 0.2 m on the ground, so the point AMap receives must convert back
        // to the office almost exactly.
        assertEquals(31.037442, z * Math.sin(theta) + 0.006, 2e-6);
        assertEquals(121.234516, z * Math.cos(theta) + 0.0065, 2e-6);

        clickRow(chooser, "百度地图");
        // Baidu Map gets the office's coordinates unchanged, plus an explicit package so only that
        // app can take the intent.
        Intent baidu = shadowOf(map).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertEquals("31.037442,121.234516", baidu.getData().getQueryParameter("location"));
        assertEquals("第一税务所", baidu.getData().getQueryParameter("title"));
        assertEquals("松江新城园中路2号", baidu.getData().getQueryParameter("content"));
    }

    @Test
    public void toolRowsOpenCalculatorsThatComputeFromTheInput() {
        Activity tools = openTile("办税小工具");
        // The tools activity stays alive under each calculator it opens, so its rows can still be
        // clicked after each follow.
        View list = screen(tools);

        clickRow(list, "个税计算");
        View gs = screen(follow(tools));
        // Worked case: 10000 minus 1000 of insurance minus the 3500 allowance leaves 5500 taxable.
        // That falls in the 20% band with a quick deduction of 555, so tax is 1100 − 555 = 545 and
        // take-home pay is 10000 − 1000 − 545 = 8455.
        type(gs, R.id.gs_income, "10000");
        type(gs, R.id.gs_insurance, "1000");
        click(gs, "计 算");
        assertEquals(List.of("5500.00元", "20%", "555.00元", "545.00元", "8455.00元"),
                List.of(shown(gs, R.id.gs_taxable), shown(gs, R.id.gs_rate), shown(gs, R.id.gs_deduction),
                        shown(gs, R.id.gs_tax), shown(gs, R.id.gs_after_tax)));

        clickRow(list, "印花税计算");
        View yhs = screen(follow(tools));
        // Position 1 is rated 0.5‰: 123456 × 0.0005 = 61.728, which rounds to the jiao as 61.70元.
        select(yhs, R.id.yhs_type, 1);
        type(yhs, R.id.yhs_amount, "123456");
        click(yhs, "计 算");
        assertEquals("0.5‰", shown(yhs, R.id.yhs_rate));
        assertEquals("61.70元", shown(yhs, R.id.yhs_tax));

        clickRow(list, "滞纳金计算");
        View znj = screen(follow(tools));
        type(znj, R.id.znj_tax, "10000");
        // From the 15 March deadline to payment on 1 April is 17 days, and 10000 × 0.05% × 17 =
        // 85.00元.
        pickDate(znj, R.id.znj_deadline, 2015, Calendar.MARCH, 15);
        pickDate(znj, R.id.znj_pay_date, 2015, Calendar.APRIL, 1);
        click(znj, "计 算");
        assertEquals("17天", shown(znj, R.id.znj_days));
        assertEquals("85.00元", shown(znj, R.id.znj_fee));
    }

    @Test
    public void hallShowsWaitingCountsByBandAndStopsReloadingWhenClosed() throws Exception {
        // The office list comes from the replacement server. Clicking an office records the hall
        // intent, which is built through a controller kept here so the test can later destroy the
        // screen.
        Activity offices = open(new DtllListFragment());
        clickRow(screen(offices), "第一税务所");
        ActivityController<BaseAutoActivity> controller = Robolectric.buildActivity(BaseAutoActivity.class,
                shadowOf(offices).getNextStartedActivity()).setup();
        BaseAutoActivity hall = controller.get();
        ListView windows = (ListView) hall.findViewById(R.id.listview);
        // The windows load in the background, so the looper is run until the adapter holds all
        // six.
        waitFor(() -> windows.getAdapter().getCount() == 6);
        assertTrue(texts(screen(hall)).containsAll(List.of("第一税务所", "窗口名称：综合服务窗口", "业务介绍：税务登记、变更、注销")));

        // The seed's counts 6 and 14 are green, 22 and 29 orange, 37 and 48 red.
        int[] colours = {0xFF228B22, 0xFF228B22, 0xFFFF8C00, 0xFFFF8C00, 0xFFFF0000, 0xFFFF0000};
        // These asserted texts place the colour changes between 15 and 16 and between 30 and 31: 6
        // and 15 green, 16 and 30 orange, 31 and 48 red.
        String[] counts = {"6人", "15人", "16人", "30人", "31人", "48人"};
        for (int i = 0; i < colours.length; i++) {
            // getView with a null convertView builds a fresh row for position i, so the check does
            // not depend on which rows the list has laid out.
            Spanned count = (Spanned) ((TextView) windows.getAdapter().getView(i, null, windows)
                    .findViewById(R.id.pdrs_tv)).getText();
            assertEquals("等候人数：" + counts[i], count.toString());
            ForegroundColorSpan[] span = count.getSpans(0, count.length(), ForegroundColorSpan.class);
            // Only the first colour span is checked, and it must start where the count, such as
            // 6人, begins, so the colour covers the number and not the 等候人数： label.
            assertEquals(counts[i], colours[i], span[0].getForegroundColor());
            assertEquals(counts[i], count.getSpanStart(span[0]), count.toString().indexOf(counts[i]));
        }

        // A tick of the three-minute timer reloads from the server: its error closes the screen.
        Object fragment = hall.getSupportFragmentManager().findFragmentById(
                ((ViewGroup) hall.findViewById(android.R.id.content)).getChildAt(0).getId());
        // The fragment's timer field holds an object with its own timerTask and java.util.Timer,
        // both reached by reflection.
        Object timer = field(fragment, "timer");
        // The next DtllCx.do request fails, so the reload started by running the task gets the
        // server's error instead of counts.
        server.failNext("DtllCx.do");
        ((TimerTask) field(timer, "timerTask")).run();
        // Confirming the error dialog finishes the hall screen.
        assertEquals("服务器繁忙，请稍后重试", message());
        clickDialogButton("确定");
        assertTrue(hall.isFinishing());

        // After destroy, the java.util.Timer must be cancelled. Scheduling on a cancelled Timer
        // throws IllegalStateException, which is the passing path; a successful schedule reaches
        // the AssertionError.
        controller.pause().stop().destroy();
        try {
            ((Timer) field(timer, "timer")).schedule(new TimerTask() {
                public void run() {
                }
            }, 1000);
            throw new AssertionError("the timer still runs after the screen closed");
        } catch (IllegalStateException cancelled) {
        }
    }

    @Test
    public void incomeTaxBandsDeductionsAndRoyaltyReduction() {
        // These item kinds are the first argument of every static calculator call below.
        int wage = CalculateGsFragment.ITEM_WAGE, work = CalculateGsFragment.ITEM_REMUNERATION,
                royalty = CalculateGsFragment.ITEM_ROYALTY;
        // Wages: 3500 off, then each band's rate and quick deduction up to and past its upper edge.
        double[] edges = {1500, 4500, 9000, 35000, 55000, 80000};
        // rates and deductions have one more entry than edges: index i is the band ending at
        // edges[i], and i + 1 is the band just above it.
        double[] rates = {0.03, 0.10, 0.20, 0.25, 0.30, 0.35, 0.45};
        double[] deductions = {0, 105, 555, 1005, 2755, 5505, 13505};
        // Tax at each edge is edge × rate − deduction, e.g. 9000 × 0.20 − 555 = 1245. Adding back
        // the 3500 allowance turns the edge into an income.
        double[] taxAtEdge = {45, 345, 1245, 7745, 13745, 22495};
        for (int i = 0; i < edges.length; i++) {
            assertEquals(rates[i], CalculateGsFragment.taxRate(wage, edges[i]), 0);
            assertEquals(deductions[i], CalculateGsFragment.quickDeduction(wage, edges[i]), 0);
            // 0.01 above an edge is already in the next band, so each upper edge belongs to the
            // lower band.
            assertEquals(rates[i + 1], CalculateGsFragment.taxRate(wage, edges[i] + 0.01), 0);
            assertEquals(deductions[i + 1], CalculateGsFragment.quickDeduction(wage, edges[i] + 0.01), 0);
            assertEquals(taxAtEdge[i], CalculateGsFragment.incomeTax(wage, 3500 + edges[i], 0), 0);
        }
        // 104500 − 1000 − 3500 = 100000 taxable, in the top band: 100000 × 0.45 − 13505 = 31495.
        assertEquals(31495, CalculateGsFragment.incomeTax(wage, 104500, 1000), 0);
        // An income under the 3500 allowance gives zero tax, not a negative amount.
        assertEquals(0, CalculateGsFragment.incomeTax(wage, 3000, 0), 0);

        // 劳务报酬: 800 off up to 4000, 20% off above; 20% / 30% / 40% past 20000 and 50000 taxable.
        assertEquals(2200, CalculateGsFragment.taxableIncome(work, 3000, 0), 0);
        assertEquals(4000, CalculateGsFragment.taxableIncome(work, 5000, 0), 0);
        // 500 is below the 800 allowance, so no tax is due.
        assertEquals(0, CalculateGsFragment.incomeTax(work, 500, 0), 0);
        assertEquals(0.2, CalculateGsFragment.taxRate(work, 20000), 0);
        assertEquals(0.3, CalculateGsFragment.taxRate(work, 20000.01), 0);
        assertEquals(0.4, CalculateGsFragment.taxRate(work, 50000.01), 0);
        // The quick deductions follow from these results: 25000 × 0.8 = 20000, and 20% of that is
        // 4000. 50000 gives 40000 × 30% = 12000, less 2000. 100000 gives 80000 × 40% = 32000, less
        // 7000.
        assertEquals(4000, CalculateGsFragment.incomeTax(work, 25000, 0), 0);
        assertEquals(10000, CalculateGsFragment.incomeTax(work, 50000, 0), 0);
        assertEquals(25000, CalculateGsFragment.incomeTax(work, 100000, 0), 0);

        // 稿酬: as 劳务 but 20% flat, 30% off the tax; no 加成.
        assertEquals(448, CalculateGsFragment.incomeTax(royalty, 4000, 0), 0);
        // The 448 above is (4000 − 800) × 20% × 0.7. Here 100000 × 0.8 × 20% × 0.7 = 11200, with
        // no higher rate however large the income.
        assertEquals(11200, CalculateGsFragment.incomeTax(royalty, 100000, 0), 0);
    }

    @Test
    public void stampDutyRatesPiecesAndTheTenthOfAYuan() {
        // Indexes 0 to 13 line up with CalculateYhsFragment.TYPES, whose entry labels any failing
        // assertion; the last two types are charged per piece.
        String[] rates = {"0.3‰", "0.5‰", "0.5‰", "0.3‰", "1‰", "0.5‰", "1‰", "0.05‰", "1‰", "0.3‰", "0.5‰",
                "0.5‰", "5元/件", "5元/件"};
        for (int type = 0; type < rates.length; type++) {
            assertEquals(CalculateYhsFragment.TYPES[type], rates[type], CalculateYhsFragment.rateText(type));
        }
        // Per-piece types multiply: 3 pieces × 5元 = 15.
        assertEquals(15, CalculateYhsFragment.stampTax(13, 3), 0);
        // 1000000 × 0.3‰ = 300.
        assertEquals(300, CalculateYhsFragment.stampTax(0, 1000000), 0);
        // Under 0.1元 nothing; from 0.1元 half up to the jiao.
        assertEquals(0, CalculateYhsFragment.stampTax(0, 300), 0);
        // 300 × 0.3‰ = 0.09 and 316.67 × 0.3‰ ≈ 0.095 both stay under 0.1, so the result is 0 even
        // where rounding would reach 0.1.
        assertEquals(0, CalculateYhsFragment.stampTax(0, 316.67), 0);
        // Type 7 at 0.05‰: 2000 × 0.00005 = 0.1 exactly, the smallest amount charged.
        assertEquals(0.1, CalculateYhsFragment.stampTax(7, 2000), 0);
        // 480 × 0.3‰ = 0.144 rounds down to 0.1, and 500 gives 0.15, which rounds half up to 0.2.
        // Type 6 at 1‰ turns 1.05 into 1.1 and 1.04 into 1.0.
        assertEquals(0.1, CalculateYhsFragment.stampTax(0, 480), 0);
        assertEquals(0.2, CalculateYhsFragment.stampTax(0, 500), 0);
        assertEquals(1.1, CalculateYhsFragment.stampTax(6, 1050), 0);
        assertEquals(1.0, CalculateYhsFragment.stampTax(6, 1040), 0);
        // 财产租赁: at least 1元.
        assertEquals(1, CalculateYhsFragment.stampTax(4, 100), 0);
    }

    private static Calendar at(int year, int month, int day, int hour) {
        Calendar date = Calendar.getInstance();
        // clear() zeroes every field first, so minutes, seconds and milliseconds are 0 and only
        // the hour varies; month is zero-based, so 2 is March.
        date.clear();
        date.set(year, month, day, hour, 0);
        return date;
    }

    @Test
    public void lateFeeCountsCalendarDaysAndRoundsToTheFen() {
        // Days are counted by calendar date, not in 24-hour spans: 23:00 on 15 March to 01:00 on 1
        // April is 17, and 23:00 to 01:00 the next day is 1.
        assertEquals(17, CalculateZnjFragment.overdueDays(at(2015, 2, 15, 23), at(2015, 3, 1, 1)));
        assertEquals(1, CalculateZnjFragment.overdueDays(at(2015, 2, 15, 23), at(2015, 2, 16, 1)));
        // Crossing a year end gives 1. 28 February to 1 March 2016 is 2, because 2016 has a 29
        // February.
        assertEquals(1, CalculateZnjFragment.overdueDays(at(2015, 11, 31, 0), at(2016, 0, 1, 0)));
        assertEquals(2, CalculateZnjFragment.overdueDays(at(2016, 1, 28, 0), at(2016, 2, 1, 0)));
        // The same date gives 0 whatever the hours, and a pay date one calendar day before the
        // deadline gives −1, so the order of arguments matters.
        assertEquals(0, CalculateZnjFragment.overdueDays(at(2015, 2, 15, 9), at(2015, 2, 15, 18)));
        assertEquals(-1, CalculateZnjFragment.overdueDays(at(2015, 2, 15, 0), at(2015, 2, 14, 23)));
        assertEquals(0, CalculateZnjFragment.lateFee(10000, 0), 0);
        // 1234.56 × 0.05% × 3 = 1.85184, giving 1.85; 10 × 0.05% × 1 = 0.005, which rounds up to
        // 0.01.
        assertEquals(1.85, CalculateZnjFragment.lateFee(1234.56, 3), 0);
        assertEquals(0.01, CalculateZnjFragment.lateFee(10, 1), 0);
    }

    @Test
    public void badInputGetsItsMessageAndNoResult() {
        View gs = screen(open(new CalculateGsFragment()));
        // An empty income field is reported before any parsing; two decimal points then fail to
        // parse.
        assertEquals("请输入收入金额", calculateForMessage(gs));
        type(gs, R.id.gs_income, "1.2.3");
        assertEquals("请输入正确的金额", calculateForMessage(gs));
        type(gs, R.id.gs_income, "5000");
        type(gs, R.id.gs_insurance, "6000");
        assertEquals("三险一金不能大于收入", calculateForMessage(gs));
        // After the rejected input the tax label still shows 0.00元, so nothing is written for
        // input that fails a check.
        assertEquals("0.00元", shown(gs, R.id.gs_tax));

        View yhs = screen(open(new CalculateYhsFragment()));
        // A lone dot is not accepted as an amount either.
        type(yhs, R.id.yhs_amount, ".");
        assertEquals("请输入正确的金额", calculateForMessage(yhs));
        // Type 13 is priced per piece, so 1.5 is rejected as a count of pieces, not as an amount.
        select(yhs, R.id.yhs_type, 13);
        type(yhs, R.id.yhs_amount, "1.5");
        assertEquals("请输入正确的件数", calculateForMessage(yhs));

        View znj = screen(open(new CalculateZnjFragment()));
        assertEquals("请输入欠缴税款", calculateForMessage(znj));
        type(znj, R.id.znj_tax, "10000");
        pickDate(znj, R.id.znj_deadline, 2015, Calendar.MARCH, 15);
        // A pay date one day before the deadline, where overdueDays is −1, is refused, and the
        // days label stays at 0天.
        pickDate(znj, R.id.znj_pay_date, 2015, Calendar.MARCH, 14);
        assertEquals("实际缴纳日期不能早于缴款期限", calculateForMessage(znj));
        assertEquals("0天", shown(znj, R.id.znj_days));
    }

    @Test
    public void unitWebsiteAndOfficeNavigationOpenTheirTargets() throws Exception {
        // 维护单位电话: the 网址 row holds the unit's web address and opens it.
        Activity units = openTile("维护单位电话");
        // The unit list loads from the server, so the looper is run until the row appears.
        waitFor(() -> find(screen(units), "开票软件服务中心") != null);
        clickRow(screen(units), "开票软件服务中心");
        Activity unit = follow(units);
        // The unit's web address is on the replacement server, so the expected row text is built
        // from its base URL.
        String site = server.baseUrl() + "pages/whdw-2.html";
        clickRow(screen(unit), "网址：" + site);
        // The 网址 row opens a screen with a WebView, whose last loaded URL must be exactly that
        // address.
        assertEquals(site, shadowOf((WebView) follow(unit).findViewById(R.id.web_view)).getLastLoadedUrl());

        // An office's 导 航 row and its marker give the map apps the office's point, the address
        // as the query.
        BsdtLocation office = new BsdtLocation();
        office.name = "第一税务所";
        office.address = "松江新城园中路2号";
        office.latitude = 31.037442;
        office.longitude = 121.234516;
        BsdtDetailFragment fragment = new BsdtDetailFragment();
        // place is private and is set before open(), so the office is in the fragment when the
        // activity builds its view.
        Field place = BsdtDetailFragment.class.getDeclaredField("place");
        place.setAccessible(true);
        place.set(fragment, office);
        Activity detail = open(fragment);
        String geo = "geo:31.037442,121.234516?q=" + Uri.encode("松江新城园中路2号");
        // The label has a space between 导 and 航, and find matches it exactly.
        clickRow(screen(detail), "导 航");
        assertEquals(geo, shadowOf(detail).getNextStartedActivity().getDataString());
        // onMarkerClick is called directly with the fragment's own marker and must start the same
        // geo: intent as the row.
        fragment.onMarkerClick((Marker) field(fragment, "marker"));
        assertEquals(geo, shadowOf(detail).getNextStartedActivity().getDataString());
    }
}
