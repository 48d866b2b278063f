/*
 * Static helpers for a compact hash table stored in parallel arrays. newTable picks a byte, short
 * or int bucket array by size, and getEntry and setEntry read and write it without knowing its
 * width. findEntry walks a bucket's chain through next and unlinks the first entry that matches.
 * compareKeys orders packed longs.
 */
package app.view;

import app.chat.PendingRequestGuard;

import hashing.HashFunctions;

public final class CompactHashing {

    public static String[] names;


    //long对的模式，一个long里面包括两个datas
    public static final int compareKeys(long a, long b) {
        // a value whose low half is zero sorts after one whose low half is non-zero
        boolean L1 = (((int) (a )) == 0);
        boolean L2 = (((int) (b )) == 0);

        if (L1 != L2) {
            return L1 ? 1 : -1;
        }

        // The high 32 bits of each long are read as float bits and ordered by the sign of their
        // difference. For example, bits of 1.0f against 2.0f give signum(-1.0) = -1. A NaN
        // difference casts to 0.
        int A0 = (int)(a >> 32);
        int B0 = (int)(b >> 32);


        // .... do floats comparison here
        return (int) Math.signum(Float.intBitsToFloat(A0) -
                Float.intBitsToFloat(B0));
    }


    public static Object newTable(int size) {
        // Size must be a power of two from 2 to 2^30. The narrowest array is chosen: 256 gives
        // byte[], 512 gives short[], and 131072 gives int[]. Bucket values are stored 1-based and
        // read back unsigned, so a byte bucket holds up to 255.
        if ((size >= 2) && (size <= 1073741824) && (Integer.highestOneBit(size) == size)) {

            return (size <= 256) ? (Object) (new byte[size])
                    : (size <= 65536) ? (Object) (new short[size]) : (Object) (new int[size]);
        } else {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + size);
        }
    }

    /**
     * Takes bits inside mask from to and all other bits from from. For example, from 0xF0, to 0x03
     * and mask 0x0F give 0xF3.
     */
    public static int remapBits(int from, int to, int mask) {
        return (to & mask) | (from & (~mask));
    }

    /**
     * Returns the 0-based index of the first entry whose key matches, and whose value also matches
     * when values is non-null, or -1 if none. A found entry is also unlinked from its chain. Each
     * next word packs the hash bits outside tableMask with a 1-based link inside it, where 0 ends
     * the chain.
     */
    public static int findEntry(
            Object key,
            Object value,
            int tableMask,
            Object table,
            int[] next,
            Object[] keys,
            Object[] values
    ) {

        int hash = HashFunctions.hash(key);

        // With tableMask 7 and hash 0x2A, the bucket is 2 and the stored prefix to match is 0x28.
        int tableIndex = hash & tableMask;

        int jvmNext = getEntry( tableIndex,table);
        if (jvmNext == 0) {
            return -1;
        } else {
            int hashBase = ~tableMask;
            int hashPrefix = hash & hashBase;

            int firstKey = -1;

            while(true) {
                // entries are stored 1-based so that 0 marks an empty slot
                int jvmHeadEntry = jvmNext - 1;
                int keyValue = next[jvmHeadEntry];

                // upper bits hold the hash prefix, lower bits link to the next entry
                if ((keyValue & hashBase) == hashPrefix
                        && PendingRequestGuard.INSTANCE.objectsEqual(key, keys[jvmHeadEntry])
                        && (values == null || PendingRequestGuard.INSTANCE.objectsEqual(value, values[jvmHeadEntry]))) {
                    // Bypasses the match. A head match rewrites the bucket. Otherwise only the
                    // predecessor's link bits change, and its hash prefix is kept.
                    int nextJvmEntry = keyValue & tableMask;
                    if (firstKey == -1) {
                        setEntry(tableIndex,  nextJvmEntry,table);
                    } else {
                        next[firstKey] = remapBits(next[firstKey], nextJvmEntry, tableMask);
                    }

                    return jvmHeadEntry;
                }

                keyValue &= tableMask;
                if (keyValue == 0) {
                    return -1;
                }

                // Remembers this entry as the predecessor, so a later match can relink around it.
                firstKey = jvmHeadEntry;
                jvmNext = keyValue;
            }
        }
    }

    /**
     * Masks narrow entries to unsigned values, so a stored byte 0xFF reads as 255 rather than -1.
     */
    public static int getEntry(int index,Object table) {

        if (table instanceof byte[]) {
            return ((byte[]) table)[index] & 0xFF;
        } else if (table instanceof short[]) {
            return ((short[]) table)[index] & 0xFFFF;
        } else {
            return ((int[]) table)[index];
        }

    }

    /**
     * The narrowing casts keep only the low bits, so entry must fit the width newTable chose for
     * this size.
     */
    public static void setEntry(int index, int entry,Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) entry;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) entry;
        } else {
            ((int[]) table)[index] = entry;
        }
    }


}
