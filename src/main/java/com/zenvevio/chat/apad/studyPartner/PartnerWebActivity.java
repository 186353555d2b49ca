/*
 * Hosts a PartnerWebFragment as the activity's first fragment and keeps a reference to it for
 * back-key handling.
 */
package com.zenvevio.chat.apad.studyPartner;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.zenvevio.chat.apad.studyPartner.ui.fragment.PartnerWebFragment;
import com.zenvevio.chat.library.base.ui.activity.BaseCommitFragmentActivity;

public class PartnerWebActivity extends BaseCommitFragmentActivity {


    private PartnerWebFragment partnerWebFragment;

    @Override
    public Fragment firstFragment() {
        partnerWebFragment = new PartnerWebFragment();
        return partnerWebFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once firstFragment has run, back finishes the activity outright and consumes the key;
        // other keys, or back before then, go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && partnerWebFragment != null) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
