/*
 * Loads pages of organizations from the base URL and reports the outcome to a TaskCallback
 * listener. onTaskSuccess reads the JSON envelope and maps a returnCode other than 200 to an
 * NsfwException carrying returnMsg. Paging fields are updated, and items are parsed, only when
 * page, total pages and total count are all positive. Parse errors become DataParseException,
 * other errors become UnknownErrorException, and an empty result becomes NoDataException. Only a
 * non-empty page is cached as raw JSON and passed on as a list of Organization.
 */
package com.pelnoro.cno.o;

import com.pelnoro.news.ListLoader;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.NoDataException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.task.TaskCallback;

/**
 * Loads organization pages. Errors go to the listener's onTaskFailed and item lists to its
 * onTaskSuccess.
 */
public final class OrgListTask extends ListLoader implements TaskCallback {

	public OrgListTask(final int requestId, final TaskCallback listener) {
		super(requestId,listener, 0);
	}

	@Override
	protected final String getPageUrl() {
		String pageUrl = NsfwApplication.instance.getBaseUrl() + "nsfwPhone/mainActionPhone_get_Organization_list.do";
		NsfwApplication.instance.isDebugMode();
		return pageUrl;
	}

	@Override
	public final void onTaskFailed(int requestId, Object data) {
		if (listener != null) {
			// The request id is taken from paging rather than from the argument.
			listener.onTaskFailed(paging.getRequestId(), data);
		}
	}

	@Override
	public final void onTaskSuccess(final int requestId, Object data) {
		String json = (String) data;
		List<Organization> items = new ArrayList<Organization>();
		try {
			JSONObject obj = new JSONObject(json);
			if(obj.getInt("returnCode") != 200){
				if (listener != null) {
					listener.onTaskFailed(requestId, new NsfwException(obj.getString("returnMsg")));
				}
				return;
			}
			int start = obj.getInt("page_num");
			int total = 1;
			// total_page is optional. If it is missing, total stays 1.
			try {
				total = obj.getInt("total_page");
			} catch (Exception e) {
				e.printStackTrace();
			}
			int state = obj.getInt("total_number");
			// If any of the three values is zero, for example page_num 0, no items are parsed and
			// the empty list below leads to NoDataException.
			if (total > 0 &&  state > 0 && start >0) {
				// The paging fields hold page number, total pages and total count; the list
				// fragment checks pageNum == 1 to decide between replacing and appending.
				paging.pageNum = start;
				paging.totalPages = total;
				paging.totalNumber = state;
				// The array key is read exactly as spelled here.
				JSONArray array = obj.getJSONArray("Organization_lsit");
				for (int i = 0; i < array.length(); ++i) {
					JSONObject item = array.getJSONObject(i);
					items.add(Organization.fromJson(item));
				}
			}
		} catch (JSONException e) {
			if (listener != null) {
				listener.onTaskFailed(requestId, new DataParseException());
			}
			e.printStackTrace();
			return;
		} catch (Exception e) {
			if (listener != null) {
				listener.onTaskFailed(requestId, new UnknownErrorException());
			}
			e.printStackTrace();
			return;
		}
		if (items.isEmpty()) {
			if (listener != null) {
				listener.onTaskFailed(requestId, new NoDataException());
			}
		} else {
			// The raw response is cached under the key for pageIndex before the items are
			// delivered.
			pageCache.put(paging.buildCacheKey(pageIndex), json);
			if (listener != null) {
				listener.onTaskSuccess(requestId, items);
			}
		}
	}
}
