/*
 * Checks that the app's MAIN/LAUNCHER activity is Page1. It then opens Page1 with that same launch
 * intent and taps its three buttons in turn, expecting Page14, Page20 and Page138 in the manifest.
 */
package popcorn.caramel.my.RogueV1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static popcorn.caramel.my.RogueV1.PagesTest.tap;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLauncherIsTheMainPageAndReachesThePagesNothingElseStarts() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(Page1.class.getName(), launcher.activityInfo.name);

        Page1 page = Robolectric.buildActivity(Page1.class, launch).setup().get();
        assertNotNull(page.getSupportActionBar());
        // Each tap reads and consumes its own started intent, so the three checks do not see one
        // another's starts.
        assertEquals("Page14", tap(page, R.id.p14));
        assertEquals("Page20", tap(page, R.id.p20));
        assertEquals("Page138", tap(page, R.id.p138));
    }
}
