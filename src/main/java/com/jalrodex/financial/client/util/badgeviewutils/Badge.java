package com.jalrodex.financial.client.util.badgeviewutils;

import android.view.View;

/**
 * A small red badge (a dot, or a short text such as a count) shown on the top-right corner of a
 * target view. The setters return the badge so calls can be chained.
 */
public interface Badge {

    /** Shows the badge on {@code targetView}, moving it from any earlier target. */
    Badge bindTarget(View targetView);

    /** Text in the badge; "" shows a plain dot. Shows a hidden badge again. */
    Badge setBadgeText(String badgeText);

    /** Text size, in dp when {@code isDpValue}, else in pixels. */
    Badge setBadgeTextSize(float size, boolean isDpValue);

    /** Distance of the badge from the target's right and top edges, in dp when {@code isDpValue}. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** Removes the badge from view until the next {@link #setBadgeText(String)}. */
    void hide(boolean animate);
}
