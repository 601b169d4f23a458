package com.ellania.longstory.fragment;

import com.ellania.common.base.BaseFragment;
import com.ellania.model.condition.searchcondition.StorySearchCondition;

/**
 * A classify list under the DropDownMenu: the menu writes its choices into the search condition and
 * asks for the list again.
 */
public abstract class ClassifyFragment extends BaseFragment {

    /**
     * Loads the list for the current condition; clear starts again from the first page.
     */
    public abstract void loadListData(boolean clear);

    public abstract StorySearchCondition getSearchCondition();
}
