// Stand-in for the CarouselView of the gtomato carousel library, which is not served here (see
// README): a horizontal RecyclerView whose smoothScrollToPosition brings that card to the centre,
// and whose cards a CoverFlowViewTransformer turns as they scroll.
package com.gtomato.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.gtomato.android.ui.transformer.CoverFlowViewTransformer;

public class CarouselView extends RecyclerView {

    private CoverFlowViewTransformer transformer;
    private int pendingPosition = NO_POSITION;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setClipToPadding(false);
    }

    public void setTransformer(CoverFlowViewTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (getChildCount() == 0) {
            // Nothing is laid out yet: scroll once the cards are there.
            pendingPosition = position;
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the width on each side, so that the first and the last card can reach the centre.
        setPadding(w / 2, 0, w / 2, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformCards();
        if (pendingPosition != NO_POSITION && getChildCount() > 0) {
            int position = pendingPosition;
            pendingPosition = NO_POSITION;
            post(() -> smoothScrollToPosition(position));
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformCards();
    }

    private void transformCards() {
        if (transformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            float cardCentre = (card.getLeft() + card.getRight()) / 2f;
            transformer.transform(card, (cardCentre - centre) / Math.max(1, card.getWidth()));
        }
    }
}
