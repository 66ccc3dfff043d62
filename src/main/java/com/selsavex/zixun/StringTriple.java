/*
 * Immutable triple of strings with value equality. equals accepts only this exact class, not
 * subclasses, and compares each field with null-safe equality. hashCode folds the fields as 31 *
 * result + hash, with null counting as 0, so equal triples hash alike and three nulls hash to 0.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.util.Util;

public final class StringTriple {
    public final String first, second, third;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || StringTriple.class != obj.getClass()) {
            return false;
        }

        StringTriple other = (StringTriple) obj;
		return Util.areEqual(first, other.first)
				&& Util.areEqual(second, other.second)
				&& Util.areEqual(third, other.third);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (first == null ? 0 : first.hashCode());
        result = 31 * result + (second == null ? 0 : second.hashCode());
        result = 31 * result + (third == null ? 0 : third.hashCode());
        return result;
    }
}
