/*
 * Shows a story page that, unlike Page141 and Page144, takes no damage on arrival. It only reads
 * the hit points stored in "MyCondition" and opens PageX9 when they are 0 or below. Its single
 * button leads on to Page143 with clear-top. The menu and back key work as on the other pages:
 * they return to Page1, open PageX10, or copy the checkpoint snapshot keys back into the live keys
 * and open Page74, and back hides the task.
 */
package popcorn.caramel.my.RogueV1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class Page142 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page142);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Preferences are only read on arrival, so no editor is made here.
        SharedPreferences settings = getSharedPreferences("MyCondition", MODE_PRIVATE);

        //HP Count
        Integer HP = settings.getInt("hitPointCount", 0);

        // Example: a stored 0, or a missing key read as 0, sends the player to PageX9, while 1
        // stays here. The method keeps going after startActivity, so the button is still wired.
        if (HP <= 0)
        {
            Intent nextPage = new Intent(Page142.this, PageX9.class);
            nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(nextPage);
        }

        Button goPage143 = (Button) findViewById(R.id.p33);
        // Clear-top closes the activities above an existing Page143 in the back stack.
        goPage143.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(Page142.this, Page143.class);
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);
            }
        });

    }
    //---------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_page, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id checks are independent, and the super result is returned in every case, even
        // after one of them starts a page.
        if (item.getItemId() == R.id.rtmm) {
            Intent nextPage = new Intent(Page142.this, Page1.class);
            startActivity(nextPage);
        }

        if (item.getItemId() == R.id.lflc) {
            SharedPreferences settings = getSharedPreferences("MyCondition", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            //LastCheckpoint condition
            int LastCheckpoint = settings.getInt("LastCheckpointCount",0);
            if (LastCheckpoint < 3)
            {
                Toast.makeText(this, "There is no last checkpoint", Toast.LENGTH_LONG).show();
            }

            else
            if (LastCheckpoint >= 3)
            {
            //MoralCount
            Integer MoralCount = settings.getInt("moralCount2", 0);
            editor.putInt("moralCount", MoralCount);
            editor.commit();

            //Hit Point
            Integer Hitpoints = settings.getInt("hitPointCount2", 0);
            editor.putInt("hitPointCount", Hitpoints);
            editor.commit();

            //Gold Count
            Integer Gold = settings.getInt("goldCount2", 0);
            editor.putInt("goldCount", Gold);
            editor.commit();
            editor.commit();

            //Equipment

            //Weapon
            String WeaponStat = settings.getString("WeaponStat2", "");
            editor.putString("WeaponStat", WeaponStat);
            editor.commit();

            //Armor
            String ArmorStat = settings.getString("ArmorStat2", "");
            editor.putString("ArmorStat", ArmorStat);
            editor.commit();

            //Gem
            Integer Gem = settings.getInt("gemCount2", 0);
            editor.putInt("gemCount", Gem);
            editor.commit();

            //Vial
            Integer Vial = settings.getInt("vialCount2", 0);
            editor.putInt("vialCount", Vial);
            editor.commit();

            //Skills
            Integer assassinSneakSkillPt = settings.getInt("assassinSneakSkill2", 0);
            editor.putInt("assassinSneakSkill", assassinSneakSkillPt);
            editor.commit();

            Integer FlamiumSkillCount = settings.getInt("FlamiumSkill2", 0);
            editor.putInt("FlamiumSkill", FlamiumSkillCount);
            editor.commit();

            // The WeaponSkill put waits in the editor and is written by the commit two lines
            // below.
            Integer WeaponSkillCount = settings.getInt("WeaponSkill2", 0);
            editor.putInt("WeaponSkill", WeaponSkillCount);
            Integer bearTrap = settings.getInt("bearTrapCount2", 0);
            editor.putInt("bearTrapCount", bearTrap);
            editor.commit();

            // Page74 is started plainly, so this page stays beneath it.
            Intent nextPage = new Intent(Page142.this, Page74.class);
            startActivity(nextPage);
                }
        }

        if (item.getItemId() == R.id.SS) {
            // PageX10 opens without touching stored state.
            Intent nextPage = new Intent(Page142.this, PageX10.class);
            startActivity(nextPage);
        }



        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the task to the background instead of closing this page, and returning true
        // stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            moveTaskToBack(true);
            return true;
        }
        // Other keys get the default handling.
        return super.onKeyDown(keyCode, event);

    }

}
