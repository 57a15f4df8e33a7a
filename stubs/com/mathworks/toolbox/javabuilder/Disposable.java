// Stand-in for the runtime's Java API, which is not available here.
package com.mathworks.toolbox.javabuilder;

/**
 * An object that holds resources until dispose is called.
 */
public interface Disposable
{
    void dispose();
}
