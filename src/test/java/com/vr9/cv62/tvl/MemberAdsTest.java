/*
 * Robolectric tests of the ad and membership paths on the home screen; each starts from adsOnHome,
 * which turns the stubbed ad switch on, grants location and puts networks in range before starting
 * MainActivity. One test accepts the ad offer and runs the reward sequence, then checks that
 * membership is granted for the current day (stored as freeDay), that the offer stays away on a
 * later start and that it lapses once freeDay is a past date. The others check which start-up
 * windows appear for each stubbed setting, and that closing the home banner is stored so a new
 * start keeps it hidden.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bfy.adlibrary.BFYAdMethod;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.util.CommonUtil;
import com.vr9.cv62.tvl.util.SpUtil;

import org.junit.Test;

public class MemberAdsTest extends AppTestBase {

    MainActivity adsOnHome() {
        // showAdState is a plain field in the BFYMethod stub, so setting it is all it takes for
        // the app to see ads as switched on.
        BFYMethod.showAdState = true;
        allowLocation();
        HomeListTest.networksInRange();
        return startHome();
    }

    boolean adOfferShown(MainActivity main) {
        // The ad offer is recognised only by the shared dialog text view holding the ad_content
        // string, so any other dialog in that view makes this false.
        return main.getString(R.string.ad_content).equals(text(main, R.id.tv_content));
    }

    @Test
    public void memberForTodayAfterTheRewardSequence() {
        MainActivity main = adsOnHome();
        HomeFragment home = main.homeFragment;
        click(main, R.id.tv_cancle); // the start-up ad offer
        click(main, R.id.csl_setting_pro);
        assertTrue(adOfferShown(main));
        click(main, R.id.tv_sure);
        // 3400 ms of looper time covers the whole reward sequence; ScreensTest traces the same
        // timing as 200 ms with the tips view still showing, plus 3200 ms until the target opens.
        idle(3400);
        assertEquals("欢迎您，超级会员", home.tv_pro_title.getText().toString());
        assertEquals(View.INVISIBLE, main.cl_show_ad_over_tips.getVisibility());
        String today = CommonUtil.formatDate(System.currentTimeMillis());
        assertEquals(today, SpUtil.getString("freeDay", ""));
        assertTrue(CommonUtil.isAdDisabled());

        MainActivity again = startHome();
        assertFalse(adOfferShown(again));
        // Membership runs until the day after freeDay: for today's date the label is tomorrow's
        // date followed by 到期.
        assertEquals(CommonUtil.getDateAfterDays(today, 1) + "到期", again.homeFragment.tv_pro_time.getText().toString());
        assertEquals(View.GONE, again.homeFragment.container.getVisibility());

        // Moving freeDay back one day makes isAdDisabled false, so the grant counts only on the
        // day it was stored.
        SpUtil.putString("freeDay", CommonUtil.getDateAfterDays(today, -1));
        assertFalse(CommonUtil.isAdDisabled());
    }

    @Test
    public void startUpWindows() {
        // With the share window and a forced update both set, the update dialog shows without its
        // close button and the ad offer still shows.
        BFYMethod.activeWindowType = Enum.ShowActiveWindowType.ShowActiveWindowTypeShare;
        BFYMethod.updateType = Enum.ShowUpdateType.ShowUpdateTypeForceUpdate;
        MainActivity main = adsOnHome();
        View update = (View) main.findViewById(R.id.btn_update).getParent();
        assertEquals(View.GONE, update.findViewById(R.id.iv_data_error_close).getVisibility());
        assertTrue(adOfferShown(main));
        click(main, R.id.btn_share);
        // Tapping share removes the share window and starts a chooser intent.
        assertNull(main.findViewById(R.id.btn_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        BFYMethod.activeWindowType = Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;
        BFYMethod.updateType = Enum.ShowUpdateType.ShowUpdateTypeNone;
        // With no window or update pending, the popAdSwitch parameter set to on is enough to bring
        // the ad offer up on the next start; the isPro flag then suppresses it.
        BFYConfig.otherParams.put("popAdSwitch", "on");
        assertTrue(adOfferShown(startHome()));

        SpUtil.putBoolean("isPro", true);
        assertFalse(adOfferShown(startHome()));

        // These back presses go to the first MainActivity: the first press does not finish it, and
        // the second one does.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerCloseIsRemembered() {
        // bannerFilled makes a banner load, so the container and its close button become visible.
        BFYAdMethod.bannerFilled = true;
        HomeFragment home = adsOnHome().homeFragment;
        assertEquals(View.VISIBLE, home.container.getVisibility());
        assertEquals(View.VISIBLE, home.iv_ad_close.getVisibility());
        home.iv_ad_close.performClick();
        assertEquals(View.GONE, home.container.getVisibility());
        // Closing the banner stores is_close_show_home as false, and a new start reads it to keep
        // the container gone.
        assertFalse(SpUtil.getBoolean("is_close_show_home", true));

        assertEquals(View.GONE, startHome().homeFragment.container.getVisibility());
    }
}
