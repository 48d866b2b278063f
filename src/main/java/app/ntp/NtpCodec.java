/*
 * Converts between Unix milliseconds and NTP timestamps, which are a 32-bit seconds count since
 * 1900 plus a 32-bit binary fraction, stored big-endian in a byte array.
 */
package app.ntp;

public final class NtpCodec {

    public static long readTimestampMillis(int offset, byte[] byteArray) {
        // 2208988800 is the number of seconds between the 1900 NTP epoch and the 1970 Unix epoch.
        // For example, a seconds value of 2208988801 gives 1000 ms.
        long timestampMillis = (readUnsignedInt(offset, byteArray) - 2208988800L) * 1000;
        // For example, a fraction of 0x80000000 gives 2147483648*1000/2^32 = 500 ms.
        long fractionOfSeconds = (readUnsignedInt(offset + 4, byteArray) * 1000) / 0x100000000L;
        return timestampMillis + fractionOfSeconds;
    }

    public static long readUnsignedInt(int offset, byte[] byteArray) {
        int b1 = byteArray[offset];
        int b2 = byteArray[offset + 1];
        int b3 = byteArray[offset + 2];
        int b4 = byteArray[offset + 3];

        // Bytes are signed, so -1 (0xFF) becomes 127 + 128 = 255, the same as b & 0xFF.
        if ((b1 & 0x80) == 0x80) b1 = 128 + (b1 & 0x7F);
        if ((b2 & 0x80) == 0x80) b2 = 128 + (b2 & 0x7F);
        if ((b3 & 0x80) == 0x80) b3 = 128 + (b3 & 0x7F);
        if ((b4 & 0x80) == 0x80) b4 = 128 + (b4 & 0x7F);

        return ((long) b1 << 24) + ((long) b2 << 16) + ((long) b3 << 8) + b4;
    }

    public static void writeTimestampMillis(long millis, byte[] byteArray) {
        long b1 = millis / 1000;
        long b2 = b1 + 2208988800L;

        // Fills bytes 40..47, the same field that readTimestampMillis reads at offset 40.
        byteArray[40] = (byte) (b2 >> 24);
        byteArray[41] = (byte) (b2 >> 16);
        byteArray[42] = (byte) (b2 >> 8);
        byteArray[43] = (byte) b2;

        // A remainder of 500 ms gives 500*2^32/1000 = 0x80000000. Only the top three bytes of this
        // value are stored.
        long b3 = ((millis - (b1 * 1000)) * 0x100000000L) / 1000;
        byteArray[44] = (byte) (b3 >> 24);
        byteArray[45] = (byte) (b3 >> 16);
        byteArray[46] = (byte) (b3 >> 8);

        byteArray[47] = (byte) (Math.random() * 255.0);
    }

}
