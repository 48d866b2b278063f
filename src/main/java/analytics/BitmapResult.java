/*
 * Immutable value holding a Bitmap packet and a JPEG quality. It is read through the Result.Base
 * getters and compared, hashed and printed by those two values only.
 */
package analytics;

import android.graphics.Bitmap;

import processing.Packet;
import text.BuilderUtil;

public final class BitmapResult extends Result.Base {

    public final Packet<Bitmap> packet;
    public final  int jpegQuality;

    @Override
    public final int getJpegQuality() {
        return jpegQuality;
    }

    @Override
    public final Packet<Bitmap> getPacket() {
        return packet;
    }

    @Override
    public final boolean equals(Object object) {
        boolean same = true;
        if (object == this) {
            return true;
        }
        // Equality holds against any Result.Base, compared through its getters, so an object of
        // another class with an equal packet and the same quality counts as equal.
        if (object instanceof Result.Base) {
            Result.Base ins = (Result.Base) object;
            if (!this.packet.equals(ins.getPacket()) || this.jpegQuality != ins.getJpegQuality()) {
                return false;
            }
            return same;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the packet hash and then the quality with the multiplier 1000003, covering the
        // same two fields that equals compares.
        return (this.packet.hashCode() ^ 1000003) * 1000003 ^ this.jpegQuality;
    }

    @Override
    public final String toString() {
        return BuilderUtil.build(new StringBuilder("In{packet=").append(this.packet).append(", jpegQuality="), this.jpegQuality, "}");
    }

    public BitmapResult(Packet<Bitmap> packet, int jpegQuality) {
        // A null packet is refused here so the other methods can dereference it; jpegQuality is
        // stored without a range check.
        if (packet == null) {
            throw new NullPointerException("Null packet");
        }
        this.packet = packet;
        this.jpegQuality = jpegQuality;
    }
}
