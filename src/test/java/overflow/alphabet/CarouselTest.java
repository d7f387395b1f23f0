/*
 * Checks the animal carousel, opened from menu position 6, and the colour carousel, hosted alone
 * in a bare FragmentActivity. Each test idles 2000 ms so the carousel can settle before a card's
 * place, scale or rotation is read. card() only finds positions that are laid out, since
 * findViewHolderForAdapterPosition gives null for others.
 */
package overflow.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.List;

import overflow.alphabet.screen.color.ColorFragment;

/** The animal and colour carousels. */
public class CarouselTest extends Harness {

    @Test
    public void tappedAnimalComesToTheCentreAndSaysItsNoiseThenItsName() throws Exception {
        launch();
        tapMenu(6);
        // Lets the carousel settle so card 4 sits in the middle.
        idle(2000);
        RecyclerView carousel = activity.findViewById(R.id.carousel);
        assertEquals(10, carousel.getAdapter().getItemCount());
        assertCentred(carousel, 4);

        // The paay view on card 5 makes two players: the noise and then the name.
        card(carousel, 5).findViewById(R.id.paay).performClick();
        assertEquals(List.of(raw(R.raw.sheepnoise), raw(R.raw.sheep)), clips());
        // The name's player is ready but waits; it starts only once the noise's CLIP ms have
        // passed.
        assertEquals(State.PREPARED, state(1));
        idle(CLIP);
        assertEquals(State.STARTED, state(1));
        idle(2000);
        // The tapped card has since scrolled to the centre.
        assertCentred(carousel, 5);
    }

    @Test
    public void colourCarouselOpensOnTheFifthParrot() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist before idling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ColorFragment()).commitNow();
        idle(2000);
        RecyclerView carousel = host.findViewById(R.id.carousel);
        assertEquals(9, carousel.getAdapter().getItemCount());
        assertCentred(carousel, 4);
        assertEquals("YELLOW", ((TextView) card(carousel, 4).findViewById(R.id.title)).getText().toString());
        // The centred card is full size, while its neighbour is shrunk and turned on its vertical
        // axis.
        assertEquals(1f, card(carousel, 4).getScaleX(), 0.01f);
        assertTrue(card(carousel, 5).getScaleX() < 1f && card(carousel, 5).getRotationY() != 0f);
    }

    private static View card(RecyclerView carousel, int position) {
        return carousel.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertCentred(RecyclerView carousel, int position) {
        View card = card(carousel, position);
        // Centres match within 2 px; for example a width of 800 gives 400, as does a card from 300
        // to 500.
        assertEquals(carousel.getWidth() / 2f, (card.getLeft() + card.getRight()) / 2f, 2f);
    }
}
