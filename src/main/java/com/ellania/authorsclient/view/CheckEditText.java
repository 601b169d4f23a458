/*
 * A LinearLayout that wraps an inflated EditText and an error TextView, and checks the entered
 * text either with a RuleListener or with a regex read from XML attributes. It checks when the
 * field loses focus and after every text change. onTextChanged caches the text in msg, which the
 * regex path reads, and it toggles the right-hand drawable while the field is focused; a tap
 * inside the right padding clears the text. Every check writes the static dataLegality and passes
 * it to isDataLegality, which shows or hides the error and can shake the view. The constructor
 * must read attributes before inflating, because initView applies the hint read by init.
 */
package com.ellania.authorsclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellania.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckEditText extends LinearLayout implements View.OnFocusChangeListener, TextWatcher, View.OnTouchListener {

    private Context mContext;
    /**
     * Static, so it holds the latest result of whichever instance checked last, not a per-field
     * value.
     */
    public static boolean dataLegality = false;
    private EditText mEditText;
    private TextView mTextError;
    /**
     * Regex from the first styleable attribute; TypedArray.getString returns null when the
     * attribute is not set, which the regex paths guard against.
     */
    private String mMatchString = "";
    private String mEeorMsg = "";
    private boolean isOpenShake = false;
    /**
     * Tracks the EditText's focus, so onTextChanged only swaps drawables while the user is
     * editing.
     */
    private boolean mIsFoucse = false;
    /**
     * When true and isLegitimacy passes, validation hands off to RuleListener.isOtherCheck instead
     * of hiding the error itself.
     */
    public boolean isOtherLegality = false;
    private RuleListener mRuleListener;
    private EditTextAfterTextChangedListener mEditTextAfterTextChangedListener;

    /**
     * 左边图片
     */
    private Drawable left;
    /**
     * 右边图片
     */
    private Drawable right;

    /**
     * Latest text cached by onTextChanged; the regex checks match against this, not against the
     * EditText.
     */
    private String msg = "";
    private int xUp = 0;
    private String editTextHint = "";

    public CheckEditText(Context context) {
        this(context, null);
    }

    public CheckEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: init fills editTextHint before initView sets it, and initWedgits needs the
     * EditText that initView inflates.
     */
    public CheckEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
        initView();
        initWedgits();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.check_edittext_layout, this, true);
        LinearLayout mRootView = (LinearLayout) findViewById(R.id.mRootView);
        mEditText = (EditText) mRootView.findViewById(R.id.editText);
        mTextError = (TextView) mRootView.findViewById(R.id.tv_error);
        mEditText.setOnFocusChangeListener(this);
        mEditText.setHint(editTextHint);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        mEditText.addTextChangedListener(this);
        mEditText.setOnTouchListener(this);
    }

    /**
     * Attributes are read by index, so 0 to 3 must follow the declaration order of the
     * CheckEditText styleable.
     */
    private void init(AttributeSet attrs) {
        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CheckEditText);
        mMatchString = mTypedArray.getString(0);
        mEeorMsg = mTypedArray.getString(1);
        isOpenShake = mTypedArray.getBoolean(2, false);
        editTextHint = mTypedArray.getString(3);
        mTypedArray.recycle();
    }

    /**
     * Saves the layout's left and right compound drawables and drops the right one while the field
     * is empty, so it only shows once there is text.
     */
    private void initWedgits() {
        try {
            left = mEditText.getCompoundDrawables()[0];
            right = mEditText.getCompoundDrawables()[2];
            if (mEditText.length() < 1) {
                mEditText.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Validation runs only when focus is lost; gaining focus just records the state.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mIsFoucse = hasFocus;
        if (!mIsFoucse) {
            if (mRuleListener != null) {
                dataLegality = mRuleListener.isLegitimacy(mEditText.getText().toString());
                if (isOtherLegality) {
                    if (dataLegality) {
                        mRuleListener.isOtherCheck(mEditText.getText().toString());
                    } else {
                        isDataLegality(dataLegality);
                    }
                } else {
                    isDataLegality(dataLegality);
                }
            } else {
                // Without a listener and without a regex pattern, nothing is checked and the error
                // view is left as it is.
                if (null != mMatchString && !"".equals(mMatchString)) {
                    Pattern p = Pattern.compile(mMatchString);
                    // matches() needs the whole text to fit, so a pattern of digits rejects "12a"
                    // even though "12" matches.
                    Matcher m = p.matcher(msg);
                    dataLegality = m.matches();
                    isDataLegality(dataLegality);
                }
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        msg = text.toString();
        if (mIsFoucse) {
            if (TextUtils.isEmpty(text)) {
                mEditText.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            } else {
                // Re-reads the right drawable only if none was saved at init; once one exists, the
                // saved one is reused after the field was cleared.
                if (right == null) {
                    right = mEditText.getCompoundDrawables()[2];
                }
                mEditText.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
            }
        }
    }

    /**
     * Runs the same check as on focus loss after every edit, whatever the focus, and only then
     * notifies the after-change listener.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (mRuleListener != null) {
            dataLegality = mRuleListener.isLegitimacy(mEditText.getText().toString());
            if (isOtherLegality) {
                if (dataLegality) {
                    mRuleListener.isOtherCheck(mEditText.getText().toString());
                } else {
                    isDataLegality(dataLegality);
                }
            } else {
                isDataLegality(dataLegality);
            }
        } else {
            if (null != mMatchString && !"".equals(mMatchString)) {
                Pattern p = Pattern.compile(mMatchString);
                Matcher m = p.matcher(msg);
                dataLegality = m.matches();
                isDataLegality(dataLegality);
            }
        }
        if (mEditTextAfterTextChangedListener != null) {
            mEditTextAfterTextChangedListener.afterTextChanged(this);
        }
    }

    /**
     * A failed check shows the error only when mEeorMsg is not the empty string. A passed check
     * uses INVISIBLE rather than GONE, so the error row keeps its space and the layout does not
     * jump.
     */
    public void isDataLegality(boolean dataLegality) {
        if (!dataLegality) {
            if (!"".equals(mEeorMsg)) {
                mTextError.setVisibility(VISIBLE);
                mTextError.setText(mEeorMsg);
                if (isOpenShake) {
                    // The shake is set on this whole layout, not just on the EditText.
                    setAnimation(shakeAnimation(5));
                }
            }
        } else {
            mTextError.setVisibility(INVISIBLE);
        }
    }

    /**
     * 为焦点的效果的动画
     *
     * @param counts 次数
     * @return 动画
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(400);
        return translateAnimation;
    }

    /**
     * @return EditText长度
     */
    public int length() {
        return mEditText.length();
    }

    /**
     * Returns trimmed text, so "  ab " gives "ab", while length() counts the untrimmed characters.
     */
    public String getEditText() {
        return mEditText.getText().toString().trim();
    }

    /**
     * On finger up, the text is cleared when the tap's x lies within the EditText's right compound
     * padding, measured from this layout's width. With width 600, padding 60 and x 550: 600 - 550
     * = 50 <= 60, so the text clears. The return value comes from this layout's own onTouchEvent;
     * true consumes the event before the EditText gets it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                //当手指离开的时候，内容为空，那么不做啊任何操作
                //获取手指离开屏幕时编辑框的偏移量
                //getWidth()获取控件本身的宽度
                xUp = (int) event.getX();
                if (getWidth() - xUp <= mEditText.getCompoundPaddingRight() && !TextUtils.isEmpty(mEditText.getText().toString())) {
                    mEditText.setText("");
                }
                int yUp = (int) event.getY();
                int width = getMeasuredWidth();
                int height = getMeasuredHeight();
                Log.d("TAG", xUp + "::" + yUp);
                Log.d("TAG", "width" + width + "::" + height);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                Log.d("TAG", "代表点击超出范围");
                // A touch outside turns off focusability on this layout.
                setFocusable(false);
                break;
            default:
                break;
        }

        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            Log.d("TAG", "这里代表他失去了加点");
        }


        return super.onTouchEvent(event);
    }

    public void setTextEeorMsg(String eeorMsg) {
        mEeorMsg = eeorMsg;
    }

    public void setOtherLegality(boolean otherLegality) {
        isOtherLegality = otherLegality;
    }

    public void setRuleListener(RuleListener ruleListener) {
        mRuleListener = ruleListener;
    }

    public void setEditTextAfterTextChangedListener(EditTextAfterTextChangedListener editTextAfterTextChangedListener) {
        mEditTextAfterTextChangedListener = editTextAfterTextChangedListener;
    }

    /**
     * Supplies a custom check; isOtherCheck runs only when isOtherLegality is set and isLegitimacy
     * returned true.
     */
    public interface RuleListener {
        /**
         * 判断输入的数据是否合法
         *
         * @param text
         * @return
         */
        boolean isLegitimacy(String text);

        /**
         * 是否有合法的二次判断，有则进行验证 调用
         */
        void isOtherCheck(String text);
    }

    /**
     * Called at the end of afterTextChanged with this view, after dataLegality has been updated.
     */
    public interface EditTextAfterTextChangedListener {
        void afterTextChanged(CheckEditText editText);
    }

}
