/*
 * Opens CheckGame from menu position 7 and drives it through its package-visible cards, board and
 * pictures. faceUp counts cards with a tag and asserts that each tag equals the board's picture at
 * that index. The pair helpers pick card indices from the board, so the tests hold for any
 * shuffle.
 */
package overflow.alphabet.screen.memorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import overflow.alphabet.Harness;

/** The memory game. */
public class CheckGameTest extends Harness {

    @Test
    public void everyPairFoundStartsANewRound() throws Exception {
        launch();
        CheckGame game = (CheckGame) openFromMenu(7);
        assertEquals(0, faceUp(game));
        for (int picture : game.pictures) {
            // Each picture sits on exactly two cards, so indexOf and lastIndexOf give both of its
            // cards.
            game.cards[game.board.indexOf(picture)].performClick();
            game.cards[game.board.lastIndexOf(picture)].performClick();
        }
        assertEquals(8, faceUp(game));
        // One second later every pair is found and a new round has turned all cards down.
        idle(1000);
        assertEquals(0, faceUp(game));
    }

    @Test
    public void pairThatDoesNotMatchTurnsDownAfterAPause() throws Exception {
        launch();
        CheckGame game = (CheckGame) openFromMenu(7);
        int first = 0;
        // A card with a different picture ensures the pair does not match.
        int second = firstOther(game, first);
        game.cards[first].performClick();
        game.cards[second].performClick();
        assertEquals(2, faceUp(game));
        // A third tap during the pause is ignored, so still only two cards are up.
        game.cards[third(game, first, second)].performClick();
        assertEquals(2, faceUp(game));
        idle(1000);
        assertEquals(0, faceUp(game));
        // The turned-down card has lost its tag as well as its picture.
        assertNull(game.cards[first].getTag());
    }

    private static int firstOther(CheckGame game, int card) {
        for (int i = 0; i < 8; i++)
            if (!game.board.get(i).equals(game.board.get(card)))
                return i;
        throw new AssertionError();
    }

    private static int third(CheckGame game, int first, int second) {
        // Gives the lowest index that is neither card; with first 0 and second 3 it gives 1.
        for (int i = 0; i < 8; i++)
            if (i != first && i != second)
                return i;
        throw new AssertionError();
    }

    private static int faceUp(CheckGame game) {
        int up = 0;
        for (int i = 0; i < 8; i++)
            if (game.cards[i].getTag() != null) {
                // A face-up card must show the board's picture for its own index.
                assertEquals(game.board.get(i), game.cards[i].getTag());
                up++;
            }
        return up;
    }
}
