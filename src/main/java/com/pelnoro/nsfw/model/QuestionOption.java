/*
 * Pairs an option's display text with its value, both read by Questionnaire.parseQuestionnaire.
 */
package com.pelnoro.nsfw.model;

/**
 * 题目选项
 *
 */
public final class QuestionOption {
	public String text;
	public String value;
}
