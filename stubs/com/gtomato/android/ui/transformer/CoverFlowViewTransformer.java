// Stand-in for the cover-flow transformer of the gtomato carousel library, which is not served here
// (see README): a card turns about its Y axis, by up to the Y projection angle, and gets smaller
// with its distance from the centre.
package com.gtomato.android.ui.transformer;

import android.view.View;

public class CoverFlowViewTransformer {

    private float yProjection;

    public void setYProjection(float yProjection) {
        this.yProjection = yProjection;
    }

    /** position: the card's distance from the centre, in card widths, negative to the left. */
    public void transform(View view, float position) {
        float turn = Math.max(-1f, Math.min(1f, position));
        view.setRotationY(-yProjection * turn);
        float scale = 1f - 0.2f * Math.min(Math.abs(position), 2f);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
