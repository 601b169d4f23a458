/*
 * Shows the progress of an author verification request and the applicant's details. loadData first
 * marks the verification step as reached, then fetches the writer info from the service. On
 * success it caches the result, chooses the title and whether the success panel shows from the
 * isWriter intent extra and applystatus, and fills the detail rows. The @BindView fields are set
 * through VerifyInfoActivity_ViewBinding. titleTextView comes from the navigation bar built in
 * initHead, and the success callback writes to it.
 */
package com.ellania.authorsclient.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.ActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.XhhDataCacheUtils;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.model.bean.ShowAutorInfoBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import org.apache.commons.lang3.StringUtils;

public class VerifyInfoActivity extends WhiteStatusBaseActivity {
	@BindView(R.id.verification_text)
	TextView verification_text;
	@BindView(R.id.verification)
	ImageView verification;
	@BindView(R.id.verification_line)
	ImageView verification_line;
	@BindView(R.id.verification_date)
	TextView verification_date;
	@BindView(R.id.verification_succeed)
	ImageView verification_succeed;

	@BindView(R.id.verifysucceed_text)
	TextView verifysucceed_text;

	@BindView(R.id.verify_autorname)
	TextView verify_autorname;
	@BindView(R.id.verify_autorsex)
	TextView verify_autorsex;
	@BindView(R.id.verify_autortype)
	TextView verify_autortype;
	@BindView(R.id.verify_autoridnumber)
	TextView verify_autoridnumber;
	@BindView(R.id.verify_autorphonenumber)
	TextView verify_autorphonenumber;
	@BindView(R.id.verify_autoremail)
	TextView verify_autoremail;
	@BindView(R.id.verify_autorqqnumber)
	TextView verify_autorqqnumber;
	@BindView(R.id.verify_succeed)
	LinearLayout verify_succeed;
	/**
	 * This field is not bound by id. initHead takes it from the navigation bar, and only the
	 * success callback sets its text.
	 */
	private TextView titleTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_mine_verifyinfo;
	}

	@Override
	protected void initHead() {
		DefaultNavigationBar defaultNavigationBar = new DefaultNavigationBar.Builder(this).builder();
		titleTextView = defaultNavigationBar.titleTextView;
	}

	@Override
	protected void initView() {
	}

	@Override
	public void loadData() {
		// These four changes happen before the request and stay in place whatever the response is.
		verification.setBackgroundResource(R.mipmap.gr_writer_icon_step2_act);
		verification_line.setBackgroundResource(R.drawable.line_read);
		verification_text.setTextColor(Color.parseColor("#363636"));
		verification_date.setVisibility(View.VISIBLE);
		ServiceFactory
				.getInstance()
				.createService(XhhServiceApi.class)
				.getMyWriterInfo()
				.compose(RxUtils.<ShowAutorInfoBean>defaultSchedulers_observable()).subscribe(new HttpObserverNew<ShowAutorInfoBean>() {

			@Override
			public void _onSuccess(ShowAutorInfoBean showAutorInfoBean) {
				// The bean is cached under this key before the null check below.
				XhhDataCacheUtils.get(VerifyInfoActivity.this).put("AutorInfoBean", showAutorInfoBean);
				if (showAutorInfoBean!=null) {
					int applystatus = showAutorInfoBean.getApplystatus();
					// The flag comes from the launching intent. When the extra is missing it
					// counts as false, so the applystatus branches decide the title.
					boolean isWriter = getIntent().getBooleanExtra("isWriter",false);
					if (!isWriter) {
						// An applystatus other than 0 or 1 leaves the title and the success panel
						// as they were.
						if (applystatus==0) {
							//审核中
							titleTextView.setText("审核中");
							verify_succeed.setVisibility(View.GONE);
						}else if (applystatus==1) {
							//通过
							titleTextView.setText("审核成功");
							verification_succeed.setBackgroundResource(R.mipmap.gr_writer_icon_step3_act);
							verifysucceed_text.setTextColor(Color.parseColor("#363636"));
							verify_succeed.setVisibility(View.VISIBLE);
							// The listener is set only for a non-writer whose application passed.
							// Each tap sends a new startWriterModel request.
							findViewById(R.id.verify_succeed_kqzjzl).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ServiceFactory
											.getInstance()
											.createService(XhhServiceApi.class)
											.startWriterModel()
											.compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
											.subscribe(new HttpObserver<ResponseCodeBean>() {

												@Override
												public void _onSuccess(ResponseCodeBean t) {
													if (t!=null) {
														int code = t.getCode();
														// The screen closes only when the code counts as
														// "yes". Other codes are ignored without
														// feedback.
														if (Constant.YesOrNo.bool(code)) {
															ActivityManager.getAppManager().finishActivity(VerifyInfoActivity.this);
														}
													}
												}

												@Override
												public void _onFail(Throwable e) {
													// On failure a network-error toast is shown and the
													// screen stays open.
													ToastUtils.show(VerifyInfoActivity.this, getString(R.string.netWorkErrorString));
												}
											});
								}
							});
						}
					}else {
						//已是作家(通过)
						titleTextView.setText("审核成功");
						verification_succeed.setBackgroundResource(R.mipmap.gr_writer_icon_step3_act);
						verifysucceed_text.setTextColor(Color.parseColor("#363636"));
					}
					String surname = showAutorInfoBean.getSurname();
					String givenname = showAutorInfoBean.getGivenname();
					// The name is shown only when both parts are non-empty. They are joined with
					// no separator, so "Li" and "Ming" give "LiMing".
					if (StringUtils.isNotEmpty(surname)&&StringUtils.isNotEmpty(givenname)) {
						verify_autorname.setText(surname+givenname);
					}
					int sex = showAutorInfoBean.getSex();
					// Sex values other than 1 and 0 leave the text view unchanged.
					if (sex==1) {
						verify_autorsex.setText("男");
					}else if (sex==0) {
						verify_autorsex.setText("女");
					}
					int cardtype = showAutorInfoBean.getCardtype();
					// Only card types 1, 2 and 3 have labels; any other value leaves the text view
					// unchanged.
					if (cardtype==1) {
						verify_autortype.setText("身份证");
					}else if (cardtype==2) {
						verify_autortype.setText("护照");
					}else if (cardtype==3) {
						verify_autortype.setText("军官证");
					}
					// These four fields are set with no checks.
					verify_autoridnumber.setText(showAutorInfoBean.getCardid());
					verify_autorphonenumber.setText(showAutorInfoBean.getPhone());
					verify_autoremail.setText(showAutorInfoBean.getEmail());
					verify_autorqqnumber.setText(showAutorInfoBean.getQq());
				}
			}

			@Override
			public void _onFail(Throwable e) {

			}

			@Override
			public void _elseStateCode(int code, String msg) {

			}
		});

	}

	@Override
	public void setListener() {

	}

	@Override
	public void widgetClick(View v) {
	}



}
