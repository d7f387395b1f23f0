/*
 * Shows twenty picture tiles that each play their own sound clip when tapped, plus a play button
 * that runs all twenty clips in order. onCreateView binds the tiles, loads drawables b_11 to b_30
 * onto them, collects the raw clip ids b_1 to b_20, and attaches the listeners. Every sound path
 * shares one MediaPlayer field: tile taps replace it through playAudio, the play button chains
 * clips through playAudioRecursive, and the lifecycle methods pause, restart or release whatever
 * it holds. While the chain runs, the tile listeners are detached and isPlaying stays true, so the
 * play button ignores further taps until the last clip ends or the page is hidden.
 */
package overflow.alphabet.screen.viewpager_banjon;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import overflow.alphabet.R;
import overflow.alphabet.screen.mainmenu.MainMenu;
import overflow.alphabet.screen.sorborno.Sorborno;

public class BanjonFirstFragment extends Fragment implements View.OnClickListener {

    /**
     * Builds the fragment with someInt and someTitle stored in its argument Bundle under those
     * same keys; the framework keeps fragment arguments when it recreates the fragment.
     */
    public static BanjonFirstFragment newInstance(int someInt, String someTitle) {

        BanjonFirstFragment fragment = new BanjonFirstFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Tiles iv1 to iv20 as bound from the layout; play is the start button, whose icon switches
     * between the play and pause drawables.
     */
    ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10, iv11, iv12, iv13, iv14, iv15, iv16, iv17, iv18, iv19, iv20, play;
    /**
     * The same tiles as an array, so position k pairs with audioList position k: position 0 is iv1
     * with clip b_1, and position 19 is iv20 with clip b_20.
     */
    ImageView[] imageView;
    /**
     * True from a play tap until playAudioRecursive reaches its end step, so the play button
     * cannot start a second chain on top of the first.
     */
    Boolean isPlaying = false;
    /**
     * One scale animation set, built in onCreateView and reused for every tile highlight, from
     * taps and from the chain.
     */
    AnimationSet animations;
    ArrayList<Integer> audioList;
    /**
     * The single current player, null until the first clip plays. Because each completion listener
     * releases its own player, this field can still point at a released player, which is why every
     * call on it sits in a try/catch.
     */
    MediaPlayer mediaPlayer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View myView = LayoutInflater.from(getContext()).inflate(R.layout.acitivity_banjon_first, container, false);


        iv1 = myView.findViewById(R.id.iv1);
        iv2 = myView.findViewById(R.id.iv2);
        iv3 = myView.findViewById(R.id.iv3);
        iv4 = myView.findViewById(R.id.iv4);
        iv5 = myView.findViewById(R.id.iv5);
        iv6 = myView.findViewById(R.id.iv6);
        iv7 = myView.findViewById(R.id.iv7);
        iv8 = myView.findViewById(R.id.iv8);
        iv9 = myView.findViewById(R.id.iv9);
        iv10 = myView.findViewById(R.id.iv10);
        iv11 = myView.findViewById(R.id.iv11);
        iv12 = myView.findViewById(R.id.iv12);
        iv13 = myView.findViewById(R.id.iv13);
        iv14 = myView.findViewById(R.id.iv14);
        iv15 = myView.findViewById(R.id.iv15);
        iv16 = myView.findViewById(R.id.iv16);
        iv17 = myView.findViewById(R.id.iv17);
        iv18 = myView.findViewById(R.id.iv18);
        iv19 = myView.findViewById(R.id.iv19);
        iv20 = myView.findViewById(R.id.iv20);

        // A one-shot hand-off between screens: when the static Sorborno.visited is 1,
        // MainMenu.flag becomes 99 and visited is reset to 0, so a later view creation does not
        // repeat it.
        if (Sorborno.visited == 1) {
            MainMenu.flag = 99;
            Sorborno.visited = 0;
        }

        // Built only after all twenty findViewById calls, so it holds the bound views rather than
        // nulls.
        imageView = new ImageView[]{iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10, iv11, iv12, iv13, iv14, iv15, iv16, iv17, iv18, iv19, iv20};


        // Numbers 11 to 30 go through getImageView, so 11 lands on iv1 and 30 on iv20, and each
        // tile gets the drawable of the same number, b_11 through b_30.
        for (int i = 11; i <= 30; i++) {
            loadImage(getImageView(i), i);
        }


        play = myView.findViewById(R.id.play);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tiles are detached first, so a tap cannot replace the shared player while
                // the chain is running.
                if (!isPlaying) {
                    setOnclickListener(false);
                    // A clip that still plays is cut off, as a tile tap does.
                    if (mediaPlayer != null)
                        mediaPlayer.release();
                    // Starting at -1 makes the first step play position 0, which is clip b_1
                    // highlighted on iv1.
                    playAudioRecursive(-1);
                    isPlaying = true;
                    play.setImageResource(R.drawable.pause);
                }
            }
        });

        // Fills audioList, which playAudioRecursive reads by position; the tile taps use R.raw ids
        // directly instead.
        loadAudio();

        Animation scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zomm);

        // Passing false lets the child keep its own interpolator. The 500 ms duration set on the
        // set is pushed down to its child animation.
        animations = new AnimationSet(false);
        animations.addAnimation(scaleAnimation);
        animations.setDuration(500);
        // Tile listeners go on last, once the tile array and the animation set they use exist.
        setOnclickListener(true);
        return myView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the fragment is torn down; if no clip was ever played the field is
        // null, and the exception is printed and ignored.
        try {
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes a clip that onPause paused; a null or unusable player only leads to a printed
        // stack trace.
        try {
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden case acts: leaving the page frees the player so its sound stops.
        if (!isVisibleToUser) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The released player never completes, so a running sequence takes its last step
            // here, which gives back the tile taps and the play icon.
            if (isPlaying)
                playAudioRecursive(imageView.length - 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pauses the current clip so onResume can start it again; a missing player is printed
            // and ignored.
            mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the raw ids b_1 to b_20 by name at runtime; getIdentifier returns 0 for a name it
     * cannot find, and that 0 would be stored as is.
     */
    void loadAudio() {
        audioList = new ArrayList<Integer>();
        for (int i = 1; i <= 20; i++) {
            int resId = getResources().getIdentifier("b_" + i, "raw", getActivity().getPackageName());
            audioList.add(resId);
        }
    }

    /**
     * Maps image numbers 11 to 30 onto the tiles, n going to iv(n - 10), so 25 gives iv15; any
     * other number falls through to iv1.
     */
    ImageView getImageView(int n) {
        switch (n) {
            case 11: {
                return iv1;
            }
            case 12: {
                return iv2;
            }
            case 13: {
                return iv3;
            }
            case 14: {
                return iv4;
            }
            case 15: {
                return iv5;
            }
            case 16: {
                return iv6;
            }
            case 17: {
                return iv7;
            }
            case 18: {
                return iv8;
            }
            case 19: {
                return iv9;
            }
            case 20: {
                return iv10;
            }
            case 21: {
                return iv11;
            }
            case 22: {
                return iv12;
            }
            case 23: {
                return iv13;
            }
            case 24: {
                return iv14;
            }
            case 25: {
                return iv15;
            }
            case 26: {
                return iv16;
            }
            case 27: {
                return iv17;
            }
            case 28: {
                return iv18;
            }
            case 29: {
                return iv19;
            }
            case 30: {
                return iv20;
            }
        }

        return iv1;
    }

    /**
     * Resolves the drawable b_<imageName> by name, has Glide load it scaled to fit inside the tile
     * with the launcher icon shown until it arrives, and plays the zoom animation on the tile.
     */
    void loadImage(ImageView imageView, int imageName) {
        String name = "b_" + imageName;
        int resId = getActivity().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        Glide.with(getActivity()).load(resId).centerInside().placeholder(R.mipmap.ic_launcher).into(imageView);
        imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zomm));
    }

    /**
     * Each tile id picks its own tile to animate and its own clip, iv k with R.raw.b_k, which is
     * the same pairing the chain gets from audioList.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv1: {
                Log.e("test", "click");
                iv1.startAnimation(animations);
                playAudio(R.raw.b_1);
                break;
            }
            case R.id.iv2: {
                iv2.startAnimation(animations);
                playAudio(R.raw.b_2);
                break;
            }
            case R.id.iv3: {
                iv3.startAnimation(animations);
                playAudio(R.raw.b_3);
                break;
            }
            case R.id.iv4: {
                iv4.startAnimation(animations);
                playAudio(R.raw.b_4);
                break;
            }
            case R.id.iv5: {
                iv5.startAnimation(animations);
                playAudio(R.raw.b_5);
                break;
            }
            case R.id.iv6: {
                iv6.startAnimation(animations);
                playAudio(R.raw.b_6);
                break;
            }
            case R.id.iv7: {
                iv7.startAnimation(animations);
                playAudio(R.raw.b_7);
                break;
            }
            case R.id.iv8: {
                iv8.startAnimation(animations);
                playAudio(R.raw.b_8);
                break;
            }
            case R.id.iv9: {
                iv9.startAnimation(animations);
                playAudio(R.raw.b_9);
                break;
            }
            case R.id.iv10: {
                iv10.startAnimation(animations);
                playAudio(R.raw.b_10);
                break;
            }
            case R.id.iv11: {
                iv11.startAnimation(animations);
                playAudio(R.raw.b_11);
                break;
            }
            case R.id.iv12: {
                iv12.startAnimation(animations);
                playAudio(R.raw.b_12);
                break;
            }
            case R.id.iv13: {
                iv13.startAnimation(animations);
                playAudio(R.raw.b_13);
                break;
            }
            case R.id.iv14: {
                iv14.startAnimation(animations);
                playAudio(R.raw.b_14);
                break;
            }
            case R.id.iv15: {
                iv15.startAnimation(animations);
                playAudio(R.raw.b_15);
                break;
            }
            case R.id.iv16: {
                iv16.startAnimation(animations);
                playAudio(R.raw.b_16);
                break;
            }
            case R.id.iv17: {
                iv17.startAnimation(animations);
                playAudio(R.raw.b_17);
                break;
            }
            case R.id.iv18: {
                iv18.startAnimation(animations);
                playAudio(R.raw.b_18);
                break;
            }
            case R.id.iv19: {
                iv19.startAnimation(animations);
                playAudio(R.raw.b_19);
                break;
            }
            case R.id.iv20: {
                iv20.startAnimation(animations);
                playAudio(R.raw.b_20);
                break;
            }
        }
    }

    /**
     * Swaps the shared player for a new one on resId and starts it; each new player releases
     * itself on completion. Both branches release the old player first, so a tap cuts off any clip
     * still sounding. The catch branch covers a null field, as on the first tap, or an old player
     * that throws, by building the new player directly.
     */
    void playAudio(int resId) {

        try {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), resId);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } else {
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), resId);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
        } catch (Exception e) {
            mediaPlayer = MediaPlayer.create(getActivity(), resId);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }

    }

    /**
     * Gives all 20 tiles this fragment's onClick when flag is true, or removes every tile listener
     * when it is false; imageView must already be filled.
     */
    void setOnclickListener(Boolean flag) {
        for (int i = 0; i < 20; i++) {
            if (flag)
                imageView[i].setOnClickListener(this::onClick);
            else imageView[i].setOnClickListener(null);
        }
    }

    /**
     * Plays clip i + 1, highlights tile i + 1, and on completion releases that player and calls
     * itself with i + 1, so the chain moves one clip per completion. From -1, positions 0 to 19
     * play b_1 to b_20; the call with 19 gives finalIndex 20, which takes the end step that clears
     * isPlaying, re-enables the tiles and restores the play icon.
     */
    void playAudioRecursive(int i) {
        // Final copy of the next position so the completion listener can capture it.
        final  int finalIndex = i + 1;
        if (finalIndex != 20) {
            mediaPlayer = MediaPlayer.create(getActivity(), audioList.get(i + 1));
            mediaPlayer.start();
            imageView[i + 1].startAnimation(animations);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    playAudioRecursive(finalIndex);
                }
            });
        } else {
            isPlaying = false;
            setOnclickListener(true);
            play.setImageResource(R.drawable.play);
        }
    }
}
