/*
 * Builds the animal screen. It inflates a carousel with a cover-flow transformer and fills four
 * parallel lists of names, sound ids, noise ids and image ids. It hands these lists to an
 * AnimalDataAdapter whose loadCell scrolls the carousel to the tapped card. It also sets
 * MainMenu's static flag to 99 each time its view is created, and it opens scrolled to the fifth
 * card.
 */
package overflow.alphabet.screen.animal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gtomato.android.ui.transformer.CoverFlowViewTransformer;
import com.gtomato.android.ui.widget.CarouselView;

import java.util.ArrayList;

import overflow.alphabet.R;
import overflow.alphabet.screen.mainmenu.MainMenu;

public class AnimalFragment extends  Fragment {

    ArrayList<String> name;
    ArrayList<Integer> soundId , imageId , noiseId;


    public AnimalFragment() {
    }


    /**
     * Creates the fragment with someInt and someTitle packed into its arguments bundle under those
     * same key names.
     */
    public static AnimalFragment newInstance(int someInt, String someTitle) {
        AnimalFragment myFragment = new AnimalFragment();

        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        myFragment.setArguments(args);

        return myFragment;
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();

    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View  v =  LayoutInflater.from(getContext()).inflate(R.layout.color_fragment, container, false);

        final  CarouselView carouselView = v.findViewById(R.id.carousel);

        // The cover-flow transformer is set up here and attached to the carousel just before the
        // adapter is set.
        CoverFlowViewTransformer coverFlowCard = new CoverFlowViewTransformer();
        coverFlowCard.setYProjection(70);


        MainMenu.flag = 99 ;

        // The lists are rebuilt on every onCreateView, so coming back to this screen does not
        // append duplicate entries. Order matters: index i in all four lists must name the same
        // animal. All four lists hold ten entries, which getItemCount and the click handlers rely
        // on.
        name= new ArrayList<>();
        soundId = new ArrayList<>();
        imageId = new ArrayList<>();
        noiseId = new ArrayList<>();
        name.add("Wolf");
        name.add("Fox");
        name.add("Lion");
        name.add("Bear");
        name.add("Lepard");
        name.add("Sheep");
        name.add("Rooster");
        name.add("Monkey");
        name.add("Penguin");
        name.add("Snake");
        soundId.add(R.raw.wolf);
        soundId.add(R.raw.fox);
        soundId.add(R.raw.lion);
        soundId.add(R.raw.bear);
        soundId.add(R.raw.leopard);
        soundId.add(R.raw.sheep);
        soundId.add(R.raw.rooster);
        soundId.add(R.raw.monkey);
        soundId.add(R.raw.penguin);
        soundId.add(R.raw.snake);
        noiseId.add(R.raw.wolfnoise);
        noiseId.add(R.raw.foxnoise);
        noiseId.add(R.raw.lionnoise);
        noiseId.add(R.raw.bearnoise);
        noiseId.add(R.raw.leopardnoise);
        noiseId.add(R.raw.sheepnoise);
        noiseId.add(R.raw.roosternoise);
        noiseId.add(R.raw.monkeynoise);
        noiseId.add(R.raw.penguinnoise);
        noiseId.add(R.raw.snakenoise);
        imageId.add(R.drawable.wolf);
        imageId.add(R.drawable.fox);
        imageId.add(R.drawable.lion);
        imageId.add(R.drawable.bear);
        imageId.add(R.drawable.leopard);
        imageId.add(R.drawable.sheep);
        imageId.add(R.drawable.rooster);
        imageId.add(R.drawable.monkey);
        imageId.add(R.drawable.penguin);
        imageId.add(R.drawable.snake);


        carouselView.setTransformer(coverFlowCard);

        carouselView.setAdapter(new AnimalDataAdapter(name ,soundId, noiseId , imageId) {
            @Override
            public void loadCell(int position) {
                // Starts an animated scroll to the tapped card; the adapter then creates the audio
                // players and starts the first clip.
                carouselView.smoothScrollToPosition(position);
            }
        });

        // Index 4 is the fifth entry, the Lepard card, so the screen opens with that card brought
        // into view.
        carouselView.smoothScrollToPosition(4);
        return v;


    }
}
