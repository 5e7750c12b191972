/*
 * Pages through full-screen images from a list of URLs. Each page inflates a frame holding a
 * PhotoView and, when an ImageSize is set, adds a fixed-size centred ImageView. It then adds a
 * centred progress bar and loads the image with Glide from the address built by AppClient.media,
 * hiding the bar when loading ends or fails. Tapping the image finishes the host, which must be an
 * ImagePagerActivity. A long press offers to save the image through ImageSaveLauncher. Pager state
 * is neither saved nor restored.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.util.ImageSaveLauncher;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.model.ImageSize;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageAdapter extends PagerAdapter {
    /**
     * Starts empty, so getCount is 0 until setImageUrls supplies a list.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Reassigned on each page built while imageSize is set, so it holds only the most recently
     * created page's overlay.
     */
    private ImageView currentImageView = null;
    private Context context;
    private LayoutInflater inflater;
    private ImageSize imageSize;

    public ImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setImageUrls(List<String> imageUrls) {
        // A null list is ignored and the previous list stays in place.
        if (imageUrls != null) {
            this.imageUrls = imageUrls;
        }
    }

    public void setImageSize(ImageSize imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // The row is inflated without attaching to the pager; it is added by hand at the end of
        // this method.
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
        if (imageLayout != null) {
            // The layout root must be a FrameLayout containing a PhotoView under R.id.image,
            // because the casts below depend on it.
            final PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
            imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y) {
                    ((ImagePagerActivity)context).finish();
                }
            });

            if (imageSize != null) {
                currentImageView = new ImageView(context);
                // The overlay takes the width and height straight from imageSize, is centred in
                // the frame and is centre-cropped.
                FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight());
                lp.gravity= Gravity.CENTER;
                currentImageView.setLayoutParams(lp);
                currentImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((FrameLayout) imageLayout).addView(currentImageView);
            }
            // The bar is added after the overlay, so it is drawn above both the photo and the
            // overlay.
            final ProgressBar progressBar = new ProgressBar(context);
            FrameLayout.LayoutParams lp2=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp2.gravity=Gravity.CENTER;
            progressBar.setLayoutParams(lp2);
            ((FrameLayout) imageLayout).addView(progressBar);
            // The URL is captured in a final local so the long-press dialog saves this page's
            // image.
            final String  imageUrl = imageUrls.get(position);

            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText("保存");
                    dialog.setContentText("保存到相册").setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // The toast follows the save call directly; no result from the save is
                            // checked.
                            ImageSaveLauncher.saveInBackground(context,imageUrl);
                            ToastUtil.showToast(context,"成功");
                        }

                    });
                    dialog.show();

                    // Returning true marks the long press as handled.
                    return true;
                }
            });

            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
            // thumbnail(0.1f) shows a 10%-size version first, and the colour placeholder shows
            // until then.
            Glide.with(context).load(com.synerio.wohenhao.network.AppClient.media(imageUrls.get(position)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f).placeholder(R.color.bg_no_photo).into(new GlideDrawableImageViewTarget(imageView) {

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    // super is called so the target still applies the placeholder before the bar
                    // is shown.
                    super.onLoadStarted(placeholder);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // The bar is hidden on failure too, so a failed load does not leave it
                    // spinning.
                    super.onLoadFailed(e, errorDrawable);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // super sets the loaded drawable on the PhotoView; the bar is hidden only
                    // after that.
                    super.onResourceReady(resource, glideAnimation);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // The row is inserted at index 0 of the container and returned as the page's key
            // object.
            view.addView(imageLayout, 0);
        }
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the row view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem uses the page view itself as the key.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
