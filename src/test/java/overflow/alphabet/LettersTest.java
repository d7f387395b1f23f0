/*
 * Opens each tile screen from the menu (positions 0, 2, 3 and 4) and runs tilesAndPlayAll on it
 * with a Clip that maps a 1-based tile number to its raw clip by a name prefix. Raw clips and tile
 * ids are both looked up by name through reflection on R, so loops can use plain numbers. screen()
 * reads the fragment in the activity's content view, and page() finds one ViewPager page among the
 * pager's child fragments. The consonant and English tests add what happens when a page is swiped
 * away or the screen is left mid-play.
 */
package overflow.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import overflow.alphabet.screen.englishalphabet.EnglishUpperCase;
import overflow.alphabet.screen.number.Number;
import overflow.alphabet.screen.sorborno.Sorborno;
import overflow.alphabet.screen.viewpager_banjon.BanjonFirstFragment;
import overflow.alphabet.screen.viewpager_banjon.BanjonSecondFragment;
import overflow.alphabet.screen.viewpager_banjon.banjonborno;

/** The tile screens, their taps and their play-all. */
public class LettersTest extends Harness {

    @Test
    public void vowels() throws Exception {
        launch();
        tapMenu(0);
        View page = screen(Sorborno.class).getView();
        // Eleven vowel tiles play a_1 to a_11, with no pause between clips.
        tilesAndPlayAll(page, 11, n -> raw("a_" + n), 0);
    }

    @Test
    public void consonantPages() throws Exception {
        launch();
        tapMenu(2);
        Fragment pager = screen(banjonborno.class);
        View first = page(pager, BanjonFirstFragment.class);
        tilesAndPlayAll(first, 20, n -> raw("b_" + n), 0);
        ViewPager viewPager = pager.getView().findViewById(R.id.viewpager);
        viewPager.setCurrentItem(1);
        idle(0);
        View second = page(pager, BanjonSecondFragment.class);
        // The second page's numbering continues the first's: its tile 1 plays b_21 and its tile 19
        // plays b_39.
        tilesAndPlayAll(second, 19, n -> raw("b_" + (n + 20)), 0);

        // Clearing makes the tile's player index 0 for the check below.
        players.clear();
        tap(second, R.id.iv1);
        viewPager.setCurrentItem(0);
        idle(0);
        // Swiping to the first page ends the second page's playing clip.
        assertEquals(State.END, state(0));

        // A page swiped away during its play-all gets its tiles and play back.
        tap(first, R.id.play);
        viewPager.setCurrentItem(1);
        tap(second, R.id.play);
        viewPager.setCurrentItem(0);
        idle(0);
        assertTrue(first.findViewById(tile(1)).hasOnClickListeners());
        assertTrue(shows(first, R.raw.play, R.drawable.play));
        assertTrue(second.findViewById(tile(1)).hasOnClickListeners());
        assertTrue(shows(second, R.raw.play, R.drawable.play));
    }

    @Test
    public void englishAlphabet() throws Exception {
        launch();
        tapMenu(3);
        // Opening the English screen first plays tapletter; idling CLIP lets it finish before the
        // tile checks.
        assertEquals(List.of(raw("tapletter")), clips());
        idle(CLIP);
        View page = screen(EnglishUpperCase.class).getView();
        // A 300 ms gap makes play-all take (300 + 300) × 26 + 100 = 15700 ms.
        tilesAndPlayAll(page, 26, n -> raw("z_" + n), 300);
    }

    @Test
    public void englishAlphabetWaitsBetweenLettersAndStopsWhenLeft() throws Exception {
        launch();
        tapMenu(3);
        idle(CLIP);
        players.clear();
        tap(screen(EnglishUpperCase.class).getView(), R.id.play);
        idle(CLIP + 250);
        // At 550 ms z_1 has played for 300 ms and is inside its 300 ms pause, so no second player
        // exists yet.
        assertEquals(1, players.size());
        idle(50);
        // At 600 ms the pause ends and z_2's player is made.
        assertEquals(List.of(raw("z_1"), raw("z_2")), clips());

        // The zoom's frames have run the clock on into the pause after z_2; back there.
        assertEquals(State.PLAYBACK_COMPLETED, state(1));
        activity.onBackPressed();
        idle(1000);
        // Leaving during the pause stops the sequence, so no third player is made in the next
        // second.
        assertEquals(2, players.size());
    }

    @Test
    public void numbers() throws Exception {
        launch();
        tapMenu(4);
        View page = screen(Number.class).getView();
        tilesAndPlayAll(page, 9, n -> raw("n_" + n), 0);

        // The instance is read before leaving, since leaving must shut it down.
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        activity.onBackPressed();
        idle(0);
        assertTrue(shadowOf(speech).isShutdown());
    }

    private interface Clip {
        DataSource of(int tile);
    }

    /**
     * Tile 2 cuts off tile 1's clip; play runs every clip in order with the tiles off and the
     * pause state shown, then both come back.
     */
    private void tilesAndPlayAll(View page, int tiles, Clip clip, long gap) {
        // Clearing starts the player indices at 0 for this page.
        players.clear();
        tap(page, tile(1));
        assertEquals(State.STARTED, state(0));
        tap(page, tile(2));
        // The second tap releases the first tile's player.
        assertEquals(State.END, state(0));
        assertEquals(List.of(clip.of(1), clip.of(2)), clips());
        // Lets tile 2's clip finish before play-all begins.
        idle(CLIP);

        players.clear();
        tap(page, R.id.play);
        assertFalse(page.findViewById(tile(1)).hasOnClickListeners());
        assertTrue(shows(page, R.raw.pause, R.drawable.pause));
        // The wait covers every clip plus its gap, with 100 ms to spare; for 11 vowels with no gap
        // that is 300 × 11 + 100 = 3400 ms.
        idle((CLIP + gap) * tiles + 100);
        List<DataSource> all = new ArrayList<>();
        for (int n = 1; n <= tiles; n++) all.add(clip.of(n));
        assertEquals(all, clips());
        // The last tile checks that the listeners came back once the sequence ended.
        assertTrue(page.findViewById(tile(tiles)).hasOnClickListeners());
        assertTrue(shows(page, R.raw.play, R.drawable.play));
    }

    private static int tile(int n) {
        // Reads R.id's field named iv followed by n, so tile(3) is R.id.iv3.
        return ReflectionHelpers.getStaticField(R.id.class, "iv" + n);
    }

    /** Whether the play control shows the animation (Lottie) or the picture given. */
    private static boolean shows(View page, int animation, int picture) {
        View control = page.findViewById(R.id.play);
        // The play control may be a Lottie view or a plain image; either way it is judged by the
        // resource it shows.
        if (control instanceof LottieAnimationView)
            return ((LottieAnimationView) control).getComposition()
                    == LottieCompositionFactory.fromRawResSync(page.getContext(), animation).getValue();
        return shadowOf(((ImageView) control).getDrawable()).getCreatedFromResId() == picture;
    }

    private static DataSource raw(String name) {
        // Looks up R.raw's field by name, then Harness's raw(int) builds the resource address from
        // its id.
        return raw(ReflectionHelpers.<Integer>getStaticField(R.raw.class, name));
    }

    private <T extends Fragment> T screen(Class<T> type) {
        // cast fails the test at once with a ClassCastException if another fragment fills the
        // content view.
        return type.cast(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    private static View page(Fragment pager, Class<? extends Fragment> type) {
        // Takes the first child fragment of the type; get() throws if the pager has not made that
        // page.
        return pager.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }
}
