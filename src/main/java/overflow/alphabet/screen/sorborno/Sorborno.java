/*
 * Shows eleven letter pictures, drawables a_1 to a_11, and plays the matching raw clip when one is
 * tapped, zooming the tapped picture. The play button runs all eleven clips in turn through
 * playAudioRecursive. There, each clip's completion listener starts the next, and picture taps
 * stay off until the run ends. Taps and the run share the mediaPlayer field, which the lifecycle
 * methods pause, resume and release. Each view also builds a speech engine set to US English and
 * the user's default pitch, shuts it down with the view, and sets the static visited field to 1.
 */
package overflow.alphabet.screen.sorborno;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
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

import java.util.Locale;

import overflow.alphabet.R;

public class Sorborno extends Fragment implements View.OnClickListener {
    ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10, iv11;
    TextToSpeech textToSpeechSystem;

    public static Sorborno newInstance(int someInt, String someTitle) {
        Sorborno myFragment = new Sorborno();
        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Static, so one value is shared by all instances and outlives any one fragment; set to 1 each
     * time a view is built and never reset here.
     */
    public static int visited = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.acitivity_sorborno, container, false);

        visited = 1;
        textToSpeechSystem = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS) {

                    textToSpeechSystem.setLanguage(Locale.US);
                    textToSpeechSystem.setSpeechRate(1.0f);
                    // The setting holds the user's default pitch in hundredths (100 is normal).
                    float pitch = 1.0f;
                    try {
                        // getFloat throws SettingNotFoundException when the key is absent; e.g. a
                        // stored 150 gives pitch 1.5f.
                        pitch = Settings.Secure.getFloat(getContext().getContentResolver(),
                                Settings.Secure.TTS_DEFAULT_PITCH) / 100;
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                    // If the lookup failed, pitch is still 1.0f, the normal pitch.
                    textToSpeechSystem.setPitch(pitch);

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
        iv10 = view.findViewById(R.id.iv10);
        iv11 = view.findViewById(R.id.iv11);
        play = view.findViewById(R.id.play);
        // Array order gives each picture its index; index i pairs with resId[i] in
        // playAudioRecursive.
        imageView = new ImageView[]{iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10, iv11};
        // Each picture gets its own zoom instance attached here; loadImage below also starts a
        // fresh zoom on it.
        iv1.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zomm));
        iv2.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zomm));
        iv3.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zomm));
        iv4.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zomm));
        iv5.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zomm));
        iv6.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zomm));
        iv7.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zomm));
        iv8.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zomm));
        iv9.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zomm));
        iv10.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zomm));
        iv11.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zomm));


        // i runs from 1 to 11 and i-1 is the array index, so i = 11 loads a_11 into iv11 at index
        // 10.
        for (int i = 1; i <= 11; i++) {
            loadImage(imageView[i - 1], i);
        }
        setOnclickListener(true);

        play = view.findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Presses during a run are ignored; the button cannot stop a run and only shows
                // the pause animation until the run ends.
                if (isRunning == false) {
                    setOnclickListener(false);
                    // A clip that still plays is cut off, as a picture tap does.
                    if (mediaPlayer != null)
                        mediaPlayer.release();

                    // -1 so the first clip played is index 0, a_1.
                    playAudioRecursive(-1);

                    play.setAnimation(R.raw.pause);
                    play.playAnimation();
                    isRunning = true;
                }
            }
        });

        Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zomm);
        animations = new AnimationSet(false);
        animations.addAnimation(mAnimation);
        // The 500 ms is pushed down to the zoom inside, and this one set is reused by every tap
        // and every step of the run.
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


    /**
     * Same lookup by name with prefix a_, e.g. pos 7 gives drawable a_7; the launcher icon shows
     * until Glide has loaded the picture.
     */
    void loadImage(ImageView ivToLoad, int pos) {
        String baseText = "a_";
        String id = baseText + pos;
        int resId = getActivity().getResources().getIdentifier(id, "drawable", getContext().getPackageName());
        Glide.with(getActivity())
                .load(resId)
                .centerInside()
                .placeholder(R.mipmap.ic_launcher)
                .into(ivToLoad);
        ivToLoad.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zomm));
    }


    /**
     * The current clip's player, shared by taps, the run and the lifecycle methods; each new clip
     * replaces it.
     */
    MediaPlayer mediaPlayer;

    @Override
    public void onResume() {
        super.onResume();
        try {

            // Resumes the clip onPause paused; before any clip exists the null field throws and
            // the catch logs it.
            mediaPlayer.start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            mediaPlayer.pause();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    LottieAnimationView play;
    /**
     * True from a play press until the last clip of the run ends; it gates the play button.
     */
    boolean isRunning = false;

    void setOnclickListener(Boolean enable) {
        // The fixed bound 11 matches imageView; false removes the listeners so taps cannot start a
        // clip during the run.
        for (int i = 0; i < 11; i++) {
            if (enable == true)
                imageView[i].setOnClickListener(this::onClick);
            else
                imageView[i].setOnClickListener(null);

        }
    }

    void playAudio(int resId) {
        try {
            // On the first tap the field is null, so this throws and the catch makes the first
            // player; the catch also covers a player its completion listener already released.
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
            // Reached when there was no usable player, so a new one is simply made and started.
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

    /**
     * Filled in onCreateView; setOnclickListener and playAudioRecursive both index it, so it must
     * be set before either runs.
     */
    ImageView[] imageView;

    void playAudioRecursive(int pos) {

        // Example: a call with 9 plays index 10, a_11; its completion calls with 10, finalI
        // reaches 11 and the run ends, restoring taps and the play icon.
        final int finalI = pos + 1;
        if (finalI == 11) {
            isRunning = false;
            setOnclickListener(true);
            play.setAnimation(R.raw.play);
            play.playAnimation();
            return;
        }
        // resId and imageView share indexes, so the clip and the zoomed picture match at each
        // step.
        mediaPlayer = MediaPlayer.create(getActivity(), resId[finalI]);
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
     * Clip ids in picture order; its 11 entries match the stop check in playAudioRecursive and the
     * loop bound in setOnclickListener.
     */
    Integer[] resId = {R.raw.a_1, R.raw.a_2, R.raw.a_3, R.raw.a_4
            , R.raw.a_5, R.raw.a_6, R.raw.a_7, R.raw.a_8
            , R.raw.a_9, R.raw.a_10, R.raw.a_11};
    AnimationSet animations;

    @Override
    public void onClick(View view) {
        // Each case zooms its picture and plays its clip, giving the same pairing as resId by
        // index, e.g. iv4 plays a_4.
        switch (view.getId()) {

            case R.id.iv1:
                // Logs only for the first picture.
                Log.e("test", "click");
                iv1.startAnimation(animations);
                playAudio(R.raw.a_1);

                break;

            case R.id.iv2:
                iv2.startAnimation(animations);
                playAudio(R.raw.a_2);
                break;

            case R.id.iv3:
                iv3.startAnimation(animations);
                playAudio(R.raw.a_3);
                break;
            case R.id.iv4:
                iv4.startAnimation(animations);
                playAudio(R.raw.a_4);
                break;
            case R.id.iv5:
                iv5.startAnimation(animations);
                playAudio(R.raw.a_5);
                break;
            case R.id.iv6:
                iv6.startAnimation(animations);
                playAudio(R.raw.a_6);
                break;
            case R.id.iv7:
                iv7.startAnimation(animations);
                playAudio(R.raw.a_7);
                break;
            case R.id.iv8:
                iv8.startAnimation(animations);
                playAudio(R.raw.a_8);
                break;
            case R.id.iv9:
                iv9.startAnimation(animations);
                playAudio(R.raw.a_9);
                break;
            case R.id.iv10:
                iv10.startAnimation(animations);
                playAudio(R.raw.a_10);
                break;
            case R.id.iv11:
                iv11.startAnimation(animations);
                playAudio(R.raw.a_11);
                break;

        }
    }
}
