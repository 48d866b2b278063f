/*
 * Immutable value describing a capture node's output. It holds an edge of c_2 images, an edge of
 * FetchFrameTask requests, and input and output format numbers, all read through the
 * CaptureNode.OutputBase getters and compared, hashed and printed by all four.
 */
package analytics;

import androidx.camera.core.c_2;

import app.callbacks.ListenerWrapper;
import text.BuilderUtil;

public final class OutputConfig extends CaptureNode.OutputBase {

   public final ListenerWrapper<c_2> imageEdge;
   public final ListenerWrapper<FetchFrameTask> requestEdge;
   public final int inputFormat;
   public final int outputFormat;

   /**
    * Nothing is null-checked; both edges must be non-null because equals and hashCode dereference
    * them.
    */
   public OutputConfig(ListenerWrapper<c_2> imageEdge, ListenerWrapper<FetchFrameTask> requestEdge, int inputFormat, int outputFormat) {
      this.imageEdge = imageEdge;
      this.requestEdge = requestEdge;
      this.inputFormat = inputFormat;
      this.outputFormat = outputFormat;
   }

   @Override
   public final ListenerWrapper<c_2> getImageEdge() {
      return this.imageEdge;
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
   public final ListenerWrapper<FetchFrameTask> getRequestEdge() {
      return this.requestEdge;
   }

   @Override
   public final boolean equals(Object object) {
      boolean same = true;
      if (object == this) {
         return true;
      }
      // Another CaptureNode.OutputBase with equal edges and formats is equal, regardless of its
      // class.
      if (!(object instanceof CaptureNode.OutputBase)) {
         return false;
      }
      CaptureNode.OutputBase outputBase = (CaptureNode.OutputBase) object;
      if (!this.imageEdge.equals(outputBase.getImageEdge()) || !this.requestEdge.equals(outputBase.getRequestEdge()) || this.inputFormat != outputBase.getInputFormat() || this.outputFormat != outputBase.getOutputFormat()) {
         return false;
      }
      return same;
   }

   @Override
   public final int hashCode() {
      // The fold runs over imageEdge, requestEdge, inputFormat and outputFormat with the
      // multiplier 1000003. inputFormat is written on the left of its XOR, but XOR order does not
      // change the result.
      return (this.inputFormat ^ ((((this.imageEdge.hashCode() ^ 1000003) * 1000003) ^ this.requestEdge.hashCode()) * 1000003)) * 1000003 ^ this.outputFormat;
   }

   @Override
   public final String toString() {
      // Labelled Out{, whereas the other config and result values here print as In{.
      return BuilderUtil.build(new StringBuilder("Out{imageEdge=").append(this.imageEdge).append(", requestEdge=").append(this.requestEdge)
              .append(", inputFormat=").append(this.inputFormat).append(", outputFormat="), this.outputFormat, "}");
   }

}
