// Stand-in for the runtime's Java API, which is not available here.
package com.mathworks.toolbox.javabuilder;

/**
 * Where a component's CTF archive comes from and where it is extracted to.
 */
public class MWComponentOptions
{
    private MWCtfSource fCtfSource;
    private MWCtfExtractLocation fExtractLocation = MWCtfExtractLocation.EXTRACT_TO_CACHE;

    /** Takes a CTF source and an extract location, in any order. */
    public MWComponentOptions(Object... options)
    {
        for (Object option : options) {
            if (option instanceof MWCtfExtractLocation) {
                fExtractLocation = (MWCtfExtractLocation) option;
            } else {
                fCtfSource = (MWCtfSource) option;
            }
        }
    }

    public MWComponentOptions(MWComponentOptions other)
    {
        this(other.fCtfSource, other.fExtractLocation);
    }

    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    public void setCtfSource(MWCtfSource ctfSource)
    {
        fCtfSource = ctfSource;
    }

    public MWCtfExtractLocation getExtractLocation()
    {
        return fExtractLocation;
    }
}
