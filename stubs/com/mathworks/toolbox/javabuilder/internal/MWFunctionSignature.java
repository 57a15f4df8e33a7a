// Stand-in for the runtime's Java API, which is not available here.
package com.mathworks.toolbox.javabuilder.internal;

/**
 * Names a MATLAB function; Octave itself checks the numbers of its inputs and outputs.
 */
public class MWFunctionSignature
{
    final String fName;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs, boolean hasVarargin)
    {
        fName = name;
    }
}
