package unnamed;

import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;
import com.yarolegovich.discretescrollview.transform.Pivot;

/**
 * Shrinks and fades the cards of a DiscreteScrollView by their distance from the centre: the
 * centred card has maxScale and full alpha, a card one place away (or further) minScale and
 * minAlpha, and the cards in between lie on the straight line between the two.
 */
public class ScaleAlphaTransformer implements DiscreteScrollItemTransformer {

    public Pivot pivotX = Pivot.X.CENTER.create();
    public Pivot pivotY = Pivot.Y.CENTER.create();
    public float minScale = 0.8f;
    public float maxScale = 1f;
    public float minAlpha = 1f;
    public float maxAlpha = 1f;

    @Override
    public void transformItem(View item, float position) {
        pivotX.setOn(item);
        pivotY.setOn(item);
        float closeness = 1f - Math.min(Math.abs(position), 1f);
        float scale = minScale + (maxScale - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(minAlpha + (maxAlpha - minAlpha) * closeness);
    }

    public static class Builder {
        private final ScaleAlphaTransformer transformer = new ScaleAlphaTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public Builder setMaxScale(float scale) {
            transformer.maxScale = scale;
            return this;
        }

        public Builder setMinAlpha(float alpha) {
            transformer.minAlpha = alpha;
            return this;
        }

        public Builder setPivotX(Pivot.X pivot) {
            transformer.pivotX = pivot.create();
            return this;
        }

        public Builder setPivotY(Pivot.Y pivot) {
            transformer.pivotY = pivot.create();
            return this;
        }

        public ScaleAlphaTransformer build() {
            return transformer;
        }
    }
}
