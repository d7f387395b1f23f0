package overflow.alphabet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieTask;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import overflow.alphabet.screen.mainmenu.MainMenu;
import overflow.alphabet.screen.sorborno.Sorborno;

/** Starts the app as its user does and follows the clips that it plays. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

    /** Every clip's length, in ms. */
    protected static final int CLIP = 300;

    protected final List<MediaPlayer> players = new ArrayList<>();
    protected ActivityController<? extends Activity> main;
    protected FragmentActivity activity;

    @Before
    public void setUpHarness() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Lottie loads animations on the test's thread.
        LottieTask.EXECUTOR = Runnable::run;
        // The app keeps these in statics, which outlive a test.
        MainMenu.flag = 0;
        Sorborno.visited = 0;
    }

    /** Starts the activity that the manifest names for the launcher. */
    protected FragmentActivity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        main = start(intent);
        activity = (FragmentActivity) main.get();
        idle(0);
        return activity;
    }

    @SuppressWarnings("unchecked")
    protected static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps the menu's picture at position. */
    protected void tapMenu(int position) {
        RecyclerView menu = activity.findViewById(R.id.menu);
        menu.scrollToPosition(position);
        idle(0);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(0);
    }

    /** Taps the menu's picture at position, and starts the activity that it asks for. */
    protected Activity openFromMenu(int position) throws Exception {
        tapMenu(position);
        Intent next = shadowOf(activity).getNextStartedActivity();
        main.pause().stop();
        return start(next).get();
    }

    /** Comes back to the menu from an activity that it started. */
    protected void backToMenu(Activity screen) {
        screen.onBackPressed();
        main.restart().resume();
        idle(0);
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static DataSource raw(int id) {
        return DataSource.toDataSource("android.resource://" + BuildConfig.APPLICATION_ID + "/" + id);
    }

    /** The clips that players were made for, in order. */
    protected List<DataSource> clips() {
        return players.stream().map(p -> shadowOf(p).getDataSource()).collect(Collectors.toList());
    }

    protected ShadowMediaPlayer.State state(int player) {
        return shadowOf(players.get(player)).getState();
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
    }
}
