/*
 * Integer math for a scrollbar over a list of rows. maxScroll gives the highest top-row offset,
 * thumbHeight sizes the thumb by the visible share of rows, thumbTop maps an offset to a pixel
 * position, and offsetFromThumbTop maps a dragged thumb back to an offset. Each function returns a
 * fixed value when nothing can scroll, which avoids dividing by zero.
 */
package com.elmetor.zhongyanfumotai.client.screen;

final class EnchantmentListScroll {
    private EnchantmentListScroll() {
    }

    static int maxScroll(final int rowCount, final int visibleRows) {
        return Math.max(0, rowCount - visibleRows);
    }

    static int thumbHeight(final int rowCount, final int visibleRows, final int trackHeight, final int minimumThumbHeight) {
        if (rowCount <= visibleRows || rowCount <= 0) {
            return trackHeight;
        }
        // Example: 20 rows, 5 visible, track 100 and minimum 8 give 100*5/20 = 25 pixels.
        return Math.min(trackHeight, Math.max(minimumThumbHeight, trackHeight * visibleRows / rowCount));
    }

    static int thumbTop(final int scrollOffset, final int maxScroll, final int trackTop, final int trackHeight, final int thumbHeight) {
        if (maxScroll <= 0) {
            return trackTop;
        }
        final int availableTravel = Math.max(0, trackHeight - thumbHeight);
        final int boundedOffset = Math.max(0, Math.min(maxScroll, scrollOffset));
        // The long cast keeps the product from overflowing; travel 75, offset 5 and maxScroll 15
        // give trackTop + 25.
        return trackTop + (int) ((long) availableTravel * boundedOffset / maxScroll);
    }

    static int offsetFromThumbTop(final double thumbTop, final int trackTop, final int maxScroll, final int trackHeight, final int thumbHeight) {
        if (maxScroll <= 0) {
            return 0;
        }
        final int availableTravel = trackHeight - thumbHeight;
        if (availableTravel <= 0) {
            return 0;
        }
        final double ratio = (thumbTop - trackTop) / (double) availableTravel;
        final double clamped = Math.max(0.0D, Math.min(1.0D, ratio));
        // Rounding inverts thumbTop: a thumb 25 px into 75 px of travel with maxScroll 15 gives 5.
        return (int) Math.round(clamped * maxScroll);
    }
}
