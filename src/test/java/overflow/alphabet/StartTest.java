/*
 * Launches the app in an 800 by 480 dp configuration with native graphics, so drawing the window
 * produces real pixels. It checks the full-screen flag, the eight menu pictures and the shown
 * rating and share controls, then draws the decor view into a bitmap and writes it as a PNG.
 * Recreating the activity last checks that only one MainMenu fragment remains.
 */
package overflow.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import overflow.alphabet.screen.mainmenu.MainMenu;

/** The start; README's start command runs it and keeps what the screen shows in target/screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class StartTest extends Harness {

    @Test
    public void launcherOpensTheMenuFullScreen() throws Exception {
        launch();
        // Idles half a second so posted work runs before the screen is read and drawn.
        idle(500);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        RecyclerView menu = activity.findViewById(R.id.menu);
        assertEquals(8, menu.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.rating).isShown());
        assertTrue(activity.findViewById(R.id.share).isShown());

        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size, so the whole window fits into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // try-with-resources closes the file even if compressing fails.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        main.recreate();
        idle(0);
        long menus = ((androidx.fragment.app.FragmentActivity) main.get()).getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainMenu).count();
        // A recreated activity must not add a second menu beside the one restored from saved
        // state.
        assertEquals(1, menus);
    }
}
