package com.ellania.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.mine.view.ExpandButtonLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View viewUserHeadPhoto;

  private View viewPursueBooksNum;

  private View viewMyProduction;

  private View viewMyAccount;

  private View viewMyTask;

  private View viewReplyAndFavour;

  private View viewMessageCenter;

  private View viewInvite;

  private View viewHelpReflect;

  private View viewSystemSetup;

  private View viewContactWay;

  private View viewUserName;

  private View viewBtPursueBooks;

  private View viewBtMyProduction;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.mUserSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'mUserSignature'", TextView.class);
    target.mUserSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'mUserSex'", ImageView.class);
    target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'mMessageNum'", TextView.class);
    target.mSignInTag = Utils.findRequiredViewAsType(source, R.id.signIn_tag, "field 'mSignInTag'", TextView.class);
    target.mTvReplyAndFavourNum = Utils.findRequiredViewAsType(source, R.id.tv_replyAndFavourNum, "field 'mTvReplyAndFavourNum'", TextView.class);
    target.mExpandedButton = Utils.findRequiredViewAsType(source, R.id.expandedButton, "field 'mExpandedButton'", ExpandButtonLayout.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mAuthorTag = Utils.findRequiredViewAsType(source, R.id.author_tag, "field 'mAuthorTag'", TextView.class);
    target.mLayRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'mLayRoot'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.user_headPhoto, "field 'mUserHeadPhoto' and method 'onViewClicked'");
    target.mUserHeadPhoto = Utils.castView(view, R.id.user_headPhoto, "field 'mUserHeadPhoto'", CircleImageView.class);
    viewUserHeadPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pursue_booksNum, "field 'mPursueBooksNum' and method 'onViewClicked'");
    target.mPursueBooksNum = Utils.castView(view, R.id.pursue_booksNum, "field 'mPursueBooksNum'", TextView.class);
    viewPursueBooksNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_production, "field 'mMyProduction' and method 'onViewClicked'");
    target.mMyProduction = Utils.castView(view, R.id.my_production, "field 'mMyProduction'", TextView.class);
    viewMyProduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_account, "method 'onViewClicked'");
    viewMyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_task, "method 'onViewClicked'");
    viewMyTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replyAndFavour, "method 'onViewClicked'");
    viewReplyAndFavour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageCenter, "method 'onViewClicked'");
    viewMessageCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "method 'onViewClicked'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_reflect, "method 'onViewClicked'");
    viewHelpReflect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.systemSetup, "method 'onViewClicked'");
    viewSystemSetup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_way, "method 'onViewClicked'");
    viewContactWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'mUserName' and method 'onViewClicked'");
    target.mUserName = Utils.castView(view, R.id.user_name, "field 'mUserName'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pursueBooks, "method 'onViewClicked'");
    viewBtPursueBooks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_myProduction, "method 'onViewClicked'");
    viewBtMyProduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHeadPhoto = null;
    target.mUserName = null;
    target.mUserSignature = null;
    target.mUserSex = null;
    target.mMessageNum = null;
    target.mSignInTag = null;
    target.mTvReplyAndFavourNum = null;
    target.mPursueBooksNum = null;
    target.mMyProduction = null;
    target.mExpandedButton = null;
    target.mTvBalance = null;
    target.mAuthorTag = null;
    target.mLayRoot = null;

    viewUserHeadPhoto.setOnClickListener(null);
    viewUserHeadPhoto = null;
    viewPursueBooksNum.setOnClickListener(null);
    viewPursueBooksNum = null;
    viewMyProduction.setOnClickListener(null);
    viewMyProduction = null;
    viewMyAccount.setOnClickListener(null);
    viewMyAccount = null;
    viewMyTask.setOnClickListener(null);
    viewMyTask = null;
    viewReplyAndFavour.setOnClickListener(null);
    viewReplyAndFavour = null;
    viewMessageCenter.setOnClickListener(null);
    viewMessageCenter = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewHelpReflect.setOnClickListener(null);
    viewHelpReflect = null;
    viewSystemSetup.setOnClickListener(null);
    viewSystemSetup = null;
    viewContactWay.setOnClickListener(null);
    viewContactWay = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewBtPursueBooks.setOnClickListener(null);
    viewBtPursueBooks = null;
    viewBtMyProduction.setOnClickListener(null);
    viewBtMyProduction = null;
  }
}
