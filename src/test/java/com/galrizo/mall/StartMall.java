/*
 * Starts the app once to inspect it rather than to assert anything. It builds the launcher, builds
 * the home from the intent the launcher fired, and waits until the product grid holds more than
 * one item. It then prints every visible text and renders the home's decor view into
 * target/home.png. NATIVE graphics mode makes the bitmap hold real drawn pixels.
 */
package com.galrizo.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in server, the launcher, and the home it gives way
 * to; prints the home's visible texts and writes target/home.png. Not a test: surefire runs it only
 * when named with -Dtest=StartMall.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp-hdpi")
public class StartMall extends MallTestSupport {
    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // The launcher's intent is read from the application's shadow because the start is made
        // through the application context.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final Activity home = Robolectric.buildActivity(MainActivityNew.class, next).setup().get();
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyclerview);
        // More than one item is required because the header row alone counts as one.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        settle();
        System.out.println("首页显示:");
        for (String text : visibleTexts(home)) {
            System.out.println("  " + text);
        }
        View root = home.getWindow().getDecorView();
        // The decor view has its laid-out size after setup and settle, and the bitmap is sized to
        // match it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("截图: " + png.getAbsolutePath());
    }
}
