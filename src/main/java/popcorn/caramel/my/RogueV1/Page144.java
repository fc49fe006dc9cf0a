/*
 * Shows a page that costs 5 hit points on first arrival, stores the result in "MyCondition", and
 * opens Page145 when hit points reach 0 or below. Two choices are unlocked by the stored weapon
 * name and lead to Page148 or Page147; a third, always enabled, leads to PageX9. The menu returns
 * to Page1, opens PageX10, or restores the checkpoint snapshot and opens Page74. The back key
 * hides the task.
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

public class Page144 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page144);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SharedPreferences settings = getSharedPreferences("MyCondition", MODE_PRIVATE);
        // Edits stay pending in this editor until commit, which writes them before returning.
        SharedPreferences.Editor editor = settings.edit();

        //HP Count
        Integer HP = settings.getInt("hitPointCount", 0);
        // Damage of 5 is taken on arrival only, not when the page is recreated. For example, 7
        // becomes 2 and play goes on, while 5 becomes 0 and Page145 opens. A missing key reads as 0
        // and becomes -5.
        if (savedInstanceState == null) {
            HP = HP-5;
            editor.putInt("hitPointCount", HP);
            editor.commit();
        }
        // This check runs on every creation, so a stored value at or below 0 still reroutes after
        // recreation, and the setup below runs either way.
        if (HP <= 0)
        {
            Intent nextPage = new Intent(Page144.this, Page145.class);
            nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(nextPage);
        }

        Button goPage148 = (Button) findViewById(R.id.p33);
        // A missing weapon key yields the default given here, which matches neither sword name, so
        // both sword choices start disabled.
        String Weapon = settings.getString("WeaponStat", "");
        // The match is exact and case-sensitive: "steel sword" would leave the button disabled.
        if (Weapon.equals("Steel Sword"))
        {
            goPage148.setEnabled(true);
        }
        else
        { goPage148.setEnabled(false); }
        // The listener is attached even when the button is disabled, but a disabled button gets no
        // clicks, so it fires only if the weapon matched when the page was created.
        goPage148.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(Page144.this, Page148.class);
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);
            }
        });

        Button goPage147 = (Button) findViewById(R.id.p34);
        // The same weapon as above; the two names differ, so at most one sword choice is enabled.
        if (Weapon.equals("Iron Sword"))
        {
            goPage147.setEnabled(true);
        }
        else
        { goPage147.setEnabled(false); }
        goPage147.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(Page144.this, Page147.class);
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);
            }
        });

        // No condition guards this route, so it is always available.
        Button goPageX9 = (Button) findViewById(R.id.p35);
        goPageX9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(Page144.this, PageX9.class);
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
        // The id checks are independent, and the super result is returned in every case.
        if (item.getItemId() == R.id.rtmm) {
            Intent nextPage = new Intent(Page144.this, Page1.class);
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

            // The WeaponSkill put is saved by the following commit.
            Integer WeaponSkillCount = settings.getInt("WeaponSkill2", 0);
            editor.putInt("WeaponSkill", WeaponSkillCount);
            Integer bearTrap = settings.getInt("bearTrapCount2", 0);
            editor.putInt("bearTrapCount", bearTrap);
            editor.commit();

            // Page74 is started without clear-top, so this page stays beneath it.
            Intent nextPage = new Intent(Page144.this, Page74.class);
            startActivity(nextPage);
           }

        }

        if (item.getItemId() == R.id.SS) {
            Intent nextPage = new Intent(Page144.this, PageX10.class);
            startActivity(nextPage);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the task to the background rather than finishing this page, and returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            moveTaskToBack(true);
            return true;
        }
        // Other keys get the default handling.
        return super.onKeyDown(keyCode, event);

    }

}
