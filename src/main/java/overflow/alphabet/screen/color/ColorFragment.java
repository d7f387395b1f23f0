/*
 * Builds a cover-flow carousel of parrot pictures with color captions. The picture and caption
 * lists are filled in the same order, so index i pairs one image with one name. Both lists go to
 * MyDataAdapter, which sizes the carousel from the caption list.
 */
package overflow.alphabet.screen.color;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gtomato.android.ui.transformer.CoverFlowViewTransformer;
import com.gtomato.android.ui.widget.CarouselView;

import java.util.ArrayList;

import overflow.alphabet.R;
import overflow.alphabet.screen.mainmenu.MainMenu;

public class ColorFragment extends Fragment {

    ArrayList<Integer> imageId;
    ArrayList<String> colorName;
    ArrayList<Integer> soundName;


    /**
     * Stores the two values in the fragment's arguments bundle under the keys someInt and
     * someTitle.
     */
    public static ColorFragment newInstance(int someInt, String someTitle) {
        ColorFragment myFragment = new ColorFragment();

        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        myFragment.setArguments(args);



        return myFragment;

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        /// Inflate the layout for each fragment
        View view = LayoutInflater.from(getContext()).inflate(R.layout.color_fragment, viewGroup, false);

        // Mark this screen in MainMenu's shared state
        MainMenu.flag = 99;


        // The lists are rebuilt on every onCreateView, so recreating the view starts from fresh
        // lists instead of appending duplicates.
        imageId = new ArrayList<>();
        colorName = new ArrayList<>();
        soundName = new ArrayList<>();

        imageId.add(R.drawable.ic_parrot_blue);
        imageId.add(R.drawable.ic_parrot_green);
        imageId.add(R.drawable.ic_parrot_orange);
        imageId.add(R.drawable.ic_parrot_red);
        imageId.add(R.drawable.ic_parrot_yellow);
        // Nine pictures pair with the nine names below; the PINK caption is shown over the plain
        // parrot drawable.
        imageId.add(R.drawable.ic_parrot);
        imageId.add(R.drawable.ic_parrot_orange);
        imageId.add(R.drawable.ic_parrot_red);
        imageId.add(R.drawable.ic_parrot_yellow);

        colorName.add("BLUE");
        colorName.add("GREEN");
        colorName.add("ORANGE");
        colorName.add("RED");
        colorName.add("YELLOW");
        colorName.add("PINK");
        colorName.add("ORANGE");
        colorName.add("RED");
        colorName.add("YELLOW");

        CarouselView carouselView = view.findViewById(R.id.carousel);
        CoverFlowViewTransformer coverFlowViewTransformer = new CoverFlowViewTransformer();
        coverFlowViewTransformer.setYProjection(70);
        carouselView.setTransformer(coverFlowViewTransformer);
        carouselView.setAdapter(new MyDataAdapter(imageId, colorName));
        // Starts the carousel at index 4, the YELLOW card, which is the middle of the nine cards.
        carouselView.smoothScrollToPosition(4);



        return view;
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

}
