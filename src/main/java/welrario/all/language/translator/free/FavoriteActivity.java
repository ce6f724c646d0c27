/*
 * Lists the saved FavoritesDb rows of one fav value, with a delete icon on each row and a menu
 * action that clears the table. loadHistoryList rebuilds AppState.savedItems and the adapter from
 * the database on create, restart and resume and after every delete. A row tap sends that row's
 * fields to HomeActivity as extras and advances the shared AppState.adCounter, which loads and
 * later shows an interstitial. Both delete dialogs hide the bottom banner, fetch a native ad into
 * the dialog's own view, and restore the banner on either button. Every ad request comes from
 * AdsConsentHelper, so all of them follow the stored consent choice.
 */
package welrario.all.language.translator.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

/**
 * Lists the rows saved with fav "1". A tap opens one in HomeActivity, and the user can delete
 * one row or clear them all. Hosts a top banner, a bottom banner and an interstitial driven by a
 * tap counter.
 */
public class FavoriteActivity extends AppCompatActivity
{

    /**
     * Looked up again on every loadHistoryList call rather than once in onCreate.
     */
    ListView historyList;
    /**
     * One helper for the life of the screen. Its connection switches between readable and writable
     * as the load and delete paths open it.
     */
    FavoritesDb database;
    /**
     * Visible only when loadFavorites finds no rows for listedFav.
     */
    TextView emptyMessage;
    /**
     * The bottom banner. initBanner replaces it each time it runs, and it lives inside
     * adContainer.
     */
    com.google.android.gms.ads.AdView bannerAd;
    /**
     * Frame of the top banner, filled once by setupTopBanner.
     */
    FrameLayout topBannerLayout;
    com.google.android.gms.ads.AdView topBannerAd;
    /**
     * Holds the bottom banner and is hidden while either delete dialog is open.
     */
    LinearLayout adContainer;
    // The fav value this screen lists, its title and its empty message.
    String listedFav = "1";
    int titleId = R.string.favorite_list;
    int emptyMessageId = R.string.no_data_favorite;



    /**
     * Belongs to this activity instance, while the tap count that drives it is static in AppState.
     * The ad is shown only if this instance's own ad has finished loading.
     */
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, including the ones inside
        // loadHistoryList.
        setContentView(R.layout.activity_favorite);

        // A single helper serves every reload. loadFavorites opens it for reading and the delete
        // handlers open it for writing.
        database= new FavoritesDb(this);

        // The interstitial is only created here. It is loaded and shown later by countAndShowAd,
        // not on screen start.
        interstitialAd = new  InterstitialAd(getApplicationContext());
        // The unit id comes from resources, unlike the native ad unit, which comes from AppState.
        interstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.admob_inter));

        emptyMessage =  findViewById(R.id.tvHistory);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Without a toolbar in the layout, the title and up arrow are skipped. The up arrow
        // reaches onOptionsItemSelected as android.R.id.home.
        if (toolbar != null)
        {
            toolbar.setTitle(getApplicationContext().getResources().getString(titleId));

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // onCreate already runs on the UI thread, so this runs at once. A failed list load is
        // printed and does not stop the banner setup below.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    loadHistoryList();
                } catch (Exception e1)
                {
                    e1.printStackTrace();
                }
            }
        });


        // adContainer must be set before initBanner fills it. Both delete dialogs also hide and
        // restore it.
        adContainer = findViewById(R.id.adViewLearn);
        setupTopBanner();
        initBanner();



    }

    /**
     * Banner width in dp is screen pixels divided by density, truncated to int. For example, 1080
     * px at density 3.0 gives 360.
     */
    private com.google.android.gms.ads.AdSize getAdSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // The adaptive size keeps this width and lets the ad SDK choose the height for the current
        // orientation. The size is taken at each load, so it reflects the orientation at that
        // moment.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The container is cleared first, so calling this again replaces the banner instead of
     * stacking a second one.
     */
    private void initBanner()
    {
        adContainer.removeAllViews();
        // A new AdView each call, so its size can still be set once in loadBannerAd before it
        // loads.
        bannerAd = new com.google.android.gms.ads.AdView(this);
        bannerAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.admob_banner));
        adContainer.addView(bannerAd);
        loadBannerAd();
    }
    // Loads the interstitial on the fourth tap and shows it on the fifth, then restarts the count at 2
    private void countAndShowAd()
    {
        // Trace from the starting value 2: tap 1 raises it to 3 and tap 2 to 4. Tap 3 sees 4,
        // starts loading and raises it to 5. Tap 4 sees 5, resets to 2 and shows the ad if it has
        // loaded. After that, every fourth counted tap can show an ad, with the load one tap
        // earlier.
        if (AppState.adCounter == 5)
        {
            // The reset happens before the isLoaded check, so an ad that is still loading is
            // skipped and the cycle starts over.
            AppState.adCounter=2;

            if (interstitialAd.isLoaded())
            {
                interstitialAd.show();
            }
        } else
        {
            if (AppState.adCounter == 4)
            {
                loadInterstitialAd();
            }
            // The counter lives in AppState, so its value carries over between instances of this
            // activity.
            AppState.adCounter++;
        }
    }
    /**
     * Rebuilds AppState.savedItems and a new adapter from the database on every call. The click
     * handler indexes that same list by position, so both must always come from this one call.
     */
    private void loadHistoryList()
    {
        historyList =  findViewById(R.id.list);
        AppState.savedItems = new ArrayList<>();
        AppState.savedItems = loadFavorites();

        // Setting a new adapter discards the old one, so the list redraws from the freshly read
        // rows.
        historyList.setAdapter(new HistoryAdapter(FavoriteActivity.this, AppState.savedItems));

        // A new listener replaces the old one on each reload. It reads the static
        // AppState.savedItems when tapped, not at the time it is set.
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3)
                {

                    // ID and Fav are passed as the stored strings. The languages and texts are
                    // passed as trimmed when loaded.
                    Intent tran= new Intent (FavoriteActivity.this, HomeActivity.class);
                    // position is valid only because the adapter was built from
                    // AppState.savedItems in the same call.
                    tran.putExtra("ID",AppState.savedItems.get(position).getId());
                    tran.putExtra("strLang1", AppState.savedItems.get(position).getStrLang1());
                    tran.putExtra("strLang2", AppState.savedItems.get(position).getStrLang2());
                    tran.putExtra("tagLang1", AppState.savedItems.get(position).getTagLang1());
                    tran.putExtra("tagLang2", AppState.savedItems.get(position).getTagLang2());
                    tran.putExtra("Fav", AppState.savedItems.get(position).getFav());

                    // If HomeActivity is already in the back stack, the activities above it
                    // are finished and it comes to the front.
                    tran.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(tran);
                    // Only taps that open a row advance the counter. Deletes and menu actions
                    // leave it unchanged.
                    countAndShowAd();
                }
         });

    }
    /**
     * Called only from onCreate, so the layout gets exactly one top banner.
     */
    private void setupTopBanner()
    {
        topBannerLayout =  findViewById(R.id.topbanner);

        topBannerAd = new com.google.android.gms.ads.AdView(this);
        // The top_admob_inter resource supplies this banner's unit id. Its size is set in
        // loadTopBannerAd after the view is added.
        topBannerAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.top_admob_inter));
        topBannerLayout.addView(topBannerAd);
        loadTopBannerAd();
    }

    /**
     * Shows the list it was given. getCount follows that list's size, so a reload must pass a new
     * adapter.
     */
    public class HistoryAdapter extends BaseAdapter
    {
        private Context context;
        /**
         * The list given at construction. The adapter only reads it and never copies or changes
         * it.
         */
        private ArrayList<HistoryItem> favorites;

        HistoryAdapter(Context context, ArrayList<HistoryItem> favorites)
        {
            this.context = context;
            this.favorites = favorites;
        }

        @Override
        public int getCount() {
            return favorites.size();
        }

        @Override
        public Object getItem(int pos) {
            // The adapter returns no item and a fixed id. The click handler therefore indexes
            // AppState.savedItems by position instead.
            return null;
        }

        @Override
        public long getItemId(int pos) {
            return 0;

        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(final int position, View view, ViewGroup v)
        {
            // A new row is inflated on every call. The delete listener below therefore always
            // captures this row's own position.
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout parameters on the row's root element in XML
            // are not applied.
            View rowView = inflater.inflate(R.layout.history_item, null);
            TextView tvName = rowView.findViewById(R.id.tvHistoryName) ;
            ImageView delete = rowView.findViewById(R.id.delete) ;

            SpannableStringBuilder builder = new SpannableStringBuilder();

            // Two line breaks separate the source text from the translation. Only the translation
            // is colored.
            SpannableString str1 = new SpannableString(favorites.get(position).getStrLang1()+"\n\n");
            builder.append(str1);

            SpannableString str2 = new SpannableString(favorites.get(position).getStrLang2());
            str2.setSpan(new ForegroundColorSpan(Color.parseColor("#f50057")), 0, str2.length(), 0);
            builder.append(str2);
            // Size comes from AppState, in sp, so it follows the user's text scale setting.
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.textSize);
            tvName.setText(builder, TextView.BufferType.SPANNABLE);


            delete.setOnClickListener(new View.OnClickListener()
            {
                    @Override
                    public void onClick(View view)
                    {
                        // The adapter's context is this activity, so the dialog is owned by this
                        // screen.
                        AlertDialog.Builder builder = new  AlertDialog.Builder(context);
                        builder.setMessage("Are you sure you want delete this?");
                        builder.setIcon(R.drawable.ic_delete_forever_black_48dp);


                        // Inflated through the activity and kept in a final local, so the later ad
                        // callback can find the placeholder inside this dialog's view.
                        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_old_layout, null);
                        builder.setView(dialogView);
                        // Back presses and outside taps cannot close the dialog. Only YES or NO
                        // end it, and both restore the banner.
                        builder.setCancelable(false);
                        // The bottom banner stays hidden while the dialog is up. Both YES and NO
                        // make it visible again.
                        adContainer.setVisibility(View.GONE);
                        // A native ad is requested each time the dialog opens. It goes into the
                        // placeholder inside the dialog's own view.
                        AdLoader.Builder adLoaderBuilder =
                                new AdLoader.Builder(context,  AppState.nativeAdUnitId);
                        // OnUnifiedNativeAdLoadedListener implementation.
                        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
                        {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
                            {
                                // The ad may arrive after the dialog is shown. The placeholder is
                                // cleared first so it never holds more than one ad.
                                FrameLayout frameLayout =
                                        dialogView.findViewById(R.id.fl_adplaceholder);

                                // The root element of ad_unified must be a UnifiedNativeAdView, or
                                // this cast throws.
                                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                        .inflate(R.layout.ad_unified, null);
                                populateNativeAd(unifiedNativeAd, adView);
                                frameLayout.removeAllViews();
                                frameLayout.addView(adView);

                            }
                        });

                        AdListener adListener =
                                new AdListener() {
                                    // Load failures are ignored, and the placeholder keeps
                                    // whatever the layout inflated.
                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                    }
                                };

                        adLoaderBuilder.withAdListener(adListener);
                        NativeAdOptions adOptions =
                                new NativeAdOptions.Builder().build();
                        // Default native options, so the ad SDK's own choices apply to image
                        // loading and placement.
                        adLoaderBuilder.withNativeAdOptions(adOptions);

                        AdLoader adLoader = adLoaderBuilder.build();
                        adLoader.loadAd(AdsConsentHelper.buildAdRequest(FavoriteActivity.this));

                        // The banner is shown again before any database work, so it reappears even
                        // when the id fails to parse.
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                adContainer.setVisibility(View.VISIBLE);
                                // Switches the helper to a writable connection. The reload below
                                // then opens it again for reading.
                                database.openWritableDb();
                                try
                                {
                                    // Ids are stored as strings. If one is not numeric, nothing is
                                    // deleted and the dialog just closes.
                                    int val = Integer.parseInt(favorites.get(position).getId());
                                    // The int goes back to a string for the where argument. For
                                    // example, a stored id of 7 becomes 7, then the string 7, and
                                    // matches _id 7.
                                    database.deleteRow(val);
                                    // Reloading sets a new adapter, so the removed row disappears
                                    // and the empty message shows when none are left.
                                    loadHistoryList();
                                    dialog.cancel();
                                } catch (NumberFormatException e)
                                {
                                    dialog.cancel();
                                }
                            }
                        });
                        // Cancels without touching the database. The row stays and the list is not
                        // reloaded.
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id)
                                    {
                                        adContainer.setVisibility(View.VISIBLE);
                                        dialog.cancel();
                                    }
                                });

                        builder.show();
                    }
                }
            );

            return rowView;
        }

    }

    /**
     * Sized from the current screen width, like the bottom banner.
     */
    private void loadTopBannerAd()
    {

        com.google.android.gms.ads.AdSize adSize = getAdSize();
        topBannerAd.setAdSize(adSize);
        topBannerAd.loadAd(AdsConsentHelper.buildAdRequest(this));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.history_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            // This item comes from history_menu, inflated in onCreateOptionsMenu.
            case R.id.action_delete_all_data:

                AlertDialog.Builder builder = new  AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.delete_all_data));
                builder.setIcon(R.drawable.ic_delete_forever_black_48dp);
                final View dialogView = getLayoutInflater().inflate(R.layout.dialog_old_layout, null);
                builder.setView(dialogView);
                builder.setCancelable(false);
                // Same flow as the single-row delete. The banner stays hidden until YES or NO is
                // pressed.
                adContainer.setVisibility(View.GONE);
                // Built on the activity itself, with the same native ad unit from AppState as the
                // row dialog.
                AdLoader.Builder adLoaderBuilder =
                        new AdLoader.Builder(this,  AppState.nativeAdUnitId);
                // OnUnifiedNativeAdLoadedListener implementation.
                adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
                {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
                    {
                        FrameLayout frameLayout =
                                dialogView.findViewById(R.id.fl_adplaceholder);

                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified, null);
                        populateNativeAd(unifiedNativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);

                    }
                });

                AdListener adListener = new AdListener()
                                {
                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                    }
                                };


                adLoaderBuilder.withAdListener(adListener);
                NativeAdOptions adOptions =
                        new NativeAdOptions.Builder().build();
                adLoaderBuilder.withNativeAdOptions(adOptions);

                AdLoader adLoader = adLoaderBuilder.build();
                adLoader.loadAd(AdsConsentHelper.buildAdRequest(this));

                // Unlike the row delete, this listener does not call cancel. The AlertDialog
                // button dismisses the dialog after the listener returns.
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                         adContainer.setVisibility(View.VISIBLE);
                                // clearTable deletes every row whatever its fav value, not only
                                // the rows this screen lists.
                                database.openWritableDb();
                                // After the table is cleared, the reload finds no rows and shows
                                // the empty message.
                                database.clearTable();

                                // A failed reload is only printed. The rows are already gone from
                                // the table.
                                try {
                                    loadHistoryList();
                                } catch (Exception e1)
                                {

                                    e1.printStackTrace();
                                }
                    }});
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener()
                {
                            public void onClick(DialogInterface dialog,int id)
                            {
                                adContainer.setVisibility(View.VISIBLE);
                                dialog.cancel();
                            }
                });

                builder.show();
                return true;
            default: {
                return super.onContextItemSelected(item);
            }
        }
    }

    /**
     * Reads rows with fav listedFav in cursor order. Also switches the empty message: hidden when rows
     * exist, shown with text when none do.
     */
    private ArrayList<HistoryItem> loadFavorites()
    {
        ArrayList<HistoryItem> temp = new ArrayList<>();
        database.openReadableDb();
        Cursor cursor = database.getFavorites(listedFav);
        // The return value is not checked here. The getCount test below decides whether any row is
        // read.
        cursor.moveToFirst();
        // The loop steps through the rows exactly as many times as the cursor reports, starting
        // from moveToFirst.
        if (cursor.getCount() > 0)
        {
            emptyMessage.setVisibility(View.GONE);

            // getCount is read on each pass. With three rows, i takes 0, 1 and 2, and each
            // moveToNext advances to the next row in _id order.
            for (int i = 0; i < cursor.getCount(); i++)
            {
                // A fresh item per row, so each list entry holds its own values.
                HistoryItem item = new HistoryItem();
                // Every column must hold a non-null value, since trim is called on each one.
                String id = cursor.getString(cursor.getColumnIndex("_id")).trim();
                String strlang1 = cursor.getString(cursor.getColumnIndex("strlang1")).trim();
                String strlang2 = cursor.getString(cursor.getColumnIndex("strlang2")).trim();
                String taglang1 = cursor.getString(cursor.getColumnIndex("taglang1")).trim();
                String taglang2 = cursor.getString(cursor.getColumnIndex("taglang2")).trim();
                String fav = cursor.getString(cursor.getColumnIndex("fav")).trim();
                item.setId(id);
                item.setStrLang1(strlang1);
                item.setStrLang2(strlang2);
                item.setTagLang1(taglang1);
                item.setTagLang2(taglang2);
                item.setFav(fav);
                temp.add(item);
                cursor.moveToNext();

            }
            this.database.closeDb();
        }
        else
        {
            // The text is set again on every empty load, from emptyMessageId, which belongs to
            // this screen.
            emptyMessage.setText(getResources().getString(emptyMessageId));
            emptyMessage.setVisibility(View.VISIBLE);

        }
        cursor.close();
        return temp;


    }

    /**
     * Reloads after returning from another screen, so changes made there show up. onResume also
     * reloads right after.
     */
    @Override
    protected void onRestart()
    {
        super.onRestart();
        runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                try {
                    loadHistoryList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on every return to the foreground, so the list always reflects the database.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    loadHistoryList();
                } catch (Exception e1)
                {
                    e1.printStackTrace();
                }
            }
        });
    }

    private void loadBannerAd()
    {
        // The size must be set before loadAd, and an AdView accepts its size only once. That is
        // why initBanner always builds a new AdView before calling this.
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(AdsConsentHelper.buildAdRequest(this));
    }


    /**
     * Only requests an ad. Showing it happens in countAndShowAd one tap later.
     */
    private void loadInterstitialAd()
    {
        // Uses the same consent-aware request as the banners and the native ads.
        interstitialAd.loadAd(AdsConsentHelper.buildAdRequest(this));
    }


    /**
     * Binds each asset view by id, then fills it. A missing field is hidden with INVISIBLE, which
     * keeps its space, except the icon, which uses GONE.
     */
    private void populateNativeAd(UnifiedNativeAd nativead, UnifiedNativeAdView adView)
    {
        // The media view is only registered. The ad SDK fills it with the main image or video once
        // setNativeAd runs, so it is not filled below.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Each register call tells the SDK which view shows which asset. All of these ids must
        // exist in ad_unified, or the later getters return null.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativead.getHeadline());

        if (nativead.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativead.getBody());
        }

        if (nativead.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativead.getCallToAction());
        }

        if (nativead.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativead.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativead.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativead.getPrice());
        }


        if (nativead.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativead.getStore());
        }

        // The rating arrives as a Double and is converted to float for the RatingBar.
        if (nativead.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativead.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativead.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativead.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Must come after all asset views are assigned and filled, so the ad is attached to the
        // finished layout.
        adView.setNativeAd(nativead);

    }


}
