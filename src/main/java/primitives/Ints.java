/*
 * Static helpers for int values, plus a List<Integer> view over a slice of an int array.
 * IntArrayAsList reads and writes the backing array directly between start (inclusive) and end
 * (exclusive), so set changes the array and subList shares it. toArray copies such a view's slice
 * and unboxes any other IntCollection. checkedCast verifies that a long fits in an int, while
 * saturatedCast and constrainToRange clamp instead.
 */
package primitives;

import androidx.datastore.preferences.protobuf.o_2;

import app.chat.ConversationFetchCallback;

import collect.IntCollection;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import text.Strings;

public final class Ints extends o_2 {

    /**
     * Indices seen by callers are offsets from start, so index i maps to array[start + i]. The
     * array is stored by reference, so writes through it or through set show up in every view
     * sharing it.
     */
    public static final class IntArrayAsList extends AbstractList<Integer> implements RandomAccess, Serializable {

        private static final long serialVersionUID = 0L;
        public final int[] array;
        public final int start;
        public final int end;

        public IntArrayAsList(int[] array, int start, int end) {
            this.array = array;
            this.start = start;
            this.end = end;
        }

        @Override
        public boolean contains(Object obj) {
            if (obj instanceof Integer) {
                int value = (Integer) obj;
                for (int i = start; i < end; i++) {
                    if (array[i] == value) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof IntArrayAsList)) {
                return super.equals(obj);
            }
            IntArrayAsList intArrayAsList = (IntArrayAsList) obj;
            int size = size();
            if (intArrayAsList.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                // Compares element by element at matching offsets, so views over different arrays
                // or slices are equal when their values match. Other lists fall back to
                // AbstractList's element-wise equals.
                if (array[start + i] != intArrayAsList.array[intArrayAsList.start + i]) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Integer get(int index) {
            ConversationFetchCallback.checkElementIndex(index, size());
            return Integer.valueOf(array[start + index]);
        }

        @Override
        public int hashCode() {
            int result = 1;
            for (int i = start; i < end; i++) {
                // Same 31-based formula as List.hashCode, with an Integer hashing to its own
                // value, so a view hashes like an equal ArrayList. For example, [1, 2] gives (31 +
                // 1) * 31 + 2 = 994.
                result = (result * 31) + array[i];
            }
            return result;
        }

        @Override
        public int indexOf(Object obj) {
            if (obj instanceof Integer) {
                int value = (Integer) obj;
                for (int i = start; i < end; i++) {
                    if (array[i] == value) {
                        // Returns the offset from start, not the raw array index; for example,
                        // start 3 with the match at array[5] gives 2.
                        return i - start;
                    }
                }
            }
            return -1;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public int lastIndexOf(Object obj) {
            if (obj instanceof Integer) {
                int value = (Integer) obj;
                for (int i = end - 1; i >= start; i--) {
                    if (array[i] == value) {
                        return i - start;
                    }
                }
            }
            return -1;
        }

        @Override
        public Integer set(int index, Integer element) {
            ConversationFetchCallback.checkElementIndex(index, size());
            // The old value is read before the null check, so a null element throws before the
            // array is written and leaves it unchanged.
            int oldValue = array[start + index];
            // rejects null elements
            element.getClass();
            array[start + index] = element.intValue();
            return Integer.valueOf(oldValue);
        }

        @Override
        public int size() {
            return end - start;
        }

        @Override
        public List<Integer> subList(int fromIndex, int toIndex) {
            ConversationFetchCallback.checkPositionIndexes(fromIndex, toIndex, size());
            // An empty range returns Collections.emptyList() instead of a view. Any other range
            // shares the backing array shifted by start, so fromIndex 1 and toIndex 3 on a view
            // starting at 4 covers array[5] and array[6].
            if (fromIndex == toIndex) {
                return Collections.emptyList();
            }
            int[] values = array;
            int offset = start;
            return new IntArrayAsList(values, fromIndex + offset, offset + toIndex);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(size() * 5);
            sb.append('[');
            sb.append(array[start]);
            int i = start;
            while (true) {
                i++;
                if (i >= end) {
                    sb.append(']');
                    return sb.toString();
                }
                sb.append(", ");
                sb.append(array[i]);
            }
        }
    }

    
    public static int checkedCast(long value) {
        int result = (int) value;
        // Round-trips through int: 3000000000L casts to -1294967296, which differs from the input,
        // so false is passed along with the value for the "Out of range" message.
        ConversationFetchCallback.checkArgumentWithValue(((long) result) == value, "Out of range: %s", value);
        return result;
    }

    
    /**
     * Clamps value into [min, 1073741823]. The upper bound is fixed, so a min above it throws
     * IllegalArgumentException. For example, value 5 with min 10 gives 10, and value 2000000000
     * with min 0 gives 1073741823.
     */
    public static int constrainToRange(int value, int min) {
        if (min <= 1073741823) {
            return Math.min(Math.max(value, min), 1073741823);
        }
        throw new IllegalArgumentException(Strings.lenientFormat("min (%s) must be less than or equal to max (%s)",
                Integer.valueOf(min), Integer.valueOf(1073741823)));
    }

    
    public static int saturatedCast(long value) {
        long max = (long) 0x7fffffff;
        if (value > max) {
            return 0x7fffffff;
        }
        // The int literal 0x80000000 is already negative, so widening gives -2147483648. Values in
        // range cast exactly, and anything lower returns that minimum.
        long min = (long) 0x80000000;
        if (value >= min) {
            return (int) value;
        }
        return 0x80000000;
    }

    public static int[] toArray(IntCollection collection) {
        if (((Object) collection instanceof IntArrayAsList)) {
            IntArrayAsList intArrayAsList = (IntArrayAsList) (Object) collection;
            return Arrays.copyOfRange(intArrayAsList.array, intArrayAsList.start, intArrayAsList.end);
        }
        // Other collections are boxed into an Object array and unboxed one by one through Number,
        // so each element must be a non-null Number.
        Object[] boxed = collection.toArray(IntCollection.EMPTY_ARRAY);
        int length = boxed.length;
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            // rejects null elements
            boxed[i].getClass();
            result[i] = ((Number) boxed[i]).intValue();
        }
        return result;
    }
}
