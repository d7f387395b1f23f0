/*
 * Binds the color carousel's cards: each position loads one image into an ImageView with Glide,
 * showing the launcher icon until it loads, and sets the matching name in a TextView. The two
 * lists are read with the same index, so they must be kept in the same order.
 */
package overflow.alphabet.screen.color;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import overflow.alphabet.R;

public class MyDataAdapter extends RecyclerView.Adapter<MyDataAdapter.ViewHolder> {

    ArrayList<Integer> imageList;
    ArrayList<String> name;
    Context context;

    public MyDataAdapter(ArrayList<Integer> imageList, ArrayList<String> name) {

        this.imageList = imageList;
        this.name = name;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The context field is set only here, so it stays null until the first card is created.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView = inflater.inflate(R.layout.color_card, parent, false);


        // Return a new holder instance
        return new ViewHolder(contactView);

    }

   @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

       // Uses the image view's own context rather than the field, so binding does not depend on
       // onCreateViewHolder having stored it.
       Glide.with(holder.imageview.getContext()).load(imageList.get(position)).placeholder(R.mipmap.ic_launcher).into(holder.imageview);
        holder.title.setText(name.get(position));

    }

    @Override
    public int getItemCount() {
        // The count comes from the name list; imageList needs at least as many entries, or binding
        // throws IndexOutOfBoundsException.
        return name.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageview;
        public TextView title;
        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused on every rebind.
            imageview = itemView.findViewById(R.id.imageview);
            title = itemView.findViewById(R.id.title);

        }
    }

}
