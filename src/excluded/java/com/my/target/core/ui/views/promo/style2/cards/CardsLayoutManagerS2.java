/*
 * Lays out cards in a horizontal row, capping each card at 70% of the list width minus a 10dp gap
 * and narrowing a card whose content would be taller than the list. Children are measured directly
 * rather than through the base measurement, and an optional listener is told after each completed
 * layout pass.
 */
package com.my.target.core.ui.views.promo.style2.cards;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.target.DensityUtils;

public class CardsLayoutManagerS2 extends LinearLayoutManager {

    private LayoutCompleteListener listener;

    public CardsLayoutManagerS2( Context context ) {
        super(HORIZONTAL, false);
    }

    public void setListener(LayoutCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        final int margin = DensityUtils.dpToPx( 10, child.getContext() );
        // Only cards after the first get the left gap; the first keeps its existing margins.
        if(getPosition( child ) > 0)
        {
            ( ( RecyclerView.LayoutParams ) child.getLayoutParams() ).leftMargin = margin;
            ( ( RecyclerView.LayoutParams ) child.getLayoutParams() ).rightMargin = 0;
        }

        // Both specs are AT_MOST, so a card may come out narrower or shorter than these caps.
        child.measure( View.MeasureSpec.makeMeasureSpec( ( int ) ( getWidth() * 0.7f ) - margin, View.MeasureSpec.AT_MOST ), View.MeasureSpec.makeMeasureSpec( getHeight(), View.MeasureSpec.AT_MOST ) );
        int height = child.getMeasuredHeight();
        // card is too tall: shrink its width so the content fits the available height
        if(height > getHeight()) {
            // Example: list 1000x400, margin 20px, card measured 500 tall: koef = (400 - 40) * 0.7
            // / 500 = 0.504, so the width cap drops from 680px to 504 - 20 = 484px.
            float koef = ((1f * getHeight()) - margin * 2) * 0.7f / height;
            child.measure( View.MeasureSpec.makeMeasureSpec( ( int ) ( getWidth() * koef ) - margin, View.MeasureSpec.AT_MOST ), View.MeasureSpec.makeMeasureSpec( getHeight(), View.MeasureSpec.AT_MOST ) );
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if(listener != null) {
            listener.onLayoutFinished();
        }
    }

    public interface LayoutCompleteListener {
        void onLayoutFinished();
    }
}
