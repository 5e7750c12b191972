/*
 * Supplies pages for an endless banner ViewPager: the page count is Integer.MAX_VALUE and each
 * position is folded onto the banner list by modulo, so swiping keeps cycling through the same
 * entries. Callers set the list and an optional image size before pages are built. instantiateItem
 * inflates a FrameLayout page, can overlay a sized ImageView, shows a spinner while Glide loads
 * the poster, and opens LoadingWebActivity with the banner's link on tap. startAutoPlay and
 * stopAutoPlay start and cancel a five-second Rx timer that advances loopPosition.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.LoadingWebActivity;
import com.synerio.wohenhao.model.BannerBean;
import com.synerio.wohenhao.model.ImageSize;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Description: 图片适配器
 */

public class BannerImageAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<BannerBean> banners = new ArrayList<>();
    private Banner banner;
    private ImageView pageImage = null;
    private ImageSize imageSize;
    private int loopPosition = 1;
    private Subscription subscription;

    public BannerImageAdapter(Context context, Banner banner) {
        this.context = context;
        this.banner = banner;
        inflater = LayoutInflater.from(context);
    }

    public void setBanners(List<BannerBean> banners) {
        // A null argument keeps the current list, so banners never becomes null through this
        // setter.
        this.banners = banners == null ? this.banners : banners;
    }

    public void setImageSize(ImageSize imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    public int getCount() {
        // Since banners starts as an empty list and setBanners never stores null, this returns
        // Integer.MAX_VALUE on every call, which is what makes the pager appear endless.
        return banners == null ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a page matches only its own
        // view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_banner_pager_image, container, false);
        if (view != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            TextView descView = (TextView) view.findViewById(R.id.banner_img_desc);
            //设置自定义的图片大小
            if (imageSize != null) {
                pageImage = new ImageView(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight());
                params.gravity = Gravity.CENTER;
                pageImage.setLayoutParams(params);
                pageImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((FrameLayout) view).addView(pageImage);
                imageView = pageImage;
            }

            //添加圆形进度条
            final ProgressBar progressBar = new ProgressBar(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(params);
            ((FrameLayout) view).addView(progressBar);

            //获取对应的内容
            int pos = position % banners.size();
            // pos folds the virtual position onto the list: with 3 banners, position 7 gives 1.
            // The list must be non-empty here, or the modulo divides by zero. This local banner is
            // the data bean and shadows the Banner field.
            BannerBean banner = banners.get(pos);
            String bannerImg = banner.getPoster();
            String title = banner.getSubject();
            // Declared final so the click listener below can capture it.
            final String linkUrl = banner.getLinkurl();
            // The subject fills the caption. The poster is then requested with full disk caching,
            // a 10%-size thumbnail shown first, and the bg_no_photo colour on error.
            descView.setText(title);
            //加载网络图片
            Glide.with(context).load(com.synerio.wohenhao.network.AppClient.media("https://images.example/" + bannerImg))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .error(R.color.bg_no_photo)
                    .into(new GlideDrawableImageViewTarget(imageView) {
                        // The spinner added above is shown when a load begins and hidden on both
                        // failure and success.
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            progressBar.setVisibility(View.GONE);
                        }

                    });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping opens LoadingWebActivity with the banner's linkurl under the extra
                    // key url.
                    Intent intent = new Intent(context, LoadingWebActivity.class);
                    intent.putExtra("url", linkUrl);
                    context.startActivity(intent);
                }
            });

            // The view is inserted at index 0 of the container and is also returned as the page
            // key.
            container.addView(view, 0);
        }
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState ignores its input, so the adapter keeps no state
        // across recreation.
        return null;
    }

    //自动轮播：每5秒推进一次位置
    public void startAutoPlay(int autoPlayDated) {
        // Only an argument of 0 starts the timer; any other value leaves auto-play off. The first
        // tick comes 5 seconds after subscribing and then one every 5 seconds, and ticks do
        // nothing while the list is empty.
        if (autoPlayDated == 0) {
            subscription = Observable.interval(5, 5, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (banners == null || banners.size() <= 0) {
                                return;
                            }
                            loopPosition += 1;
                        }
                    });
        }
    }

    public void stopAutoPlay() {
        // Cancels the stored subscription only if it exists and is still active, so calling this
        // before startAutoPlay, or calling it twice, does nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

}
