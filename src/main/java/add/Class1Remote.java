package add;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * The Class1Remote interface defines the remote methods on the MATLAB component.
 */
public interface Class1Remote
  extends Poolable
{
  /**
   * Frees the native resources associated with this object
   */
  void dispose() throws RemoteException;

          /**
   * Provides the standard interface for calling the <code>add</code> MATLAB function with 
   * 2 input arguments.  
   * 
   * Input arguments to standard interface methods may be passed in as primitive types, 
   * native Java types, or as MWArray subclasses.
   * 
   * @param nargout Number of outputs to return
           * @param rhs Input arguments
           * @return Array of length nargout containing the function outputs. Outputs are
   * returned using the most generic compatible type.
   * @throws RemoteException An error has occurred during the remote call
   */
          Object[] add(int nargout, Object ...rhs) throws RemoteException;

      }
