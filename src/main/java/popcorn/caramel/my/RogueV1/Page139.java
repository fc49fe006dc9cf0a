/*
 * Offers three routes out of this page and enables only the one that matches the armor stored
 * under "ArmorStat" in the "MyCondition" preferences: Plate Mail leads to Page142, Chainmail to
 * Page141 and None to Page140. The armor is read once in onCreate, so the buttons' enabled states
 * are fixed for the life of this instance. The shared action-bar menu can return to Page1, open
 * PageX10, or restore the last checkpoint and jump to Page74. Back sends the task to the
 * background.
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

public class Page139 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page139);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final Button goPage142 = (Button) findViewById(R.id.p33);

        SharedPreferences app_preferences = getSharedPreferences("MyCondition",
                MODE_PRIVATE);
        // A missing key gives the empty string, which matches none of the three names below. In
        // that case all three buttons are disabled and the page offers no way forward.
        String Armor = app_preferences.getString("ArmorStat", "");


        // equals is exact and case-sensitive, so "plate mail" or a value with a trailing space
        // would leave this button disabled.
        if (Armor.equals("Plate Mail")) {
            goPage142.setEnabled(true);}
        else goPage142.setEnabled(false);



        // A disabled button does not react to taps, so this listener only fires when the armor
        // check above passed.
        goPage142.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent nextPage = new Intent(Page139.this, Page142.class);
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);

            }
        });

        final Button goPage141 = (Button) findViewById(R.id.p34);

        // The three checks are independent, but because the names differ at most one button is
        // enabled. With "Chainmail", for example, only p34 becomes clickable, and it opens
        // Page141.
        if (Armor.equals("Chainmail")) {
            goPage141.setEnabled(true);}
        else goPage141.setEnabled(false);



        goPage141.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent nextPage = new Intent(Page139.this, Page141.class);
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);

            }
        });

        final Button goPage140 = (Button) findViewById(R.id.p35);

        // The literal "None" is a stored value in its own right. It is not the same as the empty
        // string that a missing key yields.
        if (Armor.equals("None")) {
            goPage140.setEnabled(true);}
        else goPage140.setEnabled(false);



        goPage140.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent nextPage = new Intent(Page139.this, Page140.class);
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
            Intent nextPage = new Intent(this, Page1.class);
            startActivity(nextPage);
        }
        if (item.getItemId() == R.id.lflc) {
            SharedPreferences app_preferences = getSharedPreferences("MyCondition",
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = app_preferences.edit();

            // Restoring needs LastCheckpointCount to be 3 or more. A missing key reads 0 and only
            // shows the toast.
            int LastCheckpoint = app_preferences.getInt("LastCheckpointCount", 0);

            if (LastCheckpoint < 3) {
                Toast.makeText(this, "There is no last checkpoint",
                        Toast.LENGTH_LONG).show();
            }
            if (LastCheckpoint >= 3) {
                // Each live key is overwritten by its backup twin, for example moralCount by
                // moralCount2. A backup that was never saved restores as 0.
                Integer MoralCount2 = app_preferences.getInt("moralCount2", 0);
                Integer MoralCount = MoralCount2;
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
                String WeaponStat2 = app_preferences.getString("WeaponStat2", "");
                String Weapon = WeaponStat2;
                editor.putString("WeaponStat", Weapon);
                editor.commit();

                // Restoring ArmorStat would change which route this page enables, but the buttons
                // already built here keep their states. The restore leaves for Page74 anyway.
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
                // There is no commit here. The commit after bearTrapCount below saves this value
                // together with that one.
                editor.putInt("WeaponSkill", WeaponSkillCount);

                Integer bearTrap2 = app_preferences.getInt("bearTrapCount2", 0);
                Integer bearTrap = bearTrap2;
                editor.putInt("bearTrapCount", bearTrap);
                editor.commit();

                // Started without flags, so this page remains underneath Page74.
                Intent nextPage = new Intent(this, Page74.class);
                startActivity(nextPage);
            }
        }
        if (item.getItemId() == R.id.SS) {
            Intent nextPage = new Intent(this, PageX10.class);
            startActivity(nextPage);
        }
        // The superclass result is returned for every item, whether or not it was handled above.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Back moves the task to the background rather than finishing this page; other keys get the
     * default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Returning true stops the default Back handling, so the page is kept rather than
            // finished.
            moveTaskToBack(true); return true;
        }
        return super.onKeyDown(keyCode, event);
    }



}
