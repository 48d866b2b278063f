/*
 * Immutable value pairing a packet of c_2 with a JPEG quality. Both are read through the
 * ImageResults.Base getters and compared, hashed and printed together.
 */
package analytics;

import androidx.camera.core.c_2;

import processing.Packet;
import text.BuilderUtil;

public final class ImageResult extends ImageResults.Base {

   public final Packet<c_2> packet;
   public final int jpegQuality;

   public ImageResult(Packet<c_2> packet, int jpegQuality) {
      // Rejecting a null packet lets equals, hashCode and toString use it directly; the quality is
      // stored without a check.
      if (packet == null) {
         throw new NullPointerException("Null packet");
      } else {
         this.packet = packet;
         this.jpegQuality = jpegQuality;
      }
   }

   @Override
   public final int getJpegQuality() {
      return this.jpegQuality;
   }

   @Override
   public final Packet<c_2> getPacket() {
      return this.packet;
   }

   @Override
   public final boolean equals(Object object) {
      boolean same = true;
      if (object == this) {
         return true;
      }
      // Any ImageResults.Base with an equal packet and the same quality is equal, whatever its
      // class.
      if (!(object instanceof ImageResults.Base)) {
         return false;
      }
      ImageResults.Base base = (ImageResults.Base) object;
      if (!this.packet.equals(base.getPacket()) || this.jpegQuality != base.getJpegQuality()) {
         return false;
      }
      return same;
   }

   @Override
   public final int hashCode() {
      // Folds the packet hash first and then the quality with the multiplier 1000003, the same
      // fields that equals compares.
      return (this.packet.hashCode() ^ 1000003) * 1000003 ^ this.jpegQuality;
   }

   @Override
   public final String toString() {
      return BuilderUtil.build(new StringBuilder("In{packet=").append(this.packet).append(", jpegQuality="), this.jpegQuality, "}");
   }

}
