/*
 * Plays the app from the command line. open() builds a page from an intent, prints its buttons,
 * status text and menu titles, and follows any page it starts during creation. start() then works
 * through the -Dtaps words on whichever page is current. After each tap it either opens the
 * started page or prints the latest toast.
 */
package popcorn.caramel.my.RogueV1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app with Robolectric as its host, as the README says: the launcher activity that the
 * manifest names, found through its MAIN/LAUNCHER intent. It prints what the page offers, then
 * taps the buttons or menu items named in -Dtaps (comma-separated words) one after another, page
 * by page, as a player would: a disabled button cannot be tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // setPackage keeps resolution inside this app's own manifest.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0);
        Activity page = open(launch.setClassName(launcher.activityInfo.packageName,
                launcher.activityInfo.name));
        // With no property set, split returns one empty word, which is skipped, so only the
        // launcher page is printed.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.trim().isEmpty()) continue;
            System.out.println("tap: " + tap.trim());
            Button button = null;
            // The loop keeps the last button whose text matches exactly, so with duplicate texts
            // the last in tree order wins.
            for (Button each : buttons(page.getWindow().getDecorView(), new ArrayList<>())) {
                if (each.getText().toString().equals(tap.trim())) button = each;
            }
            MenuItem item = menuItem(page, tap.trim());
            // A matching but disabled button stops the run, even if a menu item has the same
            // title. A menu item is tried only when no button has the text.
            if (button != null && button.isEnabled()) {
                button.performClick();
            } else if (button == null && item != null) {
                shadowOf(page).clickMenuItem(item.getItemId());
            } else {
                System.out.println("  no such choice here" + (button != null ? ": it is disabled" : ""));
                break;
            }
            // A tap that starts nothing prints the latest toast text, or null if none was shown.
            Intent next = shadowOf(page).getNextStartedActivity();
            if (next == null) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            } else {
                page = open(next);
            }
        }
    }

    /**
     * The component's class name must name an Activity subclass on the test classpath, hence the
     * unchecked cast.
     */
    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>)
                Class.forName(intent.getComponent().getClassName());
        // The intent is passed so the page receives any extras the previous page set.
        Activity page = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + type.getSimpleName());
        for (Button button : buttons(page.getWindow().getDecorView(), new ArrayList<>())) {
            System.out.println("  button: " + button.getText() + (button.isEnabled() ? "" : " (disabled)"));
        }
        TextView status = page.findViewById(R.id.status);
        // Only a page with a status view prints it, each line indented to match the rest of the
        // output.
        if (status != null) System.out.println("  " + status.getText().toString().replace("\n", "\n  "));
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            for (int i = 0; i < menu.size(); i++) System.out.println("  menu: " + menu.getItem(i).getTitle());
        }
        // A page that starts another during creation, such as a death at zero hit points, is
        // followed recursively. The returned page is the last in that chain.
        Intent moved = shadowOf(page).getNextStartedActivity();
        return moved == null ? page : open(moved);
    }

    /**
     * Returns the first toolbar item whose title equals the word exactly, or null when the page
     * has no toolbar.
     */
    private static MenuItem menuItem(Activity page, String title) {
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        for (int i = 0; toolbar != null && i < toolbar.getMenu().size(); i++) {
            if (toolbar.getMenu().getItem(i).getTitle().toString().equals(title)) return toolbar.getMenu().getItem(i);
        }
        return null;
    }

    /**
     * Walks the view tree depth-first and collects every Button in layout order into found, which
     * is also returned.
     */
    private static List<Button> buttons(View view, List<Button> found) {
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) buttons(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
