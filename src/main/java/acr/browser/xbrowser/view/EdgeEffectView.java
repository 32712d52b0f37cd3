/*
 * Draws the left and right edge-glow effects owned by a FragmentLayout onto its own canvas, and
 * keeps redrawing itself while either glow is still animating.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

final class EdgeEffectView extends View {
    final FragmentLayout layout;

    public EdgeEffectView(FragmentLayout layout, Context context) {
        super(context);
        this.layout = layout;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean post = false;

        if (!layout.leftEdge.isFinished()) {
            int leftSaveCount = canvas.save();
            // Rotating by -90° about the origin and shifting by the height turns the effect, which
            // draws along the top, into a glow down the left edge; the size is passed as (height,
            // width) because the effect's width now runs along the view's height.
            canvas.rotate(-90.0F, 0.0F, 0.0F);
            canvas.translate(-getHeight(), 0.0F);
            layout.leftEdge.setSize(getHeight(), getWidth());
            if (layout.leftEdge.draw(canvas)) {
                post = true;
            }
            canvas.restoreToCount(leftSaveCount);
        }

        if (!layout.rightEdge.isFinished()) {
            int rightSaveCount = canvas.save();
            // Rotating by +90° and shifting by the width places the same top-edge drawing along
            // the right edge.
            canvas.rotate(90.0F, 0.0F, 0.0F);
            canvas.translate(0.0F, -getWidth());
            layout.rightEdge.setSize(getHeight(), getWidth());
            if (layout.rightEdge.draw(canvas)) {
                post = true;
            }
            canvas.restoreToCount(rightSaveCount);
        }

        // EdgeEffect.draw returns true while it needs more frames, so invalidate schedules another
        // onDraw until both glows have finished.
        if (post) {
            invalidate();
        }
    }
}
