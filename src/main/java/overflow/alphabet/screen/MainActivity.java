/*
 * Shows the app full screen, starts the Mobile Ads SDK with an empty completion callback, and
 * places a MainMenu fragment into the activity's content view under the tag "myFragmentTag". Back
 * presses pop a fragment back-stack entry when there is one.
 */
package overflow.alphabet.screen;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import overflow.alphabet.screen.mainmenu.MainMenu;

public class MainActivity extends FragmentActivity {

    Fragment fragment ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);







        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });




        FragmentManager fm = getSupportFragmentManager();
        // Looking the tag up first means that when the activity is recreated and the fragment
        // manager has already restored the menu, a second MainMenu is not stacked over it.
        fragment = fm.findFragmentByTag("myFragmentTag");
        if(fragment == null){
           FragmentTransaction ft = fm.beginTransaction();
           fragment = new MainMenu();
           ft.add(android.R.id.content, fragment, "myFragmentTag");
           ft.commit();
        }







    }

    @Override
    public void onBackPressed() {

        // With no back-stack entries left, the inherited back handling runs instead.
        if(getFragmentManager().getBackStackEntryCount() > 0 ) {
            getFragmentManager().popBackStack();

        } else
            super.onBackPressed();




    }




}
