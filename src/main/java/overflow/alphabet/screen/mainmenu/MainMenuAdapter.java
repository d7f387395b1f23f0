package overflow.alphabet.screen.mainmenu;

import java.util.ArrayList;

import overflow.alphabet.screen.body.PartAdapter;

/**
 * The menu's row of pictures: a PartAdapter over the image list alone, whose tap reports the
 * picture's position through clickAdapter.
 */
public abstract class MainMenuAdapter extends PartAdapter {

    public MainMenuAdapter(ArrayList<Integer> images) {
        // PartAdapter takes its row count from the second list and its context from the parent.
        super(null, images, images);
    }
}
