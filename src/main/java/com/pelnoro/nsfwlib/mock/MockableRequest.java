/*
 * Answers an API call either by posting a form over HTTP or, when the static useLocalData flag is
 * set, by reading a bundled raw JSON resource. request first adds the area code to the caller's
 * parameter map and then picks a branch. The local branch derives a resource name from the URL and
 * parameters, maps it to an ApiEndpoint constant and returns that resource's text. With debug
 * logging on, the network branch logs the request and response and writes the response log to a
 * text file named after the path and page number.
 */
package com.pelnoro.nsfwlib.mock;

import android.util.Log;

import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.R;
import com.pelnoro.nsfwlib.model.ApiEndpoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import wyp.library.task.HttpHelper;
import wyp.library.util.FileUtil;
import wyp.library.util.Logger;

/**
 * <p>*Description:   请求接口，或在启用本地数据时读取 raw 资源中的 JSON 数据
 */
public class MockableRequest extends HttpHelper {

    /**
     * Tag for the debug logs, which is the simple class name "MockableRequest".
     */
    private static final String TAG = MockableRequest.class.getSimpleName();

    /**
     * Read on every request call, so changing it switches all later calls between bundled files
     * and the network; it is a boxed Boolean that is unboxed on each read.
     */
    public static Boolean useLocalData = false;

    /**
     * Returns the whole raw resource as one string; the resource name comes from the request and
     * its parameters, and each later rule in the chain below overrides the earlier ones.
     */
    private static String readLocalData(String path,
                                        Map<String, Object> parameterMap) throws IOException {

        InputStream is = null;
        StringBuffer sbStr = new StringBuffer();
        // Parameter values are compared with equals, so their type matters: some rules match only
        // Integer values, one matches only a String, and the toString rules match either.
        Object menuId = parameterMap.get("journallsm.journailsmMenuId");
        Object moduleId = parameterMap.get("nsfw.id");
        Object title = parameterMap.get("journallsm.journailsmTitle");
        Object companyType = parameterMap.get("company.type");
        // 根据请求地址和参数拼出本地数据的名称
        String dataName = (path
                .substring(path.indexOf("_") + 1, path.length() - 3)
                + "_"
                + parameterMap.get("pageNum")).toLowerCase();

        // Default name example: for a joined URL ending "x/api_GET_LIST.do" with pageNum 2, the
        // text after the first underscore minus the last three characters is "GET_LIST", giving
        // "get_list_2". With no underscore the text starts at index 0, and a missing pageNum
        // yields a "_null" suffix. This company check matches an Integer 1, not the String "1".
        if (companyType != null && companyType.equals(1)) {
            dataName = "get_jgyl_list";
        }
        if (companyType != null && companyType.equals(2)) {
            dataName = "get_whdw_list";
        }
        // Matches only the String "5"; an Integer 5 falls through, unlike the toString checks
        // below.
        if (moduleId != null && moduleId.equals("5")) {
            dataName = "get_zcfg_list_" + parameterMap.get("pageNum");
        }
        if (moduleId != null && moduleId.toString().equals("501")) {// 业务专题
            dataName = "get_ywzt_type_1";
        }
        if (moduleId != null && moduleId.toString().equals("301")) {
            dataName = "get_bszn_type";
        }
        if (moduleId != null && moduleId.toString().equals("202")) {
            dataName = "rdwt_type";
        }
        if (moduleId != null && moduleId.toString().equals("504")) {
            dataName = "get_sz_list";
        }
        // Every rule below runs after the module rules, so a non-null menu id replaces whatever
        // name they chose.
        if (menuId != null) {
            // Default for any menu id: menuId 26 with pageNum 2 gives get_zcfg_list_26_2, and the
            // checks below replace it for specific Integer ids.
            dataName = "get_zcfg_list_" + menuId + "_"
                    + parameterMap.get("pageNum");
            if (menuId.equals(19)) {
                dataName = "get_tzgg_list";//通知公告
            }
            if (menuId.equals(22)) {
                dataName = "get_qybh_list";
            }
            if (menuId.equals(204)) {
                dataName = "get_gtqd_list";
            }
            if (menuId.equals(101)) {
                dataName = "get_swgg_list_1";// 税务 堰桥
            }
            if (menuId.equals(502052)) {
                dataName = "sz_mx_list";// 水质
            }
        }

        // Only an Integer 8 with a title present matches; this overrides the menu rules above, but
        // the menu-and-title rule below wins when both hold.
        if (moduleId != null && moduleId.equals(8) && title != null) {
            dataName = "get_bszn_title_list_" + parameterMap.get("pageNum");
        }

        // Last rule, so a menu id with a title ends as a title list name, e.g. menuId 24 and
        // pageNum 1 give get_zcfg_title_list_24_1.
        if (menuId != null && title != null) {
            dataName = "get_zcfg_title_list_" + menuId + "_"
                    + parameterMap.get("pageNum");
        }

        ApiEndpoint point = null;
        // Exact, case-sensitive comparison against the enum constant names; an unmatched name
        // leaves point null.
        for (ApiEndpoint e : ApiEndpoint.values()) {
            if (dataName.equals(e.name())) {
                point = e;
                break;
            }
        }


        // Each constant handled here needs a raw resource of the same name. A name that matches no
        // constant is reported as an IOException.
        if (point == null) {
            throw new IOException("No local data named " + dataName);
        }
        switch (point) {
            case get_zjyy_list_1:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zjyy_list_1);
                break;
            case get_zjyy_list_2:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zjyy_list_2);
                break;
            case get_bszn_list_1:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_bszn_list_1);
                break;
            case get_bszn_list_2:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_bszn_list_2);
                break;
            // 办事指南
            case get_bszn_type_1:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_bszn_type_1);
                break;
            case get_zcfg_list_1:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zcfg_list_1);
                break;
            case get_zcfg_list_2:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zcfg_list_2);
                break;
            case get_zcfg_list_201_1:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zcfg_list_201_1);
                break;
            case get_zcfg_list_201_2:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zcfg_list_201_2);
                break;
            case get_zcfg_list_25_1:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zcfg_list_25_1);
                break;
            case get_zcfg_list_26_1:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zcfg_list_26_1);
                break;
            case get_zcfg_list_26_2:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zcfg_list_26_2);
                break;
            case get_zcfg_title_list_24_1:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zcfg_title_list_24_1);
                break;
            case get_zcfg_title_list_24_2:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zcfg_title_list_24_2);
                break;
            case get_zcfg_title_list_25_1:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zcfg_title_list_25_1);
                break;
            case get_zcfg_title_list_26_1:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zcfg_title_list_26_1);
                break;
            case get_zcfg_title_list_26_2:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zcfg_title_list_26_2);
                break;
            case get_tzgg_list:// 通知公告
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_tzgg_list);
                break;
            case get_jgyl_list:// 机构医疗
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_jgyl_list);
                break;
            case get_whdw_list:// 文化单位
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_whdw_list);

                break;
            case get_qybh_list:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_qybh_list);

                break;
            case get_swgg_list_1:// 堰桥—税务
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_swgg_list_1);

                break;
            case get_bszn_title_list_1:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_bszn_title_list_1);

                break;
            case get_bszn_title_list_2:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_bszn_title_list_2);

                break;
            case get_zcfg_list_110_1:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_zcfg_list_110_1);
                break;

            case get_ywzt_type_1:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_ywzt_type_1);
                break;
            case get_bszn_type:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_bszn_type);
                break;
            case get_gtqd_list:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_gtqd_list);
                break;
            case get_sz_list:// 水质
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.get_sz_list);
                break;
            case rdwt_type:
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.rdwt_type);
                break;
            case sz_mx_list:// 水质
                is = NsfwApplication.instance.getResources().openRawResource(R.raw.sz_mx_list);
                break;
        }

        // Decodes with the platform default charset, which is UTF-8 on Android.
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(is));

        String s = null;
        // Each line is also logged at verbose level under the tag "test"; readLine drops line
        // terminators, so multi-line JSON is joined without separators.
        while ((s = reader.readLine()) != null) {
            Log.v("test", s);
            sbStr.append(s);
        }
        // Closing the reader also closes the resource stream.
        reader.close();

        return sbStr.toString();
    }

    /**
     * Sends the form to the configured base URL plus path and returns the response body, or
     * returns the local JSON when useLocalData is set.
     */
    public static String request(String path, Map<String, Object> parameterMap, String backData) throws IOException {
        String result = null;
        // Mutates the caller's map: the area code is sent with every request, appears in the debug
        // log and stays in the map afterwards, replacing any existing areaCode entry.
        parameterMap.put("areaCode", NsfwApplication.instance.getAreaCode());
        if (useLocalData) {
            // The full URL, not just path, is passed, so the name derivation looks for the first
            // underscore across the whole URL.
            result = readLocalData(NsfwApplication.instance.getNsfwPhoneUrl() + path, parameterMap);
        } else {
            if (Logger.debugEnabled) {
                StringBuilder sb = new StringBuilder();
                sb.append("------------------------------------\n"
                        + "----->>" + "Path=" + (NsfwApplication.instance.getNsfwPhoneUrl() + path) + "\n");
                // Lists every parameter, including the area code added above.
                for (Map.Entry<String, Object> entry : parameterMap.entrySet()) {
                    sb.append("----->>" + entry.getKey() + " = " + entry.getValue().toString() + "\n");
                }
                Logger.logError(TAG, sb.toString());
            }
            // Same URL as the one logged above; backData is passed to postForm unchanged.
            result = HttpHelper.postForm(NsfwApplication.instance.getNsfwPhoneUrl() + path, parameterMap, backData);
            if (Logger.debugEnabled) {
                StringBuilder sb = new StringBuilder();

                sb.append("----->>返回结果= " + result + "\n");
                sb.append("------------------------------------\n");
                Logger.logError(TAG, sb.toString());
                if (parameterMap.get("pageNum") != null) {
                    // pageNum must be an Integer here, since a value of any other type fails this
                    // cast.
                    int pageNum = (Integer) parameterMap.get("pageNum");
                    path += "_" + pageNum;
                }
                // Example: path "getList.do" with pageNum 3 becomes "getList.do_3", then
                // "getList_3" once ".do" and any remaining dots are removed, so the log goes to
                // getList_3.txt under the 纳税服务测试数据 folder.
                path = path.replace(".do", "").replace(".", "");
                FileUtil.writeFile("纳税服务测试数据" + File.separator + path + ".txt", sb.toString());
            }
        }
        return result;
    }

}
