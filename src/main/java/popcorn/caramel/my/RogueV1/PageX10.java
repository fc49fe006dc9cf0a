package popcorn.caramel.my.RogueV1;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * The status page that every page's "Show Status" opens: the player's live values, read from
 * "MyCondition" when the page is created, each with its name.
 */
public class PageX10 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pagex10);

        //shared counter initiation
        SharedPreferences sc = getSharedPreferences("MyCondition", MODE_PRIVATE);

        //missing keys read as the pages read them: 0, or "" for the equipment
        String status = "Moral: " + sc.getInt("moralCount", 0)
                + "\nHit Points: " + sc.getInt("hitPointCount", 0)
                + "\nGold: " + sc.getInt("goldCount", 0)
                + "\nWeapon: " + sc.getString("WeaponStat", "")
                + "\nArmor: " + sc.getString("ArmorStat", "")
                + "\nGems: " + sc.getInt("gemCount", 0)
                + "\nVials: " + sc.getInt("vialCount", 0)
                + "\nSneak Skill: " + sc.getInt("assassinSneakSkill", 0)
                + "\nFlamium Skill: " + sc.getInt("FlamiumSkill", 0)
                + "\nWeapon Skill: " + sc.getInt("WeaponSkill", 0)
                + "\nBear Traps: " + sc.getInt("bearTrapCount", 0);

        TextView statusView = (TextView) findViewById(R.id.status);
        statusView.setText(status);
    }
}
