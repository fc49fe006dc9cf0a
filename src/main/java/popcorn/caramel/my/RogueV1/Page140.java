/*
 * Applies 5 points of damage to the stored hit points when the page is reached, and sends the
 * player to PageX9 once they fall to 0 or below. Otherwise its one button continues to Page143.
 * Hit points live under "hitPointCount" in the "MyCondition" preferences, the same key that the
 * checkpoint restore in the menu overwrites from hitPointCount2. The menu also offers Page1 and
 * PageX10, and Back hides the task instead of closing the page.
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

public class Page140 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page140);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SharedPreferences app_preferences = getSharedPreferences("MyCondition",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        // HP holds the stored value after any damage. HPletgo is the copy that is tested against
        // zero.
        Integer HP ;
        Integer HPletgo ;
        // Damage is applied on arrival only, not when the page is recreated after a configuration
        // change. For example, 12 becomes 7, and 5 becomes 0. A missing key reads 0 and becomes -5.
        HP = app_preferences.getInt("hitPointCount",0);
        if (savedInstanceState == null) {
            HP = HP-5;
            editor.putInt("hitPointCount", HP);
            // commit writes the reduced value synchronously, before the death check below reads
            // HP.
            editor.commit();
        }

        HPletgo = HP ;
        // This check also runs on recreation, using the stored value without a fresh reduction. A
        // page rebuilt while 0 or fewer hit points are stored starts PageX9 again.
        if (HPletgo<=0){
            Intent nextPage = new Intent(this, PageX9.class);
            nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // onCreate does not return here. The button below is still wired on this page while
            // PageX9 is started over it.
            startActivity(nextPage);
        }



        // The view id p33 is the single way forward from this page, to Page143, and CLEAR_TOP
        // reuses an existing Page143 in the task.
        Button goPage143 = (Button) findViewById(R.id.p33);
        goPage143.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent nextPage = new Intent(Page140.this, Page143.class);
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

            // A count below 3, including the 0 of a missing key, only shows the toast.
            int LastCheckpoint = app_preferences.getInt("LastCheckpointCount", 0);

            if (LastCheckpoint < 3) {
                Toast.makeText(this, "There is no last checkpoint",
                        Toast.LENGTH_LONG).show();
            }
            if (LastCheckpoint >= 3) {
                Integer MoralCount2 = app_preferences.getInt("moralCount2", 0);
                Integer MoralCount = MoralCount2;
                editor.putInt("moralCount", MoralCount);
                editor.commit();

                Integer Hitpoints2 = app_preferences.getInt("hitPointCount2", 0);
                Integer Hitpoints = Hitpoints2;
                // This page does not repeat its hit-point check after the restore. Control moves
                // straight on to Page74.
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
                // This value is saved by the bear-trap commit that follows, because it has no
                // commit of its own.
                editor.putInt("WeaponSkill", WeaponSkillCount);

                Integer bearTrap2 = app_preferences.getInt("bearTrapCount2", 0);
                Integer bearTrap = bearTrap2;
                editor.putInt("bearTrapCount", bearTrap);
                editor.commit();

                // No flag is set, so Page74 opens on top of this page.
                Intent nextPage = new Intent(this, Page74.class);
                startActivity(nextPage);
            }
        }
        if (item.getItemId() == R.id.SS) {
            Intent nextPage = new Intent(this, PageX10.class);
            startActivity(nextPage);
        }
        // The superclass result is returned for all items, handled or not.
        return super.onOptionsItemSelected(item);
    }



    /**
     * Back moves the task to the background instead of closing this page; other keys get the
     * default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Returning true consumes Back. This page is therefore not finished and can be shown
            // again when the task is brought forward.
            moveTaskToBack(true); return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
