/*
 * Component factory that wraps another component's factory so that each creation runs inside an
 * Android trace section named after that component.
 */
package app.tracing;

import android.os.Trace;

import di.Component;
import di.ComponentContainer;
import di.ComponentFactory;

public final class TracedComponentFactory implements ComponentFactory {

    public final String traceName;
    public final Component component;

    public TracedComponentFactory(String traceName, Component component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer container) {
        String sectionName = this.traceName;
        Component tracedComponent = this.component;


        try {
            Trace.beginSection(sectionName);
            return tracedComponent.factory.create(container);
        } finally {
            // Called in finally so the section is closed even when creation throws, which keeps
            // begin and end calls paired on this thread.
            Trace.endSection();
        }
    }
}
