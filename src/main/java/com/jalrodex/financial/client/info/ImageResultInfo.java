/*
 * Holds one image entry: the file's hash and size, the picture URL, a title and a link target.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class ImageResultInfo extends ResultBase {
	public String index;
	public String fileMd5;
	public String fileSize;
	public String imgUrl;
	public String imgTitle;
	public String linkUrl;
}
