/*
 * Holds an app update reply in public fields whose names match the keys of the sample JSON above
 * character for character.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class AppUpdateResultInfo extends ResultBase {
	// {"app_force_upgrade":"是否要强制升级","app_update_cotent":"1.数据修复防止通过q2",
	// "min_version_code":1,"app_version_code":1,"app_file_size":0,
	// "app_downlaod_count":0,"app_version_name":"1.1.0"}
	public String app_force_upgrade;
	public String app_update_cotent;
	/**
	 * This key is not in the sample, so the field stays null when a reply omits it.
	 */
	public String app_download_url;
	public int min_version_code;
	public int app_version_code;
	/**
	 * Typed as String although the sample sends a number for this key.
	 */
	public String app_file_size;
	public int app_downlaod_count;
	public String app_version_name;

}
