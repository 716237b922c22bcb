/*
 * Keeps, per scan project id, a map from path prefixes in scan results to the matching local
 * workspace prefixes, and rewrites result paths with it. add strips the longest common suffix of
 * two full paths and stores the remaining prefix pair. get finds a stored key that prefixes a
 * result path and swaps in the local prefix. load merges XML read through XStream into the held
 * maps, save writes them all, and every public method locks the instance.
 */
package com.renmetec.cxviewer.prefixes;

import com.sun.istack.NotNull;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.converters.SingleValueConverter;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.dltk.annotations.Nullable;

public class Prefixes {
    /**
     * The outer key is the project id; each inner map goes from a result prefix with an empty name
     * to a local prefix.
     */
    private HashMap<Long, HashMap<FilePath, FilePath>> maps = new HashMap<Long, HashMap<FilePath, FilePath>>();

    /**
     * Permissions start from none, so reading accepts only primitives and the four listed classes.
     */
    private XStream createXStream()
    {
        XStream xStream = new XStream();
        Class[] allowedClasses = { PathHashMap.class, Map.class, HashMap.class, FilePath.class };
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypes(allowedClasses);

        xStream.alias("path", FilePath.class);

        xStream.alias("CxProjectId", long.class);

        // Writes PathHashMap entries as association elements with CxResultPath and LocalPath
        // children; other maps keep the default converter.
        xStream.registerConverter(new NamedMapConverter(xStream.getMapper(), "association", "CxResultPath", FilePath.class, "LocalPath", FilePath.class) {
            @Override
            public boolean canConvert(Class type) {
                if(type == PathHashMap.class)
                    return true;
                return false;
            }
        });

        xStream.registerConverter(new FilePathConverter());

        xStream.processAnnotations(PathHashMap.class);
        return xStream;
    }

    @XStreamAlias("CxProjectAssociations")
    public static class PathHashMap extends HashMap<FilePath, FilePath> {}

    /**
     * Stores a FilePath as one string from fullPathOnSystem, joined with the current system's
     * separator, and parses it back through the String constructor.
     */
    private static class FilePathConverter implements SingleValueConverter
    {
        @Override
        public String toString(Object obj)
        {
            if (obj instanceof FilePath)
            {
                FilePath filePath = ((FilePath)obj);
                return filePath.fullPathOnSystem();
            }
            return null;
        }

        @Override
        public Object fromString(String str)
        {
            try {
                return new FilePath(str);
            } catch (FilePath.IncorrectlyFormattedPathException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public boolean canConvert(Class type)
        {
            if(type == FilePath.class)
                return true;
            return false;
        }
    }

    /**
     * Shared project ids get the source entries added, overwriting equal keys; new ids take the
     * source's inner map itself.
     */
    private void mergeMaps(HashMap<Long, HashMap<FilePath, FilePath>> destination, HashMap<Long, HashMap<FilePath, FilePath>> source)
    {
        for(long cxProjectId : source.keySet()) {
            if(destination.containsKey(cxProjectId)) {
                destination.get(cxProjectId).putAll(source.get(cxProjectId));
            } else {
                destination.put(cxProjectId, source.get(cxProjectId));
            }
        }
    }

    public synchronized void load(File fileName) throws IOException
    {
        XStream xStream = createXStream();
        HashMap<Long, HashMap<FilePath, FilePath>> loadedMaps = (HashMap<Long, HashMap<FilePath, FilePath>>)xStream.fromXML(fileName);

        mergeMaps(this.maps, loadedMaps);
    }

    public synchronized void save(File fileName) throws IOException
    {
        XStream xStream = createXStream();
        // FileOutputStream replaces any existing file content, and the resource block closes it on
        // failure too.
        try (FileOutputStream fos = new FileOutputStream(fileName)) {
            xStream.toXML(this.maps, fos);
        }
    }

    /**
     * Example with '/' separators: /scan/src/pkg/A.java and /home/ws/proj/pkg/A.java share the
     * suffix pkg/A.java, so /scan/src maps to /home/ws/proj. Different file names give an empty
     * suffix and nothing is stored; an equal key replaces the earlier value.
     */
    public synchronized void add(long cxProjectId, String cxResultPath, String eclipsePath) throws FilePath.IncorrectlyFormattedPathException
    {
        FilePath cxResultFilePath = new FilePath(cxResultPath);
        FilePath eclipseFilePath = new FilePath(eclipsePath);

        FilePath longestSuffix = FilePath.longestSuffix(cxResultFilePath, eclipseFilePath);

        if(!longestSuffix.isEmpty())
        {
            HashMap<FilePath, FilePath> projectMap = getOrCreateProjectMap(cxProjectId);

            FilePath cxPrefix = cxResultFilePath.substructSuffix(longestSuffix);
            FilePath eclipsePrefix = eclipseFilePath.substructSuffix(longestSuffix);

            projectMap.put(cxPrefix, eclipsePrefix);
        }
    }

    /**
     * Continuing that example, /scan/src/other/B.java matches the key /scan/src. replacePrefix
     * drops two components and prepends /home/ws/proj, giving /home/ws/proj/other/B.java. When
     * several keys match, HashMap iteration order picks the one used.
     */
    public synchronized @Nullable String get(long cxProjectId, String cxResultPath) throws FilePath.IncorrectlyFormattedPathException
    {
        FilePath cxResultFilePath = new FilePath(cxResultPath);
        HashMap<FilePath, FilePath> projectMap = this.maps.get(cxProjectId);

        if(projectMap == null)
            return null;

        Iterator<FilePath> iterator = projectMap.keySet().iterator();
        while(iterator.hasNext())
        {
            FilePath cxPrefix = iterator.next();
            assert(!cxPrefix.isEmpty());
            if(cxResultFilePath.isPrefix(cxPrefix)) {
                FilePath eclipsePrefix = projectMap.get(cxPrefix);
                return cxResultFilePath.replacePrefix(eclipsePrefix, cxPrefix.length()).fullPathOnSystem();
            }
        }
        return null;
    }

    private @NotNull HashMap<FilePath, FilePath> getOrCreateProjectMap(long cxProjectId)
    {
        HashMap<FilePath, FilePath> projectMap = this.maps.get(cxProjectId);
        if(projectMap == null)
        {
            // A PathHashMap, not a plain HashMap, so the association converter applies on save.
            projectMap = new PathHashMap();
            this.maps.put(cxProjectId, projectMap);
        }
        return projectMap;
    }

    @Override
    public synchronized boolean equals(Object o) {
        if(this == o)
            return true;
        if(o instanceof Prefixes) {
            Prefixes op = (Prefixes)o;
            return this.maps.equals(op.maps);
        }
        return false;
    }

    @Override
    public synchronized int hashCode() {
        return this.maps.hashCode();
    }
}
