/*
 * Builds a vertical dropdown filter bar with a row of equal-width tabs, a thin divider, and a
 * container that stacks the content view, a tinted mask and a frame of popup panels.
 * setDropDownMenu must run after construction: it creates one tab and one panel per header in the
 * same order, so tab i always opens popupMenuViews child i. Tapping a tab goes through switchMenu,
 * which shows that panel with the mask, and current_tab_position records which tab is open, with
 * -1 meaning closed. A choice in a panel writes into the search condition held by dataLoader,
 * calls loadListData(true), retitles the open tab and then calls closeMenu.
 */
package com.ellania.longstory.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.longstory.adapter.ClassifyTagAdapter;
import com.ellania.longstory.adapter.ListMenuAdapter;
import com.ellania.longstory.adapter.TagAdapter;
import com.ellania.longstory.fragment.ClassifyFragment;
import com.ellania.longstory.tag.TagCloudLayout;
import com.ellania.model.bean.ClassifyHeaderBean;
import com.ellania.model.bean.searchmodel.FacetInfo;
import com.ellania.model.bean.searchmodel.FacetItem;
import com.ellania.model.bean.searchmodel.Item;
import com.ellania.model.bean.searchmodel.LabelSearchVO;

import java.util.List;
import java.util.Map;

/**
 * Children sit at fixed indices: tabMenuView at 0, the divider at 1 and containerView at 2; the
 * content, mask and popups are added to containerView later.
 */
public class DropDownMenu extends LinearLayout {
    /**
     * switchMenu sets this index and closeMenu resets it; setTabText and isShowing read it, so
     * panel callbacks must retitle the tab before they close the menu.
     */
    private int current_tab_position = -1;
    private LinearLayout tabMenuView;//表头view
    private FrameLayout containerView;//内容view
    private FrameLayout popupMenuViews;//弹出view
    private View maskView;//遮罩view
    /**
     * Owner of the shared search condition; every panel mutates its filters, order field or label
     * id and then asks it to reload.
     */
    private ClassifyFragment dataLoader;//数据加载
    private List<ClassifyHeaderBean> headers;
    /**
     * Holds the adapter of the last LabelSearchVO panel built by getClassifyItem; selectedColorTab
     * dereferences it, so such a panel must exist before that call.
     */
    private ClassifyTagAdapter classifyTagAdapter;

    //关于属性相关
    private int maskColor = 0x88888888;//遮罩颜色
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context; 12sp is converted to pixels because addTab applies the size in px.
     */
    private int menuTextSize = DisplayUtils.sp2px(getContext(), 12.0F);//字体大小
    private int menuMaxHeight = -1;//menu的最大高度
    /**
     * These drawable ids are passed straight to getDrawable in addTab, switchMenu and closeMenu,
     * so both attributes have to be set in XML.
     */
    private int menuSelectedIcon;//菜单选中时图标
    private int menuUnselectedIcon;//菜单未选中时图标
    private boolean needSetSelectedColor = false;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int menuBackgroundColor = 0xffffffff;
        // Attributes are read by position in the styleable array, and each fallback is the field's
        // current value, so any attribute left out keeps the default declared above.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);

        needSetSelectedColor = ta.getBoolean(4, needSetSelectedColor);
        menuBackgroundColor = ta.getColor(2, menuBackgroundColor);
        maskColor = ta.getColor(3, maskColor);
        menuTextSize = ta.getDimensionPixelSize(5, menuTextSize);
        menuMaxHeight = ta.getDimensionPixelSize(6, menuMaxHeight);
        menuSelectedIcon = ta.getResourceId(7, menuSelectedIcon);
        menuUnselectedIcon = ta.getResourceId(8, menuUnselectedIcon);

        // The TypedArray goes back to the pool here, so every read has to come before this line.
        ta.recycle();

        //初始化tabMenuView并进行设置
        tabMenuView = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(menuBackgroundColor);
        tabMenuView.setLayoutParams(params);
        // Index 0 is fixed because switchMenu and setTabText address tabs through this row.
        addView(tabMenuView, 0);
        //添加底部的分割线
        View underLine = new View(getContext());
        underLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), 0.5F)));
        underLine.setBackgroundColor(getResources().getColor(R.color.DividerLineColor));
        addView(underLine, 1);

        //初始化containerView
        containerView = new FrameLayout(context);
        containerView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(containerView, 2);
    }

    /**
     * Must be called once before any tab is tapped; building tabs and panels from the same list
     * keeps their indices aligned, which switchMenu relies on.
     */
    public void setDropDownMenu(@NonNull View contentView, @NonNull final List<ClassifyHeaderBean> headers, @NonNull ClassifyFragment dataLoader) {
        this.headers = headers;
        this.dataLoader = dataLoader;
        //添加头部标签
        for (ClassifyHeaderBean header : headers) {
            addTab(header.getName());
        }
        // Z-order inside containerView is content at 0, mask at 1 above it, and popups at 2 on
        // top.
        containerView.addView(contentView, 0);
        //初始化maskView，并设置一些监听
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        // Tapping the dimmed area outside the panel closes the menu without changing the search
        // condition.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, 1);
        // The mask and the popup frame stay hidden until switchMenu opens a tab.
        maskView.setVisibility(GONE);
        //初始化popupMenuViews
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 2);
        for (ClassifyHeaderBean header : headers) {
            View view = null;
            // The panel type follows the class of the first item: FacetInfo gives a multi-facet
            // filter with a confirm button, LabelSearchVO a tag cloud, and anything else,
            // including a null or empty list, a plain list.
            if (header.getItems() != null && header.getItems().size() > 0 && header.getItems().get(0) instanceof FacetInfo) {
                view = getFacetViewItem(header);
            } else if (header.getItems() != null && header.getItems().size() > 0 && header.getItems().get(0) instanceof LabelSearchVO) {
                view = getClassifyItem(header);
            } else {
                view = getListViewItem(header);
            }
            view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Each panel is added visible and only the frame is hidden; the first open hides every
            // panel except the tapped one inside switchMenu's loop.
            popupMenuViews.addView(view);
        }
    }

    /**
     * Tag taps in these rows only record choices in the filters map; nothing reloads until the
     * filter_ok button is pressed.
     */
    private View getFacetViewItem(final ClassifyHeaderBean header) {
        final View longFilterView = LayoutInflater.from(getContext()).inflate(R.layout.longclassifyfilter_layout, null);
        LinearLayout classify_rl_item = (LinearLayout) longFilterView.findViewById(R.id.classify_rl_item);
        int headerItemSize = header.getItems().size();
        for (int i = 0; i < headerItemSize; i++) {
            View classifyHeaderFacet = LayoutInflater.from(getContext()).inflate(R.layout.classify_header_facet_item, null);
            classify_rl_item.addView(fillFacetData(classifyHeaderFacet, (FacetInfo) header.getItems().get(i)));
            if (i == headerItemSize - 1) {
                // Only the last facet row loses its separator line.
                classifyHeaderFacet.findViewById(R.id.classify_facet_line).setVisibility(GONE);
            }
        }
        longFilterView.findViewById(R.id.filter_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of "-1" marks an unset facet, so this counts every other entry in the
                // whole map, not just this header's facets; {a:"x", b:"-1", c:"y"} gives
                // selectCount 2.
                Map<String, String> filters = dataLoader.getSearchCondition().getFilters();
                List<FacetInfo> facetInfos = (List<FacetInfo>) header.getItems();
                int selectCount = 0;
                for (String value : filters.values()) {
                    if(!"-1".equals(value)){
                        selectCount++;
                    }
                }
                boolean hasSelectValue = selectCount > 0;
                dataLoader.loadListData(true);
                // Title used when nothing is selected, or when no selected value matches an item
                // below.
                String filter_header_text = Constant.CLASSIFY_HEADERS[1][2];
                if (hasSelectValue) {
                    //根据选择值 设置标题显示 取的第一个选择值得item为显示 如果选择多个则后面加上等
                    outer:
                    for (FacetInfo facetInfo : facetInfos) {
                        if(!filters.containsKey(facetInfo.getAlias()) || "-1".equals(filters.get(facetInfo.getAlias()))){
                            continue;
                        }
                        for (FacetItem facetItem : facetInfo.getFacetItems()) {
                            if (facetItem.getAlias().equals((filters.get(facetInfo.getAlias())))) {
                                filter_header_text = facetItem.getName() + (selectCount > 1 ? "等" : "");
                                break outer;
                            }
                        }
                    }
                }
                // current_tab_position still points at this facet tab because closeMenu, which
                // resets it to -1, runs afterwards.
                setTabText(current_tab_position,filter_header_text);
                closeMenu();
            }
        });
        return longFilterView;
    }

    /**
     * Fills one facet row: the facet name as its label and its FacetItems as tags.
     */
    private View fillFacetData(View classifyHeaderFacet, final FacetInfo facetInfo) {
        TagCloudLayout tagCloudLayout = (TagCloudLayout) classifyHeaderFacet.findViewById(R.id.container);
        TextView classify_facet = (TextView) classifyHeaderFacet.findViewById(R.id.classify_facet);
        classify_facet.setText(facetInfo.getName());
        final TagAdapter tagAdapter = new TagAdapter(getContext(), facetInfo.getFacetItems(), R.layout.item_constellation_layout);
        tagCloudLayout.setAdapter(tagAdapter);
        tagCloudLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position, View view) {
                FacetItem item = (FacetItem) facetInfo.getFacetItems().get(position);
                // Items with a count of 0 cannot be chosen; otherwise the facet alias maps to the
                // item alias, replacing any earlier choice for that facet.
                if(item.getCount() > 0){
                    Map<String, String> filters = dataLoader.getSearchCondition().getFilters();
                    filters.put(facetInfo.getAlias(),item.getAlias());
                    tagAdapter.setCheckItem(position);
                }
            }
        });
        return classifyHeaderFacet;
    }

    /**
     * 新建menu的ListView view
     */
    private View getListViewItem(final ClassifyHeaderBean header) {
        ListView listView = new ListView(getContext());
        listView.setDividerHeight(0);
        final ListMenuAdapter adapter = new ListMenuAdapter(getContext(), header.getItems(), R.layout.item_list_drop_down);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Item item = (Item) adapter.getItem(position);
                adapter.setCheckItem(position);
                setTabText(current_tab_position, item.getName());
                // indexOf finds the first header equal to this one, so the test depends on the
                // header's equals and its position in the list.
                if (headers.indexOf(header) == 1) {
                    dataLoader.getSearchCondition().setOrderField(item.getValue());
                }
                dataLoader.loadListData(true);
                closeMenu();
            }
        });
        return listView;
    }

    /**
     * Tag-cloud panel: a tap retitles the tab and reloads, and only the header at list index 0
     * also writes the label id; each call replaces classifyTagAdapter, so the field keeps the last
     * one built.
     */
    private View getClassifyItem(final ClassifyHeaderBean header) {
        View classifyFilterView = LayoutInflater.from(getContext()).inflate(R.layout.filtrate_classify_layout, null);
        TagCloudLayout tagCloudLayout = (TagCloudLayout) classifyFilterView.findViewById(R.id.classify_tagView);
        classifyTagAdapter = new ClassifyTagAdapter(getContext(), header.getItems(), R.layout.item_constellation_layout);
        tagCloudLayout.setAdapter(classifyTagAdapter);
        tagCloudLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position, View view) {
                Item item = (Item) classifyTagAdapter.getItem(position);
                classifyTagAdapter.setCheckItem(position);
                setTabText(current_tab_position, item.getName());
                if(headers.indexOf(header) == 0) {
                    dataLoader.getSearchCondition().setLabelid(item.getValue());
                }
                dataLoader.loadListData(true);
                closeMenu();
            }
        });
        return classifyFilterView;
    }

    /**
     * 添加tab
     */
    private void addTab(@NonNull String tabText) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        // Zero width with weight 1 splits the row evenly, so four tabs each take a quarter; long
        // titles are cut to one line ending in an ellipsis.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
        tab.setLayoutParams(params);
        tab.setTextColor(getResources().getColor(R.color.TextColor5));
        Drawable drawable = getResources().getDrawable(menuUnselectedIcon);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tab.setText(tabText);
        tab.setPadding(DisplayUtils.dp2px(getContext(), 25), DisplayUtils.dp2px(getContext(), 12), DisplayUtils.dp2px(getContext(), 25), DisplayUtils.dp2px(getContext(), 12));
        tabMenuView.addView(tab);
        // Dividers are drawn by the row between tabs rather than added as views; setting them
        // again on every tab leaves the same result.
        tabMenuView.setShowDividers(SHOW_DIVIDER_MIDDLE);
        tabMenuView.setDividerDrawable(getResources().getDrawable(R.drawable.divider_line));
        tabMenuView.setDividerPadding(DisplayUtils.dp2px(getContext(), 8));
        // Each tab passes itself so switchMenu can find its index by identity.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(tab);
            }
        });
    }

    /**
     * Does nothing while no tab is open (-1); callers pass current_tab_position, so call it before
     * closeMenu.
     */
    public void setTabText(int tabIndex, String text) {
        if (tabIndex != -1) {
            if (needSetSelectedColor) {}
            ((TextView) tabMenuView.getChildAt(tabIndex)).setText(text);
        }
    }

    public void setTabClickable(boolean clickable) {
        // dividers are drawn by the layout, so every child is a tab
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            tabMenuView.getChildAt(i).setClickable(clickable);
        }
    }

    /**
     * Always works on tab 0: it gives it the highlight colour and new text and marks the position
     * in classifyTagAdapter, without touching the search condition or reloading.
     */
    public void selectedColorTab(String name, int position) {
        ((TextView) tabMenuView.getChildAt(0)).setTextColor(getResources().getColor(R.color.status_bar_bg));
        ((TextView) tabMenuView.getChildAt(0)).setText(name);
        classifyTagAdapter.setCheckItem(position);
    }

    /**
     * 关闭menu
     */
    public void closeMenu() {
        // Nothing happens when already closed; only the open tab's arrow icon is reset, and its
        // text colour is left as it is.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
            popupMenuViews.setVisibility(GONE);
            popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            // Marks the menu closed for isShowing, setTabText and the next switchMenu.
            current_tab_position = -1;
        }
    }

    /**
     * DropDownMenu是否处于可见状态
     */
    public boolean isShowing() {
        return current_tab_position != -1;
    }

    /**
     * 改变tab文字颜色与图标
     */
    private void switchMenu(View target) {
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            if (target == tabMenuView.getChildAt(i)) {
                ((TextView) tabMenuView.getChildAt(i)).setTextColor(getResources().getColor(R.color.status_bar_bg));
                // The highlight set just above is undone here when the tap closes the tab that was
                // already open.
                if (current_tab_position == i) {
                    ((TextView) tabMenuView.getChildAt(i)).setTextColor(getResources().getColor(R.color.TextColor5));
                    closeMenu();
                } else {
                    if (current_tab_position == -1) {
                        // The frame and mask animate in only on the first open; switching between
                        // tabs keeps them shown.
                        popupMenuViews.setVisibility(View.VISIBLE);
                        popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(View.VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        popupMenuViews.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        popupMenuViews.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                    // Set only after the panel is visible, so the next tap on the same tab takes
                    // the close branch.
                    current_tab_position = i;
                    ((TextView) tabMenuView.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuSelectedIcon), null);
                }
            } else {
                ((TextView) tabMenuView.getChildAt(i)).setTextColor(getResources().getColor(R.color.TextColor5));
                ((TextView) tabMenuView.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
                // Every non-target tab loses its highlight and icon and its panel is hidden, which
                // leaves one visible panel.
                popupMenuViews.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

}
