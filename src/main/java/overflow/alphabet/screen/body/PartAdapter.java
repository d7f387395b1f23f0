/*
 * Feeds the body-part list: each row shows an image from imagePart and forwards taps to
 * clickAdapter, which the owning screen implements to react to the chosen index. soundPart is held
 * only to size the list.
 */
package overflow.alphabet.screen.body;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import overflow.alphabet.R;

public abstract  class PartAdapter  extends RecyclerView.Adapter<PartAdapter.ViewHolder> {

    Context context;
    ArrayList<Integer> imagePart;
    ArrayList<Integer> soundPart;

    public PartAdapter(Context context, ArrayList<Integer> soundPart, ArrayList<Integer> imagePart){

        this.context =context;
        this.imagePart = imagePart;
        this.soundPart= soundPart;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The context is taken from the parent here, replacing the one given to the constructor;
        // the animation and Glide calls in binding use this value.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_body_part, parent, false);

        // Return a new holder instance
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        //ANIM
        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.zomm);
        holder.icon.startAnimation(myAnim);


        Glide.with(context).load(imagePart.get(position)).placeholder(R.mipmap.ic_launcher).into(holder.bodyParts);

        // The listener captures the position at bind time, so the callback receives the index the
        // row had when it was last bound.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAdapter(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count comes from soundPart, so imagePart must hold at least as many entries or
        // binding throws IndexOutOfBoundsException.
        return soundPart.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView bodyParts;
        public LinearLayout icon;

        public ViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.li1);
            bodyParts = itemView.findViewById(R.id.iv1);

        }


    }


    /**
     * Called with the tapped row's index; implementers use it to index their own parallel lists.
     */
    public abstract void clickAdapter(int position);

}
