/*
 * Enumerates named request kinds, most in pairs ending _1 and _2; nothing beyond the names is
 * attached, so any use of ordinal() depends on this declaration order.
 */
package com.pelnoro.nsfwlib.model;

public enum ApiEndpoint {
	get_zjyy_list_1,
	get_zjyy_list_2,
	
	get_bszn_list_1,
	get_bszn_list_2,
	get_bszn_type_1,
	
	get_zcfg_list_1,
	get_zcfg_list_2,
	
	get_zcfg_list_201_1,
	get_zcfg_list_201_2,
	
	get_zcfg_list_25_1,
	get_zcfg_list_25_2,
	
	get_zcfg_list_26_1,
	get_zcfg_list_26_2,
	
	get_zcfg_title_list_24_1,
	get_zcfg_title_list_24_2,
	
	get_zcfg_title_list_25_1,
	get_zcfg_title_list_25_2,
	
	get_zcfg_title_list_26_1,
	get_zcfg_title_list_26_2,
	
	get_tzgg_list,
	get_jgyl_list,
	get_whdw_list,
	get_qybh_list,
	get_swgg_list_1,
	
	get_bszn_title_list_1,
	get_bszn_title_list_2,
	
	get_zcfg_list_110_1,
	get_ywzt_type_1,

	get_bszn_type,
	get_gtqd_list,
	rdwt_type,

	get_sz_list,
	sz_mx_list,
    get_bsznType_list;
}
