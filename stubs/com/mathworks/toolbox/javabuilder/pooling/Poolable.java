// Stand-in for the runtime's Java API, which is not available here.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/**
 * A component interface that can be served to remote callers over Java RMI.
 */
public interface Poolable extends Remote
{
}
