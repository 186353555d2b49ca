package com.zenvevio.chat.apad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.library.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * S1: the Application starts, the splash asks for privacy consent, counts down, opens the first-run
 * guide, and the guide opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class StartTest {

    @Test
    public void firstStartGoesThroughConsentAndGuideToMain() {
        MainActivity main = AppSession.main();
        assertFalse(SPUtils.getSpUtils().getBoolean("show_priv_protocol_splash", true));
        assertFalse(SPUtils.getSpUtils().getBoolean("first_start", true));
        assertFalse(main.isFinishing());
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_pager));
    }
}
