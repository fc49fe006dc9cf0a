/*
 * Counts visits to this page in the "MyCondition" preferences and offers two routes. One button
 * picks Page19 or Page18 by the weapon stored under "WeaponStat", and the other goes to Page16.
 * The weapon is read inside the click handler, so the route follows whatever value is stored at
 * the moment of the click. The action-bar menu shared with the other pages can go to Page1, open
 * PageX10, or restore the saved checkpoint and jump to Page74, and Back only hides the task.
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

public class Page14 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page14);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
       SharedPreferences app_preferences = getSharedPreferences("MyCondition",
               MODE_PRIVATE);
       SharedPreferences.Editor editor = app_preferences.edit();

        // Visit counter. It goes up by one on every arrival, but not when the system recreates the
        // page after a configuration change. A missing key reads 0, so the first visit stores 1.
        Integer assassinCaveInfo ;
        if (savedInstanceState == null) {
            assassinCaveInfo = app_preferences.getInt("assassinCaveInfo",0);
            assassinCaveInfo = assassinCaveInfo+1;
            editor.putInt("assassinCaveInfo", assassinCaveInfo);
            // commit writes synchronously, so the new count is already in storage before the
            // buttons are set up.
            editor.commit();
        }

        // One button serves both Page18 and Page19. Which one opens is decided when it is clicked,
        // not here.
        Button goPage18Or19 = (Button) findViewById(R.id.p15);

        goPage18Or19 .setOnClickListener(new View.OnClickListener(){

            public void onClick(View view){
                // The preferences are fetched again by name inside the listener, so the weapon
                // check sees values stored after onCreate ran.
                SharedPreferences app_preferences = getSharedPreferences("MyCondition",
                        MODE_PRIVATE);
                String Weapon = app_preferences.getString("WeaponStat", "");
                // Only the exact string "Wooden Spike" leads to Page19. Any other weapon,
                // including the empty default for a missing key, leads to Page18.
                if (Weapon.equals("Wooden Spike")) {
                    Intent nextPage19 = new Intent(Page14.this, Page19.class);
                    nextPage19.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(nextPage19);
                }
                else{Intent nextPage18 = new Intent(Page14.this, Page18.class);
                    // Both branches set CLEAR_TOP, so an existing Page18 or Page19 in the task
                    // comes forward and the activities above it are finished.
                    nextPage18.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(nextPage18);
                    }
            }
        });

        Button goPage16 = (Button) findViewById(R.id.p16);

        goPage16 .setOnClickListener(new View.OnClickListener(){

            public void onClick(View view){
                Intent nextPage = new Intent(Page14.this  , Page16.class);
                // CLEAR_TOP brings an existing Page16 in this task forward and finishes what lies
                // above it, instead of stacking a second copy.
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

            // Checkpoint restore needs LastCheckpointCount to be 3 or more. Below that, including
            // the 0 that a missing key reads, only a toast is shown.
            int LastCheckpoint = app_preferences.getInt("LastCheckpointCount", 0);

            if(LastCheckpoint<3){
                Toast.makeText(this, "There is no last checkpoint",
                        Toast.LENGTH_LONG).show();
            }
            if(LastCheckpoint>=3){
                Integer MoralCount2;
                Integer MoralCount ;
                MoralCount2 = app_preferences.getInt("moralCount2",0);
                MoralCount = MoralCount2;
                // Values are read from the backup keys ending in 2 and overwrite the live keys one
                // at a time. A commit follows almost every put, so each value is saved before the
                // next is read.
                editor.putInt("moralCount", MoralCount);
                editor.commit();

                Integer Hitpoints2;
                Integer Hitpoints ;
                Hitpoints2 = app_preferences.getInt("hitPointCount2",0);
                Hitpoints = Hitpoints2;
                editor.putInt("hitPointCount", Hitpoints);
                editor.commit();

                Integer Gold2;
                Integer Gold ;
                Gold2 = app_preferences.getInt("goldCount2",0);
                Gold = Gold2;
                editor.putInt("goldCount", Gold);
                editor.commit();

                editor.commit();
                String WeaponStat2;
                String Weapon ;
                // A missing string backup restores as empty. On this page that sends the weapon
                // check down the Page18 route.
                WeaponStat2 = app_preferences.getString("WeaponStat2","");
                Weapon = WeaponStat2;
                editor.putString("WeaponStat", Weapon);
                editor.commit();

                String ArmorStat2;
                String Armor ;
                ArmorStat2 = app_preferences.getString("ArmorStat2","");
                Armor = ArmorStat2;
                editor.putString("ArmorStat", Armor);
                editor.commit();

                Integer Gem2;
                Integer Gem ;
                Gem2 = app_preferences.getInt("gemCount2",0);
                Gem = Gem2;
                editor.putInt("gemCount", Gem);
                editor.commit();

                Integer Vial2;
                Integer Vial ;
                Vial2 = app_preferences.getInt("vialCount2",0);
                Vial = Vial2;
                editor.putInt("vialCount", Vial);
                editor.commit();

                Integer assassinSneakSkillPt2;
                Integer assassinSneakSkillPt ;
                assassinSneakSkillPt2 = app_preferences.getInt("assassinSneakSkill2",0);
                assassinSneakSkillPt = assassinSneakSkillPt2;
                editor.putInt("assassinSneakSkill", assassinSneakSkillPt);
                editor.commit();

                Integer FlamiumSkillCount2;
                Integer FlamiumSkillCount ;
                FlamiumSkillCount2 = app_preferences.getInt("FlamiumSkill2",0);
                FlamiumSkillCount = FlamiumSkillCount2;
                editor.putInt("FlamiumSkill", FlamiumSkillCount);
                editor.commit();

                Integer WeaponSkillCount2;
                Integer WeaponSkillCount ;
                WeaponSkillCount2 = app_preferences.getInt("WeaponSkill2",0);
                WeaponSkillCount = WeaponSkillCount2;
                // This put has no commit of its own. The next commit, after the bear-trap value,
                // writes it.
                editor.putInt("WeaponSkill", WeaponSkillCount);

                Integer bearTrap2;
                Integer bearTrap ;
                bearTrap2 = app_preferences.getInt("bearTrapCount2",0);
                bearTrap = bearTrap2;
                editor.putInt("bearTrapCount", bearTrap);
                editor.commit();

                // The block for a count of 3 or more ends on this line. The restore always
                // finishes on Page74, which opens on top of this page because no flag is set.
                Intent nextPage = new Intent(this, Page74.class);
                startActivity(nextPage);}
            }
        // These checks are separate ifs, not else-ifs. Only one can match, because each compares
        // against a different item id.
        if (item.getItemId() == R.id.SS) {
            Intent nextPage = new Intent(this, PageX10.class);
            startActivity(nextPage);
        }
        // Returns the superclass answer for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Back only sends the task to the background and is reported handled; other keys get the
     * default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The page stays in place behind the task. Returning true tells the system the key was
            // consumed.
            moveTaskToBack(true); return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    }
