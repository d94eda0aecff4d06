/*
 * Resolves the launcher activity from the package manager and builds it through setup, then idles
 * the main looper so work posted during setup has run. It then walks the view tree, collecting the
 * visible non-empty texts outside the room pager, followed by each pager page under its adapter
 * title. The result is printed and must name both seeded rooms and two seeded devices.
 */
package com.tuya.smart.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app as a launcher does, on the cloud seeded from the data file in stubs/, and prints
 * what the home screen shows, room by room. The README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class StartAppTest {

    @Test
    public void launcherScreenShowsTheSeededHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher's class is loaded by name; asSubclass fails at once if it is not an
        // Activity.
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(screen, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder shown = new StringBuilder("Home screen (" + screen.getSimpleName() + ")\n");
        ViewPager pager = home.findViewById(com.tuya.smart.homepage.R.id.viewpager);
        ViewGroup root = home.findViewById(android.R.id.content);
        // The pager is skipped in this pass so its pages are printed only once, under their titles
        // below.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) != pager) {
                texts(root.getChildAt(i), pager, shown);
            }
        }
        // Loops over the pager's child views, not the adapter count, so only pages the pager has
        // created are printed; the title of child i is read as the adapter title at index i.
        for (int page = 0; page < pager.getChildCount(); page++) {
            shown.append("\n[").append(pager.getAdapter().getPageTitle(page)).append("]\n");
            texts(pager.getChildAt(page), null, shown);
        }
        System.out.println(shown);

        String text = shown.toString();
        // Passing the whole text as the message prints the screen's contents if the check fails.
        assertTrue(text, text.contains("[Living Room]") && text.contains("[Bedroom]"));
        assertTrue(text, text.contains("Wall Switch") && text.contains("Living Lights"));
    }

    /**
     * Depth-first walk that returns at the skipped view, at null, or at any view that is not
     * VISIBLE, so invisible or gone subtrees leave nothing. Each non-empty TextView adds one
     * indented line.
     */
    private static void texts(View view, View skip, StringBuilder out) {
        if (view == skip || view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), skip, out);
            }
        }
    }
}
