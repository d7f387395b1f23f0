/*
 * Feeds a carousel of animal cards from four parallel lists. For each position it shows a name and
 * an image. A tap on the card, the image or the play view first calls the subclass's loadCell and
 * then plays two raw audio clips one after the other. The lists are matched by index, so entry i
 * of every list describes the same card. A subclass supplies loadCell, and AnimalFragment uses it
 * to scroll the carousel.
 */
package overflow.alphabet.screen.animal;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import overflow.alphabet.R;

public abstract class  AnimalDataAdapter extends RecyclerView.Adapter<AnimalDataAdapter.ViewHolder> {

    ArrayList<String> name;
    /**
     * Raw and drawable resource ids, read by position when a holder is bound and when a card is
     * tapped.
     */
    ArrayList<Integer> soundId , noiseId, imageId;
    /**
     * Taken from the parent on each onCreateViewHolder call, so it is unset until the first holder
     * has been created.
     */
    Context context;

    /**
     * Keeps the caller's list references as they are, so later changes to those lists show through
     * here.
     */
    public AnimalDataAdapter(ArrayList<String> name ,ArrayList<Integer> soundId , ArrayList<Integer> noiseId , ArrayList<Integer> imageId){
        this.name=name;
        this.soundId=soundId;
        this.noiseId = noiseId;
        this.imageId = imageId;
    }

   /**
    * Called with the tapped position before any audio player is created, from each of the three
    * click listeners.
    */
   public abstract void loadCell(int position);

   // Provide a direct reference to each of the views within a data item
   public  class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public ImageView play;
        public ImageView imageview;
        public TextView title;
        public RelativeLayout card;
        /**
         * Looks up the four views once per holder, so binding does not search the layout again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageview = itemView.findViewById(R.id.imageview);
            title = itemView.findViewById(R.id.title);
            card = itemView.findViewById(R.id.card);
            // The play button is found by the id paay in the color_card layout.
            play=itemView.findViewById(R.id.paay);
        }
    }

    @NonNull
    @Override
    public  AnimalDataAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.color_card, parent, false);
        // Return a new holder instance
        return new  AnimalDataAdapter.ViewHolder(contactView);

    }


    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder,final int position) {



        holder.title.setText(name.get(position));


        // Glide loads the drawable id for this position into the image and shows the launcher icon
        // until the load is ready.
        Glide.with(holder.imageview.getContext())
                .load(imageId.get(position))
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imageview);


        // The card, image and play views all run the same sequence: loadCell, then the noise clip,
        // then the sound clip.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCell(position);
                MediaPlayer mediaPlayer_noise = MediaPlayer.create(holder.imageview.getContext(), noiseId.get(position));
                // The sound player is created now but started only from the noise player's
                // completion callback, so the two clips play back to back and never overlap.
                final MediaPlayer mediaPlayer_sound = MediaPlayer.create(holder.imageview.getContext(), soundId.get(position));
                mediaPlayer_noise.start();
                mediaPlayer_noise.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        // Releasing the noise player here, and giving the sound player a
                        // release-on-completion listener, means each player frees itself once its
                        // clip ends; no other code keeps a reference to either player.
                        mp.release();
                        mediaPlayer_sound.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer_sound.start();
                    }
                });

            }
        });
        holder.imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCell(position);
                MediaPlayer mediaPlayer_noise = MediaPlayer.create(holder.imageview.getContext(), noiseId.get(position));
                final MediaPlayer mediaPlayer_sound = MediaPlayer.create(holder.imageview.getContext(), soundId.get(position));
                mediaPlayer_noise.start();
                mediaPlayer_noise.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        mp.release();
                        mediaPlayer_sound.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer_sound.start();
                    }
                });


            }
        });
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCell(position);
                MediaPlayer mediaPlayer_noise = MediaPlayer.create(holder.imageview.getContext(), noiseId.get(position));
                final MediaPlayer mediaPlayer_sound = MediaPlayer.create(holder.imageview.getContext(), soundId.get(position));
                mediaPlayer_noise.start();
                mediaPlayer_noise.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        mp.release();
                        mediaPlayer_sound.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer_sound.start();
                    }
                });



            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from imageId alone. name, noiseId and soundId need at least as many
        // entries, or binding or tapping a card throws IndexOutOfBoundsException.
        return  imageId.size();
    }




}
