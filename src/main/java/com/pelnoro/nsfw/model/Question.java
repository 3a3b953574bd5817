/*
 * Holds one survey question filled in by Questionnaire.parseQuestionnaire; options is created
 * empty so the parser can add QuestionOption entries without a null check.
 */
package com.pelnoro.nsfw.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目
 *
 */
public final class Question {
	public String id; // 题号
	public String title; // 题目名称
	public String type; // 题目类型
	public List options; // 选项
	
	public Question() {
		options = new ArrayList();
	}

	@Override
	public String toString() {
		return "QuestionModel [quesId=" + id + ", quesTitle=" + title
				+ ", quesType=" + type + ", queOption=" + options + "]";
	}
}
