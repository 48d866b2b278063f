/*
 * Immutable configuration for a capture node. It holds the resolution, input and output format
 * numbers, a virtual-camera flag, an optional ImageReaderProxyProvider, an edge of FetchFrameTask
 * requests and an edge of ProcessingException errors. All values are set once in the constructor
 * and read through the CaptureNode.ImageBase getters. equals, hashCode and toString use all seven
 * of them.
 */
package analytics;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import capture.ImageReaderProxyProvider;
import capture.ProcessingException;
import app.callbacks.ListenerWrapper;

public final class ImageCaptureConfig extends CaptureNode.ImageBase {

   /**
    * Returned by getSize and never null, since the constructor rejects a null size.
    */
   public final Size resolution;
   public final int inputFormat;
   public final int outputFormat;
   public final boolean virtualCamera;
   @Nullable
   public final ImageReaderProxyProvider imageReaderProxyProvider;
   /**
    * Must be non-null, as must errorEdge, because equals and hashCode dereference both.
    */
   public final ListenerWrapper<FetchFrameTask> requestEdge;
   public final ListenerWrapper<ProcessingException> errorEdge;

   public ImageCaptureConfig(Size size, int inputFormat, int outputFormat, boolean virtualCamera, @Nullable ImageReaderProxyProvider imageReaderProxyProvider2,
           ListenerWrapper<FetchFrameTask> requestEdge,
           ListenerWrapper<ProcessingException> errorEdge) {

      // Size is the only argument that is checked; the others are stored as given.
      if (size != null) {
         this.resolution = size;
         this.inputFormat = inputFormat;
         this.outputFormat = outputFormat;
         this.virtualCamera = virtualCamera;
         this.imageReaderProxyProvider = imageReaderProxyProvider2;
         this.requestEdge = requestEdge;
         this.errorEdge = errorEdge;
      } else {
         throw new NullPointerException("Null size");
      }

   }

   @Override
   @NonNull
   public final ListenerWrapper<ProcessingException> getErrorEdge() {
      return this.errorEdge;
   }

   @Override
   @Nullable
   public final ImageReaderProxyProvider getImageReaderProxyProvider() {
      return this.imageReaderProxyProvider;
   }

   @Override
   public final int getInputFormat() {
      return this.inputFormat;
   }

   @Override
   public final int getOutputFormat() {
      return this.outputFormat;
   }

   @Override
   @NonNull
   public final ListenerWrapper<FetchFrameTask> getRequestEdge() {
      return this.requestEdge;
   }

   @Override
   public final boolean equals(Object object) {
      boolean same = true;
      if (object == this) {
         return true;
      }
      // Comparison runs against any CaptureNode.ImageBase through its getters, so another
      // implementation with equal values counts as equal.
      if (!(object instanceof CaptureNode.ImageBase)) {
         return false;
      }
      CaptureNode.ImageBase ins = (CaptureNode.ImageBase) object;
      if (!this.resolution.equals(ins.getSize()) || this.inputFormat != ins.getInputFormat() || this.outputFormat != ins.getOutputFormat() || this.virtualCamera != ins.isVirtualCamera()) {
         return false;
      }
      ImageReaderProxyProvider imageReaderProxyProvider2 = this.imageReaderProxyProvider;
      // A null provider equals only another null provider; otherwise the provider's own equals
      // decides.
      if (imageReaderProxyProvider2 == null) {
         if (ins.getImageReaderProxyProvider() != null) {
            return false;
         }
      } else if (!imageReaderProxyProvider2.equals(ins.getImageReaderProxyProvider())) {
         return false;
      }
      if (!this.requestEdge.equals(ins.getRequestEdge()) || !this.errorEdge.equals(ins.getErrorEdge())) {
         return false;
      }
      return same;
   }

   @Override
   public final Size getSize() {
      return this.resolution;
   }

   @Override
   public final boolean isVirtualCamera() {
      return this.virtualCamera;
   }

   @Override
   public final int hashCode() {
      int hashCode = 0;
      // The first four fields are folded with the multiplier 1000003, and the boolean maps to 1231
      // for true and 1237 for false. For example, a virtual camera contributes 1231 before the
      // final multiply.
      int i = ((((this.resolution.hashCode() ^ 1000003) * 1000003 ^ this.inputFormat) * 1000003 ^ this.outputFormat) * 1000003 ^ (this.virtualCamera ? 1231 : 1237)) * 1000003;
      ImageReaderProxyProvider imageReaderProxyProvider2 = this.imageReaderProxyProvider;
      // A null provider contributes 0, matching equals, which treats two null providers as equal.
      if (imageReaderProxyProvider2 != null) {
         hashCode = imageReaderProxyProvider2.hashCode();
      }
      // The two edges are folded in last, request edge before error edge, in the same way.
      return (((hashCode ^ i) * 1000003) ^ this.requestEdge.hashCode()) * 1000003 ^ this.errorEdge.hashCode();
   }

   @Override
   public final String toString() {
      return "In{size=" + this.resolution + ", inputFormat=" + this.inputFormat + ", outputFormat=" + this.outputFormat + ", virtualCamera=" + this.virtualCamera + ", imageReaderProxyProvider=" + this.imageReaderProxyProvider + ", requestEdge=" + this.requestEdge + ", errorEdge=" + this.errorEdge + "}";
   }

}
