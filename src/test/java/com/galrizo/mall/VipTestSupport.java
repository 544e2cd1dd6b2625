package com.galrizo.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the VIP tests share: the way into the VIP home from the Mine tab, the screen a tap
 * started, and the rows of a list.
 */
public abstract class VipTestSupport extends MallTestSupport {

    /** Opens the tabbed home, turns to the Mine tab and taps the VIP row, as a user does. */
    static VipApplyFirstActivity vipHomeFromMineTab() {
        Activity home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        settle();
        home.findViewById(R.id.rl_vip).performClick();
        return open(home, VipApplyFirstActivity.class);
    }

    /** Builds the screen that the last tap started, after checking that it is the expected one. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The intent of the screen that the last tap started, after checking that it is the expected one. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The row at a position, scrolled into view and laid out. */
    static View row(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view labelled with this text, or the row it sits in when the row takes the tap. */
    static void tap(Activity activity, String label) {
        View view = labelled(activity.getWindow().getDecorView(), label);
        assertNotNull(label, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View labelled(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
