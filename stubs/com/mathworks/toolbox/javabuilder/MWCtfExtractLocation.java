// Stand-in for the runtime's Java API, which is not available here.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * The folder that a component's CTF archive is extracted to.
 */
public class MWCtfExtractLocation
{
    /** A folder under java.io.tmpdir named for the component id. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public File getFolder(String componentId)
    {
        return fPath == null ? new File(System.getProperty("java.io.tmpdir"), componentId) : new File(fPath);
    }
}
