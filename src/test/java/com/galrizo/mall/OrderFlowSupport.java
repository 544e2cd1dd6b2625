package com.galrizo.mall;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.utils.SPHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the cart, address and order tests share: the program's start (the home stores the freight
 * rule), following the screens one activity starts, and tapping rows and dialog buttons.
 */
public abstract class OrderFlowSupport extends MallTestSupport {

    /**
     * The program's start: the launcher (it stores the screen's scale) gives way to the tabbed
     * home, which stores the freight rule (mryf/jcyf).
     */
    static Activity home() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Activity home = follow(loading, MainActivityNew.class);
        waitFor(() -> !SPHelper.getMryf().isEmpty() && !SPHelper.getJcyf().isEmpty());
        return home;
    }

    /** The home, then the seeded user logged in through LoginActivity. */
    static Activity homeAs(String phone) {
        Activity home = home();
        logIn(phone, "123456");
        return home;
    }

    /** The product detail of a product, as a row of the home opens it. */
    static GoodsDetailNewActivity product(String productId) {
        ProductListBean.ProductBaseBean bean = new ProductListBean.ProductBaseBean();
        bean.setPRODUCT_ID(productId);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GoodsDetailNewActivity.class);
        intent.putExtra("bean", bean);
        final GoodsDetailNewActivity detail = Robolectric.buildActivity(GoodsDetailNewActivity.class, intent).setup().get();
        waitFor(() -> !text(detail, R.id.text_goods_name).isEmpty());
        return detail;
    }

    /** A screen opened without extras (the cart from the Mine tab, an order list from the cart). */
    static <T extends Activity> T open(Class<T> cls) {
        return keep(Robolectric.buildActivity(cls).setup());
    }

    /** Buy now on a product's detail: its only colour and size, one piece. */
    static OrderConfirmActivity buyNow(String productId) {
        GoodsDetailNewActivity detail = product(productId);
        press(detail, "立即购买");
        press(detail, "确定");
        return follow(detail, OrderConfirmActivity.class);
    }

    /** Builds the activity that `from` started last, which must be of the given class. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return keep(Robolectric.buildActivity(cls, next).setup());
    }

    private static final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<>();

    private static <T extends Activity> T keep(ActivityController<T> controller) {
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The user comes back to a screen from the one it opened: it pauses and resumes. */
    static void comeBackTo(Activity activity) {
        controllers.get(activity).pause().resume();
    }

    /** Hands the result of a finished activity back to the one that started it for a result. */
    static void handBack(Activity caller, Activity finished) {
        assertEquals(true, finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** The row view at a position of a list, once it is laid out. */
    static View row(final RecyclerView list, final int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the first row that shows this text. */
    static int rowWith(RecyclerView list, String text) {
        int position = find(list, text);
        if (position < 0) {
            throw new AssertionError("no row shows " + text);
        }
        return position;
    }

    /** Whether any row of the list shows this text. */
    static boolean shows(RecyclerView list, String text) {
        return find(list, text) >= 0;
    }

    private static int find(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            if (visibleTexts(row(list, i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps a view of a row. */
    static void tap(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    /** Presses a button of the alert dialog shown last. */
    static void answerDialog(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(which).performClick();
    }

    static void confirmDialog() {
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Taps the word a user sees: the shown view with exactly this text, or the nearest of its
     * parents that handles clicks (a layout's onClick).
     */
    static void press(Activity activity, String word) {
        press(activity.getWindow().getDecorView(), word);
    }

    /** The same in a dialog. */
    static void press(android.app.Dialog dialog, String word) {
        press(dialog.getWindow().getDecorView(), word);
    }

    private static void press(View root, String word) {
        View view = find(root, word);
        assertNotNull("no view shows " + word, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String word) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView
                && word.equals(((android.widget.TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
