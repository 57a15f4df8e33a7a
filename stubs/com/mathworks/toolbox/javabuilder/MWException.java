// Stand-in for the runtime's Java API, which is not available here.
package com.mathworks.toolbox.javabuilder;

/**
 * Thrown when the runtime or a MATLAB function fails.
 */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
