/*
 * Provides the helpers MenuTest and StartTest import, then checks each page one test at a time.
 * Every test seeds "MyCondition" with commit() so the page reads the value in onCreate. It then
 * opens the page with open() or rotated(), checks what was written and which buttons are enabled,
 * and taps each button. started() consumes the intent it reads, so successive taps on one page
 * each see only their own start.
 */
package popcorn.caramel.my.RogueV1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pages' own jobs: what each writes on creation, which buttons it enables and where they lead. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Same file name and mode as the pages use, so test writes and page reads share one store.
     */
    static SharedPreferences state() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyCondition", Context.MODE_PRIVATE);
    }

    /**
     * setup() drives the page through creation to a resumed, visible state, so its creation writes
     * and any page it starts have already happened.
     */
    static <T extends Activity> T open(Class<T> page) {
        return Robolectric.buildActivity(page).setup().get();
    }

    /** Opens the page, then recreates it as a rotation of the device does. */
    static <T extends Activity> T rotated(Class<T> page) {
        // The page is created, then destroyed and created again. Tests using this expect the
        // creation writes to happen once: Page22 from 3 gold ends at 8, not 13.
        return Robolectric.buildActivity(page).setup().recreate().get();
    }

    /** The page that this one started last, by simple name, after checking the manifest declares it. */
    static String started(Activity page) {
        // Robolectric removes the intent from its queue as it returns it, so each call reports a
        // start only once.
        Intent next = shadowOf(page).getNextStartedActivity();
        if (next == null) return null;
        // resolveActivity returns null when the manifest declares no matching activity, which
        // would crash the app on a device.
        assertNotNull(next.getComponent() + " is not in the manifest",
                page.getPackageManager().resolveActivity(next, 0));
        // The short class name of a page in this package has a leading dot, e.g. ".Page18", which
        // becomes "Page18".
        return next.getComponent().getShortClassName().replace(".", "");
    }

    static String tap(Activity page, int button) {
        // performClick returns true only when a click listener is attached, so a button with none
        // fails here.
        assertTrue(((Button) page.findViewById(button)).performClick());
        return started(page);
    }

    static boolean enabled(Activity page, int button) {
        return page.findViewById(button).isEnabled();
    }

    @Test
    public void page14CountsVisitsAndTakesTheWoodenSpikeBranchAtClickTime() {
        // The counter goes 1, 2, then 3: the rotated open counts one creation although it builds
        // two instances.
        Page14 page = open(Page14.class);
        assertEquals(1, state().getInt("assassinCaveInfo", -1));
        open(Page14.class);
        assertEquals(2, state().getInt("assassinCaveInfo", -1));
        rotated(Page14.class);
        assertEquals(3, state().getInt("assassinCaveInfo", -1));

        // The branch is read at click time from the same page instance: absent → Page18, exact
        // "Wooden Spike" → Page19, lower case → Page18, so the match is case-sensitive.
        assertEquals("Page18", tap(page, R.id.p15));
        state().edit().putString("WeaponStat", "Wooden Spike").commit();
        assertEquals("Page19", tap(page, R.id.p15));
        state().edit().putString("WeaponStat", "wooden spike").commit();
        assertEquals("Page18", tap(page, R.id.p15));
        assertEquals("Page16", tap(page, R.id.p16));
    }

    @Test
    public void page20ResetsTheSceneAndOpensTheCaveFromOneAssassinCaveInfo() {
        // Cave 1 and Village 2 are both overwritten with 4, and Flamium is set to 4.
        state().edit().putInt("Cave", 1).putInt("Village", 2).commit();
        Page20 page = open(Page20.class);
        assertEquals(4, state().getInt("Cave", 0));
        assertEquals(4, state().getInt("Village", 0));
        assertEquals(4, state().getInt("Flamium", 0));
        // assassinCaveInfo has not been written in this test, so the cave link starts disabled; a
        // value of 1 enables it.
        assertFalse(enabled(page, R.id.p21));
        assertEquals("Page25", tap(page, R.id.p25));
        assertEquals("Page37", tap(page, R.id.p37));

        state().edit().putInt("assassinCaveInfo", 1).commit();
        page = open(Page20.class);
        assertTrue(enabled(page, R.id.p21));
        assertEquals("Page21", tap(page, R.id.p21));
    }

    @Test
    public void page21SetsTheCaveAndSpendsAnAssassinCaveInfo() {
        // One creation despite the rotation: Cave 4 → 2 and assassinCaveInfo 1 → 0.
        state().edit().putInt("Cave", 4).putInt("assassinCaveInfo", 1).commit();
        Page21 page = rotated(Page21.class);
        assertEquals(2, state().getInt("Cave", 0));
        assertEquals(0, state().getInt("assassinCaveInfo", -1));
        assertEquals("Page22", tap(page, R.id.p22));
        assertEquals("Page23", tap(page, R.id.p23));
        // Button ids do not name their targets: p24 opens Page72.
        assertEquals("Page72", tap(page, R.id.p24));
    }

    @Test
    public void page22AddsGoldAndMarksTheCaveGold() {
        // 3 + 5 = 8 gold after the rotation, and caveGoldCount becomes 1.
        state().edit().putInt("goldCount", 3).commit();
        Page22 page = rotated(Page22.class);
        assertEquals(8, state().getInt("goldCount", 0));
        assertEquals(1, state().getInt("caveGoldCount", 0));
        assertEquals("Page23", tap(page, R.id.p23));
        assertEquals("Page72", tap(page, R.id.p20));
    }

    @Test
    public void page23AddsAGemAndClosesItsFirstLinkOnceTheCaveGoldIsTaken() {
        // Gems go from 2 to 3. p33 stays enabled while caveGoldCount is unwritten.
        state().edit().putInt("gemCount", 2).commit();
        Page23 page = rotated(Page23.class);
        assertEquals(3, state().getInt("gemCount", 0));
        assertTrue(enabled(page, R.id.p33));
        assertEquals("PageX12", tap(page, R.id.p33));
        assertEquals("Page24", tap(page, R.id.p34));
        assertEquals("Page72", tap(page, R.id.p35));

        state().edit().putInt("caveGoldCount", 1).commit();
        assertFalse(enabled(open(Page23.class), R.id.p33));
    }

    @Test
    public void page138LeadsToTheArmorFork() {
        assertEquals("Page139", tap(open(Page138.class), R.id.p33));
    }

    @Test
    public void page139EnablesOnlyTheRouteOfTheArmorWorn() {
        // The armor index doubles as the route index through a == r. Plate Mail → p33 → Page142,
        // Chainmail → p34 → Page141, None → p35 → Page140. An empty string and "plate mail" match
        // no route, so all three stay disabled.
        String[] armors = {"Plate Mail", "Chainmail", "None", "", "plate mail"};
        int[] routes = {R.id.p33, R.id.p34, R.id.p35};
        String[] targets = {"Page142", "Page141", "Page140"};
        for (int a = 0; a < armors.length; a++) {
            state().edit().putString("ArmorStat", armors[a]).commit();
            Page139 page = open(Page139.class);
            for (int r = 0; r < routes.length; r++) {
                assertEquals(armors[a] + " / route " + r, a == r, enabled(page, routes[r]));
                if (a == r) assertEquals(targets[r], tap(page, routes[r]));
            }
        }
    }

    @Test
    public void page140Takes5HitPointsAndDiesAtZero() {
        // 6 − 5 = 1 leaves the page in place. From 5 the page reaches 0 and starts PageX9 during
        // creation.
        state().edit().putInt("hitPointCount", 6).commit();
        Page140 page = rotated(Page140.class);
        assertEquals(1, state().getInt("hitPointCount", 0));
        assertNull(started(page));
        assertEquals("Page143", tap(page, R.id.p33));

        state().edit().putInt("hitPointCount", 5).commit();
        assertEquals("PageX9", started(open(Page140.class)));
        assertEquals(0, state().getInt("hitPointCount", -1));
    }

    @Test
    public void page141Takes2HitPointsAndDiesAtZero() {
        // 3 − 2 = 1 keeps the page. From 2 it reaches 0 and starts PageX9.
        state().edit().putInt("hitPointCount", 3).commit();
        Page141 page = rotated(Page141.class);
        assertEquals(1, state().getInt("hitPointCount", 0));
        assertNull(started(page));
        assertEquals("Page143", tap(page, R.id.p33));

        state().edit().putInt("hitPointCount", 2).commit();
        assertEquals("PageX9", started(open(Page141.class)));
        assertEquals(0, state().getInt("hitPointCount", -1));
    }

    @Test
    public void page142KeepsHitPointsAndDiesOnlyWithoutThem() {
        // Hit points are read but not changed: 1 stays 1, and 0 starts PageX9.
        state().edit().putInt("hitPointCount", 1).commit();
        Page142 page = open(Page142.class);
        assertEquals(1, state().getInt("hitPointCount", 0));
        assertNull(started(page));
        assertEquals("Page143", tap(page, R.id.p33));

        state().edit().putInt("hitPointCount", 0).commit();
        assertEquals("PageX9", started(open(Page142.class)));
    }

    @Test
    public void page143OffersEachSkillChoiceFromOnePointAndFallsAtZeroHitPoints() {
        // With one hit point and no skills written, only p36 is enabled, and it leads to PageX9.
        state().edit().putInt("hitPointCount", 1).commit();
        Page143 page = open(Page143.class);
        assertNull(started(page));
        assertFalse(enabled(page, R.id.p33));
        assertFalse(enabled(page, R.id.p34));
        assertFalse(enabled(page, R.id.p35));
        assertTrue(enabled(page, R.id.p36));
        assertEquals("PageX9", tap(page, R.id.p36));

        // A value of 1 in each key is enough to enable its choice: p33 → Page149, p34 → Page144,
        // p35 → PageX8.
        state().edit().putInt("FlamiumSkill", 1).putInt("WeaponSkill", 1).putInt("PlantedBearTrap", 1).commit();
        page = open(Page143.class);
        assertEquals("Page149", tap(page, R.id.p33));
        assertEquals("Page144", tap(page, R.id.p34));
        assertEquals("PageX8", tap(page, R.id.p35));
        assertTrue(enabled(page, R.id.p33) && enabled(page, R.id.p34) && enabled(page, R.id.p35));

        // A missing hitPointCount counts as 0. The page starts Page145 and writes 0 back.
        state().edit().remove("hitPointCount").commit();
        assertEquals("Page145", started(open(Page143.class)));
        assertEquals(0, state().getInt("hitPointCount", -1));
    }

    @Test
    public void page144Takes5HitPointsAndOffersTheSwordWorn() {
        // 6 − 5 = 1. A Steel Sword enables p33 but not p34, and p35 still leads to PageX9.
        state().edit().putInt("hitPointCount", 6).putString("WeaponStat", "Steel Sword").commit();
        Page144 page = rotated(Page144.class);
        assertEquals(1, state().getInt("hitPointCount", 0));
        assertNull(started(page));
        assertTrue(enabled(page, R.id.p33));
        assertFalse(enabled(page, R.id.p34));
        assertEquals("Page148", tap(page, R.id.p33));
        assertEquals("PageX9", tap(page, R.id.p35));

        // From 5 the page reaches 0 and starts Page145 on creation. An Iron Sword enables p34
        // instead, which leads to Page147.
        state().edit().putInt("hitPointCount", 5).putString("WeaponStat", "Iron Sword").commit();
        page = open(Page144.class);
        assertEquals("Page145", started(page));
        assertEquals(0, state().getInt("hitPointCount", -1));
        assertFalse(enabled(page, R.id.p33));
        assertTrue(enabled(page, R.id.p34));
        assertEquals("Page147", tap(page, R.id.p34));
    }
}
