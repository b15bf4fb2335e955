/*
 * Lays out cards in a horizontal, non-reversed row where each card's width is forced to a fixed
 * fraction of the list's own width, and tells an optional listener each time a layout pass
 * finishes. The width is written into the child's layout params just before the standard
 * measurement, so the base class measures with it.
 */
package com.my.target.core.ui.views.nativeslider;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.target.MathUtils;

public class CardRecyclerLayoutManager
        extends LinearLayoutManager
{

    private final float widthRatio;

    private LayoutCompleteListener listener;

    public void setListener( LayoutCompleteListener listener )
    {
        this.listener = listener;
    }

    public CardRecyclerLayoutManager( float widthRatio, Context context )
    {
        super( HORIZONTAL, false );

        // -1 means "not set": fall back to the default ratio
        this.widthRatio = MathUtils.compare( widthRatio, -1.f ) == 0 ? 0.75f : widthRatio;
    }

    public boolean isFirstItemVisible( View view )
    {
        // Identity check against the view at the first fully visible position; if no item is fully
        // visible, a non-null view gives false.
        return findViewByPosition( findFirstCompletelyVisibleItemPosition() ) == view;
    }

    @Override
    public void measureChildWithMargins( View child, int widthUsed, int heightUsed )
    {
        RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) child.getLayoutParams();
        // Example: a 1000px wide list with the default 0.75 ratio makes each card 750px wide, with
        // margins still applied by the base measurement.
        params.width = ( int ) ( getWidth() * widthRatio );
        super.measureChildWithMargins( child, widthUsed, heightUsed );
    }

    @Override
    public void onLayoutCompleted( RecyclerView.State state )
    {
        super.onLayoutCompleted( state );
        if(listener != null) {
            // Runs after the base class finishes, so the listener sees final child positions.
            listener.onLayoutFinished();
        }
    }

    public interface LayoutCompleteListener {
        void onLayoutFinished();
    }
}
