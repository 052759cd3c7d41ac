/*
 * launch() is also how StartScreenTest opens the app: it reads the launcher activity from the
 * package manager rather than naming a class, so both follow whatever the manifest marks as
 * launcher. start() then runs print() on the three start-screen lists, and print() waits until a
 * list's adapter holds rows before reading them, because rows can appear after setup() returns.
 */
package com.telbedor.id;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not part of the test run: starts the API stand-in, launches the app
 * as the launcher intent does, waits for the start screen's lists and prints what they show.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static Activity launch() throws Exception {
        Api.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage gives null when no activity is marked as launcher, which fails
        // on this line; asSubclass throws ClassCastException if the named class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        print(activity, "Events", R.id.listEvent, R.id.txtEvent, R.id.txtJadwal);
        print(activity, "Leaderboard", R.id.listLeaderboard, R.id.txtEvent);
        print(activity, "Feed", R.id.listOmjuki, R.id.txtUser, R.id.txtDate, R.id.txtHour, R.id.txtContent, R.id.txtLove, R.id.txtKomen);
    }

    private static void print(Activity activity, String title, int listId, int... ids) throws Exception {
        final RecyclerView list = activity.findViewById(listId);
        Api.await(() -> list.getAdapter().getItemCount() > 0);
        System.out.println(title + ":");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Api.row(list, i);
            StringBuilder line = new StringBuilder("  ");
            for (int id : ids) {
                // Columns are joined with " | " except after the last id, so ids txtEvent,
                // txtJadwal print as "  name | date".
                line.append(Api.text(row, id).trim()).append(id == ids[ids.length - 1] ? "" : " | ");
            }
            System.out.println(line);
        }
    }
}
