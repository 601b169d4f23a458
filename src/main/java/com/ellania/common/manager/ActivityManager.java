/*
 * Process-wide singleton over one static stack of open activities, kept in the order they were
 * added. The last element is taken as the current activity, and the finish methods remove entries
 * before calling finish.
 */
package com.ellania.common.manager;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理: AbsBaseActivity adds itself on create and removes itself on destroy.
 */
public class ActivityManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final ActivityManager instance = new ActivityManager();

    private ActivityManager() {
    }

    public static ActivityManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前Activity (the last one added), or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束当前Activity
     */
    public void finishActivity() {
        finishActivity(currentActivity());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Matches the exact class only, so subclasses of cls stay open; the iterator's remove
            // is used because removing from the stack directly while looping would throw
            // ConcurrentModificationException.
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // The stack is cleared after the loop rather than inside it; the later onDestroy calls to
        // removeActivity then find nothing to remove.
        activityStack.clear();
    }
}
