/*
 * Rewrites an image path so that it points into a subdirectory, only for jpg paths; other input
 * comes back unchanged.
 */
package com.ellania.xhhnetwork.imageload;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

public class DoImageUtil {

	public static final String bookCoverRatio = "225";

	public static final String bannerRatio = "760";
	/**
	 * get the thumb image path
	 */
	public static String thumb(String path, String dir) {
		if (StringUtils.isNotEmpty(path) && StringUtils.isNotEmpty(dir)) {
			if ("jpg".equalsIgnoreCase(FilenameUtils.getExtension(path))) {
				int i = path.lastIndexOf('/');
				if (i >= 0) {
					// For example, a/b/c.jpg with dir 225 becomes a/b/225/c.jpg; the extension
					// test ignores case, and a path with no slash is left as it is.
					path = path.substring(0, i) + '/' + dir + path.substring(i);
				}
			}
		}
		return path;
	}

}
