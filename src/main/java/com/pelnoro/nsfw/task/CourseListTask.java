/*
 * Loads the course list from "ggfw/ggfw_course_list.do" with no parameters and turns it into
 * Course models. The background step returns the raw response or a NetworkUnavailableException.
 * onPostExecute forwards exceptions to onTaskFailed, checks returnCode and then parses
 * "course_list". Parsing is all-or-nothing: the first bad entry reports a failure and no partial
 * list is delivered.
 */
package com.pelnoro.nsfw.task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelnoro.nsfw.model.Course;
import com.pelnoro.nsfwlib.ApiClient;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.NetworkUnavailableException;
import com.pelnoro.nsfwlib.exception.NoDataException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.nsfwlib.task.AsyncLoadTask;
import wyp.library.task.TaskCallback;
import wyp.library.util.DateUtils;

public final class CourseListTask extends AsyncLoadTask {
	public CourseListTask(TaskCallback listener) {
		super(100001, listener);
	}

	/**
	 * Only ClientProtocolException and IOException are caught; other exceptions from
	 * requestWithBaseUrl leave doInBackground uncaught.
	 */
	private static Object requestCourses() {
		Object result = null;
		String url = "ggfw/ggfw_course_list.do";
		HashMap fields = new HashMap();
		
		try {
			result = ApiClient.requestWithBaseUrl(url, fields, "utf-8");
		} catch (ClientProtocolException e) {
			result = new NetworkUnavailableException();
		} catch (IOException e) {
			result = new NetworkUnavailableException();
		}

		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestCourses();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		if (result instanceof NsfwException) {
			if (callback != null) {
				callback.onTaskFailed(taskId, result);
			}
		} else {
			ArrayList courses = new ArrayList();

			try {
				JSONObject rootJson = new JSONObject((String) result);

				int returnCode = rootJson.getInt("returnCode");

				if (returnCode != 200) {
					if (callback != null) {
						callback.onTaskFailed(taskId, new NsfwException(rootJson.getString("returnMsg")));
					}

					return;
				}

				JSONArray courseArray = rootJson.getJSONArray("course_list");

				// An empty array is thrown as NoDataException so that a catch below reports it as
				// a failure instead of delivering an empty list.
				if (courseArray.length() <= 0) {
					throw new NoDataException();
				}

				for (int j = 0; j < courseArray.length(); j++) {
					JSONObject courseJson = (JSONObject) courseArray.get(j);

					int id = courseJson.getInt("id");
					// Entries with id 0 are skipped after the emptiness check, so an array whose
					// ids are all 0 still yields an empty list through onTaskSuccess.
					if (id == 0) {
						continue;
					}

					Course model = new Course();
					model.id = id;
					// 课程截止时间
					model.stopTime = Calendar.getInstance();
					// The pattern uses a literal 'T' between date and time, unlike the space used
					// for business categories.
					model.stopTime.setTime(DateUtils.parseDate(courseJson.getString("stop_time"), "yyyy-MM-dd'T'HH:mm:ss"));
					
					// 容量
					model.limit = courseJson.getInt("limit");
					// 剩余和已报名
					model.available = courseJson.getInt("available");
					// 可报名: places left and the sign-up deadline (stop_time) not passed
					model.applyStatus = model.available > 0 && model.stopTime.after(Calendar.getInstance()) ? 1 : 0;

					// 备注,是否可报名
					model.alert = courseJson.getString("alert");
					// 课程名称
					model.courseName = courseJson.getString("course_name");
					// 时间
					model.courseTime = Calendar.getInstance();
					model.courseTime.setTime(DateUtils.parseDate(courseJson.getString("course_time"), "yyyy-MM-dd'T'HH:mm:ss"));
					// 具体时间
					model.courseInterval = courseJson.getString("course_interval");
					// 地点
					model.courseAddress = courseJson.getString("course_address");
					// 讲师
					model.courseTeacher = courseJson.getString("course_teacher");
					// 课程内容
					model.courseContent = courseJson.getString("course_content");
					// 图片地址
					model.coursePicture = courseJson.getString("course_picture");

					courses.add(model);
				}
			} catch (JSONException e) {
				if (callback != null) {
					callback.onTaskFailed(taskId, new DataParseException());
				}
				e.printStackTrace();
				// Each catch returns, so the success callback below runs only after the whole
				// array has been parsed.
				return;
			} catch (NsfwException e) {
				if (callback != null) {
					callback.onTaskFailed(taskId, e);
				}
				return;
			} catch (Exception e) {
				if (callback != null) {
					callback.onTaskFailed(taskId, new UnknownErrorException());
				}
				e.printStackTrace();
				return;
			}

			// The parsed list is delivered through onTaskSuccess, with no null check on callback.
			callback.onTaskSuccess(taskId, courses);
		}
	}
}
