/*
 * Shows nineteen picture tiles that each play a sound clip when tapped, plus a play button that
 * plays all nineteen clips in order. onCreateView binds iv1 to iv19, loads drawables b_31 to b_49
 * onto them, fills audioList with the raw ids b_21 to b_39, and attaches the listeners. A tap
 * finds the tile's position in the imageView list and plays the clip at the same audioList
 * position, so both lists must keep the same order and length. One MediaPlayer field is shared by
 * taps, the play-button chain and the lifecycle methods, while isPlaying and the detached tile
 * listeners stop taps from breaking into a running chain.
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
import java.util.Arrays;

import overflow.alphabet.R;
import overflow.alphabet.screen.mainmenu.MainMenu;

public class BanjonSecondFragment extends Fragment implements View.OnClickListener {

    /**
     * Builds the fragment with someInt and someTitle stored in its argument Bundle, which the
     * framework keeps when it recreates the fragment.
     */
    public static BanjonSecondFragment newInstance(int someInt, String someTitle) {

        BanjonSecondFragment fragment = new BanjonSecondFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tiles are bound by id in onCreateView; play is the start button, whose icon switches between
     * play and pause.
     */
    ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10, iv11, iv12, iv13, iv14, iv15, iv16, iv17, iv18, iv19, iv20, play;
    /**
     * A list so that onClick can turn a tapped view into its position with indexOf; position k
     * pairs with audioList position k.
     */
    ArrayList<ImageView> imageView;
    /**
     * True from a play tap until the chain's end step, so the play button cannot start a second
     * chain.
     */
    boolean isPlaying = false;
    AnimationSet animations;
    ArrayList<Integer> audioList;
    /**
     * The single current player, null before the first clip; completion listeners release their
     * own player, so this field can point at a released one, hence the try/catch around each call.
     */
    MediaPlayer mediaPlayer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player on teardown; a null field just prints its exception.
        try {
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page frees the player so its sound stops.
        if (!isVisibleToUser) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The released player never completes, so a running sequence takes its last step
            // here, which gives back the tile taps and the play icon.
            if (isPlaying)
                playAudioRecursive(imageView.size() - 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the clip paused in onPause; failures are only printed.
        try {
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current clip for onResume to restart; a missing player is printed and
        // ignored.
        try {
            mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = LayoutInflater.from(getContext()).inflate(R.layout.acitivity_banjon_second, container, false);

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

        // Holds exactly 19 tiles in order; setOnclickListener, playAudioRecursive and onClick all
        // depend on this count and order.
        imageView = new ArrayList<>(Arrays.asList(iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10, iv11, iv12, iv13, iv14, iv15, iv16, iv17, iv18, iv19));

        // i runs from 11 to 29: getImageView(i) picks iv1 to iv19 and i + 20 picks images 31 to
        // 49, so i = 11 puts b_31 on iv1 and i = 29 puts b_49 on iv19.
        for (int i = 11; i < 30; i++) {
            loadImage(getImageView(i), i + 20);
        }

        play = myView.findViewById(R.id.play);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPlaying) {
                    // The tiles are detached first so no tap can replace the shared player while
                    // the chain runs.
                    setOnclickListener(false);
                    // A clip that still plays is cut off, as a tile tap does.
                    if (mediaPlayer != null)
                        mediaPlayer.release();
                    // -1 makes the first step position 0, which is clip b_21 highlighted on iv1.
                    playAudioRecursive(-1);
                    play.setImageResource(R.drawable.pause);
                    isPlaying = true;
                }
            }
        });

        loadAudio();

        Animation scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zomm);

        // False keeps the child's own interpolator; the 500 ms duration is pushed down to the
        // child animation.
        animations = new AnimationSet(false);
        animations.addAnimation(scaleAnimation);
        animations.setDuration(500);
        // Tile listeners go on last, once audioList and the animation set that onClick uses exist.
        setOnclickListener(true);
        return myView;
    }

    /**
     * Attaches onClick to the 19 listed tiles when flag is true, or clears each listener when it
     * is false.
     */
    void setOnclickListener(Boolean flag) {
        for (int i = 0; i < 19; i++) {
            if (flag)
                imageView.get(i).setOnClickListener(this::onClick);
            else imageView.get(i).setOnClickListener(null);
        }
    }

    void loadAudio() {
        audioList = new ArrayList<Integer>();
        // Collects the raw ids b_21 to b_39, 19 entries, so position 0 (iv1) plays b_21 and
        // position 18 (iv19) plays b_39; getIdentifier yields 0 for a name it cannot find.
        for (int i = 21; i < 40; i++) {
            int resId = getResources().getIdentifier("b_" + i, "raw", getActivity().getPackageName());
            audioList.add(resId);
        }
    }

    /**
     * Maps n to iv(n - 10), so 20 gives iv10; numbers outside 11 to 30 return iv1, and
     * onCreateView passes only 11 to 29.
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
     * Resolves the drawable b_<imageName> by name and loads it through Glide, with the launcher
     * icon as the placeholder.
     */
    void loadImage(ImageView imageView, int imageName) {
        String name = "b_" + imageName;
        int resId = getActivity().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        Glide.with(getActivity()).load(resId).placeholder(R.mipmap.ic_launcher).into(imageView);
    }

    /**
     * Sets MainMenu.flag to 99 on every tap, then swaps the shared player for a new one on resId
     * and starts it. Both branches release the old player first, so a tap cuts off a clip still
     * sounding. The catch branch covers a null field on the first tap, or an old player that
     * throws, by creating the new player directly; each new player releases itself on completion.
     */
    void playAudio(int resId) {
        MainMenu.flag = 99;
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

    @Override
    public void onClick(View v) {
        // indexOf gives 0 for iv1 up to 18 for iv19, and the clip at the same audioList position
        // plays; only listed tiles are given this listener, so idx stays within 0 to 18.
        int idx = imageView.indexOf(v);
        playAudio(audioList.get(idx));
        // The switch only picks which tile shows the highlight animation; the sound has already
        // been chosen by position.
        switch (v.getId()) {
            case R.id.iv1: {
                Log.e("test", "click");
                iv1.startAnimation(animations);
                break;
            }
            case R.id.iv2: {
                iv2.startAnimation(animations);
                break;
            }
            case R.id.iv3: {
                iv3.startAnimation(animations);
                break;
            }
            case R.id.iv4: {
                iv4.startAnimation(animations);
                break;
            }
            case R.id.iv5: {
                iv5.startAnimation(animations);

                break;
            }
            case R.id.iv6: {
                iv6.startAnimation(animations);
                break;
            }
            case R.id.iv7: {
                iv7.startAnimation(animations);

                break;
            }
            case R.id.iv8: {
                iv8.startAnimation(animations);

                break;
            }
            case R.id.iv9: {
                iv9.startAnimation(animations);

                break;
            }
            case R.id.iv10: {
                iv10.startAnimation(animations);
                break;
            }
            case R.id.iv11: {
                iv11.startAnimation(animations);
                break;
            }
            case R.id.iv12: {
                iv12.startAnimation(animations);

                break;
            }
            case R.id.iv13: {
                iv13.startAnimation(animations);

                break;
            }
            case R.id.iv14: {
                iv14.startAnimation(animations);
                break;
            }
            case R.id.iv15: {
                iv15.startAnimation(animations);
                break;
            }
            case R.id.iv16: {
                iv16.startAnimation(animations);
                break;
            }
            case R.id.iv17: {
                iv17.startAnimation(animations);
                break;
            }
            case R.id.iv18: {
                iv18.startAnimation(animations);

                break;
            }
            case R.id.iv19: {
                iv19.startAnimation(animations);
                break;
            }
            case R.id.iv20: {
                iv20.startAnimation(animations);
                break;
            }
        }
    }

    /**
     * Plays clip i + 1, highlights tile i + 1, and on completion releases that player and calls
     * itself with i + 1. From -1, positions 0 to 18 play b_21 to b_39; the call with 18 gives
     * finalIndex 19, whose end step clears isPlaying, re-enables the tiles and restores the play
     * icon.
     */
    void playAudioRecursive(int i) {
        final int finalIndex = i + 1;
        if (finalIndex != 19) {
            mediaPlayer = MediaPlayer.create(getActivity(), audioList.get(i + 1));
            mediaPlayer.start();
            imageView.get(i + 1).startAnimation(animations);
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
