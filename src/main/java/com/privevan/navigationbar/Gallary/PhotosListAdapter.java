/*
 * Binds a list that mixes PhotoItem entries with null ad slots into a RecyclerView, choosing the
 * row type from whether the entry is null. Photo rows load their image from the file path with
 * Glide and pass taps to the abstract onClickItem, which the owner implements. Ad rows start an
 * AdMob native ad request each time they are bound. If that request fails, they take the next ad
 * from a Facebook NativeAdsManager. The manager is created in the constructor with
 * PhotosActivity.adCount ads, so that count must be set before the adapter is built.
 */
package com.privevan.navigationbar.Gallary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.navigationbar.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jiajunhui.xapp.medialoader.bean.PhotoItem;

import java.util.List;

public abstract class PhotosListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context activity;
    private List<PhotoItem> FolderData;
    /**
     * Loads its batch once, at construction; fallbacks in onAdFailedToLoad draw from it one ad at
     * a time.
     */
    private NativeAdsManager fbNativeManager;
    /**
     * View type IDs; they only need to differ from each other.
     */
    private int AD_TYPE = 2201;
    private int TYPE_CONTENT = 2202;

    public PhotosListAdapter(Context activity, List<PhotoItem> list) {
        this.activity = activity;
        this.FolderData = list;
        // The number of ads requested is read from PhotosActivity.adCount at this moment, so later
        // changes to that count do not affect this batch.
        fbNativeManager = new NativeAdsManager(
                activity, activity.getString(R.string.facebook_native_recycle_id), PhotosActivity.adCount);
        fbNativeManager.loadAds();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.admob_native_ad_item, null, false);
            return new adViewHolder(view1);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_photos, parent, false);
            return new PostViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_CONTENT) {
            try {
                // Both the memory and disk caches are skipped, so every bind reads the image file
                // again from its path.
                Glide.with(activity).load(FolderData.get(position).getPath())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(((PostViewHolder) holder).iv_image);
            } catch (Exception e) {
                // If starting the load throws, the error is printed and binding goes on, so the
                // click listener below is still attached.
                e.printStackTrace();
            }
            ((PostViewHolder) holder).lyout_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Passes the bound position, which counts ad slots too, so it indexes the same
                    // list the owner passed in.
                    onClickItem(position);
                }
            });
        } else if (getItemViewType(position) == AD_TYPE) {
            // A new AdLoader is built and a request sent every time an ad row is bound, including
            // when a recycled holder is bound again.
            AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.admob_native_ad));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_unified_list, null);
                    // The ad's assets are filled into the inflated view before it is attached to
                    // the row.
                    ConstantData.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    ((adViewHolder) holder).native_ad_container_google.removeAllViews();
                    ((adViewHolder) holder).native_ad_container_google.addView(adView);
                }
            });

            // Falls back to a Facebook native ad when the AdMob ad fails to load
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The manager hands out its loaded ads in turn; the result is checked for null
                    // only before unregisterView and is passed to inflateAdList as it is.
                    NativeAd nativeAd = fbNativeManager.nextNativeAd();
                    try {
                        if (nativeAd != null) {
                            // Detaches the ad from any view it was registered with before, so it
                            // can be shown in this row's container.
                            nativeAd.unregisterView();
                        }
                        // Any exception from this fallback is caught and dropped, so a failed
                        // Facebook ad does not stop binding.
                        ConstantData.inflateAdList(activity, nativeAd, ((adViewHolder) holder).native_ad_container);
                    } catch (Exception e) {
                    }
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for [p0, p1, p2, null], position 3 gives AD_TYPE and positions 0 to 2 give
        // TYPE_CONTENT.
        return FolderData.get(position) == null ? AD_TYPE : TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return FolderData != null ? FolderData.size() : 0;
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;
        RelativeLayout lyout_image;

        public PostViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
            lyout_image = view.findViewById(R.id.lyout_image);

        }

    }

    /**
     * Holds two containers from admob_native_ad_item: the RelativeLayout filled by AdMob ads and
     * the NativeAdLayout filled by the Facebook fallback.
     */
    class adViewHolder extends RecyclerView.ViewHolder {
        NativeAdLayout native_ad_container;
        RelativeLayout native_ad_container_google;

        public adViewHolder(@NonNull View itemView) {
            super(itemView);
            native_ad_container_google = itemView.findViewById(R.id.native_ad_container_google);
            native_ad_container = itemView.findViewById(R.id.native_ad_container);
        }
    }

    /**
     * Receives the row position in the list passed in, ad slots included.
     */
    public abstract void onClickItem(int data);


}
