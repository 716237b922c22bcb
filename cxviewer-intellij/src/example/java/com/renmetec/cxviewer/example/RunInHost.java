/*
 * Does the IDE's part of loading the plug-in. It reads META-INF/plugin.xml from the classpath and
 * registers the plug-in descriptor and application services on the calling thread. Then, on the
 * AWT event dispatch thread, it opens the project, creates the project components, tool windows,
 * actions and settings pages, and shows the frame. Classes are loaded by name from the XML and
 * created through public constructors. Components take the Project, every other class takes no
 * arguments, and a missing element or constructor ends the start-up with an exception.
 */
package com.renmetec.cxviewer.example;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.wm.IdeFrame;
import com.intellij.openapi.wm.ToolWindowFactory;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Starts the plug-in in the Swing host stand-in, doing the IDE's part and no more: reads
 * META-INF/plugin.xml, registers what it names (the plug-in, its application service, its
 * project component, tool windows, action and settings page), opens a project on the folder given
 * as argument and shows the project's frame.
 * <p>
 * mvn -q -pl cxviewer-intellij exec:java -Dexec.args=FOLDER (after the module's install)
 */
public class RunInHost {

    public static void main(String[] args) throws Exception {
        // With no argument the current directory is opened.
        String folder = args.length > 0 ? args[0] : ".";
        Element plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(RunInHost.class.getResourceAsStream("/META-INF/plugin.xml")).getDocumentElement();
        // id and version are taken from the first element of each name anywhere in the file.
        PluginManager.registerPlugin(new IdeaPluginDescriptor(PluginId.getId(text(plugin, "id")), text(plugin, "version")));
        for (Element service : elements(plugin, "applicationService")) {
            Class<Object> serviceClass = load(service.getAttribute("serviceImplementation"));
            // Services are registered before anything on the event thread runs, so components can
            // look them up during creation and initialization.
            ApplicationManager.getApplication().registerService(serviceClass, serviceClass.getConstructor().newInstance());
        }
        // invokeAndWait blocks until open has finished. The Runnable cannot throw a checked
        // exception, so reflection failures are wrapped; invokeAndWait then rethrows them out of
        // main as an InvocationTargetException.
        EventQueue.invokeAndWait(() -> {
            try {
                open(plugin, folder);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void open(Element plugin, String folder) throws ReflectiveOperationException {
        Project project = ProjectManager.getInstance().openProject(folder);
        IdeFrame frame = new IdeFrame(project);
        List<ProjectComponent> components = new ArrayList<>();
        // All components are constructed and registered before any is initialized, so a
        // component's initComponent can already look up the others through the project.
        for (Element component : elements(plugin, "implementation-class")) {
            Class<Object> componentClass = load(component.getTextContent().trim());
            Object instance = componentClass.getConstructor(Project.class).newInstance(project);
            project.registerComponent(componentClass, instance);
            // The cast fails if a listed class is not a ProjectComponent; by then it is already
            // registered.
            components.add((ProjectComponent) instance);
        }
        for (ProjectComponent component : components) {
            component.initComponent();
        }
        for (Element toolWindow : elements(plugin, "toolWindow")) {
            frame.addToolWindow(toolWindow.getAttribute("id"), toolWindow.getAttribute("anchor"),
                    (ToolWindowFactory) create(toolWindow.getAttribute("factoryClass")));
        }
        for (Element action : elements(plugin, "action")) {
            AnAction instance = (AnAction) create(action.getAttribute("class"));
            // The same action instance goes into every group listed under it; an action with no
            // add-to-group element is created but added nowhere.
            for (Element group : elements(action, "add-to-group")) {
                frame.addAction(group.getAttribute("group-id"), instance);
            }
        }
        for (Element configurable : elements(plugin, "applicationConfigurable")) {
            frame.addConfigurable((Configurable) create(configurable.getAttribute("instance")));
        }
        // Shown last, after every tool window, action and settings page has been added.
        frame.setVisible(true);
    }

    private static List<Element> elements(Element parent, String tag) {
        // getElementsByTagName searches all descendants in document order, not only direct
        // children. The result is copied into a list so callers can use for-each loops.
        NodeList nodes = parent.getElementsByTagName(tag);
        List<Element> elements = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            elements.add((Element) nodes.item(i));
        }
        return elements;
    }

    private static String text(Element parent, String tag) {
        // Throws IndexOutOfBoundsException when the tag is missing.
        return elements(parent, tag).get(0).getTextContent().trim();
    }

    @SuppressWarnings("unchecked")
    private static Class<Object> load(String className) throws ClassNotFoundException {
        return (Class<Object>) Class.forName(className);
    }

    private static Object create(String className) throws ReflectiveOperationException {
        // Requires a public constructor with no parameters.
        return load(className).getConstructor().newInstance();
    }
}
