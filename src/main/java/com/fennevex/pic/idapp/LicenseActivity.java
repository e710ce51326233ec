package com.fennevex.pic.idapp;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the license screen of the larger app, which DrawSign's Done reports to.
 */
public class LicenseActivity extends AppCompatActivity {
    /**
     * Set when DrawSign's Done hands back a signature; tests reset it.
     */
    public static boolean fromDrawSign;
}
