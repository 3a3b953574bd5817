package com.pelnoro.nsfw;

import java.util.ArrayList;
import java.util.List;

public final class AppConstants
{
	public static List<String> categoryItems = null;

	public static List<String> newsItems = null;

	public static List<String> organizationItems = null;

	public static String categoryId = "1001";

	public static Integer updateMessageRes = 0;

	public static String taxLoginUrl = "http://portal.example/wsbs/WSBSptFpCx_loginsNewl.jsp";

	public static String questionnaireUrl = "nsfwPhone/mainActionPhone_questionnaire_list.do?requestid=4052";
	
	public static List history = new ArrayList();
}
