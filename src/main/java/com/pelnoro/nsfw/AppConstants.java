/*
 * App-wide values kept in public, non-final static fields, so any class can read or replace them;
 * areaCode is what QingPuApplication.getAreaCode returns.
 */
package com.pelnoro.nsfw;

import java.util.ArrayList;
import java.util.List;

public final class AppConstants
{
	public static List<String> latestNoticeIds = null;

	public static List<String> taxNoticeIds = null;

	public static List<String> policyIds = null;

	public static String areaCode = "1001";

	public static Integer latestNoticeCount = 0;

	public static String invoiceQueryUrl = "http://portal.example/wsbs/WSBSptFpCx_loginsNewl.jsp";

	public static String questionnaireUrl = "nsfwPhone/mainActionPhone_questionnaire_list.do?requestid=4052";
	
	public static List history = new ArrayList();
}
