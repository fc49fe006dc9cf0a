package popcorn.caramel.my.RogueV1;

import android.support.v7.app.AppCompatActivity;

/**
 * A page of the book that the project does not hold: its text and choices are not written, so it
 * only opens.
 */
public class PageX8 extends AppCompatActivity {
}
