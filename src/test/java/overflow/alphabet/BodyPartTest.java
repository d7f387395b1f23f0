/*
 * Opens the body-part activity from the menu's picture at position 1 and checks its fourteen rows,
 * its banner and the sounds played by the big picture and a chosen row.
 */
package overflow.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

import java.util.List;

/** The body-part rows, their pictures and sounds. */
public class BodyPartTest extends Harness {

    @Test
    public void rowShowsItsPartAndPicturePlaysTheLastChosenSound() throws Exception {
        launch();
        Activity body = openFromMenu(1);
        View screen = body.getWindow().getDecorView();
        RecyclerView rows = body.findViewById(R.id.recyler);
        assertEquals(14, rows.getAdapter().getItemCount());
        assertTrue(body.findViewById(R.id.adView) instanceof AdView);

        // With no row chosen yet, the big picture plays the head clip.
        tap(screen, R.id.body_part);
        // Choosing row 2 both plays its own clip and sets the big picture to c_2.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        ImageView part = body.findViewById(R.id.body_part);
        assertEquals(R.drawable.c_2, shadowOf(part.getDrawable()).getCreatedFromResId());
        tap(screen, R.id.body_part);
        // The three clips trace the taps: head from the first picture tap, eye from row 2, and eye
        // again because the picture now plays the last chosen sound.
        assertEquals(List.of(raw(R.raw.head), raw(R.raw.eye), raw(R.raw.eye)), clips());
    }
}
