/*
 * Shows nine number pictures, each loaded by resource name, and plays the matching sound clip when
 * one is tapped, zooming the tapped picture. The play button instead runs all nine clips in order.
 * playAudioRecursive starts one clip, and that clip's completion listener starts the next. Picture
 * taps are switched off for the run and back on at its end. The mediaPlayer field is shared by
 * taps, the run and the lifecycle methods, which pause, resume or release whatever clip it holds.
 * Each view also builds a speech engine set to US English, which is shut down with the view.
 */
package overflow.alphabet.screen.number;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import overflow.alphabet.R;

public class Number extends Fragment implements View.OnClickListener {
    /**
     * Built in onCreateView and shut down in onDestroyView; onInit sets language and rate only
     * when the engine reports SUCCESS.
     */
    TextToSpeech textToSpeechSystem;
    ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9;
    /**
     * The nine pictures in tap order; an index here is also the index into audioList, so iv1 pairs
     * with clip n_1.
     */
    ImageView[] imageView;
    public static Number newInstance(int someInt, String someTitle) {
        Number myFragment = new Number();
        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.acitivity_english_number, container, false);
        textToSpeechSystem = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS) {

                    textToSpeechSystem.setLanguage(Locale.US);
                    textToSpeechSystem.setSpeechRate(1.0f);
                }

            }
        });
        iv1 = view.findViewById(R.id.iv1);
        iv2 = view.findViewById(R.id.iv2);
        iv3 = view.findViewById(R.id.iv3);
        iv4 = view.findViewById(R.id.iv4);
        iv5 = view.findViewById(R.id.iv5);
        iv6 = view.findViewById(R.id.iv6);
        iv7 = view.findViewById(R.id.iv7);
        iv8 = view.findViewById(R.id.iv8);
        iv9 = view.findViewById(R.id.iv9);
        // Filled before taps are enabled below, because onClick and playAudioRecursive index into
        // audioList.
        loadAudio();
        imageView = new ImageView[]{iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9};
        // cnt starts at 1, so the picture at index k-1 gets drawable n_k, e.g. iv9 gets n_9.
        int cnt = 1;
        for(ImageView d : imageView)
            loadImage(d, cnt++);
        setOnclickListener(true);
        play= view.findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A press while the run is going does nothing; the button only starts a run, and
                // its icon shows the pause animation until the run ends.
                if(isPlaying==false)
                {
                    setOnclickListener(false);
                    // A clip that still plays is cut off, as a picture tap does.
                    if (mediaPlayer != null)
                        mediaPlayer.release();

                    // -1 makes the first clip index 0, because playAudioRecursive plays pos + 1.
                    playAudioRecursive(-1);

                    isPlaying = true;
                    play.setAnimation(R.raw.pause);
                    play.playAnimation();
                }
            }
        });

        Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zomm);
        animations = new AnimationSet(false);
        animations.addAnimation(mAnimation);
        // The 500 ms set here is pushed down to the zoom it holds, and this one set is reused for
        // every tap and every step of the run.
        animations.setDuration(500);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The speech engine is made with each view, so it goes with it.
        textToSpeechSystem.shutdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Before any clip has been made the field is null, so this throws and the catch only
            // logs it.
            mediaPlayer.release();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Restarts the clip that onPause paused; with no player yet the exception is only
            // logged.
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing false sets a null listener, so taps do nothing during the run; the bound 9 matches
     * the length of imageView.
     */
    void setOnclickListener(Boolean enable) {
        for (int i = 0; i < 9; i++) {
            if (enable == true)
                imageView[i].setOnClickListener(this::onClick);
            else
                imageView[i].setOnClickListener(null);

        }
    }

    void loadImage(ImageView ivToLoad, int pos) {
        String baseText = "n_";
        String id = baseText + pos;
        // Looks the drawable up by name, e.g. pos 4 gives n_4.
        int resId = getActivity().getResources().getIdentifier(id, "drawable", getContext().getPackageName());
        Glide.with(getActivity())
                .load(resId)
                .centerInside()
                .placeholder(R.mipmap.ic_launcher)
                .into(ivToLoad);
        ivToLoad.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zomm));
    }


    /**
     * The current clip's player, replaced for each new clip and released by its completion
     * listener, by a new tap, by the play button or in onDestroy.
     */
    MediaPlayer mediaPlayer;

    void playAudio(int resId) {
        try {
            // On the first tap the field is still null, so this throws and the catch makes the
            // first player; the catch also covers a player its own completion listener already
            // released.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), resId);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });
            } else {
                // A clip still playing is cut off: its listener is cleared, it is released, and
                // the new clip starts in its place.
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), resId);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });
            }
        } catch (Exception exception) {
            mediaPlayer = MediaPlayer.create(getActivity(), resId);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
        }

    }
    void playAudioRecursive(int pos) {

        // Example: a call with 3 plays index 4 (n_5); when index 8 finishes, its listener calls
        // with 8, finalI is 9 and the run ends, restoring taps and the play icon.
        final int finalI = pos + 1;
        if (finalI == 9) {
            isPlaying = false;
            setOnclickListener(true);
            play.setAnimation(R.raw.play);
            play.playAnimation();
            return;
        }
        // Each step makes a fresh player; the one before was released in its completion listener,
        // or by the play button for the first step.
        mediaPlayer = MediaPlayer.create(getActivity(), audioList.get(finalI));
        mediaPlayer.start();
        imageView[finalI].startAnimation(animations);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();

                // The next clip starts only once this one has finished, which keeps the run in
                // order without a loop.
                playAudioRecursive(finalI);

            }
        });


    }



    /**
     * Rebuilt on each tap as a fixed-size list view over imageView, used only for indexOf.
     */
    List<ImageView> arrayList;
    ArrayList<Integer> audioList;
    AnimationSet animations;
    LottieAnimationView play;
    boolean isPlaying = false;
    /**
     * Clip ids in picture order, found by the names n_1 to n_9 in raw, so index 0 pairs with iv1.
     */
    void loadAudio(){
        audioList = new ArrayList<Integer>();

        for (int i = 1; i <= 9; i++) {
            String name = "n_" + i;
            int resId = getResources().getIdentifier(name, "raw", getActivity().getPackageName());
            audioList.add(resId);
        }
    }
    @Override
    public void onClick(View view) {


        arrayList = Arrays.asList(imageView);
        // indexOf compares with equals, which for views is identity, so the tapped view yields its
        // own index; e.g. tapping iv3 gives 2 and plays n_3.
        playAudio(audioList.get(arrayList.indexOf(view)));
        arrayList.get(arrayList.indexOf(view)).startAnimation(animations);

    }
}
