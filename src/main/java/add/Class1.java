package add;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Class1 class wraps the MCR and handles calls
 * to the <code>add</code> MATLAB function.
 */
public class Class1 extends MWComponentInstance<Class1>
{
  /**
   * Tracks all live instances of this class so that
   * disposeAllInstances can dispose them.
   */
  private static final Set<Disposable> sInstances = new HashSet<>();

  /**
   * Maintains information used in calling the <code>add</code>
   * function.
   */
  private static final MWFunctionSignature sAddSignature =
    new MWFunctionSignature(/* max outputs = */ 1,
                            /* has varargout = */ false,
                            /* function name = */ "add",
                            /* max inputs = */ 2,
                            /* has varargin = */ false);

  /**
   * Shared initialization implementation - private
   * @param component
   * @throws MWException
   */
  private Class1(final MWMCR component) throws MWException
  {
    super(component);
    // Add this to sInstances.
    synchronized(Class1.class) {
      sInstances.add(this);
    }
  }

  /**
   * Constructs a new instance of the Class1 class.
   */
  public Class1() throws MWException
  {
      this(AddMCRFactory.newInstance());
  }

  /**
   * The same path serves as both the extraction location and the directory holding the archive.
   */
  private static MWComponentOptions getPathToComponentOptions(String path)
  {
      return new MWComponentOptions(
                                                                   new MWCtfExtractLocation(path),
                                                                   new MWCtfDirectorySource(path));
  }

  /**
   * @param path Path to CTF archive
   * Constructs a new instance of the Class1 class using a
   * path to archive method.
   */
  public Class1(final String path) throws MWException
  {
      this(AddMCRFactory.newInstance(getPathToComponentOptions(path)));
  }

  /**
   * @param componentOptions used to construct Class1 with.
   * Constructs a new instance of the Class1 class using a
   * user constructed MWComponentOptions object.
   */
  public Class1(MWComponentOptions componentOptions) throws MWException 
  {
        this(AddMCRFactory.newInstance(componentOptions));
  }

  /**
   * Frees the native resources associated with this object
   */
  @Override
  public void dispose()
  {
    // The instance leaves the tracking set even when the superclass dispose throws, so a failed
    // dispose never leaves it behind.
    try {
      super.dispose();
    } finally {
      synchronized(Class1.class) {
        sInstances.remove(this);
      }
    }
  }

  /**
   * Runs the <code>add</code> function as a standalone application entry point.
   * @param args Array containing string arguments to be
   *                  passed into the application
   */
  public static void main(String[] args) 
  {
    try {
      MWMCR mcr = AddMCRFactory.newInstance();
      mcr.runMain( sAddSignature, args);
      // Dispose is skipped if runMain throws; the error is only printed and main returns normally.
      mcr.dispose();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Calls dispose method for every live instance of this class.
   */
  public static void disposeAllInstances()
  {
    // Each dispose call below runs while this thread already holds the class lock, so the set
    // removal inside it re-enters that lock. The loop runs over a copy of the set, since each
    // dispose removes its instance from the set itself.
    synchronized(Class1.class) {
      for (Disposable i : new HashSet<>(sInstances)) {
        i.dispose();
      }
      // Clearing after the loop leaves no tracked instance behind.
      sInstances.clear();
    }
  }

  /**
   * Provides the standard interface for calling the <code>add</code> MATLAB function with 
   * 2 input arguments.  
   * 
   * Input arguments to standard interface methods may be passed in as primitive types, 
   * native Java types, or as MWArray subclasses.
   * 
   * If an error occurs during execution of the MATLAB function, this method will
   * throw a MWException.
   * @param lhs List to receive the function outputs
           * @param rhs List of input arguments
           * @throws MWException An error has occurred during the function call
           */
          public void add(List lhs, List rhs) throws MWException {
fMCR.invoke(lhs, rhs, sAddSignature);          }

          /**
   * Provides the standard interface for calling the <code>add</code> MATLAB function with 
   * 2 input arguments.  
   * 
   * Input arguments to standard interface methods may be passed in as primitive types, 
   * native Java types, or as MWArray subclasses.
   * 
   * If an error occurs during execution of the MATLAB function, this method will
   * throw a MWException.
   * @param lhs Array to receive the function outputs
           * @param rhs Array of input arguments
           * @throws MWException An error has occurred during the function call
           */
          public void add(Object[] lhs, Object[] rhs) throws MWException {
// Arrays.asList gives fixed-size lists backed by the arrays, so outputs written to the list land
// in lhs.
fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sAddSignature);          }

          /**
   * Provides the standard interface for calling the <code>add</code> MATLAB function with 
   * 2 input arguments.  
   * 
   * Input arguments to standard interface methods may be passed in as primitive types, 
   * native Java types, or as MWArray subclasses.
   * 
   * If an error occurs during execution of the MATLAB function, this method will
   * throw a MWException.
   * @param nargout Number of outputs to return
           * @param rhs Input arguments
           * @return Array of length nargout containing the function outputs. Outputs are
   * returned using the most generic compatible type.
   * @throws MWException An error has occurred during the function call
   */
          public Object[] add(int nargout, Object ...rhs) throws MWException {
// The output array has nargout slots; nargout 0 gives an empty array, and a negative value throws
// NegativeArraySizeException.
Object[] lhs = new Object[nargout];
// Inputs are first adapted to the signature with getRhsCompat; the outputs fill lhs through the
// backing list.
fMCR.invoke(Arrays.asList(lhs), MWMCR.getRhsCompat(rhs, sAddSignature), sAddSignature);return lhs;          }

}
