/*
 * Plain data holder for one consultation or official-account entry; other code sets and reads its
 * public fields directly. The two interval lists start out empty rather than null.
 */
package com.pelnoro.nsfw.model;

import java.util.ArrayList;
import java.util.List;

import com.pelnoro.nsfwlib.model.BaseModel;

/**
 * 咨询（专家咨询、专场咨询）或公众号的信息
 */
public final class ApplyInfo extends BaseModel {
	public int id;
	// 名称
	public String zxName;
	// 咨询时间
	public String zxTime;
	// 发布时间
	public String addTime;
	// 地址（公众号：二维码图片路径）
	public String zxAddress;
	// 简介
	public String zxContent;
	// 讲师
	public String teacher;
	// 剩余名额
	public int available;
	// 温馨提示
	public String alertMsg;
	// 图片地址（公众号：链接）
	public String url;
	// 可预约的时间段
	public List<String> timeIntervals = new ArrayList<String>();
	// 可预约的日期
	public List<String> dateIntervals = new ArrayList<String>();
}
