/*
 * Drives the app's activities in a Robolectric test the way Android would. open builds a resumed
 * activity and pushes a Screen. step is called repeatedly by settle and waitUntil. It advances the
 * main looper by real elapsed time, opens activities the app started, closes finishing ones and
 * delivers their results, and attaches a tab group's current tab. AsyncTasks run on one daemon
 * thread and are counted in busyTasks, so settle can tell when nothing is running. show tracks the
 * visible screen and, with print set, prints each screen's texts and toasts as it changes.
 */
package com.peldetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.peldetra.app.SystemApplication;
import com.peldetra.map.BaiduMapManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Android's part for the app in Robolectric, as on a phone: starts the activities the app asks for
 * (a tab group's current tab inside the group), delivers results, ends finished activities, lets the
 * clock run with real time so delayed work happens, and tells when the app has gone quiet.
 */
public final class Host {

    /** How long nothing may happen before the app counts as waiting for the user. */
    private static final long QUIET_MS = 2000;

    /**
     * One started activity on the stack: its controller, who asked for it and with which request
     * code (-1 for outside starts), and the child activities of its tabs keyed by tab index.
     */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity requester;
        final int requestCode;
        final Map<Integer, ActivityController<? extends Activity>> tabs = new HashMap<>();
        /**
         * Records whether Host has paused this screen, so pause and resume are each issued once
         * when it is covered or uncovered.
         */
        boolean resumed = true;

        Screen(ActivityController<? extends Activity> controller, Activity requester, int requestCode) {
            this.controller = controller;
            this.requester = requester;
            this.requestCode = requestCode;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Activities in start order. The last entry is on top and is the only one left resumed after
     * open.
     */
    private final List<Screen> stack = new ArrayList<>();
    /**
     * AsyncTasks submitted but not finished. The count rises before queuing and falls in finally,
     * so a task that throws still lowers it.
     */
    private final AtomicInteger busyTasks = new AtomicInteger();
    /** AsyncTask.execute runs tasks one after another, as on Android (the app's HTTP client is shared). */
    private final ExecutorService taskThreads = Executors.newSingleThreadExecutor(task -> {
        // Daemon, so a task still blocked when a test ends does not keep the JVM running.
        Thread thread = new Thread(task, "AsyncTask");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Simple class names of every activity and tab child opened, duplicates kept.
     */
    private final List<String> reached = new ArrayList<>();
    /**
     * Intents whose component is missing or names no Activity class on the classpath.
     */
    private final List<Intent> outside = new ArrayList<>();
    /**
     * The time up to which the main looper has been advanced; step moves it on by the real time
     * passed since.
     */
    private long clock = System.currentTimeMillis();
    /**
     * Key of the screen show last saw. It is empty before anything is shown, and also after settle
     * has printed the final screen.
     */
    private String shownKey = "";
    private String shownTexts = "";
    private String toasts = "";
    /**
     * How many ShadowToast toasts have already been copied into toasts.
     */
    private int toastsShown;
    /** Prints each screen the app reaches (the start command). */
    public boolean print;

    /** A fresh process: the app's statics as a new start leaves them, AsyncTasks counted. */
    public Host() {
        TestApp.setUp();
        // Static caches keep their values across Host instances in one JVM, so each is reset
        // before any activity starts.
        CacheUtil.cityArea = null;
        CacheUtil.locationInfo = null;
        CacheUtil.listCountyInfo = new ArrayList<>();
        CacheUtil.userInfo = null;
        // Cleared so a click time from an earlier test cannot carry over.
        SystemApplication.mLastClickTime = 0;
        // Every AsyncTask goes through this executor. The count rises on the caller's thread
        // before queuing, so settle sees the task as busy even before it starts.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            busyTasks.incrementAndGet();
            taskThreads.execute(() -> {
                try {
                    task.run();
                } finally {
                    busyTasks.decrementAndGet();
                }
            });
        });
    }

    /** The device's position, as an emulator's geo fix, with what the geocoder says of it. */
    public Host locate(String city, String postalCode, double latitude, double longitude) {
        // Granted so code that checks fine location permission sees it held.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Stamped with the current time so the fix reads as recent.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setPostalCode(postalCode);
        address.setAddressLine(0, city + "市中心");
        // The geocoder of the map manager's location client then answers any coordinates with this
        // single address.
        shadowOf(BaiduMapManager.getLocationClient(BaiduMapManager.getInstance()).getGeocoder())
                .setFromLocation(Collections.singletonList(address));
        return this;
    }

    /** The device in Shenzhen (深圳市), an open city of the seed. */
    public Host inShenzhen() {
        return locate("深圳市", "440300", 22.5431, 114.0579);
    }

    /** No network. */
    public Host offline() {
        // A null active network makes ConnectivityManager report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return this;
    }

    /** What the guide records once shown: the next start is a later open. */
    public Host seenGuide() {
        PreferencesUtils.putBoolean(app, "isFirstOpen", false);
        return this;
    }

    /** Taps the visible view showing this text, on the screen or its dialog; fails if there is none. */
    public void tap(String text) {
        // The dialog is searched first, so a dialog button wins over a screen view with the same
        // text.
        View view = dialog() == null ? null : withText(dialog().getWindow().getDecorView(), text);
        if (view == null) {
            // Only the top activity's window is searched. A tab child's views are found through
            // the group's tab content, where showTab attached them.
            view = withText(top().getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + describe());
        }
        // The click listener runs at once. Work it posts to the looper or to tasks only happens on
        // a later step or settle.
        view.performClick();
    }

    /**
     * Depth-first search for the first visible TextView whose text matches exactly. A parent that
     * is not VISIBLE hides its whole subtree.
     */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the app's icon: the manifest's MAIN/LAUNCHER activity. */
    public Activity launch() {
        // setPackage limits the query to this app's own activities; the first match is taken.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ComponentName launcher = new ComponentName(app,
                app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name);
        return start(main.setComponent(launcher));
    }

    /** Starts an activity as the launcher or another app would, then lets the app run until it waits. */
    public Activity start(Intent intent) {
        // A null requester and request code -1 mean no result is delivered when it finishes.
        open(intent, null, -1);
        return settle();
    }

    /** Lets the app run until it waits for the user; returns the activity on top. */
    public Activity settle() {
        // Runs until nothing has changed and no task has been busy for over QUIET_MS, or 60 s in
        // all. For example, a task that finishes at 1.5 s restarts the quiet window, so settle
        // returns after about 3.5 s.
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 60000;
        while (System.currentTimeMillis() < end) {
            // step is always evaluated first, so the looper advances even while tasks are busy. A
            // running task counts as a change and holds off the quiet window.
            boolean changed = step() || busyTasks.get() > 0;
            long now = System.currentTimeMillis();
            if (changed) {
                quietSince = now;
            } else if (now - quietSince > QUIET_MS) {
                break;
            }
            // The 20 ms sleep gives the task thread time to run and lets real time pass for the
            // next looper advance.
            pause(20);
        }
        // With print set, the final screen is printed and shownKey is cleared, so the next change
        // prints again.
        show(true);
        return top();
    }

    /** Lets the app run until the condition holds (at most 15 s). */
    public void waitUntil(BooleanSupplier condition) {
        // Unlike settle, this does not wait for busy tasks or quiet. It only checks the condition
        // between steps and throws with the screen's texts after 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on " + describe());
            }
            step();
            pause(20);
        }
    }

    /** The activity on top (for a tab group, the group itself). */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The activity the user sees: the top one, or the group's current tab. */
    public Activity current() {
        if (stack.isEmpty()) {
            return null;
        }
        // For a tab group, the visible activity is the current tab's child if showTab has created
        // it; otherwise it is the screen's own activity.
        Screen screen = stack.get(stack.size() - 1);
        TabHost tabHost = tabHost(screen);
        ActivityController<? extends Activity> tab = tabHost == null ? null : screen.tabs.get(tabHost.getCurrentTab());
        return tab != null ? tab.get() : screen.controller.get();
    }

    /** The dialog shown last, if it still shows. */
    public Dialog dialog() {
        // Only the most recently shown dialog is considered. Once it is dismissed, this returns
        // null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Names of the activities reached so far, in order. */
    public List<String> reached() {
        // The live list is returned, so it keeps growing as the app moves on.
        return reached;
    }

    /** Intents the app sent outside itself (settings, installer, maps). */
    public List<Intent> outside() {
        return outside;
    }

    /** The visible texts of the current screen and its dialog. */
    public String describe() {
        Activity top = top();
        if (top == null) {
            return "(no activity)";
        }
        // Texts are collected in view-tree order from the top window, which includes an attached
        // tab child, then from the dialog after a dialog: marker.
        List<String> texts = new ArrayList<>();
        collect(top.getWindow().getDecorView(), texts);
        Dialog dialog = dialog();
        if (dialog != null) {
            texts.add("dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return String.join(" | ", texts);
    }

    /** Draws the screen (and its dialog over it) into a PNG file. */
    public File snapshot(File file) throws IOException {
        View root = top().getWindow().getDecorView();
        // A window not yet laid out is measured and laid out at the display size, so the bitmap is
        // not zero-sized.
        if (root.getWidth() == 0) {
            int w = app.getResources().getDisplayMetrics().widthPixels;
            int h = app.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, because areas the views leave transparent would otherwise stay transparent
        // in the PNG.
        canvas.drawColor(0xFFFFFFFF);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            // A translucent black layer dims the screen, and the dialog is drawn centred over it.
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** One turn: the clock moves on with real time, due work runs, started and finished activities are handled. */
    private boolean step() {
        long now = System.currentTimeMillis();
        // Advances the paused main looper by the real time passed since the last step, so delayed
        // posts fall due as on a device. max(0, …) keeps a clock that went back from giving a
        // negative duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - clock)));
        clock = now;
        boolean changed = false;
        List<IntentForResult> started = new ArrayList<>();
        // Each call pops the most recent start, so inserting at index 0 restores the order in
        // which the app made them.
        for (IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            started.add(0, next);
        }
        // Also clears the started-activity records not popped above, so nothing started before
        // this step is seen again.
        shadowOf(app).clearNextStartedActivities();
        // Read once before opening, so every activity started in this step gets the screen that
        // was visible as its requester, not one opened earlier in the loop.
        Activity requester = current();
        for (IntentForResult next : started) {
            open(next.intent, requester, next.requestCode);
            changed = true;
        }
        // Walks from the top down so removing an entry does not shift those still to visit. close
        // then resumes whichever screen is left on top.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.controller.get().isFinishing()) {
                stack.remove(i);
                close(screen);
                changed = true;
            }
        }
        if (!stack.isEmpty()) {
            // Rechecked each step because the app can switch tabs. showTab creates a child only
            // the first time an index is shown.
            changed |= showTab(stack.get(stack.size() - 1));
        }
        // The non-short-circuit | makes show always run and record the screen, even when something
        // else already changed.
        return show(false) | changed;
    }

    private void open(Intent intent, Activity requester, int requestCode) {
        ComponentName component = intent.getComponent();
        // A missing component, or a name that is not an Activity here, counts as another app's
        // screen; the intent is only recorded.
        Class<? extends Activity> type = component == null ? null : activityClass(component.getClassName());
        if (type == null) {
            outside.add(intent);
            if (print) {
                System.out.println("-> outside the app: " + intent);
            }
            return;
        }
        // Only the top screen is paused, and only if Host has not paused it already; screens below
        // were paused when they were covered.
        if (!stack.isEmpty() && stack.get(stack.size() - 1).resumed) {
            stack.get(stack.size() - 1).controller.pause();
            stack.get(stack.size() - 1).resumed = false;
        }
        // setup runs create, start, postCreate, resume and visible, so the new activity is resumed
        // before it is pushed.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Screen screen = new Screen(controller, requester, requestCode);
        stack.add(screen);
        reached.add(type.getSimpleName());
        showTab(screen);
        show(false);
    }

    private void close(Screen screen) {
        Activity activity = screen.controller.get();
        // The result is read before destroy, as the activity left it through setResult.
        int resultCode = shadowOf(activity).getResultCode();
        Intent data = shadowOf(activity).getResultIntent();
        for (ActivityController<? extends Activity> tab : screen.tabs.values()) {
            // Tab children are torn down before their group, each from resumed through destroyed.
            tab.pause().stop().destroy();
        }
        // A screen that was never covered is still resumed and must be paused before stop.
        if (screen.resumed) {
            screen.controller.pause();
        }
        screen.controller.stop().destroy();
        // A result goes back only to a requester that is still alive and used a request code of 0
        // or more; outside starts pass -1 and get none.
        if (screen.requester != null && screen.requestCode >= 0 && !screen.requester.isDestroyed()) {
            shadowOf(screen.requester).callOnActivityResult(screen.requestCode, resultCode, data);
        }
        // Runs after the removal, so the last entry is the screen now uncovered. One that is
        // itself finishing stays paused and is closed later in the same loop.
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.resumed && !below.controller.get().isFinishing()) {
            below.controller.resume();
            below.resumed = true;
        }
    }

    /** A tab group shows its current tab's activity in its tab content, as LocalActivityManager does. */
    private boolean showTab(Screen screen) {
        TabHost tabHost = tabHost(screen);
        if (tabHost == null) {
            return false;
        }
        // A group with no tab chosen yet starts on tab 0.
        if (tabHost.getCurrentTab() < 0) {
            tabHost.setCurrentTab(0);
        }
        int index = tabHost.getCurrentTab();
        // An index that already holds a child returns false without touching the tab content.
        if (screen.tabs.containsKey(index)) {
            return false;
        }
        TabHost.TabSpec spec = shadowOf(tabHost).getCurrentTabSpec();
        // Tabs whose content is a view rather than an intent have no activity to start.
        Intent intent = spec == null ? null : shadowOf(spec).getContentAsIntent();
        if (intent == null) {
            return false;
        }
        Class<? extends Activity> type = activityClass(intent.getComponent().getClassName());
        ActivityController<? extends Activity> child = Robolectric.buildActivity(type, intent);
        // The parent is set so getParent() inside the child returns the group, as
        // LocalActivityManager would.
        shadowOf(child.get()).setParent(screen.controller.get());
        // Brought from create through resume without visible(), since its decor view goes into the
        // group's tab content instead of a window of its own.
        child.create().start().postCreate(null).resume();
        screen.tabs.put(index, child);
        FrameLayout content = tabHost.findViewById(android.R.id.tabcontent);
        // The content frame holds only the newest tab's view, so an earlier tab's views leave the
        // tree.
        content.removeAllViews();
        content.addView(child.get().getWindow().getDecorView(),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        reached.add(type.getSimpleName());
        return true;
    }

    private static TabHost tabHost(Screen screen) {
        Activity activity = screen.controller.get();
        // Only ActivityGroup screens count as tab groups, and the first TabHost found depth-first
        // is used.
        return activity instanceof ActivityGroup ? find(activity.getWindow().getDecorView(), TabHost.class) : null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            Class<?> type = Class.forName(name);
            return Activity.class.isAssignableFrom(type) ? (Class<? extends Activity>) type : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Prints a screen when another takes its place (or at the end), with its last texts. */
    private boolean show(boolean last) {
        Activity current = current();
        Dialog dialog = dialog();
        // Names the visible activity, prefixed with the top activity when that differs, plus a
        // dialog marker, as in Group > Child + dialog.
        String key = current == null ? "" : (top() == current ? "" : top().getClass().getSimpleName() + " > ")
                + current.getClass().getSimpleName() + (dialog == null ? "" : " + dialog");
        boolean changed = !key.equals(shownKey);
        // A screen is printed only once it is replaced, with the texts captured on the previous
        // call, so what prints is its last state.
        if (print && changed && !shownKey.isEmpty()) {
            System.out.println("== " + shownKey + "\n   " + shownTexts + toasts);
            toasts = "";
        }
        shownKey = key;
        shownTexts = describe();
        // Each toast shown since the last call adds a line carrying the latest toast's text.
        for (; toastsShown < ShadowToast.shownToastCount(); toastsShown++) {
            toasts += "\n   toast: " + ShadowToast.getTextOfLatestToast();
        }
        if (print && last) {
            System.out.println("== " + shownKey + "\n   " + shownTexts + toasts);
            shownKey = "";
            toasts = "";
        }
        return changed;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView adds its non-empty text with newlines flattened. Any other view adds its
        // content description in brackets, if it has one.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString().replace('\n', ' '));
            }
        } else if (view.getContentDescription() != null) {
            texts.add("[" + view.getContentDescription() + "]");
        }
        // Children are walked either way, so texts inside a described group are still collected.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void pause(long millis) {
        try {
            // An interrupt is rethrown unchecked, so a stopped test ends instead of waiting on.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
