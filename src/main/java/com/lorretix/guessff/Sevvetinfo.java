/*
 * Shows an information screen of image buttons where each button but one opens a fixed web
 * address, and the close button leaves the screen. onCreate binds eight buttons from the
 * sevvetinfo layout to this activity as their shared click listener. onClick then sends each
 * click, by view id, either to toSite or to finish. The back key closes the screen the same way as
 * the close button.
 */
package com.lorretix.guessff;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class Sevvetinfo extends Activity implements View.OnClickListener {

    ImageButton ib_Knots;
    ImageButton ib_tictac;
    ImageButton ib_sms;
    ImageButton ib_roach;
    ImageButton ib_close;
    ImageButton ib_sms2;
    ImageButton ib_site;
    ImageButton ib_gdzs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sevvetinfo);
        ib_Knots = (ImageButton) findViewById(R.id.ib_knots);
        ib_tictac = (ImageButton) findViewById(R.id.ib_tictac);
        ib_sms = (ImageButton) findViewById(R.id.ib_sms);
        ib_roach = (ImageButton) findViewById(R.id.ib_roach);
        // Two buttons are looked up by ids that differ from their field names, ib_close_info and
        // ib_about. onClick switches on these ids, so a renamed id must be changed in both places.
        ib_close = (ImageButton) findViewById(R.id.ib_close_info);
        ib_sms2 = (ImageButton) findViewById(R.id.ib_sms2);
        ib_site = (ImageButton) findViewById(R.id.ib_about);

        // Every button shares this activity as its listener, so onClick can tell them apart only
        // by the clicked view's id.
        ib_sms2.setOnClickListener(this);
        ib_tictac.setOnClickListener(this);
        ib_close.setOnClickListener(this);
        ib_Knots.setOnClickListener(this);
        ib_roach.setOnClickListener(this);
        ib_sms.setOnClickListener(this);
        ib_site.setOnClickListener(this);

        ib_gdzs = (ImageButton) findViewById(R.id.ib_gdzs);
        ib_gdzs.setOnClickListener(this);

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // A click from a view whose id has no case here falls through the switch and does nothing.
        switch (v.getId()) {
            case (R.id.ib_about): {
                toSite("http://apps-blog.example/");
                break;
            }
            case (R.id.ib_sms2):
               toSite("http://play.google.com/store/apps/details?id=com.sevvetapps.servicess");
               break;
            case (R.id.ib_gdzs):
                toSite("http://play.google.com/store/apps/details?id=com.lorretix.gdzs");
                break;
            case (R.id.ib_sms):
                toSite("http://play.google.com/store/apps/details?id=com.sevvetapps.smsrec");
                break;
            case (R.id.ib_roach):
                toSite("http://play.google.com/store/apps/details?id=com.lorretix.killroach");
                break;
            case (R.id.ib_tictac):
                toSite("http://play.google.com/store/apps/details?id=com.lorretix.tictactoe");
                break;
            case (R.id.ib_knots):
                toSite("http://play.google.com/store/apps/details?id=com.lorretix.knots");
                break;
            case (R.id.ib_close_info):
                finish();
                break;
        }
    }

    /**
     * Wraps an ACTION_VIEW intent for the address in a chooser titled with the toSiteTitle string.
     * This lets the user pick the app that opens the address each time, even when a default app is
     * set.
     */
    private void toSite(String site) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(site));
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.toSiteTitle)));
    }

    @Override
    public void onBackPressed() {
        // Ends the activity just like the close button, then hands the key to the default back
        // handling.
        finish();
        super.onBackPressed();
    }

}
