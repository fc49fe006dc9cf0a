/*
 * Drives the toolbar menu and Back key of each class in PAGES under Robolectric, through the
 * helpers that PagesTest exposes. state() is the same "MyCondition" store the pages read and
 * write, and it carries over between loop iterations within a test. Each test seeds that store
 * with commit() before opening a page. It then picks a menu item, reads the next started intent
 * with started(), and compares values in the store.
 */
package popcorn.caramel.my.RogueV1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static popcorn.caramel.my.RogueV1.PagesTest.open;
import static popcorn.caramel.my.RogueV1.PagesTest.started;
import static popcorn.caramel.my.RogueV1.PagesTest.state;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.TextView;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What every page shares: its toolbar menu and its Back key, each page through its own code. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * The twelve pages that put the shared menu on their toolbar; each is checked through its own
     * code rather than a common base.
     */
    static final List<Class<? extends AppCompatActivity>> PAGES = Arrays.asList(Page14.class, Page20.class,
            Page21.class, Page22.class, Page23.class, Page138.class, Page139.class, Page140.class,
            Page141.class, Page142.class, Page143.class, Page144.class);

    /**
     * The nine integer keys of the player's state. Together with WeaponStat and ArmorStat they are
     * the eleven values a checkpoint restores, each saved under its key with "2" appended, e.g.
     * goldCount2.
     */
    static final String[] NUMBERS = {"moralCount", "hitPointCount", "goldCount", "gemCount", "vialCount",
            "assassinSneakSkill", "FlamiumSkill", "WeaponSkill", "bearTrapCount"};

    /** Opens the page with enough hit points that it starts no page on its own. */
    static Activity openAlive(Class<? extends Activity> type) {
        // With 100 hit points, pages such as Page140 (−5) or Page144 (−5) stay above zero, so they
        // start no death page on creation that started() would report instead of the menu's
        // target.
        state().edit().putInt("hitPointCount", 100).commit();
        return open(type);
    }

    /** Picks the item from the menu that the page put on its toolbar, as a player would. */
    static void pick(Activity page, int item) {
        // Runs the work queued on the main looper, so the menu the page set up during creation is
        // on the toolbar before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Returns the simple name of the page the pick started, or null if it started none.
     */
    static String choose(Activity page, int item) {
        pick(page, item);
        return started(page);
    }

    @Test
    public void returnToMainPageFromEveryPage() {
        for (Class<? extends AppCompatActivity> type : PAGES) {
            AppCompatActivity page = (AppCompatActivity) openAlive(type);
            assertNotNull(type.getSimpleName(), page.getSupportActionBar());
            assertEquals(type.getSimpleName(), "Page1", choose(page, R.id.rtmm));
        }
    }

    @Test
    public void loadFromLastCheckpointBelowThreeOnlyToasts() {
        for (Class<? extends Activity> type : PAGES) {
            // Count 2 is below the restore threshold. The saved copies differ from the live
            // values, so any restore would show up in the before/after comparison.
            state().edit().clear().putInt("LastCheckpointCount", 2).putInt("hitPointCount2", 9)
                    .putString("WeaponStat2", "Iron Sword").commit();
            Activity page = openAlive(type);
            // Taken after opening, so writes the page makes on creation (e.g. Page14's visit
            // counter) are not counted against the pick.
            Map<String, ?> before = new HashMap<>(state().getAll());
            // Clears earlier toasts so the assertion reads the one this pick shows.
            ShadowToast.reset();
            assertNull(type.getSimpleName(), choose(page, R.id.lflc));
            assertEquals("There is no last checkpoint", ShadowToast.getTextOfLatestToast());
            assertEquals(type.getSimpleName(), before, state().getAll());
        }
    }

    @Test
    public void loadFromLastCheckpointAtThreeRestoresTheElevenValues() {
        for (Class<? extends Activity> type : PAGES) {
            // Count 3 allows the restore. The loop gives NUMBERS[i] + "2" the value 10 + i, e.g.
            // moralCount2 = 10 up to bearTrapCount2 = 18.
            SharedPreferences.Editor snapshot = state().edit().clear().putInt("LastCheckpointCount", 3)
                    .putString("WeaponStat2", "Iron Sword").putString("ArmorStat2", "Chainmail");
            for (int i = 0; i < NUMBERS.length; i++) snapshot.putInt(NUMBERS[i] + "2", 10 + i);
            snapshot.commit();
            Activity page = openAlive(type);
            // Changed after opening, so the restore must overwrite live equipment. In the same
            // way, openAlive's 100 hit points must become the saved 11.
            state().edit().putString("WeaponStat", "Steel Sword").putString("ArmorStat", "None").commit();

            assertEquals(type.getSimpleName(), "Page74", choose(page, R.id.lflc));
            for (int i = 0; i < NUMBERS.length; i++) {
                assertEquals(type.getSimpleName() + " " + NUMBERS[i], 10 + i, state().getInt(NUMBERS[i], -1));
            }
            assertEquals("Iron Sword", state().getString("WeaponStat", null));
            assertEquals("Chainmail", state().getString("ArmorStat", null));
        }
    }

    @Test
    public void showStatusFromEveryPageOpensTheStatusPage() {
        for (Class<? extends Activity> type : PAGES) {
            assertEquals(type.getSimpleName(), "PageX10", choose(openAlive(type), R.id.SS));
        }
    }

    @Test
    public void statusPageShowsTheLiveValuesOrTheirDefaults() {
        // Nothing has been written yet, so each integer shows 0 and each equipment string is
        // empty.
        TextView status = open(PageX10.class).findViewById(R.id.status);
        assertTrue(status.getText().toString(), status.getText().toString().contains("Hit Points: 0\n"));
        assertTrue(status.getText().toString().contains("Weapon: \n"));

        state().edit().putInt("hitPointCount", 12).putInt("goldCount", 7).putInt("bearTrapCount", 2)
                .putString("WeaponStat", "Iron Sword").putString("ArmorStat", "Chainmail").commit();
        Activity page = open(Page138.class);
        pick(page, R.id.SS);
        // Builds the status page from the very intent Page138 started, as the system would deliver
        // it.
        Intent show = shadowOf(page).getNextStartedActivity();
        status = Robolectric.buildActivity(PageX10.class, show).setup().get().findViewById(R.id.status);
        String shown = status.getText().toString();
        // Moral is never written here, so it shows its default of 0.
        for (String line : new String[] {"Hit Points: 12", "Gold: 7", "Bear Traps: 2", "Weapon: Iron Sword",
                "Armor: Chainmail", "Moral: 0"}) {
            assertTrue(shown, shown.contains(line));
        }
    }

    @Test
    public void backMovesTheTaskToTheBackgroundAndOtherKeysGetTheDefaultHandling() {
        for (Class<? extends Activity> type : PAGES) {
            Activity page = openAlive(type);
            // A key other than Back returns false and leaves the task where it is.
            assertFalse(type.getSimpleName(), page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
            assertFalse(type.getSimpleName(), shadowOf(page).isTaskMovedToBack());
            // Back is sent as a down and then an up event. After both, the task is in the
            // background while the page is not finishing, so it resumes as it was.
            assertTrue(page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(type.getSimpleName(), shadowOf(page).isTaskMovedToBack());
            assertFalse(type.getSimpleName(), page.isFinishing());
        }
    }
}
