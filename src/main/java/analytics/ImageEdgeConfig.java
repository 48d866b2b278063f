/*
 * Immutable value holding an edge of ConversationListEntryPoint.Request items plus input and
 * output format numbers. The values are read through the ConversationListEntryPoint.Config getters
 * and compared, hashed and printed by all three.
 */
package analytics;

import app.callbacks.ListenerWrapper;
import text.BuilderUtil;

public final class ImageEdgeConfig extends ConversationListEntryPoint.Config {

    public final ListenerWrapper<ConversationListEntryPoint.Request> edge;
    public final int inputFormat;
    public final int outputFormat;

    /**
     * Nothing is null-checked here, but equals and hashCode dereference edge, so it must be
     * non-null.
     */
    public ImageEdgeConfig(ListenerWrapper<ConversationListEntryPoint.Request> edge, int inputFormat, int outputFormat) {
        this.edge = edge;
        this.inputFormat = inputFormat;
        this.outputFormat = outputFormat;
    }

    @Override
    public final ListenerWrapper<ConversationListEntryPoint.Request> getEdge() {
        return this.edge;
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
    public final boolean equals(Object object) {
        boolean same = true;
        if (object == this) {
            return true;
        }
        // Any ConversationListEntryPoint.Config can be equal, because the other side is read
        // through its getters.
        if (!(object instanceof ConversationListEntryPoint.Config)) {
            return false;
        }
        ConversationListEntryPoint.Config ins = (ConversationListEntryPoint.Config) object;
        if (!this.edge.equals(ins.getEdge()) || this.inputFormat != ins.getInputFormat() || this.outputFormat != ins.getOutputFormat()) {
            return false;
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // Folds the edge's hash, then inputFormat, then outputFormat with the multiplier 1000003,
        // over the same fields that equals compares.
        return (((this.edge.hashCode() ^ 1000003) * 1000003) ^ this.inputFormat) * 1000003 ^ this.outputFormat;
    }

    @Override
    public final String toString() {
        return BuilderUtil.build(new StringBuilder("In{edge=").append(this.edge).append(", inputFormat=").append(this.inputFormat)
                .append(", outputFormat="), this.outputFormat, "}");
    }

}
