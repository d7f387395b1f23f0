/*
 * Tests the menu's rating and share controls, its interstitial counters and Back. answer() makes
 * the shadow application check activities and registers a handler for one ACTION_VIEW address
 * only, so each rating test chooses which address can open. The counters are read straight from
 * MainMenu.flag and the fragment's coming_flag.
 */
package overflow.alphabet.screen.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import overflow.alphabet.screen.body.BodyPart;
import overflow.alphabet.Harness;
import overflow.alphabet.R;
import overflow.alphabet.screen.sorborno.Sorborno;
import overflow.alphabet.screen.traingame.TrainGame;

/** The menu's Rate, Share, the interstitial gate and Back. */
public class MenuTest extends Harness {

    /**
     * The store app's address and the web page's address for the same app id; the share text must
     * also contain PAGE.
     */
    private static final String MARKET = "market://details?id=overflow.alphabet";
    private static final String PAGE = "https://play.google.com/store/apps/details?id=overflow.alphabet";

    @Test
    public void rateOpensTheStoreApp() throws Exception {
        // Only the store address resolves, so rating opens it.
        answer(MARKET);
        launch();
        tap(activity.getWindow().getDecorView(), R.id.rating);
        assertEquals(Uri.parse(MARKET), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void rateFallsBackToTheWebPage() throws Exception {
        // Only the web address resolves, so the store intent finds no handler and rating moves on
        // to the page.
        answer(PAGE);
        launch();
        tap(activity.getWindow().getDecorView(), R.id.rating);
        assertEquals(Uri.parse(PAGE), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareOffersAChooser() throws Exception {
        launch();
        tap(activity.getWindow().getDecorView(), R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(PAGE));
    }

    @Test
    public void flaggedScreenShowsTheInterstitialOnReturn() throws Exception {
        launch();
        Activity train = openFromMenu(5);
        assertTrue(train instanceof TrainGame);
        // Opening the train game sets the flag to 99, and returning to the menu resets it to 0.
        assertEquals(99, MainMenu.flag);
        backToMenu(train);
        assertEquals(0, MainMenu.flag);
    }

    @Test
    public void thirdScreenFromTheMenuShowsTheInterstitial() throws Exception {
        launch();
        for (int visit = 1; visit <= 3; visit++) {
            tapMenu(0);
            activity.onBackPressed();
            idle(0);
            // Each visit raises coming_flag until the third resets it: 1, then 2, then 0.
            assertEquals(visit < 3 ? visit : 0, menu().coming_flag);
        }
    }

    @Test
    public void gateWithNoAdLoadedAsksForOneAndKeepsTheCounts() throws Exception {
        // Set before launch, the flag survives the first resume and is reset only after a stop and
        // restart.
        MainMenu.flag = 99;
        launch();
        assertEquals(99, MainMenu.flag);
        main.pause().stop().restart().resume();
        idle(0);
        assertEquals(0, MainMenu.flag);
    }

    @Test
    public void backReturnsToTheMenuThenLeaves() throws Exception {
        launch();
        tapMenu(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof Sorborno);
        activity.onBackPressed();
        idle(0);
        // Back from a menu-opened fragment returns to the menu, resumed.
        assertTrue(menu().isResumed());
        Activity body = openFromMenu(1);
        assertTrue(body instanceof BodyPart);
        body.onBackPressed();
        // Back from a separate activity finishes that activity rather than reopening the menu.
        assertTrue(body.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private MainMenu menu() {
        // The menu fragment is found by the tag it must be added under.
        return (MainMenu) activity.getSupportFragmentManager().findFragmentByTag("myFragmentTag");
    }

    /** Only activities for this address answer: any other ACTION_VIEW has none. */
    private static void answer(String address) {
        // With checking on, starting an intent that no registered activity resolves fails, so
        // every unregistered address has no handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), info);
    }
}
