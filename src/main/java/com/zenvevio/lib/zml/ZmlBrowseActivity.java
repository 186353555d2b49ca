/*
 * Opens the browse screen. It reads the dataUrl and linkUrl extras, wraps them with the static
 * userInfo into ZmlParams, and places a ZmlBrowseFragment over the content area.
 */
package com.zenvevio.lib.zml;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class ZmlBrowseActivity extends Activity {

    /**
     * Shared by every instance; nothing in this class assigns it.
     */
    private static JSONObject userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        String dataUrl = intent.getStringExtra("dataUrl");
        String linkUrl = intent.getStringExtra("linkUrl");
        ZmlBrowseFragment zmlBrowseFragment = new ZmlBrowseFragment();
        ZmlParams params = new ZmlParams.Builder().setUserInfo(userInfo).setDataUrl(dataUrl).setLinkUrl(linkUrl).build();
        // Throws IllegalArgumentException if either extra is missing or empty, so the activity
        // fails in onCreate.
        zmlBrowseFragment.setParams(params);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(android.R.id.content ,zmlBrowseFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
