/*
 * Builds the launch screen from activity_page1, makes its toolbar the support action bar, and
 * gives three buttons a click listener. Each listener starts one page (Page14, Page20 or Page138)
 * from this activity with FLAG_ACTIVITY_CLEAR_TOP. The screen keeps no state of its own.
 */
package popcorn.caramel.my.RogueV1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

/**
 * The main page, where the app starts and where every page's "Return to Main Page" leads. It opens
 * the pages that nothing else starts.
 */
public class Page1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page1);

        //toolbar initiation
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Without this the toolbar would only be a view, and getSupportActionBar() would return
        // null; StartTest checks that it is non-null.
        setSupportActionBar(toolbar);

        //Page Links
        final Button goPage14 = (Button) findViewById(R.id.p14);

        goPage14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(Page1.this, Page14.class);
                // With CLEAR_TOP, if Page14 is already in the task's back stack, the activities
                // above it are finished and that instance comes forward, so the stack does not
                // grow with a second copy.
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);
            }
        });

        // Wired the same way as the Page14 button, with the same flag.
        final Button goPage20 = (Button) findViewById(R.id.p20);

        goPage20.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(Page1.this, Page20.class);
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);
            }
        });

        final Button goPage138 = (Button) findViewById(R.id.p138);

        goPage138.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(Page1.this, Page138.class);
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);
            }
        });
    }
}
