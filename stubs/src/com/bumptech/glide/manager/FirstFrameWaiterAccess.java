/*
 * Not a stand-in: a bridge into Glide 4.16.0 (served, on the class path). makeoffer.TaskRunnable (its kind 11) holds
 * the task that FirstFrameWaiter posts once the first frame is drawn (allow hardware bitmaps, mark the first frame
 * set, remove the draw listener, drop the pending activities), which the shrinker merged into the app after widening
 * the access of the waiter's members it uses. The draw listener that the task reads is an anonymous class of the
 * library, and the waiter's fields are package-private. This class sits in the library's package and hands those
 * reads and writes on to the library unchanged (the anonymous listener's captured fields by reflection, since no
 * other path to them exists).
 */
package com.bumptech.glide.manager;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Set;

public final class FirstFrameWaiterAccess {
    private FirstFrameWaiterAccess() {
    }

    private static Object captured(Object drawListener, String name) {
        try {
            Field field = drawListener.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(drawListener);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static FirstFrameWaiter waiter(Object drawListener) {
        return (FirstFrameWaiter) captured(drawListener, "this$0");
    }

    /** Marks the first frame of the listener's waiter as drawn. */
    public static void setFirstFrameSet(Object drawListener) {
        waiter(drawListener).isFirstFrameSet = true;
    }

    /** The view whose draw listener waits for the first frame. */
    public static View view(Object drawListener) {
        return (View) captured(drawListener, "val$view");
    }

    /** The activities still waiting for the first frame. */
    public static Set<Activity> pendingActivities(Object drawListener) {
        return waiter(drawListener).pendingActivities;
    }
}
