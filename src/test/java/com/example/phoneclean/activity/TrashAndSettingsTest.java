/*
 * Walks from MainActivity into the trash-detail and settings screens, and from settings into the
 * policy and agreement pages and the store link. The generic open helper clicks an entry, checks
 * which activity the click started and builds that activity from the recorded intent, so each test
 * reads screens exactly as the app reached them. No media or permissions are set up: the
 * trash-detail rows and the store links come from the screens alone.
 */
package com.example.phoneclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.phoneclean.R;
import com.example.phoneclean.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrashAndSettingsTest {

    private MainActivity main;

    @Before
    public void setUp() {
        TestHost.memory(4096, 1024);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the view and returns the activity it started, built and resumed. */
    private <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        // getNextStartedActivity consumes the recorded intent, so each call sees the start caused
        // by the click just before it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the new activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void trashDetailExpandsAndCollapsesTheFirstCategory() {
        TrashDetailActivity page = open(main, R.id.trashdetail_lv, TrashDetailActivity.class);
        RecyclerView list = page.findViewById(R.id.trash_rv);
        assertEquals(5, list.getAdapter().getItemCount());

        // Expanding the first category inserts two child rows below it, five becoming seven, with
        // its first child at position 2.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trash_item_jiantou).performClick();
        TestHost.settle();
        assertEquals(7, list.getAdapter().getItemCount());
        TextView child = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.trash_child_item_title);
        assertEquals("微信", child.getText().toString());

        // A second tap on the same arrow collapses it back to the five category rows.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trash_item_jiantou).performClick();
        TestHost.settle();
        assertEquals(5, list.getAdapter().getItemCount());

        page.findViewById(R.id.title_lv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void settingsOpensPolicyAgreementAndTheStore() {
        ActivitySettings settings = open(main, R.id.linear_settings, ActivitySettings.class);
        PolicyActivity policy = open(settings, R.id.txt_settings_privacyPolicy, PolicyActivity.class);
        assertEquals(policy.getString(R.string.privacy_policy_text),
                ((TextView) policy.findViewById(R.id.txt_content)).getText().toString());
        policy.findViewById(R.id.img_back).performClick();
        assertTrue(policy.isFinishing());
        AgreementActivity agreement = open(settings, R.id.txt_settings_userAgreement, AgreementActivity.class);
        assertEquals(agreement.getString(R.string.user_agreement_text),
                ((TextView) agreement.findViewById(R.id.txt_content)).getText().toString());

        // Robolectric records this start even though no installed app handles market links,
        // because activity checking is off by default.
        settings.findViewById(R.id.txt_settings_useMark).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.phoneclean"), shadowOf(settings).getNextStartedActivity().getData());
        settings.findViewById(R.id.img_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateOpensTheStoreWebPageWhenNoAppTakesTheMarketLink() {
        ActivitySettings settings = open(main, R.id.linear_settings, ActivitySettings.class);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.example.phoneclean");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the web address resolves, to a browser entry; with checkActivities on, starting an
        // intent nothing resolves fails, so the market link cannot open and the screen must turn
        // to the web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        settings.findViewById(R.id.txt_settings_useMark).performClick();
        assertEquals(web, shadowOf(settings).getNextStartedActivity().getData());
    }
}
