/*
 * Chooses which file-set adapter turns a selected workspace element into files to scan, based on
 * the element's runtime type. The C/C++, Java and script-model interfaces are looked up by name at
 * runtime, so the factory still works when those plug-ins are absent. Each getPathAdapter call
 * loads the interfaces, tests the element against them in a fixed order, then clears them again.
 * Because of that clearing, the Class fields hold values only during one call on the shared
 * instance.
 */
package com.renmetec.cxviewer.utils.pathadapters;

import com.renmetec.cxviewer.CxLogger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IAdaptable;

/**
 * This factory produces, based on type of the adapting resource(s), adapters
 * for converting selected workspace resources into the list of file paths to be
 * scanned by the engine
 * 
 */
public class PathAdapterFactory {

    /**
     * Created lazily by the first getInstance call and then reused by every later caller.
     */
    private static PathAdapterFactory instance;

    // Interfaces of the plug-ins that might not be installed with this plug-in,
    // resolved at runtime
    private Class<?> CPP_ICCONTAINER;
    /**
     * Each of these fields stays null when its interface cannot be found through the selected
     * element's class loader, and all of them are reset to null after every getPathAdapter call.
     */
    private Class<?> CPP_ICTRANSLATION_UNIT;
    private Class<?> JAVA_IPACKAGE_FRAG;
    private Class<?> JAVA_IPACKAGE_FRAG_ROOT;
    private Class<?> JAVA_ICOMP_UNIT;
    private Class<?> DLTK_ISCRIPT_FOLDER;
    private Class<?> DLTK_ISOURCE_MODULE;
    private Class<?> DLTK_IPROJECT_FRAG;

    /**
     * Using singleton pattern. Outside this class this object can be retrieved
     * using this method.
     * 
     * @return Singleton object for this factory
     */
    public static PathAdapterFactory getInstance() {
        // The first call creates the object; every later call returns that same object.
        if (instance == null) {
            instance = new PathAdapterFactory();
        }
        return instance;
    }

    /**
     * Produce an adapter based on resource type of adaptible. If there is no
     * suitable adapter or no specification implemented for adaptible, null will
     * be returned.
     * 
     * @param adaptible
     *            Workspace resource to be converted
     * @return Adapter to do actual adaptation
     */
    public IFilesetAdapter getPathAdapter(IAdaptable adaptible) {

        IFilesetAdapter pathAdapter = null;
        // A null selection returns at once, before any class lookup.
        if (adaptible == null) {
            return null;
        }
        // The lookups use the loader of the selected element's own class, so an interface is found
        // only if that loader can reach it.
        Class<?> classInst = adaptible.getClass();

        // All eight interfaces are looked up again on every call, because clearClasses empties
        // them at the end of the previous call.
        loadClasses(classInst);

        // The first matching test wins, and a null check skips a branch whose plug-in is missing.
        // For example, with the Java plug-in present, a selected compilation unit fails the two
        // C/C++ tests and the package-fragment test, then matches the compilation-unit test and
        // gets a JavaSrcFilesetAdapter.
        if (null != CPP_ICTRANSLATION_UNIT && CPP_ICTRANSLATION_UNIT.isInstance(adaptible)) {
            pathAdapter = new CppPathAdapter();
        } else if (null != CPP_ICCONTAINER && CPP_ICCONTAINER.isInstance(adaptible)) {
            pathAdapter = new CppPathAdapter();
        } else if (null != JAVA_IPACKAGE_FRAG && JAVA_IPACKAGE_FRAG.isInstance(adaptible)) {
            pathAdapter = new JavaPkgFilesetAdapter();
        } else if (null != JAVA_ICOMP_UNIT && JAVA_ICOMP_UNIT.isInstance(adaptible)) {
            pathAdapter = new JavaSrcFilesetAdapter();
        } else if (null != JAVA_IPACKAGE_FRAG_ROOT && JAVA_IPACKAGE_FRAG_ROOT.isInstance(adaptible)) {
            pathAdapter = new JavaSrcRootAdapter();
        } else if (null != DLTK_ISCRIPT_FOLDER && DLTK_ISCRIPT_FOLDER.isInstance(adaptible)) {
            pathAdapter = new RubyPathAdapter();
        } else if (null != DLTK_ISOURCE_MODULE && DLTK_ISOURCE_MODULE.isInstance(adaptible)) {
            pathAdapter = new RubyPathAdapter();
        } else if (null != DLTK_IPROJECT_FRAG && DLTK_IPROJECT_FRAG.isInstance(adaptible)) {
            pathAdapter = new RubyPathAdapter();
        } else if (adaptible instanceof IFile) {
            pathAdapter = new FileFilesetAdapter();
        } else if (adaptible instanceof IFolder) {
            // Any other type, such as a project, matches nothing and leaves the result null.
            pathAdapter = new FolderFilesetAdapter();
        }

        // Dropping the Class references here keeps the singleton from holding them between calls.
        clearClasses();

        return pathAdapter;
    }

    @SuppressWarnings("rawtypes")
    private void loadClasses(Class classInst) {
        try {
            try {
                CPP_ICCONTAINER = Class.forName("org.eclipse.cdt.core.model.ICContainer", true,
                        classInst.getClassLoader());
            } catch (ClassNotFoundException e) {
            }
            try {
                CPP_ICTRANSLATION_UNIT = Class.forName("org.eclipse.cdt.core.model.ITranslationUnit", true,
                        classInst.getClassLoader());
            } catch (ClassNotFoundException e) {
            }
            try {
                JAVA_IPACKAGE_FRAG = Class.forName("org.eclipse.jdt.core.IPackageFragment", true,
                        classInst.getClassLoader());
            } catch (ClassNotFoundException e) {
            }
            try {
                JAVA_IPACKAGE_FRAG_ROOT = Class.forName("org.eclipse.jdt.core.IPackageFragmentRoot", true,
                        classInst.getClassLoader());
            } catch (ClassNotFoundException e) {
            }
            try {
                JAVA_ICOMP_UNIT = Class.forName("org.eclipse.jdt.core.ICompilationUnit", true,
                        classInst.getClassLoader());
            } catch (ClassNotFoundException e) {
            }
            try {
                DLTK_ISCRIPT_FOLDER = Class.forName("org.eclipse.dltk.core.IScriptFolder", true,
                        classInst.getClassLoader());
            } catch (ClassNotFoundException e) {
            }
            try {
                DLTK_ISOURCE_MODULE = Class.forName("org.eclipse.dltk.core.ISourceModule", true,
                        classInst.getClassLoader());
            } catch (ClassNotFoundException e) {
            }
            try {
                DLTK_IPROJECT_FRAG = Class.forName("org.eclipse.dltk.core.IProjectFragment", true,
                        classInst.getClassLoader());
            } catch (ClassNotFoundException e) {
            }
        } catch (Exception e) {
            // Any other exception stops the remaining lookups, is logged, and the fields not yet
            // reached stay null.
            CxLogger.getLogger().error("Unable perform class loading for optional plug-in dependency interfases", e);
        }
    }

    /**
     * All eight fields are reset, so the next call starts with no interfaces loaded.
     */
    private void clearClasses() {
        CPP_ICCONTAINER = null;
        CPP_ICTRANSLATION_UNIT = null;
        JAVA_IPACKAGE_FRAG = null;
        JAVA_IPACKAGE_FRAG_ROOT = null;
        JAVA_ICOMP_UNIT = null;
        DLTK_ISCRIPT_FOLDER = null;
        DLTK_ISOURCE_MODULE = null;
        DLTK_IPROJECT_FRAG = null;
    }
}
