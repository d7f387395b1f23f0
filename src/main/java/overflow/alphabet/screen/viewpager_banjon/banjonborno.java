/*
 * Inflates a layout holding a ViewPager and gives it a two-page FragmentPagerAdapter whose pages
 * come from the page classes' newInstance factories, each with its index and a page title.
 */
package overflow.alphabet.screen.viewpager_banjon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import overflow.alphabet.R;

/**
 * The consonant screen: two swipeable pages, BanjonFirstFragment and BanjonSecondFragment. The
 * adapter sets each page's user-visible hint, so a page swiped away releases its player.
 */
public class banjonborno extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters; attachToRoot is false because the
        // fragment manager attaches the returned view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.banjonborno, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // Using the child fragment manager makes both pages children of this fragment, which is
        // where LettersTest's page() looks for them.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the second page; getCount keeps positions to 0
                // and 1.
                if (position == 0)
                    return BanjonFirstFragment.newInstance(0, "Page # 1");
                return BanjonSecondFragment.newInstance(1, "Page # 2");
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        return view;
    }
}
