// Stand-in for the runtime's Java API, which is not available here.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where a component's CTF archive is read from.
 */
public interface MWCtfSource
{
    InputStream open(String componentName) throws IOException;
}
