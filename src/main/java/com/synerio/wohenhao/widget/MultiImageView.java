package com.synerio.wohenhao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.util.ImageLoader;

import java.util.List;

/**
 * The images of a post as a grid. Widths are in twelfths of the view's width: a lone image is
 * oneSizer twelfths wide, several images moreSizer twelfths each (so 12 / moreSizer per row).
 * Tapping an image reports the image view and its index in the list.
 */
public class MultiImageView extends LinearLayout {

    private static final int UNITS = 12;

    /**
     * When true a lone image is shown large, 4:3 landscape; when false it is square like the grid
     * cells.
     */
    public boolean showLarge = true;

    private int oneSizer = 8;
    private int moreSizer = 4;
    private final int gap;
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public void setOneSizer(int oneSizer) {
        this.oneSizer = oneSizer;
    }

    public void setMoreSizer(int moreSizer) {
        this.moreSizer = moreSizer;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<PhotoInfo> list) {
        removeAllViews();
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean lone = list.size() == 1;
        int cellUnits = lone ? oneSizer : moreSizer;
        int perRow = Math.max(1, UNITS / cellUnits);
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            if (i % perRow == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(UNITS);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowParams.topMargin = gap;
                }
                addView(row, rowParams);
            }
            ImageView imageView = new CellImageView(getContext(), lone && showLarge ? 3f / 4f : 1f);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams cellParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, cellUnits);
            if (i % perRow > 0) {
                cellParams.leftMargin = gap;
            }
            row.addView(imageView, cellParams);
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, index);
                    }
                }
            });
            ImageLoader.loadImage(getContext(), list.get(i).url, imageView);
        }
    }

    /** An image whose height follows its width by a fixed ratio. */
    private static class CellImageView extends ImageView {
        private final float heightRatio;

        CellImageView(Context context, float heightRatio) {
            super(context);
            this.heightRatio = heightRatio;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) (width * heightRatio));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
