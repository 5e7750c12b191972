/*
 * Lists chosen photos by file path in a RecyclerView, followed by an add tile, with the total
 * number of tiles capped at maxCount. getItemCount adds one slot for the add tile and clamps the
 * total to maxCount. getItemViewType marks the slot right after the last photo as the add tile.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder loads photo slots
 * through Glide while leaving the add tile unbound.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.synerio.wohenhao.R;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

/**
 * RecyclerView的适配器
 */
public class PhotoAdapter extends RecyclerView.Adapter {

	public static final int TYPE_ADD = 1;
	public static final int TYPE_PHOTO = 2;
	private ArrayList<String> photos = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;

	/**
	 * Upper bound on the tiles shown, with the add tile included.
	 */
	private int maxCount = 9;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		loadPhoto((PhotoViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public PhotoAdapter(Context context, ArrayList<String> photos) {
		// The caller's list is kept by reference, so changes made to it appear once the adapter is
		// notified.
		this.photos = photos;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int count) {
		this.maxCount = count;
	}

	public PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
		View itemView = null;
		switch (viewType) {
			case PhotoAdapter.TYPE_ADD:
				itemView = inflater.inflate(R.layout.item_add, parent, false);
				break;
			case PhotoAdapter.TYPE_PHOTO:
				itemView = inflater.inflate(R.layout.__picker_item_photo, parent, false);
				break;
		}
		return new PhotoViewHolder(itemView);
	}

	public void loadPhoto(PhotoViewHolder holder, int position) {
		int type = getItemViewType(position);
		if (type == PhotoAdapter.TYPE_PHOTO) {
			String path = photos.get(position);
			Uri uri = Uri.fromFile(new File(path));
			// The image is requested only when `AndroidLifecycleUtils.canLoadImage` returns true for the holder's context.
			if (AndroidLifecycleUtils.canLoadImage(holder.image.getContext())) {
				Glide.with(context)
						.load(uri)
						.centerCrop()
						.thumbnail(0.1f)
						.placeholder(R.drawable.__picker_ic_photo_black_48dp)
						.error(R.drawable.__picker_ic_broken_image_black_48dp)
						.into(holder.image);
			}
		}
	}

	@Override
	public int getItemCount() {
		// For example, with maxCount 9, three photos give 4 tiles, while nine photos give 10,
		// clamped to 9.
		int count = photos.size() + 1;
		if (count > getMaxCount()) {
			count = getMaxCount();
		}
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		// With maxCount 9 and eight photos, position 8 is the add tile. With nine photos the clamp
		// leaves no position 9, so every tile is a photo.
		return (position == photos.size() && position != getMaxCount()) ? PhotoAdapter.TYPE_ADD : PhotoAdapter.TYPE_PHOTO;
	}

	public static class PhotoViewHolder extends RecyclerView.ViewHolder {

		private ImageView image;
		private View selectedView;

		public PhotoViewHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.iv_photo);
			selectedView = itemView.findViewById(R.id.v_selected);

			// findViewById can return null here, so the overlay is hidden only when the layout has
			// one.
			if (null != selectedView) {
				selectedView.setVisibility(View.GONE);
			}
		}
	}

}
