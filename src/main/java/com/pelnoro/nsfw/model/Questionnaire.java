/*
 * Builds a Questionnaire from JSON, adding one Question per "question_list" entry and, for single-
 * and multiple-choice types, one QuestionOption per "data" entry. Nothing is wrapped: a missing
 * key throws JSONException and a non-object element throws ClassCastException. The first failure
 * aborts the whole parse and reaches the caller.
 */
package com.pelnoro.nsfw.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调查问卷
 *
 */
public final class Questionnaire {
	// 调查问卷编号
	public String id;
	// 调查问卷标题
	public String title;
	// 调查问卷说明
	public String content;
	public List questions;

	public Questionnaire() {
		questions = new ArrayList();
	}
	
	public static Questionnaire parseQuestionnaire(JSONObject rootJson) throws JSONException{
		Questionnaire model = new Questionnaire();
		
		model.id = rootJson.getString("questionnaire_id");
		model.title = rootJson.getString("questionnaire_title");
		model.content = rootJson.getString("questionnaire_content");

		JSONArray questionArray = rootJson.getJSONArray("question_list");
		
		for (int i = 0; i < questionArray.length(); i++) {
			JSONObject quesJson = (JSONObject) questionArray.get(i);

			Question question = new Question();
			question.id = quesJson.getString("id");
			question.title = quesJson.getString("title");
			question.type = quesJson.getString("type");

			// The type check ignores case, so "Single" also reads options; other types keep an
			// empty option list and need no "data" key.
			if ("single".equalsIgnoreCase(question.type)||
					"multiple".equalsIgnoreCase(question.type)) {
				JSONArray dataArray = quesJson.getJSONArray("data");
				// 答案选项
				for (int k = 0; k < dataArray.length(); k++) {
					JSONObject option = (JSONObject) dataArray.get(k);

					QuestionOption optionModel = new QuestionOption();
					optionModel.text = option.getString("text");
					optionModel.value = option.getString("value");

					question.options.add(optionModel);
				}
			}
			
			model.questions.add(question);
		}
		
		return model;
	}
}
