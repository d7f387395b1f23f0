/*
 * Shows a scrolling list of body-part pictures; tapping a row swaps in a matching background and
 * large picture and plays that part's sound, and tapping the large picture replays it.
 * loadSoundImage fills three lists that stay aligned by index, since a row position picks one
 * entry from each. The chosen index is kept in trac_position, which the large-picture click reads.
 * Each playback builds a fresh MediaPlayer stored in mediaPlayer, so onPause can release the most
 * recent one.
 */
package overflow.alphabet.screen.body;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import overflow.alphabet.R;

public class BodyPart extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView body_part,bg_image;
    MediaPlayer mediaPlayer;
    /**
     * soundPart, imagePart and backgroundImagePart are parallel lists: index i in each belongs to
     * the same body part, so any change must be made to all three in the same slot.
     */
    ArrayList<Integer> soundPart;
    ArrayList<Integer> backgroundImagePart;
    ArrayList<Integer> imagePart;
    /**
     * Index of the last row chosen; it starts at 0, so tapping the large picture before any row is
     * chosen plays the first sound (head).
     */
    int trac_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acitvity_body);

        soundPart = new ArrayList<>();
        imagePart=new ArrayList<>();
        backgroundImagePart=new ArrayList<>();

        //FULL SCREEN
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        recyclerView = findViewById(R.id.recyler);
        body_part=findViewById(R.id.body_part);
        bg_image=findViewById(R.id.bg_image);

        body_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new player is made on each tap and overwrites the field; the completion
                // listener releases the instance it is handed, so each player frees itself once
                // playback ends.
                mediaPlayer=MediaPlayer.create(BodyPart.this,soundPart.get(trac_position));
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });
            }
        });

        // The lists are filled before the adapter is attached, so its first item count sees all 14
        // entries.
        loadSoundImage();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(new PartAdapter(BodyPart.this,soundPart,imagePart) {

            @Override
            public void clickAdapter(int position) {

                trac_position=position;
                Glide.with(BodyPart.this).load(backgroundImagePart.get(position)).into(bg_image);

                // Looks up a drawable by a name built from the row index, e.g. row 3 loads the
                // drawable named c_3, so a drawable must exist for every index from c_0 to c_13.
                body_part.setImageDrawable(getImage(BodyPart.this, "c_" + position));

                mediaPlayer=MediaPlayer.create(BodyPart.this,soundPart.get(position));
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });
            }

        });

    }

    @Override
    protected void onPause() {
        super.onPause();

        // mediaPlayer is null until the first sound plays, and the catch absorbs the resulting
        // exception, so pausing before any tap does not end the activity.
        try {
            mediaPlayer.release();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    void loadSoundImage(){

        //Sound
        soundPart.add(R.raw.head);
        soundPart.add(R.raw.hair);
        soundPart.add(R.raw.eye);
        soundPart.add(R.raw.eyebrow);
        soundPart.add(R.raw.nose);
        soundPart.add(R.raw.lip);
        soundPart.add(R.raw.tongue);
        soundPart.add(R.raw.teeth);
        soundPart.add(R.raw.ear);
        soundPart.add(R.raw.arm);
        soundPart.add(R.raw.hand);
        soundPart.add(R.raw.chest);
        soundPart.add(R.raw.leg);
        soundPart.add(R.raw.foot);

        //Image
        imagePart.add(R.drawable.head);
        imagePart.add(R.drawable.hair);
        imagePart.add(R.drawable.eye);
        imagePart.add(R.drawable.eyebrow);
        imagePart.add(R.drawable.nose);
        imagePart.add(R.drawable.lip);
        imagePart.add(R.drawable.tongue);
        imagePart.add(R.drawable.teeth);
        imagePart.add(R.drawable.ear);
        imagePart.add(R.drawable.arm);
        imagePart.add(R.drawable.hand);
        imagePart.add(R.drawable.chest);
        imagePart.add(R.drawable.leg);
        imagePart.add(R.drawable.foot);
        //BACKGROUND IMAGE

        backgroundImagePart.add(R.drawable.kk_0);
        backgroundImagePart.add(R.drawable.kk_4);
        backgroundImagePart.add(R.drawable.kk_7);
        backgroundImagePart.add(R.drawable.kk_6);
        backgroundImagePart.add(R.drawable.kk_3);

        backgroundImagePart.add(R.drawable.kk_2);
        backgroundImagePart.add(R.drawable.kk_5);
        backgroundImagePart.add(R.drawable.kk_4);
        backgroundImagePart.add(R.drawable.kk_8);
        backgroundImagePart.add(R.drawable.kk_0);

        backgroundImagePart.add(R.drawable.kk_6);
        backgroundImagePart.add(R.drawable.kk_1);
        backgroundImagePart.add(R.drawable.kk_6);
        backgroundImagePart.add(R.drawable.kk_4);

        //ADMOB
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Resolves a drawable by its resource name in this app's package; getIdentifier returns 0 for
     * an unknown name, and getDrawable then throws Resources.NotFoundException.
     */
    public static Drawable getImage(Context context, String name)
    {
        final Resources resources = context.getResources();
        final int resourceId = resources.getIdentifier(name, "drawable",
                context.getPackageName());

        return resources.getDrawable(resourceId);
    }

}
