/*
 * Builds MWMCR runtime instances for the add component, supplying a CTF archive source whenever
 * the caller's options lack one. The no-argument path reuses shared default options. Both paths
 * end in MWMCR.newInstance with this class, the fixed component name and id, and a fixed int
 * array.
 */
package add;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * AddMCRFactory creates instances of MWMCR
 * with the CTF archive source already set.
 */
public class AddMCRFactory 
{
    private static final String sComponentId = "add_B08B3AF3AC4963A07E58236B2604487E";
    private static final String sComponentName = "add";

    /**
     * Defaults shared by every call: extract to the cache, and read the archive through this
     * class's class loader.
     */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(new Object[] { MWCtfExtractLocation.EXTRACT_TO_CACHE, new MWCtfClassLoaderSource(AddMCRFactory.class) });

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private AddMCRFactory() 
    {
        super();
    }

    public static MWMCR newInstance(MWComponentOptions aComponentOptions) throws MWException
    {
        MWComponentOptions actualComponentOptions;
        
        // With no CTF source given, a copy of the caller's options receives the default source, so
        // the caller's object stays unchanged. Options that already carry a source pass through as
        // they are.
        if (null == aComponentOptions.getCtfSource()) {
            actualComponentOptions = new MWComponentOptions(aComponentOptions);
            actualComponentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        } else {
           actualComponentOptions = aComponentOptions;
        }
        return MWMCR.newInstance(
            actualComponentOptions,
            AddMCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[]{9,1,0}
        );
    }
    
    public static MWMCR newInstance() throws MWException
    {
        return newInstance(sDefaultComponentOptions);
    }
}
