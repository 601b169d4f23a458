/*
 * Connects each @BindView field of VerifyInfoActivity to its view by id, checking that the view
 * exists and has the expected type. unbind nulls the same fields and marks the binding as cleared.
 * A second unbind throws.
 */
package com.ellania.authorsclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class VerifyInfoActivity_ViewBinding implements Unbinder {
	/**
	 * This holds the activity until unbind. Null means the bindings have already been cleared.
	 */
	private VerifyInfoActivity target;

	@UiThread
	public VerifyInfoActivity_ViewBinding(VerifyInfoActivity target) {
		// With no source view given, the lookup searches the window's whole decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public VerifyInfoActivity_ViewBinding(VerifyInfoActivity target, View source) {
		this.target = target;

		// Each lookup fails with an exception if the id is missing or the view has another type.
		// The quoted field name is used in that error message. titleTextView is not among these
		// fields.
		target.verification_text = Utils.findRequiredViewAsType(source, R.id.verification_text, "field 'verification_text'", TextView.class);
		target.verification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'verification'", ImageView.class);
		target.verification_line = Utils.findRequiredViewAsType(source, R.id.verification_line, "field 'verification_line'", ImageView.class);
		target.verification_date = Utils.findRequiredViewAsType(source, R.id.verification_date, "field 'verification_date'", TextView.class);
		target.verification_succeed = Utils.findRequiredViewAsType(source, R.id.verification_succeed, "field 'verification_succeed'", ImageView.class);
		target.verifysucceed_text = Utils.findRequiredViewAsType(source, R.id.verifysucceed_text, "field 'verifysucceed_text'", TextView.class);
		target.verify_autorname = Utils.findRequiredViewAsType(source, R.id.verify_autorname, "field 'verify_autorname'", TextView.class);
		target.verify_autorsex = Utils.findRequiredViewAsType(source, R.id.verify_autorsex, "field 'verify_autorsex'", TextView.class);
		target.verify_autortype = Utils.findRequiredViewAsType(source, R.id.verify_autortype, "field 'verify_autortype'", TextView.class);
		target.verify_autoridnumber = Utils.findRequiredViewAsType(source, R.id.verify_autoridnumber, "field 'verify_autoridnumber'", TextView.class);
		target.verify_autorphonenumber = Utils.findRequiredViewAsType(source, R.id.verify_autorphonenumber, "field 'verify_autorphonenumber'", TextView.class);
		target.verify_autoremail = Utils.findRequiredViewAsType(source, R.id.verify_autoremail, "field 'verify_autoremail'", TextView.class);
		target.verify_autorqqnumber = Utils.findRequiredViewAsType(source, R.id.verify_autorqqnumber, "field 'verify_autorqqnumber'", TextView.class);
		target.verify_succeed = Utils.findRequiredViewAsType(source, R.id.verify_succeed, "field 'verify_succeed'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VerifyInfoActivity target = this.target;
		// A second call fails here because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this, every view field in the activity is null, so any later use of them inside
		// the activity would hit a null reference.
		target.verification_text = null;
		target.verification = null;
		target.verification_line = null;
		target.verification_date = null;
		target.verification_succeed = null;
		target.verifysucceed_text = null;
		target.verify_autorname = null;
		target.verify_autorsex = null;
		target.verify_autortype = null;
		target.verify_autoridnumber = null;
		target.verify_autorphonenumber = null;
		target.verify_autoremail = null;
		target.verify_autorqqnumber = null;
		target.verify_succeed = null;
	}
}
