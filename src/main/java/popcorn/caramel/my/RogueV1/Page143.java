/*
 * Shows a choice page whose routes depend on stored skills and items. Each guarded button is
 * enabled only when its counter in "MyCondition" is 1 or more. The page takes no hit points on
 * arrival but writes the current value back and opens Page145 at 0 or below. The routes lead to
 * Page149 (FlamiumSkill), Page144 (WeaponSkill), PageX8 (PlantedBearTrap) and, always available,
 * PageX9. The menu and back key match the other pages: the menu returns to Page1, opens PageX10,
 * or restores the checkpoint snapshot and opens Page74, and back hides the task.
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

public class Page143 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page143);

        //HP manage
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SharedPreferences settings = getSharedPreferences("MyCondition", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        //HP Count
        Integer HP = settings.getInt("hitPointCount", 0);
        // Adding 0 leaves the value unchanged, so the commit below rewrites the same number; a
        // missing key is written back as 0.
        HP = HP+0;
        editor.putInt("hitPointCount", HP);
        editor.commit();
        // At 0 or below this page opens Page145, not PageX9 as Page141 and Page142 do. The buttons
        // are still set up after startActivity returns.
        if (HP <= 0)
        {
            Intent nextPage = new Intent(Page143.this, Page145.class);
            nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(nextPage);
        }

        // One local variable is reused for each button in turn. Each listener is bound before the
        // variable moves on, so every button keeps its own target.
        Button choiceButton = (Button) findViewById(R.id.p33);
        int FlamiumSkillCount = settings.getInt("FlamiumSkill", 0);
        // Example: a FlamiumSkill of 0 or a missing key disables the button, while 1 or more
        // enables it. A disabled button gets no clicks, so the listener below cannot fire while it
        // is disabled.
        if (FlamiumSkillCount < 1)
        {
            choiceButton.setEnabled(false);
        }

        else
        if (FlamiumSkillCount >= 1)
        { choiceButton.setEnabled(true); }
        choiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(Page143.this, Page149.class);
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);
            }
        });

        // The same rule applies to WeaponSkill; a value of 2 enables the button just as 1 does.
        choiceButton = (Button) findViewById(R.id.p34);
        int WeaponSkillCount = settings.getInt("WeaponSkill", 0);
        if (WeaponSkillCount < 1)
        {
            choiceButton.setEnabled(false);
        }

        else
            if (WeaponSkillCount >= 1)
            { choiceButton.setEnabled(true); }
        choiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(Page143.this, Page144.class);
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);
            }
        });

        choiceButton = (Button) findViewById(R.id.p35);
        // This reads PlantedBearTrap, a key the menu's checkpoint restore never sets (it restores
        // bearTrapCount instead), so a restore leaves this value as it was.
        int PlantedBearTrapCount = settings.getInt("PlantedBearTrap", 0);
        if (PlantedBearTrapCount < 1)
        {
            choiceButton.setEnabled(false);
        }

        else
        if (PlantedBearTrapCount >= 1)
        { choiceButton.setEnabled(true); }
        choiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(Page143.this, PageX8.class);
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);
            }
        });

        // No condition guards this route, so it is always enabled.
        choiceButton = (Button) findViewById(R.id.p36);
        choiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(Page143.this, PageX9.class);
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
            Intent nextPage = new Intent(Page143.this, Page1.class);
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

                // The WeaponSkill put is written by the next commit, together with the bear trap
                // count.
                Integer WeaponSkillCount = settings.getInt("WeaponSkill2", 0);
                editor.putInt("WeaponSkill", WeaponSkillCount);
                Integer bearTrap = settings.getInt("bearTrapCount2", 0);
                editor.putInt("bearTrapCount", bearTrap);
                editor.commit();

                // Button states on this page are set only in onCreate, so restored skill counts
                // affect them the next time the page is created.
                Intent nextPage = new Intent(Page143.this, Page74.class);
                startActivity(nextPage);
            }
        }

        if (item.getItemId() == R.id.SS) {
            Intent nextPage = new Intent(Page143.this, PageX10.class);
            startActivity(nextPage);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the whole task instead of finishing the page, and true stops the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            moveTaskToBack(true);
            return true;
        }
        // Other keys get the default handling.
        return super.onKeyDown(keyCode, event);

    }
}
