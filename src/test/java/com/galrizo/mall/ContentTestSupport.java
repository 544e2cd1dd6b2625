package com.galrizo.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the article, designer, brand, follow, collection and tip tests share: tapping a view by
 * the handler its layout names in android:onClick, reaching a list row, and opening the screen
 * that the last tap started.
 */
public abstract class ContentTestSupport extends MallTestSupport {

    /** Taps the shown view whose layout gives it android:onClick="handler". */
    public static void tap(Activity activity, String handler) {
        View view = findByHandler(activity.getWindow().getDecorView(), handler);
        assertNotNull("no view with onClick " + handler, view);
        view.performClick();
    }

    private static View findByHandler(View view, String handler) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        View.OnClickListener l = shadowOf(view).getOnClickListener();
        if (l != null && handler.equals(declaredName(l))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByHandler(group.getChildAt(i), handler);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The method name of a listener made from android:onClick, or null for other listeners. */
    private static String declaredName(View.OnClickListener l) {
        try {
            Field f = l.getClass().getDeclaredField("mMethodName");
            f.setAccessible(true);
            return (String) f.get(l);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The laid-out row at a position of a list. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settleLayout();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    private static void settleLayout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The activity the last tap on this screen started: checks its class and builds it. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The intent of the screen the last tap started (for screens this area does not open). */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The home with the Discover tab shown, and its article list once the first page is in. */
    public static RecyclerView discover(MainActivityNew home) {
        FragmentTabHost tabs = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            View content = home.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()).getView();
            list[0] = content == null ? null : (RecyclerView) content.findViewById(R.id.recyclerview);
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    public static MainActivityNew home() {
        return Robolectric.buildActivity(MainActivityNew.class).setup().get();
    }

    /** Taps an article of the Discover tab and opens it, its web page reporting when loaded. */
    public static MiniDetailActivity openArticle(int position) {
        MainActivityNew home = home();
        row(discover(home), position).findViewById(R.id.rl_articals_info).performClick();
        ActivityController<MiniDetailActivity> c =
                Robolectric.buildActivity(MiniDetailActivity.class, started(home, MiniDetailActivity.class)).create();
        // the host's web view: the page reports finished once loaded, as on a device
        shadowOf((WebView) c.get().findViewById(R.id.webview)).performSuccessfulPageLoadClientCallbacks();
        MiniDetailActivity detail = c.start().postCreate(null).resume().visible().get();
        waitFor(() -> text(detail, R.id.text_mini_title).length() > 0);
        return detail;
    }
}
