/*
 * Plain data holder for one training course; other code sets and reads its public fields directly.
 * applyStatus is a boxed Integer, so it can be null when unset, unlike the int fields.
 */
package com.pelnoro.nsfw.model;

import java.util.Calendar;

import com.pelnoro.nsfwlib.model.BaseModel;

/**
 * 培训课程
 */
public final class Course extends BaseModel {
	public int id;
	// 课程截止时间
	public Calendar stopTime;
	// 容量
	public int limit;
	// 剩余和已报名
	public int available;
	// 备注,是否可报名
	public String alert;
	public String courseName;
	public Calendar courseTime;
	public String courseInterval;
	public String courseAddress;
	public String courseTeacher;
	public String courseContent;
	public String coursePicture;
	// 1: 可报名
	public Integer applyStatus;
}
