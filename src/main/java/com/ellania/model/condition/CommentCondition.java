/*
 * Request condition for listing a story's comments. It adds isTop, orderby, storyid, an optional
 * version and an optional comment id to the map that Condition builds. Condition's entries are put
 * first, so any of these keys that Condition also uses are overwritten.
 */
package com.ellania.model.condition;

import com.ellania.model.condition.searchcondition.Condition;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CommentCondition extends Condition {

	private Boolean isTop;
	/**
	 * Sort choice sent as text; it defaults to 1 when never set.
	 */
	private int orderby = 1;
	private String storyid;
	private String commentid;
	private String version;

    @Override
	public Map newRequestParams() {
		Map map = super.newRequestParams();
		// isTop is a nullable Boolean, so when it is unset the text "null" is sent, not "false";
		// getIsTop reports false in that case.
		map.put("isTop", String.valueOf(isTop));
		map.put("orderby", String.valueOf(orderby));
		// storyid is put even when null, unlike commentid, which needs a non-empty value.
		map.put("storyid", storyid);
		if (getVersion() != null) {
			map.put("version", getVersion());
		}
		if (StringUtils.isNotEmpty(commentid)) {
			map.put("commentid", commentid);
		}
		return map;
	}

	public boolean getIsTop() {
		return Boolean.TRUE.equals(isTop);
	}

	public void setIsTop(Boolean isTop) {
		this.isTop = isTop;
	}

	public int getOrderby() {
		return orderby;
	}

	public void setOrderby(int orderby) {
		this.orderby = orderby;
	}

	@Override
	public String getStoryid() {
		return storyid;
	}

	@Override
	public void setStoryid(String storyid) {
		this.storyid = storyid;
	}

	public String getCommentid() {
		return commentid;
	}

	public void setCommentid(String commentid) {
		this.commentid = commentid;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
