/*
 * Finds child views whose extent along one axis relates to the parent's extent in ways picked by a
 * bit mask. The callback supplies the parent's start and end and each child's start and end; the
 * single BoundFlags instance is reloaded with those four values and a mask before every test, and
 * matchesBounds applies the mask.
 */
package com.selsavex.zixun;

import android.view.View;

public class ViewBoundsChecker {
    public final ViewBoundsCallback callback;
    public BoundFlags flags;

    public interface ViewBoundsCallback {
        View getChildAt(int i);

        int getChildEnd(View view);

        int getChildStart(View view);

        int getParentEnd();

        int getParentStart();
    }

    /**
     * The mask has four 3-bit groups: bits 0-2 compare childStart with parentStart, bits 4-6
     * childStart with parentEnd, bits 8-10 childEnd with parentStart, and bits 12-14 childEnd with
     * parentEnd.
     */
    public static class BoundFlags {
        public int boundFlags = 0;
        public int childEnd;
        public int childStart;
        public int parentEnd;
        public int parentStart;

        public void setBounds(int viewStart, int viewEnd, int childStart, int childEnd) {
            this.parentStart = viewStart;
            this.parentEnd = viewEnd;
            this.childStart = childStart;
            this.childEnd = childEnd;
        }

        public void addFlags(int flags) {
            this.boundFlags |= flags;
        }

        public void resetFlags() {
            this.boundFlags = 0;
        }

        /**
         * A group with no bits set imposes nothing; a set group passes only if it contains the bit
         * compareBounds gives for its pair. Example: child 10..50 in parent 0..100 with mask 3 |
         * (6 << 12) = 24579: group 0 gets 1 (10 > 0), which is in 3; groups 1 and 2 are empty;
         * group 3 gets 4 (50 < 100), which is in 6, so the result is true.
         */
        public boolean matchesBounds() {
            if (((this.boundFlags & 7) != 0) && (this.boundFlags & compareBounds(this.childStart, this.parentStart)) == 0) {
                return false;
            }
            if (((this.boundFlags & 112) != 0) && (this.boundFlags & compareBounds(this.childStart, this.parentEnd) << 4) == 0) {
                return false;
            }
            if (((this.boundFlags & 1792) != 0) && (this.boundFlags & compareBounds(this.childEnd, this.parentStart) << 8) == 0) {
                return false;
            }
            if ((this.boundFlags & 28672) == 0 || (this.boundFlags & compareBounds(this.childEnd, this.parentEnd) << 12) != 0) {
                return true;
            }
            return false;
        }

        /**
         * Returns one bit: 1 when the child value is greater, 2 when equal, 4 when less, so one
         * group can accept several outcomes at once.
         */
        public int compareBounds(int childValue, int parentValue) {
            if (childValue > parentValue) {
                return 1;
            }
            if (childValue == parentValue) {
                return 2;
            }
            return 4;
        }
    }

    public ViewBoundsChecker(ViewBoundsCallback callback) {
        this.callback = callback;
        this.flags = new BoundFlags();
    }

    /**
     * Scans indices from fromIndex toward toIndex, excluding toIndex, in whichever direction that
     * needs; equal indices scan nothing and give null. The first child matching the preferred mask
     * is returned at once, otherwise the last child in scan order matching the acceptable mask, or
     * null. A zero mask skips its test.
     */
    public View findViewWithinBounds(int fromIndex, int toIndex, int preferredBoundFlags, int acceptableBoundFlags) {
        int parentStart = this.callback.getParentStart();
        int parentEnd = this.callback.getParentEnd();
        int next = toIndex > fromIndex ? 1 : -1;
        View acceptableMatch = null;
        int i = fromIndex;
        while (i != toIndex) {
            View child = this.callback.getChildAt(i);
            int childStart = this.callback.getChildStart(child);
            int childEnd = this.callback.getChildEnd(child);
            this.flags.setBounds(parentStart, parentEnd, childStart, childEnd);
            if (preferredBoundFlags != 0) {
                this.flags.resetFlags();
                this.flags.addFlags(preferredBoundFlags);
                if (this.flags.matchesBounds()) {
                    return child;
                }
            }
            if (acceptableBoundFlags != 0) {
                this.flags.resetFlags();
                this.flags.addFlags(acceptableBoundFlags);
                if (this.flags.matchesBounds()) {
                    acceptableMatch = child;
                }
            }
            i += next;
        }
        return acceptableMatch;
    }

    public boolean isViewWithinBounds(View child, int boundsFlag) {
        this.flags.setBounds(this.callback.getParentStart(), this.callback.getParentEnd(), this.callback.getChildStart(child), this.callback.getChildEnd(child));
        // A zero mask returns false rather than matching every child.
        if (boundsFlag != 0) {
            this.flags.resetFlags();
            this.flags.addFlags(boundsFlag);
            return this.flags.matchesBounds();
        }
        return false;
    }
}
