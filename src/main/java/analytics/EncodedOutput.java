/*
 * Immutable value pairing a byte-array packet with FileCapture output options. Both are exposed
 * through the EncodedResults.Base getters and used by equals, hashCode and toString.
 */
package analytics;

import androidx.annotation.NonNull;

import capture.FileCapture;
import processing.Packet;

public final class EncodedOutput extends EncodedResults.Base {

   public final Packet<byte[]> packet;
   public final FileCapture.OutputFileOptions outputFileOptions;

   public EncodedOutput(Packet<byte[]> packet, FileCapture.OutputFileOptions outputFileOptions) {
      // Only the packet is checked for null; outputFileOptions is stored as given.
      if (packet == null) {
         throw new NullPointerException("Null packet");
      } else {
         this.packet = packet;
         this.outputFileOptions = outputFileOptions;
      }
   }

   @Override
   @NonNull
   public final FileCapture.OutputFileOptions getOutputFileOptions() {
      return this.outputFileOptions;
   }

   @Override
   @NonNull
   public final Packet<byte[]> getPacket() {
      return this.packet;
   }

   @Override
   public final boolean equals(Object object) {
      boolean same = true;
      if (object == this) {
         return true;
      }
      // Any EncodedResults.Base can be equal, because the comparison reads the other object
      // through its getters rather than through this class's fields.
      if (!(object instanceof EncodedResults.Base)) {
         return false;
      }
      EncodedResults.Base ins = (EncodedResults.Base) object;
      if (!this.packet.equals(ins.getPacket()) || !this.outputFileOptions.equals(ins.getOutputFileOptions())) {
         return false;
      }
      return same;
   }

   @Override
   public final int hashCode() {
      // Each field's hash is folded in with the multiplier 1000003, over the same two fields that
      // equals compares, which keeps hashCode consistent with equals.
      return (this.packet.hashCode() ^ 1000003) * 1000003 ^ this.outputFileOptions.hashCode();
   }

   @Override
   public final String toString() {
      return "In{packet=" + this.packet + ", outputFileOptions=" + this.outputFileOptions + "}";
   }

}
