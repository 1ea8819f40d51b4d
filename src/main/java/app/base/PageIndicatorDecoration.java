package app.base;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a row of line indicators under a horizontal RecyclerView and highlights the visible page,
 * sliding during swipes.
 */
public final class PageIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Uses system display density, so all sizes below scale the same as dp.
     */
    public final static float density = Resources.getSystem().getDisplayMetrics().density;
    public final int offsetBottom = (int) (16 * density);
    public final float dotSize = 16 * density; // dot diameter
    public final float dotGap = 4 * density; // distance between dots
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public final Paint paint;

    public PageIndicatorDecoration() {
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves offsetBottom under each item so the dots do not overlap content.
        outRect.bottom = offsetBottom; // space for indicator dots
    }

    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        super.onDrawOver(canvas, parent, state);
        int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        float totalLength = dotSize * itemCount;
        // Gaps exist only between dots: 3 items give 3 dot widths plus 2 gaps; max keeps an empty
        // list from a negative gap.
        float paddingBetweenItems = Math.max(0, itemCount - 1) * dotGap;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;

        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;
        // center vertically in the allotted space
        float indicatorPosY = parent.getHeight() - offsetBottom / 2F;

        // width of item indicator including padding
        final float itemWidth = dotSize + dotGap;

        // Translucent white for inactive dots; the active one is drawn over it in solid white.
        paint.setColor(0x66FFFFFF);
        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {

            // draw the line for every item
            canvas.drawLine(start, indicatorPosY, start + dotSize, indicatorPosY, paint);
            start += itemWidth;
        }

        // find active page (which should be highlighted)
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        // With no visible item there is nothing to highlight, but the inactive dots are already
        // drawn.
        if (activePosition == RecyclerView.NO_POSITION)
            return;

        // find offset of active page (if the user is scrolling)
        final View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        float progress = interpolator.getInterpolation(left * -1 / (float) width);

        this.drawHighlights(canvas, parent, indicatorStartX, indicatorPosY, activePosition, progress, itemCount);
    }

    private void drawHighlights(
            Canvas c, RecyclerView parent, float indicatorStartX, float indicatorPosY,
            int highlightPosition, float progress, int itemCount) {

        // width of item indicator including padding
        final float itemWidth = dotSize + dotGap;

        paint.setColor(Color.WHITE);

        // draw highlight
        if (progress == 0F) {

            // no swipe, draw a normal indicator
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawLine(highlightStart, indicatorPosY, highlightStart + dotSize, indicatorPosY, paint);

        } else {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            // calculate partial highlight
            float partialLength = dotSize * progress;

            // draw the cut off highlight
            c.drawLine(highlightStart + partialLength, indicatorPosY, highlightStart + dotSize, indicatorPosY, paint);

            // draw the highlight overlapping to the next item as well
            if (highlightPosition < itemCount - 1) {
                highlightStart += itemWidth;
                c.drawLine(highlightStart, indicatorPosY, highlightStart + partialLength, indicatorPosY, paint);
            }
        }
    }
}
