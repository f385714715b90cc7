/*
 * Tracks the app's activities. onCreate builds one ActivityManage, registers it for lifecycle
 * callbacks and exposes it through the static getter. The manager keeps two lists. One holds only
 * pages passed to addActivity and is emptied by finishAll. The other is filled by lifecycle
 * callbacks and reordered on each resume, so getTopActivity reads its tail.
 */
package com.lantarix.theframs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    /**
     * Null until onCreate runs, so getActivityManage returns null if called earlier.
     */
    private static ActivityManage activityManage;

    @Override
    public void onCreate() {
        super.onCreate();
        // 每个进程（Robolectric 下每个测试）一份新的
        activityManage = new ActivityManage();
        registerActivityLifecycleCallbacks(activityManage);
    }

    public static ActivityManage getActivityManage() {
        return activityManage;
    }

    /**
     * Activity 管理：addActivity 登记的页面由 finishAll 一起关闭（退出登录）；
     * 另按生命周期记下页面的前后顺序，getTopActivity 给出最上面（最后 resume）的页面
     */
    public static class ActivityManage implements ActivityLifecycleCallbacks {

        private List<Activity> activities = new ArrayList<>();
        // 按最后一次 onResume 的先后排列，最上面的页面在末尾
        private List<Activity> stack = new ArrayList<>();

        public void addActivity(Activity activity) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }

        public void finishAll() {
            // Loops over a copy, so a removal from activities during the loop cannot break
            // iteration; pages already finishing are skipped.
            for (Activity activity : new ArrayList<>(activities)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            // Emptied at once, so later onActivityDestroyed calls find nothing here to remove.
            activities.clear();
        }

        public Activity getTopActivity() {
            // Walks from the tail and skips finishing pages: with [A, B, C] and C finishing, B is
            // returned; an empty or all-finishing list gives null.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (!stack.get(i).isFinishing()) {
                    return stack.get(i);
                }
            }
            return null;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            stack.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Removing before adding keeps each activity in the list once while moving it to the
            // tail.
            stack.remove(activity);
            stack.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Drops the page from both lists so destroyed activities are not kept.
            stack.remove(activity);
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
