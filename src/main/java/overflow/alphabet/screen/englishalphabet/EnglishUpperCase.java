/*
 * Shows the 26 uppercase English letters as images and plays a spoken clip for each, either for
 * one tapped letter or for all 26 in order from the play button. onCreateView binds the views and
 * looks up drawables e_1..e_26 and raw clips z_1..z_26 by name, so array position n always pairs
 * image n+1 with clip n+1; it also starts an intro clip. One mediaPlayer field is shared by the
 * intro, the taps and the sequence: each new clip releases the player before it, and the lifecycle
 * methods pause, resume or release whichever player is current. While the sequence runs, letter
 * taps are unhooked and a main-thread handler chains the clips with a 300 ms gap.
 */
package overflow.alphabet.screen.englishalphabet;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import overflow.alphabet.R;

public class EnglishUpperCase extends Fragment implements View.OnClickListener {

    ImageView iv1,iv2,iv3,iv4,iv5,iv6,iv7,iv8,iv9,iv10,iv11,iv12,iv13,iv14,iv15,iv16,iv17,iv18,iv19,iv20,iv21,iv22,iv23,iv24,iv25,iv26;
    LottieAnimationView play;
    /**
     * Holds iv1..iv26 in order; its index is the key shared with audioList, setOnclickListener and
     * onClick.
     */
    ImageView [] imageView;

    MediaPlayer mediaPlayer;
    /**
     * True only while playAudioRecursive is stepping through the letters, so the play button
     * cannot start a second run.
     */
    boolean isPlaying = false;
    List <ImageView> arrayList;

    /**
     * Raw resource ids for z_1..z_26, with index 0 holding z_1.
     */
    ArrayList <Integer>audioList;
    /**
     * One zoom set is reused for every letter; setDuration(500) on the set is applied to its
     * child, replacing the duration from the zomm resource.
     */
    AnimationSet animations;
    /**
     * Bound to the main looper, so the delayed next-letter step runs on the UI thread where the
     * views and the player are touched.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Packs the two values into the argument bundle under the keys "someInt" and "someTitle".
     */
    public static EnglishUpperCase newInstance(int someInt, String someTitle) {
        EnglishUpperCase englishUpperCase = new EnglishUpperCase();
        Bundle bdl = new Bundle();
        bdl.putInt("someInt", someInt);
        bdl.putString("someTitle", someTitle);
        englishUpperCase.setArguments(bdl);

        return englishUpperCase;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v= LayoutInflater.from(getContext()).inflate(R.layout.acitivity_english_alphabet,container,false);
        // The intro plays as soon as the screen is built, and its completion listener releases
        // that player, so later calls on mediaPlayer may reach a released instance.
        mediaPlayer = MediaPlayer.create(getContext(),R.raw.tapletter);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(mediaPlayer1 -> {
            mediaPlayer1.release();
        });
        loadAudio();

        iv1 = v.findViewById(R.id.iv1);
        iv2 = v.findViewById(R.id.iv2);
        iv3 = v.findViewById(R.id.iv3);
        iv4 = v.findViewById(R.id.iv4);

        iv5 = v.findViewById(R.id.iv5);
        iv6 = v.findViewById(R.id.iv6);
        iv7 = v.findViewById(R.id.iv7);
        iv8 = v.findViewById(R.id.iv8);

        iv9  = v.findViewById(R.id.iv9);
        iv10 = v.findViewById(R.id.iv10);

        iv11 = v.findViewById(R.id.iv11);
        iv12 = v.findViewById(R.id.iv12);
        iv13 = v.findViewById(R.id.iv13);
        iv14 = v.findViewById(R.id.iv14);
        iv15 = v.findViewById(R.id.iv15);
        iv16 = v.findViewById(R.id.iv16);

        iv17 = v.findViewById(R.id.iv17);
        iv18 = v.findViewById(R.id.iv18);
        iv19 = v.findViewById(R.id.iv19);
        iv20 = v.findViewById(R.id.iv20);
        iv21 = v.findViewById(R.id.iv21);

        iv22 = v.findViewById(R.id.iv22);
        iv23 = v.findViewById(R.id.iv23);
        iv24 = v.findViewById(R.id.iv24);
        iv25 = v.findViewById(R.id.iv25);
        iv26 = v.findViewById(R.id.iv26);
        play=v.findViewById(R.id.play);

         imageView =new ImageView[]{iv1,iv2,iv3,iv4,iv5,iv6,iv7,iv8,iv9,iv10,iv11,iv12,iv13,iv14,iv15,iv16,iv17,iv18,iv19,iv20,iv21,iv22,iv23,iv24,iv25,iv26};
        // Starts at 1 because the drawables are named from e_1, so iv1 gets e_1 and iv26 gets
        // e_26.
        int i=1;
        for(ImageView imageView:imageView){
            loadImage(imageView,i++);
        }
        setOnclickListener(true);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isPlaying) {
                    // Taps are removed first, so a tap cannot replace mediaPlayer while the
                    // sequence is using it.
                    setOnclickListener(false);
                    // A clip that still plays is cut off, as a letter tap does.
                    mediaPlayer.release();
                    // Starting at -1 makes the first step play index 0, which is z_1 with iv1
                    // zooming.
                    playAudioRecursive(-1);
                    isPlaying = true;
                    play.setAnimation(R.raw.pause);
                    play.playAnimation();
                }
            }
        });
        Animation animationZoom = AnimationUtils.loadAnimation(getContext(), R.anim.zomm);
        animations=new AnimationSet(false);
        animations.addAnimation(animationZoom);
        animations.setDuration(500);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A letter waiting in the pause between letters is not started.
        handler.removeCallbacksAndMessages(null);
        try {
            // The player may already have been released by a completion listener; anything release
            // throws is printed and ignored.
            mediaPlayer.release();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Resumes the clip paused in onPause. start on a player already released by its
            // completion listener throws IllegalStateException, which is printed and ignored.
            mediaPlayer.start();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            mediaPlayer.pause();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    void  setOnclickListener(Boolean b)
    {
        // Assumes exactly 26 entries in imageView. Passing true restores tap handling; passing
        // false clears it while the sequence plays.
        for(int j=0; j<26; j++){
            if (b) {
                imageView[j].setOnClickListener(this::onClick);
            }else {
                imageView[j].setOnClickListener(null);
            }

        }
    }

    void loadImage(ImageView im,int i){
        String name = "e_"+i;
        // getIdentifier finds the drawable by name at run time, so i=3 gives e_3.
        @SuppressLint("DiscouragedApi") int resId=getActivity().getResources().getIdentifier(name, "drawable",getContext().getPackageName());
        Glide.with(getActivity())
                .load(resId)
                .centerInside()
                .placeholder(R.mipmap.ic_launcher)
                .into(im);
        im.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.zomm));
    }
    void playAudio(int audioid){

        try {
            // isPlaying throws IllegalStateException on a released player, which sends control to
            // the catch; that path just creates and starts a fresh player. Both other branches
            // release the current player first, so a tap cuts off whatever was playing.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.release();
                mediaPlayer=MediaPlayer.create(getActivity(), audioid);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                    mediaPlayer.release();
                });
            } else {
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.release();
                mediaPlayer=MediaPlayer.create(getActivity(), audioid);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                    mediaPlayer.release();
                });
            }
        }catch (Exception e){
            mediaPlayer=MediaPlayer.create(getActivity(), audioid);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                mediaPlayer.release();
            });
        }

    }
    void loadAudio(){
        audioList=new ArrayList<>();
        for(int i=1;i<27;i++){
            // i runs from 1 to 26, so z_1 lands at index 0 and z_26 at index 25.
            int m=getResources().getIdentifier("z_"+i,"raw",getActivity().getPackageName());
            audioList.add(m);
        }
    }
    void playAudioRecursive(int i){
        int finalIndex = i + 1;
        // Trace: a call with 24 plays index 25 (z_26, iv26); its completion leads to a call with
        // 25, where finalIndex is 26, so the else branch restores taps and the play icon.
        if (finalIndex != 26) {

            mediaPlayer = MediaPlayer.create(getActivity(), audioList.get(finalIndex));
            mediaPlayer.start();
            imageView[finalIndex].startAnimation(animations);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The listener's own parameter is the finished player; after 300 ms that
                    // player is released and the next letter starts.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayer.release();
                            playAudioRecursive(finalIndex);
                        }
                    }, 300);
                }
            });
        } else {
            isPlaying = false;
            setOnclickListener(true);
            play.setAnimation(R.raw.play);
            play.playAnimation();
        }
    }
    @Override
    public void onClick(View view) {
        // Arrays.asList views the same array, so indexOf gives the tapped view's position: iv5
        // gives 4, which picks z_5 and zooms iv5.
        arrayList= Arrays.asList(imageView);
        playAudio(audioList.get(arrayList.indexOf(view)));
        arrayList.get(arrayList.indexOf(view)).startAnimation(animations);
    }

}
