/*
 * Rebuilds a registrar's component list so that each named component gets a TracedComponentFactory
 * wrapped around its original factory. The rebuilt component keeps the same interfaces,
 * dependencies, type, instantiation and published events. Components without a name are added
 * unchanged, and the list keeps the registrar's order.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import di.Component;
import di.ComponentProcessor;
import di.Dependency;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class TracingComponentRegistrar implements ComponentProcessor {

    @Override
    public final List<Component<?>> process(ComponentRegistrar componentRegistrar) {
        List<Component<?>> components = componentRegistrar.getComponents();
        ArrayList arrayList = new ArrayList();

        for (Component<?> component : components) {
            String name = component.name;
            // A null name leaves the component as it is, since a trace section needs a name.
            if (name != null) {

                TracedComponentFactory tracedComponentFactory = new TracedComponentFactory(name, component);
                int instantiation = component.instantiation;
                Set<Class<?>> publishedEvents = component.publishedEvents;
                Set<Class<?>> interfaces = component.interfaces;
                Set<Dependency> dependencies = component.dependencies;
                int type = component.type;
                component = new Component<>(name, interfaces, dependencies, type, instantiation, tracedComponentFactory, publishedEvents);
            }
            arrayList.add(component);
        }

        return arrayList;
    }
}
