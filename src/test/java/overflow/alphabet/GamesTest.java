/*
 * Drives TrainGame, opened from menu position 5, through its four tiles iv1 to iv4, reading each
 * tile's tag as its picture and getAnswer as the picture sought. The helpers filter tiles by
 * visibility and map them to tags, so each check is a comparison of lists or sets.
 */
package overflow.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import overflow.alphabet.screen.traingame.TrainGame;

/** The train game. */
public class GamesTest extends Harness {

    @Test
    public void fourRightTapsClearTheTrainAndStartANewRound() throws Exception {
        launch();
        TrainGame game = (TrainGame) openFromMenu(5);
        List<ImageView> tiles = tiles(game);
        // Four distinct tags mean no two tiles hold the same picture.
        assertEquals(4, new HashSet<>(tags(tiles)).size());
        // Each right tap hides one tile, so after taps 1, 2, 3 and 4 there are 3, 2, 1 and 0
        // visible, and each new answer must still be among the visible ones.
        for (int right = 1; right <= 4; right++) {
            assertTrue(tags(visible(tiles)).contains(game.getAnswer()));
            tileFor(tiles, game.getAnswer()).performClick();
            assertEquals(4 - right, visible(tiles).size());
        }
        // Waiting 3100 ms gives the game time to start its next round, with every tile shown
        // again.
        idle(3100);
        assertEquals(4, visible(tiles).size());
        assertTrue(tags(tiles).contains(game.getAnswer()));
    }

    @Test
    public void wrongTapShakesTheTileAndChangesNothing() throws Exception {
        launch();
        TrainGame game = (TrainGame) openFromMenu(5);
        int answer = game.getAnswer();
        // The tag is a boxed Integer and answer is autoboxed, so equals compares values rather
        // than references.
        ImageView wrong = tiles(game).stream().filter(t -> !t.getTag().equals(answer)).findFirst().get();
        wrong.performClick();
        // A set animation is how the shake shows.
        assertNotNull(wrong.getAnimation());
        assertEquals(View.VISIBLE, wrong.getVisibility());
        assertEquals(answer, game.getAnswer());
        // game.list still holds four entries after the wrong tap.
        assertEquals(4, game.list.size());
    }

    private static List<ImageView> tiles(TrainGame game) {
        return Arrays.asList(game.iv1, game.iv2, game.iv3, game.iv4);
    }

    private static List<ImageView> visible(List<ImageView> tiles) {
        return tiles.stream().filter(t -> t.getVisibility() == View.VISIBLE).collect(Collectors.toList());
    }

    private static List<Object> tags(List<ImageView> tiles) {
        return tiles.stream().map(View::getTag).collect(Collectors.toList());
    }

    private static ImageView tileFor(List<ImageView> tiles, int picture) {
        // Only visible tiles are searched, so an already hidden tile with the same tag is skipped;
        // get() throws if none is left.
        return visible(tiles).stream().filter(t -> t.getTag().equals(picture)).findFirst().get();
    }
}
