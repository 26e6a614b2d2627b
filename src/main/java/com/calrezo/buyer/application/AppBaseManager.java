package com.calrezo.buyer.application;

import android.app.Activity;
import android.content.Intent;

import com.calrezo.buyer.start.MainActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of the app's open activities: BaseActivity adds and removes itself; exit and
 * "back to" finish what lies above.
 */
public class AppBaseManager {

    private static final AppBaseManager INSTANCE = new AppBaseManager();

    private final Stack<Activity> activityStack = new Stack<>();

    public static AppBaseManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Finishes every activity above the newest one of this class and returns that one, or null
     * when none is open.
     */
    public static Activity backToActivity(Class<? extends Activity> cls) {
        Stack<Activity> stack = INSTANCE.activityStack;
        int index = -1;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (cls.isInstance(stack.get(i))) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return null;
        }
        while (stack.size() > index + 1) {
            stack.pop().finish();
        }
        return stack.get(index);
    }

    /**
     * Goes back to the activity of this class and hands it the result; when none is open, it is
     * started with the result's extras.
     */
    public static void backToActivity(Class<? extends Activity> cls, int resultCode, Intent data) {
        Activity activity = backToActivity(cls);
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onActivityResult2(0, resultCode, data);
        } else if (activity == null && !INSTANCE.activityStack.isEmpty()) {
            Activity top = INSTANCE.activityStack.peek();
            Intent intent = new Intent(top, cls);
            if (data != null && data.getExtras() != null) {
                intent.putExtras(data.getExtras());
            }
            top.startActivity(intent);
        }
    }
}
