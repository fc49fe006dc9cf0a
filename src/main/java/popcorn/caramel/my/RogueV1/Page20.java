/*
 * Acts as the crossroads screen of the cave scene, keeping all of its state in the shared
 * "MyCondition" preferences. On creation it sets three scene counters to 4, enables the Page21
 * button only when assassinCaveInfo is at least 1, and wires two more buttons to Page25 and
 * Page37. Page21 spends one assassinCaveInfo point on arrival, so the gate here changes as the
 * player visits. The options menu returns to Page1, opens PageX10, or copies the checkpoint
 * snapshot (the keys ending in 2) over the live counters and opens Page74.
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

public class Page20 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page20);

        //toolbar initiation
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //shared counter initiation
        SharedPreferences sc = getSharedPreferences("MyCondition", MODE_PRIVATE);
        // One editor is reused for all three writes; each commit synchronously saves everything
        // put so far before the next value is staged.
        SharedPreferences.Editor scedit = sc.edit();

        //shared counts reset at the start of Cave scene
        int Cavepoints = 4;
        // These writes run on every onCreate, including a recreation after rotation, because there
        // is no savedInstanceState check. Any Cave, Village or Flamium value changed elsewhere,
        // such as the 2 that Page21 stores in Cave, is set back to 4 whenever this page is built.
        scedit.putInt("Cave",Cavepoints);
        scedit.commit();
        int Villagepoints = 4;
        scedit.putInt("Village",Villagepoints);
        scedit.commit();
        int Flamiumpoints = 4;
        scedit.putInt("Flamium",Flamiumpoints);
        scedit.commit();

        //Page Links

        //Explorer Cave In Link
        final Button goPage21 = (Button) findViewById(R.id.p21);

        // A missing key reads as 0, which leaves the button disabled. A count of 1 allows one
        // trip, because Page21 lowers it to 0 and the next build of this page disables the button
        // again.
        Integer assassinCaveInfoPt = sc.getInt("assassinCaveInfo", 0);

        if (assassinCaveInfoPt < 1) {

            goPage21.setEnabled(false);

        } else if (assassinCaveInfoPt>= 1) {

            goPage21.setEnabled(true);
        }

        goPage21.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(Page20.this, Page21.class);
                // With CLEAR_TOP, if Page21 is already in the task's back stack, the activities
                // above it are cleared rather than a second copy being stacked on top.
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);
            }
        });

        //Sneak In Link
        final Button goPage25 = (Button) findViewById(R.id.p25);

        goPage25.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(Page20.this, Page25.class);
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);
            }
        });

        //Hide & Wait Link
        final Button goPage37 = (Button) findViewById(R.id.p37);

        goPage37.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(Page20.this, Page37.class);
                nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextPage);
            }
        });

    }

    //menu from options button initiation
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_page, menu);
        return true;
    }

    //menu button links
    @Override public boolean onOptionsItemSelected(MenuItem item) {

        //Return to Main Page
        if (item.getItemId() == R.id.rtmm) {
            // Page1 starts without CLEAR_TOP, so the game pages stay beneath it in the task.
            Intent nextPage = new Intent(this, Page1.class);
            startActivity(nextPage);
        }

        //Load from Last Checkpoint option
        if (item.getItemId() == R.id.lflc) {

            //shared counter initiation
            SharedPreferences sc = getSharedPreferences("MyCondition", MODE_PRIVATE);
            SharedPreferences.Editor scedit = sc.edit();

            //should work if there is a checkpoint available
            Integer LastCheckpoint = sc.getInt("LastCheckpointCount", 0);

            //if none exist, shouldn't work
            if (LastCheckpoint < 3) {
                Toast.makeText(Page20.this, "There is no last checkpoint", Toast.LENGTH_LONG).show();

                //if exist, variables restored to checkpoint values;
            } else if (LastCheckpoint>= 3) {
                //counter restored to checkpoint values
                Integer MoralCount2 = sc.getInt("moralCount2", 0);
                // Each live key is overwritten from its snapshot twin, so goldCount2 = 12 sets
                // goldCount to 12 whatever the current gold is. A snapshot key that was never
                // written restores 0.
                Integer MoralCount = MoralCount2;
                scedit.putInt("moralCount",MoralCount);
                scedit.commit();
                Integer Hitpoints2 = sc.getInt("hitPointCount2", 0);
                Integer Hitpoints = Hitpoints2;
                scedit.putInt("hitPointCount",Hitpoints);
                scedit.commit();
                Integer Gold2 = sc.getInt("goldCount2", 0);
                Integer Gold= Gold2;
                scedit.putInt("goldCount",Gold);
                scedit.commit();
                scedit.commit();
                String WeaponStat2 = sc.getString("WeaponStat2","");
                String Weapon = WeaponStat2;
                scedit.putString("WeaponStat",Weapon);
                scedit.commit();
                String ArmorStat2 = sc.getString("ArmorStat2","");
                String Armor = ArmorStat2;
                scedit.putString("ArmorStat",Armor);
                scedit.commit();
                Integer Gem2 = sc.getInt("gemCount2", 0);
                Integer Gem= Gem2;
                scedit.putInt("gemCount",Gem);
                scedit.commit();
                Integer Vial2 = sc.getInt("vialCount2", 0);
                Integer Vial= Vial2;
                scedit.putInt("vialCount",Vial);
                scedit.commit();
                Integer assassinSneakSkillPt2 = sc.getInt("assassinSneakSkill2", 0);
                Integer assassinSneakSkillPt= assassinSneakSkillPt2;
                scedit.putInt("assassinSneakSkill",assassinSneakSkillPt);
                scedit.commit();
                Integer FlamiumSkillCount2 = sc.getInt("FlamiumSkill2", 0);
                Integer FlamiumSkillCount= FlamiumSkillCount2;
                scedit.putInt("FlamiumSkill",FlamiumSkillCount);
                scedit.commit();
                Integer WeaponSkillCount2 = sc.getInt("WeaponSkill2", 0);
                Integer WeaponSkillCount= WeaponSkillCount2;
                scedit.putInt("WeaponSkill",WeaponSkillCount);
                // WeaponSkill has no commit of its own; the editor holds it until the commit after
                // bearTrapCount writes both.
                Integer bearTrap2 = sc.getInt("bearTrapCount2", 0);
                Integer bearTrap= bearTrap2;
                scedit.putInt("bearTrapCount",bearTrap);
                scedit.commit();

                // Page74 starts only after the last commit, so it reads the restored values.
                Intent nextPage = new Intent(this, Page74.class);
                startActivity(nextPage);
            }
        }

        //Show shared Status option
        if (item.getItemId() == R.id.SS) {
            Intent nextPage = new Intent(this, PageX10.class);
            startActivity(nextPage);
        }

        return super.onOptionsItemSelected(item);
    }

    //return to home screen from back/return button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing this page; other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Passing true moves the task back whether or not this page is the task's root
            // activity.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
