/*
 * Serializable pair of activity classes, from and to, each bounded to subclasses of
 * AbsBaseActivity so only activity types fit; Class objects are themselves Serializable.
 */
package com.ellania.model.bean;

import com.ellania.common.base.AbsBaseActivity;

import java.io.Serializable;

public class IntentParam implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Class<? extends AbsBaseActivity> from;
	private Class<? extends AbsBaseActivity> to;

	public Class<? extends AbsBaseActivity> getFrom() {
		return from;
	}

	public void setFrom(Class<? extends AbsBaseActivity> from) {
		this.from = from;
	}

	public Class<? extends AbsBaseActivity> getTo() {
		return to;
	}

	public void setTo(Class<? extends AbsBaseActivity> to) {
		this.to = to;
	}

}
