/*
 * Shows one story page whose single button moves on to Page139, plus the action-bar menu shared
 * with the other pages. The menu can go to Page1, open PageX10, or restore the player's state from
 * the last checkpoint in the "MyCondition" preferences and then jump to Page74. The restore copies
 * each backed-up value, stored under a key ending in 2, over its live key. Back does not close the
 * page.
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

public class Page138 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page138);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The view id p33 is the only choice on this page and always leads to Page139.
        Button goPage139 = (Button) findViewById(R.id.p33);
        goPage139.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent nextPage = new Intent(Page138.this, Page139.class);
                // CLEAR_TOP means that if a Page139 instance is already in this task, the
                // activities above it are finished and that instance comes forward instead of a
                // second copy stacking up.
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // инфлейтим меню; это добавляет элементы на экшн бар, если он присутствует.
        getMenuInflater().inflate(R.menu.menu_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // обрабатывает нажатия на пункты меню

        if (item.getItemId() == R.id.rtmm) {
            // Menu targets start without flags, so each selection pushes a new activity on top of
            // this one.
            Intent nextPage = new Intent(this, Page1.class);
            startActivity(nextPage);
        }
        if (item.getItemId() == R.id.lflc) {
            SharedPreferences app_preferences = getSharedPreferences("MyCondition",
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = app_preferences.edit();

            // A missing key reads 0, which counts as having no checkpoint.
            int LastCheckpoint = app_preferences.getInt("LastCheckpointCount", 0);

            // The two tests split on 3 and cannot both pass. For example, a count of 2 only shows
            // the toast and changes nothing, while 3 or more restores the stats and moves to
            // Page74.
            if (LastCheckpoint < 3) {
                Toast.makeText(this, "There is no last checkpoint",
                        Toast.LENGTH_LONG).show();
            }
            if (LastCheckpoint >= 3) {
                Integer MoralCount2 = app_preferences.getInt("moralCount2", 0);
                Integer MoralCount = MoralCount2;
                // Each live key is overwritten by its backup twin. Here moralCount gets
                // moralCount2, and a backup that was never saved restores as 0.
                editor.putInt("moralCount", MoralCount);
                editor.commit();

                Integer Hitpoints2 = app_preferences.getInt("hitPointCount2", 0);
                Integer Hitpoints = Hitpoints2;
                editor.putInt("hitPointCount", Hitpoints);
                editor.commit();

                Integer Gold2 = app_preferences.getInt("goldCount2", 0);
                Integer Gold = Gold2;
                editor.putInt("goldCount", Gold);
                editor.commit();

                editor.commit();
                // A string backup that was never saved restores as the empty string, so the live
                // weapon becomes empty as well.
                String WeaponStat2 = app_preferences.getString("WeaponStat2", "");
                String Weapon = WeaponStat2;
                editor.putString("WeaponStat", Weapon);
                editor.commit();

                String ArmorStat2 = app_preferences.getString("ArmorStat2", "");
                String Armor = ArmorStat2;
                editor.putString("ArmorStat", Armor);
                editor.commit();

                Integer Gem2 = app_preferences.getInt("gemCount2", 0);
                Integer Gem = Gem2;
                editor.putInt("gemCount", Gem);
                editor.commit();

                Integer Vial2 = app_preferences.getInt("vialCount2", 0);
                Integer Vial = Vial2;
                editor.putInt("vialCount", Vial);
                editor.commit();

                Integer assassinSneakSkillPt2 = app_preferences.getInt("assassinSneakSkill2", 0);
                Integer assassinSneakSkillPt = assassinSneakSkillPt2;
                editor.putInt("assassinSneakSkill", assassinSneakSkillPt);
                editor.commit();

                Integer FlamiumSkillCount2 = app_preferences.getInt("FlamiumSkill2", 0);
                Integer FlamiumSkillCount = FlamiumSkillCount2;
                editor.putInt("FlamiumSkill", FlamiumSkillCount);
                editor.commit();

                Integer WeaponSkillCount2 = app_preferences.getInt("WeaponSkill2", 0);
                Integer WeaponSkillCount = WeaponSkillCount2;
                // This put has no commit of its own. The commit after the bear-trap value below
                // writes it.
                editor.putInt("WeaponSkill", WeaponSkillCount);

                Integer bearTrap2 = app_preferences.getInt("bearTrapCount2", 0);
                Integer bearTrap = bearTrap2;
                editor.putInt("bearTrapCount", bearTrap);
                editor.commit();

                // The restore always resumes at Page74, whichever page the menu was opened on.
                Intent nextPage = new Intent(this, Page74.class);
                startActivity(nextPage);
            }
        }
        if (item.getItemId() == R.id.SS) {
            Intent nextPage = new Intent(this, PageX10.class);
            startActivity(nextPage);
        }
        // Every branch falls through to here, so the menu reports the superclass result rather
        // than a fixed true.
        return super.onOptionsItemSelected(item);
    }



    /**
     * Back sends the whole task to the background instead of finishing this page; other keys get
     * the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The page stays alive behind the task and is shown again when the task returns.
            // Returning true stops the default Back handling.
            moveTaskToBack(true); return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
