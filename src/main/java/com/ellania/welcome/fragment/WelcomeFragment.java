/*
 * Shows one page of a welcome guide by inflating the layout resource given at construction; only
 * the page built with welcome_fragment_d reacts to input. The layout id travels in the arguments
 * bundle under "layout". onCreate copies it into layoutRes before onCreateView inflates it, and
 * onActivityCreated attaches the click handler once the view exists. Tapping tvInNew opens
 * MainActivity, saves false through saveFirstSplash and closes the host activity.
 */
package com.ellania.welcome.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellania.R;
import com.ellania.common.manager.SettingManager;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.main.activity.MainActivity;

/**
 * @描述 引导页
 */
@SuppressLint("ValidFragment")
public class WelcomeFragment extends Fragment {
    /**
     * Layout resource id copied from the "layout" argument in onCreate; it stays 0 until then.
     */
    private int layoutRes;

    /**
     * Public no-argument constructor, which the framework calls when it re-creates the fragment.
     */
    public WelcomeFragment() {
    }

    /**
     * The layout goes into the arguments, which the system keeps when it re-creates the fragment;
     * onCreate reads it back.
     */
    public WelcomeFragment(int layoutRes) {
        Bundle args = new Bundle();
        args.putInt("layout", layoutRes);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so layoutRes is already set when the view is
        // inflated.
        layoutRes = getArguments().getInt("layout");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(layoutRes, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the welcome_fragment_d page gets a handler; getView() is set here because
        // onCreateView returned the inflated view.
        if (R.layout.welcome_fragment_d == layoutRes) {
            getView().findViewById(R.id.tvInNew).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The steps run in order: start MainActivity, save false through
                    // saveFirstSplash, then finish the host so back does not return to the guide.
                    SkipActivityManager.switchTo(getContext(), MainActivity.class);
                    SettingManager.getInstance().saveFirstSplash(false);
                    getActivity().finish();
                }
            });
        }
    }
}
