package overflow.alphabet.screen.memorygame;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import overflow.alphabet.R;
import overflow.alphabet.screen.mainmenu.MainMenu;

/**
 * Memory game: eight face-down cards hold four letter pictures twice each, shuffled. A tap turns a
 * card up. A second card that matches keeps both up; one that doesn't turns both down after a
 * short pause. When every pair is up, a new shuffled round starts.
 */
public class CheckGame extends AppCompatActivity {

    final int[] pictures = {R.drawable.a_1, R.drawable.a_2, R.drawable.a_3, R.drawable.a_4};

    ImageView[] cards;
    /**
     * The picture under each card, by the card's index in cards.
     */
    ArrayList<Integer> board;
    /**
     * The face-up card that waits for its pair, or null.
     */
    ImageView firstCard;
    int pairsFound;
    /**
     * True while a pair that doesn't match waits to turn down; taps are ignored until then.
     */
    boolean waiting;
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_game);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MainMenu.flag = 99;

        cards = new ImageView[]{findViewById(R.id.iv1), findViewById(R.id.iv2), findViewById(R.id.iv3),
                findViewById(R.id.iv4), findViewById(R.id.iv5), findViewById(R.id.iv6),
                findViewById(R.id.iv7), findViewById(R.id.iv8)};
        for (ImageView card : cards)
            card.setOnClickListener(view -> turnCard((ImageView) view));

        loadAnotherSession();
    }

    void loadAnotherSession() {
        board = new ArrayList<>();
        for (int picture : pictures) {
            board.add(picture);
            board.add(picture);
        }
        Collections.shuffle(board);
        for (ImageView card : cards)
            turnDown(card);
        firstCard = null;
        pairsFound = 0;
    }

    /**
     * A face-down card shows the launcher picture and has no tag; a face-up one is tagged with its
     * picture.
     */
    void turnDown(ImageView card) {
        card.setTag(null);
        card.setImageResource(R.mipmap.ic_launcher);
    }

    void turnCard(ImageView card) {
        if (waiting || card.getTag() != null)
            return;
        int picture = board.get(Arrays.asList(cards).indexOf(card));
        card.setTag(picture);
        card.setImageResource(picture);
        if (firstCard == null) {
            firstCard = card;
            return;
        }
        ImageView other = firstCard;
        firstCard = null;
        if (other.getTag().equals(card.getTag())) {
            if (++pairsFound == pictures.length)
                handler.postDelayed(this::loadAnotherSession, 1000);
        } else {
            waiting = true;
            handler.postDelayed(() -> {
                turnDown(other);
                turnDown(card);
                waiting = false;
            }, 1000);
        }
    }
}
