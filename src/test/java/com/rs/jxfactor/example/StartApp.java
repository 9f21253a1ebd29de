/*
 * Resolves the app's own MAIN/LAUNCHER activity through the package manager, starts it with
 * Robolectric's full setup lifecycle, and then polls until the story list's adapter holds items.
 * The list is then measured and laid out explicitly, so that it attaches row views. Each attached
 * row is walked depth-first, and its texts are printed on one line under the home screen's title
 * and the item count.
 */
package com.rs.jxfactor.example;

import static com.rs.jxfactor.TestSupport.waitFor;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.rs.jxfactor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a launcher would, under Robolectric as its host, and prints what the home
 * screen shows once its first page has loaded. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws IndexOutOfBoundsException when no activity in this package declares the
        // launcher category; when several do, the first one resolved is started.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<?> screen = Class.forName(launcher.activityInfo.name);
        android.app.Activity home = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class),
                launch).setup().get();

        RecyclerView list = home.findViewById(R.id.rvStories);
        waitFor("the first page of posts", () -> list.getAdapter().getItemCount() > 0);
        // A spec of 0 means MeasureSpec.UNSPECIFIED with size 0. The layout call that follows
        // fixes the real bounds, 1080 wide and 20000 tall, so the list attaches as many rows as
        // fit in that height; getChildCount below counts only those attached rows, which can be
        // fewer than the adapter's item count.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);

        System.out.println("== " + ((TextView) home.findViewById(R.id.tvTitle)).getText()
                + " (" + list.getAdapter().getItemCount() + " posts on the first page)");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(texts(list.getChildAt(i), new StringBuilder()));
        }
    }

    /**
     * Appends, in child order and depth-first, the text of every TextView under the view to line;
     * other leaf views such as images add nothing, and a row without any TextView yields an empty
     * line.
     */
    private static StringBuilder texts(View view, StringBuilder line) {
        if (view instanceof TextView) {
            // The separator goes only between texts, so a row holding a title "A" and a date "B"
            // prints "A | B".
            line.append(line.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), line);
            }
        }
        return line;
    }
}
