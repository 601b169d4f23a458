/*
 * Shows a two-pane category browser: a vertical list of categories on the left, and on the right a
 * header image above a two-column grid of that category's labels. loadData fetches the categories,
 * builds the left list and selects the first entry through setChecked, which calls loadRightData.
 * Each selection stores the category id and position in fields. The right pane's retry uses these
 * fields, and so does the check that discards responses for categories no longer selected. Tapping
 * a label or the header opens StoryClassifyActivity with the category id, plus label details for a
 * label tap.
 */
package com.ellania.longstory.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.longstory.activity.StoryClassifyActivity;
import com.ellania.longstory.adapter.ClassifyAdapter;
import com.ellania.longstory.adapter.RightClassifyAdapter;
import com.ellania.model.bean.BookClassifyBean;
import com.ellania.model.bean.CategaryBean;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.apache.commons.collections4.CollectionUtils;

/****
 *
 * 列表-标签
 *
 *
 */
@SuppressLint("ValidFragment")
public class ClassIfyLabelsFragment extends BaseFragment {

    /**
     * Key of the category id in the extras sent to StoryClassifyActivity.
     */
    private static final String ARGUMENT_CATEGORYID = "CATEGORYID";
    /**
     * Bundle key under which the navigation-bar flag is saved.
     */
    private static final String STATE_SHOW_NAVIGATION_BAR = "isShowNavigationBar";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.right_recyclerView)
    RecyclerView mRightRecyclerView;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.navigationBar)
    RelativeLayout mNavigationBar;
    @BindView(R.id.status_view)
    StatusViewLayout mStatusViewLayout;
    @BindView(R.id.out_statusView)
    StatusViewLayout mOutStatusView;
    @BindView(R.id.img_classify_head)
    ImageView mImgClassifyHead;

    private ClassifyAdapter classifyAdapter;
    /**
     * Starts at 0, which matches the automatic first selection, so tapping the first category
     * again does not reload it.
     */
    private int selectedPosition;
    private LinearLayoutManager mLinearLayoutManager;
    private boolean isShowNavigationBar;
    /**
     * Id and left-list index of the latest selected category. The retry listener reads them, and
     * loadRightData's response uses the id to drop stale results.
     */
    private String categoryid;
    private int position;

    /**
     * Used when the system recreates the fragment; the flag then comes back from the saved state
     * in initView.
     */
    public ClassIfyLabelsFragment() {

    }

    /**
     * The flag is kept in a field and saved with the instance state, so it survives recreation
     * through the no-argument constructor.
     */
    public ClassIfyLabelsFragment(boolean isShowNavigationBar) {
        this.isShowNavigationBar = isShowNavigationBar;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SHOW_NAVIGATION_BAR, isShowNavigationBar);
    }

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_classifylabels;
    }


    @Override
    public void initData() {
    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to the constructor value when the key is absent.
            isShowNavigationBar = savedInstanceState.getBoolean(STATE_SHOW_NAVIGATION_BAR, isShowNavigationBar);
        }
        // A true flag hides the navigation bar.
        if (isShowNavigationBar) {
            mNavigationBar.setVisibility(View.GONE);
        }
        mRightRecyclerView.setFocusable(false);
    }


    @Override
    public void loadData() {

        ServiceFactory.getInstance().createService(XhhServiceApi.class).classify()
                .compose(RxUtils.<List<CategaryBean>>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<List<CategaryBean>>() {

                    @Override
                    public void _onSuccess(final List<CategaryBean> models) {
                        if (CollectionUtils.isNotEmpty(models)) {
                            mOutStatusView.showContent();
                            mLinearLayoutManager = new LinearLayoutManager(getContext());
                            mRecyclerView.setLayoutManager(mLinearLayoutManager);
                            // Adds a 5dp gap above the first category only.
                            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                @Override
                                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                    int position = parent.getChildAdapterPosition(view);
                                    if (position == 0) {
                                        outRect.top = (int) DisplayUtils.dp2px(parent.getContext(), 5);
                                    }
                                }
                            });
                            classifyAdapter = new ClassifyAdapter(getCurrentActivity(), models, R.layout.text_item);
                            mRecyclerView.setAdapter(classifyAdapter);
                            classifyAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Re-tapping the selected category is ignored, so its labels
                                    // are not requested again.
                                    if (selectedPosition != position) {
                                        setChecked(position, models);
                                        selectedPosition = position;
                                    }

                                }
                            });
                            // The label grid has two columns. Items at even positions (left
                            // column) get 15dp on the left and odd ones 30dp, only the first row
                            // gets 30dp on top, and every item gets 30dp below. Example: position
                            // 3 is in the right column, second row, so it gets left 30dp, no top
                            // and bottom 30dp.
                            mRightRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                @Override
                                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                    int position = parent.getChildAdapterPosition(view);
                                    if (position % 2 == 0) {
                                        //左边居中收缩一半
                                        outRect.left = (int) (DisplayUtils.dp2px(getContext(), 30) / 2);
                                    } else {
                                        outRect.left = (int) (DisplayUtils.dp2px(getContext(), 30));
                                    }
                                    outRect.right = 0;

                                    if (position < 2) {
                                        outRect.top = (int) (DisplayUtils.dp2px(getContext(), 30));
                                    }
                                    outRect.bottom = (int) (DisplayUtils.dp2px(getContext(), 30));
                                }
                            });
                            // Selects the first category directly rather than through the click
                            // listener, so the right pane loads without a tap.
                            setChecked(0, models);
                        } else {
                            mOutStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        mOutStatusView.showNetWorkException();
                        ToastUtils.show(getContext(), getString(R.string.netWorkErrorString));
                    }

                    @Override
                    public void _elseStateCode(int errorCode, String msg) {
                        // Code 3 means no categories. Other codes leave the outer status view as
                        // it was.
                        if (errorCode == 3) {
                            mOutStatusView.showEmpty();
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        mStatusViewLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the stored category, which matches the stale check in
                // loadRightData.
                loadRightData(categoryid, position);
            }
        });
        mOutStatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipActivityManager.skipSearchUi(getCurrentActivity());
            }
        });

    }

    @Override
    public void widgetClick(View v) {

    }


    /**
     * The fields are updated right after the request starts. The response's stale check compares
     * against them, so they hold this selection by the time the response is handled.
     */
    private void setChecked(int position, List<CategaryBean> models) {
        CategaryBean categaryBean = models.get(position);
        if (categaryBean != null) {
            loadRightData(categaryBean.getCategoryid(), position);
            this.position=position;
            categoryid=categaryBean.getCategoryid();
        }
    }

    /**
     * Marks the category in the left list, scrolls it toward the middle and shows the loading view
     * before the request.
     */
    private void loadRightData(final String categoryid, int position) {
        classifyAdapter.setCheckedPosition(position);
        moveToCenter(position);
        mStatusViewLayout.showLoading();
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .getCategoryAndLabels(categoryid)
                .compose(RxUtils.<BookClassifyBean>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<BookClassifyBean>() {
                    @Override
                    public void _onSuccess(BookClassifyBean bookClassifyBean) {
                        // Drops responses for a category that is no longer the latest selection.
                        // Example: tap A, then B; if A's response arrives after B was stored, it
                        // is discarded and A's labels never replace B's.
                        if (!TextUtils.equals(categoryid, ClassIfyLabelsFragment.this.categoryid)) {
                            return;
                        }
                        if (bookClassifyBean != null) {
                            // Zero radius and zero margin leave the header corners square.
                            ImageLoaderUtil.getInstance().loadImage(getContext(), new ImageLoaderParam(bookClassifyBean.getPicture(), mImgClassifyHead)
                                    .transFormation(new RoundedCornersTransformation(0, 0, RoundedCornersTransformation.CornerType.ALL)));
                               final  List<BookClassifyBean.LabelsBean> labels = bookClassifyBean.getLabels();
                            if (CollectionUtils.isNotEmpty(labels)) {
                                mStatusViewLayout.showContent();
                                mRightRecyclerView.setNestedScrollingEnabled(false);
                                // A new layout manager and adapter replace the previous category's
                                // grid on each load.
                                mRightRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                                RightClassifyAdapter rightClassifyAdapter = new RightClassifyAdapter(getCurrentActivity(), labels, R.layout.right_classify_gridlayout);
                                mRightRecyclerView.setAdapter(rightClassifyAdapter);
                                rightClassifyAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        BookClassifyBean.LabelsBean labelsBean = labels.get(position);
                                        if (labelsBean != null) {
                                            String labelid = labelsBean.getLabelid();
                                            Map<String, Serializable> map = new HashMap<>();
                                            map.put(ARGUMENT_CATEGORYID, categoryid);
                                            map.put("labelid", labelid);
                                            // This position is the tapped label's index, shadowing
                                            // the category position, and it is sent one-based: the
                                            // third label sends 3.
                                            map.put("position", position + 1);
                                            map.put("isClassify", "isClassify");
                                            map.put("labelname", labelsBean.getLabelname());
                                            SkipActivityManager.switchTo(getContext(), StoryClassifyActivity.class, map);
                                        }

                                    }
                                });
                                // Set only when the category has labels; after an empty result
                                // the header has no handler.
                                mImgClassifyHead.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Map<String, Serializable> map = new HashMap<>();
                                        map.put(ARGUMENT_CATEGORYID, categoryid);
                                        SkipActivityManager.switchTo(getContext(), StoryClassifyActivity.class, map);
                                    }
                                });
                            } else {
                                mImgClassifyHead.setOnClickListener(null);
                                mStatusViewLayout.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // The right pane's retry view reloads the stored category through the
                        // listener set in initListener.
                        mStatusViewLayout.showNetWorkException();
                        ToastUtils.show(getContext(), getString(R.string.netWorkErrorString));
                    }

                    @Override
                    public void _elseStateCode(int errorCode, String msg) {
                        // Code 3 shows the empty view. Other codes show the retry view.
                        if (errorCode == 3) {
                            // Code 3 means the category has no labels.
                            mStatusViewLayout.showEmpty();
                        } else {
                            mStatusViewLayout.showNetWorkException();
                        }
                    }
                });


    }

    /**
     * Scrolls the left list so the chosen row moves toward the middle. A row that is off screen
     * has no child at the computed index (getChildAt returns null outside the child range), so no
     * scroll happens.
     */
    private void moveToCenter(int itemPostion) {
        //将点击的position转换为当前屏幕上可见的item的位置即可
        View child = mRecyclerView.getChildAt(itemPostion - mLinearLayoutManager.findFirstVisibleItemPosition());
        //得到要移动的距离;
        if (child != null) {
            // Distance from the row's top to the list's middle. Example: top 800px in a 1000px
            // list gives 300, scrolling the row up until its top sits at 500; a row above the
            // middle gives a negative value and scrolls down.
            int move = child.getTop() - mRecyclerView.getHeight() / 2;
            mRecyclerView.smoothScrollBy(0, move);
        }

    }
}
