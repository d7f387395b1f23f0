/*
 * Builds the main menu: a Glide-loaded background, rating and share buttons, and a horizontal list
 * of tiles whose clicks open learning screens, either as fragments that replace
 * android.R.id.content or as separate activities. It also keeps an interstitial ad loaded and
 * shows it from onStart once enough navigation has happened. Fragment openings increase
 * coming_flag, one tile sets it to 99, and a static flag equal to 99 also qualifies. When an ad is
 * shown, both counters reset and the next ad is requested. Replaced fragments go onto the back
 * stack, so this instance and its counter survive while the user is away, and onStart runs again
 * on return.
 */
package overflow.alphabet.screen.mainmenu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import overflow.alphabet.R;
import overflow.alphabet.screen.animal.AnimalFragment;
import overflow.alphabet.screen.body.BodyPart;
import overflow.alphabet.screen.englishalphabet.EnglishUpperCase;
import overflow.alphabet.screen.memorygame.CheckGame;
import overflow.alphabet.screen.number.Number;
import overflow.alphabet.screen.sorborno.Sorborno;
import overflow.alphabet.screen.traingame.TrainGame;
import overflow.alphabet.screen.viewpager_banjon.banjonborno;

public class MainMenu extends Fragment {
    RecyclerView recyclerView;
    RelativeLayout relativeLayout;
    /**
     * Null until a load succeeds, and null again after a show or a failed show; onStart shows an
     * ad only when this is non-null.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Static, so every MainMenu instance shares it and it outlives any one of them. onStart treats
     * 99 as a reason to show the ad, and onDestroy and a shown ad both reset it to 0.
     */
    public static int flag=0;
    /**
     * Counts fragment screens opened from this menu since the last shown ad, or holds 99 after
     * tile 1. Any value above 2 makes onStart try the ad; for example, the third fragment visit
     * brings it to 3.
     */
    int coming_flag=0;
    Fragment fragment;


        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState){
            View v           = LayoutInflater.from(getContext()).inflate(R.layout.activity_menu,container,false);
            relativeLayout=v.findViewById(R.id.relative);
            // A CustomTarget is used because the drawable becomes the RelativeLayout background
            // rather than an ImageView image; onLoadCleared leaves the current background as it
            // is.
            Glide.with(getActivity()).load(R.drawable.bg_01).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    relativeLayout.setBackground(resource);
                }
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            // The ad is requested as soon as the view is built, so one can be ready by the time
            // onStart's condition first holds.
            loadAd();
            ArrayList<String> title=new ArrayList<>();
            ArrayList<Integer> images=new ArrayList<>();
            title.add("Shorborno");
            title.add("Banjon Borono");
            title.add("English alphabet");
            title.add("Number");
            title.add("Train Game");
            title.add("Memory Game");
            title.add("Animal");
            // These eight drawables, in this order, are the tiles handed to MainMenuAdapter.
            images.add(R.drawable.menu_1);
            images.add(R.drawable.menu_star);
            images.add(R.drawable.menu_2);
            images.add(R.drawable.menu_3);
            images.add(R.drawable.menu_4);
            images.add(R.drawable.menu_5);
            images.add(R.drawable.menu_6);
            images.add(R.drawable.menu_7);

            v.findViewById(R.id.rating).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The market: URI opens the store app. When no activity can handle it,
                    // ActivityNotFoundException falls back to the web page for the same package
                    // name.
                    String appPackageName = getContext().getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            v.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens a plain-text share sheet. The link uses a fixed package id rather
                        // than getPackageName, and any exception from starting the chooser is
                        // swallowed.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        String shareBody = "বর্ণ (Kids learning)";
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT,shareBody);
                        String shareSub = "\nআপনার সোনামনি জন্য ডাউনলোড করুন বর্ণ (Kids learning)\n\n";
                        shareSub = shareSub + "https://play.google.com/store/apps/details?"+"id="+"overflow.alphabet"+"\n"+ "\n";
                        shareIntent.putExtra(Intent.EXTRA_TEXT,shareSub);
                        startActivity(Intent.createChooser(shareIntent,"choose one"));
                    } catch(Exception e) {
                    }
                }
            });
            // Transactions go through the parent manager into android.R.id.content, and each is
            // added to the back stack so Back returns to this menu instance.
            FragmentManager fm=getParentFragmentManager();
            fragment=null;
            recyclerView=v.findViewById(R.id.menu);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            MainMenuAdapter mainMenuAdapter=new MainMenuAdapter(images) {
                @Override
                public void clickAdapter(int x) {
                    // Fragment screens at 0, 2, 3 and 4 each add one to coming_flag.
                    if(x==0){
                        ++coming_flag;
                        FragmentTransaction ft=fm.beginTransaction();
                        fragment =new Sorborno();
                        ft.replace(android.R.id.content, fragment,"myFragmentTag1");
                        ft.addToBackStack("tag");
                        ft.commit();
                    }
                    if(x==1){
                        // Jumping to 99 makes the next onStart meet coming_flag>2 at once.
                        coming_flag=99;
                        Intent intent1   = new Intent(getActivity(), BodyPart.class);
                        intent1.putExtra("position",1);
                        startActivity(intent1);
                    }

                    if(x==2){
                        ++coming_flag;
                        FragmentTransaction ft=fm.beginTransaction();
                        fragment =new banjonborno();
                        ft.replace(android.R.id.content, fragment,"myFragmentTag2");
                        ft.addToBackStack(null);
                        ft.addToBackStack("tag");
                        ft.commit();

                    }
                    if(x==3){
                        ++coming_flag;
                        FragmentTransaction ft=fm.beginTransaction();
                        fragment =new EnglishUpperCase();
                        ft.replace(android.R.id.content, fragment,"myFragmentTag2");
                        ft.addToBackStack(null);
                        ft.addToBackStack("tag");
                        ft.commit();
                    }
                    if(x==4){
                        ++coming_flag;
                        FragmentTransaction ft=fm.beginTransaction();
                        fragment = new Number();
                        ft.replace(android.R.id.content, fragment,"myFragmentTag2");
                        ft.addToBackStack(null);
                        ft.addToBackStack("tag");
                        ft.commit();
                    }
                    // The activities at 5, 7 and 8 leave coming_flag unchanged, so returning from
                    // them shows an ad only if the counters already qualify.
                    if(x==5){
                        Intent intent1   = new Intent(getActivity(), TrainGame.class);
                        intent1.putExtra("position",1);
                        startActivity(intent1);

                    }
                    if(x==6){
                        FragmentTransaction ft=fm.beginTransaction();
                        // Opening this fragment does not change coming_flag.
                        fragment = new AnimalFragment();
                        ft.replace(android.R.id.content, fragment,"myFragmentTag2");
                        ft.addToBackStack(null);
                        ft.addToBackStack("tag");
                        ft.commit();
                    }
                    if(x==7){
                        Intent intent1   = new Intent(getActivity(), CheckGame.class);
                        intent1.putExtra("position",1);
                        startActivity(intent1);
                    }
                    if(x==8){
                        Intent intent1   = new Intent(getActivity(), BodyPart.class);
                        intent1.putExtra("position",1);
                        startActivity(intent1);
                    }
                }
            };
            recyclerView.setAdapter(mainMenuAdapter);
            return v;
        }

    @Override
    public void onStart() {
        super.onStart();
        // Example: after Sorborno, the English alphabet and Number, coming_flag is 3, so returning
        // here tries to show the ad.
        if (flag==99 || coming_flag>2) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(getActivity());

                // Once the ad shows, the callback drops the spent ad so it is not shown again,
                // resets both counters so the next ad needs three more fragment visits, and starts
                // loading the next one.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        // The spent ad is dropped, so the next gated onStart loads another.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        mInterstitialAd = null;
                        flag = 0;
                        coming_flag = 0;
                        loadAd();

                    }
                });

            } else {
                // With no ad ready, a new load is started and the counters are kept, so a later
                // onStart can still show an ad.
                loadAd();
            }


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The counters start over only when this fragment itself is destroyed, not when its view
        // is torn down during a back-stack replace.
        flag=0;
        coming_flag = 0;
    }

    void loadAd(){
            // Loading is asynchronous: the callback stores the ad once it arrives or clears the
            // field on failure, so calling this does not make an ad available right away.
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(getContext(),"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            Log.i("ContentValues", "onAdLoaded");
                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            Log.i("ContentValues", loadAdError.getMessage());
                            mInterstitialAd = null;
                        }
                    });

    }
}
